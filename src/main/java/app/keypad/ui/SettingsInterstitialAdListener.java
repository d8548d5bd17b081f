/*
 * Receives interstitial ad events for the settings screen. Every callback is empty, so no ad event
 * changes any state.
 */
package app.keypad.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import isoft.photokeyboard.KeypadSettingActivity;

public class SettingsInterstitialAdListener implements InterstitialAdListener {
    /**
     * The activity argument is not stored, so this listener holds no reference to the screen.
     */
    public SettingsInterstitialAdListener(KeypadSettingActivity activity) {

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
