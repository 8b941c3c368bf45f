/*
 * A mutable holder for one long timestamp, which stays zero until assigned.
 */
package com.shamanland.gamegoat;

public final class TimestampHolder {
    public long timestamp;
}
