/*
 * Checks ConfigApp's asynchronous initData under Robolectric. Each test clears the singleton,
 * starts a load whose listener records "complete" or "error", and pumps the main looper until one
 * arrives. One test checks ad ids and show timing read from the app's config; the other hides the
 * app's assets and expects only an error.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfigAppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write so the listener can add from whatever thread initData reports on while the
     * wait loop reads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void unloadConfig() throws Exception {
        // Resetting the static instance keeps a config loaded by one test from leaking into the
        // next.
        Field instance = ConfigApp.class.getDeclaredField("mConfigApp");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void load(Context context) throws InterruptedException {
        ConfigApp.getInstance().initData(context, new ConfigApp.OnListenerInitData() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        // Waits at most 500 × 10 ms, about 5 s, idling the main looper each pass so posted
        // callbacks run, and stops at the first event.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void shippedConfigLoadsWithTestIdsAndSavesShowTiming() throws Exception {
        load(app);
        // Also fails if both callbacks fired.
        assertEquals(Collections.singletonList("complete"), events);
        ConfigApp config = ConfigApp.getInstance();
        assertEquals("ca-app-pub-3940256099942544/5224354917", config.getConfigAdNet(AdType.admob).getidVideo());
        assertEquals("3082896", config.getConfigAdNet(AdType.unity).getidApp());
        for (AdType type : new AdType[]{AdType.admob, AdType.unity, AdType.startapp, AdType.adcolony, AdType.vungle}) {
            assertTrue(type.name(), config.getConfigAdNet(type).isEnableVideo());
        }
        assertArrayEquals(new AdType[]{AdType.admob, AdType.unity}, config.getConfigshowout().getMains());
        // Millisecond values: 120000 is 2 minutes, 240000 is 4.
        assertEquals(120000L, Constant.getTimeDelayConfig(app));
        assertEquals(240000L, Constant.getTimeDurationConfig(app));
    }

    @Test
    public void unreadableConfigReportsError() throws Exception {
        load(new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                // The framework's own assets lack the app's config file, so reading it fails.
                return Resources.getSystem().getAssets();
            }
        });
        assertEquals(Collections.singletonList("error"), events);
    }
}
