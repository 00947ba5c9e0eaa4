/*
 * Callback that reports a single int result through onResult.
 */
package com.c.a.a.a.a.callback;

public interface IntResultCallback {

    void onResult(int result);
}
