package com.yandex.mobile.ads.impl;

/** Handles the finish, URL and toggle events of a page on behalf of its web view. */
public interface WebViewHandler {

  /**
   * These match PageListener's own three, so one class can implement both interfaces.
   */
  void onFinish();

  void onUrl(String link);

  void onToggle(boolean state);
}
