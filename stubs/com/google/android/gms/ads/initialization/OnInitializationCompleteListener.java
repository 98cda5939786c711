package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads initialisation callback (stubs/). */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
