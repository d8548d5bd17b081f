/*
 * Forwards a click on the font screen's back control to onBackPressed, so it acts like the system
 * Back key.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.FontActivity;

public class FontBackListener implements View.OnClickListener {
    public final FontActivity activity;

    public FontBackListener(FontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
