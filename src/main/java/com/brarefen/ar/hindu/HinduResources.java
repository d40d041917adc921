/*
 * Re-exports layout and view ids as static final constants in two nested holders: LayoutIds for
 * screen layouts and ViewIds for views inside them. Each constant takes the value of the id with
 * the same name, so code that uses these holders finds the same resources as code that uses the
 * ids directly. Nothing is computed here, so adding a screen or view means adding a matching line.
 */
package com.brarefen.ar.hindu;

/**
 * Resource ids of the module's screens.
 */
public class HinduResources {

    public static class LayoutIds {
        public static final int act_deep_link_manager = R.layout.act_deep_link_manager;
        public static final int act_feeds = R.layout.act_feeds;
        public static final int acti_info = R.layout.acti_info;
        public static final int act_progress = R.layout.act_progress;
        public static final int act_videoplayer = R.layout.act_videoplayer;
    }

    public static class ViewIds {
        /**
         * Names are kept exactly as the ids are named, for example uiVVPlayer and uiIBPlayPause,
         * so a search for either name finds both uses.
         */
        public static final int uiIBcamera = R.id.uiIBcamera;
        public static final int uiFLContainer = R.id.uiFLContainer;
        public static final int uiTVtitle = R.id.uiTVtitle;
        public static final int back = R.id.back;
        public static final int uiTVversion = R.id.uiTVversion;
        public static final int information = R.id.information;
        public static final int uiIBtw = R.id.uiIBtw;
        public static final int uiIBln = R.id.uiIBln;
        public static final int uiIByt = R.id.uiIByt;
        public static final int uiIBfb = R.id.uiIBfb;
        public static final int uiTVsupport = R.id.uiTVsupport;
        public static final int webview1 = R.id.webview1;
        public static final int uiIBGoogle = R.id.uiIBGoogle;
        public static final int uiTVProgressText = R.id.uiTVProgressText;
        public static final int uiPBProgress = R.id.uiPBProgress;
        public static final int close = R.id.close;
        public static final int uiVVPlayer = R.id.uiVVPlayer;
        public static final int uiIBPlayPause = R.id.uiIBPlayPause;
    }
}
