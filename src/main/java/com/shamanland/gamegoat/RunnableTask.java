/*
 * Runs one of three jobs, picked by kind, on the given payload. Kind 0 takes a Context, applies
 * the stored app locales when none are current, and then enables a holder component so that later
 * runs skip this work. Kind 1 passes the payload to the static i.a, and any other kind calls a()
 * on the payload as an ld. Each branch casts the payload, so the payload must match its kind.
 */
package com.shamanland.gamegoat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object payload;

    public RunnableTask(Object obj, int kind) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Syncs the requested app locales once; the holder service's enabled state marks the sync as done
                final Context context = (Context) this.payload;
                ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                // The component's enabled state marks the sync as done. Any state other than
                // explicitly enabled, including the default state, means the sync has not run yet.
                if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    // The context is stored in c's static field before the locale lookups below.
                    androidx.appcompat.app.c.j_3 = context;
                    LocaleSet currentLocales;
                    // Current locales come from the system locale manager where the platform has
                    // one, and otherwise from the static set in c.e_3. A missing manager or an
                    // unset set counts as empty.
                    if (PlatformVersion.hasSystemLocaleManager()) {
                        Object localeManager = androidx.appcompat.app.c.i();
                        if (localeManager != null) {
                            currentLocales = LocaleSet.wrap(androidx.appcompat.app.c.b.a(localeManager));
                        } else {
                            currentLocales = LocaleSet.EMPTY;
                        }
                    } else {
                        currentLocales = androidx.appcompat.app.c.e_3;
                        if (currentLocales == null) {
                            currentLocales = LocaleSet.EMPTY;
                        }
                    }
                    // Stored locales are applied only when no locales are current, so an existing
                    // choice is kept.
                    if (currentLocales.isEmpty()) {
                        // The tags returned by d.b are parsed into a LocaleSet, which must not be
                        // null.
                        LocaleSet storedLocales = LocaleSet.forTags(androidx.appcompat.app.d.b(context));
                        Objects.requireNonNull(storedLocales);
                        if (PlatformVersion.hasSystemLocaleManager()) {
                            Object localeManager = androidx.appcompat.app.c.i();
                            if (localeManager != null) {
                                // When a system manager exists, the stored tags are handed to it.
                                androidx.appcompat.app.c.b.b(localeManager, androidx.appcompat.app.c.a.a(storedLocales.toTags()));
                            }
                        } else if (!storedLocales.equals(androidx.appcompat.app.c.e_3)) {
                            synchronized (androidx.appcompat.app.c.l) {
                                androidx.appcompat.app.c.e_3 = storedLocales;
                                Iterator<WeakReference<androidx.appcompat.app.c>> iterator = androidx.appcompat.app.c.k.iterator();
                                while (true) {
                                    // The iterator of k is cast to CompactSet.ElementIterator, so
                                    // k must hand out that type.
                                    CompactSet.ElementIterator elements = (CompactSet.ElementIterator) iterator;
                                    if (!elements.hasNext()) {
                                        break;
                                    }
                                    androidx.appcompat.app.c delegate = (androidx.appcompat.app.c) ((WeakReference) elements.next()).get();
                                    if (delegate != null) {
                                        delegate.d();
                                    }
                                }
                            }
                        }
                    }
                    // DONT_KILL_APP keeps the process alive while the component is enabled.
                    // Enabling the component keeps this branch from running again on later runs.
                    context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
                // Set on every kind-0 run, whether or not the sync branch ran.
                androidx.appcompat.app.c.h_3 = true;
                break;
            case 1:
                com.applovin.exoplayer2.m.a.i.a((com.applovin.exoplayer2.m.a.i) this.payload);
                break;
            default:
                ((ld) this.payload).a();
                break;
        }
    }
}
