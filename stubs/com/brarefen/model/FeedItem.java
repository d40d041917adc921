// Stand-in for the AR platform's feed (com.brarefen.model), which is not served; filled by Gson.
package com.brarefen.model;

import com.brarefen.model.listeners.FeedListener;

import java.util.ArrayList;
import java.util.List;

public class FeedItem {
    private String id;
    private String token;
    private String title;
    private String brandName;
    private String profileUrl;
    private FeedMedia cachedMedia;
    private FeedMedia media;
    private FeedElement element;
    private List<FeedListener> dataSetObserversList = new ArrayList<FeedListener>();

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public FeedMedia getCachedMedia() {
        return cachedMedia;
    }

    public FeedMedia getMedia() {
        return media;
    }

    public void setElement(FeedElement element) {
        this.element = element;
    }

    public void addListener(FeedListener listener) {
        if (dataSetObserversList == null) {
            dataSetObserversList = new ArrayList<FeedListener>();
        }
        if (!dataSetObserversList.contains(listener)) {
            dataSetObserversList.add(listener);
        }
    }

    public void removeListener(FeedListener listener) {
        if (dataSetObserversList != null) {
            dataSetObserversList.remove(listener);
        }
    }
}
