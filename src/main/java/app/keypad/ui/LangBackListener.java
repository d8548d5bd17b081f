/*
 * Forwards a click on the language screen's back control to onBackPressed, matching the system
 * Back key.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.LangActivity;

public class LangBackListener implements View.OnClickListener {
    public final LangActivity activity;

    public LangBackListener(LangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
