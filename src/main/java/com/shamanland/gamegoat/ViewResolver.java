/*
 * Loads banners and interstitials through a delegate backend by parsing the request's unit string
 * into priority levels separated by ';', each holding provider:unit entries separated by ','.
 * Parsed results are cached in a static map keyed by the raw string. For one load, resolveLevel
 * requests every entry of a level at once and waits until all have answered. It then posts the
 * first non-null answer in entry order, or moves to the next level, posting null once no levels
 * remain. The resolver acts as its own lifecycle owner, set to RESUMED at construction.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves views using selectors.
 * Selector is a string looking like <pre>{@code provider:unit_id,alternative_unit_id;}</pre>
 * It allows to specify multiple providers with multiple units in one batch.
 */
public final class ViewResolver implements AdBackend { // delegation

    /**
     * Only successful parses are stored, so an invalid selector is parsed again on every call; two
     * threads parsing the same string may both compute and store equal lists.
     */
    public static final ConcurrentHashMap<String, List<List<AdUnit>>> CACHE = new ConcurrentHashMap<>();

    public final AdBackend delegate;
    // for internal usages
    public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry;

    /**
     * Example: "a:1,b:2;:3,:4" gives [[a:1, b:2], [a:3, b:4]], because each empty provider takes
     * the one at the same position in the previous group. Any character other than ':', ',' and
     * ';' is kept as is, spaces included. An empty string returns null.
     */
    public static List<List<AdUnit>> parseSelector(final String selector) {
        List<List<AdUnit>> result = CACHE.get(selector);
        if (result != null) {
            return result;
        }

        String network = null;
        List<AdUnit> providers = null;
        List<List<AdUnit>> selectors = null;

        StringBuilder buffer = new StringBuilder();
        int length = selector.length();
        char processed;

        // Runs one step past the end so that a final entry without a trailing ';' is flushed as if
        // one were there.
        for (int i = 0; i <= length; i++) {
            if (i < length) {
                processed = selector.charAt(i);
            } else if (network == null && providers == null && buffer.length() == 0) {
                break; // ended with ';'
            } else {
                processed = ';'; // emulate ending
            }

            if (processed == ':') {
                if (buffer.length() > 0) {
                    network = buffer.toString();
                    buffer.delete(0, buffer.length());
                } else {
                    // empty provider: reuse the one at the same position in the previous group
                    if (selectors != null) {
                        // pos is the index the entry will take within the current group, counted
                        // from the entries already added.
                        int pos = (providers != null) ? providers.size() : 0;
                        List<AdUnit> selectorConfig = selectors.get(selectors.size() - 1);

                        if (pos < selectorConfig.size()) {
                            network = selectorConfig.get(pos).provider;
                        }
                    }

                    // An empty provider in the first group, or one at a position the previous
                    // group lacks, makes the whole selector invalid.
                    if (network == null) {
                        return null;
                    }
                }
            } else if (processed == ',' || processed == ';') {
                // A unit with no provider before it, such as the "2" in "a:1,2;", invalidates the
                // whole selector.
                if (network == null)
                    return null;

                String unitId = buffer.toString();
                buffer.delete(0, buffer.length());

                if (providers == null)
                    providers = new ArrayList<>(2);

                providers.add(new AdUnit(
                        network,
                        unitId));

                if (processed == ';') {
                    if (selectors == null)
                        selectors = new ArrayList<>(2);

                    // Groups and the outer list are wrapped unmodifiable because the cache shares
                    // them between callers.
                    selectors.add(Collections.unmodifiableList(providers));
                    providers = null;
                }
                // Reset after every entry, so each entry needs its own provider or an empty one
                // that borrows from the previous group.
                network = null;
            } else {
                buffer.append(processed);
            }
        }

        if (selectors == null)
            return null;

        result = Collections.unmodifiableList(selectors);

        CACHE.put(selector, result);
        return result;
    }

    /**
     * Creates a resolver that resolves each selector entry through the given delegate.
     *
     * @param delegate Do actual resolving
     */
    public ViewResolver(final AdBackend delegate) {
        this.delegate = delegate;
        lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
        // Set to RESUMED at once, so this resolver is a resumed owner for the Deferred
        // observations that resolveLevel makes.
        lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final Deferred<View> loadBanner(final Context context, final AdUnit config, final Point forceSize) {
        final List<List<AdUnit>> selectors = parseSelector(config.unit);
        if (selectors == null) {
            // An unparsable unit string finishes at once with a null result and makes no call to
            // the delegate.
            return Deferred.of(null);
        }

        final ValueSubject<View> result = new ValueSubject<>();
        // Each parsed entry replaces the original config, while context and forceSize are passed
        // on unchanged.
        resolveLevel(this, selectors, 0, (final AdUnit provider) -> delegate.loadBanner(context, provider, forceSize), result);
        return Deferred.from(this, result);
    }

    @Override
    public final Deferred<InterstitialEvent> loadInterstitial(final AdUnit config) {
        final List<List<AdUnit>> selectors = parseSelector(config.unit);
        if (selectors == null) {
            return Deferred.of(null);
        }

        final ValueSubject<InterstitialEvent> result = new ValueSubject<>();
        // Follows the same level-by-level flow as loadBanner.
        resolveLevel(this, selectors, 0, delegate::loadInterstitial, result);
        return Deferred.from(this, result);
    }

    // array of providers:unitId that holds one level of priority
    public static <T> void resolveLevel(final androidx.lifecycle.LifecycleOwner owner,
                                        final List<List<AdUnit>> selectors,
                                        final int index,
                                        final AdResultCallback<AdUnit, Deferred<T>> adCallback,
                                        final ValueSubject<T> result) {

        // index must be below selectors.size(); levels produced by parseSelector are never empty,
        // but an empty level is still handled below.
        final List<AdUnit> level = selectors.get(index);
        final int levelSize = level.size();

        int invocations = 0;

        // results of this level, keyed by priority
        final SparseArray<T> tmpResults = new SparseArray<>();
        // flags records which entries have answered, so a second answer from the same entry is
        // ignored.
        final boolean[] flags = new boolean[levelSize];

        // shared with the callbacks, hence an array
        final boolean[] completed = {false};

        // each of provider on the same level should be called quasi-asynchronously
        for (int i = 0; i < levelSize; i++) {
            final AdUnit provider = level.get(i);
            final int priority = i;

            // Every entry of the level is requested in this loop before any answer is awaited; a
            // null return from the callback throws NullPointerException.
            final Deferred<T> pending = adCallback.onResult(provider);
            Objects.requireNonNull(pending);
            pending.observe(owner, w -> {
                // After the level has finished, late answers are dropped.
                if (completed[0] || flags[priority]) {
                    return;
                }
                flags[priority] = true;
                tmpResults.put(priority, w);

                completed[0] = true;
                for (int levelWalker = 0; levelWalker < levelSize; levelWalker++) {
                    if (!flags[levelWalker]) {
                        completed[0] = false;
                        break;
                    }
                }
                if (!completed[0]) {
                    return; // wait for the rest of this level
                }

                // All keys 0 to levelSize-1 are present, and SparseArray keeps keys sorted, so
                // valueAt follows entry order. Example: answers arrive as c=view, a=null, b=view2;
                // once all three are in, a is skipped and view2 is posted even though c answered
                // first.
                int levelWalker = 0;
                while (completed[0] && levelWalker < levelSize) {
                    final T value = tmpResults.valueAt(levelWalker);
                    if (value != null) {
                        result.post(value);
                        return;
                    }
                    ++levelWalker;
                }

                // go to next level, if there is. otherwise -> set empty result
                int levelIndex = index + 1;
                // Recurses into the next level with the same callback and subject, so only one
                // value is ever posted per load.
                if (levelIndex < selectors.size()) {
                    resolveLevel(owner, selectors, levelIndex, adCallback, result);
                } else {
                    result.post(null);
                }
            });
            invocations++;
        }
        // Zero requests means the level was empty, so null is posted directly, because no answer
        // would ever end the load.
        if (invocations < 1) { // in case of empty level
            if (!completed[0]) {
                completed[0] = true;
                result.post(null);
            }
        }
    }
}
