/*
 * Runs the main menu. onCreate takes shared providers from AppComponent, sets the static banner
 * providers, and reads a remote flag that relabels the offline button and reveals an exit button.
 * It then binds profile, stats and rating LiveData to views and wires each menu button to its
 * listener. Profile navigation is attached only after the load state first reports neither loading
 * nor failed. The activity also receives name-dialog results, which it turns into a cleaned name
 * or a numeric settings code, and update-dialog results, which open the store page.
 */
package com.shamanland.gamegoat.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.shamanland.ad.BannerView;
import com.shamanland.gamegoat.AppComponent;
import com.shamanland.gamegoat.AppUtils;
import com.shamanland.gamegoat.AvatarRepository;
import com.shamanland.gamegoat.BaseActivity;
import com.shamanland.gamegoat.CardDealer;
import com.shamanland.gamegoat.ConfigValue;
import com.shamanland.gamegoat.ExitClickListener;
import com.shamanland.gamegoat.GameState;
import com.shamanland.gamegoat.LiveDataObserver;
import com.shamanland.gamegoat.LoadState;
import com.shamanland.gamegoat.MenuClickListener;
import com.shamanland.gamegoat.NameInputDialogFragment;
import com.shamanland.gamegoat.OfflineClickListener;
import com.shamanland.gamegoat.PlayerProfile;
import com.shamanland.gamegoat.PreferencesStore;
import com.shamanland.gamegoat.PreferencesProvider;
import com.shamanland.gamegoat.ProfileClickListener;
import com.shamanland.gamegoat.ProfileManager;
import com.shamanland.gamegoat.ProfileNavigator;
import com.shamanland.gamegoat.ProfileSource;
import com.shamanland.gamegoat.R;
import com.shamanland.gamegoat.RemoteConfig;
import com.shamanland.gamegoat.RatingObserver;
import com.shamanland.gamegoat.RulesClickListener;
import com.shamanland.gamegoat.SettingsClickListener;
import com.shamanland.gamegoat.StartClickListener;
import com.shamanland.gamegoat.StatsClickListener;
import com.shamanland.gamegoat.StatsObserver;
import com.shamanland.gamegoat.ScoreBoard;
import com.shamanland.gamegoat.SvgImageBinder;
import com.shamanland.gamegoat.TextConstants;
import com.shamanland.gamegoat.TiledDrawable;
import com.shamanland.gamegoat.ToastHelper;
import com.shamanland.gamegoat.UpdateDialogFragment;
import com.shamanland.gamegoat.VersionCheck;
import com.shamanland.gamegoat.VersionLongClickListener;
import com.shamanland.gamegoat.VersionParser;

import java.util.Objects;
import java.util.Set;

public class MainActivity extends BaseActivity implements UpdateDialogFragment.DialogResultListener, NameInputDialogFragment.InputDialogListener {
    public static final int DEFAULT_INT = 0;

    /**
     * Assigned in onCreate and left null when creation is aborted.
     */
    public ProfileManager profileManager;

    public PreferencesProvider<GameState> gameState;

    public PreferencesProvider<ProfileSource> profileSource;
    public PreferencesStore settingsStore;


    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Stays null when onCreate returned early through createAborted, so resume is skipped then.
        if (gameState != null) {
            gameState.get().resume();
        }
    }


    @Override
    public final void onInputResult(String identifier, String value) {
        // Results that arrive while paused are dropped, not queued.
        if (paused) {
            return;
        }

        // Only the name dialog's identifier is handled; results for any other identifier are
        // ignored.
        if ("7065b6ed208d60e3".equals(identifier)) {
            // handleExtraInput returns true for any value that parses as an int, so a numeric
            // entry never becomes a name, even when it matches no code.
            if (handleExtraInput(value)) {
                return;
            }

            if (profileManager != null) {
                PlayerProfile current = profileManager.getProfile().getValue();
                // Throws if the profile LiveData holds no value yet.
                Objects.requireNonNull(current);

                CardDealer allowed = TextConstants.NAME_CHARS;
                Objects.requireNonNull(allowed);

                // characters outside the allowed set become spaces
                StringBuilder builder = new StringBuilder(value.length());
                int length = value.length();
                for (int i = 0; i < length; i++) {
                    char c = value.charAt(i);
                    // contains(c) autoboxes the char to Character, so a character matches only if
                    // the set holds Character elements.
                    if (!((Set) allowed.value).contains(c)) {
                        c = ' ';
                    }
                    builder.append(c);
                }

                // Runs of whitespace collapse to one space before trimming: if '!' is not allowed,
                // "Ann!!  Bo" becomes "Ann    Bo" and then "Ann Bo".
                String name = builder.toString().replaceAll("\\s+", " ").trim();

                // Input made only of disallowed characters or spaces ends up empty and falls back
                // to the default player string.
                if (name.isEmpty()) {
                    name = getString(R.string.player);
                }

                // Only the name changes; the avatar and the highlighted flag are carried over from
                // the current profile.
                profileManager.setProfile(new PlayerProfile(name, current.avatarId, current.highlighted));
            }
        }
    }

    // numeric input is treated as a settings code and never used as a name
    private boolean handleExtraInput(String value) {
        try {
            boolean changed = true;

            // The product is computed in int arithmetic and wraps silently on overflow, and the
            // cases are compared against that wrapped product.
            switch (Integer.parseInt(value) * 1023) {
                case 631517305:
                    // Each case writes 1 or 0 to one of two keys; apply() saves asynchronously and
                    // returns at once.
                    settingsStore.prefs.edit().putInt("55f2468d0277c5b3", 1).apply();
                    break;
                case 909970712:
                    settingsStore.prefs.edit().putInt("55f2468d0277c5b3", 0).apply();
                    break;
                case 2055271425:
                    settingsStore.prefs.edit().putInt("268e45ae6a33a7a7", 1).apply();
                    break;
                case 2133502249:
                    settingsStore.prefs.edit().putInt("268e45ae6a33a7a7", 0).apply();
                    break;
                default:
                    changed = false;
                    break;
            }

            // The toast appears only when a case matched; an unmatched number still returns true,
            // with no feedback.
            if (changed) {
                ToastHelper.showResource(android.R.string.ok);
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }


    @Override
    public final void onDialogNegative(String tag) {
    }


    @Override
    public final void onDialogPositive(String tag) {
        // Matches the tag that showUpdateDialog passes to show().
        if ("1843d2bf443ab59c".equals(tag)) {
            Uri uri = AppUtils.getStoreUri(this);

            // A failed start, such as ActivityNotFoundException when nothing can view the URI, is
            // swallowed with no message.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(i);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An early return leaves every field null, which onPostResume checks before resuming.
        if (createAborted) {
            return;
        }

        AppComponent app = AppComponent.get(this);

        gameState = app.gameState;
        profileSource = app.profileSource;
        profileManager = app.profileManager.get();


        PreferencesProvider<RemoteConfig> remoteConfig = app.remoteConfig;

        ScoreBoard stats = app.statsSource.get();
        settingsStore = app.preferencesHolder.get();

        // Static, so shared by every BannerView; they are assigned before setContentView inflates
        // the layout.
        BannerView.backendProvider = app.adBackend;
        BannerView.configProvider = app.bannerConfig;

        // soft is true only when the value exists, has a non-zero source and converts to true; any
        // conversion exception counts as false.
        ConfigValue updateNeeded = remoteConfig.get().getBoolean("update_for_online_game", Boolean.FALSE);
        boolean soft;
        if (updateNeeded != null && updateNeeded.source != 0) {
            try {
                soft = updateNeeded.asBoolean();
            } catch (Exception e) {
                soft = false;
            }
        } else {
            soft = false;
        }

        setContentView(R.layout.a_main);

        TextView tvVersion = findViewById(R.id.version);

        if (tvVersion != null) {
            tvVersion.setText(getString(R.string.version, "1.10.4", 108));
            tvVersion.setOnLongClickListener(VersionLongClickListener.INSTANCE);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wood_planks_tile_vert);

        // If the bitmap cannot be decoded, the root keeps the background from its layout.
        if (bitmap != null) {
            TiledDrawable dr = new TiledDrawable();
            dr.tileModeX = 1;
            dr.tileModeY = 2;
            dr.bitmap = bitmap;

            findViewById(R.id.root).setBackground(dr);
        }

        ViewGroup profileContainer = findViewById(R.id.profile_container);
        TextView userNameView = findViewById(R.id.user_name);
        TextView line1 = findViewById(R.id.line1);
        TextView line2 = findViewById(R.id.line2);
        TextView line3 = findViewById(R.id.line3);
        TextView line4 = findViewById(R.id.line4);

        ImageView avatarView = findViewById(R.id.avatar);


        AvatarRepository avatars = app.avatarRepository.get();

        profileContainer.setOnClickListener(new ProfileClickListener(this));
        avatarView.setOnClickListener(new MenuClickListener(this, 1));

        // These observers are bound to this activity's lifecycle, so their updates stop once it is
        // destroyed.
        profileManager.getProfile().observe(this, new SvgImageBinder(userNameView, avatars, avatarView));
        stats.getStats().observe(this, new StatsObserver(this, line1, line2, line3, line4));

        LiveData loadState = app.loadStateSource.get().getLoadState();
        loadState.observe(this, new LiveDataObserver() {
            @Override
            public final void onChanged(Object o) {
                LoadState value = (LoadState) o;

                // Null, loading and failed states are skipped, and the observer stays registered
                // until a later state passes.
                if (value == null || value.isLoading() || value.failed) {
                    return;
                }

                // Removing itself before attaching ProfileNavigator means navigation is observed
                // only once, even if the load state changes again.
                loadState.removeObserver(this);

                profileSource.get().getData().observe(MainActivity.this, new ProfileNavigator(MainActivity.this));
            }
        });

        findViewById(R.id.button1).setOnClickListener(new RulesClickListener(this));
        findViewById(R.id.button2).setOnClickListener(new StartClickListener(this));

        TextView ratingView = findViewById(R.id.button3);

        settingsStore.getRating().observe(this, new RatingObserver(this, ratingView));
        ratingView.setOnClickListener(new StatsClickListener(this));

        findViewById(R.id.button4).setOnClickListener(new SettingsClickListener(this));

        TextView btnOffline = findViewById(R.id.button5);

        // When soft is false the offline button keeps its layout text, and the exit button keeps
        // its layout visibility with no listener.
        if (soft) {
            btnOffline.setText(R.string.play_offline);
        }

        btnOffline.setOnClickListener(new OfflineClickListener(this, 1));

        if (soft) {
            View btnExit = findViewById(R.id.button6);
            btnExit.setVisibility(View.VISIBLE);
            btnExit.setOnClickListener(new ExitClickListener(this));
        }
    }

    /**
     * Returns true when this app's version sorts before the remote "required_version" value.
     */
    public final boolean isUpdateRequired() {
        VersionCheck check = AppComponent.get(getApplicationContext()).versionCheck.get();
        String required = check.config.get().getString("required_version", null);

        // A missing or empty value never demands an update.
        if (required == null || required.isEmpty()) {
            return false;
        }

        String[] current = check.appVersion.split("\\.");
        String[] target = required.split("\\.");

        // compares part by part, numerically where possible, otherwise as text
        for (int i = 0; i < current.length && i < target.length; i++) {
            int cmp;
            try {
                int a = VersionParser.parse(current[i]);
                int b = VersionParser.parse(target[i]);
                cmp = Integer.compare(a, b);
                // Two parts that parse to the same number but differ as text fall back to text
                // order; for example, if "01" and "1" both parse to 1, "01" sorts first.
                if (cmp == 0 && !current[i].equals(target[i])) {
                    throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                // Text order is lexicographic, so "10" sorts before "9".
                cmp = current[i].compareTo(target[i]);
            }

            if (cmp != 0) {
                return cmp < 0;
            }
        }

        // When all shared parts are equal, the shorter version is older: "1.10" against "1.10.1"
        // gives true, and equal lengths give false; "1.10.4" against "1.10.5" already returns true
        // in the loop at 4 < 5.
        return current.length < target.length;
    }

    public final void showUpdateDialog(boolean force) {
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.update_required));
        args.putString("message", getString(R.string.update_required_explanation));
        args.putString("positive.text", getString(R.string.update_now));

        // The negative button exists only when force is true; otherwise the dialog offers only the
        // update action.
        if (force) {
            args.putString("negative.text", getString(R.string.later));
        }

        FragmentManager manager = getSupportFragmentManager();
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setArguments(args);
        dialog.show(manager, "1843d2bf443ab59c");
    }

    /**
     * Opens the menu from a notification, the game-ready one (gameReady true) or the ongoing
     * waiting one; both open the menu the same way.
     */
    public static Intent createIntent(Context context, boolean gameReady) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes any
        // activities above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
