/*
 * Forwards a click on the keypad settings screen's back control to onBackPressed, the same path as
 * the system Back key.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

public class KeypadBackListener implements View.OnClickListener {
    public final KeypadSettingActivity activity;

    public KeypadBackListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
