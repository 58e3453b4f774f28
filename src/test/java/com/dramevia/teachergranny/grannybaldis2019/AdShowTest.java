/*
 * Tests AdShowBase with the network wrappers in test mode and the main looper paused, so the
 * show's delayed runnable fires only as a test advances the looper clock. Each test builds its
 * show through show(), which overwrites the ConfigApp singleton and the saved timing first. The
 * assertions compare display counts per wrapper, the saved display day and the callback names that
 * a dynamic proxy records.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vungle.warren.Vungle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity and an
     * empty events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    /**
     * The proxy implements all ten listener callbacks at once, adding each method name in call
     * order. It returns null, which suits the void methods.
     */
    private final AdVBase.OnListenerVideoAdNet recorder = (AdVBase.OnListenerVideoAdNet) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AdVBase.OnListenerVideoAdNet.class}, (proxy, method, args) -> {
                events.add(method.getName());
                return null;
            });

    /**
     * Test ids for every network but those left out; the show waits 1 s, then 2 s between ads.
     */
    private AdShowBase show(boolean oneInDay, String showType, int admobMax, AdType... leftOut) throws Exception {
        ArrayList<ConfigAdNet> nets = new ArrayList<>();
        for (AdType type : AdType.values()) {
            if (!Arrays.asList(leftOut).contains(type)) {
                // admob's cap comes from admobMax and every other network allows five, so a cap of
                // 1 lets a test see admob skipped after its first display.
                nets.add(new ConfigAdNet.Builder(type).setEnableTest(true).setNumberMaxVideo(type == AdType.admob ? admobMax : 5).Build());
            }
        }
        ConfigApp.getInstance().setListConfigAdNets(nets);
        // applovin and mopub get configs here but are dropped for having no wrapper. With nothing
        // left out, five wrappers remain: admob, unity, startapp, adcolony, vungle.
        ConfigApp.getInstance().setConfigshowout(ConfigApp.ConfigShow.parser(new JSONObject("{\"out\":{\"showType\":\"" + showType
                + "\",\"mains\":[\"admob\",\"unity\",\"applovin\"],\"subs\":[\"startapp\",\"adcolony\",\"vungle\",\"mopub\"]}}"), "out"));
        Constant.saveTimeDelayConfig(activity, 1000);
        Constant.saveTimeDurationConfig(activity, 2000);
        AdShowBase show = new AdShowBase(activity, oneInDay, ConfigVAD.VIDEO_TYPE);
        // Runs the work the wrappers posted while loading; the first show run is still 1000 ms
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        return show;
    }

    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<Object> classes(List<AdVBase> ads) {
        List<Object> classes = new ArrayList<>();
        for (AdVBase ad : ads) {
            classes.add(ad.getClass());
        }
        return classes;
    }

    private List<Integer> displays(AdShowBase show) {
        List<Integer> displays = new ArrayList<>();
        for (AdVBase ad : show.listAds) {
            displays.add(ad.numberDisplayed);
        }
        return displays;
    }

    @Test
    public void wrappersFollowTheConfiguredOrderAndTheFirstReadyShowsAfterTheDelay() throws Exception {
        // With vungle left out, four wrappers are built in the listed order. At 999 ms nothing has
        // shown; one more millisecond reaches the 1000 ms delay, and admob, the first ready
        // wrapper, shows once and saves today.
        AdShowBase show = show(false, "order", 5, AdType.vungle);
        assertEquals(Arrays.<Object>asList(VAdmob.class, VAdUnity.class, VAdStartapp.class, VAdcolony.class), classes(show.listAds));
        wait(999);
        assertEquals(Arrays.asList(0, 0, 0, 0), displays(show));
        wait(1);
        assertEquals(Arrays.asList(1, 0, 0, 0), displays(show));
        assertTrue(Constant.isDisplayedToday(activity));
    }

    @Test
    public void randomShufflesMainsAndSubsApart() throws Exception {
        HashSet<List<Object>> mainOrders = new HashSet<>();
        for (int n = 0; n < 20; n++) {
            // Shuffling happens within each group: the first two are always admob and unity, and
            // the last three are the subs. Both main orders should appear over 20 builds; the
            // chance that one order comes every time is 2 × (1/2)^20, about two in a million.
            List<Object> classes = classes(show(false, "random", 5).listAds);
            mainOrders.add(classes.subList(0, 2));
            assertEquals(new HashSet<>(Arrays.asList(VAdmob.class, VAdUnity.class)), new HashSet<>(classes.subList(0, 2)));
            assertEquals(new HashSet<>(Arrays.asList(VAdStartapp.class, VAdcolony.class, VAdVungle.class)), new HashSet<>(classes.subList(2, 5)));
        }
        assertEquals(2, mainOrders.size());
    }

    @Test
    public void oneAdADayShowsNoSecondAd() throws Exception {
        // admob shows and saves today at 1000 ms. The runs at 3000 and 5000 ms find today saved
        // and return before any wrapper is touched, so only one display is counted.
        AdShowBase show = show(true, "order", 5);
        wait(1000);
        wait(2000);
        wait(2000);
        assertEquals(Arrays.asList(1, 0, 0, 0, 0), displays(show));
    }

    @Test
    public void wrappersAtTheirMaxAreSkippedAndNotReadyOnesLoadAgain() throws Exception {
        // admob, capped at 1, shows at 1000 ms and is then not ready. At 3000 ms the run reloads
        // admob and shows unity, the first ready wrapper. Reloaded admob is ready but at its cap,
        // so at 5000 ms it is skipped and startapp shows.
        AdShowBase show = show(false, "order", 1);
        wait(1000);
        AdVBase admob = show.listAds.get(0);
        assertFalse(admob.isReady());
        wait(2000);
        assertEquals(Arrays.asList(1, 1, 0, 0, 0), displays(show));
        assertTrue(admob.isReady());
        wait(2000);
        assertEquals(Arrays.asList(1, 1, 1, 0, 0), displays(show));
    }

    @Test
    public void showsWaitWhileTheScreenIsStopped() throws Exception {
        AdShowBase show = show(false, "order", 5);
        // While the screen is stopped, the run at 1000 ms skips showAd but still reposts itself.
        // After onStart, the run at 3000 ms shows admob.
        show.onStop();
        wait(1000);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0), displays(show));
        show.onStart();
        wait(2000);
        assertEquals(Arrays.asList(1, 0, 0, 0, 0), displays(show));
    }

    @Test
    public void lifecycleReachesEachWrapperAndDestroyEndsTheShows() throws Exception {
        AdShowBase show = show(false, "order", 5);
        // Added after construction, so it gets no listener or load. Because isReady returns false,
        // showAd only calls its empty loadAd and never reads the null config.
        show.listAds.add(new AdVBase(activity, null) {
            public void initAd() {}
            public void loadAd() {}
            public boolean showAd() { return false; }
            public boolean isReady() { return false; }
            public void onStartActivity() { events.add("start"); }
            public void onStopActivity() { events.add("stop"); }
            public void onPauseActivity() { events.add("pause"); }
            public void onResumeActivity() { events.add("resume"); }
            public void onDestroyActivity() { events.add("destroy"); }
        });
        show.onStop();
        show.onStart();
        show.onPause();
        show.onResume();
        // onDestroy removed the runnable, so ten more seconds pass with no show run and no day
        // saved.
        show.onDestroy();
        assertEquals(Arrays.asList("stop", "start", "pause", "resume", "destroy"), events);
        wait(10000);
        assertFalse(Constant.isDisplayedToday(activity));
    }

    @Test
    public void eachWrapperReportsItsNetworksEventsToTheListener() throws Exception {
        AdShowBase show = show(false, "order", 5);
        // The expected events follow listAds order (admob, unity, startapp, adcolony, vungle). The
        // networks differ in whether they report opened, started or both.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoStarted", "onRewardedVideoCompleted", "onRewardedVideoAdClosed"),
                Arrays.asList("onRewardedVideoStarted", "onRewardedVideoCompleted"),
                Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoCompleted", "onRewardedVideoAdClosed"),
                Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoCompleted", "onRewardedVideoAdClosed"),
                Arrays.asList("onRewardedVideoStarted", "onRewardedVideoCompleted"));
        for (int i = 0; i < expected.size(); i++) {
            AdVBase ad = show.listAds.get(i);
            ad.setListenerVideoAdNet(recorder);
            events.clear();
            // Each wrapper is called directly, without the show's timer. One display counts once
            // and leaves the wrapper not ready until it loads again.
            assertTrue(ad.getClass().getSimpleName(), ad.isReady() && ad.showAd());
            assertEquals(ad.getClass().getSimpleName(), expected.get(i), events);
            assertEquals(1, ad.numberDisplayed);
            assertFalse(ad.isReady());
        }
        // The loaded callback arrives through the main looper, so it is checked only after idling.
        show.listAds.get(0).loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onRewardedVideoAdLoaded", events.get(events.size() - 1));
    }

    @Test
    public void aSkippedVungleVideoIsNotReportedCompleted() throws Exception {
        // Nothing is left out and the order is kept, so index 4 is the vungle wrapper.
        AdVBase vungle = show(false, "order", 5).listAds.get(4);
        vungle.setListenerVideoAdNet(recorder);
        // With the next ad skipped, the wrapper still returns true from showAd but reports only
        // the start, with no completion or close.
        Vungle.skipNextAd();
        assertTrue(vungle.showAd());
        assertEquals(Collections.singletonList("onRewardedVideoStarted"), events);
    }
}
