/*
 * Shows the subsections of one section as a horizontal strip of text cards in a RecyclerView, and
 * opens a subsection pager when a card is tapped. The collection is kept by reference and read
 * again on every count and bind call, so its order is the order on screen. A tapped position is an
 * index into that same order. A tap replaces the content frame with a SlidingSectionFragment built
 * from the stored section id and parent name, and adds the swap to the back stack so Back returns
 * to this strip.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.fragments.SlidingSectionFragment;
import com.zensadex.thehindu.model.SectionTable;

import io.realm.OrderedRealmCollection;

/**
 * The explore strip of a section landing page: one item per subsection. A tap opens the
 * subsection pager of the section at that subsection.
 */
public class SectionExploreAdapter extends RecyclerView.Adapter<SectionExploreAdapter.ExploreItemViewHolder> {

    /**
     * Must be an AppCompatActivity, because the click handler casts it to reach the support
     * fragment manager. Any other Context throws ClassCastException on the first tap.
     */
    private Context mContext;
    private OrderedRealmCollection<SectionTable> mSubSections;
    /**
     * mSectionId and mParentSectionName are the same for every card. Between taps, only the
     * position passed to the pager differs.
     */
    private long mSectionId;
    private String mParentSectionName;

    public SectionExploreAdapter(Context context, OrderedRealmCollection<SectionTable> subSections, long sectionId,
                                 String parentSectionName) {
        mContext = context;
        mSubSections = subSections;
        mSectionId = sectionId;
        mParentSectionName = parentSectionName;
    }

    @Override
    public ExploreItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_explore_item, parent, false);
        return new ExploreItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExploreItemViewHolder holder, int position) {
        // Each bind fetches the row again by position, and the holder caches nothing from the row.
        holder.mSubSectionTextView.setText(mSubSections.get(position).getSecName());
        // The listener reads holder.getAdapterPosition() when the tap happens rather than
        // capturing position, so it follows items that move without a rebind. It returns
        // RecyclerView.NO_POSITION (-1) while a change is pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subsection pager lists the children of this section and opens at the tapped one.
                SlidingSectionFragment fragment = SlidingSectionFragment.newInstance(SlidingSectionFragment.FROM_EXPLORE,
                        holder.getAdapterPosition(), true, mSectionId, mParentSectionName);
                ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().replace(
                        R.id.FRAME_CONTENT, fragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSubSections.size();
    }

    /**
     * Inner, non-static holder, so each holder keeps a reference to its adapter.
     */
    public class ExploreItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mSubSectionTextView;

        public ExploreItemViewHolder(View itemView) {
            super(itemView);
            // cardview_explore_item must contain textview_explore_item, or this field stays null
            // and the first bind throws.
            mSubSectionTextView = (TextView) itemView.findViewById(R.id.textview_explore_item);
        }
    }
}
