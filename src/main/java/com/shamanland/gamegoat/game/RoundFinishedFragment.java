/*
 * Shows the end-of-round screen from the fragment's arguments: an outcome title with both point
 * totals, the current rating with its signed change, and the cards each side took. onViewCreated
 * does everything in one pass. It looks up the views, attaches the action and save-rating
 * listeners (each given this fragment), reads the arguments, and fills text, colours and two card
 * lists. Card size follows the screen width, and the list layout follows the orientation.
 */
package com.shamanland.gamegoat.game;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shamanland.gamegoat.AppUtils;
import com.shamanland.gamegoat.BaseFragment;
import com.shamanland.gamegoat.CardAdapter;
import com.shamanland.gamegoat.ImageViewHolder;
import com.shamanland.gamegoat.PlayClickListener;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.SaveRatingClickListener;

import java.util.List;

public class RoundFinishedFragment extends BaseFragment {
    public static final int DEFAULT_INT = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.d_round_finished;
    }

    public TextView titleView;
    public TextView ratingView;
    public TextView ratingChangeView;

    public RecyclerView playerCardsView;
    public RecyclerView opponentCardsView;

    public TextView actionButton;
    public TextView saveRatingButton;


    @Override
    public final void onViewCreated(View itemView) {
        playerCardsView = itemView.findViewById(R.id.tricks_cards_player);
        opponentCardsView = itemView.findViewById(R.id.tricks_cards_opponent);

        titleView = itemView.findViewById(R.id.title);
        ratingView = itemView.findViewById(R.id.rating);
        ratingChangeView = itemView.findViewById(R.id.rating_change);

        TextView playerTricksView = itemView.findViewById(R.id.tricks_player);
        TextView opponentTricksView = itemView.findViewById(R.id.tricks_opponent);

        actionButton = itemView.findViewById(R.id.action_button);
        actionButton.setOnClickListener(new PlayClickListener(this, 1));

        saveRatingButton = itemView.findViewById(R.id.save_rating);
        saveRatingButton.setOnClickListener(new SaveRatingClickListener(this, 0));

        // Counts, rating and card lists come from fragment arguments; a missing int falls back to
        // getIntArg's default, and missing arguments leave both card lists and the rating changes null.
        int playerPoints = getIntArg("8f03b711");
        int opponentPoints = getIntArg("959ed84c");
        int rating = getIntArg("4ee8e515");

        int[] changes = getArguments() != null ? getArguments().getIntArray("4a5e8dc7") : null;
        // Only the first entry of the changes array is used. With no array the change becomes -1,
        // so it shows as "-1" in the negative colour.
        int change = changes != null ? changes[0] : -1;

        // Hidden each time the view is created, whatever the arguments hold.
        saveRatingButton.setVisibility(View.GONE);

        // Exactly 60 points picks the balls title, more than 60 victory, anything less defeat.
        int status = (playerPoints == 60 ? R.string.balls : (playerPoints > 60 ? R.string.victory : R.string.defeat));

        // The format string receives the status word followed by the player's and the opponent's
        // points, in that order.
        titleView.setText(getResources().getString(R.string.f_round_finished_status, getString(status), playerPoints, opponentPoints));
        ratingView.setText(getResources().getString(R.string.f_rating, String.valueOf(rating)));

        // Zero counts as non-negative, so 12 gives "+12", 0 gives "+0" and -5 gives "-5".
        ratingChangeView.setText((change >= 0 ? "+" : "") + change);

        // A change of exactly zero sets no colour, so the layout's default text colour stays.
        if (change > 0) {
            ratingChangeView.setTextColor(requireContext().getColor(R.color.primary));
        } else if (change < 0) {
            ratingChangeView.setTextColor(requireContext().getColor(R.color.separator));
        }

        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 15 / 100 = 162 px per card.
        int cardWidth = getResources().getDisplayMetrics().widthPixels * 15 / 100;
        // Height is the width divided by the parsed ratio_card value and truncated to int, so a
        // ratio below 1 makes cards taller than wide.
        int cardHeight = (int) (cardWidth / AppUtils.parseRatio(getResources().getString(R.string.ratio_card)));

        // True only in portrait, where each list is a single horizontally scrolling row; any other
        // orientation uses the four-column grid.
        boolean horiz = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);


        // A grid row holds one trick's four cards.
        List playerTricks = (List) (getArguments() != null ? getArguments().getSerializable("d49f2dc0") : null);
        playerCardsView.setLayoutManager(horiz ? new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) : new GridLayoutManager(requireContext(), 4));
        playerCardsView.setAdapter(new CardAdapter<>(this, ImageViewHolder.DEFAULT_TRANSFORM, playerTricks, cardWidth, cardHeight));

        // Built the same way as the player's list, so both views share card size and layout mode.
        List opponentTricks = (List) (getArguments() != null ? getArguments().getSerializable("cab11c8d") : null);
        opponentCardsView.setLayoutManager(horiz ? new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) : new GridLayoutManager(requireContext(), 4));
        opponentCardsView.setAdapter(new CardAdapter<>(this, ImageViewHolder.DEFAULT_TRANSFORM, opponentTricks, cardWidth, cardHeight));
    }

    public interface RoundFinishedListener {
        void onSaveClicked();
        void onActionClicked();
    }
}
