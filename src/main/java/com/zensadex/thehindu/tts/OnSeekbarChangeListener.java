/*
 * Callback receiving a changing value, typed as Number so integers or decimals fit.
 */
package com.zensadex.thehindu.tts;

public interface OnSeekbarChangeListener {

  void valueChanged(Number value);
}
