/*
 * Interstitial ad callbacks for LangActivity from the com.facebook.ads SDK. Each of the six
 * callbacks is empty, so ad events change nothing on the language screen.
 */
package app.keypad.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import isoft.photokeyboard.LangActivity;

public class LangAdListener implements InterstitialAdListener {
    public LangAdListener(LangActivity activity) { }

    @Override public void onAdLoaded(Ad ad) { }
    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onInterstitialDisplayed(Ad ad) { }
    @Override public void onInterstitialDismissed(Ad ad) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
}
