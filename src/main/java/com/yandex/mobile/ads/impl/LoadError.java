package com.yandex.mobile.ads.impl;

/** An error met while a page loads, passed on to a {@link PageListener}. */
public class LoadError {
}
