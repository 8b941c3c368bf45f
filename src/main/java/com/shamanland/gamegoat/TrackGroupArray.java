/*
 * Fixed-size collection of track groups with value equality and a hash code that is computed once
 * and cached. Duplicate groups are logged at construction but kept.
 */
package com.shamanland.gamegoat;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new TrackGroup[0]);
    public final int length;
    public int cachedHashCode;
    public final TrackGroupList trackGroups;

    static {
        Integer.toString(0, 36);
    }

    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = (TrackGroupList) CollectionUtil.listOf(trackGroupArr);
        this.length = trackGroupArr.length;
        // Compares every pair once, which is quadratic in the count, and reports duplicates
        // without rejecting them.
        for (int i = 0; i < this.trackGroups.size; i++) {
            for (int j = i + 1; j < this.trackGroups.size; j++) {
                if (this.trackGroups.get(i).equals(this.trackGroups.get(j))) {
                    Logger2.log("TrackGroupArray", "",
                            new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final TrackGroup getTrackGroup(int i) {
        return (TrackGroup) this.trackGroups.get(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        // Arrays are equal when their lengths and their group lists are equal.
        if (this.length != trackGroupArray.length || !this.trackGroups.equals(trackGroupArray.trackGroups)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Zero marks a hash not yet computed, so a list whose real hash is 0 is hashed again on
        // every call.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }

}
