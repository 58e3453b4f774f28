/*
 * Holds the ad identifiers, per-format limits and test flag for one ad network, keyed by an
 * AdType, in an object whose fields have no setters and which only the nested Builder can create.
 * The Builder's constructor seeds each limit at 5 and, for AdType.unity, a default video
 * placement. Later setters overwrite any of these values. Build then swaps in built-in test
 * identifiers when test mode is on, before copying every field into a new ConfigAdNet. The
 * isEnable* checks read the copied identifiers: a network counts as enabled when its app id is
 * non-empty, and some formats also need their own id for certain types.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.text.TextUtils;

public class ConfigAdNet {
    private int mNumberMaxClickBanner;
    private int mNumberMaxShowPopup;
    private int mNumberMaxVideo;
    /**
     * Fixed identifiers that Builder.Build uses only when test mode is on;
     * ID_VIDEO_UNITY_PLACE_DEFAULT is also the fallback video id for AdType.unity in every mode.
     */
    private static final String ID_APP_ADMOB_TESST = "ca-app-pub-3940256099942544~3347511713";
    private static final String ID_VIDEO_ADMOB_TEST = "ca-app-pub-3940256099942544/5224354917";
    private static final String ID_POPUP_ADMOB_TEST = "ca-app-pub-3940256099942544/1033173712";
    private static final String ID_UNITYAD_TEST = "3082896";
    private static final String ID_ID_STARTAPP_TEST = "ApplicationID";
    private static final String ID_VIDEO_UNITY_PLACE_DEFAULT = "video";
    public static final String ID_VUNGLE_TEST = "5ca2d9398936930019f2ecb8";
    public static final String ID_PLACE_VUNGLE_TEST = "DEFAULT-7199613";
    public static final String ID_VIDEO_MOPUP_TEST = "920b6145fb1546cf8b5cf2ac34638bb7";
    private static final String ID_ADCOLONY_TEST = "app185a7e71e1714831a49ec7";
    private static final String ZONE_ID_ADCOLONY_TEST = "vz06e8c32a037749699e7050";
    private static final String ID_SUPERSOCNIC_TEST = "61265add";
    /**
     * Default limits applied by Builder.intDefault; ConfigApp's parser uses the same value 5 when
     * a limit key is absent.
     */
    private static final int MAX_POPUP_SHOW = 5;
    private static final int MAX_BANNER_CLICK = 5;
    private static final int MAX_VIDEO_SHOW = 5;
    private String midApp;
    private String midBanner;
    private String midVideo;
    private String midNative;
    private String midPopup;
    /**
     * May be null, because ConfigApp builds entries that lack an adType key with a null type;
     * every isEnable* check then falls into its else branch.
     */
    private AdType mAdType;
    private boolean mEnableTest;

    public boolean isEnableTest() {
        return mEnableTest;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so an app id left unset or parsed as ""
     * disables the network and, through the checks below, every format.
     */
    public boolean isEnable() {
        return !TextUtils.isEmpty(getidApp());
    }

    /**
     * Only AdType.admob also needs a banner id; other types report banners enabled whenever the
     * app id is set. Build fills no banner id in test mode, so an admob entry still needs one from
     * its source.
     */
    public boolean isEnableBanner() {
        if (mAdType == AdType.admob) {
            return isEnable() && !TextUtils.isEmpty(getidBanner());
        } else {
            return isEnable();
        }
    }

    /**
     * Video needs its own id only for AdType.admob and AdType.adcolony; e.g. with idApp set and
     * idVideo "", an adcolony entry returns false while a vungle entry returns true.
     */
    public boolean isEnableVideo() {
        if (mAdType == AdType.admob || mAdType == AdType.adcolony) {
            return isEnable() && !TextUtils.isEmpty(getidVideo());
        } else {
            return isEnable();
        }
    }

    /**
     * Like isEnableBanner, only AdType.admob requires its own popup id here.
     */
    public boolean isEnablePopup() {
        if (mAdType == AdType.admob) {
            return isEnable() && !TextUtils.isEmpty(getidPopup());
        } else {
            return isEnable();
        }
    }

    public int getNumberMaxShowPopup() {
        return mNumberMaxShowPopup;
    }

    public int getNumberMaxClickBanner() {
        return mNumberMaxClickBanner;
    }

    public int getNumberMaxVideo() {
        return mNumberMaxVideo;
    }

    public AdType getAdType() {
        return mAdType;
    }

    public String getidApp() {
        return midApp;
    }

    public String getidBanner() {
        return midBanner;
    }

    public String getidVideo() {
        return midVideo;
    }

    public String getidPopup() {
        return midPopup;
    }

    public String getidNative() {
        return midNative;
    }

    /**
     * Every setter returns this same Builder for chaining, and Build may run more than once, since
     * it only overwrites the Builder's own fields before copying them.
     */
    public static class Builder {
        private AdType adType;
        private int numberMaxShowPopup;
        private int numberMaxClickBanner;
        private int numberMaxVideo;
        private String idApp;
        private String idBanner;
        private String idVideo;
        private String idPopup;
        private String idNative;
        private boolean enableTest;

        /**
         * The type given here decides what intDefault sets; changing it later with setAdType does
         * not rerun intDefault, though Build still checks the current type.
         */
        public Builder(AdType adType) {
            this.adType = adType;
            intDefault();
        }

        /**
         * Runs before any setter can be called, so every value set here is only a default that
         * later setters replace.
         */
        private void intDefault() {
            if (this.adType == AdType.unity) {
                setIdVideo(ConfigAdNet.ID_VIDEO_UNITY_PLACE_DEFAULT);
            }
            setNumberMaxClickBanner(MAX_BANNER_CLICK);
            setNumberMaxShowPopup(MAX_POPUP_SHOW);
            setNumberMaxVideo(MAX_VIDEO_SHOW);
        }

        /**
         * Test overrides are written into the Builder itself, so they replace ids set earlier and
         * persist into any later Build. Types without a branch here, such as AdType.applovin, keep
         * their supplied ids. The unity fallback runs whether or not test mode is on. ConfigApp
         * passes idVideo "" when its JSON lacks one, which overwrites the intDefault value, so
         * this step restores ID_VIDEO_UNITY_PLACE_DEFAULT.
         */
        public ConfigAdNet Build() {
            if (enableTest) {
                if (this.adType == AdType.admob) {
                    setIdApp(ID_APP_ADMOB_TESST);
                    setIdVideo(ID_VIDEO_ADMOB_TEST);
                    setIdPopup(ID_POPUP_ADMOB_TEST);
                }
                if (this.adType == AdType.unity) {
                    setIdApp(ConfigAdNet.ID_UNITYAD_TEST);
                }
                if (this.adType == AdType.startapp) {
                    setIdApp(ConfigAdNet.ID_ID_STARTAPP_TEST);
                }
                if (this.adType == AdType.vungle) {
                    setIdApp(ID_VUNGLE_TEST);
                    setIdVideo(ID_PLACE_VUNGLE_TEST);
                }
                if (this.adType == AdType.adcolony) {
                    setIdApp(ID_ADCOLONY_TEST);
                    setIdVideo(ZONE_ID_ADCOLONY_TEST);
                }
                if (this.adType == AdType.mopub) {
                    setIdApp(ID_VIDEO_MOPUP_TEST);
                }
            }
            if (TextUtils.isEmpty(getIdVideo()) && this.adType == AdType.unity) {
                setIdVideo(ID_VIDEO_UNITY_PLACE_DEFAULT);
            }
            return new ConfigAdNet(this);
        }

        public int getNumberMaxShowPopup() {
            return numberMaxShowPopup;
        }

        public Builder setNumberMaxShowPopup(int numberMaxShowPopup) {
            this.numberMaxShowPopup = numberMaxShowPopup;
            return Builder.this;
        }

        public int getNumberMaxClickBanner() {
            return numberMaxClickBanner;
        }

        public Builder setNumberMaxClickBanner(int numberMaxClickBanner) {
            this.numberMaxClickBanner = numberMaxClickBanner;
            return Builder.this;
        }

        public int getNumberMaxVideo() {
            return numberMaxVideo;
        }

        public Builder setNumberMaxVideo(int numberMaxVideo) {
            this.numberMaxVideo = numberMaxVideo;
            return Builder.this;
        }

        public boolean isEnableTest() {
            return this.enableTest;
        }

        public boolean getEnableTest() {
            return this.enableTest;
        }

        public Builder setEnableTest(boolean enableTest) {
            this.enableTest = enableTest;
            return Builder.this;
        }

        public AdType getAdType() {
            return this.adType;
        }

        public Builder setAdType(AdType adType) {
            this.adType = adType;
            return Builder.this;
        }

        public String getIdApp() {
            return idApp;
        }

        public Builder setIdApp(String idApp) {
            this.idApp = idApp;
            return Builder.this;
        }

        public String getIdBanner() {
            return idBanner;
        }

        public Builder setIdBanner(String idBanner) {
            this.idBanner = idBanner;
            return Builder.this;
        }

        public String getIdVideo() {
            return idVideo;
        }

        public Builder setIdVideo(String idVideo) {
            this.idVideo = idVideo;
            return Builder.this;
        }

        public String getIdPopup() {
            return idPopup;
        }

        public Builder setIdPopup(String idPopup) {
            this.idPopup = idPopup;
            return Builder.this;
        }

        public String getIdNative() {
            return idNative;
        }

        public Builder setIdNative(String idNative) {
            this.idNative = idNative;
            return Builder.this;
        }
    }

    /**
     * Reached only from Builder.Build; it copies the builder's current values, so later setter
     * calls on that builder do not change this instance.
     */
    private ConfigAdNet(Builder builder) {
        this.midApp = builder.getIdApp();
        this.midBanner = builder.getIdBanner();
        this.midNative = builder.getIdNative();
        this.midPopup = builder.getIdPopup();
        this.midVideo = builder.getIdVideo();
        this.mAdType = builder.getAdType();
        this.mEnableTest = builder.getEnableTest();
        this.mNumberMaxClickBanner = builder.getNumberMaxClickBanner();
        this.mNumberMaxShowPopup = builder.getNumberMaxShowPopup();
        this.mNumberMaxVideo = builder.getNumberMaxVideo();
    }
}
