/*
 * Handles a click on a static item by taking the user to the section whose id is the second
 * element of the given string array. It first looks up where that section sits among the displayed
 * sections. If the lookup gives a negative position, it opens a SlidingSectionFragment for the
 * section's parent with the target section passed in. Otherwise it asks MainActivity to switch to
 * that position, first popping the top back-stack fragment for top-level sections. Navigation
 * happens only when the stored context is a MainActivity.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.fragments.SlidingSectionFragment;
import com.zensadex.thehindu.model.SectionTable;

import io.realm.OrderedRealmCollection;

public class StaticItemDummyViewClick implements View.OnClickListener {
    String[] urlAndSectionId;
    Context mContext;
    OrderedRealmCollection<SectionTable> mSubSection;
    boolean mIsSubSection;
    int mParentId;

    public StaticItemDummyViewClick(String[] urlAndSectionId, Context context,
                                    OrderedRealmCollection<SectionTable> subSectionTable,
                                    boolean isSubSection, int parentId) {
        this.urlAndSectionId = urlAndSectionId;
        this.mContext = context;
        this.mSubSection = subSectionTable;
        this.mIsSubSection = isSubSection;
        this.mParentId = parentId;
    }


    @Override
    public void onClick(View v) {
        // Index 1 must hold a decimal integer. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, and an array shorter than two throws
        // ArrayIndexOutOfBoundsException.
        int sectionId = Integer.valueOf(urlAndSectionId[1]);
        //1. Get position of subsection
        int secposition;
        // Subsections are looked up within mParentId, while top-level sections are looked up by
        // their id alone.
        if (mIsSubSection)
            secposition = DatabaseJanitor.getSubsectionPostion(mParentId, sectionId);
        else
            secposition = DatabaseJanitor.getSectionPosition(sectionId);

        // A negative position means the lookup did not place the section, so a fresh fragment
        // built around its parent is pushed instead of switching position.
        if (secposition < 0) {
            //Take user to the section
            int parentId = DatabaseJanitor.getSectionTable(sectionId).getParentId();
            SectionTable parentSection = DatabaseJanitor.getSectionTable(parentId);

            //Open In SubSection
            if (mContext instanceof MainActivity) {
                SlidingSectionFragment fragment = SlidingSectionFragment.newInstance("staticItemDummy", -1, true, parentId,
                        parentSection.getSecName(), sectionId);

                final android.support.v4.app.FragmentManager manager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                // Replacing the content frame and adding the transaction to the back stack lets
                // Back return to the screen that was showing before the click.
                manager.beginTransaction()
                        .replace(R.id.FRAME_CONTENT, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        } else if (mContext instanceof MainActivity) {
            //1. pop the fragment from back stack
            boolean isPopped = true;
            // Subsections skip the pop and switch position at once.
            if (!mIsSubSection) {
                // The return value says whether a fragment was actually removed, which decides
                // whether the switch must wait.
                isPopped = ((MainActivity) mContext).popTopFragmentFromBackStack();
                if (!isPopped) {
                    ((MainActivity) mContext).changeFragmenAtIndex(secposition);
                } else {
                    // After a pop, the switch is posted 500 ms later on the current thread's
                    // looper, so it runs after the pop instead of within the same click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) mContext).changeFragmenAtIndex(secposition);
                        }
                    }, 500);
                }
            } else {
                ((MainActivity) mContext).changeFragmenAtIndex(secposition);

            }
        }
    }

}
