/*
 * Click handler inside the SimpleIME input method that opens ThemeActivity with flgbool true and
 * then empties the keyboard's custom menu layout.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;

import isoft.photokeyboard.SimpleIME;
import isoft.photokeyboard.ThemeActivity;

public class ThemeButtonListener implements View.OnClickListener {
    public final SimpleIME ime;

    public ThemeButtonListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Open theme customization activity
        Intent intent = new Intent(ime.getApplicationContext(), ThemeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from an input method service
        // rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("flgbool", true);
        ime.startActivity(intent);

        // Clear custom menu layout
        ime.customMenuLayout.removeAllViews();
    }
}
