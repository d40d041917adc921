// Stand-in for the Moat viewability SDK's video tracker. No viewability is measured.
package com.moat.analytics.mobile;

import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.Map;

public class b {

    public void a(boolean debug) {
    }

    /**
     * @return whether tracking started: never
     */
    public boolean a(Map<String, String> adIds, MediaPlayer player, VideoView view) {
        return false;
    }

    public void a(Map<String, Object> event) {
    }
}
