package com.shamanland.gamegoat.view;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AvatarViewTest {
    private static int ringColor(AvatarView view) {
        return ((GradientDrawable) view.progressBar.getProgressDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void countsDownAndTurnsToDangerAtThreeSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AvatarView view = new AvatarView(activity, null);
        // Attached, as posts of a detached view wait for attachment.
        activity.setContentView(view);
        view.startTimer(5000);

        ShadowLooper.idleMainLooper(1900, MILLISECONDS);
        assertEquals("4", view.timerText.getText().toString());
        assertEquals(3100, view.progressBar.getProgress());
        assertEquals(0xFF2E7D32, ringColor(view));

        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals("3", view.timerText.getText().toString());
        assertEquals(3000, view.progressBar.getProgress());
        assertEquals(0xFFC62828, ringColor(view));
    }
}
