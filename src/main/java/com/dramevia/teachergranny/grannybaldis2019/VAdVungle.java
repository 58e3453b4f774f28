/*
 * Adapts Vungle rewarded video to AdVBase, using the config's app id and video placement id copied
 * into fields at construction. initAd does nothing. loadAd requests an ad only when the Vungle SDK
 * already reports itself initialized, and a load error of the not-initialized kind calls
 * Vungle.init with the stored app id. showAd plays the placement with auto-rotation when canPlayAd
 * is true. The play callback reports the start and, only for completed plays, the completion.
 */
package com.dramevia.teachergranny.grannybaldis2019;

import android.app.Activity;

import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VAdVungle extends AdVBase {
    private String id_app;
    private String id_place;
	public VAdVungle(Activity mActivity, ConfigAdNet mConfigAdNet) {
		super(mActivity, mConfigAdNet);

        id_app = mConfigAdNet.getidApp();
        id_place = mConfigAdNet.getidVideo();

    }
	
	@Override
	public void initAd() {
	 

	}

	@Override
	public void loadAd() {
		try {
           // Until the SDK reports itself initialized, loadAd requests nothing and no load
           // callback fires.
           if(Vungle.isInitialized()) {
		      Vungle.loadAd(id_place, new LoadAdCallback() {
                  @Override
                  public void onAdLoad(String placementId) {

                  }

                  @Override
                  public void onError(String placementId, Throwable throwable) {
                      try {
                          // A throwable of another class raises ClassCastException here, which is
                          // caught and printed, so the error is otherwise ignored.
                          VungleException cex = (VungleException) throwable;

                          // When the SDK reports it is not initialized, it is initialized again
                          // with the stored app id and the application context, not the activity.
                          if(cex.getExceptionCode() == VungleException.VUNGLE_NOT_INTIALIZED){
                              Vungle.init(id_app, mActivity.getApplicationContext(), null);
                          }

                      }catch (ClassCastException exception){
                          exception.printStackTrace();
                      }
                  }
              });
           }
		}catch (Exception e){
		    e.printStackTrace();
        }
	}

	@Override
	public boolean showAd() {
		try {
            if(isReady()) {
                AdConfig adConfig = new AdConfig();
                // Auto-rotation lets the video follow the device orientation while it plays.
                adConfig.setAutoRotate(true);
                Vungle.playAd(id_place, adConfig, playAdCallback);
                // True means playback was requested, not that the video finished.
                return true;
            }
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isReady() {
        boolean readyVideo = false;
		try {
		  readyVideo = Vungle.canPlayAd(id_place);
		}catch (Exception e){
		    e.printStackTrace();
        }
        return readyVideo;
	}

	@Override
	public void onStartActivity() {

	}

	@Override
	public void onStopActivity() {

	}

	@Override
	public void onPauseActivity() {

	}

	@Override
	public void onResumeActivity() {

	}

	@Override
	public void onDestroyActivity() {

	}


	private PlayAdCallback playAdCallback = new PlayAdCallback() {

        @Override
        public void onAdStart(String placementId) {
           adDisPlayed();
            if (mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoStarted();
            }
        }

        @Override
        public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
            // A play that ends without completing sends no callback at all, not even a close.
            if (completed && mListenerVideoAdNet != null) {
                mListenerVideoAdNet.onRewardedVideoCompleted();
            }
        }

        // Playback errors are not forwarded to the listener.
        @Override
        public void onError(String placementId, Throwable throwable) {

        }
    };

}
