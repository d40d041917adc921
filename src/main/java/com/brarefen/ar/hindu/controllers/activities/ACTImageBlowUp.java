/*
 * Shows one feed item full screen: its picture, a header, the brand icon and a panel of tappable
 * action elements fetched from the API. onCreate finds the feed either in the app controller's
 * cached feed list by an id extra, or by fetching it on a worker thread with a token from a
 * web-link bundle. showFeed then shows the cached local picture and downloads a size-suffixed
 * variant and the brand icon with AsyncTasks. loadFeedElements fetches elements for the feed
 * token, passing the latitude and longitude that the onStart location listener stores on the app
 * controller; it groups them by action type for the BlowUpPresenter, and taps come back through
 * onElementClicked, which starts an intent chosen by that type. Image or video augments appear in
 * a fragment container, their state and the feed JSON survive recreation through the saved bundle,
 * and active time summed between onResume and onPause is reported in onStop.
 */
package com.brarefen.ar.hindu.controllers.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.brarefen.api.ApiClient;
import com.brarefen.api.request.ApiCall;
import com.brarefen.api.request.ApiCallback;
import com.brarefen.ar.hindu.R;
import com.brarefen.ar.hindu.common.Analytics;
import com.brarefen.ar.hindu.common.ExtraKeys;
import com.brarefen.ar.hindu.controllers.AppController;
import com.brarefen.ar.hindu.controllers.BlowUpPresenter;
import com.brarefen.ar.hindu.controllers.MediaUrlBuilder;
import com.brarefen.ar.hindu.controllers.fragments.ImageAugmentFragment;
import com.brarefen.ar.hindu.controllers.fragments.VideoAugmentFragment;
import com.brarefen.ar.hindu.controllers.utils.PermissionUtils;
import com.brarefen.ar.hindu.controllers.views.blowup.BlowUpListener;
import com.brarefen.ar.hindu.controllers.views.blowup.BlowUpView;
import com.brarefen.model.ElementAction;
import com.brarefen.model.FeedElement;
import com.brarefen.model.FeedItem;
import com.brarefen.model.FeedResponse;
import com.brarefen.model.Result;
import com.brarefen.model.listeners.FeedListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles clicks on its own buttons, receives element taps from the blow-up view as
 * BlowUpListener, and is registered on the shown feed item as FeedListener in showFeed.
 */
public class ACTImageBlowUp extends AppCompatActivity implements View.OnClickListener,
		BlowUpListener, FeedListener {
	/**
	 * Intent key for the feed id looked up in appController.feedsResult; when it is missing or
	 * empty, onCreate reads a token from the web-link bundle instead.
	 */
	public static String feedIdExtra = "TAG_FEEDID";
	public static String userFeedExtra = "USER_FEED";
	/**
	 * Taken from the feed in showFeed or in the web-link callback; elements are requested with it,
	 * and loading only starts when it is non-empty.
	 */
	String feedToken;
	AppController appController;
	/**
	 * Built in onCreate; it writes currentFeed into the saved state and reads it back.
	 */
	private Gson gson;
	FeedItem currentFeed;
	private FrameLayout parentLayout;
	private BlowUpPresenter blowUpPresenter;
	private FeedResponse feedResponse;
	private ImageView feedIconView, blowUpImageView, playVideoView;
	private TextView brandNameView, titleView, descView, createdByView,
			titleLabelView, likeCountTextView, commentCountView,
			likeCountView;
	private ImageButton closeButton, deleteButton, flagButton;
	/**
	 * Serves both as the log tag for active-time messages and as the screen value sent with the
	 * screen-viewed event in onStop.
	 */
	public static String blowUpEventProp = "evtprop_value_blowup";
	private final String logTag = "ACTImageBlowUp";
	private RelativeLayout likeLayout, commentLayout, shareLayout;
	ProgressDialog loadingDialog;
	private ProgressDialog deleteDialog;
	/**
	 * Decoded from the cached local file in showFeed and recycled in onDestroy.
	 */
	private Bitmap blowUpBitmap = null;
	/**
	 * Static, so it outlives the instance; onClick rewrites it on every click.
	 */
	public static String currentFeedId;
	/**
	 * Display size captured at the end of onCreate. After a rotation the presenter is given
	 * heightPx, which is then the new width: a 1080x1920 portrait start passes 1920 in landscape.
	 */
	private int widthPx, heightPx;
	/**
	 * Orientation at creation, compared in onResume and onConfigurationChanged to choose widthPx
	 * or heightPx.
	 */
	private int orientation;
	private FrameLayout fragmentContainer;
	private VideoAugmentFragment videoFragment;
	private ImageAugmentFragment imageFragment;
	private BlowUpView blowUpView;
	private Analytics analytics;
	/**
	 * Both values are in milliseconds. activeTimeTotal gains each onPause delta and the player
	 * time from onActivityResult, and onStop reports it and sets it back to zero.
	 */
	private long resumeTime = 0;
	private long activeTimeTotal = 0;
	/**
	 * Keys written in onSaveInstanceState and read back in onCreate.
	 */
	public final String feedDataKey = "TAG_FEED_DATA";
	public final String mediaShowingKey = "TAG_MEDIA_SHOWING";
	public final String imageMediaValue = "TAG_MEDIA_SHOWING_IMAGE";
	public final String videoMediaValue = "TAG_MEDIA_SHOWING_VIDEO";
	public final String videoPositionKey = "TAG_VIDEO_POSITION";
	/**
	 * True while an augment fragment is shown; back and close then collapse the augment instead of
	 * finishing.
	 */
	private boolean augmentShowing = false;
	/**
	 * These two flags are saved, so a recreated activity reopens the same augment; the image flag
	 * is checked first, so at most one is restored.
	 */
	private boolean imageAugmentShowing = false;
	private boolean videoAugmentShowing = false;
	/**
	 * Restored from the saved state and passed to the video fragment, both on restore and on play
	 * taps.
	 */
	private int videoPosition = 0;

	private ExtraKeys extraKeys;

	/**
	 * Computed in onCreate from the screen width; sizes the icon view, the brand initial and the
	 * downloaded icon.
	 */
	private int iconSize = 0;

	/**
	 * Crops the source to an oval covering the target by drawing the oval as a mask and then the
	 * source with SRC_IN, leaving the outside transparent; a null source gives null. Source and
	 * destination rects are the same, so nothing is scaled, and the only caller scales the icon to
	 * an iconSize square first so both sizes match.
	 */
	public static Bitmap createCircleBitmap(Bitmap source, int width, int height) {
		Bitmap currentBitmap = null;

		if (source != null) {

			currentBitmap = Bitmap.createBitmap(height, width,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(currentBitmap);
			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, height, width);
			final RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			// Fully transparent start, so the pixels outside the oval stay transparent in the
			// result.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawOval(rectF, paint);

			// SRC_IN keeps source pixels only where the destination, the oval just drawn, has
			// alpha.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(source, rect, rect, paint);

		}

		return currentBitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		appController = AppController.getInstance(getBaseContext());
		extraKeys = new ExtraKeys();
		// shouldSkipClass returns false, so only fields named dataSetObserversList are dropped, in
		// any class, when the feed is stored in and read from the saved state.
		this.gson = new GsonBuilder()
				.setExclusionStrategies(
						new ExclusionStrategy[] { new ExclusionStrategy() {
							@Override
							public boolean shouldSkipField(FieldAttributes f) {
								return "dataSetObserversList"
										.equals(f.getName());
							}

							@Override
							public boolean shouldSkipClass(Class<?> c) {
								return false;
							}
						} }).create();
		Log.d(logTag, "" + (savedInstanceState == null));
		// Saved state is read before super.onCreate and before the layout is set. Each read has
		// its own try, so a missing or malformed value leaves that field at its default and
		// currentFeed may stay null.
		if (savedInstanceState != null) {
			try {
				currentFeed = gson.fromJson(
						savedInstanceState.getString(feedDataKey),
						FeedItem.class);
			} catch (Exception ex) {
			}
			try {
				// Both flags compare the same key, so at most one of them can be true.
				imageAugmentShowing = imageMediaValue.equals(savedInstanceState
						.getString(mediaShowingKey));
			} catch (Exception ex) {
			}
			try {
				videoAugmentShowing = videoMediaValue.equals(savedInstanceState
						.getString(mediaShowingKey));
				// Bundle.getInt returns 0 when the key is absent, so the video restarts from the
				// beginning unless a position was saved.
				videoPosition = savedInstanceState.getInt(videoPositionKey);
			} catch (Exception ex) {
			}
		}
		Log.d(logTag, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_imageblowup);

		parentLayout = (FrameLayout) findViewById(R.id.uiFLParent);
		analytics = AppController.getInstance(getBaseContext()).analytics;
		blowUpImageView = (ImageView) findViewById(R.id.uiIVBlowUp);
		titleView = (TextView) findViewById(R.id.uiTVFeedTitle);
		descView = (TextView) findViewById(R.id.uiTVFeedDesc);
		createdByView = (TextView) findViewById(R.id.uiTVFeedCreatedBy);
		titleLabelView = (TextView) findViewById(R.id.uiTVFeedTitle);
		likeCountTextView = (TextView) findViewById(R.id.uiTVFeedLikeCount);
		commentCountView = (TextView) findViewById(R.id.uiTVFeedCommentCount);
		closeButton = (ImageButton) findViewById(R.id.close);
		deleteButton = (ImageButton) findViewById(R.id.uiIBDeleteFeed);

		likeLayout = (RelativeLayout) findViewById(R.id.uiRLFeedLike);
		likeCountView = (TextView) findViewById(R.id.uiTVFeedLikeCount);
		commentLayout = (RelativeLayout) findViewById(R.id.uiRLFeedComment);
		playVideoView = (ImageView) findViewById(R.id.uiIVFeedPlayVideo);
		shareLayout = (RelativeLayout) findViewById(R.id.uiRLFeedShare);

		flagButton = (ImageButton) findViewById(R.id.uiIBFeedFlag);
		flagButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		deleteDialog = new ProgressDialog(this);

		feedIconView = (ImageView) findViewById(R.id.uiIVFeedIcon);
		brandNameView = (TextView) findViewById(R.id.uiTVBrandName);
		deleteDialog.setMessage("Deleting... Please Wait");

		// With the factor at 1.0 the icon is the screen width divided by 7 when the isPhone
		// dimension equals 1, else by 10: a 1080-pixel width gives 154 or 108.
		float scaleQualifier = 1.0f;
		float isPhoneDimen = getBaseContext().getResources().getDimension(
				R.dimen.isPhone);
		boolean isPhoneGreaterConf = isPhoneDimen == 1.0f;

		iconSize =
				(int) ((AppController.getInstance(getBaseContext()).screenWidth * scaleQualifier) / (isPhoneGreaterConf ? 7.0f : 10.0f));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedIconView
				.getLayoutParams();
		params.width = iconSize;
		params.height = iconSize;
		feedIconView.setLayoutParams(params);

		// Cancelling the delete progress dialog closes the whole screen.
		deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();

			}
		});
		fragmentContainer = (FrameLayout) findViewById(R.id.uiFLFragmentContainer);
		// The view is given display height first and width second, and its root is added on top of
		// the layout.
		blowUpView =
				new BlowUpView(this, getWindowManager().getDefaultDisplay()
						.getHeight(),
						getWindowManager().getDefaultDisplay().getWidth());
		// Add the content to blowup activity
		((FrameLayout) findViewById(R.id.uiFLParent)).addView(blowUpView.rootView);
		blowUpPresenter = new BlowUpPresenter(blowUpView, this);
		blowUpView.rootView.bringToFront();
		// The element panel stays hidden until loadFeedElements receives elements with at least
		// one non-empty group.
		blowUpPresenter.hideGroups();
		closeButton.setOnClickListener(this);
		// Cached-list path: the first feed whose id equals the extra becomes currentFeed. Any
		// failure, such as a missing result or data of another type, is swallowed and leaves
		// currentFeed null, so nothing is shown.
		String feedId = getIntent().getStringExtra(feedIdExtra);
		if (feedId != null && feedId.length() != 0) {
			boolean userFeedRequest =
					getIntent().getBooleanExtra(userFeedExtra, false);
			Result feedsResult = appController.feedsResult;

			try {
				List<FeedItem> feeds = (List<FeedItem>) feedsResult.getData();
				for (FeedItem item : feeds) {
					if (item.getId().equals(feedId)) {
						currentFeed = item;
						break;
					}
				}
			} catch (Exception e) {
			}
			if (currentFeed != null) {

				showFeed(currentFeed);

			}
		} else {
			// Web-link path: the bundle carries the feed token. fromWebLink makes showFeed load
			// the brand icon URL unchanged.
			Intent intent = getIntent();
			Bundle webLinkBundle =
					intent.getBundleExtra("BUNDLE_EXTRA_web_link");
			String token =
					webLinkBundle
							.getString("BUNDLE_EXTRA_string_feed_token");
			fromWebLink = true;

			// An empty or missing token ends the activity at once.
			if (token != null && token.length() != 0) {
				loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
				try {
					loadingDialog.getWindow().setBackgroundDrawableResource(
							R.color.transparent);
				} catch (Exception e) {
				}
				loadingDialog.setInverseBackgroundForced(true);
				loadingDialog.setMessage("Loading.. Please wait...");
				loadingDialog.show();

				// The fetch runs on a new thread; the response is applied through runOnUiThread
				// because it touches the dialog and views.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ApiCall apiCall =
								ApiClient.createApiCall(
										System.getProperty("ar.feed.url", "https://api.arfeed.example"),
										appController.apiPath,
										null,
										new ApiCallback() {
											@Override
											public void onResponse(
													int respCode,
													final Result result,
													String respBody) {
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														
														// On success the fetched feed replaces currentFeed
														// and its token starts element loading; on failure a
														// toast is shown and the activity finishes.
														loadingDialog.dismiss();
														if (result.isSuccess()) {
															currentFeed =
																	(FeedItem) result
																			.getData();
															feedToken =
																	currentFeed
																			.getToken();
															if (feedToken != null
																	&& feedToken
																			.length() != 0)
																loadFeedElements();
															showFeed(currentFeed);
														} else {
															Toast.makeText(
																	ACTImageBlowUp.this,
																	"Feed not found",
																	Toast.LENGTH_SHORT).show();
															finish();
														}
													}
												});
											}
										});

						if (apiCall != null)
							apiCall.fetchFeedByToken(token);
					}
				}).start();
			} else {
				finish();
			}
		}
		// Reopens an augment restored from saved state, using the restored currentFeed: the image
		// gets the size-suffixed URL, the video the plain media URL at the saved position.
		if (imageAugmentShowing) {
                showImageAugment(new MediaUrlBuilder(appController.session.getBaseUrl(), 
                		getBlowUpImageUrl(currentFeed.getMedia().getMediaUrl(),  currentFeed.getMedia().getMediaKind()), this.getBaseContext()).build());
		}
		else if (videoAugmentShowing) {
			showVideoAugment(new MediaUrlBuilder(appController.session.getBaseUrl(), 
            		currentFeed.getMedia().getMediaUrl(), this.getBaseContext()).build(),
                    videoPosition);
		}
		// On the cached-list path showFeed has already set feedToken, so elements load here; on
		// the web-link path the token arrives later in the callback, which loads them itself.
		if (feedToken != null && feedToken.length() != 0)
			loadFeedElements();
		// Baseline orientation and pixel size for later layout updates.
		orientation =
				this.getResources().getConfiguration().orientation;
		widthPx = this.getResources().getDisplayMetrics().widthPixels;
		heightPx = this.getResources().getDisplayMetrics().heightPixels;

	}
	
	 /**
	  * Inserts a size code chosen by mediaKind (1 to _L, 2 to _M, 3 to _H, 4 to _XH, any other
	  * kind adds nothing) in front of each dot of the last path segment, or appends it when there
	  * is no dot. A URL ending in photo.jpg with kind 2 becomes photo_M.jpg; one ending in photo
	  * with kind 4 becomes photo_XH.
	  */
	 private String getBlowUpImageUrl(String mediaUrl, int mediaKind) {
	        String sizeCode = "";
	        switch (mediaKind) {
	            case 1:
	                sizeCode = "_L";
	                break;
	            case 2:
	                sizeCode = "_M";
	                break;
	            case 3:
	                sizeCode = "_H";
	                break;
	            case 4:
	                sizeCode = "_XH";
	                break;
	            default:
	            	sizeCode = "";
	                break;
	        }
	        // String.split drops trailing empty strings, so a URL ending in a slash yields the
	        // segment before that slash.
	        String fileName = mediaUrl.split("/")[mediaUrl.split("/").length - 1];

	        if(fileName.contains("."))
	            mediaUrl = mediaUrl.replace(fileName, fileName.replace(".", "" + sizeCode + "." ));
	        else
	        	mediaUrl = mediaUrl + sizeCode;
	        Log.d("getBlowUpImageUrl()",mediaUrl);


	        return mediaUrl;
	    }


	// Splits the elements into three groups by their action type.
	public static List<List<FeedElement>> groupElementsByType(List<FeedElement> elements) {
	    // Null input gives null, not empty groups.
	    if (elements == null) {
	        return null;
	    }

	    // One-based position in the input list. Every element consumes a number, but one whose
	    // type has no case gets no index and joins no group; onElementClicked later matches taps
	    // against these numbers.
	    int index = 1;
	    // The outer list holds group1, group2, group3 in that order: types 1, 9 to 15 and 18
	    // first; types 5, 7, 8 and 17 second; types 2, 3, 4, 6, 16 and 19 third.
	    List<List<FeedElement>> group = new ArrayList<List<FeedElement>>();

	    List<FeedElement> group3 = new ArrayList<FeedElement>();
	    List<FeedElement> group2 = new ArrayList<FeedElement>();
	    List<FeedElement> group1 = new ArrayList<FeedElement>();

	    group.add(group1);
	    group.add(group2);
	    group.add(group3);

	    for (FeedElement element : elements) {
	        // A non-numeric type string throws NumberFormatException out of this method.
	        int actionType = Integer.parseInt(element.getAction().getType());

	        switch (actionType) {

	            case 1:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 2:

	                element.setIndex(index);
	                group3.add(element);
	                break;

	            case 3:

	                element.setIndex(index);
	                group3.add(element);
	                break;

	            case 4:

	                element.setIndex(index);
	                group3.add(element);
	                break;

	            case 5:

	                element.setIndex(index);
	                group2.add(element);
	                break;

	            case 6:

	                element.setIndex(index);
	                group3.add(element);
	                break;

	            case 7:

	                element.setIndex(index);
	                group2.add(element);
	                break;

	            case 8:

	                element.setIndex(index);
	                group2.add(element);
	                break;

	            case 9:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 10:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 11:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 12:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 13:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 14:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 15:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 16:

	                element.setIndex(index);
	                group3.add(element);
	                break;

	            case 17:

	                element.setIndex(index);
	                group2.add(element);
	                break;

	            case 18:

	                element.setIndex(index);
	                group1.add(element);
	                break;

	            case 19:

	                element.setIndex(index);
	                group3.add(element);
	                break;

	        }
	        index++;
	    }

	    return group;
	}

	/**
	 * Needs currentFeed to be set; only title and brand name are filled here.
	 */
	private void updateFeedHeader() {
		
		titleView.setText(currentFeed.getTitle());
		createdByView.setText(currentFeed.getBrandName());
	}

	/**
	 * Centers the text of a long toast when its message view can be found.
	 */
	private static void showToast(Context context, String text) {
		Toast t = Toast.makeText(context, text, Toast.LENGTH_LONG);
		TextView v = (TextView) t.getView().findViewById(android.R.id.message);
		if (v != null) {
			v.setGravity(Gravity.CENTER);
		}
		t.show();
	}

	/**
	 * Shows the cached local file at once, or the loading dialog if there is none, then always
	 * downloads the size-suffixed remote image, which replaces the picture once it decodes. It
	 * also registers this activity on the feed, fills the header, sets the brand's uppercase
	 * initial as a placeholder and starts the icon download.
	 */
	private void showFeed(FeedItem feedItem) {
		feedToken = feedItem.getToken();
		String imageUrl = feedItem.getCachedMedia().getLocalPath();
		if (imageUrl == null || imageUrl.length() == 0) {
			// loadingDialog exists only on the web-link path, so on the cached-list path nothing
			// is shown while waiting.
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} else {
			try {
				blowUpBitmap = BitmapFactory.decodeFile(imageUrl);
				// Only media kinds 3 and 4 are scaled to the screen width and shown: aspect ratio
				// 1.5 at width 1080 gives height 1620. For other kinds the local bitmap is decoded
				// and kept but not displayed.
				if(feedItem.getCachedMedia().getMediaKind() == 4 || feedItem.getCachedMedia().getMediaKind() ==  3) {
					float aspectRatio = feedItem.getCachedMedia().getAspectRatio();
					int width = this.getResources().getDisplayMetrics().widthPixels;
					int height = (int)( aspectRatio*width);
					blowUpBitmap = Bitmap.createScaledBitmap(blowUpBitmap, width, height, false);
					blowUpImageView.setImageBitmap(blowUpBitmap);
				}
				
			} catch (Exception e) {
			}
		}
		String url = new MediaUrlBuilder(appController.session.getBaseUrl(),
				getBlowUpImageUrl(feedItem.getCachedMedia().getMediaUrl(),  feedItem.getCachedMedia().getMediaKind()), this.getBaseContext()).build();
		BlowUpImageLoadTask loadTask = new BlowUpImageLoadTask(blowUpImageView,
				url);
		loadTask.execute();
		feedItem.addListener(this);

		updateFeedHeader();
		playVideoView.setOnClickListener(this);
		String imageSrc = feedItem.getProfileUrl();
		String brandName = feedItem.getBrandName();
		if (brandName != null && brandName.length() > 0) {
			// Only the first letter, upper-cased, is shown; the circular icon hides it if it
			// loads.
			brandName = new String(brandName.toUpperCase().charAt(0) + "");
			Log.d(logTag, "Brand Profile pic url : " + imageSrc);
			brandNameView.setText(brandName);
			brandNameView.setMinHeight(iconSize);
			brandNameView.setMinWidth(iconSize);
		}

		// Without a profile URL the letter placeholder stays.
		if (imageSrc == null || imageSrc.length() == 0)
			return;
		// Web-link feeds use the profile URL as given; otherwise it gets the kind-1 suffix and
		// goes through MediaUrlBuilder without the session base URL.
		if (fromWebLink) {
			FeedIconLoadTask iconLoadTask = new FeedIconLoadTask(feedIconView, imageSrc);
			// The thread-pool executor lets the icon download run alongside the picture task,
			// which was started with execute().
			iconLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			imageSrc = this.getBlowUpImageUrl(imageSrc, 1);
			imageSrc =
					new MediaUrlBuilder(imageSrc, this.getBaseContext()).build();
			Log.d(logTag, "AUGMENT URL : " + imageSrc);
			FeedIconLoadTask iconLoadTask = new FeedIconLoadTask(feedIconView, imageSrc);
			iconLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

	}

	/**
	 * Downloads and decodes the image on a background thread through a Firebase Performance
	 * instrumented connection. If that fails the bitmap stays null and neither the view nor the
	 * dialog changes.
	 */
	private class BlowUpImageLoadTask extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		ImageView imageView;
		String url;

		BlowUpImageLoadTask(ImageView imageView, String url) {
			this.imageView = imageView;
			this.url = url;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				InputStream in =
						((URLConnection) FirebasePerfUrlConnection
								.instrument(new URL(url).openConnection()))
								.getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.d("ACTImageBlowUP", e.toString());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The loading dialog is dismissed only when a bitmap decoded, so it stays up after a
			// failed download.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
			}

		}

	}

	/**
	 * Same download as the picture task, but the result is turned into a circular brand icon.
	 */
	private class FeedIconLoadTask extends AsyncTask<Void, Void, Void> {

		Bitmap bitmap;
		ImageView imageView;
		String url;

		FeedIconLoadTask(ImageView imageView, String url) {
			this.imageView = imageView;
			this.url = url;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				InputStream in =
						((URLConnection) FirebasePerfUrlConnection
								.instrument(new URL(url).openConnection()))
								.getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				Log.d("ACTImageBlowUP", e.toString());
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
            // Scales to an iconSize square, crops to a circle, clears the view's background and
            // hides the letter placeholder.
            if(bitmap != null) {
                bitmap = Bitmap.createScaledBitmap(bitmap, ACTImageBlowUp.this.iconSize, ACTImageBlowUp.this.iconSize, false);
                bitmap = createCircleBitmap(bitmap, ACTImageBlowUp.this.iconSize, ACTImageBlowUp.this.iconSize);
                imageView.setBackgroundResource(0);
                findViewById(R.id.uiTVBrandName).setVisibility(View.GONE);
                imageView.setImageBitmap(bitmap);
            }
		}
	}

	/**
	 * Can run several times per screen: from onCreate, from the web-link callback, and once after
	 * the first location fix. Each call starts its own thread and request, and the last response
	 * to arrive sets feedResponse and the sections.
	 */
	final void loadFeedElements() {

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				ApiCall apiCall =
						ApiClient.createApiCall(System.getProperty("ar.feed.url", "https://api.arfeed.example"),
								appController.apiPath, null,
								new ApiCallback() {

									@Override
									public void onResponse(int responseCode,
											final Result result,
											String responseBody) {
										// Also sets the feed's header element from the response.
										if (result.isSuccess()) {
											feedResponse =
													((FeedResponse) result
															.getData());
											ArrayList<FeedElement> feedElements =
													(ArrayList<FeedElement>) feedResponse.getElements();
											List<FeedElement> headerElements =
													new ArrayList<FeedElement>();
											if (currentFeed != null) {
												currentFeed
														.setElement(feedResponse
																.getHeaderElement());
											}

											// An empty or missing element list leaves the panel as
											// it was, hidden on first load.
											if (feedElements != null
													&& feedElements.size() != 0) {
												feedResponse
														.setElements(feedElements);
												feedResponse
														.setGroupedElements(groupElementsByType(feedResponse
																.getElements()));
												// The presenter is updated on the UI thread; the
												// root view appears only when at least one of the
												// three sections has elements, otherwise the groups
												// are hidden.
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														if (feedResponse.getElements().size() != 0) {
															blowUpPresenter.setSections(feedResponse.getGroupedElements());
															if (blowUpPresenter.view != null &&
																	blowUpPresenter.view.rootView != null
																	&& blowUpPresenter.sections != null
																	&& blowUpPresenter.sections.size() != 0
																	&& (blowUpPresenter.sections.get(0).size() != 0 ||
																	blowUpPresenter.sections.get(1).size() != 0 ||
																	blowUpPresenter.sections.get(2).size() != 0)) {
																blowUpPresenter.view.rootView.setVisibility(View.VISIBLE);
															} else {
																blowUpPresenter.hideGroups();
															}
														}
													}
												});

											}
										} else {
											Log.e(logTag,
													"Error while getting elements data : "
															+ result.getError());
										}
									}

								});
				Log.d("LOCATIONRENDERING", "calling api "
						+ appController.longitude + " // "
						+ appController.longitude);
				// Latitude and longitude are the strings the location listener stored, or whatever
				// the app controller held before.
				if (apiCall != null)
					apiCall.fetchElements(
							feedToken,
							appController != null ? appController.latitude
									: null,
									appController != null ? appController.longitude
											: null);
			}
		});
		thread.start();
	}

	/**
	 * index is the number groupElementsByType gave the element. All sections are searched for it,
	 * an analytics event is logged, and the action type picks the handler; a matched element
	 * without an action does nothing.
	 */
	@Override
	public void onElementClicked(int index) {
		Log.d(logTag, "element " + index + "clicked");
		Analytics analyticsManager = appController.analytics;

		if (blowUpPresenter == null) {
			return;
		}
		// Sections come from the last elements response set on the presenter.
		for (List<FeedElement> list : blowUpPresenter.sections) {
			for (FeedElement feedElement : list) {
				if (index == feedElement.getIndex()) {
					ElementAction action = feedElement.getAction();
					if (action == null) {
						return;
					}
					if (analyticsManager != null) {
						String elementId = feedElement.getElementId();
						String campaignId = feedResponse.getCampaignId();
						String campaignName = feedResponse.getCampaignName();
						String ctaTypeId = feedElement.getAction().getType();
						String ctaTypeName =
								feedResponse.getCtaTypeName(feedElement.getAction().getType());
						String ctaData = feedElement.getAction().getValue();
						HashMap<String, String> oData = new HashMap<String, String>();
						oData.put("evtprop_element_id", elementId);
						oData.put("evtprop_campaign_id", campaignId);
						oData.put("evtprop_campaign_name", campaignName);
						oData.put("evtprop_ctatype_id", ctaTypeId);
						oData.put("evtprop_ctatype_name", ctaTypeName);
						oData.put("evtprop_cta_data", ctaData);
						analyticsManager.trackEvent(
								"evt_blowup_element_cta", oData);
						Log.d("UTILAnalyticsManager",
								"onCampaignElementTouched event called");
					}
					if (action != null) {

						// Types 1, 9 to 15, 17 and 18 open the value as a URL, 2 calls, 3 opens
						// maps, 4 and 6 send messages, 5 shares, 7 and 8 post to social apps, 16
						// emails, 19 opens a contact card; other types do nothing.
						switch (Integer.parseInt(action.getType())) {

							case 1:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:
							case 15:
							case 18:

								redirectToURL(action.getValue());
								break;

							case 2:

								makeCall(action.getValue());
								break;

							case 3:

								openMaps(action.getValue());
								break;

							case 4:

								sendWhatsapp(action.getValue(), action.getExtra());
								break;

							case 5:

								shareData(action.getValue());
								break;

							case 6:

								sendSMS(action.getValue(), action.getExtra());
								break;

							case 7:

								tweet(action.getValue());
								break;

							case 8:

								postOnFB(action.getValue());
								break;

							case 16:

								sendEmail(action.getValue(),
										action.getExtra());
								break;

							case 17:

								redirectToURL(action.getValue());
								break;

							case 19:
								String vCard = action.getValue();
								Log.d("VCARD_DATA", "" + vCard);
								if(vCard != null && vCard.length() != 0) { 

									// Literal backslash-n sequences in the value become real
									// newlines before the card is written.
									String vCardString = vCard.replace("\\n", "\n");

									// The card file lives in the app's external files directory
									// and is replaced on each tap.
									File file =
										new File(getExternalFilesDir(null),
												"New Contact.vcf");
									if (file.exists()) {
										file.delete();
										try {file.createNewFile();} catch (IOException e) {e.printStackTrace();} }
									try {
										FileWriter fw = new FileWriter(file);
										fw.write(vCardString);
										fw.close();
										Intent vCardIntent = new Intent();
										vCardIntent
									.setAction(android.content.Intent.ACTION_VIEW);
								vCardIntent.setDataAndType(Uri.fromFile(file),
										"text/x-vcard");
								startActivity(vCardIntent);
									} catch (IOException e) {e.printStackTrace();} }
								break;
								}
							}
						}
					}
				}
	}

	/**
	 * The value holds the recipient before the first semicolon and the subject after it:
	 * "X;Hi;there" mails X with subject "Hi;there". With no semicolon the subject is empty;
	 * bodyText becomes the body.
	 */
	private void sendEmail(String emails, String bodyText) {

		String[] email = emails.split(";");
		String subject = email.length > 1 ? emails.substring(email[0].length() + 1) : "";

		try {

			Intent Email = new Intent(Intent.ACTION_SENDTO,
					Uri.fromParts("mailto", email[0], null));
			Email.putExtra(Intent.EXTRA_SUBJECT, subject);
			Email.putExtra(Intent.EXTRA_TEXT, bodyText);

			startActivity(Intent.createChooser(Email, "Send email..."));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in sendEmail():" + e.toString());
		}

	}

	/**
	 * If the named package is not installed, a web share link with the path appended is opened
	 * instead; otherwise a plain-text send is aimed at that package.
	 */
	private void postOnFB(String sourcePath) {

		try {

			Intent fbIntent = new Intent(Intent.ACTION_SEND);
			PackageManager pm = this.getPackageManager();
			boolean installed = false;
			try {
				pm.getPackageInfo("com.facebook.katana",
						PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
			if (!installed) {
				redirectToURL("https://www.facebook.com/sharer/sharer.php?u="
						+ sourcePath);
				return;
			}
			fbIntent.setType("text/plain");
			fbIntent.putExtra(Intent.EXTRA_TEXT, sourcePath);
			fbIntent.setPackage("com.facebook.katana");
			startActivity(fbIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in postOnFB():" + e.toString());
		}

	}

	/**
	 * Same install check and web fallback, with the message appended to a web tweet link.
	 */
	private void tweet(String msg) {

		try {

			Intent tweetIntent = new Intent(Intent.ACTION_SEND);
			PackageManager pm = this.getPackageManager();
			boolean installed = false;
			try {
				pm.getPackageInfo("com.twitter.android",
						PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
			if (!installed) {
				redirectToURL("https://twitter.com/intent/tweet?text=" + msg);
				return;
			}
			tweetIntent.setType("text/plain");
			tweetIntent.setPackage("com.twitter.android");
			tweetIntent.putExtra(Intent.EXTRA_TEXT, msg);
			startActivity(tweetIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in tweet():" + e.toString());
		}

	}

	/**
	 * Lets the user pick any app that accepts plain text.
	 */
	private void shareData(String msg) {

		try {

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "sharing data"));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in shareData():" + e.toString());
		}

	}

	/**
	 * The value is used both as the geo coordinates and as the query: "12.9,77.6" gives
	 * geo:12.9,77.6?q=12.9,77.6. With the maps package missing, startActivity throws and the error
	 * is only logged.
	 */
	private void openMaps(String location) {

		try {

			Uri gmmIntentUri = Uri.parse("geo:" + location + "?q=" + location);
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
			mapIntent.setPackage("com.google.android.apps.maps");
			startActivity(mapIntent);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in openMaps():" + e.toString());
		}

	}

	/**
	 * Opens the value with any app that views the URI; parse or launch failures are only logged.
	 */
	private void redirectToURL(String url) {

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in redirectToURL():" + e.toString());
		}

	}

	/**
	 * Without CALL_PHONE the number is stored and permission requested with code 2, matching the
	 * call action type; onRequestPermissionsResult calls this again when granted.
	 */
	private void makeCall(String number) {

		try {

			if (ActivityCompat.checkSelfPermission(this,
					android.Manifest.permission.CALL_PHONE)
					!= PackageManager.PERMISSION_GRANTED) {
				pendingArg1 = number;
				requestPermissions(
						new String[] { android.Manifest.permission.CALL_PHONE },
						2);
				return;
			}

			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + number));
			this.startActivity(callIntent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in makeCall():" + e.toString());
		}

	}

	/**
	 * Without SEND_SMS the arguments are stored and permission requested with code 6. The composer
	 * is started for result with 6, but onActivityResult only acts on code 1.
	 */
	private void sendSMS(String recipientNumber, String msg) {

		try {

			if (ActivityCompat.checkSelfPermission(this,
					android.Manifest.permission.SEND_SMS)
					!= PackageManager.PERMISSION_GRANTED) {
				pendingArg1 = recipientNumber;
				pendingArg2 = msg;
				requestPermissions(
						new String[] { android.Manifest.permission.SEND_SMS },
						6);
				return;
			}

			Intent smsIntent =
					new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + recipientNumber));
			smsIntent.putExtra("sms_body", msg);
			smsIntent.putExtra("exit_on_sent", true);
			this.startActivityForResult(smsIntent,
					6);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in sendSMS():" + e.toString());
		}

	}

	/**
	 * Checks that the package is installed before asking for SEND_SMS with code 4; the message is
	 * put in both the text and sms_body extras.
	 */
	private void sendWhatsapp(String recipientNumber, String msg) {

		try {
			PackageManager pm = this.getPackageManager();
			boolean installed = false;
			try {
				pm.getPackageInfo("com.whatsapp",
						PackageManager.GET_ACTIVITIES);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
			if (!installed) {
				Toast.makeText(
						this,
						this.getResources()
								.getString(R.string.app_not_found_whatsapp),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (ActivityCompat.checkSelfPermission(this,
					android.Manifest.permission.SEND_SMS)
					!= PackageManager.PERMISSION_GRANTED) {
				pendingArg1 = recipientNumber;
				pendingArg2 = msg;
				requestPermissions(
						new String[] { android.Manifest.permission.SEND_SMS },
						4);
				return;
			}
			Uri smsUri = Uri.parse("sms:" + recipientNumber);
			Intent i = new Intent(Intent.ACTION_SENDTO, smsUri);
			i.setPackage("com.whatsapp");
			i.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			i.putExtra("sms_body", msg);

			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(logTag, "in sendWhatsapp():" + e.toString());
		}

	}

	/**
	 * One slot for the arguments of the action waiting for permission; a later request overwrites
	 * it, so only the last one is retried.
	 */
	private String pendingArg1;
	private String pendingArg2;

	/**
	 * Codes 2, 4 and 6 match the requests from makeCall, sendWhatsapp and sendSMS. A grant retries
	 * that method with the stored arguments; a denial shows the denial message with APPNAME
	 * replaced by the app's label.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		switch (requestCode) {

			case 2: {

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					makeCall(pendingArg1);

				} else {

					try {
						String message =
								getResources().getString(com.brarefen.ar.R.string.permision_denied_call);
						String appName =
								getApplicationInfo().loadLabel(getPackageManager()).toString();
						message = message.replace("APPNAME", appName);
						showToast(ACTImageBlowUp.this, message);
					} catch (Exception e) { }

				}
				break;
			}

			case 4: {

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					sendWhatsapp(pendingArg1, pendingArg2);

				} else {
					try {
						String message =
								getResources().getString(com.brarefen.ar.R.string.permision_denied_sms);
						String appName =
								getApplicationInfo().loadLabel(getPackageManager()).toString();

						message = message.replace("APPNAME", appName);
						showToast(ACTImageBlowUp.this, message);
					} catch (Exception e) {}
				}
				break;
			}

			case 6: {

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					sendSMS(pendingArg1, pendingArg2);

				} else {

					try {
						String message =
								getResources().getString(
										com.brarefen.ar.R.string.permision_denied_sms);
						String appName =
								getApplicationInfo().loadLabel(getPackageManager()).toString();

						message = message.replace("APPNAME", appName);
						showToast(ACTImageBlowUp.this, message);
					} catch (Exception e) {}
				}
				break;
			}
		}

	}

	/**
	 * Request code 1 with RESULT_OK adds the player's active time, sent as a millisecond string,
	 * to activeTimeTotal.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				long playerActiveTime =
						Long.parseLong(data
								.getStringExtra("playerActiveTime"));
				activeTimeTotal += playerActiveTime;
				Log.v(blowUpEventProp,
						"onActivityResult> playerActiveTime"
								+ (float) playerActiveTime / 1000);
				Log.v(blowUpEventProp,
						"onActivityResult> " + (float) activeTimeTotal / 1000);

			}
		}

	}

	/**
	 * Listens for network-provider locations with no minimum time or distance, but only when GPS
	 * or network location is enabled and both location permissions are granted.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		boolean permissionGranted = ActivityCompat.checkSelfPermission(this,
				android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if (providerEnabled && permissionGranted) {
			if (ActivityCompat.checkSelfPermission(this,
					android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.checkSelfPermission(this,
						android.Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f,
					locationListener = new LocationListener() {

						@Override
						public void onStatusChanged(String provider, int status, Bundle extras) {}

						@Override
						public void onProviderEnabled(String provider) {}

						@Override
						public void onProviderDisabled(String provider) {}

						@Override
						public void onLocationChanged(Location location) {
							Log.d(logTag, "ARLocation : " + location);
							// Fixes with zero latitude or longitude are ignored.
							if (location != null && location.getLatitude() != 0
									&& location.getLongitude() != 0) {
								Log.d(logTag, "ARLocation : lati : " + location.getLatitude());
								Log.d(logTag, "ARLocation : long : " + location.getLongitude());
								Log.d("LOCATIONRENDERING", "location _ data_updated");
								appController =
										AppController.getInstance(getBaseContext());
								if (appController != null) {
									// Coordinates are stored as strings for loadFeedElements, and
									// the listener unregisters after the first fix it accepts.
									appController.latitude = "" + location.getLatitude();
									appController.longitude = "" + location.getLongitude();
									locationManager.removeUpdates(this);
									if (feedToken != null && feedToken.length() != 0) {
										try {
											// locationRequested is never reset, so location
											// triggers at most one extra element load per activity
											// instance.
											if (!locationRequested) {
												locationRequested = true;
												loadFeedElements();
											}
										} catch (Exception ex) { }
									}
								}
							}
						}
					});
			Log.d(logTag, "ARLocation : requested location updated.");
		}

	}

	/**
	 * Set only by the location listener.
	 */
	boolean locationRequested = false;

	LocationManager locationManager;

	LocationListener locationListener;

	/**
	 * Back first closes an augment; a second back leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (augmentShowing)
			closeAugments();
		else
			super.onBackPressed();

	}

	/**
	 * Set on the web-link path; showFeed then loads the brand icon URL without resizing or
	 * building it.
	 */
	boolean fromWebLink = false;

	@Override
	public void onClick(View v) {
		// The feed's id (null while it is not loaded) is published to the static currentFeedId on
		// every click.
		FeedItem feedItem = currentFeed;
		currentFeedId = currentFeed != null ? currentFeed.getId() : null;
		// Close collapses an open augment, otherwise it finishes the activity.
		if (v.getId() == R.id.close) {

			if (augmentShowing) {
				augmentShowing = false;
				closeAugments();
			}else {
				finish();
			}
		} else if (v.getId() == R.id.uiIVFeedPlayVideo) {
			// A play tap while an augment is shown is ignored, and nothing happens without the
			// permission PermissionUtils checks. Media type "video" opens the video augment at
			// videoPosition, and "image" opens the size-suffixed image.
			if(augmentShowing) {
				// do nothing
			}
			else {
					if (!PermissionUtils.isPermissionGranted(this)) {

					} else {
						if (feedItem.getMedia().getMediaType()
								.equals("video")) {

							Log.d("AUGMENT", "Showing Augment Video "
									+ feedItem.getMedia().getMediaName());
							showVideoAugment(new MediaUrlBuilder(appController.session.getBaseUrl(), 
						            feedItem.getMedia().getMediaUrl(), getBaseContext()).build(), videoPosition);

						} else if (feedItem.getMedia().getMediaType()
								.equals("image")) {
							
							showImageAugment(new MediaUrlBuilder(appController.session.getBaseUrl(),
					                getBlowUpImageUrl(feedItem.getMedia().getMediaUrl(), feedItem.getMedia().getMediaKind()), this.getBaseContext()).build());
							Log.d("AUGMENT", "Showing Augment Image "
									+ feedItem.getMedia().getMediaName());

						}
				}
			}

		}

	}

	/**
	 * Re-lays out the element panel with the starting width in the starting orientation, and with
	 * the starting height otherwise; layout errors are swallowed.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == this.orientation) {
			if (blowUpPresenter != null) {
				try{
					blowUpPresenter.updateLayout(this.widthPx);
				}catch(Exception ex){}
			}
		} else {
			if (blowUpPresenter != null) {
				try{
					blowUpPresenter.updateLayout(this.heightPx);
				} catch(Exception ex){}
			}
		}
	}

	@Override
	protected void onPause() {
		Log.d(logTag, "onPause()");
		super.onPause();
		// Adds the time since onResume to the running total.
		activeTimeTotal += System.currentTimeMillis() - resumeTime;
		Log.v(blowUpEventProp,
				"onPause> " + (float) activeTimeTotal / 1000);

	}

	
	/**
	 * Saves the feed as JSON and which augment is open. The video position comes from the
	 * fragment, or 0 without one. The hide methods clear the flags, so a closed augment is not
	 * reopened.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(logTag, "onSaveInstanceState(outState)");
		String json = gson.toJson(currentFeed);
		outState.putString(feedDataKey, json);
		 if (imageAugmentShowing) {
             outState.putString(mediaShowingKey, imageMediaValue);
         } else if (videoAugmentShowing) {
             outState.putString(mediaShowingKey, videoMediaValue);
             if (videoFragment != null) {
                 outState.putInt(videoPositionKey,
                         videoFragment.getCurrentPosition());
             } else {
                 outState.putInt(videoPositionKey, 0);
             }
         }
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onStop() {
		Log.d(logTag, "onStop()");
		super.onStop();
		// A listener still waiting for a fix goes; onStart registers a new one.
		if (locationListener != null)
			locationManager.removeUpdates(locationListener);
		// Sends the screen-viewed event with feed id, title and whole seconds of active time:
		// 12500 ms reports 12. Any failure, such as a null feed, skips the event, and the total is
		// reset either way.
		try {
			if (analytics != null) {
				Analytics analyticsManager = analytics;
				String screen = blowUpEventProp;
				String feedId = currentFeed.getId();
				String feedName = currentFeed.getTitle();
				long interactionTime = (long) (activeTimeTotal / 1000.0f);
				HashMap<String, String> oData = new HashMap<String, String>();
				oData.put("evtprop_screen", screen);
				oData.put("evtprop_feed_id", feedId);
				oData.put("eveprop_feed_name", feedName);
				oData.put("evtprop_interaction_time", String.valueOf(interactionTime));
				analyticsManager.trackEvent("evt_screen_viewed", oData);
			}
		} catch (Exception ex) {
		}
		activeTimeTotal = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(blowUpEventProp, "on destroy");
		// Each cleanup step has its own try, because the bitmap or the feed may never have been
		// set.
		try {
			blowUpBitmap.recycle();
		} catch (Exception ex) {
		}
		try {
			currentFeed.removeListener(this);
		} catch (Exception ex) {
		}
	}
	
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
    }

	/**
	 * Starts a timing interval for onPause, applies the slide animation and re-lays out the panel
	 * by comparing orientations, as onConfigurationChanged does.
	 */
	@Override
	protected void onResume() {
		Log.d(logTag, "onResume()");
		super.onResume();
		resumeTime = System.currentTimeMillis();
		Log.v(blowUpEventProp,
				"onResume> " + (float) activeTimeTotal / 1000);
		overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == this.orientation) {
			if (blowUpPresenter != null) {
				try{
					blowUpPresenter.updateLayout(this.widthPx);
				}catch(Exception ex){}
			}
		} else {
			if (blowUpPresenter != null) {
				try{
					blowUpPresenter.updateLayout(this.heightPx);
				} catch(Exception ex){}
				
			}
		}

	}

	/**
	 * Sets both flags, puts a new image fragment in the container and shows the container after a
	 * 300 ms delay. Closing or a playback error hides it again.
	 */
	private void showImageAugment(String url) {
		augmentShowing = true;
		imageAugmentShowing = true;
        if (fragmentContainer != null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
           
            imageFragment = ImageAugmentFragment.newInstance(url,
                    new AugmentListener() {

                        @Override
                        public void onAugmentClosed() {
                            hideImageAugment();
                        }

						@Override
						public void onAugmentStartedPlaying() {
							Log.d(logTag, "onAugmentStartedPlaying()");
						}

						@Override
						public void onAugmentBuffering() {
							Log.d(logTag, "onAugmentBuffering()");
						}

						@Override
						public void onAugmentPlayingError() {
							Log.d(logTag, "onAugmentPlayingError()");
							hideImageAugment();
						}

                    });
            transaction.replace(fragmentContainer.getId(),
                        imageFragment);
            transaction.commit();
            
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                fragmentContainer.setVisibility(View.VISIBLE);
                
            }
        }, 300);

    }

	/**
	 * Removes the fragment, hides the container and clears both flags; imageFragment keeps its
	 * reference, so closeAugments still calls this on later closes.
	 */
	private void hideImageAugment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.remove(imageFragment);
        transaction.commit();

        fragmentContainer.setVisibility(View.GONE);
        augmentShowing = false;
        imageAugmentShowing = false;

    }

	/**
	 * Like the image version, but the fragment starts at the given position and the container
	 * becomes visible immediately.
	 */
	private void showVideoAugment(String url, int position) {
		augmentShowing = true;
		videoAugmentShowing = true;
		 if (fragmentContainer != null) {
		        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		            videoFragment = VideoAugmentFragment.newInstance(url, position,
		                    new AugmentListener() {

		                        @Override
		                        public void onAugmentClosed() {
		                        	Log.d(logTag, "onAugmentClosed()");
		                            hideVideoAugment();
		                        }

		                        @Override
		                        public void onAugmentStartedPlaying() {
									Log.d(logTag, "onAugmentStartedPlaying()");
		                        }

		                        @Override
		                        public void onAugmentBuffering() {
									Log.d(logTag, "onAugmentBuffering()");
		                        }
		                        
		                        @Override
		                        public void onAugmentPlayingError() {
		                        	Log.d(logTag, "onAugmentPlayingError()");
		                            hideVideoAugment();
		                        }
		                    });
		            transaction.replace(fragmentContainer.getId(),
		                    videoFragment);
		            transaction.commit();
		            fragmentContainer.setVisibility(View.VISIBLE);
		        }
	}

	private void hideVideoAugment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.remove(videoFragment);
		transaction.commit();

		fragmentContainer.setVisibility(View.GONE);
		augmentShowing = false;
		videoAugmentShowing = false;
	}

	/**
	 * Hides whichever augment fragments have been created and clears the shared flag.
	 */
	private void closeAugments() {
		if (imageFragment != null)
			hideImageAugment();
		if (videoFragment != null)
			hideVideoAugment();
		augmentShowing = false;

	}

	/**
	 * Callbacks from the augment fragments: closed and playback-error hide the augment, while
	 * started-playing and buffering only log.
	 */
	public interface AugmentListener {
		void onAugmentClosed();

		void onAugmentStartedPlaying();

		void onAugmentBuffering();

		void onAugmentPlayingError();
	}

}
