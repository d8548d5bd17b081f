/*
 * On a tap, parses the saved preview colour string, e.g. "#FFFFC107" to 0xFFFFC107, and stores it
 * in the activity's defaultKeyColor. It then opens a ColorPickerDialog starting from that colour,
 * with a ColorPickerCallback for the preview colour.
 */
package app.keypad.ui;

import android.graphics.Color;
import android.view.View;

import app.keypad.ui.colorpicker.ColorPickerDialog;

import isoft.photokeyboard.KeypadSettingActivity;

public class PreviewColorClickListener implements View.OnClickListener {

    private final KeypadSettingActivity activity;

    public PreviewColorClickListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads previewColors with the same colorIndex the text colour listener uses, so that
        // index has to be valid for both arrays.
        activity.defaultKeyColor = Color.parseColor(AppConfig.previewColors[AppConfig.colorIndex]);

        // The false flag marks this callback as the key preview colour one.
        new ColorPickerDialog(activity, activity.defaultKeyColor, false, new ColorPickerCallback(activity, false)).dialog.show();
    }
}
