/*
 * Runs a four-seat trick-taking card party and keeps the whole position in one PositionSnapshot
 * held by stateHolder. Moves arrive through play or applyMove and change the current
 * TrickTakingGame in place. Once four cards are down, nextTrick credits the trick and then either
 * refills hands from the deal's reserve or ends the deal. After a finished deal, nextRound turns
 * its 120 points into party points and deals again until one side reaches 12. Each step ends in
 * saveState, which writes the snapshot to saveFile, publishes it and calls startThinkTimer. The
 * constructor restores the saved snapshot or builds a new party.
 */
package com.shamanland.gamegoat;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Coordinates game state, player setup and persistence.
 */
public final class GameController implements PartyController {

    /**
     * The providers are resolved with get() at each use rather than once here.
     */
    public final PreferencesProvider<ProfileManager> profileManager;
    public final PreferencesProvider<ScoreBoard> scoreReporter;
    public final PreferencesProvider<PreferencesStore> preferenceProvider;
    public final PreferencesProvider<AnalyticsReporter> analytics;

    /**
     * currentState requires a non-null value here, so the holder must always hold a snapshot. The
     * constructor guarantees this by loading or creating one.
     */
    public final ObservableState<PositionSnapshot> stateHolder;
    public final Resources resources;
    public final Handler handler;
    public final File saveFile;

    /**
     * May be null. When a deal ends in nextTrick, it is asked to tryShowRound.
     */
    public RoundListener listener;
    /**
     * Wall-clock millis at which seat 0's turn began, or 0 when no turn is being timed. play reads
     * it and resets it.
     */
    public long thinkStartTime;

    public GameController(Resources resources,
            Handler handler,
            PreferencesProvider<ProfileManager> profileManager,
            PreferencesProvider<ScoreBoard> scoreReporter,
            PreferencesProvider<PreferencesStore> preferenceProvider,
            PreferencesProvider<AnalyticsReporter> analytics,
            File saveFile) {
        this.resources = resources;
        this.handler = handler;
        this.profileManager = profileManager;
        this.scoreReporter = scoreReporter;
        this.preferenceProvider = preferenceProvider;
        this.analytics = analytics;
        this.saveFile = saveFile;
        // This must run after every field above is assigned, because loadState can fall back to
        // createInitialState, which uses the providers and resources.
        this.stateHolder = new ObservableState<>(loadState());
    }

    @Override
    public final void nextTrick() {
        PositionSnapshot state = currentState();
        PartyScore counters = state.counters;
        if (counters == null) {
            throw new IllegalStateException();
        }
        Deal history = state.history;
        if (history == null) {
            throw new IllegalStateException();
        }
        TrickTakingGame round = state.board;
        if (round == null) {
            throw new IllegalStateException();
        }

        // nextTrick is valid only in the middle of a deal with a complete trick on the table. The
        // deck's trickIndex must be below TRICKS_PER_DEAL, the deal must be unfinished, and
        // exactly four cards must have been played.
        if (!(history.deck.trickIndex() < Card.TRICKS_PER_DEAL)) {
            throw new IllegalStateException();
        }
        if (history.finished) {
            throw new IllegalStateException();
        }
        if (round.trickCount != 4) {
            throw new IllegalStateException();
        }

        // leadSeat of the completed round is treated as the trick winner. It is recorded as
        // lastWinner and credited with the trick's pointsTotal and one trick.
        int leadingSeat = history.lastWinner = round.leadSeat;
        history.points[leadingSeat] += round.pointsTotal;
        history.tricks[leadingSeat]++;
        // Even seats form one team, odd seats the other
        List<Card> teamCards = (leadingSeat % 2 == 0) ? history.evenTeamCards : history.oddTeamCards;

        Card[][] table = round.copyTable();
        for (int i = 0; i < 4; i++) {
            // Cards are collected seat by seat starting at dealerSeat and wrapping mod 4. For
            // example, dealerSeat 2 gives the order 2, 3, 0, 1.
            int j = (round.dealerSeat + i) % 4;
            Card[] src = table[j];
            for (Card item : src) {
                if (item != null) {
                    teamCards.add(item);
                }
            }
        }

        Card[][] newHands = round.copyHands();

        // Counts the non-null cards in each copied hand. All four counts must match, otherwise the
        // state is rejected.
        int[] cardCounts = new int[4];

        for (int i = 0; i < 4; i++) {
            Card[] cards = newHands[i];
            for (Card item : cards) {
                if (item != null) {
                    cardCounts[i]++;
                }
            }
        }

        for (int i = 1; i < 4; i++) {
            if (cardCounts[0] != cardCounts[i]) {
                throw new IllegalStateException();
            }
        }

        TrickTakingGame newRound;
        // The deal ends only when the hands are empty and the reserve holds nothing more to draw.
        boolean partyFinished = cardCounts[0] < 1 && history.deck.reserve.size() <= 0;

        if (!partyFinished) {
            // Refill every hand with one card per seat from the remaining deck
            for (int i = 4 - cardCounts[0]; i > 0 && history.deck.reserve.size() > 0; i--) {
                // Each reserve entry is indexed by seat, and source[j] fills the first empty slot
                // of hand j. The loop runs 4 minus the hand size times, stopping early if the
                // reserve empties. With three cards per hand, one entry is drawn.
                Card[] source = history.deck.reserve.remove();
                for (int j = 0; j < 4; j++) {
                    Card[] hand = newHands[j];
                    for (int k = 0; k < 4; k++) {
                        if (hand[k] == null) {
                            hand[k] = source[j];
                            break;
                        }
                    }
                }
            }

            // The next round keeps the trump suit, is led by the trick winner, and takes the
            // deck's current trickIndex.
            newRound = new TrickTakingGame(newHands, round.trumpSuit, leadingSeat,
                    history.deck.trickIndex());
            // Strategies are bound and the round started before it is saved.
            newRound.bindStrategies(state.pieceTypes);
            newRound.startRound();
        } else {
            // Marks the deal finished, which nextRound requires, and notifies each non-null
            // DealListener.
            history.finished = true;

            for (DealListener item : history.listeners()) {
                if (item != null) {
                    item.onDealFinished();
                }
            }

            newRound = null;
        }

        // The state is saved, with the next round started, before analytics run.
        saveState(new PositionSnapshot(
                state.pieces,
                state.pieceTypes,
                counters,
                history,
                newRound
        ));

        // Analytics, score submission and the listener run only when the deal ended, so newRound
        // is null.
        if (newRound == null) {
            int playerPoints = history.playerPoints();

            // 60 is half of the 120 total that nextRound requires, so exactly 60 gets its own
            // label.
            if (playerPoints > 60) {
                analytics.get().report("round_finished", "win");
            } else if (playerPoints < 60) {
                analytics.get().report("round_finished", "lose");
            } else {
                analytics.get().report("round_finished", "balls");
            }

            // Submits the player's card points for this finished deal.
            scoreReporter.get().submit(playerPoints);

            if (this.listener != null) {
                this.listener.tryShowRound();
            }
        }
    }

    @Override
    public final void play(int action, boolean[] selection) throws PlayerMistakeException {
        // A positive start time means seat 0's turn was being timed. Resetting it to 0 logs the
        // duration only once per turn.
        if (thinkStartTime > 0) {
            long dur = System.currentTimeMillis() - thinkStartTime;
            thinkStartTime = 0;

            AnalyticsReporter reporter = analytics.get();
            // The duration is capped at 30 s, so 45000 ms is logged as 30000.
            long value = Math.min(dur, 30000L);
            Bundle bundle = new Bundle();
            bundle.putLong("value", value);
            reporter.firebaseAnalytics.logEvent("finish_thinking", bundle);
        }

        // The user's choice is wrapped in a ManualStrategy and applied like any other strategy's
        // move.
        applyMove(new ManualStrategy(action, selection));
    }

    @Override
    public final void nextRound() {
        PositionSnapshot state = currentState();
        PartyScore counters = state.counters;
        if (counters == null) {
            throw new IllegalStateException();
        }
        Deal history = state.history;
        if (history == null) {
            throw new IllegalStateException();
        }
        // The deck is dealt before the checks. It is used only if another deal follows.
        ShuffledDeck deck = dealDeck();

        int opponentTotal = 0;
        int playerTotal = 0;

        // Only valid once nextTrick has finished the deal.
        if (!(history.finished)) {
            throw new IllegalStateException();
        } else {
            // Party points won by the opponents, by the player's team, and draws
            int[] partyPoints = {0, 0, 0};

            if (history.finished) {
                int ourPoints = history.playerPoints();
                int ourTricks = history.playerTricks();
                int oppPoints = history.opponentPoints();
                int oppTricks = history.opponentTricks();

                // The two sides' points must add up to 120. The branches are checked in order. If
                // the player's side took no tricks, opponents score 6. Below 31 points gives
                // opponents 4, below 60 gives 2, and exactly 60 is a draw. Otherwise the player's
                // side scores 6, 4 or 2 under the same rules applied to the opponents. Example:
                // ours 75, theirs 45 with 3 tricks gives partyPoints[1] = 2.
                if (ourPoints + oppPoints != 120) {
                    throw new IllegalStateException();
                } else if (ourTricks < 1) {
                    partyPoints[0] = 6;
                } else if (ourPoints < 31) {
                    partyPoints[0] = 4;
                } else if (ourPoints < 60) {
                    partyPoints[0] = 2;
                } else if (ourPoints == 60) {
                    partyPoints[2] = 1;
                } else if (oppTricks < 1) {
                    partyPoints[1] = 6;
                } else if (oppPoints < 31) {
                    partyPoints[1] = 4;
                } else {
                    partyPoints[1] = 2;
                }
            }

            // opponentTotal and playerTotal take the updated party totals for the end check below.
            counters.opponentPoints = opponentTotal = (counters.opponentPoints += partyPoints[0]);
            // Draws are counted but never decide the end of the party.
            counters.playerPoints = playerTotal = (counters.playerPoints += partyPoints[1]);
            counters.draws += partyPoints[2];
        }

        Deal newHistory;

        // The party ends once either side's total reaches 12. For example, a player total of 10
        // plus 4 gives 14, so no new deal is created.
        if (Math.max(opponentTotal, playerTotal) >= 12) {
            newHistory = null;
        } else {
            // The next deal is numbered one higher and is given the previous deal's last trick
            // winner.
            newHistory = new Deal(history.number + 1, history.lastWinner, deck);
        }

        TrickTakingGame newRound;

        if (newHistory != null) {
            // Strategies are bound to both the deal and its first round before startRound, just as
            // in createInitialState.
            newHistory.bindStrategies(state.pieceTypes);

            newRound = newHistory.newRound();
            newRound.bindStrategies(state.pieceTypes);

            newRound.startRound();
        } else {
            newRound = null;
        }

        saveState(new PositionSnapshot(
                state.pieces,
                state.pieceTypes,
                counters,
                newHistory,
                newRound
        ));

        if (newHistory == null) {
            // A party only ends at 12 or more, so if the player has fewer, the opponents reached
            // 12.
            boolean playerWon = playerTotal >= 12;

            analytics.get().report("party_finished", playerWon ? "win" : "lose");
        }
    }

    @Override
    public final LiveData<? extends GameStateView> getState() {
        // Every call to getState re-arms the timer. For seat 0 this restarts thinkStartTime, and
        // for other seats it posts another delayed SwitchRunnable.
        startThinkTimer();
        return stateHolder;
    }

    @Override
    public final void newParty() {
        PositionSnapshot state = currentState();
        // When the party has started, a score of 0 is submitted before the party is replaced.
        if (state.isStarted()) {
            scoreReporter.get().submit(0);
        }

        saveState(createInitialState());
    }

    @Override
    public final void setListener(RoundListener listener) {
        this.listener = listener;
    }

    public final PositionSnapshot currentState() {
        PositionSnapshot currentState = stateHolder.value();
        // Throws NullPointerException if the holder is empty.
        Objects.requireNonNull(currentState);

        return currentState;
    }

    public final void applyMove(PlayerStrategy move) throws PlayerMistakeException {
        PositionSnapshot state = currentState();
        TrickTakingGame board = state.board;
        // A board must exist and the trick must not be complete; at 4 cards, nextTrick is due
        // instead.
        if (board == null || board.trickCount == 4) {
            // The move must come from an existing, incomplete trick. At four cards, nextTrick must
            // run first.
            throw new IllegalStateException();
        }

        // trickCount and dealerSeat are captured so a move that leaves both unchanged can be
        // rejected after makeMove.
        int oldTrickCount = board.trickCount;
        int oldDealerSeat = board.dealerSeat;
        move.makeMove(board, board.currentSeat, oldTrickCount);
        // The move must have changed the round
        if (board.trickCount == oldTrickCount &&
                board.dealerSeat == oldDealerSeat) {
            throw new IllegalStateException();
        }

        // makeMove mutated the board inside the same snapshot, so that object is saved and
        // republished.
        saveState(state);
    }

    public final void startThinkTimer() {
        PositionSnapshot state = currentState();
        // Only acts when the snapshot has a trick with fewer than four cards played.
        if (state.hasTrick()) {
            TrickTakingGame game = state.board;
            if (game.trickCount < 4) {
                // Seat 0 holds the local profile, so its thinking time is measured. Any other seat
                // gets a SwitchRunnable posted after 600 ms.
                if (game.currentSeat == 0) {
                    thinkStartTime = System.currentTimeMillis();
                } else {
                    handler.postDelayed(new SwitchRunnable(this, 5), 600L);
                }
            }
        }
    }

    public final PositionSnapshot createInitialState() {
        Pair<PlayerProfile[], PlayerStrategy[]> basis = createPlayers();

        PartyScore score = new PartyScore();
        ShuffledDeck deck = dealDeck();
        // A new party starts at 0–0 with no draws. The first deal is numbered 0 and is given seat
        // 0.
        score.opponentPoints = 0;
        score.playerPoints = 0;
        score.draws = 0;
        Deal history = new Deal(0, 0, deck);
        history.bindStrategies(basis.second);

        TrickTakingGame round = history.newRound();
        round.bindStrategies(basis.second);

        round.startRound();

        PlayerProfile[] pieces = basis.first;
        PlayerStrategy[] pieceTypes = basis.second;

        return new PositionSnapshot(pieces, pieceTypes, score, history, round);
    }

    public final ShuffledDeck dealDeck() {
        // The stored int selects the dealer: 1 picks AlternateCardDealer, and any other value,
        // including the default 0, picks CardDealer. Each call uses a fresh Random.
        boolean alternate = preferenceProvider.get().prefs.getInt("268e45ae6a33a7a7", 0) == 1;
        return (alternate ? new AlternateCardDealer(new Random()) : new CardDealer(new Random())).deal();
    }

    private Pair<PlayerProfile[], PlayerStrategy[]> createPlayers() {
        int botLevel = 0;

        PlayerProfile[] users = new PlayerProfile[4];
        PlayerStrategy[] strategies = new PlayerStrategy[4];

        PlayerProfile user = profileManager.get().getProfile().value();
        Objects.requireNonNull(user);
        users[0] = user;

        // The name list is split into four equal pools, and pool i is the i-th quarter. With 20
        // names, the pools are indices 0–4, 5–9, 10–14 and 15–19.
        List<String> names = Arrays.asList(resources.getStringArray(R.array.player_names));
        List<String>[] namePool = new List[4];

        int count = names.size();
        // The name count must divide by 4, or the pools would be uneven.
        if (count % 4 != 0) {
            throw new IllegalStateException();
        }

        for (int i = 0; i < 4; i++) {
            // Each pool is a new ArrayList, so removing picked names leaves names intact for the
            // avatar lookup.
            namePool[i] = new ArrayList<>(names.subList(i * count / 4, (i + 1) * count / 4));
        }

        int[] avatarIds = resources.getIntArray(R.array.player_avatars);
        ArrayList<Integer> avatarPool = new ArrayList<>(avatarIds.length);

        for (int ref : avatarIds) {
            avatarPool.add(ref);
        }

        // Avatars are matched to names by index, so there must be at least one avatar per name.
        if (avatarPool.size() < count) {
            throw new IllegalStateException();
        }

        // The stored level indexes namePool, so it has to be 0 to 3.
        Integer level = preferenceProvider.get().level().value();
        Objects.requireNonNull(level);

        botLevel = level;

        Random random = new Random();

        // Seats 1 and 3 share the level's name pool and strategy, while seat 2 always uses pool 3
        // and strategy level 4. Because picked names are removed from the pool, seats drawing from
        // the same pool get different names.
        users[1] = pickPlayer(random, namePool[botLevel], names, avatarPool);
        users[2] = pickPlayer(random, namePool[3], names, avatarPool);
        users[3] = pickPlayer(random, namePool[botLevel], names, avatarPool);

        strategies[1] = createStrategy(botLevel);
        strategies[2] = createStrategy(4);
        strategies[3] = createStrategy(botLevel);

        return new Pair<>(users, strategies);
    }

    public static PlayerProfile pickPlayer(Random random, List<String> pickPool, List<String> namePool, List<Integer> avatarPool) {
        // Removes the drawn name from pickPool, so the pool must be non-empty and shrinks with
        // each call.
        String name = pickPool.remove(random.nextInt(pickPool.size()));

        // The avatar sits at the name's index in the full list. If a name appears twice, indexOf
        // returns the first match.
        return new PlayerProfile(
                name,
                avatarPool.get(namePool.indexOf(name)),
                false
        );
    }

    public static PlayerStrategy createStrategy(int level) {
        // level > 0 gives BotStrategy(16 - 4 * level): 1 → 12, 2 → 8, 3 → 4, 4 → 0. Level 0 gives
        // BasicBotStrategy.
        return level > 0 ? new BotStrategy(16 - level * 4) : new BasicBotStrategy();
    }

    public final void saveState(PositionSnapshot state) {
        ObjectOutputStream stream = null;
        try {
            // The snapshot is written with Java serialization, replacing the previous save.
            stream = new ObjectOutputStream(new FileOutputStream(saveFile));
            stream.writeObject(state);
        } catch (Throwable ignore) {}

        // Any failure while writing is caught and ignored. The in-memory state is still published
        // and the timer still re-armed.
        Streams.closeQuietly(stream);

        stateHolder.update(state);
        startThinkTimer();
    }

    private PositionSnapshot loadState() {
        PositionSnapshot state = null;
        ObjectInputStream stream = null;
        try {
            stream = new ObjectInputStream(new FileInputStream(saveFile));

            // A missing or unreadable file, or an object of another type, leaves state null.
            Object obj = stream.readObject();
            if (obj instanceof PositionSnapshot) {
                state = (PositionSnapshot) obj;
            }
        } catch (Throwable err) {
        }

        Streams.closeQuietly(stream);

        // Restored strategies are bound to the deal and round, the same step every other path
        // takes after building them.
        if (state != null) {
            if (state.history != null) {
                state.history.bindStrategies(state.pieceTypes);
            }
            if (state.board != null) {
                state.board.bindStrategies(state.pieceTypes);
            }
        } else {
            // With no usable save, a completely new party is created.
            state = createInitialState();
        }

        return state;
    }
}
