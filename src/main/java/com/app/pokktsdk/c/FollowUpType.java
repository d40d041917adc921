/*
 * Lists the follow-ups; VideoCampaign starts its field at NONE.
 */
package com.app.pokktsdk.c;

/**
 * What the player shows after the video completes.
 */
public enum FollowUpType {
    BANNER, CALENDAR, SURVEY, NONE
}
