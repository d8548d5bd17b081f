/*
 * Click handler inside the SimpleIME input method that opens KeypadSettingActivity and then
 * empties the keyboard's custom menu layout.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;
import isoft.photokeyboard.SimpleIME;

public class KeypadButtonListener implements View.OnClickListener {
    public final SimpleIME ime;

    public KeypadButtonListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Open keypad settings activity
        Intent intent = new Intent(ime.getApplicationContext(), KeypadSettingActivity.class);
        // An input method service is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Here backflg is true, while the activity popup menus pass false.
        intent.putExtra("backflg", true);
        ime.startActivity(intent);

        // Clear custom menu layout
        ime.customMenuLayout.removeAllViews();
    }
}
