/*
 * Receives interstitial ad events for the theme screen. Every callback is empty and the activity
 * passed in is not kept.
 */
package app.keypad.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import isoft.photokeyboard.ThemeActivity;

public class ThemeInterstitialAdListener implements InterstitialAdListener {
    public ThemeInterstitialAdListener(ThemeActivity activity) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
