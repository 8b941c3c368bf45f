/*
 * Wraps a SparseBooleanArray for comparison and hashing. Below API level N, equality and hash use
 * only the count and the order of keys, ignoring the boolean values. From N on, both defer to the
 * array's own equals and hashCode.
 */
package com.shamanland.gamegoat;

import android.os.Build;
import android.util.SparseBooleanArray;

public final class SparseBooleanKeys {
    public final SparseBooleanArray flags;

    public SparseBooleanKeys(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public final int keyAt(int i) {
        // The index is checked against the current size before the key is read.
        Assertions.checkIndex(i, flags.size());
        return flags.keyAt(i);
    }

    public final int size() {
        return flags.size();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SparseBooleanKeys)) {
            return false;
        }
        SparseBooleanKeys other = (SparseBooleanKeys) o;
        if (PlatformInfo.sdkInt < Build.VERSION_CODES.N) {
            if (flags.size() == other.flags.size()) {
                for (int i = 0; i < flags.size(); i++) {
                    // Keys are compared position by position. SparseBooleanArray keeps its keys
                    // sorted, so equal key sets line up.
                    if (keyAt(i) != other.keyAt(i)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return flags.equals(other.flags);
    }

    @Override
    public final int hashCode() {
        if (PlatformInfo.sdkInt < Build.VERSION_CODES.N) {
            int size = flags.size();
            for (int i = 0; i < flags.size(); i++) {
                // Example: keys 3 and 7 start from size 2, giving 2*31+3 = 65, then 65*31+7 =
                // 2022. Starting from the size separates arrays of different lengths.
                size = size * 31 + keyAt(i);
            }
            return size;
        }
        return flags.hashCode();
    }
}
