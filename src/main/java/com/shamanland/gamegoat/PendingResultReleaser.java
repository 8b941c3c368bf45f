/*
 * Holds a BasePendingResult. When the garbage collector finalizes this holder, the result's f
 * field is passed to the static BasePendingResult.f.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult result;

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.f(this.result.f);
        super.finalize();
    }

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }
}
