/*
 * Creates a web view for native ad content, loads the stored HTML into it and returns a future
 * that the view's load listener completes. apply ignores its argument; everything comes from
 * config and htmlContent.
 */
package com.shamanland.gamegoat;

import android.util.Base64;

import java.util.Objects;

public final class HtmlViewLoader implements AsyncTransform {
    public final AdViewConfig config;
    public final String htmlContent;

    public HtmlViewLoader(AdViewConfig tag, String content) {
        config = tag;
        htmlContent = content;
    }

    @Override
    public final ResourceHandle apply(Object obj) throws ViewCreationException {
        String content = htmlContent;
        Objects.requireNonNull(config);
        CloseControl view = WebViewFactory.create(config.context, WebViewSize.defaultSize(), "native-omid", false, false,
                config.signalSource, null, config.versionInfo, null, config.clickHandler, config.adManager, null, null);
        WebViewFuture result = new WebViewFuture(view);
        AdWebView webView = (AdWebView) view;
        WebViewClientHandle client = webView.getClient();
        FutureCompleter completer = new FutureCompleter(result, 2);
        ((AdWebViewClient) client).loadListener = completer;
        ConfigFlag flag = ConfigFlags.ENCODE_HTML_AS_BASE64;
        String encoding;
        // When the flag is on, the HTML is Base64-encoded without padding and loaded with encoding
        // "base64". Otherwise it is loaded as text with "UTF-8".
        if ((Boolean) ConfigRegistry.INSTANCE.reader.get(flag)) {
            content = Base64.encodeToString(content.getBytes(), Base64.NO_PADDING);
            encoding = "base64";
        } else {
            encoding = "UTF-8";
        }
        webView.loadData(content, "text/html", encoding);
        return result;
    }
}
