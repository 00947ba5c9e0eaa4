// Stand-in for Firebase's library version (obfuscated name): a() the library, b() its version.
package com.google.firebase.d;

public class e {
    private final String name;
    private final String version;

    public e(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String a() {
        return name;
    }

    public String b() {
        return version;
    }
}
