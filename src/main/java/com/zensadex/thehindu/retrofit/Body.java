/*
 * Gson turns one of two shapes into a request body: a list of section ids with a banner id, or a
 * single section with its type and page number.
 */
package com.zensadex.thehindu.retrofit;

import java.util.List;

/**
 * The JSON body of the POST requests; Gson leaves out the fields that are null.
 */
public class Body {

    private List<String> secIds;
    private String bannerId;
    private String secId;
    private String type;
    /**
     * Primitives are never null, so nextPageDateTime and pageNo are always sent. The first
     * constructor leaves pageNo at 0, and the no-argument constructor sends both as 0.
     */
    private long nextPageDateTime;
    private int pageNo;

    public Body() {
    }

    public Body(List<String> secIds, String bannerId, long nextPageDateTime) {
        this.secIds = secIds;
        this.bannerId = bannerId;
        this.nextPageDateTime = nextPageDateTime;
    }

    public Body(String secId, String type, long nextPageDateTime, int pageNo) {
        this.secId = secId;
        this.type = type;
        this.nextPageDateTime = nextPageDateTime;
        this.pageNo = pageNo;
    }
}
