package com.shamanland.gamegoat;

import com.shamanland.gamegoat.view.AvatarView;

/**
 * Runs an AvatarView's next countdown update. kind only tells the posting sites apart (3 the
 * first update after startTimer, 1 the following ones); each runs the same update.
 */
public final class TimerUpdateRunnable implements Runnable {
    public final AvatarView view;
    public final int kind;

    public TimerUpdateRunnable(AvatarView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AvatarView.updateTimer(view);
    }
}
