/*
 * A click handler bound to one CropActivity; each tap, whatever view was tapped, asks that
 * activity to show its menu popup.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.CropActivity;

public class CropSettingsListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropSettingsListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the menu popup anchored on settingsButton.
        activity.showMenuPopup(activity.settingsButton);
    }
}
