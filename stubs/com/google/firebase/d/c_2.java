// Stand-in for the generated factory of Firebase's user agent component (obfuscated name).
package com.google.firebase.d;

import com.google.firebase.components.h;

final class c_2 implements h<g> {
    private static final c_2 INSTANCE = new c_2();

    static h<g> a() {
        return INSTANCE;
    }

    @Override
    public g a(com.google.firebase.components.e container) {
        return b_2.create(container);
    }
}
