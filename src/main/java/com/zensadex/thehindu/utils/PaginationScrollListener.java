/*
 * Asks a subclass for the next page when a RecyclerView laid out by a LinearLayoutManager is
 * scrolled to its end; the subclass supplies paging state through isLoading and isLastPage.
 */
package com.zensadex.thehindu.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;
    int threashold = 5;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // With 20 items, first visible position 15 and 5 visible rows, 20 >= 20 and 15 >= 5,
            // so it loads. While isLoading stays false, each further scroll event at the end calls
            // loadMoreItems again.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= threashold) {
                loadMoreItems();
            }
        }
    }
}
