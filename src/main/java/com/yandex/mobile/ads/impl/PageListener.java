package com.yandex.mobile.ads.impl;

import android.webkit.WebView;

import java.util.Map;

/** Receives the events of a loaded page. */
public interface PageListener {

  /**
   * LoadError has no fields, so only the fact of an error is passed.
   */
  void onFinish();

  void onReceive(LoadError error);

  void onRequest(WebView webView, Map<String, String> extras);

  void onUrl(String link);

  void onToggle(boolean state);
}
