/*
 * Listener with one method for each outcome; implementers must handle both.
 */
package com.ns.utils;

/**
 * Result of signing in again with the stored credentials. Exactly one method is called, on the
 * main thread.
 */
public interface CallBackRelogin {
    void OnSuccess();

    void OnFailure();
}
