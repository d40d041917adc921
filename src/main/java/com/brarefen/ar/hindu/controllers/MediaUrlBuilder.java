/*
 * Joins a base address and a media path with exactly one slash between them.
 */
package com.brarefen.ar.hindu.controllers;

import android.content.Context;

/**
 * Makes the absolute address of a media file: a path is joined to the base address, an absolute address stays.
 */
public class MediaUrlBuilder {
    private final String baseUrl;
    private final String mediaPath;

    public MediaUrlBuilder(String baseUrl, String mediaPath, Context context) {
        this.baseUrl = baseUrl;
        this.mediaPath = mediaPath;
    }

    /** A path under the base address of the module's session. */
    public MediaUrlBuilder(String url, Context context) {
        this(AppController.getInstance(context).session.getBaseUrl(), url, context);
    }

    public String build() {
        // A path containing "://" is already absolute, and a null base leaves nothing to join, so
        // the path is returned as is; a null path returns null.
        if (mediaPath == null || mediaPath.contains("://") || baseUrl == null) {
            return mediaPath;
        }
        // Both sides have a slash, so one is dropped: "h/base/" and "/a.mp4" give "h/base/a.mp4".
        // When neither side has one, the last line adds it.
        if (baseUrl.endsWith("/") && mediaPath.startsWith("/")) {
            return baseUrl + mediaPath.substring(1);
        }
        if (baseUrl.endsWith("/") || mediaPath.startsWith("/")) {
            return baseUrl + mediaPath;
        }
        return baseUrl + "/" + mediaPath;
    }
}
