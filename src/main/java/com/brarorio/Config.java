package com.brarorio;

public class Config {
    /**
     * Passed straight to BillingProcessor; null means no merchant id is supplied.
     */
    public static final String MERCHANT_ID = null;
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    /**
     * SplashActivity and GrannyBaldis treat ownership of any of these five ids as unlocked, so a
     * new product id must be added there too.
     */
    public static final String PRODUCT_ID_IAP = "iap.grannybali.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.grannybali.9.99";
    public static final String PRODUCT_ID_IAP_3 = "iap.grannybali.7.99";
    public static final String PRODUCT_ID_IAP_4 = "iap.grannybali.5.99";
    public static final String PRODUCT_ID_IAP_5 = "iap.grannybali.4.99";

    //ad
    public static final boolean IS_VIDEO_BANNER = true;
}
