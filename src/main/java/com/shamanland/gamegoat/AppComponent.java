/*
 * Holds the app's shared objects, each behind a PreferencesProvider made from a factory. Objects
 * get each other's providers rather than instances, so building one can pull in the others it asks
 * for. get reaches the container through the application context. prefs reads SharedPreferences
 * from the preferences holder, and several factories call it.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's one container, made by GameApplication. Every value is built on first use.
 */
public final class AppComponent {
    public final Context context;

    public final PreferencesProvider<Executor> executor;
    public final PreferencesProvider<AnalyticsReporter> analytics;
    public final PreferencesProvider<PreferencesStore> preferencesHolder;
    public final PreferencesProvider<RemoteConfig> remoteConfig;
    public final PreferencesProvider<VersionCheck> versionCheck;
    public final PreferencesProvider<ProfileManager> profileManager;
    public final PreferencesProvider<ScoreBoard> statsSource;
    public final PreferencesProvider<ProfileSource> profileSource;
    public final PreferencesProvider<ProfileSource> loadStateSource;
    public final PreferencesProvider<GameState> gameState;
    public final PreferencesProvider<AvatarRepository> avatarRepository;
    public final PreferencesProvider<AdBackend> adBackend;
    public final PreferencesProvider<AdPlacementConfig> bannerConfig;
    public final PreferencesProvider<PartyController> partyController;

    // The game table
    public final PreferencesProvider<StartupState> startupState;
    public final PreferencesProvider<CardDrawables> cardDrawables;
    public final PreferencesProvider<AdFreeChecker> adFreeChecker;
    public final PreferencesProvider<InterstitialCache> interstitialCache;

    // The online wait: create() gives a new session
    public final PreferencesProvider<GameSession> gameSessions;

    public AppComponent(Context context) {
        this.context = context;
        // A single background thread: tasks given to it run one at a time, in submission order.
        executor = new PreferencesProvider<>(Executors::newSingleThreadExecutor);
        analytics = new PreferencesProvider<>(new AnalyticsFactory(this, context));
        preferencesHolder = new PreferencesProvider<>(new SharedPreferencesFactory(context));
        remoteConfig = new PreferencesProvider<>(() -> new RemoteConfig(context));
        // VersionCheck gets the remoteConfig provider and this app's versionName. appVersion
        // throws IllegalStateException if the package lookup fails.
        versionCheck = new PreferencesProvider<>(() -> new VersionCheck(remoteConfig, appVersion(context)));
        profileManager = new PreferencesProvider<>(() -> new ProfileManager(prefs(), context.getString(R.string.player)));
        statsSource = new PreferencesProvider<>(() -> new ScoreBoard(prefs()));
        profileSource = new PreferencesProvider<>(() -> new ProfileSource(profileManager));
        // The same provider object as profileSource, not a second provider.
        loadStateSource = profileSource;
        gameState = new PreferencesProvider<>(() -> new GameState(profileSource));
        avatarRepository = new PreferencesProvider<>(() -> new AvatarRepository(context.getAssets()));
        adBackend = new PreferencesProvider<>(() -> new ViewResolver(new ProviderBackends(context)));
        // Reads the three names from remote config, so building bannerConfig also builds
        // remoteConfig. Only names present there become placements.
        bannerConfig = new PreferencesProvider<>(() -> AdPlacementConfig.from(remoteConfig.get(), "banner_main", "banner_game", "interstitialGame"));
        // The controller posts work through a handler on the main looper and is given the file
        // files/party.dat.
        partyController = new PreferencesProvider<>(() -> new GameController(context.getResources(),
                new Handler(Looper.getMainLooper()), profileManager, statsSource, preferencesHolder, analytics,
                new File(context.getFilesDir(), "party.dat")));

        startupState = new PreferencesProvider<>(StartupState::new);
        cardDrawables = new PreferencesProvider<>(() -> new CardDrawables(context));
        adFreeChecker = new PreferencesProvider<>(AdFreeChecker::new);
        // InterstitialCache gets its own provider over prefs, whose factory goes through
        // preferencesHolder each time it runs.
        interstitialCache = new PreferencesProvider<>(() -> new InterstitialCache(context, bannerConfig,
                new PreferencesProvider<>(this::prefs)));

        gameSessions = new PreferencesProvider<>(GameSession::new);
    }

    public static AppComponent get(Context context) {
        // Works from any Context of this app because it goes through the application context. It
        // throws ClassCastException if that context isn't a GameApplication.
        return ((GameApplication) context.getApplicationContext()).component;
    }

    public final SharedPreferences prefs() {
        return preferencesHolder.get().prefs;
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, because the lambda factories that call appVersion can't throw
            // checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
