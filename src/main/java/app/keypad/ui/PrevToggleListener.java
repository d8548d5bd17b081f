/*
 * Click handler on the keypad settings screen. It flips the key-preview checkbox, commits the new
 * state under prevEnable, and then copies it into AppConfig.previewEnabled.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

public class PrevToggleListener implements View.OnClickListener {
    public final KeypadSettingActivity activity;

    public PrevToggleListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggle popup key preview setting
        if (activity.popupKeyPressBox.isChecked()) {
            activity.popupKeyPressBox.setChecked(false);
        } else {
            activity.popupKeyPressBox.setChecked(true);
        }

        // isChecked is read after the flip, so both the stored value and the in-memory value get
        // the new state. commit writes synchronously before AppConfig is set.
        activity.prefsEditor.putBoolean("prevEnable", activity.popupKeyPressBox.isChecked());
        activity.prefsEditor.commit();

        // Update app config with new prev enable flag
        AppConfig.previewEnabled = activity.popupKeyPressBox.isChecked();
    }
}
