/*
 * Creates an ad web view through the component's factory, configures it in one of two ways, and
 * attaches a load listener that holds the component, the view and a ResultFuture wrapping that
 * view. It then starts the load and returns that future at once, without waiting for loading to
 * finish.
 */
package com.shamanland.gamegoat;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdLoadTask implements AsyncTransform {
  public final AdLoaderComponent component;
  public final zzq adSize;
  public final AdRequestInfo adRequest;
  public final AdLoadCallback listener;
  public final String adUnitId;
  public final String mediationKey;

  public AdLoadTask(
      AdLoaderComponent component,
      zzq adSize,
      AdRequestInfo adRequest,
      AdLoadCallback listener,
      String adUnitId,
      String mediationKey) {
    this.component = component;
    this.adSize = adSize;
    this.adRequest = adRequest;
    this.listener = listener;
    this.adUnitId = adUnitId;
    this.mediationKey = mediationKey;
  }

  @Override
  public final ResourceHandle apply(Object ignored) throws AdWebViewException {
    final AdWebView webView = component.webViewFactory.create(adSize, adRequest, listener);

    final ResultFuture result = new ResultFuture(webView);

    // With preloaded content the component prepares the view and applies fixed options. Otherwise
    // the client is wired to the shared event listener, monitor and reporters, and the default
    // preparation runs.
    if (component.adConfig.preloadedContent != null) {
      component.prepareWebView(webView);

      final ViewOptions options = new ViewOptions(5, 0, 0);
      ((AdWebViewImpl) webView).applyOptions(options);

    } else {
      final AdEventListener eventListener = component.listenerHolder.listener;

      AdWebViewClient hostRef = ((AdWebViewImpl) webView).getClient();

      ((AdWebViewClientImpl) hostRef).configure(
          eventListener,
          eventListener,
          eventListener,
          eventListener,
          eventListener,
          false,
          null,
          new ClickHandler(component.appContext, null),
          null,
          null,
          component.adMonitor,
          component.eventReporter,
          component.signalHandler,
          component.eventTracker,
          null,
          eventListener,
          null,
          null);

      AdLoaderComponent.prepareDefaultWebView(webView);
    }

    final AdWebViewImpl webViewImpl = (AdWebViewImpl) webView;

    AdWebViewClient hostRef = webViewImpl.getClient();

    // The listener is installed before loadAd, so it is already in place when loading starts.
    AdLoadTask_AdLoadListener loadListener = new AdLoadTask_AdLoadListener(
        component, webView, result);

    ((AdWebViewClientImpl) hostRef).loadListener = loadListener;

    webViewImpl.loadAd(adUnitId, mediationKey);

    return result;
  }
}
