/*
 * Interstitial ad callbacks for Display_Activity from the com.facebook.ads SDK. Every one of the
 * six callbacks is empty, so no ad event changes state or navigation on that screen.
 */
package app.keypad.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import isoft.photokeyboard.Display_Activity;

public class DisplayAdListener implements InterstitialAdListener {
    public DisplayAdListener(Display_Activity activity) { }

    @Override public void onAdLoaded(Ad ad) { }
    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onInterstitialDisplayed(Ad ad) { }
    @Override public void onInterstitialDismissed(Ad ad) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
}
