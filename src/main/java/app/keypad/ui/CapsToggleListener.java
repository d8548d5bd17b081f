package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

/**
 * Flips the auto-capitalization box on any click, then saves its new state and copies it into
 * AppConfig.
 */
public class CapsToggleListener implements View.OnClickListener {
    public final KeypadSettingActivity activity;

    public CapsToggleListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggle auto-capitalization setting
        if (activity.autoCapitalizationBox.isChecked()) {
            activity.autoCapitalizationBox.setChecked(false);
        } else {
            activity.autoCapitalizationBox.setChecked(true);
        }

        // Read after the flip, so "capsEnable" and AppConfig.autoShiftEnabled get the new value. The
        // preference is committed first.
        activity.prefsEditor.putBoolean("capsEnable", activity.autoCapitalizationBox.isChecked());
        activity.prefsEditor.commit();

        // Update app config with new caps enable flag
        AppConfig.autoShiftEnabled = activity.autoCapitalizationBox.isChecked();
    }
}
