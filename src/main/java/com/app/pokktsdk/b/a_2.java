/*
 * Callback contract with one method per ad event. Each method receives the ad's AdConfig, so one
 * listener can tell several ads apart.
 */
package com.app.pokktsdk.b;

import com.app.pokktsdk.AdConfig;

/**
 * Listener of the app for what happens to a shown ad; RewardTracker calls it.
 */
public interface a_2 {
    void onAdDisplayed(AdConfig ad);

    void onAdCompleted(AdConfig ad);

    void onAdSkipped(AdConfig ad);

    void onAdGratified(AdConfig ad, float reward);

    void onAdClosed(AdConfig ad, boolean interrupted);
}
