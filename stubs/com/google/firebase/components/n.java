// Stand-in for Firebase's component dependency (obfuscated name).
package com.google.firebase.components;

public final class n {
    final Class<?> type;

    private n(Class<?> type) {
        this.type = type;
    }

    /** A dependency on the set of all components of the type. */
    public static n c(Class<?> type) {
        return new n(type);
    }
}
