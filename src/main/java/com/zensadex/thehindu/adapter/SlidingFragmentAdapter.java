/*
 * Turns a Realm collection of section records into pager pages, one fragment per section, each
 * titled with its section name. Outside subsection mode, position 0 becomes a HomeFragment and
 * every other position becomes a SectionLandingFragment built from that record's fields. In
 * subsection mode every position is a SectionLandingFragment. saveState drops the per-page
 * fragment states that FragmentStatePagerAdapter keeps.
 */
package com.zensadex.thehindu.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zensadex.thehindu.fragments.HomeFragment;
import com.zensadex.thehindu.fragments.SectionLandingFragment;
import com.zensadex.thehindu.model.SectionTable;

import io.realm.OrderedRealmCollection;

public class SlidingFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * The count, titles and fragment arguments are all read from this collection at call time.
     */
    private OrderedRealmCollection<SectionTable> mSectionTables;
    private boolean isSubsection;

    public SlidingFragmentAdapter(FragmentManager fm, OrderedRealmCollection<SectionTable> sectionTables,
                                  boolean isSubsection) {
        super(fm);
        mSectionTables = sectionTables;
        this.isSubsection = isSubsection;
    }

    @Override
    public Fragment getItem(int position) {
        // The home page appears only in the first slot of a top-level pager; for a subsection
        // pager, position 0 is built like any other section.
        if (position == 0 && !isSubsection) {
            return HomeFragment
                    .getInstance(mSectionTables.get(position).getStaticPageUrl(), mSectionTables.get(position)
                            .isStaticPageEnable(), mSectionTables.get(position).getPositionInListView());
        } else {
            // Every field of the record at this position becomes an argument, plus the
            // isSubsection flag, so the fragment needs no Realm lookup to know its section.
            return SectionLandingFragment
                    .newInstance(mSectionTables.get(position).getSecId(), mSectionTables.get(position).getType(),
                            mSectionTables.get(position).getSecName(), mSectionTables.get(position).getLink(),
                            mSectionTables.get(position).getStaticPageUrl(), mSectionTables.get(position)
                            .isStaticPageEnable(), mSectionTables.get(position).getPositionInListView(), isSubsection,
                            mSectionTables.get(position).getParentId());
        }
    }

    @Override
    public int getCount() {
        return mSectionTables.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mSectionTables.get(position).getSecName();
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // FragmentStatePagerAdapter keeps per-page Fragment.SavedState objects under "states",
            // and nulling that entry means restored pages are recreated without their saved
            // fragment state.
            bundle.putParcelableArray("states", null);
            return bundle;
        } else {
            return super.saveState();
        }
    }

}
