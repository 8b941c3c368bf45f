/*
 * Runs the card-game screen: it binds the table, hands, avatars, names and buttons, sizes them to
 * fit the design area and banner, and redraws them from the GameStateView held in game. User input
 * flows from card, main and pass clicks through handleMainAction, pass and playCardsOrShowError
 * into PartyController, whose state LiveData is observed by GameStateObserver and whose round
 * callbacks reach this activity only between onPostResume and onPause. After a finished round or
 * party, shouldShowInterstitial may put an interstitial first; the follow-up step is parked in
 * pendingAdAction (1 next round, 2 new party), kept across recreation, and run by
 * resumePendingAction once the activity is not paused. selectedCards is the shared selection that
 * canBeat, updateTableViews and partyController.play read, and resetSelection clears it after each
 * move.
 */
package com.shamanland.gamegoat.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.snackbar.Snackbar;
import com.shamanland.ad.BannerView;
import com.shamanland.gamegoat.AdFreeChecker;
import com.shamanland.gamegoat.AdUnit;
import com.shamanland.gamegoat.AnalyticsReporter;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.AppUtils;
import com.shamanland.gamegoat.AvatarRepository;
import com.shamanland.gamegoat.BannerContainerObserver;
import com.shamanland.gamegoat.BaseActivity;
import com.shamanland.gamegoat.Card;
import com.shamanland.gamegoat.CardClickListener;
import com.shamanland.gamegoat.CardDrawables;
import com.shamanland.gamegoat.ConfigValue;
import com.shamanland.gamegoat.DefeatClickListener;
import com.shamanland.gamegoat.EmptyGameState;
import com.shamanland.gamegoat.GameLayoutStarter;
import com.shamanland.gamegoat.GameStateObserver;
import com.shamanland.gamegoat.GameStateView;
import com.shamanland.gamegoat.HideOnClickListener;
import com.shamanland.gamegoat.InterstitialCache;
import com.shamanland.gamegoat.InterstitialResultObserver;
import com.shamanland.gamegoat.InterstitialTimeoutTask;
import com.shamanland.gamegoat.InterstitialWrapper;
import com.shamanland.gamegoat.LongPreference;
import com.shamanland.gamegoat.PartyController;
import com.shamanland.gamegoat.PassClickListener;
import com.shamanland.gamegoat.PlayerProfile;
import com.shamanland.gamegoat.PlayerMistakeException;
import com.shamanland.gamegoat.PreferencesProvider;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.RemoteConfig;
import com.shamanland.gamegoat.ResourceLoader;
import com.shamanland.gamegoat.SvgDrawable;
import com.shamanland.gamegoat.ToastHelper;
import com.shamanland.gamegoat.TrickTakingGame;
import com.shamanland.gamegoat.UpdateDialogFragment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class GameActivity extends BaseActivity
        implements PartyController.RoundListener, UpdateDialogFragment.DialogResultListener, RoundFinishedFragment.RoundFinishedListener {
    /**
     * Guide view ids for the four table card slots, read into tableGuideViews by initViews.
     */
    public static final int[] cardGuideIds = {
            R.id.table_card0_guide,
            R.id.table_card1_guide,
            R.id.table_card2_guide,
            R.id.table_card3_guide
    };

    /**
     * View ids of the table cards, one row of four per hand; initViews loads row i, column j into
     * tableCardViews[i][j].
     */
    public static final int[][] tableHandCardIds = {
            {
                    R.id.table_hand0_card0,
                    R.id.table_hand0_card1,
                    R.id.table_hand0_card2,
                    R.id.table_hand0_card3
            },
            {
                    R.id.table_hand1_card0,
                    R.id.table_hand1_card1,
                    R.id.table_hand1_card2,
                    R.id.table_hand1_card3
            },
            {
                    R.id.table_hand2_card0,
                    R.id.table_hand2_card1,
                    R.id.table_hand2_card2,
                    R.id.table_hand2_card3
            },
            {
                    R.id.table_hand3_card0,
                    R.id.table_hand3_card1,
                    R.id.table_hand3_card2,
                    R.id.table_hand3_card3
            }
    };

    /**
     * Small card-back views for each seat. Row 0 is the user's seat, as in avatarIds, so it holds
     * 0 instead of view ids, and the matching opponentCardViews row gets whatever findViewById
     * returns for 0.
     */
    public static final int[][] opponentHandCardIds = {
            { 0, 0, 0, 0 },
            {
                    R.id.left_opponent_hand_card0,
                    R.id.left_opponent_hand_card1,
                    R.id.left_opponent_hand_card2,
                    R.id.left_opponent_hand_card3
            },
            {
                    R.id.partner_hand_card0,
                    R.id.partner_hand_card1,
                    R.id.partner_hand_card2,
                    R.id.partner_hand_card3
            },
            {
                    R.id.right_opponent_hand_card0,
                    R.id.right_opponent_hand_card1,
                    R.id.right_opponent_hand_card2,
                    R.id.right_opponent_hand_card3
            }
    };

    /**
     * Overlap spacers between table cards, three rows only; initViews resizes them in both the
     * shrink and the grow branch.
     */
    public static final int[][] tableHandOverlapIds = {
            {
                    R.id.table_hand0_card0_overlap,
                    R.id.table_hand0_card1_overlap,
                    R.id.table_hand0_card2_overlap,
                    R.id.table_hand0_card3_overlap
            },
            {
                    R.id.table_hand1_card0_overlap,
                    R.id.table_hand1_card1_overlap,
                    R.id.table_hand1_card2_overlap,
                    R.id.table_hand1_card3_overlap
            },
            {
                    R.id.table_hand2_card0_overlap,
                    R.id.table_hand2_card1_overlap,
                    R.id.table_hand2_card2_overlap,
                    R.id.table_hand2_card3_overlap
            }
    };

    /**
     * User hand card ids by hand position; the same index is used in selectedCards,
     * userSelectionViews and userSpaceViews.
     */
    public static final int[] userHandCardIds = {
            R.id.user_hand_card0,
            R.id.user_hand_card1,
            R.id.user_hand_card2,
            R.id.user_hand_card3
    };

    /**
     * Spacer after each user card, with 0 for the last position; updateTableViews hides the spacer
     * that follows the last visible card.
     */
    public static final int[] userHandSpaceIds = {
            R.id.user_hand_space_01,
            R.id.user_hand_space_12,
            R.id.user_hand_space_23,
            0
    };

    /**
     * Providers for analytics, remote config and the interstitial cache; get() is called at each
     * use rather than cached.
     */
    public PreferencesProvider<AnalyticsReporter> analytics;
    public PreferencesProvider<RemoteConfig> remoteConfig;
    public PreferencesProvider<InterstitialCache> interstitialCache;
    public AdFreeChecker adFreeChecker;
    public PartyController partyController;
    public CardDrawables cardDrawables;
    public AvatarRepository avatarRepository;

    /**
     * Starts as EmptyGameState so view and button code can query state before the first party
     * state arrives.
     */
    public GameStateView game = new EmptyGameState();

    /**
     * Main-thread handler that carries the 500 ms interstitial timeout posted in
     * showInterstitialThen.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public InterstitialWrapper interstitialAd;
    /**
     * 0 means nothing waits, 1 means begin the next round and 2 means start a new party, as
     * dispatched by resumePendingAction. It is saved in onSaveInstanceState and restored in
     * onCreate, so a recreated activity still runs the step an ad put off.
     */
    public int pendingAdAction = 0;

    public View defeatView;
    public ViewGroup messageContainer;
    public TextView mainButton;
    public TextView passButton;
    public ImageView trumpView;
    public TextView ratingView;
    public TextView partyScoresView;
    public TextView tricksView;
    public TextView deckView;
    public TextView calloutMessageView;

    public final int[] selectionIds = new int[]{
            R.id.user_hand_card0_selection,
            R.id.user_hand_card1_selection,
            R.id.user_hand_card2_selection,
            R.id.user_hand_card3_selection,
    };

    public final int[] avatarIds = new int[]{
            R.id.user_avatar,
            R.id.left_opponent_avatar,
            R.id.partner_avatar,
            R.id.right_opponent_avatar
    };

    public final int[] nameIds = new int[]{
            R.id.user_name,
            R.id.left_opponent_name,
            R.id.partner_name,
            R.id.right_opponent_name
    };

    public final int[] actionIds = new int[]{
            R.id.user_action,
            R.id.left_opponent_action,
            R.id.partner_action,
            R.id.right_opponent_action
    };

    /**
     * View caches filled by initViews and indexed like their id arrays; an id absent from the
     * layout leaves a null entry.
     */
    public final View[] tableGuideViews = new View[4];
    public final ImageView[][] tableCardViews = new ImageView[4][4];
    public final ImageView[][] opponentCardViews = new ImageView[4][4];
    public final ImageView[] userCardViews = new ImageView[4];
    public final View[] userSpaceViews = new View[4];
    public final View[] userSelectionViews = new View[4];
    public final ImageView[] avatarViews = new ImageView[4];
    public final TextView[] nameViews = new TextView[4];
    public final ImageView[] actionViews = new ImageView[4];

    /**
     * Which user hand positions are selected, indexed like userCardViews. It is cleared through
     * resetSelection, which also redraws.
     */
    public final boolean[] selectedCards = new boolean[4];

    public Drawable cardBackDrawable;
    public Drawable fallbackDrawable;
    public Drawable placeholderDrawable;

    /**
     * Decodes a bitmap resource, crops a centred square and rounds it into a circle. Heaps below
     * 90,000,000 bytes decode as RGB_565, two bytes per pixel instead of four for ARGB_8888, at
     * the cost of transparency.
     */
    public final RoundedBitmapDrawable createRoundedDrawable(int resId) {
        Bitmap.Config config = Runtime.getRuntime().maxMemory() < 90000000L ?
                Bitmap.Config.RGB_565 :
                Bitmap.Config.ARGB_8888;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = config;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId, opts);
        // The square side is 95% of the width, centred on both axes: a 200 by 240 bitmap gives dim
        // 190, x 5 and y 25. The height must be at least dim, or createBitmap rejects the crop.
        int dim = bmp.getWidth() * 95 / 100;
        int x = (bmp.getWidth() - dim) / 2;
        int y = (bmp.getHeight() - dim) / 2;
        Bitmap square = Bitmap.createBitmap(bmp, x, y, dim, dim);

        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), square);
        // A corner radius of half the side turns the square into a circle.
        drawable.setCornerRadius(dim / 2.0f);

        return drawable;
    }

    /**
     * Parses the avatar's SVG text from the repository into a drawable; a parse error is rethrown
     * unchecked, so a bad avatar fails the caller instead of showing an empty image.
     */
    public final SvgDrawable loadAvatar(long avatarId) {
        try {
            String svgText = avatarRepository.getSvg(avatarId);
            ByteArrayInputStream is = new ByteArrayInputStream(svgText.getBytes());
            SVG svg = SVG.getFromInputStream(is);
            return new SvgDrawable(svg);
        } catch (SVGParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the step parked by showInterstitialThen. While paused it returns and leaves
     * pendingAdAction set, so the call from onResume picks it up later. The field is cleared
     * before the step runs, so each parked step runs at most once.
     */
    public final void resumePendingAction() {
        if (paused) {
            return;
        }
        int action = pendingAdAction;
        if (action == 1) {
            pendingAdAction = 0;
            beginNextRound();
        } else if (action == 2) {
            pendingAdAction = 0;
            startNewParty();
        }
    }

    /**
     * Inflates the layout, binds every view and wires click listeners, then adapts sizes to the
     * design area, passed in pixels and turned into dp by display density. It estimates a banner
     * height, subtracts fixed chrome from the design height, and spends any shortfall or surplus
     * on the table, user hand, banner, avatars and name labels. It ends by sizing the banner
     * container and subscribing to party state, so state updates arrive only after all views are
     * bound and sized.
     */
    public final void initViews(int designWidthPx, int designHeightPx) {
        setContentView(R.layout.a_game2);

        // Each user card gets a CardClickListener carrying its position, the same index used by
        // selectedCards.
        for (int i = 0; i < 4; ++i) {
            tableGuideViews[i] = findViewById(cardGuideIds[i]);
            userSelectionViews[i] = findViewById(selectionIds[i]);
            userSpaceViews[i] = findViewById(userHandSpaceIds[i]);

            userCardViews[i] = findViewById(userHandCardIds[i]);
            if (userCardViews[i] != null) {
                userCardViews[i].setOnClickListener(new CardClickListener(this, i));
            }
        }

        // Seat-indexed views: index 0 is the user, then left opponent, partner and right opponent,
        // following the id arrays.
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                tableCardViews[i][j] = findViewById(tableHandCardIds[i][j]);
                opponentCardViews[i][j] = findViewById(opponentHandCardIds[i][j]);
            }

            avatarViews[i] = findViewById(avatarIds[i]);
            nameViews[i] = findViewById(nameIds[i]);
            actionViews[i] = findViewById(actionIds[i]);
        }

        defeatView = findViewById(R.id.defeat);
        messageContainer = findViewById(R.id.message_background);
        mainButton = findViewById(R.id.main);
        passButton = findViewById(R.id.pass);
        trumpView = findViewById(R.id.trump);
        ratingView = findViewById(R.id.rating);
        partyScoresView = findViewById(R.id.party_scores);
        tricksView = findViewById(R.id.tricks);
        deckView = findViewById(R.id.deck);
        calloutMessageView = findViewById(R.id.callout_message);

        if (calloutMessageView != null) {
            calloutMessageView.setOnClickListener(HideOnClickListener.INSTANCE);
        }

        if (defeatView != null) {
            defeatView.setOnClickListener(new DefeatClickListener(this, 1));
        }

        // The main button goes through onMainButtonClicked, which drops clicks while paused.
        mainButton.setOnClickListener(this::onMainButtonClicked);

        passButton.setOnClickListener(new PassClickListener(this, 1));

        Resources res = getResources();
        float density = res.getDisplayMetrics().density;
        // Design size in dp; every later width, height and percentage is relative to these two
        // values.
        float assignableWidth = designWidthPx / density;
        float assignableHeight = designHeightPx / density;

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Screen width in dp from the default display, truncated toward zero.
        int screenWidthDp = (int) (metrics.widthPixels / metrics.density);

        // Screen height comes from application resources, with the activity as fallback; -1 marks
        // it unknown, which leaves adHeightDp at 0 and skips banner sizing at the end.
        Resources appRes = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics appMetrics;
        int screenHeightDp;

        if (appRes != null && (appMetrics = appRes.getDisplayMetrics()) != null
                && appRes.getConfiguration() != null) {
            screenHeightDp = Math.round(appMetrics.heightPixels / appMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        // banner height in dp, 0 when the screen height is unknown
        int adHeightDp;

        // Banner height follows the width in dp, capped at the smaller of 90 and 15% of the screen
        // height, then raised to at least 50. At 360 by 640: 360/320*50 = 56.25, rounded 56; cap
        // min(90, 96) = 90; result 56. At 300 by 300 the cap is 45, yet the floor of 50 wins.
        if (screenHeightDp == -1) {
            adHeightDp = 0;
        } else {
            int maxAdHeightDp = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int bannerHeightDp;

            // Between thresholds the height scales with width against a 728, 468 or 320 base, with
            // fixed 81 and 68 in the gaps; at 800 wide it is round(800/728*90) = 99 before the
            // cap.
            if (screenWidthDp > 655) {
                bannerHeightDp = Math.round(screenWidthDp / 728.0f * 90.0f);
            } else if (screenWidthDp > 632) {
                bannerHeightDp = 81;
            } else if (screenWidthDp > 526) {
                bannerHeightDp = Math.round(screenWidthDp / 468.0f * 60.0f);
            } else if (screenWidthDp > 432) {
                bannerHeightDp = 68;
            } else {
                bannerHeightDp = Math.round(screenWidthDp / 320.0f * 50.0f);
            }

            adHeightDp = Math.max(Math.min(bannerHeightDp, maxAdHeightDp), 50);
        }

        // Height left for table, hand and banner after removing two fixed amounts plus profile
        // text, avatar, button, button margin and hand margin heights, all in dp.
        float baseAvatarSize = res.getDimensionPixelSize(R.dimen.game_profile_avatar_size) / density;
        float availableHeight = assignableHeight - 12.0f - 85.5f
                - res.getDimensionPixelSize(R.dimen.game_profile_text_height) / density
                - baseAvatarSize
                - res.getDimensionPixelSize(R.dimen.game_button_height) / density
                - res.getDimensionPixelSize(R.dimen.game_button_margin_bottom) / density
                - res.getDimensionPixelSize(R.dimen.game_user_hand_margin_bottom) / density;
        float adHeight = adHeightDp;

        float ratioTableCompact = AppUtils.parseRatio(res.getString(R.string.ratio_table_compact));
        float cardPercentWidthOnTable = AppUtils.getFloat(res, R.dimen.percent_table_hand_card_width);
        float ratioCardSelection = AppUtils.parseRatio(res.getString(R.string.ratio_card_selection));
        float ratioCard = AppUtils.parseRatio(res.getString(R.string.ratio_card));
        float cardPercentWidthInUserHand = AppUtils.getFloat(res, R.dimen.percent_user_hand_card_selection);

        // Natural sizes: the table height from its width and the compact ratio, the selection
        // height from the hand width and the selection ratio. extraHeight is what remains after
        // these and the banner, and its sign picks the branch below; exactly 0 changes nothing.
        float tableWidth = cardPercentWidthOnTable * assignableWidth;
        float tableHeight = tableWidth / ratioTableCompact;
        float selectionHeight = cardPercentWidthInUserHand * assignableWidth / ratioCardSelection;
        float extraHeight = availableHeight - adHeight - tableHeight - selectionHeight;

        if (extraHeight < 0) {
            // not enough height: shrink the table and the user hand
            float tableCardPercentage = (8.0f * extraHeight / 13.0f + tableHeight) * ratioTableCompact / assignableWidth;
            // Table overlap spacers keep 80% of the table card width.
            float tableOverlapPercentage = 0.8f * tableCardPercentage;
            // Card width percentage from the reduced selection height minus a 2% margin, times the
            // card ratio; the selection frame adds 2% to both width and height, and its ratio is
            // that width over that height.
            float userCardPercentage = (extraHeight * 5.0f / 13.0f + selectionHeight - assignableWidth * 0.02f)
                    * ratioCard / assignableWidth;
            float userSelectionPercentage = userCardPercentage + 0.02f;
            float userSelectionRatio = userSelectionPercentage / (userCardPercentage / ratioCard + 0.02f);
            // The width left by four cards is split into five gaps and each gap is cut to 95%:
            // cards at 0.2 each give (1 - 0.8) / 5 * 0.95 = 0.038.
            float userOverlapPercentage = (1.0f - 4.0f * userCardPercentage) / 5.0f * 19.0f / 20.0f;

            // Only width percentages change in this branch; -1 keeps each view's ratio from the
            // layout.
            setWidthPercentAndRatio(findViewById(R.id.table_guide), tableCardPercentage, -1);

            for (ImageView[] row : tableCardViews) {
                for (ImageView cardView : row) {
                    setWidthPercentAndRatio(cardView, tableCardPercentage, -1);
                }
            }

            for (int[] overlap : tableHandOverlapIds) {
                for (int overlapId : overlap) {
                    setWidthPercentAndRatio(findViewById(overlapId), tableOverlapPercentage, -1);
                }
            }

            setWidthPercentAndRatio(findViewById(R.id.user_hand_guide), userCardPercentage, -1);

            for (ImageView cardView : userCardViews) {
                setWidthPercentAndRatio(cardView, userCardPercentage, -1);
            }

            for (View selection : userSelectionViews) {
                setWidthPercentAndRatio(selection, userSelectionPercentage, userSelectionRatio);
            }

            for (View space : userSpaceViews) {
                setWidthPercentAndRatio(space, userOverlapPercentage, -1);
            }
        } else if (extraHeight > 0) {
            // spare height: enlarge the ad, the table, the avatars and the player names

            float maxAdHeight = assignableWidth / 3.2f;

            // The banner grows to assignableWidth / 3.2 only when the surplus covers the whole
            // step, and the growth is taken from extraHeight. With adHeight 56, width 360 (cap
            // 112.5) and extra 100: extra becomes 43.5 and adHeightDp 113; with extra 50 the
            // banner keeps 56 and the surplus moves on.
            if (extraHeight + adHeight > maxAdHeight) {
                extraHeight += adHeight - maxAdHeight;
                adHeightDp = Math.round(maxAdHeight);
            }

            // Largest table height gain allowed: the height under the extended ratio minus the
            // compact height.
            float maxTableGrowth = tableWidth / AppUtils.parseRatio(res.getString(R.string.ratio_table_extended)) - tableHeight;

            // increase table height as much as possible
            if (extraHeight > 20) {
                // Used only above 20 dp of surplus: up to 9/13 of it goes to the table, capped by
                // maxTableGrowth. The table guide gets the new width-to-height ratio with width
                // percentages left alone (-1), and the overlap ratio is recomputed from the card
                // ratio and the new table ratio.
                float usedTableHeight = Math.min(9.0f * extraHeight / 13.0f, maxTableGrowth);
                float usedTableRatio = tableWidth / (tableHeight + usedTableHeight);
                float usedOverlapRatio = 2.4f / (4.0f / ratioCard - 1.0f / usedTableRatio);

                setWidthPercentAndRatio(findViewById(R.id.table_guide), -1, usedTableRatio);

                for (int[] overlap : tableHandOverlapIds) {
                    for (int overlapId : overlap) {
                        setWidthPercentAndRatio(findViewById(overlapId), -1, usedOverlapRatio);
                    }
                }

                // Only the used part is charged, leaving the rest for avatars and names.
                extraHeight -= usedTableHeight;
            }

            // increase avatar sizes
            if (extraHeight > 10) {
                // Above 10 dp left, avatar growth is the smaller of 4/13 of the surplus and the
                // room under percent_table_left_guide of the width, minus two avatar margins and
                // the base avatar size.
                float gap = res.getDimensionPixelSize(R.dimen.game_profile_avatar_margin) / density;
                float usedExtraAvatarSpace = Math.min(
                        AppUtils.getFloat(res, R.dimen.percent_table_left_guide) * assignableWidth
                                - gap * 2.0f - baseAvatarSize,
                        4.0f * extraHeight / 13.0f);

                // Converted to pixels for layout params; all four avatars become squares of this
                // size.
                int avatarSizePx = (int) ((baseAvatarSize + usedExtraAvatarSpace) * density);

                // Opponent card backs take the avatar height, and each margin already above 0
                // becomes a ninth of that size, for example 9 px for an 81 px avatar; margins at 0
                // stay at 0.
                int horizontalMarginIncreasePx = avatarSizePx / 9;

                for (ImageView avatarView : avatarViews) {
                    setViewSize(avatarView, avatarSizePx, avatarSizePx);
                }

                for (ImageView[] cardSet : opponentCardViews) {
                    for (ImageView cardViewSet : cardSet) {
                        setViewSize(cardViewSet, -1, avatarSizePx);

                        if (cardViewSet != null) {
                            ViewGroup.LayoutParams lp = cardViewSet.getLayoutParams();

                            if (lp instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                                if (mlp.getMarginStart() > 0) {
                                    mlp.setMarginStart(horizontalMarginIncreasePx);
                                }

                                if (mlp.getMarginEnd() > 0) {
                                    mlp.setMarginEnd(horizontalMarginIncreasePx);
                                }

                                if (mlp.topMargin > 0) {
                                    mlp.topMargin = horizontalMarginIncreasePx;
                                }

                                if (mlp.bottomMargin > 0) {
                                    mlp.bottomMargin = horizontalMarginIncreasePx;
                                }
                            }
                        }
                    }
                }

                // Twice the avatar growth is charged against the surplus.
                extraHeight -= usedExtraAvatarSpace * 2.0f;
            }

            // increase name label height
            if (extraHeight > 2) {
                // Above 2 dp left, name labels grow by the leftover turned into pixels, up to
                // double their base height, and text size scales by the same factor; unlike the
                // values above these are pixels. With base height 48 px, text 24 px, 10 dp left
                // and density 2: height min(96, 68) = 68, text 24 * 68 / 48 = 34 px.
                float baseHeight = res.getDimensionPixelSize(R.dimen.game_profile_text_height);
                float baseTextSize = res.getDimensionPixelSize(R.dimen.game_profile_text_size);
                int newHeightPx = (int) Math.min(2.0f * baseHeight, extraHeight * density + baseHeight);
                float textSize = baseTextSize * newHeightPx / baseHeight;

                for (TextView nameView : nameViews) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    setViewSize(nameView, -1, newHeightPx);
                }
            }
        }

        // adHeightDp is 0 only when the screen height was unknown; otherwise the container gets
        // the pixel height rounded up, and BannerContainerObserver follows the ad-free data from
        // then on.
        if (adHeightDp > 0) {
            ViewGroup container = findViewById(R.id.banner_container);

            if (container != null) {
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                lp.height = (int) Math.ceil(adHeightDp * density);
                container.setLayoutParams(lp);

                adFreeChecker.getAdFreeData().observe(this, new BannerContainerObserver(container));
            }
        }

        // Subscribed last, after every view is bound and sized.
        partyController.getState().observe(this, new GameStateObserver(this));
    }

    /**
     * Finds or creates the interstitial wrapper for the interstitialGame placement and starts
     * loading it. A new wrapper is stored in the cache's wrappers map, so later lookups with that
     * key reuse it. When the placement is absent from the ad config, interstitialAd stays null and
     * the ad checks that test it fall through to the plain action. Ad-free users return before any
     * lookup.
     */
    public final void loadInterstitial() {
        if (adFreeChecker.isAdFree()) { // ad-free flag
            return;
        }

        if (interstitialAd == null) {
            InterstitialCache cache = interstitialCache.get();
            InterstitialWrapper wrapper = (InterstitialWrapper) cache.wrappers.get("interstitialGame");

            if (wrapper == null) {
                AdUnit unit = cache.adConfig.get().placements.get("interstitialGame");

                if (unit != null) {
                    wrapper = new InterstitialWrapper(cache.context, cache.lastShown, unit);
                    cache.wrappers.put("interstitialGame", wrapper);
                }
            }

            interstitialAd = wrapper;
        }

        if (interstitialAd != null) {
            interstitialAd.load();
        }
    }

    /**
     * Gives the main button its meaning from the game state, matching the labels updateTableViews
     * sets: new party when none is started or it is finished, next round when a round is finished,
     * next trick when all four moves are in, otherwise play the selected cards. A finished party
     * or round may first show an interstitial, parking 2 or 1 as the follow-up. States with no
     * round or no trick in a started party log an event and show a generic error.
     */
    public final void handleMainAction() { // event handler
        if (game.isPartyStarted()) {
            if (game.isPartyFinished()) {
                if (interstitialAd != null && shouldShowInterstitial(interstitialAd, false)) {
                    analytics.get().logEvent("btn_main_new_party_ads");
                    showInterstitialThen(interstitialAd, 2);
                } else {
                    analytics.get().logEvent("btn_main_new_party");
                    startNewParty();
                }
            } else if (game.hasRound()) {
                if (game.isRoundFinished()) {
                    if (interstitialAd != null && shouldShowInterstitial(interstitialAd, false)) {
                        analytics.get().logEvent("btn_main_next_round_ads");
                        showInterstitialThen(interstitialAd, 1);
                    } else {
                        analytics.get().logEvent("btn_main_next_round");
                        partyController.nextRound();
                        resetSelection();
                    }
                } else if (game.hasTrick()) {
                    if (game.getTrickMoveCount() < 4) { // trick not finished
                        analytics.get().logEvent("btn_main_play");
                        // Action 1 when the user leads an empty trick, 2 when answering cards
                        // already on the table; pass uses 3.
                        playCardsOrShowError(game.getTrickMoveCount() == 0 ? 1 : 2);
                    } else {
                        analytics.get().logEvent("btn_main_next_trick");
                        partyController.nextTrick();
                        resetSelection();
                    }
                } else {
                    analytics.get().logEvent("btn_main_error_no_trick");
                    ToastHelper.showResource(R.string.unknown_error);
                }
            } else {
                analytics.get().logEvent("btn_main_error_no_round");
                ToastHelper.showResource(R.string.unknown_error);
            }
        } else { // party is not started
            analytics.get().logEvent("btn_main_no_party");
            startNewParty();
        }
    }

    public void onMainButtonClicked(View view) { // event handler
        if (paused) {
            return;
        }

        handleMainAction();
    }

    /**
     * Passes the current trick after checking that a trick exists and is not finished, each
     * failure logging and showing a generic error. Unless confirmed, a pass while canBeat is true
     * opens a confirmation dialog and returns without playing. Clicks while paused are dropped.
     */
    public final void pass(boolean confirmed) { // event handler
        if (paused) {
            return;
        }

        if ( ! game.hasTrick()) {
            analytics.get().logEvent("error_no_trick_pass");
            ToastHelper.showResource(R.string.unknown_error);
            return;
        }

        if (game.isTrickFinished()) {
            analytics.get().logEvent("error_trick_finished_pass");
            ToastHelper.showResource(R.string.unknown_error);
            return;
        }

        if ( ! confirmed && canBeat()) {
            analytics.get().logEvent("pass_unconfirmed");

            Bundle args = new Bundle();
            args.putString("title", getString(R.string.pass_confirmation));
            args.putString("message", getString(R.string.cards_can_beat));
            args.putString("positive.text", getString(R.string.beat));
            args.putString("negative.text", getString(R.string.pass));
            args.putBoolean("prevent.cancel", false);

            FragmentManager fragmentManager = getSupportFragmentManager();
            UpdateDialogFragment dialog = new UpdateDialogFragment();
            dialog.setArguments(args);
            // This tag must match the cases in onDialogNegative and onDialogPositive. They re-enter
            // pass with confirmed set or run the main action.
            dialog.show(fragmentManager, "12d72baa179e4a57");

            return;
        }

        analytics.get().logEvent("pass_clicked");
        // Reached directly when confirmed, or when the selection cannot beat the table.
        playCardsOrShowError(3);
    }

    public void onPassButtonClicked(View view) { // event handler
        pass( /* confirmed */ false);
    }

    /**
     * Hands the action code and the selection to the controller; on success the selection is
     * cleared and the views redrawn. On a PlayerMistakeException the selection is left as is, the
     * code is logged, and a centred Snackbar shows the string resource named mistake_ plus the
     * code, or the raw code when no such resource exists.
     */
    public final void playCardsOrShowError(int action) {
        try {
            partyController.play(action, selectedCards);
            resetSelection();
        } catch (PlayerMistakeException e) {
            analytics.get().logEventValue("player_mistake", e.code);

            // getIdentifier returns 0 for an absent resource, which keeps the raw code as the
            // message.
            int resId = getResources().getIdentifier("mistake_" + e.code, "string", getPackageName());

            String message = e.code;

            if (resId != 0) {
                message = getString(resId);
            }

            Snackbar snackbar = Snackbar.make(findViewById(R.id.root), message, Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();

            // The Snackbar is narrowed to its content and centred, with the notebook background
            // and bold accent text; the cast requires FrameLayout params on the Snackbar view.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            snackbarView.setLayoutParams(lp);
            snackbarView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_notebook));

            TextView messageView = AppUtils.findChild(snackbarView, TextView.class);

            if (messageView != null) {
                messageView.setTextColor(getResources().getColor(R.color.accent));
                messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
            }

            snackbar.show();
        }
    }

    /**
     * Starts a party and clears any selection carried over from the previous one.
     */
    public final void startNewParty() {
        partyController.newParty();
        resetSelection();
    }

    /**
     * Runs the parked next-round step. If the round is still finished it advances; if the party
     * has finished instead, it only logs and clears the selection, leaving the new-party choice to
     * the main button. In any other state it does nothing.
     */
    public final void beginNextRound() {
        if (game.hasRound() && game.isRoundFinished()) {
            partyController.nextRound();
            resetSelection();
        } else if (game.isPartyStarted() && game.isPartyFinished()) {
            analytics.get().logEvent("begin_from_next_round");
            resetSelection();
        }
    }

    /**
     * Continue from the round-finished dialog; it behaves like the main button on a finished
     * round, with the ad check not forced.
     */
    @Override
    public final void onActionClicked() { // round finished
        analytics.get().logEvent("round_finished_continue");

        InterstitialWrapper wrapper = interstitialAd;

        if (wrapper != null && shouldShowInterstitial(wrapper, false)) {
            showInterstitialThen(wrapper, 1);
        } else {
            beginNextRound();
        }
    }

    @Override
    public final void onSaveClicked() {
        throw new UnsupportedOperationException();
    }

    /**
     * Pulls dependencies from AppComponent, restores pendingAdAction, points BannerView's static
     * providers at the component's ad backend and banner config, then waits for startup state. The
     * observer removes itself on its first call, so resource loading and GameLayoutStarter start
     * once per activity instance even if startup state changes again. The bounds Rect from the
     * intent goes to GameLayoutStarter and is null when the extra is absent.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class has flagged an aborted create, no dependency is fetched and nothing
        // is observed.
        if (createAborted) {
            return;
        }

        AppComponent component = AppComponent.get(this);
        analytics = component.analytics;
        remoteConfig = component.remoteConfig;
        interstitialCache = component.interstitialCache;
        adFreeChecker = component.adFreeChecker.get();
        partyController = component.partyController.get();
        cardDrawables = component.cardDrawables.get();
        avatarRepository = component.avatarRepository.get();

        if (savedInstanceState != null) {
            // Defaults to 0, nothing parked, when the key is absent.
            pendingAdAction = savedInstanceState.getInt("096a76f9311b4cf6", 0);
        } else {
            pendingAdAction = 0;
        }

        BannerView.backendProvider = component.adBackend;
        BannerView.configProvider = component.bannerConfig;

        Intent intent = getIntent();
        final Rect bounds = intent.getParcelableExtra("2864a6e29f888a5d");

        final LiveData<?> liveData = component.startupState.get().getData();

        liveData.observe(this, new Observer<Object>() {
            @Override
            public final void onChanged(Object state) {
                liveData.removeObserver(this);

                ResourceLoader.load(GameActivity.this, cardDrawables).observe(GameActivity.this,
                        new GameLayoutStarter(GameActivity.this, bounds));
            }
        });
    }

    /**
     * Stores the parked ad step under the same key onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("096a76f9311b4cf6", pendingAdAction);
    }

    /**
     * Round callbacks reach this activity only from here until onPause clears the listener.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();

        partyController.setListener(this);
    }

    /**
     * A step parked while the activity was paused runs here.
     */
    @Override
    public final void onResume() {
        super.onResume();

        resumePendingAction();
    }

    @Override
    public final void onPause() {
        super.onPause();

        partyController.setListener(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches the negative button of dialogs by tag. The defeat dialog starts a new party, with
     * the ad check forced past the game-state test, so an interstitial may come first with 2
     * parked. The pass dialog re-enters pass as confirmed. Other tags are ignored.
     */
    @Override
    public final void onDialogNegative(String tag) {
        Objects.requireNonNull(tag);

        switch (tag) {
            case "15af4fa194ea25f4": // defeat confirmed
                analytics.get().logEvent("new_party_defeat");

                if (interstitialAd != null && shouldShowInterstitial(interstitialAd, true)) {
                    analytics.get().logEvent("defeat_confirmed_ads");
                    showInterstitialThen(interstitialAd, 2);
                } else {
                    analytics.get().logEvent("defeat_confirmed");
                    startNewParty();
                }

                break;
            case "12d72baa179e4a57": // pass confirmed
                analytics.get().logEvent("pass_confirmed");
                pass( /* confirmed */ true);

                break;
        }
    }

    /**
     * Only the pass dialog has a positive action; any other tag is only logged, with the tag
     * appended to the event name.
     */
    @Override
    public final void onDialogPositive(String tag) {
        Objects.requireNonNull(tag);

        switch (tag) {
            case "12d72baa179e4a57": // pass then beat
                analytics.get().logEvent("pass_then_beat");
                handleMainAction(); // proceed with main action

                break;
            default:
                analytics.get().logEvent("error_pos_btn_" + tag);
        }
    }

    /**
     * Decides whether the user's current selection could beat the table. It needs the user to move
     * (player 0) in a trick with 1 to 3 cards played, and at most one non-trump suit on the table.
     * If TrickTakingGame.validateSelection accepts the selection, all selected cards must share
     * one suit; if it rejects it, each selected card must be of the table suit or trump and
     * Card.findBeat must find a beat among them. A PlayerMistakeException from validation counts
     * as false.
     */
    public final boolean canBeat() {
        if (game.getCurrentPlayer() != 0) {
            return false;
        }

        int cardsPlayed = game.getTrickMoveCount();

        if (cardsPlayed < 1 || cardsPlayed > 3) {
            return false;
        }

        char trumpSuit = game.getTrumpSuit();
        Card[] tableCards = game.getTableCards();
        Card[] myCards = game.getUserCards();
        boolean[] select = selectedCards;

        if (tableCards == null || myCards == null || select == null) {
            return false;
        }

        // Non-trump suits on the table are collected here. More
        // than one of them means no single suit to follow, so false is returned. With none,
        // tableSuit falls back to trump.
        HashSet<Character> tableSuits = new HashSet<>(4);
        // With trump T and table cards of suits S and T, the set holds only S and tableSuit is S;
        // table suits S and D give two entries and the result is false; an all-trump table leaves
        // the set empty and tableSuit is T.
        int tableCount = 0;

        for (Card tableCard : tableCards) {
            if (tableCard != null) {
                tableCount += 1;

                if (tableCard.getSuit() != trumpSuit) {
                    tableSuits.add(tableCard.getSuit());
                }
            }
        }

        if (tableCount < 1 || tableSuits.size() > 1) {
            return false;
        }

        char tableSuit = tableSuits.size() < 1 ? trumpSuit : tableSuits.iterator().next();

        boolean isValid;

        try {
            isValid = TrickTakingGame.validateSelection(tableCount, myCards, select, true);
        } catch (PlayerMistakeException e) {
            return false;
        }

        if (isValid) {
            // char 0 marks that no suit has been seen; the first selected card fixes the suit and
            // any other suit ends the check with false.
            char userSuit = 0;

            for (int i = 0; i < 4; ++i) {
                if (select[i]) {
                    if (userSuit == 0) {
                        userSuit = myCards[i].getSuit();
                    } else if (myCards[i].getSuit() != userSuit) {
                        return false;
                    }
                }
            }
        } else {
            // Only the selected cards are copied, at their own positions; unselected slots stay
            // null for Card.findBeat.
            Card[] myTrumpCards = new Card[4];

            for (int i = 0; i < 4; ++i) {
                if (select[i]) {
                    if ((myCards[i].getSuit() != tableSuit) && (myCards[i].getSuit() != trumpSuit)) {
                        return false;
                    }

                    myTrumpCards[i] = myCards[i];
                }
            }

            if (Card.findBeat(tableCards, myTrumpCards, trumpSuit) == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Called after any play or state change so the hand and buttons are redrawn with nothing
     * selected.
     */
    public final void resetSelection() {
        Arrays.fill(selectedCards, false);
        updateTableViews();
    }

    /**
     * Lets updateTableViews show the main and pass buttons only with a selection, and detect the
     * four-card case.
     */
    public final int countSelected() {
        int n = 0;

        for (boolean select : selectedCards) {
            if (select) {
                n += 1;
            }
        }

        return n;
    }

    /**
     * Switches from the table to the party result: hides the user hand guide, names and avatars
     * and fills the message area with two winners and two losers, so each array must hold at least
     * two profiles. The layout is inflated only when the container's tag names a different layout,
     * so repeated calls reuse the same child views. Highlighted players get bold names.
     */
    public final void showPartyFinished(PlayerProfile[] winners, PlayerProfile[] losers) {
        findViewById(R.id.user_hand_guide).setVisibility(View.GONE);

        for (View view : nameViews) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        for (View view : avatarViews) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        if (messageContainer != null) {
            messageContainer.setVisibility(View.VISIBLE);

            int messageLayoutId = R.layout.v_message_party_finished;

            if ( ! Integer.valueOf(messageLayoutId).equals(messageContainer.getTag())) {
                messageContainer.setTag(messageLayoutId);
                messageContainer.removeAllViews();
                getLayoutInflater().inflate(messageLayoutId, messageContainer, true);
            }

            TextView winner1Name = messageContainer.findViewById(R.id.winner_1);
            TextView winner2Name = messageContainer.findViewById(R.id.winner_2);
            TextView loser1Name = messageContainer.findViewById(R.id.loser_1);
            TextView loser2Name = messageContainer.findViewById(R.id.loser_2);

            ImageView winner1Avatar = messageContainer.findViewById(R.id.winner_1_avatar);
            ImageView winner2Avatar = messageContainer.findViewById(R.id.winner_2_avatar);
            ImageView loser1Avatar = messageContainer.findViewById(R.id.loser_1_avatar);
            ImageView loser2Avatar = messageContainer.findViewById(R.id.loser_2_avatar);

            winner1Name.setText(winners[0].name);
            winner1Name.setTypeface(winner1Name.getTypeface(), winners[0].highlighted ? Typeface.BOLD : Typeface.NORMAL);
            winner1Avatar.setImageDrawable(loadAvatar(winners[0].avatarId));

            winner2Name.setText(winners[1].name);
            winner2Name.setTypeface(winner2Name.getTypeface(), winners[1].highlighted ? Typeface.BOLD : Typeface.NORMAL);
            winner2Avatar.setImageDrawable(loadAvatar(winners[1].avatarId));

            loser1Name.setText(losers[0].name);
            loser1Name.setTypeface(loser1Name.getTypeface(), losers[0].highlighted ? Typeface.BOLD : Typeface.NORMAL);
            loser1Avatar.setImageDrawable(loadAvatar(losers[0].avatarId));

            loser2Name.setText(losers[1].name);
            loser2Name.setTypeface(loser2Name.getTypeface(), losers[1].highlighted ? Typeface.BOLD : Typeface.NORMAL);
            loser2Avatar.setImageDrawable(loadAvatar(losers[1].avatarId));
        }
    }

    /**
     * Shows the round summary dialog at most once at a time. It is skipped while paused, and when
     * a dialog with the same tag already exists; executePendingTransactions first makes a dialog
     * shown just before findable by tag. Null card lists throw NullPointerException, which
     * tryShowRound turns into a toast and finish.
     */
    public final void showRoundFinished(GameStateView round) {
        if (paused) {
            analytics.get().logEvent("error_show_round_finish_pause");
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();

        if (fragmentManager.findFragmentByTag("1748135bd8eb5c9d") != null) {
            return;
        }

        Bundle args = new Bundle();
        List<?> teamCards = round.getTeamCards();
        Objects.requireNonNull(teamCards);
        // Lists are copied into ArrayList so they can be stored as Serializable; the last three
        // entries are fixed values: false, 0 and {0, 0}.
        args.putSerializable("d49f2dc0", new ArrayList<>(teamCards));
        List<?> opponentCards = round.getOpponentCards();
        Objects.requireNonNull(opponentCards);
        args.putSerializable("cab11c8d", new ArrayList<>(opponentCards));
        args.putInt("8f03b711", round.getTeamPoints());
        args.putInt("959ed84c", round.getOpponentPoints());
        args.putBoolean("96e26b8d", false);
        args.putInt("4ee8e515", 0);
        args.putIntArray("4a5e8dc7", new int[]{0, 0});

        RoundFinishedFragment fragment = new RoundFinishedFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, "1748135bd8eb5c9d");
    }

    /**
     * Reverses showPartyFinished: shows the user hand guide, names and avatars and hides the
     * message area.
     */
    public final void showTable() {
        findViewById(R.id.user_hand_guide).setVisibility(View.VISIBLE);

        for (View view : nameViews) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        for (View view : avatarViews) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        if (messageContainer != null) {
            messageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the array is not null, its first four entries are not null and all share the
     * suit of entry 0; the array needs at least four entries.
     */
    public final boolean allSameSuit(Card[] cards) {
        if (cards == null) {
            return false;
        }

        if (cards[0] == null) {
            return false;
        }

        for (int i = 1; i < 4; ++i) {
            if (cards[i] == null || cards[i].getSuit() != cards[0].getSuit()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loads an SVG asset as a drawable; any failure, a missing asset included, yields a solid
     * ColorDrawable from colorId instead.
     */
    public final Drawable loadSvgOrColor(String assetPath, int colorId) {
        Drawable drawable;

        try {
            SVG svg = SVG.getFromAsset(getAssets(), assetPath);
            drawable = new SvgDrawable(svg);
        } catch (Exception e) {
            drawable = new ColorDrawable(getResources().getColor(colorId));
        }

        return drawable;
    }

    /**
     * Redraws the user hand and both buttons from game and selectedCards. Hand cards show only
     * while a trick exists; positions without a card hide their card, spacer and selection frame,
     * and selected positions show the frame. Then the first matching state labels the main button
     * new party, continue, bet, molodka or beat, and the pass button shows only in the beat case
     * with something selected.
     */
    public final void updateTableViews() {
        Card[] myCards = null;

        if (game.hasTrick()) {
            myCards = game.getUserCards();
        }

        // Each visible card shows the spacer of the previous visible card, and the last one's
        // spacer is hidden after the loop, so gaps appear only between cards. With cards at 0, 1
        // and 3: spacers 0 and 1 show, 2 is hidden with its missing card, and 3 is hidden at the
        // end.
        View lastVisibleOverlap = null;

        for (int i = 0; i < 4; ++i) {
            if (myCards == null || myCards[i] == null) {
                if (userCardViews[i] != null) {
                    userCardViews[i].setVisibility(View.GONE);
                    userCardViews[i].setImageDrawable(null);
                }

                if (userSpaceViews[i] != null) {
                    userSpaceViews[i].setVisibility(View.GONE);
                }

                if (userSelectionViews[i] != null) {
                    userSelectionViews[i].setVisibility(View.GONE);
                }
            } else {
                if (lastVisibleOverlap != null) {
                    lastVisibleOverlap.setVisibility(View.VISIBLE);
                }

                lastVisibleOverlap = userSpaceViews[i];

                if (userCardViews[i] != null) {
                    userCardViews[i].setVisibility(View.VISIBLE);
                    userCardViews[i].setImageDrawable(cardDrawables.getDrawable(myCards[i]));
                }

                if (selectedCards[i]) {
                    if (userSelectionViews[i] != null) {
                        userSelectionViews[i].setVisibility(View.VISIBLE);
                    }
                } else {
                    if (userSelectionViews[i] != null) {
                        userSelectionViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        if (lastVisibleOverlap != null) {
            lastVisibleOverlap.setVisibility(View.GONE);
        }

        // The hand is redrawn even when the buttons are missing from the layout.
        if (mainButton == null || passButton == null) {
            return;
        }

        GameStateView s = game;

        if ( ! s.isPartyStarted() || s.isPartyFinished()) { // party is not started or finished
            mainButton.setEnabled(true);
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setText(R.string.new_party);
        } else if (s.isRoundFinished() || s.getTrickMoveCount() >= 4) { // round or trick is finished
            mainButton.setEnabled(true);
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setText(R.string.continue_text);
        } else if (s.getCurrentPlayer() != 0) { // not the user's turn
            mainButton.setVisibility(View.INVISIBLE);
        } else if (s.getTrickMoveCount() < 1) { // the user opens the trick
            mainButton.setEnabled(true);
            mainButton.setVisibility(countSelected() > 0 ? View.VISIBLE : View.INVISIBLE);
            mainButton.setText(R.string.bet);
        } else if (countSelected() == 4 && s.getTrickNumber() < 4 && allSameSuit(s.getUserCards())) {
            // four selected cards of one suit
            mainButton.setEnabled(true);
            // Needs all four positions selected, a trick number below 4, and every user card of
            // one suit; with all four selected, checking the hand is the same as checking the
            // selection.
            mainButton.setVisibility(View.VISIBLE);
            mainButton.setText(R.string.molodka);
        } else {
            // When answering a trick, the button is enabled only when canBeat accepts the
            // selection, and pass appears beside it whenever anything is selected. Returning here
            // keeps the pass button from being hidden below.
            mainButton.setEnabled(canBeat());
            mainButton.setVisibility(countSelected() > 0 ? View.VISIBLE : View.INVISIBLE);
            mainButton.setText(R.string.beat);
            passButton.setVisibility(countSelected() > 0 ? View.VISIBLE : View.INVISIBLE);

            return;
        }

        // Every branch other than the beat case hides the pass button.
        passButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the first count card backs of a seat and removes the rest from layout: count 2 shows 0
     * and 1; 0 or less hides all, 4 or more shows all.
     */
    public final void setOpponentCardsVisible(int opponentIndex, int count) {
        for (int i = 0; i < 4; ++i) {
            if (opponentCardViews[opponentIndex][i] != null) {
                opponentCardViews[opponentIndex][i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Writes pixel sizes into the existing layout params; a negative argument leaves that
     * dimension as it was, so -1 means unchanged. A view without params is skipped.
     */
    public final void setViewSize(View view, int widthPx, int heightPx) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            if (lp != null) {
                if (widthPx >= 0) {
                    lp.width = widthPx;
                }

                if (heightPx >= 0) {
                    lp.height = heightPx;
                }
            }
        }
    }

    /**
     * Acts only on ConstraintLayout children; a negative argument leaves that value. The ratio
     * becomes a width:height string truncated to four decimals, so 1.5 gives 15000:10000 and
     * 0.71234 gives 7123:10000.
     */
    public final void setWidthPercentAndRatio(View view, float percentWidth, float dimensionRatio) {
        if (view != null) {
            ViewGroup.LayoutParams raw = view.getLayoutParams();

            if (raw instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) raw;

                if (percentWidth >= 0) {
                    lp.matchConstraintPercentWidth = percentWidth;
                }

                if (dimensionRatio >= 0) {
                    lp.dimensionRatio = (int) (dimensionRatio * 10000) + ":" + 10000;
                }

                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * Parks the action and tries to show an interstitial before it. A request while another action
     * is parked is ignored. Ad-free users run the action at once. Otherwise a timeout task is
     * posted for 500 ms and the wrapper's load result is observed; both get this activity, the
     * wrapper and the same AtomicBoolean, so they share one handled flag.
     */
    public final void showInterstitialThen(InterstitialWrapper wrapper, int action) {
        if (pendingAdAction != 0) {
            // an action is already waiting for an ad
            return;
        }

        pendingAdAction = action;

        if (adFreeChecker.isAdFree()) {
            analytics.get().logEventValue("ad_interstitial_skipped", "ad_free");
            resumePendingAction();
            return;
        }

        analytics.get().logEvent("ad_show_interstitial");
        final AtomicBoolean handled = new AtomicBoolean();
        final Runnable delayed = new InterstitialTimeoutTask(this, handled, wrapper, 1);
        handler.postDelayed(delayed, 500L);

        wrapper.load().observe(this, new InterstitialResultObserver(this, handled, wrapper, 2));
    }

    /**
     * Decides whether an interstitial should show now. It checks in order: ad-free, missing
     * wrapper, minimum interval since the last show, game state, and a random chance, and each
     * refusal logs its reason. force skips only the game-state check, as after a confirmed defeat.
     */
    public final boolean shouldShowInterstitial(InterstitialWrapper wrapper, boolean force) {
        if (adFreeChecker.isAdFree()) {
            analytics.get().logEventValue("ad_interstitial_skipped", "ad_free");
            return false;
        }

        if (wrapper == null) {
            analytics.get().logEventValue("ad_interstitial_skipped", "wrapper_null");
            return false;
        }

        RemoteConfig remoteConfig = this.remoteConfig.get();
        // The interval defaults to 60000 ms. When the config value's source is nonzero its text is
        // parsed as a long, and text that does not parse leaves the default.
        long adDelay = 60000L;
        ConfigValue intervalValue = remoteConfig.getLongValue("interstitial_interval", 60000L);

        if (intervalValue != null) {
            int source = intervalValue.source;

            if (source != 0) {
                if (source == 0) {
                    adDelay = 0L;
                } else {
                    try {
                        String text = intervalValue.asString();

                        try {
                            adDelay = Long.valueOf(text);
                        } catch (NumberFormatException e) {
                            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.",
                                    text, "long"), e);
                        }
                    } catch (Exception ignored) {
                        // keep the default interval
                    }
                }
            }
        }

        LongPreference preferences = wrapper.lastShown.get();
        long now = System.currentTimeMillis();
        long lastTimestamp = preferences.store.get().getLong(preferences.key, 0L);

        // Passes when now is more than adDelay after the stored time, or the stored time lies in
        // the future. With last 1,000,000 and adDelay 60,000: now 1,050,000 is refused and
        // 1,070,000 passes; a stored 0, the default, lets any current time pass.
        if ( ! (lastTimestamp > now || now > lastTimestamp + adDelay)) {
            analytics.get().logEventValue("ad_interstitial_skipped", "interval");
            return false;
        }

        boolean needsAd;
        boolean isWin;

        // An ad is wanted for a finished round that has a result, or for a finished party. A win
        // means at least 60 team points for a round or a won party, and it picks which chance key
        // is read.
        if (game.hasRound()) {
            if (game.isRoundFinished()) {
                needsAd = game.hasRoundResult();
                isWin = game.getTeamPoints() >= 60;
            } else {
                needsAd = false;
                isWin = false;
            }
        } else if (game.isPartyStarted() && game.isPartyFinished()) {
            isWin = game.isPartyWon();
            needsAd = true;
        } else {
            needsAd = false;
            isWin = false;
        }

        if ( ! force && ! needsAd) {
            analytics.get().logEventValue("ad_interstitial_skipped", "bad_game_state");
            return false;
        }

        String adStateChance = isWin ? "interstitial_win_chance" : "interstitial_lose_chance";
        // Math.random lies in [0, 1), so the default chance 1.0 always passes, 0.25 passes about a
        // quarter of the time, and 0 or less always refuses. The config text is parsed the same
        // way as the interval.
        double threshold = Math.random();
        double adChance = 1.0;
        ConfigValue chanceValue = this.remoteConfig.get().getDoubleValue(adStateChance, 1.0);

        if (chanceValue != null) {
            int source = chanceValue.source;

            if (source != 0) {
                if (source == 0) {
                    adChance = 0.0;
                } else {
                    try {
                        String text = chanceValue.asString();

                        try {
                            adChance = Double.valueOf(text);
                        } catch (NumberFormatException e) {
                            throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.",
                                    text, "double"), e);
                        }
                    } catch (Exception ignored) {
                        // keep the default chance
                    }
                }
            }
        }

        if (threshold >= adChance) {
            analytics.get().logEventValue("ad_interstitial_skipped", "chance");
            return false;
        }

        analytics.get().logEvent("ad_interstitial");

        return true;
    }

    /**
     * Shows the round summary; any exception there shows a generic error toast and closes the
     * activity.
     */
    public final void tryShowRound() {
        try {
            showRoundFinished(game);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
