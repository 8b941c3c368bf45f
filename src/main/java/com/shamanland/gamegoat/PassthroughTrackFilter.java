/*
 * Predicate on ni3 formats, read while holding the lock on the host's c field. Formats outside the
 * gate (selector.f.n true, selector.e false, more than two of format.x) are always accepted.
 * Inside the gate, the four passthrough MIME types are accepted when ln6.a is below 32 or
 * spatializer g is absent or reports b false. Every other gated format is accepted only when ln6.a
 * is at least 32 and all spatializer checks pass.
 */
package com.shamanland.gamegoat;

public final class PassthroughTrackFilter implements ap6 {

    public final j68 host;

    @Override // com.shamanland.gamegoat.ap6
    public final boolean a(Object obj) {
        j68 selector = this.host;
        ni3 format = (ni3) obj;
        // Holding this lock keeps the reads of f, e, g and h consistent with each other for one
        // decision.
        synchronized (selector.c) {
            // Example: with format.x of 2 this is false, and the format is accepted at the final
            // return.
            if (selector.f.n && !selector.e && format.x > 2) {
                String mimeType = format.k;
                // A null MIME type skips the passthrough check and falls through to the
                // spatializer test.
                if (mimeType != null) {
                    boolean isPassthrough = false;
                    // The hash only picks a case, and equals confirms the match, so a string whose
                    // hash collides with one of these labels is still rejected.
                    switch (mimeType.hashCode()) {
                        case -2123537834:
                            if (mimeType.equals("audio/eac3-joc")) {
                                isPassthrough = true;
                            }
                            break;
                        case 187078296:
                            if (mimeType.equals("audio/ac3")) {
                                isPassthrough = true;
                            }
                            break;
                        case 187078297:
                            if (mimeType.equals("audio/ac4")) {
                                isPassthrough = true;
                            }
                            break;
                        case 1504578661:
                            if (mimeType.equals("audio/eac3")) {
                                isPassthrough = true;
                            }
                            break;
                    }
                    // Multichannel passthrough formats are accepted below API 32 or without spatial audio support
                    if (isPassthrough) {
                        if (ln6.a < 32) {
                            return true;
                        }
                        c68 spatializer = selector.g;
                        if (spatializer == null || !spatializer.b) {
                            return true;
                        }
                    }
                }
                // Example: an audio/mp4a-latm format with ln6.a of 30 fails this test and is
                // rejected.
                if (ln6.a >= 32) {
                    c68 spatializer = selector.g;
                    // All of these must hold: g present, g.b true, e() and f() true, and d()
                    // accepting h and this format.
                    if (spatializer != null && spatializer.b && spatializer.e() && selector.g.f() && selector.g.d(selector.h, format)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    public PassthroughTrackFilter(j68 host) {
        this.host = host;
    }
}
