package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Shared show logic: builds the wrappers of the networks that configshowout lists, then on the
 * main looper shows one ad after the saved time delay and another after each saved time duration,
 * while the screen is started.
 */
public class AdShowBase {
    protected Activity mActivity;
    protected boolean show_one_in_day;
    protected ArrayList<AdVBase> listAds = new ArrayList<>();
    /**
     * Posting to the main looper runs showAd on the same thread as the activity's lifecycle
     * callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The show is built once the config has loaded, when the screen has already started.
     */
    private boolean isStarted = true;

    /**
     * The runnable reschedules itself on every run, even while stopped, so only the show is
     * skipped and the timing is kept. onDestroy is the only place that ends the cycle.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStarted) {
                showAd();
            }
            // With a saved delay of 1000 ms and a duration of 2000 ms, shows are tried at 1 s, 3
            // s, 5 s and so on. A run skipped while stopped still waits a full duration before the
            // next try.
            mHandler.postDelayed(this, Constant.getTimeDurationConfig(mActivity));
        }
    };

    /**
     * videoType is the caller's video setting (ConfigVAD.VIDEO_TYPE); no show logic reads it.
     */
    public AdShowBase(Activity mActivity, boolean show_one_in_day, int videoType) {
        this.mActivity = mActivity;
        this.show_one_in_day = show_one_in_day;
        // A missing out config falls back to ConfigShow's defaults, which then decide the group
        // lists and the show type.
        ConfigApp.ConfigShow configShow = ConfigApp.getInstance().getConfigshowout();
        if (configShow == null) {
            configShow = new ConfigApp.ConfigShow();
        }
        // Mains go into listAds before subs, so showAd always tries every main before any sub.
        initAds(configShow.getMains(), configShow.getShowType());
        initAds(configShow.getSubs(), configShow.getShowType());
        // Only the first run waits for the delay; every later run is spaced by the duration.
        mHandler.postDelayed(showRunnable, Constant.getTimeDelayConfig(mActivity));
    }

    /**
     * Mains come before subs; within a group the listed order is kept unless showType is random.
     * A network without an enabled video config or without a wrapper is left out.
     */
    private void initAds(AdType[] adTypes, ShowType showType) {
        // The list is a copy, so shuffling it leaves the config's array in its listed order.
        List<AdType> types = new ArrayList<>(Arrays.asList(adTypes));
        if (showType == ShowType.random) {
            Collections.shuffle(types);
        }
        for (AdType adType : types) {
            ConfigAdNet configAdNet = ConfigApp.getInstance().getConfigAdNet(adType);
            if (configAdNet == null || !configAdNet.isEnableVideo()) {
                continue;
            }
            AdVBase ad = newAd(adType, configAdNet);
            if (ad == null) {
                continue;
            }
            // The listener is set before initAd and loadAd, so events from the first load reach
            // it.
            ad.setListenerVideoAdNet(listenerVideoAdNet);
            ad.initAd();
            ad.loadAd();
            // The order of listAds is the order in which showAd tries the wrappers.
            listAds.add(ad);
        }
    }

    private AdVBase newAd(AdType adType, ConfigAdNet configAdNet) {
        switch (adType) {
            case admob:
                return new VAdmob(mActivity, configAdNet);
            case unity:
                return new VAdUnity(mActivity, configAdNet);
            case startapp:
                return new VAdStartapp(mActivity, configAdNet);
            case adcolony:
                return new VAdcolony(mActivity, configAdNet);
            case vungle:
                // VAdVungle loads only once the SDK is initialised, which it leaves to its caller.
                Vungle.init(configAdNet.getidApp(), mActivity.getApplicationContext(), null);
                return new VAdVungle(mActivity, configAdNet);
            // applovin, mopub and any network added later without a case here get no wrapper.
            default:
                return null;
        }
    }

    /**
     * Shows the first ready wrapper, in order, that is under its numberMaxVideo, and asks every
     * wrapper that is not ready to load again.
     */
    private void showAd() {
        // A display saved today by any wrapper blocks every show until the local calendar date
        // changes.
        if (show_one_in_day && Constant.isDisplayedToday(mActivity)) {
            DEBBUGER.d("show: an ad was displayed today");
            return;
        }
        // At most one ad shows per run. Wrappers that are not ready still get loadAd after one has
        // shown.
        boolean shown = false;
        for (AdVBase ad : listAds) {
            if (!ad.isReady()) {
                ad.loadAd();
            } else if (!shown && ad.numberDisplayed < ad.mConfigAdNet.getNumberMaxVideo()) {
                // A false result leaves shown false, so the next ready wrapper is tried in the
                // same run.
                shown = ad.showAd();
            }
        }
    }

    public void onStart() {
        isStarted = true;
        for (AdVBase ad : listAds) {
            ad.onStartActivity();
        }
    }

    public void onStop() {
        // This only stops showing; the runnable keeps reposting and shows resume on the first run
        // after onStart.
        isStarted = false;
        for (AdVBase ad : listAds) {
            ad.onStopActivity();
        }
    }

    public void onPause() {
        for (AdVBase ad : listAds) {
            ad.onPauseActivity();
        }
    }

    public void onResume() {
        for (AdVBase ad : listAds) {
            ad.onResumeActivity();
        }
    }

    public void onDestroy() {
        // The callback is removed first so that no run fires after destroy. The wrappers stay in
        // listAds.
        mHandler.removeCallbacks(showRunnable);
        for (AdVBase ad : listAds) {
            ad.onDestroyActivity();
        }
    }

    /**
     * The listener only logs; none of its callbacks change the state of the show.
     */
    private AdVBase.OnListenerVideoAdNet listenerVideoAdNet = new AdVBase.OnListenerVideoAdNet() {
        @Override
        public void onRewardedVideoAdLoaded() {
            DEBBUGER.d("onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad() {
            DEBBUGER.d("onRewardedVideoAdFailedToLoad");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            DEBBUGER.d("onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            DEBBUGER.d("onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoCompleted() {
            DEBBUGER.d("onRewardedVideoCompleted");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            DEBBUGER.d("onRewardedVideoAdClosed");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            DEBBUGER.d("onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onSkipedVideoAd() {
            DEBBUGER.d("onSkipedVideoAd");
        }

        @Override
        public void onClicked() {
            DEBBUGER.d("onClicked");
        }

        @Override
        public void onError() {
            DEBBUGER.d("onError");
        }
    };
}
