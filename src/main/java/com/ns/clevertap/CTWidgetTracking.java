/*
 * Holds two parallel lists as the caller gave them, without copying them;
 * CleverTapUtil.CleverTapWidget pairs entry i of one list with entry i of the other.
 */
package com.ns.clevertap;

import java.util.List;

/**
 * The home widgets shown: their texts and their positions in the feed, in the same order.
 */
public class CTWidgetTracking {
    /**
     * Entry i holds the texts of the widget whose position is entry i of mWidgetPositions.
     */
    private List<List<String>> mWidgetTexts;
    private List<String> mWidgetPositions;

    public CTWidgetTracking(List<List<String>> widgetTexts, List<String> widgetPositions) {
        mWidgetTexts = widgetTexts;
        mWidgetPositions = widgetPositions;
    }

    public List<List<String>> getWidgetTexts() {
        return mWidgetTexts;
    }

    public List<String> getWidgetPositions() {
        return mWidgetPositions;
    }
}
