/*
 * A click handler bound to one LangActivity; each tap, whatever view was tapped, asks that
 * activity to show its menu popup.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.LangActivity;

public class LangSettingsListener implements View.OnClickListener {
    public final LangActivity activity;

    public LangSettingsListener(LangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the menu popup anchored on settingButton.
        activity.showMenuPopup(activity.settingButton);
    }
}
