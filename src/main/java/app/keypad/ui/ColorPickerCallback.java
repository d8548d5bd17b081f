package app.keypad.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.keypad.ui.colorpicker.ColorPickerDialog;

import isoft.photokeyboard.KeypadSettingActivity;

/**
 * Holds the settings activity and a flag. The portrait colour listener passes true and the
 * landscape one passes false.
 */
public class ColorPickerCallback implements ColorPickerDialog.ColorPickedListener {

    private final KeypadSettingActivity activity;
    private final boolean enabled;

    public ColorPickerCallback(KeypadSettingActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    /**
     * Shows the picked colour on its swatch, saves it and hands it to the keyboard: the key text
     * colour when enabled, else the key preview colour.
     */
    @Override
    public void onColorPicked(int color) {
        String value = String.format("#%08X", color);
        View swatch = enabled ? activity.textColorView : activity.previewColorView;
        ((GradientDrawable) swatch.getBackground().mutate()).setColor(color);
        if (enabled) {
            AppConfig.textColors[AppConfig.colorIndex] = value;
        } else {
            AppConfig.previewColors[AppConfig.colorIndex] = value;
        }
        activity.prefsEditor.putString(enabled ? "textColor" : "previewColor", value);
        activity.prefsEditor.commit();
    }
}
