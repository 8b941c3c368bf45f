package com.shamanland.gamegoat;

/**
 * A bot that leads the cards HandOdds rates likeliest to stand and lets its partner's cards on
 * top stand. With chance strength / 16 it moves as BasicBotStrategy instead: 0 is the strongest.
 */
public final class BotStrategy extends BasicBotStrategy implements DealListener {
    public final int strength;
    /** The cards this bot hasn't seen in the current deal. */
    public HandOdds odds;

    public BotStrategy(int strength) {
        this.strength = strength;
    }

    @Override
    public final void makeMove(TrickTakingGame game, int seat, int trickCount) throws PlayerMistakeException {
        if (random.nextInt(16) < strength) {
            super.makeMove(game, seat, trickCount);
        } else if (trickCount == 0) {
            boolean[] lead = bestLead(game, seat);
            if (lead != null) {
                game.lead(seat, lead);
            } else {
                super.makeMove(game, seat, trickCount);
            }
        } else {
            boolean[] beat = game.turnSeat == (seat + 2) % 4 ? null : cheapestBeat(game, seat);
            if (beat != null) {
                game.answer(seat, beat);
            } else {
                game.pass(seat, lowest(game.hands()[seat], game.handSize));
            }
        }
    }

    /** Of the same-suit selections, the one with the best odds; more cards on a tie. */
    private boolean[] bestLead(TrickTakingGame game, int seat) {
        Card[] hand = game.hands()[seat];
        onRoundStarted(game, seat);
        boolean[] best = null;
        double bestOdds = -1;
        int bestCount = 0;
        for (int mask = 1; mask < 16; mask++) {
            boolean[] selection = selection(hand, mask);
            if (selection == null) {
                continue;
            }
            Card[] cards = TrickTakingGame.selected(hand, selection);
            if (!TrickTakingGame.sameSuit(cards)) {
                continue;
            }
            double p = odds.winProbability(cards, Card.count(hand), true);
            if (p > bestOdds || p == bestOdds && Card.count(cards) > bestCount) {
                best = selection;
                bestOdds = p;
                bestCount = Card.count(cards);
            }
        }
        return best;
    }

    @Override
    public final void onRoundStarted(TrickTakingGame game, int seat) {
        if (odds == null) {
            odds = new HandOdds(game.trumpSuit, Card.COUNT / 4);
        }
        onCardsShown(game.hands()[seat]);
    }

    @Override
    public final void onCardsShown(Card[] cards) {
        for (Card card : cards) {
            if (odds != null && card != null && odds.cardPools.get(card.suitIndex()).remove(card)) {
                odds.cardsLeft--;
            }
        }
    }

    @Override
    public final void onDealFinished() {
        odds = null;
    }
}
