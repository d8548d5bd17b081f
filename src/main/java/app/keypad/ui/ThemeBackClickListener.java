/*
 * Routes the theme screen's back control to the activity's onBackPressed, as the system back
 * button does.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.ThemeActivity;

public class ThemeBackClickListener implements View.OnClickListener {

    private final ThemeActivity activity;

    public ThemeBackClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
