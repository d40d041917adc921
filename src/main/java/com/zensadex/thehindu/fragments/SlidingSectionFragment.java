/*
 * Shows a list of news sections as swipeable pages with a tab strip, fed by a Realm query of
 * SectionTable rows: either the top-scroll sections or the children of one parent section.
 * newInstance packs the arguments, onCreate unpacks them, and onCreateView runs the query and
 * builds the adapter through a change listener. That listener is called once directly, added in
 * onStart and removed in onStop. It picks the starting page from a child section id or a deep-link
 * URL, and may open a nested subsection fragment. onViewCreated records tab visits and load-time
 * analytics, and onResume starts the ad consent check, whose callback may start install tracking.
 */
package com.zensadex.thehindu.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.adapter.SlidingFragmentAdapter;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.utils.DFPConsent;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.IntentUtil;
import com.zensadex.thehindu.view.CustomeViewPager;
import com.ns.clevertap.CleverTapUtil;
import com.ns.utils.ResUtil;
import com.ns.view.CustomTabLayout;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import java.net.MalformedURLException;
import java.net.URL;

public class SlidingSectionFragment extends BaseFragment implements DFPConsent.ConsentSelectionListener {

    static final String TAG = "SlidingSectionFragment";

    /**
     * Bundle keys written by newInstance and read back in onCreate; the child section id and the
     * start time use literal keys instead.
     */
    private static final String ARG_PARAM1 = "position";
    private static final String ARG_PARAM2 = "subsection";
    private static final String ARG_PARAM3 = "subSectionId";
    private static final String ARG_PARAM4 = "parentSectionName";

    /**
     * Static, so setPagerPosition and changePagerAtIndex act on the pager of whichever instance
     * last ran onCreateView.
     */
    public static CustomeViewPager mViewPager;
    private CustomTabLayout mTabLayout;
    /**
     * Origin tags passed as from: onChange compares against FROM_DEEPLINKING, sendGATimeTracking
     * against FROM_HAMBERGER, and a nested subsection opened from a deep link is tagged
     * FROM_STATIC_ITEM_DUMMY.
     */
    public static final String FROM_KEY = "from";
    public static final String FROM_TOOLBAR = "toolbar";
    public static final String FROM_HAMBERGER = "hamberger";
    public static final String FROM_EXPLORE = "explore";
    public static final String FROM_DEEPLINKING = "deepliking";
    public static final String FROM_NORMAL = "normal";
    public static final String FROM_NOTIFICATION = "notification";
    public static final String FROM_VIEW_ALL = "viewAll";
    public static final String FROM_STATIC_ITEM_DUMMY = "staticItemDummy";

    private SlidingFragmentAdapter mSlidingFragmentAdapter;
    private RealmResults<SectionTable> mSectionTables;
    private OrderedRealmCollectionChangeListener<RealmResults<SectionTable>> mSectionsListener;
    /**
     * Page to select; -1 means search for the section whose id equals mChildSectionId. The tab
     * listener keeps it in step with the selected tab.
     */
    private int clickedPosition;
    /**
     * Parent whose child sections are listed when isSubsection is true.
     */
    private long parentSectionId;

    /**
     * Section id to select when clickedPosition is -1; only the second newInstance stores it,
     * otherwise getInt yields 0.
     */
    private int mChildSectionId;
    private boolean isSubsection;
    private MainActivity mMainActivity;
    /**
     * Toolbar title for subsections, but on a deep link it first holds the full URL, replaced by
     * its first path segment once the pager is built.
     */
    private String parentSectionName;


    private final String GS_TIME_TRACKING_SEC_CATEGORY = "Section";
    private final String GS_TIME_TRACKING_SUB_SEC_CATEGORY = "SubSection";

    private String from = "";

    /**
     * Leaves childSectionId unset, so a position of -1 here would look for a section with id 0;
     * the creation time stored under startTimeKey feeds the load-time analytics.
     */
    public static SlidingSectionFragment newInstance(String from, int position, boolean subsection, long subSectionId, String parentSectionName) {
        SlidingSectionFragment fragment = new SlidingSectionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putBoolean(ARG_PARAM2, subsection);
        args.putLong(ARG_PARAM3, subSectionId);
        args.putString(ARG_PARAM4, parentSectionName);
        args.putString(FROM_KEY, from);
        args.putLong("startTimeKey", System.currentTimeMillis());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the first overload plus childSectionId, used with position -1 to open the tab of a
     * given child section.
     */
    public static SlidingSectionFragment newInstance(String from, int position, boolean subsection, long subSectionId, String parentSectionName, int subItemPosition) {
        SlidingSectionFragment fragment = new SlidingSectionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        args.putBoolean(ARG_PARAM2, subsection);
        args.putLong(ARG_PARAM3, subSectionId);
        args.putString(ARG_PARAM4, parentSectionName);
        args.putString(FROM_KEY, from);
        args.putInt("childSectionId", subItemPosition);
        args.putLong("startTimeKey", System.currentTimeMillis());
        fragment.setArguments(args);
        return fragment;
    }

    public SlidingSectionFragment() {
        // Required empty public constructor
    }

    public boolean isSubsection() {
        return isSubsection;
    }

    public String getParentSectionName() {
        return parentSectionName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity or this cast throws ClassCastException; the subsection
        // branch uses it to set the toolbar title.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: page 0, top-level sections, from empty.
        if (getArguments() != null) {
            clickedPosition = getArguments().getInt(ARG_PARAM1);
            isSubsection = getArguments().getBoolean(ARG_PARAM2);
            parentSectionId = getArguments().getLong(ARG_PARAM3);
            parentSectionName = getArguments().getString(ARG_PARAM4);
            from = getArguments().getString(FROM_KEY);
            mChildSectionId = getArguments().getInt("childSectionId");
            // Reading the start time from arguments rather than the clock keeps the timing
            // anchored at creation, also after the fragment is recreated.
            startTime = getArguments().getLong("startTimeKey");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sliding_section, container, false);
        mViewPager = view.findViewById(R.id.viewpager);
        mTabLayout = view.findViewById(R.id.tabs);

        // Top-level mode lists the top-scroll sections; subsection mode lists the children of
        // parentSectionId and titles the toolbar with the parent name.
        if (!isSubsection) {
            mSectionTables = DatabaseJanitor.getTopScrollSection();
        } else {
            mSectionTables = DatabaseJanitor.getSectionList(parentSectionId);
            mMainActivity.setToolbarTitle(parentSectionName);
        }

        // Rebuild the pager and tabs whenever the section list changes while the fragment is
        // started (onStart adds the listener, onStop removes it)
        mSectionsListener = new OrderedRealmCollectionChangeListener<RealmResults<SectionTable>>() {
            @Override
            public void onChange(RealmResults<SectionTable> results, OrderedCollectionChangeSet changeSet) {
                // Returns early when the fragment is not attached, since building the adapter
                // needs the child fragment manager.
                if (!SlidingSectionFragment.this.isAdded()) {
                    return;
                }
                // An empty result leaves the pager as it was; a later change that brings rows will
                // fill it.
                if (results.size() > 0) {
                    // A fresh adapter on each change, so tabs always mirror the current rows.
                    mSlidingFragmentAdapter = new SlidingFragmentAdapter(getChildFragmentManager(), mSectionTables, isSubsection);
                    mViewPager.setAdapter(mSlidingFragmentAdapter);
                    if (mSectionTables != null) {
                        // More than three sections scroll: five sections give scrollable tabs,
                        // three give fixed tabs sharing the width.
                        if (mSectionTables.size() > 3) {
                            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        } else {
                            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                        }
                    }

                    int chaildSectionId = 0;
                    String deeplinkingSubSectionName = "";
                    String[] splitConfSectionNames = null;

                    // Example: section ids 10, 42, 57 with mChildSectionId 42 give clickedPosition
                    // 1; with no match it stays 0. Overwriting -1 stops later changes from
                    // searching again.
                    if (clickedPosition == -1) {
                        clickedPosition = 0;
                        int count = 0;
                        for (SectionTable sectionTable : mSectionTables) {
                            if (sectionTable.getSecId() == mChildSectionId) {
                                clickedPosition = count;
                                chaildSectionId = sectionTable.getSecId();
                                break;
                            }

                            count++;
                        }
                    } else {
                        // Only deep links resolve the page by URL; other origins keep the position
                        // they were given.
                        if (from != null && from.equalsIgnoreCase(FROM_DEEPLINKING) && parentSectionName != null) {

                            // Deep link: parentSectionName holds the full URL, its first path segment names the section
                            String confSectionNames = null;
                            try {
                                URL url = new URL(parentSectionName);
                                confSectionNames = url.getPath();
                                // Example: path "/news/national/" becomes "news/national/", which
                                // splits into "news" and "national" (split drops the trailing
                                // empty piece), so "news" is the section name sought.
                                confSectionNames = confSectionNames.replaceFirst("/", "");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            if (confSectionNames != null) {
                                splitConfSectionNames = confSectionNames.split("/");
                                deeplinkingSubSectionName = splitConfSectionNames[0];
                            }

                            // Matches a section by name against the first path segment; for a
                            // one-segment path it also accepts a section whose link equals the
                            // full URL. With no match clickedPosition keeps its passed value.
                            int count = 0;
                            for (SectionTable sectionTable : mSectionTables) {
                                if (sectionTable.getSecName().equalsIgnoreCase(deeplinkingSubSectionName)) {
                                    clickedPosition = count;
                                    chaildSectionId = sectionTable.getSecId();
                                    break;
                                } else if (splitConfSectionNames != null && splitConfSectionNames.length == 1) {
                                    if (sectionTable.getLink().equalsIgnoreCase(parentSectionName)) {
                                        clickedPosition = count;
                                        chaildSectionId = sectionTable.getSecId();
                                        break;
                                    }
                                }
                                count++;
                            }

                            // Resetting the origin keeps later Realm changes from parsing the URL
                            // again, and makes the analytics treat this as a normal open.
                            from = FROM_NORMAL;
                        }
                    }

                    // The page is set before setupWithViewPager so the tab strip selects the tab
                    // of that page when it is built.
                    mViewPager.setCurrentItem(clickedPosition);
                    mTabLayout.setupWithViewPager(mViewPager);
                    // Runs after setupWithViewPager because the tabs exist only from then on.
                    mTabLayout.changeTabsFont(mTabLayout);

                    // A deep link of two or more segments points into a subsection: if one matches
                    // the found section and URL, this fragment is replaced by a subsection
                    // fragment at position -1 whose onChange selects that child's tab. The back
                    // stack entry lets back return here.
                    if (splitConfSectionNames != null && splitConfSectionNames.length > 1) {
                        final SectionTable generalSubSectionTable = DatabaseJanitor.getSubsectionTable(chaildSectionId, parentSectionName);
                        if (generalSubSectionTable != null) {
                            SectionTable parentGenSectionTable = DatabaseJanitor.getSectionTable(chaildSectionId);
                            SlidingSectionFragment fragment = SlidingSectionFragment.newInstance(FROM_STATIC_ITEM_DUMMY, -1, true, chaildSectionId, parentGenSectionTable.getSecName(), generalSubSectionTable.getSecId());
                            FragmentManager fragManager = getActivity().getSupportFragmentManager();
                            fragManager.beginTransaction().replace(R.id.FRAME_CONTENT, fragment).addToBackStack(null).commit();
                        }
                    }

                    // Done last because getSubsectionTable above needs the full URL; afterwards
                    // the name is the section name used in the analytics labels.
                    if (!TextUtils.isEmpty(deeplinkingSubSectionName)) {
                        parentSectionName = deeplinkingSubSectionName;
                    }
                }
            }
        };
        // Sections stored before this view was made bring no change, so the pager is filled from
        // them here once.
        mSectionsListener.onChange(mSectionTables, null);

        Log.i(TAG, "onCreateView: " + parentSectionName);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Hides any open keyboard when the user moves to another page.
                IntentUtil.hideKeyboard(mViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the consent check repeats each time the fragment returns to the
        // foreground.
        setupDFPConsent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tab 0 is reported as a Home visit, every other tab as a Section visit named by its
        // capitalized tab text; any exception from this reporting is ignored so tab switching goes
        // on.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps clickedPosition in step with the selected tab.
                clickedPosition = tab.getPosition();
                try {
                    if (tab.getPosition() > 0) {
                        final String screen = tab.getText().toString();
                        CleverTapUtil.cleverTapEventPageVisit(getContext(), "Section", 0, ResUtil.capitalizeFirstLetter(screen), null, 0);
                    } else {
                        CleverTapUtil.cleverTapEventPageVisit(getContext(), "Home", 0, null, null, 0);
                    }
                } catch (Exception exp) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The subsection label uses parentSectionName, which for a deep link already holds the
        // first path segment because onCreateView ran first.
        if (isSubsection) {
            GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(), GS_TIME_TRACKING_SUB_SEC_CATEGORY, spentTime(startTime, getEndTime()), parentSectionName + " :: Time between carousel click and subsection screen fully loaded", "");
        } else {
            GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(), GS_TIME_TRACKING_SEC_CATEGORY, spentTime(startTime, getEndTime()), getResources().getString(R.string.analytics_label_1), String.valueOf(endTime - startTime) + "");
        }

        // Sends a second timing event whose category is prefixed with the hamburger tag when the
        // screen was opened from there.
        sendGATimeTracking();
    }

    /**
     * Four cases: subsection or top-level, each split by whether from equals FROM_HAMBERGER, which
     * adds the tag to the category.
     */
    private void sendGATimeTracking() {
        if (isSubsection) {
            if (from.equals(FROM_HAMBERGER)) {
                GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(), FROM_HAMBERGER + " :: " + GS_TIME_TRACKING_SUB_SEC_CATEGORY, spentTime(startTime, getEndTime()), parentSectionName + " :: Time between carousel click and subsection screen fully loaded", "");
            } else {
                GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(), GS_TIME_TRACKING_SUB_SEC_CATEGORY, spentTime(startTime, getEndTime()), parentSectionName + " :: Time between carousel click and subsection screen fully loaded", "");
            }
        } else {
            if (from.equals(FROM_HAMBERGER)) {
                GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(), FROM_HAMBERGER + " :: " + GS_TIME_TRACKING_SEC_CATEGORY, spentTime(startTime, getEndTime()), getResources().getString(R.string.analytics_label_1), String.valueOf(endTime - startTime) + "");
            } else {
                GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(), GS_TIME_TRACKING_SEC_CATEGORY, spentTime(startTime, getEndTime()), getResources().getString(R.string.analytics_label_1), String.valueOf(endTime - startTime) + "");
            }
        }
    }

    /**
     * No-op overrides; data arrives through the Realm listener and the pager shows no loading view
     * of its own.
     */
    @Override
    public void getDataFromDB() {

    }

    @Override
    public void hideLoadingFragment() {

    }

    @Override
    public void showLoadingFragment() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        // mSectionTables is set in onCreateView, which runs before onStart, so the query exists
        // when the listener is added.
        super.onStart();
        mSectionTables.addChangeListener(mSectionsListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the listener added in onStart so a stopped fragment stops rebuilding its
        // pager.
        mSectionTables.removeAllChangeListeners();

    }

    /**
     * Smooth-scrolls to the page, and does nothing while no view has set the pager.
     */
    public void setPagerPosition(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Callback from DFPConsent after setupDFPConsent registers this fragment; it shows the consent
     * form and starts install tracking only for users outside Europe, and does nothing once
     * detached.
     */
    @Override
    public void isUserInEurope(boolean isInEurope) {
        if (getActivity() != null) {
            DFPConsent dfpConsent = new DFPConsent();
            dfpConsent.initUserConsentForm(getActivity());
            if (!isInEurope) {
                AppsFlyerLib.getInstance().startTracking(getActivity().getApplication());
            }
        }
    }

    /**
     * The listener is set before init so the Europe result reaches isUserInEurope.
     */
    private void setupDFPConsent() {
        DFPConsent.GDPR_Testing(getActivity());
        DFPConsent dfpConsent = new DFPConsent();
        dfpConsent.setConsentSelectionListener(this);
        dfpConsent.init(getActivity(), false);
    }

    /**
     * Jumps to the page without the smooth scroll that setPagerPosition uses.
     */
    public void changePagerAtIndex(int position) {
        mViewPager.setCurrentItem(position);
    }
}
