// Stand-in for Firebase's component container (obfuscated name): the components it holds, by type.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class e {
    private final Map<Class<?>, Set<Object>> components = new HashMap<>();

    public <T> e a(Class<T> type, T component) {
        components.computeIfAbsent(type, k -> new LinkedHashSet<>()).add(component);
        return this;
    }

    /** setOf: every component of the type, in the order added. */
    @SuppressWarnings("unchecked")
    public <T> Set<T> b(Class<T> type) {
        Set<Object> set = components.get(type);
        return set == null ? new LinkedHashSet<T>() : (Set<T>) set;
    }
}
