package app.keypad.ui;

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
}
