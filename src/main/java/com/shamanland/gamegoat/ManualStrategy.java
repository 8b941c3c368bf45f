/*
 * Plays the move the screen chose by passing the selection to the game's lead, answer or pass for
 * seat 0.
 */
package com.shamanland.gamegoat;

/**
 * The user's move: the action the screen chose (1 lead, 2 answer, 3 pass) with the selected
 * hand slots.
 */
public final class ManualStrategy extends PlayerStrategy {
    public final int action;
    public final boolean[] selection;

    public ManualStrategy(int action, boolean[] selection) {
        this.action = action;
        this.selection = selection;
    }

    @Override
    public final void makeMove(TrickTakingGame game, int seat, int trickCount) throws PlayerMistakeException {
        // A seat other than the user's throws before the game is touched; trickCount is not read.
        if (seat != 0) {
            throw new PlayerMistakeException("not_your_turn");
        }
        switch (action) {
            case 1:
                game.lead(seat, selection);
                break;
            case 2:
                game.answer(seat, selection);
                break;
            case 3:
                game.pass(seat, selection);
                break;
            // An action outside 1 to 3 throws IllegalArgumentException with the number as its
            // message.
            default:
                throw new IllegalArgumentException(String.valueOf(action));
        }
    }
}
