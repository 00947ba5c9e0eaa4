/*
 * Adds no members; it is an IntResultCallback under another name.
 */
package com.c.a.a.a.a.callback;

public interface SimpleResultCallback extends IntResultCallback {
}
