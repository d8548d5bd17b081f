/*
 * Handles taps on the image chooser's popup menu. Only row 0 does anything: it opens the keypad
 * settings screen and then closes the popup, and a tap on any other row leaves the popup open.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import isoft.photokeyboard.ChooseImageActivity;
import isoft.photokeyboard.KeypadSettingActivity;

public class ChooseImageMenuListener implements AdapterView.OnItemClickListener {
    public final ChooseImageActivity activity;
    public final PopupWindow window;

    public ChooseImageMenuListener(ChooseImageActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // Open keypad settings
            Intent intent = new Intent(activity.getApplicationContext(), KeypadSettingActivity.class);
            // backflg is false on every activity-menu route and true only from
            // KeypadButtonListener inside the input method.
            intent.putExtra("backflg", false);
            activity.startActivity(intent);

            window.dismiss();
        }
    }
}
