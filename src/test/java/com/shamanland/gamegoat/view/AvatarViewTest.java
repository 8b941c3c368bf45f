package com.shamanland.gamegoat.view;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AvatarViewTest {
    /** The drawable that the progress sweeps: the progress layer of a layer-list, else the whole drawable. */
    private static Drawable ring(AvatarView view) {
        Drawable d = view.progressBar.getProgressDrawable();
        return d instanceof LayerDrawable ? ((LayerDrawable) d).findDrawableByLayerId(android.R.id.progress) : d;
    }

    private static int ringColor(AvatarView view) {
        return ((GradientDrawable) ring(view)).getColor().getDefaultColor();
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
        // The red ring still sweeps the time left: the secondary refresh must not clear its level.
        assertTrue(ring(view).getLevel() > 0);
    }
}
