/*
 * Adapts the Google Mobile Ads rewarded video singleton to AdVBase and loads the config's video
 * id. initAd fetches the shared RewardedVideoAd for the activity and must run before loadAd.
 * loadAd starts a load and attaches the listener that relays load, open, start, completion, close,
 * failure and leave-application events. showAd and isReady both depend on isLoaded. The pause,
 * resume and destroy lifecycle calls go to the SDK only when the ad object exists.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class VAdmob extends AdVBase {

	private RewardedVideoAd mRewardedVideoAd;

	public VAdmob(Activity mActivity, ConfigAdNet mConfigAdNet) {
		super(mActivity, mConfigAdNet);

	}

	@Override
	public void initAd() {
		try {
			mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void loadAd() {
		try {
			// When initAd has not run, mRewardedVideoAd is null and this throws, so the catch
			// turns loading into a no-op.
			mRewardedVideoAd.loadAd(mConfigAdNet.getidVideo(), new AdRequest.Builder().build());
			mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoAdListener);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public boolean showAd() {
		try {
			// Repeats the isReady test inline, so a missing or unloaded ad returns false without
			// calling show.
			if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
				mRewardedVideoAd.show();
				return true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isReady() {
        boolean isReadyReal = false;
	    try {
	        if(mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()){
               isReadyReal = true;
            }
        }catch (Exception e){
	        e.printStackTrace();
        }
		return isReadyReal;
	}

	@Override
	public void onStartActivity() {

	}

	@Override
	public void onStopActivity() {

	}

	@Override
	public void onPauseActivity() {
		try {
			if(mRewardedVideoAd != null){
			// Each lifecycle call passes the same activity the ad instance was obtained with.
			mRewardedVideoAd.pause(mActivity);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onResumeActivity() {
		try {
			if(mRewardedVideoAd != null){
			mRewardedVideoAd.resume(mActivity);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyActivity() {
		try {
			if(mRewardedVideoAd != null){
			// After destroy the object is not cleared, so it remains non-null for later lifecycle
			// calls.
			mRewardedVideoAd.destroy(mActivity);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * onRewarded is not forwarded; onRewardedVideoCompleted is the completion signal listeners
	 * receive.
	 */
	RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
		@Override
		public void onRewarded(RewardItem rewardItem) {

		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
			if (mListenerVideoAdNet != null) {
				mListenerVideoAdNet.onRewardedVideoAdLeftApplication();
			}
		}

		@Override
		public void onRewardedVideoAdClosed() {
			if (mListenerVideoAdNet != null) {
				mListenerVideoAdNet.onRewardedVideoAdClosed();
			}
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int i) {
			if (mListenerVideoAdNet != null) {
				// The error code i is dropped; listeners only learn that loading failed.
				mListenerVideoAdNet.onRewardedVideoAdFailedToLoad();
			}
		}

		@Override
		public void onRewardedVideoAdLoaded() {
			if (mListenerVideoAdNet != null) {
				mListenerVideoAdNet.onRewardedVideoAdLoaded();
			}
		}

		@Override
		public void onRewardedVideoAdOpened() {

			if (mListenerVideoAdNet != null) {
				mListenerVideoAdNet.onRewardedVideoAdOpened();
			}
		}

		@Override
		public void onRewardedVideoCompleted() {
			if (mListenerVideoAdNet != null) {
				mListenerVideoAdNet.onRewardedVideoCompleted();
			}
		}

		@Override
		public void onRewardedVideoStarted() {
			// adDisPlayed runs when playback starts rather than when the ad opens.
			adDisPlayed();
			if (mListenerVideoAdNet != null) {
				mListenerVideoAdNet.onRewardedVideoStarted();
			}
		}

	};
}
