package com.shamanland.gamegoat;

/**
 * Marker interface with no members; only its type matters.
 */
public interface MarkerA {}
