package com.shamanland.gamegoat;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity implements ActivityHost {
    /**
     * Read by subclasses right after super.onCreate: when set, their onCreate returns at once.
     */
    public boolean createAborted;

    /**
     * Set between onPause and onResume; cleared before a subclass's onResume code runs.
     */
    public boolean paused;

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }
}
