package com.yandex.mobile.ads.impl;

import android.webkit.WebView;

import java.util.Map;

/**
 * Routes finish, URL and toggle events to the handler and passes the
 * remaining page events on to the wrapped listener.
 */
public final class ListenerDelegate implements PageListener {

  private final WebViewHandler handler;
  private final PageListener listener;

  /**
   * Both targets are stored as given and every event goes to exactly one of them, so neither may
   * be null.
   */
  ListenerDelegate(final WebViewHandler handler, final PageListener listener) {
    this.handler = handler;
    this.listener = listener;
  }

  /**
   * Finish, URL and toggle events never reach the wrapped listener; only errors and requests pass
   * through.
   */
  @Override
  public final void onFinish() {
    handler.onFinish();
  }

  @Override
  public final void onReceive(LoadError error) {
    listener.onReceive(error);
  }

  @Override
  public final void onRequest(WebView webView, Map<String, String> extras) {
    listener.onRequest(webView, extras);
  }

  @Override
  public final void onUrl(String link) {
    handler.onUrl(link);
  }

  @Override
  public final void onToggle(boolean state) {
    handler.onToggle(state);
  }

}
