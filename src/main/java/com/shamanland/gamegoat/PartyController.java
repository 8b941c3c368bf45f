package com.shamanland.gamegoat;

import androidx.lifecycle.LiveData;

/**
 * The offline party against three bots, as the game screen drives it.
 */
public interface PartyController {
    /**
     * Plays the user's selected cards: action 1 leads, 2 answers (beat or molodka), 3 passes.
     */
    void play(int action, boolean[] selection) throws PlayerMistakeException;

    void nextRound();

    void nextTrick();

    void newParty();

    LiveData<? extends GameStateView> getState();

    void setListener(RoundListener listener);

    interface RoundListener {
        /** A deal has just finished. */
        void tryShowRound();
    }
}
