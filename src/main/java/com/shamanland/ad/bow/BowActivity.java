/*
 * Full-screen ad that plays a list of local video and image files in order, with a delayed close
 * button. On first launch the content comes from an intent extra and the close callback from
 * BowCallbacks.pending. On recreation both come back from saved state and the retained instance.
 * showCurrentAd shows the file at index: a video gets a fresh player and advances to the next file
 * when playback ends, while an image is decoded and a timeout task is posted. The close button
 * counts down from startTime and then enables; finish runs onClose once.
 */
package com.shamanland.ad.bow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.shamanland.gamegoat.BowCallbacks;
import com.shamanland.gamegoat.CloseClickListener;
import com.shamanland.gamegoat.CloseCountdownTask;
import com.shamanland.gamegoat.ImageTimeoutTask;
import com.shamanland.gamegoat.InstallClickListener;
import com.shamanland.gamegoat.MuteClickListener;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.TouchBlocker;
import com.shamanland.gamegoat.VideoPlayer;

import java.io.File;

public class BowActivity extends Activity {

    /**
     * Static, so the mute choice carries over to later ads; updateMuteIcon applies it.
     */
    public static boolean muted;

    public BowAdContent adContent;

    /**
     * Position in adContent.files; saved as a long and restored as an int.
     */
    public int index;

    /**
     * Uptime at first creation, saved so a rotation does not restart the close countdown.
     */
    public long startTime;

    public Runnable onClose;

    public ImageView imageView;

    public PlayerView playerView;

    public VideoPlayer player;

    public FrameLayout container;

    public FrameLayout.LayoutParams containerParams;

    public ImageButton muteButton;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No saved state means a fresh launch; otherwise the activity is being recreated.
        if (savedInstanceState == null) {
            adContent = getIntent().getParcelableExtra("71cdcc5a8fc218eb");
            long id = getIntent().getLongExtra("3da651d9252a0ac4", 0L);
            // Removing the entry means only one activity takes the callback; an unknown id leaves
            // onClose null.
            onClose = BowCallbacks.pending.remove(id);
            startTime = SystemClock.uptimeMillis();
        } else {
            adContent = savedInstanceState.getParcelable("71cdcc5a8fc218eb");
            onClose = (Runnable) getLastNonConfigurationInstance();
            startTime = savedInstanceState.getLong("755920ce363bdc6a");
            index = (int) savedInstanceState.getLong("f1604deac70b83f4");
        }

        // Without content there is nothing to show, so the activity closes right away.
        if (adContent == null) {
            finish();
            return;
        }

        setContentView(R.layout.com_shamanland_ad_bow_activity);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A square screen counts as landscape.
        final boolean portrait = dm.heightPixels > dm.widthPixels;

        if (portrait) {
            // the space takes 0.618 of the screen width
            findViewById(R.id.com_shamanland_ad_bow_container_space).getLayoutParams().height =
                    dm.widthPixels * 618 / 1000;
        }

        muteButton = findViewById(R.id.com_shamanland_ad_bow_mute);
        muteButton.setOnClickListener(new MuteClickListener(this, 0));

        findViewById(R.id.com_shamanland_ad_bow_overlay).setOnTouchListener(TouchBlocker.INSTANCE);

        findViewById(R.id.com_shamanland_ad_bow_install).setOnClickListener(new InstallClickListener(this, 0));

        container = findViewById(R.id.com_shamanland_ad_bow_container);
        // Portrait fills the width and wraps the height, landscape the reverse, both centered;
        // each child gets its own copy of these params.
        containerParams = new FrameLayout.LayoutParams(portrait ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT, portrait ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        showCurrentAd();

        updateCloseButton(findViewById(R.id.com_shamanland_ad_bow_close));
    }

    public final void showCurrentAd() {
        // Requires onCreate to have built the views first.
        if (adContent == null || container == null || containerParams == null || muteButton == null) {
            throw new IllegalStateException();
        }

        if ((index < 0) || (index >= adContent.files.size())) {
            throw new IllegalStateException();
        }

        BowAdFile file = adContent.files.get(index);

        if (file.mimeType.startsWith("video/")) {
            // Each video gets a new player, so the previous one is released first.
            releasePlayer();

            if (playerView == null) {
                playerView = new PlayerView(this);
                playerView.setControllerAutoShow(false);
                playerView.setFocusable(false);
                container.addView(playerView, new FrameLayout.LayoutParams(containerParams));
            } else {
                playerView.setVisibility(View.VISIBLE);
            }

            player = new VideoPlayer(new ExoPlayer.Builder(this).build());
            player.addListener(new Player.Listener() {
                @Override
                public final void onPlaybackStateChanged(int state) {
                    // Advancing at the end chains videos; past the last file showNextAd does
                    // nothing.
                    if (state == Player.STATE_ENDED) {
                        showNextAd();
                    }
                }
            });
            playerView.setPlayer(player);

            // set the file as the only media item of the player
            Uri uri = Uri.fromFile(new File(file.filePath));
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(uri);
            MediaItem item = itemBuilder.build();
            player.setMediaItem(item);
            player.prepare();
            player.play();
            // A new player takes the mute choice, as onResume gives it to the first one.
            updateMuteIcon();

            muteButton.setVisibility(View.VISIBLE);

            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // A type that is neither video nor image changes nothing on screen.
        if (file.mimeType.startsWith("image/")) {
            if (imageView == null) {
                imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

            // decodeFile returns null for an unreadable file, which leaves the view blank.
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.filePath));
            imageView.postDelayed(new ImageTimeoutTask(this, 2), 5000);

            // Images have no sound, so the mute control is hidden.
            muteButton.setVisibility(View.INVISIBLE);

            if (playerView != null) {
                playerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Steps forward only while a later file exists: with 3 files and index 2, 3 < 3 fails and the
     * last file stays.
     */
    public final void showNextAd() {
        if (adContent == null) {
            throw new IllegalStateException();
        }

        if (index + 1 < adContent.files.size()) {
            index++;
            showCurrentAd();
        }
    }

    /**
     * The view is detached from the player before the player is released.
     */
    public final void releasePlayer() {
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        if (player != null) {
            player.release();
            this.player = null;
        }
    }

    public final void updateCloseButton(final TextView view) {
        // Three seconds from startTime: with startTime 10000 and now 11200, waitFor is 1800 and
        // the label shows 1 + 1 = 2, refreshed every 100 ms until waitFor reaches 0.
        long waitFor = 3000 + startTime - SystemClock.uptimeMillis();
        if (waitFor > 0) {
            view.setText(getString(R.string.com_shamanland_ad_bow_close_in, 1 + (waitFor / 1000)));
            view.postDelayed(new CloseCountdownTask(this, view, 2), 100);
        } else {
            view.setText(R.string.com_shamanland_ad_bow_close);
            // Only after the countdown does the button get a click listener and become enabled.
            view.setOnClickListener(new CloseClickListener(this, 0));
            view.setEnabled(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A GLSurfaceView must be paused and resumed along with the activity.
        if (playerView != null) {
            View v = playerView.getVideoSurfaceView();
            if (v instanceof GLSurfaceView) {
                ((GLSurfaceView) v).onPause();
            }
        }
        if (player != null) {
            // Playback stops but the player is kept; onResume plays again.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (playerView != null) {
            View v = playerView.getVideoSurfaceView();
            if (v instanceof GLSurfaceView) {
                ((GLSurfaceView) v).onResume();
            }
        }
        if (player != null) {
            player.play();
        }
        updateMuteIcon();
    }

    @Override
    public final void finish() {
        super.finish();
        // Nulling after the run keeps a repeated finish from calling back twice.
        if (onClose != null) {
            onClose.run();
            onClose = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // ignore
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released on every destroy, rotation included; the new instance builds its
        // own in showCurrentAd.
        releasePlayer();
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        // Passes the callback to the recreated instance, which reads it in onCreate.
        return onClose;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("71cdcc5a8fc218eb", adContent);
        outState.putLong("755920ce363bdc6a", startTime);
        // index is stored as a long and read back with getLong.
        outState.putLong("f1604deac70b83f4", index);
    }

    /**
     * Applies the static flag to both icon and volume (0 or 1); the null checks let it run before
     * the views or a player exist.
     */
    public final void updateMuteIcon() {
        if (muted) {
            if (muteButton != null) {
                muteButton.setImageResource(R.drawable.com_shamanland_ad_bow_mute_on);
            }
            if (player != null) {
                player.setVolume(0);
            }
        } else {
            if (muteButton != null) {
                muteButton.setImageResource(R.drawable.com_shamanland_ad_bow_mute_off);
            }
            if (player != null) {
                player.setVolume(1);
            }
        }
    }
}
