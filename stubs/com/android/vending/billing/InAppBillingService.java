package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing service (billing API v3), which can't be had here.
 * Nothing in the app names it: a device's Play Store answers the library's bind, and here the
 * launcher and the tests register it for that bind. It answers like a Play account that has paid
 * for nothing: billing is supported, the owned list holds only what a test's own call to markOwned
 * put there, and no buy intent is handed out, so every purchase ends in a billing error.
 */
public class InAppBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Map<String, List<String>> owned = new HashMap<>();

    /**
     * Marks a product owned for its type, "inapp" or "subs". Only tests call this.
     */
    public void markOwned(String type, String productId) {
        ownedOf(type).add(productId);
    }

    private List<String> ownedOf(String type) {
        if (!owned.containsKey(type)) {
            owned.put(type, new ArrayList<String>());
        }
        return owned.get(type);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return response(RESULT_BILLING_UNAVAILABLE);
    }

    /**
     * Lists the owned products of the type, each with its purchase data; the signatures are empty.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>(ownedOf(type));
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String productId : items) {
            data.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + productId
                    + "\",\"purchaseToken\":\"" + productId + "\",\"purchaseState\":0}");
            signatures.add("");
        }
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        // Play's history also lists consumed purchases; here it is just the owned list.
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    /**
     * The purchase token of a listed product is its product id.
     */
    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return ownedOf("inapp").remove(purchaseToken) ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }
}
