/*
 * Callback interface that reports the outcome of a connect attempt as an int.
 */
package com.c.a.a.a.a.callback;

public interface ConnectCallback {

    void onConnect(int result);
}
