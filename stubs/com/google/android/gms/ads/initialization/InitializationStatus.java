package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads initialisation result (stubs/): the app reads nothing of it. */
public interface InitializationStatus {
}
