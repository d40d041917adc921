/*
 * Serializable holder of a network name, read through a(), for example in RewardTracker's log
 * lines.
 */
package com.app.pokktsdk.e;

import java.io.Serializable;

/**
 * The ad network that serves a campaign.
 */
public class AdNetwork implements Serializable {
    public String name;

    /**
     * @return the network name, e.g. "POKKT"
     */
    public String a() {
        return name;
    }
}
