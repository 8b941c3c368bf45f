package com.shamanland.gamegoat;

import java.io.Serializable;

/**
 * The party's points: a side that reaches 12 ends the party.
 */
public final class PartyScore implements Serializable {
    public int opponentPoints;
    public int playerPoints;
    public int draws;
}
