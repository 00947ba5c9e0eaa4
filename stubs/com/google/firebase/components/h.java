// Stand-in for Firebase's component factory type (obfuscated name).
package com.google.firebase.components;

public interface h<T> {
    T a(e container);
}
