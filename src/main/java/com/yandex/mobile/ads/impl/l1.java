/*
 * Keeps one shared l1 per process, wrapping a k1 built from a config; the nested a builds it on
 * first use from a Context, and later calls return that same object.
 */
package com.yandex.mobile.ads.impl;

import android.content.Context;

public final class l1 {

    /**
     * Volatile so a thread that sees a non-null value also sees the fully built instance, which
     * the unlocked first check in a.a relies on.
     */
    private static volatile l1 c;
    public static final int d;
    private static final Object b;
    private final k1 a;

    static {
        d = 0;
        b = new Object();
    }

    private l1(k1 components) {
        this.a = components;
    }

    public l1(p80 config) {
        this(new k1(config));
    }

    public static final Object a() {
        return b;
    }

    public static final void a(l1 instance) {
        l1.c = instance;
    }

    public static final l1 b() {
        return c;
    }

    public final k1 c() {
        return this.a;
    }

    public static final class a {

        // Lazily creates the shared instance using double-checked locking.
        public static l1 a(Context context) {
            if (l1.b() == null) {
                // Locks on the object from a(), so only one thread can build the instance.
                synchronized (l1.a()) {
                    if (l1.b() == null) {
                        l1.a(new l1(r80.a(context)));
                    }
                }
            }
            l1 instance = l1.b();
            // Checked again because the public setter can store null.
            if (instance == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return instance;
        }
    }
}
