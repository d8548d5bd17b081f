/*
 * Handles taps on the language screen's popup menu by opening keypad settings with backflg false
 * and then closing the popup.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import isoft.photokeyboard.KeypadSettingActivity;
import isoft.photokeyboard.LangActivity;

public class LangMenuListener implements AdapterView.OnItemClickListener {
    public final LangActivity activity;
    public final PopupWindow window;

    public LangMenuListener(LangActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Open keypad settings
        Intent intent = new Intent(activity.getApplicationContext(), KeypadSettingActivity.class);
        intent.putExtra("backflg", false);
        activity.startActivity(intent);
        window.dismiss();
    }
}
