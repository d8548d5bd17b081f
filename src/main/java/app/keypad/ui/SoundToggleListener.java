package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

public class SoundToggleListener implements View.OnClickListener {

    private final KeypadSettingActivity activity;

    public SoundToggleListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking the row flips the sound checkbox. The new state is then saved and copied into
     * AppConfig.soundEnabled.
     */
    @Override
    public void onClick(View v) {
        if (activity.soundKeyPressBox.isChecked()) {
            activity.soundKeyPressBox.setChecked(false);
        } else {
            activity.soundKeyPressBox.setChecked(true);
        }

        activity.prefsEditor.putBoolean("soundEnable", activity.soundKeyPressBox.isChecked());
        activity.prefsEditor.commit();
        AppConfig.soundEnabled = activity.soundKeyPressBox.isChecked();
    }
}
