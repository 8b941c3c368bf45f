/*
 * Mutable holder for a start time, an end time and an active flag.
 */
package com.shamanland.gamegoat;

public final class Timing {
    public long startTime;
    public long endTime;
    public boolean active;
}
