/*
 * Carries one message string from the fetch code to subscribers; the message is fixed when the
 * event is constructed.
 */
package com.zensadex.thehindu.model;

/**
 * Event posted on the app event bus when a fetch has been written to the database (or failed).
 */
public class HomeEvents {

    private String message;

    public HomeEvents(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
