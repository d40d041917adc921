// Stand-in for the AR platform's elements answer (com.brarefen.model), which is not served; filled by Gson.
package com.brarefen.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedResponse {
    private String campaignId;
    private String campaignName;
    private Map<String, String> ctaTypes;
    private FeedElement headerElement;
    private ArrayList<FeedElement> elements;
    private transient List<List<FeedElement>> groupedElements;

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCtaTypeName(String type) {
        return ctaTypes == null ? null : ctaTypes.get(type);
    }

    public FeedElement getHeaderElement() {
        return headerElement;
    }

    public List<FeedElement> getElements() {
        return elements;
    }

    public void setElements(ArrayList<FeedElement> elements) {
        this.elements = elements;
    }

    public List<List<FeedElement>> getGroupedElements() {
        return groupedElements;
    }

    public void setGroupedElements(List<List<FeedElement>> groupedElements) {
        this.groupedElements = groupedElements;
    }
}
