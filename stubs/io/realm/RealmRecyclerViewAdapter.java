// Stand-in for Realm's RecyclerView adapter (realm-android-adapters 1.x, which needs native Realm): with
// autoUpdate, while attached to a RecyclerView it redraws every row when its live results change.
package io.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final OrderedRealmCollection<T> mData;
    private final boolean mAutoUpdate;
    private final OrderedRealmCollectionChangeListener<RealmResults<T>> mListener =
            new OrderedRealmCollectionChangeListener<RealmResults<T>>() {
                @Override
                public void onChange(RealmResults<T> results, OrderedCollectionChangeSet changeSet) {
                    notifyDataSetChanged();
                }
            };

    /**
     * The context is dropped here, while the 1.x adapter keeps it, with a layout inflater made
     * from it, in fields for subclasses.
     */
    public RealmRecyclerViewAdapter(Context context, OrderedRealmCollection<T> data, boolean autoUpdate) {
        mData = data;
        mAutoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mAutoUpdate && mData instanceof RealmResults) {
            ((RealmResults<T>) mData).addChangeListener(mListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mAutoUpdate && mData instanceof RealmResults) {
            ((RealmResults<T>) mData).removeChangeListener(mListener);
        }
    }
}
