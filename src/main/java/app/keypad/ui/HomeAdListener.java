/*
 * Interstitial callbacks for HomeActivity, in which only dismissal does any work. Once the user
 * closes the ad, it reloads the ad, cancels the pending showAdRunnable on the activity's handler
 * and sets adShown. All three are shared activity fields.
 */
package app.keypad.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import isoft.photokeyboard.HomeActivity;

public class HomeAdListener implements InterstitialAdListener {
    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) { }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.facebookInterstitial.loadAd();
        // Removing the runnable keeps a queued delayed show from firing after this ad was already
        // seen.
        activity.handler.removeCallbacks(activity.showAdRunnable);
        activity.adShown = true;
    }

    @Override
    public void onError(Ad ad, AdError adError) { }

    @Override
    public void onAdLoaded(Ad ad) { }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
