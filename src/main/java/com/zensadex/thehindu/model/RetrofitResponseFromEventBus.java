/*
 * An immutable event: a section id, its content type and whether storing succeeded, all set once
 * in the constructor and only read afterwards.
 */
package com.zensadex.thehindu.model;

/**
 * Event posted on the app event bus when a section's content was stored (success) or not.
 */
public class RetrofitResponseFromEventBus {

    /**
     * The id is kept as text, unlike the int secId of the Realm table classes.
     */
    private String secId;
    private String type;
    private boolean success;

    public RetrofitResponseFromEventBus(String secId, String type, boolean success) {
        this.secId = secId;
        this.type = type;
        this.success = success;
    }

    public String getSecId() {
        return secId;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
