package com.shamanland.gamegoat.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchShotTest {
    @Test
    public void shot() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        GameActivity a = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        while (a.mainButton == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        a.userCardViews[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        save(a, "/tmp/table1.png");
        a.mainButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        save(a, "/tmp/table2.png");
    }

    static void save(GameActivity a, String path) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
}
