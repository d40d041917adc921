/*
 * Fills the BlowUpView's rows from a list of sections: child i of the root shows section i as
 * equal-width buttons. Each button reports its element's own index, not its position, through
 * BlowUpListener. setSections clears old buttons first, so it can be called again with new data.
 * Every child of the root must be a LinearLayout, because each one is cast to that type.
 */
package com.brarefen.ar.hindu.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarefen.ar.hindu.controllers.views.blowup.BlowUpListener;
import com.brarefen.ar.hindu.controllers.views.blowup.BlowUpView;
import com.brarefen.model.FeedElement;

import java.util.List;

/**
 * Puts the grouped elements of a feed into the BlowUpView, one button each, and reports taps by element index.
 */
public class BlowUpPresenter {
    public BlowUpView view;
    public List<List<FeedElement>> sections;
    private final BlowUpListener listener;

    public BlowUpPresenter(BlowUpView view, BlowUpListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void hideGroups() {
        view.rootView.setVisibility(View.GONE);
    }

    public void setSections(List<List<FeedElement>> sections) {
        this.sections = sections;
        ViewGroup root = (ViewGroup) view.rootView;
        for (int i = 0; i < root.getChildCount(); i++) {
            LinearLayout group = (LinearLayout) root.getChildAt(i);
            group.removeAllViews();
            // Rows beyond the sections get null and stay hidden; sections beyond the rows are
            // ignored. With 3 rows and 2 sections, row 3 is hidden.
            List<FeedElement> elements = sections != null && i < sections.size() ? sections.get(i) : null;
            group.setVisibility(elements == null || elements.isEmpty() ? View.GONE : View.VISIBLE);
            if (elements == null) {
                continue;
            }
            for (final FeedElement element : elements) {
                Button button = new Button(root.getContext());
                // Falls back to the action's value when the element has no title.
                button.setText(element.getTitle() != null ? element.getTitle() : element.getAction().getValue());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onElementClicked(element.getIndex());
                    }
                });
                // Width 0 with weight 1 splits the row evenly, so three buttons each take a third.
                group.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    /** Fits the rows to the screen width in pixels. */
    public void updateLayout(int widthPx) {
        ViewGroup root = (ViewGroup) view.rootView;
        // Changes the existing params in place; requestLayout then makes the new widths take
        // effect.
        root.getLayoutParams().width = widthPx;
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).getLayoutParams().width = widthPx;
        }
        root.requestLayout();
    }
}
