/*
 * Gathers request signals for a tagging web view off the caller's thread. It first records in the
 * extras bundle whether the web view accepts third-party cookies, then wraps the bundle in a
 * TokenHolder and passes it, with the callback, to SignalLoader.generate.
 */
package com.shamanland.gamegoat;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;

import java.util.Objects;

public final class CookieLoader implements Runnable
{
    public final TaggingJsInterface jsInterface;
    public final Bundle extras;
    public final SignalCallback callback;

    public CookieLoader(TaggingJsInterface jsInterface, Bundle extras, SignalCallback callback)
    {
        this.jsInterface = jsInterface;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        Objects.requireNonNull(jsInterface);

        CookieManager cookieManager = Services.instance.webViewHelper.getCookieManager(jsInterface.context);
        // When no cookie manager is available the flag is stored as false rather than being left
        // out, so the key is always present.
        extras.putBoolean("accept_3p_cookie", cookieManager != null ? cookieManager.acceptThirdPartyCookies(jsInterface.webView) : false);

        Context context = jsInterface.context;
        TokenHolder.Builder tokenBuilder = new TokenHolder.Builder();
        // The extras must already hold the cookie flag here, because the builder takes the bundle
        // as it is at this point.
        tokenBuilder.setExtras(extras);
        SignalLoader.generate(context, new TokenHolder(tokenBuilder), callback);
    }
}
