package app.keypad.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.keypad.ui.colorpicker.ColorPickerDialog;

import isoft.photokeyboard.KeypadSettingActivity;

/**
 * Holds the settings activity and a flag. The key text colour listener passes true and the
 * key preview colour one passes false.
 */
public class ColorPickerCallback implements ColorPickerDialog.ColorPickedListener {

    private final KeypadSettingActivity activity;
    private final boolean textColor;

    public ColorPickerCallback(KeypadSettingActivity activity, boolean textColor) {
        this.activity = activity;
        this.textColor = textColor;
    }

    /**
     * Shows the picked colour on its swatch, saves it and hands it to the keyboard: the key text
     * colour when textColor is set, else the key preview colour.
     */
    @Override
    public void onColorPicked(int color) {
        String value = String.format("#%08X", color);
        View swatch = textColor ? activity.textColorView : activity.previewColorView;
        ((GradientDrawable) swatch.getBackground().mutate()).setColor(color);
        if (textColor) {
            AppConfig.textColors[AppConfig.colorIndex] = value;
        } else {
            AppConfig.previewColors[AppConfig.colorIndex] = value;
        }
        activity.prefsEditor.putString(textColor ? "textColor" : "previewColor", value);
        activity.prefsEditor.commit();
    }
}
