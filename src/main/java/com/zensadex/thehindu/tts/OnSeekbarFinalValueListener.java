/*
 * Callback receiving one final value, typed as Number to accept any numeric kind.
 */
package com.zensadex.thehindu.tts;

public interface OnSeekbarFinalValueListener {

  void finalValue(Number value);
}
