/*
 * Drives a publisher SDK object for a game wall: it fetches the device advertising ID on a
 * background thread, then configures and starts the publisher with it. An enable-change listener
 * set up in the constructor reacts to the publisher turning on or off: it claims rewards, flushes
 * a deferred game wall button impression and reports availability. Claim data taken from the
 * launching intent by checkForClaimData is stored here and sent by the next tryClaim. Claimed
 * rewards with a positive amount go to the RewardInterface and may be queued as on-screen
 * notifications. Subclasses supply the progress indicator, and the activity is kept in a static
 * field that the static icon-size helpers also read.
 */
package com.cybeto.gamewall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ProgressBar;

import com.cybeto.gamewall.assets.AssetsManager;
import com.cybeto.gamewall.assets.UnscaledBitmapLoader;
import com.cybeto.sdk.common.OnEnableChangeListener;
import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.RewardCollection;
import com.cybeto.sdk.common.task.TaskFeedback;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;
import com.cybeto.sdk.publisher.DefaultPublisher;
import com.cybeto.sdk.publisher.Publisher;
import com.cybeto.sdk.publisher.appoffer.AppOffer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public abstract class GameWallLogic {

	protected Publisher mPublisher;

	/**
	 * Static, so every instance shares the last key and vendor ID given to a constructor or
	 * setTestVendorId; startPublisher reads them when it runs.
	 */
	private static String BEE7_API_KEY;
	private static String BEE7_VENDOR_ID;

	/**
	 * Static because getAppOfIconUrlSize and getRewardIconUrlSize use it for resource lookups, so
	 * those helpers need a constructed instance first.
	 */
	protected static Activity mActivity;

	protected RewardQueue mRewardQueue;

	protected boolean mShowReward;

	private Uri mClaimData;

	protected final RewardInterface mRewardInterface;

	/**
	 * Set when a button impression arrives before the publisher is enabled, and consumed by the
	 * enable-change listener.
	 */
	private boolean mPendingGWBtnImpression = false;

	private OnAvailableChangeListener availableChangeListener;

	final static String TAG = GameWallLogic.class.getSimpleName();

	public static AppOffer.IconUrlSize mIconUrlSize = AppOffer.IconUrlSize.SMALL;
	public static com.cybeto.sdk.common.Reward.IconUrlSize mRewardIconSize = com.cybeto.sdk.common.Reward.IconUrlSize.SMALL;

	/**
	 * Only wires state and the listener; nothing starts until
	 * startRetrieveAdvertisingIdAndPublisher is called.
	 */
	public GameWallLogic(final Activity activity, final OnAvailableChangeListener changeListener, final RewardInterface rewardInterface,
			final String apiKey, final String vendorId, final boolean showReward) {
		mActivity = activity;
		mRewardInterface = rewardInterface;
		mRewardQueue = new RewardQueue();

		mPublisher = new DefaultPublisher();
		BEE7_API_KEY = apiKey;
		BEE7_VENDOR_ID = vendorId;
		mShowReward = showReward;
		availableChangeListener = changeListener;
		mPublisher.setOnEnableChangeListener(new OnEnableChangeListener() {
			@Override
			public void onEnableChange(final boolean enabled) {
				// A claim is tried on every enable change, including a disable, but tryClaim
				// itself does nothing unless the publisher reports it is enabled.
				tryClaim();
				// The pending flag is cleared even when the change is a disable, so a deferred
				// impression is reported only if the first change after it is an enable.
				if (mPendingGWBtnImpression) {
					mPendingGWBtnImpression = false;
					if (enabled) {
						mPublisher.onGameWallButtonImpression();
					}
				}
				if (availableChangeListener != null) {
					// Available means enabled and holding at least one app offer, so an enabled
					// publisher with an empty offer model still reports false.
					availableChangeListener.onAvailableChange(enabled && mPublisher.getAppOffersModel().hasAnyAppOffers());
				}
			}
		});
	}

	/**
	 * Takes effect only if called before startPublisher runs, since that is where the vendor ID is
	 * handed to the publisher.
	 */
	public void setTestVendorId(final String vendorId) {
		BEE7_VENDOR_ID = vendorId;
	}

	/**
	 * The progress bar is shown on the main thread before the ID lookup and hidden on the failure
	 * path here, or later by the publisher start callbacks.
	 */
	void startRetrieveAdvertisingIdAndPublisher() {
		AsyncTask<Void, Void, AdvertisingIdClient.Info> advertisingTask = new AsyncTask<Void, Void, AdvertisingIdClient.Info>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar();
			}

			@Override
			protected AdvertisingIdClient.Info doInBackground(final Void... params) {
				AdvertisingIdClient.Info info = retrieveAdvertisingId();
				return info;
			}

			@Override
			protected void onPostExecute(final AdvertisingIdClient.Info info) {
				// A null result means the lookup failed, so the publisher is never started and
				// listeners are told the wall is unavailable.
				if (info == null) {
					hideProgressBar();
					if (availableChangeListener != null) {
						availableChangeListener.onAvailableChange(false);
					}
				} else {
					Logger.debug(TAG, "Retrieved advertising ID: " + info.getId());
					startPublisher(info);
				}
			}
		};
		advertisingTask.execute();
	}

	/**
	 * Runs inside doInBackground, because the Play services advertising ID call blocks and must
	 * not run on the main thread; each caught failure is logged and yields null.
	 */
	private AdvertisingIdClient.Info retrieveAdvertisingId() {
		Logger.debug(TAG, "retrieveAdvertisingIdAndStartPublisher()");
		AdvertisingIdClient.Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
		} catch (IOException e) {
			Logger.debug(TAG, "Cannot retrieve advertising ID: Google Play services too old");
			e.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e) {
			Logger.debug(TAG, "Cannot retrieve advertising ID: Google Play services unavailable");
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			Logger.debug(TAG, "Cannot retrieve advertising ID: Google Play services temporarily unavailable");
			e.printStackTrace();
		}
		return adInfo;
	}

	private void startPublisher(final AdvertisingIdClient.Info advertisingInfo) {
		Logger.debug(TAG, "startPublisher(advertisingId=" + advertisingInfo.getId() + ")");
		mPublisher.setContext(mActivity);
		mPublisher.setApiKey(BEE7_API_KEY);
		mPublisher.setAdvertisingId(advertisingInfo.getId());
		// The user's limit-ad-tracking setting is passed on as the opt-out flag alongside the ID.
		mPublisher.setAdvertisingOptOut(advertisingInfo.isLimitAdTrackingEnabled());
		mPublisher.setTestVendorId(BEE7_VENDOR_ID);
		mPublisher.start(new TaskFeedback<Boolean>() {
			@Override
			public void onStart() {
				Logger.debug(TAG, "Starting...");
			}

			@Override
			public void onCancel() {
				hideProgressBar();
				if (availableChangeListener != null) {
					availableChangeListener.onAvailableChange(false);
				}
				Logger.debug(TAG, "Canceled starting");
			}

			@Override
			public void onResults(final Boolean value) {
			}

			@Override
			public void onFinish(final Boolean result) {
				// Only the progress bar is handled here; availability after a successful start is
				// reported through the enable-change listener.
				hideProgressBar();
				Logger.debug(TAG, "Started - enabled=" + result);
			}

			@Override
			public void onError(final Exception error) {
				hideProgressBar();
				if (availableChangeListener != null) {
					availableChangeListener.onAvailableChange(false);
				}
				Logger.debug(TAG, "Error starting: {0}", error.toString());
			}
		});
	}

	abstract void showProgressBar();

	abstract void hideProgressBar();

	/**
	 * An offer in the CONNECTED state is opened even when the device is offline; any other state
	 * needs a connection, otherwise the no-connection dialog is shown instead.
	 */
	public void startAppOffer(final AppOffer appOffer) {
		if (appOffer.getState() == AppOffer.State.CONNECTED || Utils.isOnline(mActivity)) {
			// The non-cancelable spinner dialog is built up front but is shown only when the
			// publisher calls onStart.
			final Dialog progress = new Dialog(mActivity);
			Logger.debug(TAG, "startAppOffer(appOffer={0})", appOffer);
			ProgressBar progressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleLarge);
			progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progress.setContentView(progressBar);
			progress.setCancelable(false);
			mPublisher.startAppOffer(appOffer, new TaskFeedback<Void>() {
				@Override
				public void onStart() {
					Logger.debug(TAG, "Opening app offer: " + appOffer.getId());
					// Showing or dismissing a dialog can throw if the activity window is gone;
					// these errors are ignored so the callback still finishes.
					try {
						progress.show();
					} catch (Exception e) {
					}
				}

				@Override
				public void onCancel() {
					Logger.debug(TAG, "Canceled opening app offer: " + appOffer.getId());
					try {
						progress.dismiss();
					} catch (Exception e) {
					}
				}

				@Override
				public void onResults(final Void value) {
				}

				@Override
				public void onFinish(final Void result) {
					Logger.debug(TAG, "Opened app offer: " + appOffer.getId());
					try {
						progress.dismiss();
					} catch (Exception e) {
					}
				}

				@Override
				public void onError(final Exception error) {
					Logger.error(TAG, "Error opening app offer: {0} \n {1}", appOffer.getId(), error.getMessage());
					error.printStackTrace();
					try {
						progress.dismiss();
					} catch (Exception e) {
					}
				}
			});
		} else {
			showNoConnectionDialog();
		}
	}

	/**
	 * Does nothing while the publisher is disabled, and in that case any stored claim data is kept
	 * for a later attempt.
	 */
	public void tryClaim() {
		Logger.debug(TAG, "tryClaim");
		if (mPublisher.isEnabled()) {
			mPublisher.claimReward(mClaimData, new TaskFeedback<RewardCollection>() {
				@Override
				public void onStart() {
					showProgressBar();
					Logger.debug(TAG, "Claiming reward...");
				}

				@Override
				public void onCancel() {
					hideProgressBar();
					Logger.debug(TAG, "Canceled claiming");
				}

				@Override
				public void onResults(final RewardCollection rewards) {
					hideProgressBar();
					// Only rewards that showReward accepts, meaning a positive currency amount,
					// reach the host's RewardInterface.
					for (Reward reward : rewards) {
						if (showReward(reward)) {
							if (mRewardInterface != null) {
								mRewardInterface.giveReward(reward);
							}
						}
					}
					// Processing is started on results and again on finish, so the queue sees any
					// notifications added by showReward.
					mRewardQueue.startProcessing(mActivity);
				}

				@Override
				public void onFinish(final RewardCollection result) {
					Logger.debug(TAG, "Number of rewards: " + result.size());
					mRewardQueue.startProcessing(mActivity);
				}

				@Override
				public void onError(final Exception error) {
					hideProgressBar();
					Logger.debug(TAG, "Error claiming: {0}", error.toString());
				}
			});
			// Cleared right after the request is handed over, so one claim URI is sent with one
			// claim call.
			mClaimData = null;
		}
	}

	/**
	 * Each data URI string is recorded in private preferences, so a URI seen before is ignored and
	 * cannot be claimed twice.
	 */
	void checkForClaimData() {
		Uri data = mActivity.getIntent().getData();
		if (data != null) {
			SharedPreferences prefs = mActivity.getSharedPreferences("Bee7mClaimData", Context.MODE_PRIVATE);
			if (prefs != null) {
				if (!prefs.contains(data.toString())) {
					if ("publisher".equals(data.getHost())) {
						// valid claim data
						mClaimData = data;
						// mark as processed
						prefs.edit().putBoolean(data.toString(), true).commit();
					}
				}
			}
		}
	}

	/**
	 * Returns false and skips the notification for zero or negative amounts; a positive amount
	 * returns true whether or not a notification is queued.
	 */
	private boolean showReward(final Reward reward) {
		boolean result = true;
		if (reward.getVirtualCurrencyAmount() > 0) {
			if (mShowReward) {
				NotifyReward notifyReward = new NotifyReward(mActivity);
				// The format adds a sign and grouping, so an amount of 1500 becomes "+1,500" in an
				// English locale.
				String rewVC = String.format("%+,d", reward.getVirtualCurrencyAmount());
				byte[] iconBitmap = AssetsManager.getInstance().getCachedBitmap(mActivity, reward.getIconUrl(getRewardIconUrlSize(mActivity.getResources())));
				// The source icon DPI is read from a string resource and used to scale the cached
				// icon bytes into a bitmap.
				UnscaledBitmapLoader.ScreenDPI sourceIconDPI = UnscaledBitmapLoader.ScreenDPI.parseDensity(mActivity.getResources().getString(
						mActivity.getResources().getIdentifier("bee7_gamewallSourceIconDPI", "string", mActivity.getPackageName())));
				notifyReward.addMsg(rewVC, AssetsManager.getInstance().makeBitmap(iconBitmap, mActivity, sourceIconDPI.getDensity()));
				// Lets the message be queued while the reward queue is stopped, so it waits for
				// startProcessing.
				notifyReward.queueOnStoppedQueue = true;
				mRewardQueue.addMessage(notifyReward);
			}
		} else {
			result = false;
			Logger.debug(TAG, "Reward with low VC amount: {0}", reward.toString());
		}
		return result;
	}

	/**
	 * Forwarded at once when the publisher is enabled; otherwise it is deferred and sent on the
	 * next enable change.
	 */
	public void onGameWallButtonImpression() {
		if (mPublisher != null && mPublisher.isEnabled()) {
			mPublisher.onGameWallButtonImpression();
		} else {
			mPendingGWBtnImpression = true;
		}
	}

	protected OnAvailableChangeListener getAvailableChangeListener() {
		return availableChangeListener;
	}

	public void setAvailableChangeListener(OnAvailableChangeListener availableChangeListener) {
		this.availableChangeListener = availableChangeListener;
	}

	/**
	 * This method will display a dialog informing the user that there is no internet connection.
	 */
	private void showNoConnectionDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage(mActivity.getResources().getString(mActivity.getResources().getIdentifier("bee7_no_internet_connection", "string", mActivity.getPackageName())))
				.setCancelable(false)
				.setNeutralButton(mActivity.getResources().getString(mActivity.getResources().getIdentifier("bee7_ok", "string", mActivity.getPackageName())), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Only a resource value of "large", ignoring case, selects LARGE; any other value gives SMALL.
	 */
	public static AppOffer.IconUrlSize getAppOfIconUrlSize(Resources resources) {
		AppOffer.IconUrlSize urlSize = AppOffer.IconUrlSize.SMALL;
		String iconSize = resources.getString(mActivity.getResources().getIdentifier("bee7_gamewallIconSize", "string", mActivity.getPackageName()));
		if (iconSize.equalsIgnoreCase("large")) {
			urlSize = AppOffer.IconUrlSize.LARGE;
		}
		return urlSize;
	}

	/**
	 * Same rule as getAppOfIconUrlSize, mapped onto the reward icon size type.
	 */
	public static Reward.IconUrlSize getRewardIconUrlSize(Resources resources) {
		Reward.IconUrlSize urlSize = Reward.IconUrlSize.SMALL;
		String iconSize = resources.getString(mActivity.getResources().getIdentifier("bee7_gamewallIconSize", "string", mActivity.getPackageName()));
		if (iconSize.equalsIgnoreCase("large")) {
			urlSize = Reward.IconUrlSize.LARGE;
		}
		return urlSize;
	}
	
	/**
	 * Once the publisher finishes clearing its remote state, local application data is wiped and
	 * the app is restarted with ctxClass; errors are only logged.
	 */
	public void clearDeviceState(final Context ctx, final Class ctxClass, String url, String apiKey) {
		mPublisher.clearDeviceState(url, apiKey, new TaskFeedback<String>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onResults(final String value) {

			}

			@Override
			public void onFinish(final String result) {
				Utils.clearApplicationData(ctx);
				Utils.restartApp(ctx, ctxClass);
			}

			@Override
			public void onError(final Exception error) {
				Logger.debug(TAG, "Error in clearDeviceState: {0}", error.toString());
			}
		});

	}

	/**
	 * Implemented by the host app to credit a reward; a null implementation means rewards are
	 * claimed but not credited.
	 */
	public interface RewardInterface {
		void giveReward(Reward reward);
	}

}
