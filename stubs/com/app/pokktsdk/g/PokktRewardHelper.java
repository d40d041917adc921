// Stand-in for the Pokkt SDK's reward call, which reports a completed view to the ad server. No ad
// server is reached; the app learns of the reward through RewardTracker.
package com.app.pokktsdk.g;

import android.content.Context;

import com.app.pokktsdk.AdRecord;
import com.app.pokktsdk.i.Logger2;

public class PokktRewardHelper {

    public static void b(Context context, AdRecord ad) {
        Logger2.b("reward not reported: no ad server");
    }
}
