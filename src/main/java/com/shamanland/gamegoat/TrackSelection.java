/*
 * Holds a list of track groups, each with per-track selection flags. It answers whether a type has
 * any selected track, and it compares and hashes by its group list.
 */
package com.shamanland.gamegoat;

import java.util.List;

public final class TrackSelection {
    public static final TrackSelection EMPTY;
    public final CollectionUtil groups;

    static {
        // EMPTY has no groups, so isTypeSelected returns false for every type.
        EMPTY = new TrackSelection(RegularItems.EMPTY);
        Integer.toString(0, 36);
    }

    public final boolean isTypeSelected(int type) {
        // A group counts only if at least one of its flags is true and its type matches. Example:
        // flags false,true in a group of type 2 make isTypeSelected(2) return true, while a group
        // with all flags false never matches.
        for (int i = 0; i < groups.size(); i++) {
            TrackGroupInfo info = (TrackGroupInfo) groups.get(i);
            boolean[] selected = info.selected;
            int length = selected.length;
            int j = 0;
            int anySelected;
            // The scan stops at the first true flag. A group with no tracks finishes the loop and
            // counts as not selected.
            while (true) {
                if (j >= length) {
                    anySelected = 0;
                    break;
                }
                if (selected[j]) {
                    anySelected = 1;
                    break;
                }
                j++;
            }
            if (anySelected != 0 && info.group.type == type) {
                return true;
            }
        }
        return false;
    }

    public TrackSelection(List list) {
        groups = CollectionUtil.copyOf(list);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class type = o.getClass();
            // Compares exact classes; because the class is final this behaves like instanceof once
            // null is ruled out above.
            if (TrackSelection.class == type) {
                TrackSelection other = (TrackSelection) o;
                return groups.equals(other.groups);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return groups.hashCode();
    }
}
