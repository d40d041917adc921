/*
 * Carries what the server says about one campaign: media urls, skip and watch rules, reward,
 * follow-up, network and tracking ids. It is Serializable so it can cross an intent, and the shown
 * field types (CalendarEvent, AdNetwork, HashMap, the enum) are Serializable too. Most methods are
 * plain getters. a(int), a(boolean) and g(String) are the only setters. Two path helpers turn a
 * url into its local file name inside a given folder. followUp, network and the id map start
 * non-null; the other object fields start null.
 */
package com.app.pokktsdk.e;

import android.content.Context;

import com.app.pokktsdk.c.FollowUpType;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One video campaign as the ad server describes it, handed to the player as the "videoCampaign"
 * extra. The three-way switches (back button, mute button, skip confirmation) are -1 off, 0 app
 * side setting, 1 on.
 */
public class VideoCampaign implements Serializable {
    public String offerId;
    public String campaignId;
    public String trackId;
    public String videoUrl;
    public String bannerUrl;
    public String bannerFollowUpUrl;
    public String clickUrl;
    public String surveyUrl;
    public String surveyFallbackUrl;
    public int skipTime;
    public String duration;
    public boolean bannerAvailable;
    public int backButton;
    public int muteButton;
    public int confirmSkip;
    public boolean gratified;
    public float vc;
    public int minimumWatchTime;
    public int surveyPrefetchPercent;
    /**
     * Defaults to NONE, so o() never returns null for a campaign without a follow-up.
     */
    public FollowUpType followUp = FollowUpType.NONE;
    public CalendarEvent calendar;
    /**
     * Created up front so r() is never null, even when the server names no network; its name stays
     * null until set.
     */
    public AdNetwork network = new AdNetwork();
    public String moatPartnerId;
    /**
     * Created up front, so t() returns an empty map, not null, when no ids are given.
     */
    public HashMap<String, String> moatIds = new HashMap<String, String>();
    public String branding;
    public String skipText;
    public String incentText;
    public String incentTextFallback;
    public String skipDialogMessage;
    public String skipDialogYesText;
    public String skipDialogNoText;

    /**
     * @return the path of the cached video: the last segment of the video url in the cache dir
     */
    public String a(Context context, String dir) {
        // Keeps only the text after the last '/'. For example, ".../v/clip.mp4" with dir
        // "/cache/videos" gives "/cache/videos/clip.mp4". A url with no '/' is used whole, because
        // lastIndexOf returns -1 and substring(0) keeps everything. videoUrl must not be null.
        return new File(dir, videoUrl.substring(videoUrl.lastIndexOf('/') + 1)).getPath();
    }

    /**
     * @return the path of the downloaded banner: the last segment of the banner url in the dir
     */
    public String b(Context context, String dir) {
        // Same rule as the video path, applied to bannerUrl. Two urls that end in the same file
        // name therefore map to the same path.
        return new File(dir, bannerUrl.substring(bannerUrl.lastIndexOf('/') + 1)).getPath();
    }

    public String a() {
        return offerId;
    }

    public String b() {
        return campaignId;
    }

    public String c() {
        return videoUrl;
    }

    public int d() {
        return skipTime;
    }

    /**
     * Replaces the server's skip time; d() returns the new value from then on.
     */
    public void a(int skipTime) {
        this.skipTime = skipTime;
    }

    public float e() {
        return vc;
    }

    public String f() {
        return trackId;
    }

    public void g(String duration) {
        this.duration = duration;
    }

    public String h() {
        return bannerFollowUpUrl;
    }

    public String i() {
        return clickUrl;
    }

    public boolean j() {
        return bannerAvailable;
    }

    public int k() {
        return backButton;
    }

    public boolean l() {
        return gratified;
    }

    /**
     * Sets the flag that l() reads back.
     */
    public void a(boolean gratified) {
        this.gratified = gratified;
    }

    public String n() {
        return surveyUrl;
    }

    public FollowUpType o() {
        return followUp;
    }

    public CalendarEvent p() {
        return calendar;
    }

    public String q() {
        return surveyFallbackUrl;
    }

    public AdNetwork r() {
        return network;
    }

    public String s() {
        return moatPartnerId;
    }

    public Map<String, String> t() {
        return moatIds;
    }

    public int u() {
        return surveyPrefetchPercent;
    }

    public String x() {
        return branding;
    }

    public String y() {
        return skipDialogMessage;
    }

    public int z() {
        return muteButton;
    }

    public int A() {
        return confirmSkip;
    }

    public String B() {
        return skipDialogYesText;
    }

    public String C() {
        return skipDialogNoText;
    }

    public String D() {
        return skipText;
    }

    public String E() {
        return incentTextFallback;
    }

    public int F() {
        return minimumWatchTime;
    }

    public String G() {
        return incentText;
    }
}
