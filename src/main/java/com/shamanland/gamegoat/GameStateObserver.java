/*
 * Turns each observed value into screen or notification output, choosing the path by the kind
 * fixed in the constructor. For the table, drawTable stores the state on the GameActivity, writes
 * seat names, avatars, scores, trick counts and trump, then calls drawHands. It then shows either
 * the finished-party screen or the table, refreshes the table views, and offers the round result
 * last. drawHands fills the 4×4 grid of table cards, works out each opponent's hand size from the
 * user's count, and marks one seat. View tags remember what was last drawn, so avatar and trump
 * drawables are loaded again only on a change.
 */
package com.shamanland.gamegoat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.view.View;
import android.widget.ImageView;

import com.shamanland.app.NotificationActivity;
import com.shamanland.gamegoat.game.GameActivity;
import com.shamanland.gamegoat.main.MainActivity;

/**
 * Follows a state. Kind 0, the game table: draws the party's state on GameActivity. Kind 1, the
 * online wait: posts the game-ready notification (id 4098, which tapping through
 * NotificationActivity cancels) when the session's state turns ready.
 */
public final class GameStateObserver implements ValueObserver {
    /**
     * Selects the branch in onValue; the fields the other kind would use are left null by its
     * constructor.
     */
    public final int kind;
    public final GameActivity activity;
    public final Service service;
    public final NotificationManager notificationManager;
    public final NotificationChannelHelper channel;

    public GameStateObserver(GameActivity activity) {
        this.kind = 0;
        this.activity = activity;
        this.service = null;
        this.notificationManager = null;
        this.channel = null;
    }

    public GameStateObserver(Service service, NotificationManager notificationManager, NotificationChannelHelper channel) {
        this.kind = 1;
        this.activity = null;
        this.service = service;
        this.notificationManager = notificationManager;
        this.channel = channel;
    }

    @Override
    public final void onValue(Object value) {
        // The value's type must match the kind: kind 0 casts to GameStateView, kind 1 unboxes an
        // Integer, and a null Integer throws NullPointerException on unboxing.
        switch (kind) {
            case 0:
                drawTable((GameStateView) value);
                break;
            case 1:
                onSessionState((Integer) value);
                break;
        }
    }

    public final void onSessionState(int state) {
        // Any state other than READY posts nothing and leaves an earlier notification in place.
        if (state == GameSession.READY) {
            final Notification notification = channel.newBuilder()
                    .setContentTitle(service.getString(R.string.online_game_ready))
                    .setSmallIcon(R.drawable.goat_happy)
                    .setContentIntent(NotificationActivity.createPendingIntent(service, MainActivity.createIntent(service, true)))
                    .build();
            // The same id each time, so a second READY replaces the posted notification instead of
            // adding another.
            notificationManager.notify(4098, notification);
        }
    }

    public final void drawTable(GameStateView state) {
        GameActivity a = activity;
        a.game = state;

        // Names, avatars and scores change only once the party has started; before that the views
        // keep their old content.
        if (state.isPartyStarted()) {
            for (int seat = 0; seat < 4; ++seat) {
                PlayerProfile player = state.getPieceAt(seat);
                a.nameViews[seat].setText(player.name);
                // An avatar is drawn again only when the seat's player changes.
                if (a.avatarViews[seat].getTag() != player) {
                    // The tag holds the PlayerProfile object and is compared by reference, so a
                    // new profile object for the same player also reloads the avatar.
                    a.avatarViews[seat].setTag(player);
                    a.avatarViews[seat].setImageDrawable(a.loadAvatar(player.avatarId));
                }
            }

            // The format gets the user's team's points first (getSecondCount), then the opponents'
            // (getFirstCount).
            a.partyScoresView.setText(a.getString(R.string.f_party_scores, state.getSecondCount(), state.getFirstCount()));
        }

        if (state.hasRound()) {
            a.tricksView.setText(a.getString(R.string.f_tricks, state.getRunLength(), state.getRemaining()));
            Character trump = state.getTrumpSuit();
            // Compared with equals on the boxed Character; a trump of 'S' would load "suit_s.svg",
            // with R.color.card_back as the other choice.
            if (!trump.equals(a.trumpView.getTag())) {
                a.trumpView.setTag(trump);
                a.trumpView.setImageDrawable(a.loadSvgOrColor(
                        "suit_" + Character.toLowerCase(trump) + ".svg", R.color.card_back));
            }
        } else {
            a.tricksView.setText(null);
            // Clearing the tag makes the next round load the trump image again, even for the same
            // suit.
            a.trumpView.setTag(null);
            a.trumpView.setImageDrawable(null);
        }

        drawHands(state);

        // The winners are passed first: if the user's team won, seats 0 and 2 come first,
        // otherwise seats 1 and 3.
        if (state.isPartyStarted() && state.isPartyFinished()) {
            PlayerProfile[] team = {state.getPieceAt(0), state.getPieceAt(2)};
            PlayerProfile[] opponents = {state.getPieceAt(1), state.getPieceAt(3)};
            boolean won = state.isPartyWon();
            a.showPartyFinished(won ? team : opponents, won ? opponents : team);
        } else {
            a.showTable();
        }

        a.updateTableViews();

        // tryShowRound runs only after the table views have been updated for this state.
        if (state.hasRound() && state.isRoundFinished()) {
            a.tryShowRound();
        }
    }

    /**
     * The table's cards, the opponents' face-down hands and the action marks.
     */
    public final void drawHands(GameStateView state) {
        GameActivity a = activity;

        // The card back is loaded once and kept on the activity for all later passes.
        if (a.cardBackDrawable == null) {
            a.cardBackDrawable = a.loadSvgOrColor("card_back.svg", R.color.card_back);
        }

        boolean trick = state.hasTrick();
        // With no trick, getStateAt is never called and every slot becomes null, so all table
        // cards are hidden.
        int trickCards = trick ? state.getTrickNumber() : 0;
        int[] tableCounts = new int[4];

        for (int seat = 0; seat < 4; ++seat) {
            for (int slot = 0; slot < 4; ++slot) {
                ImageView view = a.tableCardViews[seat][slot];
                CardState card = trick ? state.getStateAt(seat, slot) : null;

                // A seat that passed reads face down in every slot: it shows the trick's count.
                if (card == CardState.HIDDEN && tableCounts[seat] >= trickCards) {
                    // Example: with getTrickNumber() 2, a passed seat returns HIDDEN in all four
                    // slots; slots 0 and 1 are counted and slots 2 and 3 become null, so two backs
                    // show.
                    card = null;
                }

                if (card == null) {
                    view.setVisibility(View.GONE);
                    view.setImageDrawable(null);
                } else {
                    tableCounts[seat] += 1;
                    view.setVisibility(View.VISIBLE);
                    view.setImageDrawable(card == CardState.HIDDEN ? a.cardBackDrawable : a.cardDrawables.getDrawable(card.card));
                }
            }
        }

        // Every hand holds as many cards at a trick's start, so a hand now holds the user's count
        // (hand and table) less the seat's table cards.
        int handAtStart = tableCounts[0];

        // Example: the user holds 3 non-null cards and has 2 on the table, so handAtStart is 5; a
        // seat with 1 table card shows 4 backs. Null entries are empty hand slots.
        if (trick) {
            for (Card card : state.getUserCards()) {
                if (card != null) {
                    handAtStart += 1;
                }
            }
        }

        // Seat 0 is the user, so only seats 1 to 3 get face-down hands, and they get a count of 0
        // when there is no trick.
        for (int seat = 1; seat < 4; ++seat) {
            for (ImageView view : a.opponentCardViews[seat]) {
                view.setImageDrawable(a.cardBackDrawable);
            }
            a.setOpponentCardsVisible(seat, trick ? handAtStart - tableCounts[seat] : 0);
        }

        // The seat to move is marked; once the trick is complete, the seat that takes it.
        int marked = -1;
        // marked stays -1 without a trick, which matches no seat, so every action view is hidden;
        // resource 0 clears the image.
        int mark = 0;

        if (trick) {
            if (state.isTrickFinished()) {
                marked = state.getCurrentSeat();
                mark = R.drawable.ic_trick;
            } else {
                marked = state.getCurrentPlayer();
                mark = R.drawable.ic_turn;
            }
        }

        for (int seat = 0; seat < 4; ++seat) {
            ImageView view = a.actionViews[seat];
            // INVISIBLE keeps each mark's space in the layout, unlike the GONE used for empty
            // table slots.
            view.setVisibility(seat == marked ? View.VISIBLE : View.INVISIBLE);
            view.setImageResource(seat == marked ? mark : 0);
        }
    }
}
