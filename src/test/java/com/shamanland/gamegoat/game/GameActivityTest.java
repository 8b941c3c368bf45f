/*
 * Robolectric tests of the card table. start() opens GameActivity as the menu does, waits until
 * the background drawing of card images has laid out the table, and then takes the GameController
 * from the AppComponent. Tests build a position by hand with deal() and put it on screen with
 * show(). They then click cards and buttons and advance the main looper's clock so the bots make
 * their delayed moves. They check views, dialogs found by tag, stats and interstitial decisions.
 * The fields are filled by start(), so every test must call it before using any other helper.
 */
package com.shamanland.gamegoat.game;

import static com.shamanland.gamegoat.Card.C6;
import static com.shamanland.gamegoat.Card.C7;
import static com.shamanland.gamegoat.Card.C8;
import static com.shamanland.gamegoat.Card.D6;
import static com.shamanland.gamegoat.Card.D7;
import static com.shamanland.gamegoat.Card.D8;
import static com.shamanland.gamegoat.Card.D9;
import static com.shamanland.gamegoat.Card.H6;
import static com.shamanland.gamegoat.Card.H7;
import static com.shamanland.gamegoat.Card.H8;
import static com.shamanland.gamegoat.Card.H9;
import static com.shamanland.gamegoat.Card.HA;
import static com.shamanland.gamegoat.Card.S6;
import static com.shamanland.gamegoat.Card.S7;
import static com.shamanland.gamegoat.Card.SA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.shamanland.gamegoat.AdUnit;
import com.shamanland.gamegoat.AdFreeChecker;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.Card;
import com.shamanland.ad.AdProxyActivity;
import com.shamanland.gamegoat.Deal;
import com.shamanland.gamegoat.Deferred;
import com.shamanland.gamegoat.GameController;
import com.shamanland.gamegoat.InterstitialWrapper;
import com.shamanland.gamegoat.LoadedInterstitial;
import com.shamanland.gamegoat.PartyScore;
import com.shamanland.gamegoat.PositionSnapshot;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.ShuffledDeck;
import com.shamanland.gamegoat.TrickTakingGame;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * The table opened as the menu opens it, driven by clicks; the bots move 600 ms after each change.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * One flag per card of the leader's hand, with only the first set. answering() passes it so
     * seat 3 leads its first card, the six of hearts.
     */
    private static final boolean[] FIRST = {true, false, false, false};

    /**
     * Kept so a test can pause, resume or recreate the table. waitForTable() then reads the new
     * activity from it.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private GameController game;
    private AppComponent component;

    /**
     * Opens the table with a null bounds extra.
     */
    private void start() throws InterruptedException {
        start(null);
    }

    /** As the menu opens the table, with the bounds it fits the table in, when it has them. */
    private void start(Rect bounds) throws InterruptedException {
        component = AppComponent.get(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        // Same extra key that the menu fills with its window bounds.
        intent.putExtra("2864a6e29f888a5d", bounds);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        waitForTable();
        // The cast holds only while the party controller is a GameController; the tests call
        // saveState and currentState on it.
        game = (GameController) component.partyController.get();
    }

    /** The card images are drawn in the background before the table is laid out. */
    private void waitForTable() throws InterruptedException {
        // Read again here so that after controller.recreate() the field points at the new
        // activity.
        activity = controller.get();
        // A real-time deadline of 20 s, because the images are drawn on a background thread.
        // Sleeping gives that thread time to run, and idling runs the work it posts to the main
        // thread.
        long end = System.currentTimeMillis() + 20000;
        while (activity.mainButton == null) {
            assertTrue("table laid out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due. With
     * bots moving 600 ms after each change, idle(2000) covers all three bot moves (3 × 600 = 1800
     * ms).
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * idle(0) runs only work that is due now, so a bot move delayed by 600 ms is still waiting
     * afterwards.
     */
    private static void click(View view) {
        view.performClick();
        idle(0);
    }

    /**
     * Puts a deal on the table: the hands by seat, no reserve unless given, spades trump; opener
     * leads. Scores and deal points start at zero unless the caller sets them.
     */
    private PositionSnapshot deal(int opener, Card[][] hands, Card[]... reserve) {
        // Keeps the current players and their piece types, so names, avatars and strategies stay
        // the same while the cards change.
        PositionSnapshot current = game.currentState();
        // Each reserve array becomes one entry of the deck's queue. With none given, the queue is
        // empty.
        ShuffledDeck deck = new ShuffledDeck('S', new LinkedList<>(Arrays.asList(reserve)));
        Deal deal = new Deal(0, opener, deck);
        // The deal and the board each need the strategies bound to them.
        deal.bindStrategies(current.pieceTypes);
        TrickTakingGame board = new TrickTakingGame(hands, 'S', opener, deck.trickIndex());
        board.bindStrategies(current.pieceTypes);
        // The round is started here, so the state is ready to play as soon as show() saves it.
        board.startRound();
        // A new PartyScore means the party scores start at zero for every hand-built deal.
        return new PositionSnapshot(current.pieces, current.pieceTypes, new PartyScore(), deal, board);
    }

    private void show(PositionSnapshot state) {
        // Saves the state through the controller and then runs the work due now, so the table
        // shows the new position before the next click or assertion.
        game.saveState(state);
        idle(0);
    }

    /** The user leads; the bots hold no four of a suit, so nobody answers the ace of trumps. */
    private static Card[][] userLeads() {
        return new Card[][]{
                {SA, H7, D7, C7},
                {H6, D6, C6, S6},
                {H8, D8, C8, S7},
                {H9, D9, HA, Card.C9},
        };
    }

    /** The right opponent has led the six of hearts; the user answers with the given hand. */
    private PositionSnapshot answering(Card... userHand) throws Exception {
        // Seat 3 opens, so once it has led the turn passes round to the user's answer.
        PositionSnapshot state = deal(3, new Card[][]{
                userHand,
                {H8, D8, C8, S7},
                {H9, D9, HA, Card.C9},
                {H6, Card.DA, Card.CA, S6},
        });
        // Leads seat 3's first card on the board before the state is shown, so the table opens
        // with that card already on it.
        state.board.lead(3, FIRST);
        return state;
    }

    /**
     * Idles so any fragment transaction a click committed has run. Returns null when no fragment
     * has the tag.
     */
    private DialogFragment dialog(String tag) {
        idle(0);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The dialog must be an AlertDialog, and its buttons exist only once it is showing. The idle
     * runs the work the click posts.
     */
    private static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle(0);
    }

    /**
     * Depth-first search of the view tree that stops at the first match. contentEquals compares
     * the text of a spanned CharSequence, not its type.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dealtSelectedLedAndTrickCollected() throws Exception {
        // Native graphics make drawables and layout sizes real. The 320 by 400 bounds stand for
        // the menu's window.
        start(new Rect(0, 0, 320, 400));
        PositionSnapshot dealt = game.currentState();
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(dealt.pieces[seat].name, activity.nameViews[seat].getText().toString());
            assertNotNull(activity.avatarViews[seat].getDrawable());
            assertEquals(View.VISIBLE, activity.userCardViews[seat].getVisibility());
            assertNotNull(activity.userCardViews[seat].getDrawable());
        }
        // A face-down card is expected at opponent index 2, slot 3, once the deal is shown.
        assertEquals(View.VISIBLE, activity.opponentCardViews[2][3].getVisibility());

        // The reserve holds four kings, which refill the hands after the first trick.
        show(deal(0, userLeads(), new Card[]{Card.HK, Card.DK, Card.CK, Card.SK}));
        click(activity.userCardViews[0]);
        assertEquals(View.VISIBLE, activity.userSelectionViews[0].getVisibility());
        assertEquals(activity.getString(R.string.bet), activity.mainButton.getText().toString());
        // the main button leaves the user's name readable
        assertTrue(activity.nameViews[0].getRight() <= activity.mainButton.getLeft());

        // Playing the selected ace moves it to the user's first table slot and removes it from the
        // hand. The main button is hidden while the bots move.
        click(activity.mainButton);
        assertEquals(View.VISIBLE, activity.tableCardViews[0][0].getVisibility());
        assertEquals(View.GONE, activity.userCardViews[0].getVisibility());
        assertEquals(View.INVISIBLE, activity.mainButton.getVisibility());

        idle(2000);
        assertTrue(activity.game.isTrickFinished());
        // The trick ends with seat 0 to play again; the user held the only trump.
        assertEquals(0, activity.game.getCurrentSeat());
        assertEquals(View.VISIBLE, activity.actionViews[0].getVisibility());
        // the three bots passed: one card each, face down
        assertEquals(View.VISIBLE, activity.tableCardViews[1][0].getVisibility());
        assertEquals(View.GONE, activity.tableCardViews[1][1].getVisibility());
        assertEquals(activity.getString(R.string.continue_text), activity.mainButton.getText().toString());

        // Continuing counts the trick as 1 to 0 and clears the table. It also deals from the
        // reserve, so the user's first slot and opponent slot [1][3] show cards again.
        click(activity.mainButton);
        assertEquals(activity.getString(R.string.f_tricks, 1, 0), activity.tricksView.getText().toString());
        assertEquals(View.GONE, activity.tableCardViews[0][0].getVisibility());
        assertEquals(View.VISIBLE, activity.userCardViews[0].getVisibility());
        assertEquals(View.VISIBLE, activity.opponentCardViews[1][3].getVisibility());
    }

    @Test
    public void mistakeShowsInSnackbar() throws Exception {
        start();
        show(deal(0, userLeads()));
        // Selecting the ace of spades and the seven of hearts means leading two suits at once. The
        // test expects this lead to be refused.
        click(activity.userCardViews[0]);
        click(activity.userCardViews[1]);
        click(activity.mainButton);

        assertTrue(showsText(activity.getWindow().getDecorView(), activity.getString(R.string.mistake_lead_suits)));
        // the selection stays for the user to mend
        assertEquals(View.VISIBLE, activity.userSelectionViews[1].getVisibility());
    }

    @Test
    public void passAsksFirstWhenTheCardsCanBeat() throws Exception {
        start();
        // The seven of hearts could beat the led six of hearts, so a pass has to be confirmed
        // first.
        show(answering(H7, D6, C6, D7));
        click(activity.userCardViews[0]);
        assertEquals(View.VISIBLE, activity.passButton.getVisibility());

        click(activity.passButton);
        // After the negative button no card of seat 0 has become known, so no pass was made.
        press(dialog("12d72baa179e4a57"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.game.hasKnownCard(0));

        // The same position is built again, so the second try starts from an untouched deal.
        show(answering(H7, D6, C6, D7));
        click(activity.userCardViews[0]);
        click(activity.passButton);
        // After the positive button a card of seat 0 is known and the turn is still at seat 0, as
        // the test expects.
        press(dialog("12d72baa179e4a57"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.game.hasKnownCard(0));
        assertEquals(0, activity.game.getCurrentSeat());
    }

    @Test
    public void molodkaOfferedAndPlayed() throws Exception {
        start();
        // A hand of four diamonds. Selecting all four makes the main button offer the molodka.
        show(answering(D6, D7, D8, D9));
        for (View card : activity.userCardViews) {
            click(card);
        }
        assertEquals(activity.getString(R.string.molodka), activity.mainButton.getText().toString());

        click(activity.mainButton);
        // The test expects dealer index 0 afterwards. It also expects the user's fourth table slot
        // to be filled and seat 3's led card to be cleared.
        assertEquals(0, activity.game.getDealerIndex());
        assertEquals(View.VISIBLE, activity.tableCardViews[0][3].getVisibility());
        assertEquals(View.GONE, activity.tableCardViews[3][0].getVisibility());
    }

    /** The last trick of a deal: the user leads the ace of trumps and takes the deal 71 to 49. */
    private PositionSnapshot lastTrick(int teamPartyPoints) {
        // One card left per seat; the null slots are cards already played.
        PositionSnapshot state = deal(0, new Card[][]{{SA, null, null, null}, {H6, null, null, null},
                {D6, null, null, null}, {C6, null, null, null}});
        state.counters.playerPoints = teamPartyPoints;
        // Seats 0 and 2 hold 50 + 10 = 60 points and seats 1 and 3 hold 29 + 20 = 49. The last
        // trick adds 11, so the user's side finishes 71 to 49.
        int[] points = {50, 29, 10, 20};
        System.arraycopy(points, 0, state.history.points, 0, 4);
        Arrays.fill(state.history.tricks, 1);
        // Each side already holds four taken cards. With the last trick's four added, the user's
        // side shows 8 cards and the other side 4.
        state.history.evenTeamCards.addAll(Arrays.asList(HA, Card.H0, Card.HK, Card.HQ));
        state.history.oddTeamCards.addAll(Arrays.asList(Card.DA, Card.D0, Card.DK, Card.DQ));
        return state;
    }

    /**
     * Select the card, play it, wait through the three bot moves, then press continue to close the
     * trick and the deal.
     */
    private void playLastTrick() {
        click(activity.userCardViews[0]);
        click(activity.mainButton);
        idle(2000);
        click(activity.mainButton);
    }

    @Test
    public void roundResultThenContinueAfterTheInterstitialTimeout() throws Exception {
        start();
        // the ad doesn't answer in time
        activity.interstitialAd.loading = new Deferred<>();
        show(lastTrick(0));
        playLastTrick();

        RoundFinishedFragment result = (RoundFinishedFragment) dialog("1748135bd8eb5c9d");
        assertEquals(activity.getString(R.string.f_round_finished_status, activity.getString(R.string.victory), 71, 49),
                result.titleView.getText().toString());
        // the deal's result feeds the menu's stats: one deal played, won
        assertArrayEquals(new int[]{1, 1, 0, 0}, component.statsSource.get().getStats().value());
        assertEquals(8, result.playerCardsView.getAdapter().getItemCount());
        assertEquals(4, result.opponentCardsView.getAdapter().getItemCount());
        assertNotNull(((ImageView) result.playerCardsView.getChildAt(0)).getDrawable());

        click(result.actionButton);
        assertNull(dialog("1748135bd8eb5c9d"));
        // The action waits for the ad: the round stays finished until the wait runs out within the
        // next 500 ms.
        assertEquals(1, activity.pendingAdAction);
        assertTrue(activity.game.isRoundFinished());

        idle(500);
        assertEquals(0, activity.pendingAdAction);
        assertFalse(activity.game.isRoundFinished());
        // The next round starts with the user's side on 2 party points and the other side on 0.
        assertEquals(activity.getString(R.string.f_party_scores, 2, 0), activity.partyScoresView.getText().toString());
    }

    @Test
    public void interstitialShownThroughTheProxyThenTheNextRound() throws Exception {
        // A static switch on InterstitialAd, so it is reset in the finally block to keep it from
        // leaking into other tests.
        InterstitialAd.fills = true;
        try {
            start();
            // loaded once the table is laid out
            LoadedInterstitial ad = (LoadedInterstitial) activity.interstitialAd.load().getValue();
            show(lastTrick(0));
            playLastTrick();
            click(((RoundFinishedFragment) dialog("1748135bd8eb5c9d")).actionButton);

            Intent proxy = shadowOf(activity).getNextStartedActivity();
            assertEquals(AdProxyActivity.class.getName(), proxy.getComponent().getClassName());
            // Pausing the table before the proxy activity is built follows the order a device
            // would use when one activity covers another.
            controller.pause();
            AdProxyActivity shown = Robolectric.buildActivity(AdProxyActivity.class, proxy).setup().get();
            idle(100);
            // While the proxy shows the ad, the round stays finished and the action waits.
            assertEquals(1, activity.pendingAdAction);
            assertTrue(activity.game.isRoundFinished());

            assertEquals(1, ad.ad.shows);
            // Dismissing the ad finishes the proxy. The waiting action runs only once the table is
            // resumed.
            ad.ad.listener.onAdDismissed();
            idle(100);
            assertTrue(shown.isFinishing());
            controller.resume();
            idle(0);
            assertEquals(0, activity.pendingAdAction);
            assertFalse(activity.game.isRoundFinished());
        } finally {
            InterstitialAd.fills = false;
        }
    }

    @Test
    public void partyEndsWithWinnersAndLosers() throws Exception {
        start();
        // Starting with 10 party points, winning this deal ends the whole party.
        PositionSnapshot state = lastTrick(10);
        show(state);
        playLastTrick();
        click(((RoundFinishedFragment) dialog("1748135bd8eb5c9d")).actionButton);

        assertTrue(activity.game.isPartyFinished());
        assertEquals(View.VISIBLE, activity.messageContainer.getVisibility());
        // Seats 0 and 2 are the winning pair and seats 1 and 3 the losing pair.
        assertEquals(state.pieces[0].name, ((TextView) activity.findViewById(R.id.winner_1)).getText().toString());
        assertEquals(state.pieces[2].name, ((TextView) activity.findViewById(R.id.winner_2)).getText().toString());
        assertEquals(state.pieces[1].name, ((TextView) activity.findViewById(R.id.loser_1)).getText().toString());
        assertEquals(state.pieces[3].name, ((TextView) activity.findViewById(R.id.loser_2)).getText().toString());
        // the user's own name is the highlighted one
        assertEquals(Typeface.BOLD, ((TextView) activity.findViewById(R.id.winner_1)).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, ((TextView) activity.findViewById(R.id.winner_2)).getTypeface().getStyle());
        assertEquals(activity.getString(R.string.new_party), activity.mainButton.getText().toString());

        // The new-party button clears the finished party and hides the message.
        click(activity.mainButton);
        assertFalse(activity.game.isPartyFinished());
        assertEquals(View.GONE, activity.messageContainer.getVisibility());
    }

    @Test
    public void giveUpStartsANewPartyOnlyWhenConfirmed() throws Exception {
        start();
        PositionSnapshot before = game.currentState();
        click(activity.defeatView);
        press(dialog("15af4fa194ea25f4"), DialogInterface.BUTTON_POSITIVE);
        // With the positive button the party carries on with the very same state object.
        assertSame(before, game.currentState());

        click(activity.defeatView);
        press(dialog("15af4fa194ea25f4"), DialogInterface.BUTTON_NEGATIVE);
        // With the negative button a new party replaces the state, and the activity shows that new
        // state.
        assertNotSame(before, game.currentState());
        assertSame(game.currentState(), activity.game);
    }

    @Test
    public void tableResumesAfterRecreation() throws Exception {
        start();
        show(deal(0, userLeads()));
        click(activity.userCardViews[0]);
        click(activity.mainButton);

        // Recreates the table after a card is played but before the bots answer. waitForTable()
        // picks up the new activity.
        controller.recreate();
        waitForTable();
        assertEquals(View.VISIBLE, activity.tableCardViews[0][0].getVisibility());
        assertEquals(View.GONE, activity.userCardViews[0].getVisibility());
        assertEquals(View.VISIBLE, activity.userCardViews[1].getVisibility());
        // The bots' pending moves resume after recreation, so the trick still finishes.
        idle(2000);
        assertTrue(activity.game.isTrickFinished());
    }

    @Test
    public void interstitialFollowsIntervalChanceGameStateAndAdFree() throws Exception {
        start();
        // A wrapper that shares the cache's last-shown time, so the timestamps written below are
        // the ones it checks.
        InterstitialWrapper wrapper = new InterstitialWrapper(activity,
                component.interstitialCache.get().lastShown, new AdUnit("none", "none"));
        android.content.SharedPreferences prefs = component.prefs();
        android.content.SharedPreferences remote = component.remoteConfig.get().fetched;

        // a deal in play calls for no ad unless forced
        assertFalse(activity.shouldShowInterstitial(wrapper, false));
        assertTrue(activity.shouldShowInterstitial(wrapper, true));

        // within the interval since the last ad, none; the interval comes from remote config
        prefs.edit().putLong("interstitial_last_shown", System.currentTimeMillis() - 30000).commit();
        assertFalse(activity.shouldShowInterstitial(wrapper, true));
        remote.edit().putString("interstitial_interval", "20000").commit();
        assertTrue(activity.shouldShowInterstitial(wrapper, true));

        // the chance for a won deal (60 points or more)
        show(lastTrick(0));
        playLastTrick();
        // After a won deal the ad is shown without forcing. A win chance of "0" stops it, and "1"
        // restores it for the next check.
        assertTrue(activity.shouldShowInterstitial(wrapper, false));
        remote.edit().putString("interstitial_win_chance", "0").commit();
        assertFalse(activity.shouldShowInterstitial(wrapper, false));
        remote.edit().putString("interstitial_win_chance", "1").commit();

        // Once the ad-free product is bought, no interstitial is shown, even when forced.
        component.adFreeChecker.get().billing.buy(AdFreeChecker.PRODUCT);
        assertFalse(activity.shouldShowInterstitial(wrapper, true));
    }
}
