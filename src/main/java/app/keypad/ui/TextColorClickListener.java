/*
 * On a tap, parses the saved key text colour, e.g. the initial "#FFFFFFFF" to opaque white, and
 * stores it in the activity's defaultKeyColor. It then opens a ColorPickerDialog starting there;
 * PreviewColorClickListener does the same for the preview colour.
 */
package app.keypad.ui;

import android.graphics.Color;
import android.view.View;

import app.keypad.ui.colorpicker.ColorPickerDialog;

import isoft.photokeyboard.KeypadSettingActivity;

public class TextColorClickListener implements View.OnClickListener {

    private final KeypadSettingActivity activity;

    public TextColorClickListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // colorIndex must be within textColors. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        activity.defaultKeyColor = Color.parseColor(AppConfig.textColors[AppConfig.colorIndex]);

        // The true flag marks this picker's callback as the key text colour one.
        new ColorPickerDialog(activity, activity.defaultKeyColor, false, new ColorPickerCallback(activity, true)).dialog.show();
    }
}
