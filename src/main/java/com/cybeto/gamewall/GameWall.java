/*
 * Full-screen game wall overlay laid on top of an activity, with a list of offers not yet
 * connected and a grid of connected ones. The constructor inflates the view, picks larger icons on
 * screens denser than high density, checks the activity intent for claim data and starts the
 * advertising ID and publisher lookup in the base class. show wires the close button and item
 * clicks, registers for offer model changes, fills the lists and adds the view to the window.
 * hide, a back press or a model change that leaves no offers removes it again. Lifecycle calls
 * pass through to the publisher.
 */
package com.cybeto.gamewall;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cybeto.sdk.common.Reward;
import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.publisher.appoffer.AppOffer;
import com.cybeto.sdk.publisher.appoffer.AppOffersModel;
import com.cybeto.sdk.publisher.appoffer.AppOffersModelEvent;
import com.cybeto.sdk.publisher.appoffer.AppOffersModelListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Manages {@link AppOffer} lists that are shown in the GameWall view.
 */
public class GameWall extends GameWallLogic implements AppOffersModelListener {


    final static String TAG = GameWall.class.getSimpleName();

	private GameWallView mGameWallView;
	/**
	 * True only between a successful add in show and the next hide; gates impression logging and
	 * updateView.
	 */
	private boolean mShown;
	
	private Activity mactivity=null;

	public GameWall(Activity activity, OnAvailableChangeListener availableChangeListener, RewardInterface rewardGottenListener,
            String publisherId, String publisherApikey, boolean enableMockData) {
		super(activity, availableChangeListener, rewardGottenListener, publisherId, publisherApikey, enableMockData);
		mactivity=activity;
        
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Above high density, which is 240 dpi, the large offer and reward icons are chosen;
        // otherwise the sizes set in GameWallLogic stay.
        if(metrics.densityDpi > DisplayMetrics.DENSITY_HIGH)
        {
            mIconUrlSize = AppOffer.IconUrlSize.LARGE;
            mRewardIconSize = Reward.IconUrlSize.LARGE;
        }

		mGameWallView = (GameWallView) activity.getLayoutInflater()
				.inflate(activity.getResources().getIdentifier("gamewall", "layout", activity.getPackageName()), null);
	    // Returning true consumes every touch, so the activity views under the overlay never
	    // receive them.
	    mGameWallView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
		    	Logger.debug(TAG, "onTouch");

				return true; // consume all touches on the game wall
			}
		});
	    
	    //check for rewards.
	    checkForClaimData();
	    
	    super.startRetrieveAdvertisingIdAndPublisher();
	}

	
	/**
	 * Stores the new intent on the activity and checks it for claim data.
	 */
	public void onNewIntent(Intent intent) {
		// Setting the intent on the activity first means the claim check reads this new intent and
		// not the one the activity was started with.
		mActivity.setIntent(intent);
		
		checkForClaimData();
	}

	public void resume() {
		mPublisher.resume();
		// Returning to the app while the wall is open counts as a further impression.
		tryClaim();

		if (mShown) {
			mPublisher.onGameWallImpression();
		}
	}
	
	public void pause() {
		mPublisher.pause();
	}

	public void destroy() {
		mPublisher.stop();
	}
	


	public void show() {
		int buttonCloseId = mGameWallView.getResources().getIdentifier("gamewallHeaderButtonClose", "id", mactivity.getPackageName());
		 mGameWallView.findViewById(buttonCloseId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		 AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppOffer appOffer = (AppOffer) parent.getItemAtPosition(position);
				startAppOffer(appOffer);
			}
		};
		// Registering before the lists are filled means any later model change reaches
		// onAppOffersChange.
		mPublisher.getAppOffersModel().addAppOffersModelListener(this);
        mGameWallView.init(itemClickListener);
		// Scrolling to the top makes each showing start at the first offer.
		mGameWallView.getGamesScrollView().fullScroll(View.FOCUS_UP);

		// check for the games that are still available for running
		checkForOffers();
		
		
		// mShown and the impression are set only if adding the view succeeds; a failure is logged
		// and the wall counts as hidden.
		try{
			// adding the game wall view on top of the current page.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        mActivity.getWindow().addContentView(mGameWallView, lp);
	        mShown = true;
	        mPublisher.onGameWallImpression();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}	
	
	
	/**
	 * This should be called every time when the list of {@link AppOffer} entries are updated.
	 */
	public void updateView() {
		if (mShown) {
			checkForOffers();
		}
	}	
	
    private void hide() {
		try{
			if(mPublisher!=null)
		    if(mPublisher.getAppOffersModel()!=null){
		    	mPublisher.getAppOffersModel().removeAppOffersModelListener(this);
		    }
		    
			// next, remove the view.
	        ViewGroup viewGroup=(ViewGroup)mActivity.findViewById( android.R.id.content );
	        // The wall is removed only if a child of the content frame has its ID, so calling hide
	        // when it was never added leaves the window alone.
	        for (int i = 0; i < viewGroup.getChildCount(); i++) {
	        	  if(viewGroup.getChildAt(i).getId()==mGameWallView.getId())
	        		viewGroup.removeView(mGameWallView);
	        }
	        
	        
	            
	        // Cleared even when no view was removed, so later updateView calls stop refreshing the
	        // lists.
	        mShown=false;
			if (mPublisher != null) {
				mPublisher.onGameWallCloseImpression();
			}
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}

	}
	
	/**
	 * Returns true when the wall was open and has now been closed, so the caller can skip its own
	 * back handling; false leaves the back press to the caller.
	 */
	public boolean onBackPressed() {
		boolean back=mShown;
		if (mShown) {
			hide();
		}
		return back;
	}

	@Override
	public void onAppOffersChange(AppOffersModelEvent e) {
		
		boolean newAvailable = false;
		// Offers count as available only when the publisher exists, is enabled and its model holds
		// any offer; the listener hears every change, even when the value is the same as before.
		newAvailable = (mPublisher != null) && mPublisher.isEnabled() && mPublisher.getAppOffersModel().hasAnyAppOffers();
		
		if (getAvailableChangeListener() != null) {
			getAvailableChangeListener().onAvailableChange(newAvailable);
		}
		
		if (!newAvailable) {
			if (mShown) {
				hide();
			}
		} else {
			if (!e.getAddedAppOffers().isEmpty()) Logger.debug(TAG, "App offers change: added");
			if (!e.getRemovedAppOffers().isEmpty()) Logger.debug(TAG, "App offers change: removed");
			if (!e.getChangedAppOffers().isEmpty()) Logger.debug(TAG, "App offers change: changed");
			checkForOffers();
		}
		
	}

    private void checkForOffers() {
    	AppOffersModel appOffersModel = mPublisher.getAppOffersModel();
    	// Offers not connected or pending install go to the list, connected ones to the grid; with
    	// no connected apps the list is asked to load more games.
    	List<AppOffer> notInstalledApps = appOffersModel.getCurrentOrderedAppOffers(AppOffersModel.AppOffersState.NOT_CONNECTED_AND_PENDING_INSTALL);
        List<AppOffer> installedApps = appOffersModel.getCurrentOrderedAppOffers(AppOffersModel.AppOffersState.CONNECTED_ONLY);
        
        mGameWallView.getGamesListView().updateView(notInstalledApps);
        if (installedApps == null || installedApps.isEmpty()) {
        	mGameWallView.getGamesListView().loadMoreGames();
        }
        
        mGameWallView.getGamesGridView().updateView(installedApps);

		// log only if we have active app offers (excluding installed)
		if (notInstalledApps != null && !notInstalledApps.isEmpty()) {
	    	mPublisher.onAppOffersImpression(prepareOffersImpressionMessage(notInstalledApps));
		}

    }
    
    private String prepareOffersImpressionMessage(List<AppOffer> appOffers) {
    	// Pairs of ID and priority are joined by commas, so offers with IDs a and b and priorities
    	// 2 and 5 give "a,2,b,5".
    	StringBuilder builder = new StringBuilder();
    	boolean first = true;
    	for (AppOffer appOffer : appOffers) {
    		builder.append((first ? "" : ",") + appOffer.getId()	+ "," + appOffer.getPriority());
    		first = false;
    	}
    	return builder.toString();
    }


	/**
	 * The progress bar hooks from GameWallLogic have no effect on this wall.
	 */
	@Override
	void hideProgressBar() {
		

		
	}

	@Override
	void showProgressBar() {
		
		
	}

	// Data generation methods.
	
	public static List<AppOffer> generateTestData(int count, boolean isInstalled) {
    	// Each offer takes its index as priority and ID suffix, so index 3 gives ID appOffer.id.3,
    	// name "App localised name 333" and short name "Short 333".
    	List<AppOffer> appOffers = new ArrayList<AppOffer>();
    	for (int i = 0; i < count; i++) {
    		final int prio = i;
    		appOffers.add(new AppOffer() {
				@Override
				public JSONObject toJson() {
					return null;
				}
				
				@Override
				public String getId() {
					return "appOffer.id." + prio;
				}
				
				@Override
				public int getPriority() {
					return prio;
				}
				
				@Override
				public String getLocalizedName() {
					StringBuffer  s = new StringBuffer("App localised name ");
					for (int i = 0; i < prio; i++) {
						s.append(prio);
					}
					return s.toString();
				}
				
				@Override
				public String getLocalizedShortName() {
					StringBuffer  s = new StringBuffer("Short ");
					for (int i = 0; i < prio; i++) {
						s.append(prio);
					}
					return s.toString();
				}
				
				@Override
				public String getLocalizedDescription() {
					return "Description " + prio;
				}
				
				@Override
				public URL getIconUrl(AppOffer.IconUrlSize iconSizeHint) {
					try {
						// Only the SMALL and LARGE hints map to a URL; any other hint falls
						// through and returns null.
						switch(iconSizeHint) {
							case SMALL: return new URL("http://cdn.demo-assets.example/advertiser/icon120.png");
							case LARGE: return new URL("http://cdn.demo-assets.example/advertiser/icon240.png");
						} 
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					return null;
				}
				
				@Override
				public AppOffer.State getState() {
					// The flag applies to every generated offer, so all of them are either
					// connected or not connected.
					return isInstalled? AppOffer.State.CONNECTED : AppOffer.State.NOT_CONNECTED;
				}

				@Override
				public boolean isShowGameWallTitle() {
					return true;
				}
			});
    	}
    	return appOffers;
    }
}
