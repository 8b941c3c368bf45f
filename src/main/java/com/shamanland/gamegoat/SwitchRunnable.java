package com.shamanland.gamegoat;

/**
 * Posted 600 ms after each change: the seat whose turn it is moves, if it is a bot's. Several may
 * be pending at once, so it checks the turn when it runs.
 */
public final class SwitchRunnable implements Runnable {
    public final GameController controller;

    // kind: the tag its poster passes with each of its tasks; one kind each, not read.
    public SwitchRunnable(GameController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        PositionSnapshot state = controller.currentState();
        TrickTakingGame board = state.board;
        if (board != null && board.trickCount < 4 && board.currentSeat != 0) {
            try {
                controller.applyMove(state.pieceTypes[board.currentSeat]);
            } catch (PlayerMistakeException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
