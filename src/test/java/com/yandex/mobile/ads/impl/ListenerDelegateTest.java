/*
 * Robolectric test of ListenerDelegate's routing: finish, URL and toggle events must reach only
 * the web-view handler, while error and request events reach only the page listener. Each fake
 * records what it receives in its own list, so a misrouted event shows up as an extra or missing
 * entry.
 */
package com.yandex.mobile.ads.impl;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListenerDelegateTest {

    @Test
    public void eachEventReachesOnlyItsTarget() {
        final List<Object> handled = new ArrayList<>();
        final List<Object> passed = new ArrayList<>();
        WebViewHandler handler = new WebViewHandler() {
            @Override public void onFinish() { handled.add("finish"); }
            @Override public void onUrl(String link) { handled.add(link); }
            @Override public void onToggle(boolean state) { handled.add(state); }
        };
        // The listener also implements finish, URL and toggle, so if the delegate forwarded those
        // here too they would appear in passed.
        PageListener listener = new PageListener() {
            @Override public void onFinish() { passed.add("finish"); }
            @Override public void onReceive(LoadError error) { passed.add(error); }
            @Override public void onRequest(WebView webView, Map<String, String> extras) {
                passed.add(webView);
                passed.add(extras);
            }
            @Override public void onUrl(String link) { passed.add(link); }
            @Override public void onToggle(boolean state) { passed.add(state); }
        };
        ListenerDelegate delegate = new ListenerDelegate(handler, listener);
        LoadError error = new LoadError();
        // A WebView needs an Android context, which the Robolectric runner supplies.
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        Map<String, String> extras = Collections.singletonMap("k", "v");

        delegate.onFinish();
        delegate.onUrl("https://example.invalid/");
        delegate.onToggle(true);
        delegate.onReceive(error);
        delegate.onRequest(webView, extras);

        // List equality also checks order, so each list must hold its events in the order they
        // were fired.
        assertEquals(List.of("finish", "https://example.invalid/", true), handled);
        // LoadError defines no equals, so the entry must be the same error object that was fired.
        assertEquals(List.of(error, webView, extras), passed);
    }
}
