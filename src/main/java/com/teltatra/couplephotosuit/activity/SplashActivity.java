package com.teltatra.couplephotosuit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.teltatra.couplephotosuit.R;

import base.BaseActivity;

/**
 * The start screen: shows the app's name, loads the interstitial that the other screens show,
 * then opens the suit screen.
 */
public class SplashActivity extends BaseActivity {

    public static final long SPLASH_DELAY = 2000;
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial1));
        interstitialAd.loadAd();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, SuitActivity.class));
                finish();
            }
        }, SPLASH_DELAY);
    }

    /**
     * Shows the interstitial if one has loaded.
     */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
