// Stand-in for Firebase's global library version registrar (obfuscated name).
package com.google.firebase.d;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final Set<e> versions = new LinkedHashSet<>();

    public static d_2 b() {
        return INSTANCE;
    }

    /** The registered versions; a library registers by adding to it. */
    public Set<e> a() {
        return versions;
    }
}
