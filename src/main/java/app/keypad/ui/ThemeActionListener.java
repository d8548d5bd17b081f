/*
 * Opens the theme screen's popup menu anchored to its settings button when the bound view is
 * clicked.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.ThemeActivity;

public class ThemeActionListener implements View.OnClickListener {

    private final ThemeActivity activity;

    public ThemeActionListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showPopup(activity.settingsButton);
    }
}
