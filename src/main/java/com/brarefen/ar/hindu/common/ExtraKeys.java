package com.brarefen.ar.hindu.common;

/**
 * Holder of the module's extra keys; the screens name their keys in place.
 */
public class ExtraKeys {
}
