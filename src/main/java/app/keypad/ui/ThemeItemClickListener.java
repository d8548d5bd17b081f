package app.keypad.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import isoft.photokeyboard.KeypadSettingActivity;
import isoft.photokeyboard.ThemeActivity;

public class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    private final ThemeActivity activity;
    private final PopupWindow popupWindow;

    public ThemeItemClickListener(ThemeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Every row opens the settings screen whatever its position, unlike the home list
        // listener, which only acts on the first row.
        Intent intutor = new Intent(activity.getApplicationContext(), KeypadSettingActivity.class);
        intutor.putExtra("backflg", false);
        activity.startActivity(intutor);
        // The popup closed here is the one given to the constructor, not a field read from the
        // activity.
        popupWindow.dismiss();
    }
}
