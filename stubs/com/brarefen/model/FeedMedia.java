// Stand-in for the AR platform's media of a feed (com.brarefen.model), which is not served; filled by Gson.
package com.brarefen.model;

public class FeedMedia {
    private String localPath;
    private String mediaUrl;
    private String mediaType;
    private String mediaName;
    private int mediaKind;
    private float aspectRatio;

    public String getLocalPath() {
        return localPath;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaName() {
        return mediaName;
    }

    public int getMediaKind() {
        return mediaKind;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
