/*
 * Callback that delivers an int return code plus a result of type R.
 */
package com.c.a.a.a.a.callback;

public interface GenericResultCallback<R> {
    void onResult(int rtnCode, R result);
}
