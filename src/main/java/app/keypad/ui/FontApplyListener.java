package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.FontActivity;

public class FontApplyListener implements View.OnClickListener {
    public final FontActivity activity;

    public FontApplyListener(FontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the menu popup anchored on settingButton.
        activity.showMenuPopup(activity.settingButton);
    }
}
