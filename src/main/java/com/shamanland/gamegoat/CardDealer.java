package com.shamanland.gamegoat;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Two roles in one class: with a Random it deals the cards; built without arguments it holds the
 * set of characters a player's name may use.
 */
public final class CardDealer implements DealSource {
    public final Object value;

    public CardDealer(Random random) {
        value = random;
    }

    /**
     * Holds the set of characters from the supported alphabet.
     */
    public CardDealer() {
        HashSet set = new HashSet<>();
        // The bound must equal the string length. A larger one throws
        // StringIndexOutOfBoundsException, and a smaller one drops the trailing characters.
        for (int i = 0; i < 139; i++) {
            set.add("0123456789 abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0491\u0454\u0456\u0457\u045e\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0490\u0404\u0406\u0407\u040e"
                    .charAt(i));
        }
        value = set;
    }

    /**
     * Deals the cards to four players round by round and picks the trump suit.
     */
    @Override
    public final ShuffledDeck deal() {
        LinkedList decks = new LinkedList<>();
        int[] aceCounts = new int[4];
        int[] tenCounts = new int[4];
        // Two slots per player. Drawing four slots out of these eight gives each player between
        // zero and two aces.
        ArrayList<Integer> aceSlots = new ArrayList<>(8);
        int cpos = 0;
        for (int i = 0; i < 4; i++) {
            aceSlots.add(i);
            aceSlots.add(i);
        }
        // Distributes the aces between players, at most two for each
        for (int i = 0; i < 4; i++) {
            aceCounts[aceSlots.remove(((Random) this.value).nextInt(aceSlots.size()))]++;
        }
        // Worked backwards: tenCounts[i] is how many tens players i+1..3 can still take. Each player
        // takes at most min(3 - aces, 2), and the total is capped at 4. For aces [2,1,1,0] this
        // gives [4,4,2,0].
        for (int i = 2; i >= 0; i--) {
            int next = i + 1;
            tenCounts[i] = Math.min(Math.min(3 - aceCounts[next], 2) + tenCounts[next], 4);
        }
        // Distributes the tens between players
        int tensLeft = 4;
        for (int player = 0; player < 4; player++) {
            // tenCounts[player] still holds the capacity of the later players here. The line below
            // overwrites it with this player's own ten count, drawn from max to min inclusive.
            // Continuing the example, the tens may come out as [0,2,2,0] or [1,0,1,2]; no player
            // holds more than three aces and tens together.
            int max = Math.max(0, tensLeft - tenCounts[player]);
            int min = Math.min(Math.min(3 - aceCounts[player], tensLeft), 2);
            tensLeft -= tenCounts[player] = max + (min > max ? ((Random) this.value).nextInt(min - max + 1) : 0);
        }
        // Entries are set to null once dealt, so each ace and each ten is offered only once.
        Card[] aces = {Card.HA, Card.DA, Card.CA, Card.SA};
        Card[] tens = {Card.H0, Card.D0, Card.C0, Card.S0};
        ArrayList cards = new ArrayList<>(4);
        cards.add(new ArrayList(Arrays.asList(new Card[]{Card.H6, Card.H7, Card.H8, Card.H9, Card.HJ, Card.HQ, Card.HK})));
        cards.add(new ArrayList(Arrays.asList(new Card[]{Card.D6, Card.D7, Card.D8, Card.D9, Card.DJ, Card.DQ, Card.DK})));
        cards.add(new ArrayList(Arrays.asList(new Card[]{Card.C6, Card.C7, Card.C8, Card.C9, Card.CJ, Card.CQ, Card.CK})));
        cards.add(new ArrayList(Arrays.asList(new Card[]{Card.S6, Card.S7, Card.S8, Card.S9, Card.SJ, Card.SQ, Card.SK})));
        // allowAtPlace[player][suit] counts the cards of that suit already given to that player.
        int[][] allowAtPlace = (int[][]) Array.newInstance(int.class, 4, 4);
        int total;
        ArrayList possibleCards = new ArrayList<>(total = Card.COUNT);
        // Each round gives every player one card, e.g. 36 cards make 9 rounds.
        int rounds = total / 4;
        int place = 0;
        while (place < rounds) {
            Card[] round = new Card[4];
            for (; cpos < 4; cpos++) {
                possibleCards.clear();
                for (int suit = 0; suit < 4; suit++) {
                    // In the fourth round, a suit is skipped if the player already has three cards
                    // of it. This keeps a player's first four cards from all being one suit.
                    if (place != 3 || allowAtPlace[cpos][suit] != place) {
                        // Plain cards are offered only while the player has more slots left than
                        // aces and tens still owed. Otherwise only those aces and tens can be
                        // drawn, so they still fit.
                        if (aceCounts[cpos] + tenCounts[cpos] < rounds - place) {
                            possibleCards.addAll((Collection) cards.get(suit));
                        }
                        if (aceCounts[cpos] > 0 && aces[suit] != null) {
                            possibleCards.add(aces[suit]);
                        }
                        if (tenCounts[cpos] > 0 && tens[suit] != null) {
                            possibleCards.add(tens[suit]);
                        }
                    }
                }
                // possibleCards must not be empty; nextInt(0) throws IllegalArgumentException.
                Card card = (Card) possibleCards.get(((Random) this.value).nextInt(possibleCards.size()));
                allowAtPlace[cpos][card.suitIndex()]++;
                int points = card.points;
                // Aces and tens are recognised by their points, 11 and 10.
                if (points == 11) {
                    aceCounts[cpos]--;
                    aces[card.suitIndex()] = null;
                } else if (points == 10) {
                    tenCounts[cpos]--;
                    tens[card.suitIndex()] = null;
                } else {
                    ((List) cards.get(card.suitIndex())).remove(card);
                }
                round[cpos] = card;
            }
            decks.add(round);
            place++;
            cpos = 0;
        }
        // The trump suit is drawn uniformly and does not depend on the cards dealt.
        char trump = "HDCS".charAt(((Random) this.value).nextInt(4));
        return new ShuffledDeck(trump, decks);
    }
}
