/*
 * Settings screen for the keyboard. onCreate copies AppConfig's toggle flags, sound volume, height
 * positions and colour index into checkboxes, sliders and two colour swatches. It then attaches an
 * app.keypad.ui listener, built with this activity, to each label, slider and back button. Default
 * keyboard heights come from the screen: a third of its height for portrait and half its width for
 * landscape, each plus dpToPx(20). A static InterstitialAd is rebuilt on each resume, shown after
 * a back press if it has loaded, and destroyed in onDestroy.
 */
package isoft.photokeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Slider;

import app.keypad.ui.VibrateToggleListener;
import app.keypad.ui.PrevToggleListener;
import app.keypad.ui.CapsToggleListener;
import app.keypad.ui.SoundLevelListener;
import app.keypad.ui.KeypadBackListener;
import app.keypad.ui.KeypadHeightSliderListener;
import app.keypad.ui.SettingsBackClickListener;
import app.keypad.ui.LandKeypadHeightSliderListener;
import app.keypad.ui.SettingsInterstitialAdListener;
import app.keypad.ui.TextColorClickListener;
import app.keypad.ui.PreviewColorClickListener;
import app.keypad.ui.SuggestionToggleListener;
import app.keypad.ui.SoundToggleListener;
import app.keypad.ui.AppConfig;

import matrixapps.myphotonkeyboard.R;

public class KeypadSettingActivity extends Activity {

    public CheckBox autoCapitalizationBox, vibrateKeyPressBox, popupKeyPressBox, soundKeyPressBox, suggestionKeyPressBox;

    public Slider soundVolumeSlider, portraitHeightSlider, landscapeHeightSlider;

    public View textColorView, previewColorView;

    public int defaultKeyColor = Color.YELLOW;
    public ImageView backButton;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Set from the display in onCreate by integer division: thirdHeight is heightPixels / 3 and
     * halfWidth is widthPixels / 2. For example, a 1080x1920 screen gives 640 and 540.
     */
    public int thirdHeight = 0;
    public int halfWidth = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Static, so it outlives a single instance. Each resume destroys the previous ad before
     * replacing it, and onDestroy destroys it and sets it to null.
     */
    public static InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The default back handling starts finishing this activity before the ad, if loaded, is
        // shown.
        super.onBackPressed();
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad_setting);

        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        thirdHeight = metrics.heightPixels / 3;
        halfWidth = metrics.widthPixels / 2;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // getExtras returns null when the intent carries no extras; the resulting exception is
        // caught and printed, and setup continues.
        try {
            Bundle extras = getIntent().getExtras();
            boolean bool = extras.getBoolean("backflg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Instantiate views
        backButton = (ImageView) findViewById(R.id.ivBackForSetting);
        autoCapitalizationBox = (CheckBox) findViewById(R.id.cbAutoCapitalizationForSetting);
        popupKeyPressBox = (CheckBox) findViewById(R.id.cbPopupKeyPressForSetting);
        vibrateKeyPressBox = (CheckBox) findViewById(R.id.cbVibrateKeyPressForSetting);
        soundKeyPressBox = (CheckBox) findViewById(R.id.cbSoundKeyPressForSetting);
        suggestionKeyPressBox = (CheckBox) findViewById(R.id.cbSuggetionKeyPressForSetting);
        soundVolumeSlider = (Slider) findViewById(R.id.sbSoundVolumeForSetting);

        // Set Checkbox state
        if (AppConfig.suggestionsEnabled)
            suggestionKeyPressBox.setChecked(true);
        else
            suggestionKeyPressBox.setChecked(false);

        if (AppConfig.soundEnabled)
            soundKeyPressBox.setChecked(true);
        else
            soundKeyPressBox.setChecked(false);

        if (AppConfig.vibrateEnabled)
            vibrateKeyPressBox.setChecked(true);
        else
            vibrateKeyPressBox.setChecked(false);

        if (AppConfig.previewEnabled)
            popupKeyPressBox.setChecked(true);
        else
            popupKeyPressBox.setChecked(false);

        if (AppConfig.autoShiftEnabled)
            autoCapitalizationBox.setChecked(true);
        else
            autoCapitalizationBox.setChecked(false);

        soundVolumeSlider.h(0, 100, true);
        soundVolumeSlider.g(AppConfig.soundVolume, true);

        portraitHeightSlider = (Slider) findViewById(R.id.sbPortraitHeightForSetting);
        portraitHeightSlider.h(0, 4, true);
        // -1 marks an unset portrait height, which is then set to thirdHeight plus dpToPx(20). For
        // example, with thirdHeight 640 and dpToPx returning 60, it stores 700.
        if (AppConfig.portraitHeight == -1) {
            AppConfig.portraitHeight = thirdHeight + 1 * AppConfig.dpToPx(getApplicationContext(), 20);
            portraitHeightSlider.g(1f, true);
        } else {
            portraitHeightSlider.g(AppConfig.portraitHeightPosition, true);
        }
        landscapeHeightSlider = (Slider) findViewById(R.id.sbLanscapeHeightForSetting);
        landscapeHeightSlider.h(0, 4, true);

        // Landscape is reset both when it is unset (-1) and when it already equals halfWidth plus
        // dpToPx(20), for example 540 + 60 = 600. Only other stored values take
        // landscapeHeightPosition.
        if (AppConfig.landscapeHeight == -1 || AppConfig.landscapeHeight == halfWidth + 1 * AppConfig.dpToPx(getApplicationContext(), 20)) {
            AppConfig.landscapeHeight = halfWidth + 1 * AppConfig.dpToPx(getApplicationContext(), 20);
            landscapeHeightSlider.g(2f, true);
        } else {
            landscapeHeightSlider.g(AppConfig.landscapeHeightPosition, true);
        }

        textColorView = findViewById(R.id.textColorview);
        previewColorView = findViewById(R.id.previewColorview);
        // mutate gives each view its own drawable state, so setting a colour does not change other
        // users of roundrect. Both swatches use the same colorIndex, into textColors and
        // previewColors respectively.
        textColorView.setBackgroundResource(R.drawable.roundrect);
        ((GradientDrawable) (textColorView).getBackground().mutate()).setColor(Color.parseColor(AppConfig.textColors[AppConfig.colorIndex]));
        previewColorView.setBackgroundResource(R.drawable.roundrect);
        ((GradientDrawable) (previewColorView).getBackground().mutate()).setColor(Color.parseColor(AppConfig.previewColors[AppConfig.colorIndex]));

        findViewById(R.id.tvChooseKeyColorForSetting).setOnClickListener(new TextColorClickListener(this));
        findViewById(R.id.tvChoosePreviewKeyColorForSetting).setOnClickListener(new PreviewColorClickListener(this));
        ((TextView) findViewById(R.id.tvSuggetionKeyPressForSetting)).setOnClickListener(new SuggestionToggleListener(this));
        ((TextView) findViewById(R.id.tvSoundKeyPressForSetting)).setOnClickListener(new SoundToggleListener(this));
        ((TextView) findViewById(R.id.tvVibrateKeyPressForSetting)).setOnClickListener(new VibrateToggleListener(this));
        ((TextView) findViewById(R.id.tvPopupKeyPressForSetting)).setOnClickListener(new PrevToggleListener(this));
        ((TextView) findViewById(R.id.tvAutoCapitalizationForSetting)).setOnClickListener(new CapsToggleListener(this));
        soundVolumeSlider.setOnPositionChangeListener(new SoundLevelListener(this));
        backButton.setOnClickListener(new KeypadBackListener(this));
        portraitHeightSlider.setOnPositionChangeListener(new KeypadHeightSliderListener(this));
        findViewById(R.id.ivBackForSetting).setOnClickListener(new SettingsBackClickListener(this));
        landscapeHeightSlider.setOnPositionChangeListener(new LandKeypadHeightSliderListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Facebook Interstitial

        // The ad of the last resume is destroyed before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(KeypadSettingActivity.this, getResources().getString(R.string.fb_interstitial));

        interstitialAd.setAdListener(new SettingsInterstitialAdListener(this));

        interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Destroying the ad and setting the static field to null drops the reference. The next
        // activity instance creates a fresh ad in its onResume.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
