/*
 * Keeps allocationCount Allocation entries at the front of allocations, measured in 65536-byte
 * chunks, and drops the surplus whenever the byte target shrinks. Every method shown synchronizes
 * on the instance.
 */
package com.shamanland.gamegoat;

import java.util.Arrays;

public final class ChunkAllocator {
    public int allocatedChunks;
    public Allocation[] allocations;
    public int allocationCount = 0;
    public int targetBytes;

    public final synchronized int getTotalSpace() {
        return this.allocatedChunks * 65536;
    }

    public ChunkAllocator() {
        this.allocations = new Allocation[100];
    }

    public final synchronized void setTargetBufferSize(int i) {
        int previousTarget = this.targetBytes;
        this.targetBytes = i;
        if (i < previousTarget) {
            trim();
        }
    }

    public final synchronized void trim() {
        int i = this.targetBytes;
        // Example: targetBytes 200000 rounds up to 4 chunks. With allocatedChunks 1, at most 3
        // entries stay, so a count of 5 clears slots 3 and 4.
        int max = Math.max(0, ((i + 65535) / 65536) - this.allocatedChunks);
        int count = this.allocationCount;
        if (max >= count) {
            return;
        }
        Arrays.fill(this.allocations, max, count, null);
        this.allocationCount = max;
    }
}
