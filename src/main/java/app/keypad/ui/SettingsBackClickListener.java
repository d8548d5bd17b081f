/*
 * Makes the settings screen's back control act like the system back button by calling
 * onBackPressed on the activity.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

public class SettingsBackClickListener implements View.OnClickListener {

    private final KeypadSettingActivity activity;

    public SettingsBackClickListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
