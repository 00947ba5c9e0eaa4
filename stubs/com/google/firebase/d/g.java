// Stand-in for Firebase's user agent publisher type (obfuscated name).
package com.google.firebase.d;

public interface g {
    String a();
}
