/*
 * Plays deals through GameController under Robolectric. Tricks are put into the saved state by
 * hand, and moves go through play or straight to the board. The tests check which mistakes are
 * refused, how a trick is collected, how a finished deal becomes party points, that bots finish
 * parties, and that a saved party is restored from its file.
 */
package com.shamanland.gamegoat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
    /**
     * T and F keep selections short; a selection marks the hand slots to play, in slot order.
     */
    private static final boolean T = true;
    private static final boolean F = false;

    private Application app;
    private AppComponent component;
    private GameController controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        component = AppComponent.get(app);
        controller = (GameController) component.partyController.get();
    }

    /** Puts a trick of the given hands (trump spades) led by leadSeat into the current deal. */
    private TrickTakingGame trick(int leadSeat, Card[][] hands) {
        // saveState replaces the whole snapshot, so pieces, strategies and deal are carried over
        // while the score and board are new; binding the strategies lets them see the cards shown
        // in this trick.
        PositionSnapshot state = controller.currentState();
        TrickTakingGame board = new TrickTakingGame(hands, 'S', leadSeat, 5);
        board.bindStrategies(state.pieceTypes);
        controller.saveState(new PositionSnapshot(state.pieces, state.pieceTypes, new PartyScore(), state.history, board));
        return board;
    }

    private static Card[][] hands(Card... cards) {
        Card[][] hands = new Card[4][];
        for (int seat = 0; seat < 4; seat++) {
            // Cards are given seat by seat, four each: cards 0 to 3 go to seat 0, 4 to 7 to seat
            // 1, and so on.
            hands[seat] = Arrays.copyOfRange(cards, seat * 4, seat * 4 + 4);
        }
        return hands;
    }

    private void play(int action, boolean... selection) throws PlayerMistakeException {
        controller.play(action, selection);
    }

    private void assertMistake(String code, int action, boolean... selection) {
        try {
            play(action, selection);
            fail(code);
        } catch (PlayerMistakeException e) {
            assertEquals(code, e.code);
        }
    }

    @Test
    public void trickIsWonByTheTopAndCollected() throws Exception {
        TrickTakingGame board = trick(0, hands(
                Card.HA, Card.C6, Card.C7, Card.C8,
                Card.H6, Card.S6, Card.D6, Card.D7,
                Card.H7, Card.C9, Card.D8, Card.D9,
                Card.H8, Card.S7, Card.DJ, Card.DQ));
        // Seat 0 leads HA, seat 1 beats it with the trump S6, seat 2 puts C9 face down and seat 3
        // beats S6 with S7, so seat 3 is on top.
        play(1, T, F, F, F);
        board.answer(1, new boolean[]{F, T, F, F});
        board.pass(2, new boolean[]{F, T, F, F});
        board.answer(3, new boolean[]{F, T, F, F});
        assertEquals(3, board.leadSeat);
        Deal deal = controller.currentState().history;
        int reserve = deal.deck.reserve.size();

        // Collecting gives seat 3 one trick and 11 points (HA's 11, the others 0) and keeps the
        // cards in seat order; the next trick starts at seat 3 with every hand refilled to four
        // from one reserve row.
        controller.nextTrick();

        assertEquals(1, deal.tricks[3]);
        assertEquals(11, deal.points[3]);
        assertEquals(Arrays.asList(Card.HA, Card.S6, Card.C9, Card.S7), deal.oddTeamCards);
        assertEquals(3, deal.lastWinner);
        TrickTakingGame next = controller.currentState().board;
        assertEquals(3, next.currentSeat);
        assertEquals(reserve - 1, deal.deck.reserve.size());
        for (Card[] hand : next.copyHands()) {
            assertEquals(4, Card.count(hand));
        }
    }

    @Test
    public void eachMistakeIsRefused() throws Exception {
        Card[][] hands = hands(
                Card.H6, Card.C7, Card.HA, Card.C9,
                Card.D6, Card.D7, Card.D8, Card.D9,
                Card.S6, Card.S8, Card.S9, Card.SJ,
                Card.H7, Card.H8, Card.HK, Card.H0);
        trick(0, hands);
        // Seat 0 holds H6 C7 HA C9: selecting nothing, or H6 with C7, is refused before any card
        // moves.
        assertMistake("no_cards", 1, F, F, F, F);
        assertMistake("lead_suits", 1, T, T, F, F);
        play(1, T, F, F, F);
        // Once seat 0 has led H6 the turn is seat 1's, so another move from seat 0 is refused.
        assertMistake("not_your_turn", 3, F, T, F, F);

        TrickTakingGame board = trick(3, hands(
                Card.H6, Card.C7, Card.HA, Card.C9,
                Card.D6, Card.D7, Card.D8, Card.D9,
                Card.S6, Card.S8, Card.S9, Card.SJ,
                Card.H7, Card.H8, Card.HK, Card.H0));
        // Seat 3 leads H7 and H8, so seat 0 must answer two cards: one card fails the count, C7
        // with HA mixes a club into a hearts answer, H6 with HA cannot beat them, and four mixed
        // suits are no molodka.
        board.lead(3, new boolean[]{T, T, F, F});
        assertMistake("card_count", 2, T, F, F, F);
        assertMistake("wrong_suit", 2, F, T, T, F);
        assertMistake("cannot_beat", 2, T, F, T, F);
        assertMistake("molodka_suits", 2, T, T, T, T);

        // A molodka opens the trick anew: the cards already down go back to their hands.
        play(3, T, F, T, F);
        // Seat 1's four diamonds against two cards are a molodka: the cards of seat 3 and seat 0
        // return to the first empty slots of their hands, and seat 1 opens a four-card trick.
        board.answer(1, new boolean[]{T, T, T, T});
        assertEquals(1, board.dealerSeat);
        assertEquals(1, board.trickCount);
        assertEquals(4, board.handSize);
        assertArrayEquals(new Card[]{Card.H6, Card.C7, Card.HA, Card.C9}, board.hands()[0]);
        assertArrayEquals(new Card[]{Card.H7, Card.H8, Card.HK, Card.H0}, board.hands()[3]);
    }

    @Test
    public void dealIsScoredByFinishDealsTable() {
        // our points, our tricks, their tricks -> party points to them, to us, draws
        int[][] table = {
                {0, 0, 6, 6, 0, 0},
                {30, 1, 5, 4, 0, 0},
                {59, 2, 4, 2, 0, 0},
                {60, 3, 3, 0, 0, 1},
                {70, 4, 2, 0, 2, 0},
                {90, 5, 1, 0, 4, 0},
                {120, 6, 0, 0, 6, 0},
        };
        // Each row becomes a finished deal and nextRound scores it: for example 59 points give the
        // other side 2, exactly 60 is a draw, 70 gives this side 2, and six tricks give 6.
        for (int[] row : table) {
            PositionSnapshot state = controller.currentState();
            Deal deal = new Deal(0, 1, state.history.deck);
            deal.points[0] = row[0];
            deal.points[1] = 120 - row[0];
            deal.tricks[0] = row[1];
            deal.tricks[1] = row[2];
            deal.finished = true;
            // The snapshot holds the finished deal, no board, and a fresh PartyScore, so each row
            // is scored from zero.
            controller.saveState(new PositionSnapshot(state.pieces, state.pieceTypes, new PartyScore(), deal, null));

            controller.nextRound();

            PositionSnapshot next = controller.currentState();
            assertArrayEquals(Arrays.toString(row), new int[]{row[3], row[4], row[5]},
                    new int[]{next.counters.opponentPoints, next.counters.playerPoints, next.counters.draws});
            // After any row the next deal is number 1 and its first trick starts at seat 1.
            assertEquals(1, next.history.number);
            assertEquals(1, next.board.currentSeat);
        }
    }

    @Test
    public void botsPlayPartiesToTwelve() throws Exception {
        // Level 0 gives the seats BasicBotStrategy and level 3 gives BotStrategy, as seat 1 shows;
        // seat 0 is moved by a BasicBotStrategy made here.
        for (int level : new int[]{0, 3}) {
            component.preferencesHolder.get().setLevel(level);
            controller.newParty();
            PlayerStrategy user = new BasicBotStrategy();
            PositionSnapshot state = controller.currentState();
            assertEquals(level == 0 ? BasicBotStrategy.class : BotStrategy.class, state.pieceTypes[1].getClass());
            // A finished deal starts the next round, a trick with all four plays is collected, and
            // otherwise the seat to move plays; at the end one side has at least 12 points and the
            // snapshot holds no deal or board.
            while (!state.isPartyFinished()) {
                if (state.history.finished) {
                    controller.nextRound();
                } else if (state.board.trickCount == 4) {
                    controller.nextTrick();
                } else {
                    int seat = state.board.currentSeat;
                    controller.applyMove(seat == 0 ? user : state.pieceTypes[seat]);
                }
                state = controller.currentState();
            }
            assertTrue(Math.max(state.counters.playerPoints, state.counters.opponentPoints) >= 12);
            assertNull(state.history);
            assertNull(state.board);
        }
    }

    @Test
    public void botsMoveLaterAndThePartyIsRestored() throws Exception {
        controller.newParty();
        PositionSnapshot state = controller.currentState();
        play(1, T, F, F, F);
        // Bots move through delayed posts to the main looper: nothing has moved 599 ms after the
        // lead, and by 1899 ms the other three seats have played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertEquals(1, state.board.trickCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(4, state.board.trickCount);

        // A new controller over the same party.dat reads the saved party back: table, hands,
        // reserve size and trick count match, and the strategies are bound again even though the
        // field is transient.
        controller = new GameController(app.getResources(), new Handler(Looper.getMainLooper()),
                component.profileManager, component.statsSource, component.preferencesHolder,
                component.analytics, new File(app.getFilesDir(), "party.dat"));

        PositionSnapshot restored = controller.currentState();
        assertEquals(4, restored.board.trickCount);
        assertArrayEquals(state.board.copyTable(), restored.board.copyTable());
        assertArrayEquals(state.board.copyHands(), restored.board.copyHands());
        assertEquals(state.history.deck.reserve.size(), restored.history.deck.reserve.size());
        assertNotNull(restored.board.strategies);
        controller.nextTrick();

        // The next round is saved started: the partner has already seen its new card.
        HandOdds seen = ((BotStrategy) controller.currentState().pieceTypes[2]).odds;
        // Seat 2's odds, taken before the reload, are compared with the reloaded ones by
        // cardsLeft.
        controller = new GameController(app.getResources(), new Handler(Looper.getMainLooper()),
                component.profileManager, component.statsSource, component.preferencesHolder,
                component.analytics, new File(app.getFilesDir(), "party.dat"));
        assertEquals(seen.cardsLeft, ((BotStrategy) controller.currentState().pieceTypes[2]).odds.cardsLeft);
    }
}
