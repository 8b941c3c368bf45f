/*
 * Shows an avatar image with an optional countdown drawn as a number plus a circular progress
 * ring. startTimer creates the timer views on first use, or shows them again, records the start
 * time and duration, and schedules a TimerUpdateRunnable. updateTimer recomputes the remaining
 * time from that start time and reposts itself every 100 ms while startTime is positive. The ring
 * is sized at 9/4 of the view and resized in onSizeChanged.
 */
package com.shamanland.gamegoat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.TimerUpdateRunnable;

import java.util.Locale;

/**
 * Avatar widget with an optional countdown timer ring.
 * The ring switches to the danger drawable when 3 seconds or less remain.
 */
public class AvatarView extends FrameLayout {
    public final ImageView avatarImage;
    public TextView timerText;
    public ProgressBar progressBar;

    /**
     * Uptime at which the countdown started; 0 means no timer is running, which stops updateTimer.
     */
    public long startTime;
    public long durationMillis;

    /**
     * Static so TimerUpdateRunnable can drive it; it reads startTime and durationMillis set by
     * startTimer.
     */
    public static void updateTimer(final AvatarView v) {
        if (v.startTime > 0) {
            // Elapsed time, clamped to at least 0.
            final long diff = Math.max(0, SystemClock.uptimeMillis() - v.startTime);
            final long leftMillis = v.durationMillis - diff;

            TextView t = v.timerText;
            if (t != null) {
                // Shows remaining whole seconds rounded up; for example, 2500 ms shows 3, 1000
                // shows 1 and 1001 shows 2, while 0 still shows 1 because integer division
                // truncates toward zero.
                t.setText(String.format(Locale.ROOT, "%d", 1 + (leftMillis - 1) / 1000));
            }

            ProgressBar p = v.progressBar;
            if (p != null) {
                // Progress counts down from max (durationMillis) as time passes, so the ring
                // empties.
                p.setProgress((int) leftMillis);

                // At 3000 ms or less the ring switches to the danger drawable; startTimer sets it
                // back to normal.
                if (leftMillis <= 3000) {
                    p.setProgressDrawable(ResourcesCompat.getDrawable(v.getResources(), R.drawable.circular_progress_danger, null));
                }
            }

            v.removeCallbacks(new TimerUpdateRunnable(v, 1));
            // re-schedule
            v.postDelayed(new TimerUpdateRunnable(v, 1), 100);
        }
    }

    /**
     * Views are built lazily on the first call and only made visible again on later calls.
     */
    public final void startTimer(final long durationMillis) {
        if (timerText == null) {
            timerText = new TextView(getContext());
            timerText.setGravity(Gravity.CENTER);
            timerText.setBackgroundResource(R.drawable.bg_timer);
            timerText.setTextColor(Color.WHITE);
            timerText.setTypeface(timerText.getTypeface(), Typeface.BOLD);
            addView(timerText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            timerText.setVisibility(View.VISIBLE);
        }
        if (progressBar == null) {
            progressBar = (ProgressBar) LayoutInflater.from(getContext()).inflate(R.layout.v_timer_progress, this, false);
            if (progressBar == null) {
                throw new IllegalStateException();
            }
            // Sized from the current width and height; if the view has not been laid out yet,
            // onSizeChanged corrects it.
            addView(progressBar, getProgressBarLayoutParams());
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Max is the duration in ms, cast to int.
        progressBar.setMax((int) durationMillis);
        progressBar.setProgress(0);
        // Resets the drawable in case a previous countdown left the danger one.
        progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circular_progress_normal, null));
        startTime = SystemClock.uptimeMillis();
        this.durationMillis = durationMillis;

        removeCallbacks(new TimerUpdateRunnable(this, 1));
        // The first update runs 100 ms after the start.
        postDelayed(new TimerUpdateRunnable(this, 3), 100);
    }

    public void setRating(final int rating) {
    }

    /**
     * The avatar image fills the view, inset on every side by the avatar margin dimension.
     */
    public AvatarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final Resources res = getResources();
        final int avatarMargin = res.getDimensionPixelSize(R.dimen.game_profile_avatar_margin);

        avatarImage = new ImageView(getContext());
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(avatarMargin, avatarMargin, avatarMargin, avatarMargin);
        addView(avatarImage, params);
    }

    private FrameLayout.LayoutParams getProgressBarLayoutParams() {
        // For a 100 by 100 view, the ring is 225 by 225, extending beyond the view and centered on
        // it.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(9 * getWidth() / 4, 9 * getHeight() / 4);
        params.gravity = Gravity.CENTER;
        return params;
    }

    private FrameLayout.LayoutParams getRatingLayoutParams() {
        // Height is 28% of the view, for example 28 px for a 100 px view, anchored at bottom
        // center.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 28 * getHeight() / 100);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private float getRatingTextSize() {
        // 25% of the view height, for example 25 for a 100 px view.
        return 25f * getHeight() / 100;
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps the ring at 9/4 of the new size.
        if (progressBar != null) {
            progressBar.setLayoutParams(getProgressBarLayoutParams());
        }
    }

    public void setImageDrawable(final Drawable drawable) {
        avatarImage.setImageDrawable(drawable);
    }
}
