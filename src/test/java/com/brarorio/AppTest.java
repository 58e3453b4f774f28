/*
 * Shared setup for the Robolectric tests. Before each test, AsyncTask work is sent to a paused
 * executor, and the billing bind intent is answered by an in-process InAppBillingService whose
 * getBuyIntent is overridden to log each request. Tests drive activities through start or launch,
 * and both call settle so that queued looper messages and executor tasks finish before any
 * assertion runs.
 */
package com.brarorio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the device's part for the tests: Play's billing stand-in answers the library's bind and
 * records each buy ("type:product"), and AsyncTask and the main looper are run by hand.
 */
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<String> buys = new ArrayList<>();
    protected final InAppBillingService play = new InAppBillingService() {
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            // The request is logged before delegating, so it counts even when the purchase then
            // fails. Each entry has the form "inapp:" or "subs:" followed by the product id.
            buys.add(type + ":" + sku);
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        }
    };
    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void bindPlay() {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // The shadow application returns play for a bindService call with a matching intent, so
        // this action and package must be the ones the billing library sends.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), play);
    }

    @After
    public void stopExecutor() {
        executor.shutdown();
    }

    protected void settle() {
        // Three rounds run because work on one side can queue work on the other: a finished task
        // can post to the looper, and a message can start another task. A chain longer than three
        // hand-offs is not guaranteed to be drained.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            executor.runAll();
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // settle runs its queued work.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Starts the launcher activity that the manifest names.
     */
    protected Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when the package declares no launcher activity, and the
        // test then fails here with a NullPointerException.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        return start(Class.forName(launcher.name).asSubclass(Activity.class), main.setClassName(launcher.packageName, launcher.name));
    }

    protected Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns from the shadow's queue and returns null once
        // the queue is empty, so a second call sees the next start.
        return shadowOf(activity).getNextStartedActivity();
    }
}
