package com.shamanland.gamegoat.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;

    private GameActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity activity = controller.get();
        long end = System.currentTimeMillis() + 20000;
        while (activity.mainButton == null) {
            assertTrue("table laid out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void cardsDealtAndShown() throws Exception {
        GameActivity a = start();
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, a.userCardViews[i].getVisibility());
            assertNotNull(a.userCardViews[i].getDrawable());
        }
    }
}
