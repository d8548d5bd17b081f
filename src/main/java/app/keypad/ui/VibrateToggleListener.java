/*
 * Click handler on the keypad settings screen. It flips the vibration checkbox, commits the new
 * state under vibEnable, and then mirrors it into AppConfig.vibrateEnabled.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

public class VibrateToggleListener implements View.OnClickListener {
    public final KeypadSettingActivity activity;

    public VibrateToggleListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggle vibration enable setting
        if (activity.vibrateKeyPressBox.isChecked()) {
            activity.vibrateKeyPressBox.setChecked(false);
        } else {
            activity.vibrateKeyPressBox.setChecked(true);
        }

        // isChecked is read after the flip, so the stored and in-memory values both get the new
        // state. The commit finishes before AppConfig is updated.
        activity.prefsEditor.putBoolean("vibEnable", activity.vibrateKeyPressBox.isChecked());
        activity.prefsEditor.commit();

        // Update vibration configuration in app config
        AppConfig.vibrateEnabled = activity.vibrateKeyPressBox.isChecked();
    }
}
