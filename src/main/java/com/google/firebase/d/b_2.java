/*
 * Builds one string from sets of e entries and exposes it as a g. The constructor formats the
 * injected set once and caches it, and each a() call appends whatever set b.a() returns at that
 * moment, formatted the same way.
 */
package com.google.firebase.d;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

public class b_2 implements g {

    private final String a;
    private final d_2 b;

    b_2(Set<e> libraryVersions, d_2 platformInfo) {
        this.a = a(libraryVersions);
        this.b = platformInfo;
    }

    @Override
    public String a() {
        Set<e> s = b.a();
        // When b reports no versions, the cached string is returned alone, with no trailing
        // space.
        if (s.isEmpty()) return a;
        else return a + " " + a(s);
    }

    /**
     * Each entry becomes its a() value, a slash and its b() value, joined by single spaces in
     * iterator order; entries ("x","1") and ("y","2") give "x/1 y/2", and an empty set gives "".
     */
    private static String a(Set<e> libraries) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<e> iterator = libraries.iterator(); iterator.hasNext(); ) {
            e library = iterator.next();
            sb.append(library.a()).append('/').append(library.b());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public static com.google.firebase.components.b_2<g> b() {
        return com.google.firebase.components.b_2.a(g.class)
                .a(n.c(e.class))
                .a(c_2.a())
                .c();
    }

    static g create(com.google.firebase.components.e container) {
        return new b_2(container.b(e.class), d_2.b());
    }
}
