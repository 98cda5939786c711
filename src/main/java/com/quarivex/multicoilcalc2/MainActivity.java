/*
 * Shows the start screen in portrait with a banner ad and opens ClaptonActivity or MicroActivity
 * from its two click handlers.
 */
package com.quarivex.multicoilcalc2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class    MainActivity extends AppCompatActivity {


    /**
     * Portrait is fixed before super.onCreate and layout inflation; the ad is requested without
     * waiting for MobileAds initialization.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * The public void (View) signature is the one a layout onClick attribute requires; it starts
     * MicroActivity on top of this screen.
     */
    public void onMicroClick(View view) {
        Intent intent = new Intent(this, MicroActivity.class);
        startActivity(intent);
    }

    /**
     * Same pattern, starting the coil calculator screen.
     */
    public void onClaptonClick(View view) {
        Intent intent = new Intent(this, ClaptonActivity.class);
        startActivity(intent);
    }
}
