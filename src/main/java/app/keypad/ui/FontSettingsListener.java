/*
 * A click handler bound to one FontActivity; each tap, whatever view was tapped, asks that
 * activity to show its menu popup.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.FontActivity;

public class FontSettingsListener implements View.OnClickListener {
    public final FontActivity activity;

    public FontSettingsListener(FontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the menu popup anchored on settingButton.
        activity.showMenuPopup(activity.settingButton);
    }
}
