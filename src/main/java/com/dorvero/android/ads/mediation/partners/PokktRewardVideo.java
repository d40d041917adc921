/*
 * Adapts a partner rewarded-video SDK to the VmaxCustomAd mediation contract and turns its
 * callbacks into VmaxCustomAdListener events. loadAd reads the app id and key from the server
 * params and the reward objects from the local extras, then initPokkt builds the ad and config. It
 * calls e_2.a with the config while the static initialised flag is false, and e_2.c with the ad
 * once it is true. The availability, caching, display, skip and completion callbacks then report
 * failure, load, show, dismissal and reward. showAd acts only after initialisation succeeded.
 */
package com.dorvero.android.ads.mediation.partners;

import android.content.Context;
import android.util.Log;

import com.app.pokktsdk.b.a_2;
import com.app.pokktsdk.c.g;
import com.app.pokktsdk.d_2;
import com.app.pokktsdk.e_2;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;

import java.util.Map;

public class PokktRewardVideo extends VmaxCustomAd implements a_2 {

	private Context context;
	private VmaxCustomAdListener listener;
	private com.app.pokktsdk.a_2 pokktAd;
	private boolean adAvailable;
	private VmaxAdView adView;
	private RewardVideo rewardVideo;
	private RewardVideoDelegate rewardDelegate;

	/**
	 * APP INFO
	 */
	String appId = null;
	String securityKey = null;
	/**
	 * Static, so it is shared by every instance; only onPokktInitialised sets it, and a later load
	 * skips initialisation once it is true.
	 */
	static boolean initialised;
	public boolean LOGS_ENABLED = true;
	private d_2 config;
	/**
	 * Stays 0 unless the local extras carry rewardAmount, so completion can award 0.
	 */
	private long rewardAmount = 0;

	@Override
	public void loadAd(Context context,
			VmaxCustomAdListener vmaxCustomAdListener,
			Map<String, Object> localExtras, Map<String, Object> serverParams) {
		try {
			this.context = context;
			e_2.a(context, localExtras != null && localExtras.containsKey("test"));
			if (LOGS_ENABLED) {
				Log.i("vmax", "POKKT loadAd ");
			}
			// Config must exist, and appId and securityKey must be set, before initPokkt copies
			// them into it.
			config = new d_2();
			listener = vmaxCustomAdListener;

			// A null serverParams throws here; the catch below reports onAdFailed(0).
			if (hasRequiredParams(serverParams)) {
				appId = serverParams.get("appid").toString();
				securityKey = serverParams.get("securitykey").toString();
				if (LOGS_ENABLED) {
					Log.i("vmax", "POKKT APP_ID: " + appId);
					Log.i("vmax", "POKKT Security_Key: ****");
				}
				initPokkt();
				if (localExtras != null) {
					if (localExtras.containsKey("test")) {
						e_2.a(context, true);
					}
					if (localExtras.containsKey("adview")) {
						adView = (VmaxAdView) localExtras.get("adview");
					}
					if (localExtras.containsKey("rewardVideoAd")) {
						rewardVideo = (RewardVideo) localExtras
								.get("rewardVideoAd");
					}
					if (rewardVideo != null) {
						rewardDelegate = rewardVideo.getDelegate();
					}
					if (localExtras.containsKey("rewardAmount")) {
						// The value must be a Long; an Integer throws ClassCastException, which is
						// caught and reported as onAdFailed(0).
						rewardAmount = (Long) localExtras.get("rewardAmount");
					}
				}

			} else {
				if (listener != null)
					listener.onAdFailed(0);
			}
		} catch (Exception e) {
			if (listener != null)
				listener.onAdFailed(0);
			e.printStackTrace();
		}

	}

	@Override
	public void showAd() {
		try {
			if (LOGS_ENABLED) {
				Log.i("vmax", "POKKT showAd ");
			}
			// Before initialisation succeeds, showAd does nothing and reports no failure to the
			// listener.
			if (initialised) {
				e_2.a(context, pokktAd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInvalidate() {
		try {
			// The cast picks the e_2.a overload that takes an a_2, unregistering this instance.
			e_2.a((a_2) null);
			e_2.a();

			pokktAd = null;
			config = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void onDestroy() {

	}

	/**
	 * verify if application contains all signature parameters
	 */
	private boolean hasRequiredParams(Map<String, Object> serverExtras) {
		// Both keys must be present; a key mapped to null still passes, and its toString call in
		// loadAd then throws into the catch.
		boolean hasAllParams = true;

		if (!serverExtras.containsKey("appid")) {
			hasAllParams = false;
		}
		if (!serverExtras.containsKey("securitykey")) {
			hasAllParams = false;
		}
		return hasAllParams;
	}

	/**
	 * initialise POKKT sdk
	 */

	private void initPokkt() {
		try {
			// The third setter gets false here, but onPokktInitialised sets it to true before
			// passing the ad to e_2.c.
			pokktAd = new com.app.pokktsdk.a_2("", true);
			pokktAd.c(true);
			pokktAd.e(false);
			pokktAd.b(false);
			config.a(appId);
			config.b(securityKey);

			config.a(g.INTEGRATION_TYPE_VIDEO_ONLY);

			// Registered before initialising, so onPokktInitialised and the ad callbacks reach
			// this instance.
			e_2.a(this);
			if (!initialised)
				e_2.a(context, config);
			else {
				e_2.c(context, pokktAd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPokktInitialised(boolean isInitialised) {
		try {
			Log.i("vmax", "Pokkt onPokktInitialised: " + isInitialised);
			// A failed result resets the shared flag, so the next loadAd runs initialisation
			// again.
			initialised = isInitialised;
			if (initialised) {
				Log.i("vmax", "Pokkt onPokktInitialised");
				pokktAd.c(true);
				pokktAd.e(false);
				pokktAd.b(true);

				e_2.c(context, pokktAd);
			} else {
				Log.i("vmax", "Pokkt not initialized");
				if (listener != null)
					listener.onAdFailed(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAdCachingCompleted(com.app.pokktsdk.a_2 ad, float adSize) {
		try {
			if (LOGS_ENABLED) {
				Log.i("vmax", "POKKT onAdCachingCompleted ");
			}
			// Caching is reported as loaded only while the shared flag is true.
			if (initialised) {
				if (listener != null)
					listener.onAdLoaded();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAdCachingFailed(com.app.pokktsdk.a_2 ad, String e) {
		try {
			if (LOGS_ENABLED) {
				Log.i("vmax", "POKKT onAdCachingFailed " + e);
			}
			if (listener != null) {
				listener.onAdFailed(0);
			}
		} catch (Exception ce) {

		}
	}

	@Override
	public void onAdClosed(com.app.pokktsdk.a_2 ad, boolean status) {
		try {
			Log.i("vmax", "POKKT onAdClosed ");
			if (listener != null)
				listener.onAdDismissed();
		} catch (Exception ce) {

		}

	}

	@Override
	public void onAdCompleted(com.app.pokktsdk.a_2 ad) {
		Log.i("vmax", "POKKT onAdCompleted ");
		// Static flag on VmaxAdView, read outside this adapter; a skip sets it back to false.
		VmaxAdView.isVideoComplete = true;
		if (adView != null)
			adView.hitConverionURLRequest();
		if (listener != null) {
			listener.onVideoView(true, 0, 0);
		}

		if (rewardVideo != null){
			// The same amount goes to the wallet and to the delegate, e.g. a rewardAmount of 50
			// credits 50 and reports 50.
			rewardVideo.getWalletElement().awardVirtualCurrency(rewardAmount);
		}
		
		if (rewardDelegate != null) {
			Log.d("vmax", "pokkt delegate: ");
			rewardDelegate.onRewardVideoCompleted(rewardAmount);
		}
	}

	@Override
	public void onAdDisplayed(com.app.pokktsdk.a_2 ad) {
		Log.i("vmax", "POKKT onAdDisplayed ");
		if (listener != null)
			listener.onAdShown();
	}

	@Override
	public void onAdGratified(com.app.pokktsdk.a_2 ad, float reward) {
		Log.i("vmax", "POKKT onAdGratified ");

	}

	@Override
	public void onAdSkipped(com.app.pokktsdk.a_2 ad) {
		Log.i("vmax", "POKKT onAdSkipped ");
		VmaxAdView.isVideoComplete = false;
		if (listener != null) {
			// A skip reports an incomplete view and pays no reward.
			listener.onVideoView(false, 0, 0);
		}
	}

	@Override
	public void onAdAvailabilityStatus(com.app.pokktsdk.a_2 ad, boolean isAdAvailable) {
		try {
			Log.i("vmax", "POKKT onAdAvailabilityStatus :" + isAdAvailable);
			adAvailable = isAdAvailable;
			// Available plus initialised passes the ad to e_2.b; available but uninitialised, or
			// unavailable, reports onAdFailed(0).
			if (adAvailable) {
				if (initialised) {
					e_2.b(context, ad);
				} else {
					if (LOGS_ENABLED) {
						Log.i("vmax", "pokkt SDK not ready");
					}
					listener.onAdFailed(0);
				}
			} else {
				if (LOGS_ENABLED) {
					Log.i("vmax", "pokkt ad not available");
				}
				listener.onAdFailed(0);
			}
		} catch (Exception e) {

		}
	}

}
