// Stand-in for the AR platform's feed element (com.brarefen.model), which is not served; filled by Gson.
package com.brarefen.model;

public class FeedElement {
    private String elementId;
    private String title;
    private ElementAction action;
    private int index;

    public String getElementId() {
        return elementId;
    }

    public String getTitle() {
        return title;
    }

    public ElementAction getAction() {
        return action;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
