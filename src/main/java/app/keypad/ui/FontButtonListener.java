/*
 * Click handler inside the SimpleIME input method. It opens FontActivity with fontflg true and
 * then empties the keyboard's custom menu layout.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;

import isoft.photokeyboard.FontActivity;
import isoft.photokeyboard.SimpleIME;

public class FontButtonListener implements View.OnClickListener {
    public final SimpleIME ime;

    public FontButtonListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Open font customization activity
        Intent intent = new Intent(ime.getApplicationContext(), FontActivity.class);
        // Starting an activity from a non-activity context such as an input method service
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fontflg", true);
        ime.startActivity(intent);

        // Clear custom menu layout
        ime.customMenuLayout.removeAllViews();
    }
}
