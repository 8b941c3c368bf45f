/*
 * Builds a new AdComponents on each get() call from five injected providers: an ad cache, an
 * Android Context, ad settings, an optional WebView and an ad config. The fields have the general
 * Provider3 type, but get() casts the cache, context and web-view providers to concrete module
 * classes. Wiring any other Provider3 implementation into those three slots therefore fails with a
 * ClassCastException.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.webkit.WebView;

public final class AdComponentsFactory implements ResultSource {

    public final Provider3 adCacheProvider;
    public final Provider3 contextProvider;
    public final Provider3 settingsProvider;
    public final Provider3 adWebViewProvider;
    public final Provider3 adConfigProvider;

    public AdComponentsFactory(final Provider3 adCacheProvider,
                               final Provider3 contextProvider,
                               final Provider3 settingsProvider,
                               final Provider3 adWebViewProvider,
                               final Provider3 adConfigProvider) {
        this.adCacheProvider = adCacheProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.adWebViewProvider = adWebViewProvider;
        this.adConfigProvider = adConfigProvider;
    }

    @Override
    public final Object get() {
        final AdCache adCache = ((AdCacheProvider) adCacheProvider).get();
        final Context context = ((ContextModule) contextProvider).getContext();
        final AdSettings settings = (AdSettings) settingsProvider.get();
        // The holder may not carry a view yet; in that case the WebView passed on is null instead
        // of causing a NullPointerException.
        final CloseControl adWebView = ((AdWebViewModule) adWebViewProvider).holder.view;
        final WebView webView = adWebView == null ? null : adWebView.getWebView();
        // Nothing is cached, so every get() re-reads all five providers and returns a distinct
        // instance.
        return new AdComponents(
                adCache,
                context,
                settings,
                webView,
                (AdConfig) adConfigProvider.get());
    }
}
