/*
 * Forwards a click on the crop screen's back control to the activity's onBackPressed, so it acts
 * like the system Back key.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.CropActivity;

public class CropBackListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropBackListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
