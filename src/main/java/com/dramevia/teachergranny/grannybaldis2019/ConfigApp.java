/*
 * Loads the app's ad configuration from the bundled asset configapp.json and keeps it in a
 * process-wide singleton. initData starts the read on a new thread. loadData reads the whole file
 * and paserData turns it into a list of ConfigAdNet entries, two ConfigShow schedules and a global
 * test flag. The outcome is posted through a Handler on the main looper to the stored
 * OnListenerInitData. Once a parse succeeds, initData answers at once without reloading, and
 * callers look up a network's settings with getConfigAdNet.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigApp {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ConfigApp mConfigApp;
    private Context mContext;
    private Handler mHandler;
    private OnListenerInitData mListenerInitData;
    private ConfigShow configshowout;
    private ConfigShow configshowin;
    /**
     * Replaced by each successful parse with the file's top-level enableTest value, which
     * paserData also passes to every ConfigAdNet.Builder.
     */
    private boolean enableTest = false;
    private ArrayList<ConfigAdNet> listConfigAdNets;
    /**
     * Set to true only after paserData returns without throwing; a failed load leaves it false, so
     * the next initData call reads the file again.
     */
    private boolean isInted = false;

    public static ConfigApp getInstance() {
        if (mConfigApp == null) {
            mConfigApp = new ConfigApp();
        }
        return mConfigApp;
    }

    private ConfigApp() {
    }

    /**
     * The listener is replaced on every call, and the posted callbacks read the field only when
     * they run, so they reach whichever listener was stored last. The Handler comes from the first
     * context's main looper and is reused afterwards. When data is already loaded, onComplete runs
     * directly on the calling thread instead of being posted.
     */
    public void initData(Context context, OnListenerInitData listenerInitData) {
        mContext = context;
        mListenerInitData = listenerInitData;
        if (mHandler == null) {
            mHandler = new Handler(mContext.getMainLooper());
        }
        if (!isInted) {
            new Thread(new Runnable() {
                public void run() {
                    loadData();
                }
            }).start();
        } else if (mListenerInitData != null) {
            mListenerInitData.onComplete();
        }
    }

    /**
     * Returns the first entry whose type equals adType, so when the file repeats a type, later
     * entries are never returned. Returns null before loading and when nothing matches. Passing
     * null matches entries parsed without an adType key.
     */
    public ConfigAdNet getConfigAdNet(AdType adType) {
        try {
            if (listConfigAdNets == null || listConfigAdNets.isEmpty()) {
                return null;
            }
            for (ConfigAdNet ads : listConfigAdNets) {
                if (ads.getAdType() == adType) {
                    return ads;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<ConfigAdNet> getListConfigAdNets() {
        return listConfigAdNets;
    }

    public void setListConfigAdNets(ArrayList<ConfigAdNet> listConfigAdNets) {
        this.listConfigAdNets = listConfigAdNets;
    }

    public ConfigShow getConfigshowout() {
        return configshowout;
    }

    public void setConfigshowout(ConfigShow configshowout) {
        this.configshowout = configshowout;
    }

    public ConfigShow getConfigshowin() {
        return configshowin;
    }

    public void setConfigshowin(ConfigShow configshowin) {
        this.configshowin = configshowin;
    }

    public boolean isEnableTest() {
        return enableTest;
    }

    public void setEnableTest(boolean enableTest) {
        this.enableTest = enableTest;
    }

    /**
     * Lines are rejoined with '\n', which is enough because JSON ignores line breaks. The reader
     * is closed once reading ends or fails.
     */
    private void loadData() {
        // Runs on the worker thread started by initData; both outcomes are handed to mHandler so
        // that listeners run on the main thread.
        try (InputStream inputStream = mContext.getAssets().open("configapp.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder data = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    data.append(line).append('\n');
                } else {
                    DEBBUGER.d("configapp:data string:" + isInted);
                    paserData(data.toString());
                    // Malformed JSON throws out of paserData, so it reports onError and leaves
                    // the data uninitialised.
                    isInted = true;
                    DEBBUGER.d("configapp: paser is complete:" + isInted);
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (mListenerInitData != null) {
                                mListenerInitData.onComplete();
                            }
                        }
                    });
                    return;
                }
            }
        } catch (Exception e) {
            // A missing asset or a read error ends here too, and reports onError with isInted
            // still false.
            e.printStackTrace();
            mHandler.post(new Runnable() {
                public void run() {
                    if (mListenerInitData != null) {
                        mListenerInitData.onError();
                    }
                }
            });
        }
    }

    /**
     * Builds the new list in a local variable and stores it, with the test flag, only at the end.
     * A top-level failure such as invalid JSON, a non-boolean enableTest or an Ads value that is
     * not an array is rethrown to loadData and leaves the stored list and flag unchanged.
     */
    private void paserData(String data) throws JSONException {
        ArrayList<ConfigAdNet> listConfigAdNets = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean enableTest = false;
            if (jsonObject.has("enableTest")) {
                enableTest = jsonObject.getBoolean("enableTest");
            }
            if (jsonObject.has("Ads")) {
                JSONArray jsonArray = jsonObject.getJSONArray("Ads");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry has its own try, so a bad entry, such as an adType name
                    // AdType.valueOf rejects or a non-integer limit, is logged and skipped while
                    // the others are still added.
                    try {
                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                        String idApp = "";
                        String idBanner = "";
                        String idVideo = "";
                        String idPopup = "";
                        String idNative = "";
                        // Stays null when the key is absent, and the entry is still built and
                        // added with that null type.
                        AdType adType = null;
                        int numberMaxShowPopup = 5;
                        int numberMaxClickBanner = 5;
                        int numberMaxVideo = 5;
                        if (jsonObjectItem.has("idApp")) {
                            idApp = jsonObjectItem.getString("idApp");
                        }
                        if (jsonObjectItem.has("idBanner")) {
                            idBanner = jsonObjectItem.getString("idBanner");
                        }
                        if (jsonObjectItem.has("idVideo")) {
                            idVideo = jsonObjectItem.getString("idVideo");
                        }
                        if (jsonObjectItem.has("idPopup")) {
                            idPopup = jsonObjectItem.getString("idPopup");
                        }
                        if (jsonObjectItem.has("idNative")) {
                            idNative = jsonObjectItem.getString("idNative");
                        }
                        if (jsonObjectItem.has("adType")) {
                            String adType_s = jsonObjectItem.getString("adType");
                            adType = AdType.valueOf(adType_s);
                        }
                        if (jsonObjectItem.has("numberMaxShowPopup")) {
                            numberMaxShowPopup = jsonObjectItem.getInt("numberMaxShowPopup");
                        }
                        if (jsonObjectItem.has("numberMaxClickBanner")) {
                            numberMaxClickBanner = jsonObjectItem.getInt("numberMaxClickBanner");
                        }
                        if (jsonObjectItem.has("numberMaxVideo")) {
                            numberMaxVideo = jsonObjectItem.getInt("numberMaxVideo");
                        }
                        // Every entry gets the file-wide enableTest, so in test mode Build
                        // replaces the ids read above for the types it covers.
                        ConfigAdNet adNet = new ConfigAdNet.Builder(adType)
                                .setEnableTest(enableTest)
                                .setIdApp(idApp)
                                .setIdBanner(idBanner)
                                .setIdNative(idNative)
                                .setIdPopup(idPopup)
                                .setIdVideo(idVideo)
                                .setNumberMaxClickBanner(numberMaxClickBanner)
                                .setNumberMaxShowPopup(numberMaxShowPopup)
                                .setNumberMaxVideo(numberMaxVideo)
                                .Build();
                        listConfigAdNets.add(adNet);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only this schedule's delay and duration are also passed to Constant with mContext;
            // configshowin is only stored on this object.
            if (jsonObject.has("configshowout")) {
                // config time out
                setConfigshowout(ConfigShow.parser(jsonObject, "configshowout"));
                Constant.saveTimeDelayConfig(mContext, configshowout.timedelay);
                Constant.saveTimeDurationConfig(mContext, configshowout.timeduration);
            }
            if (jsonObject.has("configshowin")) {
                setConfigshowin(ConfigShow.parser(jsonObject, "configshowin"));
            }
            setListConfigAdNets(listConfigAdNets);
            setEnableTest(enableTest);
            Constant.saveDebugger(mContext, enableTest);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public interface OnListenerInitData {
        void onComplete();

        void onError();
    }

    /**
     * Display schedule for ads: a ShowType, two long timings and two ordered AdType lists, mains
     * and subs. The field initialisers supply defaults, and parser overwrites only the keys that
     * are present.
     */
    public static class ConfigShow {
        private ShowType showType = ShowType.random;
        private long timedelay = 900000L;
        private long timeduration = 300000L;
        private AdType[] mains = new AdType[]{AdType.admob, AdType.unity};
        private AdType[] subs = new AdType[]{AdType.startapp, AdType.adcolony, AdType.vungle, AdType.applovin, AdType.mopub};

        public ShowType getShowType() {
            return showType;
        }

        public AdType[] getMains() {
            return mains;
        }

        public AdType[] getSubs() {
            return subs;
        }

        public long getTimeduration() {
            return timeduration;
        }

        public long getTimedelay() {
            return timedelay;
        }

        /**
         * Never throws and never returns null; a missing tag yields an all-default ConfigShow. On
         * a parse error, fields read before it keep their parsed values and the rest keep their
         * defaults. For example, if mains lists a name AdType.valueOf rejects, mains stays at its
         * default because the new array is assigned only after the loop, and subs is never read.
         */
        public static ConfigShow parser(JSONObject jsonObject, String tag) {
            ConfigShow configShowOut = new ConfigShow();
            try {
                if (jsonObject.has(tag)) {
                    JSONObject jsonObjectOut = jsonObject.getJSONObject(tag);
                    if (jsonObjectOut.has("timeduration")) {
                        configShowOut.timeduration = jsonObjectOut.getLong("timeduration");
                    }
                    if (jsonObjectOut.has("timedelay")) {
                        configShowOut.timedelay = jsonObjectOut.getLong("timedelay");
                    }
                    if (jsonObjectOut.has("showType")) {
                        configShowOut.showType = ShowType.valueOf(jsonObjectOut.getString("showType"));
                    }
                    if (jsonObjectOut.has("mains")) {
                        JSONArray jsonArrayMains = jsonObjectOut.getJSONArray("mains");
                        // An empty array keeps the default list rather than leaving no types.
                        if (jsonArrayMains != null && jsonArrayMains.length() > 0) {
                            AdType[] mains = new AdType[jsonArrayMains.length()];
                            for (int i = 0; i < jsonArrayMains.length(); i++) {
                                String adtype_s = jsonArrayMains.getString(i);
                                mains[i] = AdType.valueOf(adtype_s);
                            }
                            configShowOut.mains = mains;
                        }
                    }
                    if (jsonObjectOut.has("subs")) {
                        JSONArray jsonArraysubs = jsonObjectOut.getJSONArray("subs");
                        if (jsonArraysubs != null && jsonArraysubs.length() > 0) {
                            AdType[] subs = new AdType[jsonArraysubs.length()];
                            for (int i = 0; i < jsonArraysubs.length(); i++) {
                                String adtype_s = jsonArraysubs.getString(i);
                                subs[i] = AdType.valueOf(adtype_s);
                            }
                            configShowOut.subs = subs;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return configShowOut;
        }
    }
}
