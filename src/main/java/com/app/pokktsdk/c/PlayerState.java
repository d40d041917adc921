/*
 * Names the states the campaign player moves through.
 */
package com.app.pokktsdk.c;

/**
 * State of the campaign video player.
 */
public enum PlayerState {
    INCOMPLETE, PLAYING, PAUSED, OBSCURED, COMPLETE, SKIPPED
}
