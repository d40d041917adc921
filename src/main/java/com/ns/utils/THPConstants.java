/*
 * Holds the premium tab labels and static flags that screens share for the life of the process.
 * Because the flags are plain mutable statics, they are lost when the process ends.
 */
package com.ns.utils;

/**
 * Names of the premium (THP) bottom tabs and the flow flags set when one of them is opened.
 */
public class THPConstants {
    public static String TAB_1 = "Briefing";
    public static String TAB_2 = "My Stories";
    public static String TAB_3 = "Suggested";
    public static String TAB_4 = "Profile";
    public static String TAP_BANNER_SUBSCRIPTION = "TapBannerSubscription";

    // The tab or banner that started the current premium flow
    public static String FLOW_TAB_CLICK;

    // Set when the premium flow starts from the metered-paywall banner or blocker
    public static boolean IS_FROM_MP_BLOCKER = false;
}
