/*
 * Reads the available processor count once, at class load, and keeps that value.
 */
package com.shamanland.gamegoat;

public final class CpuInfo {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
