// Stand-in for Firebase's component and its builder (obfuscated names).
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2<T> {
    private final List<n> dependencies;
    private final h<T> factory;

    private b_2(List<n> dependencies, h<T> factory) {
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    public static <T> a_2<T> a(Class<T> type) {
        // The type is ignored here; Firebase records it as the interface the component provides.
        return new a_2<>();
    }

    /** Builds the component's instance from the container. */
    public T a(e container) {
        return factory.a(container);
    }

    public static final class a_2<T> {
        private final List<n> dependencies = new ArrayList<>();
        private h<T> factory;

        public a_2<T> a(n dependency) {
            dependencies.add(dependency);
            return this;
        }

        public a_2<T> a(h<T> factory) {
            this.factory = factory;
            return this;
        }

        public b_2<T> c() {
            return new b_2<>(dependencies, factory);
        }
    }
}
