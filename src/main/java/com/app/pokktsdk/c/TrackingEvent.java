/*
 * Gives each tracking event a fixed integer code, 1 to 20 in declaration order. a() returns that
 * code, so callers send the number rather than the ordinal.
 */
package com.app.pokktsdk.c;

/**
 * Tracking events of a video campaign, each with the code sent as its event type.
 */
public enum TrackingEvent {
    VIDEO_EVENT_IMPRESSION(1),
    VIDEO_EVENT_START(2),
    VIDEO_EVENT_FIRSTQUARTILE(3),
    VIDEO_EVENT_MIDPOINT(4),
    VIDEO_EVENT_THIRDQUARTILE(5),
    VIDEO_EVENT_COMPLETE(6),
    VIDEO_EVENT_SKIP(7),
    VIDEO_EVENT_MUTE(8),
    VIDEO_EVENT_UNMUTE(9),
    VIDEO_EVENT_PAUSE(10),
    VIDEO_EVENT_VIEW_CLICK(11),
    VIDEO_EVENT_CREATIVE_VIEW(12),
    VIDEO_EVENT_BANNER_CLICK(13),
    VIDEO_EVENT_CLOSED(14),
    VIDEO_EVENT_GRATIFICATION(15),
    VIDEO_EVENT_FILE_ERROR(16),
    VIDEO_EVENT_PLAY_ERROR(17),
    SURVEY_FETCH_EVENT(18),
    SURVEY_SHOWN_EVENT(19),
    CALENDAR_EVENT_ADDED(20);

    /**
     * Set once in the constructor. Because codes are given explicitly, reordering the constants
     * leaves them unchanged, so VIDEO_EVENT_SKIP stays 7.
     */
    private final int mCode;

    TrackingEvent(int code) {
        mCode = code;
    }

    /**
     * @return the event code
     */
    public int a() {
        return mCode;
    }
}
