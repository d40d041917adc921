package com.ns.callbacks;

/**
 * Marks a screen that shows an empty page when its list runs out (the bookmark list).
 */
public interface THP_AppEmptyPageListener {
}
