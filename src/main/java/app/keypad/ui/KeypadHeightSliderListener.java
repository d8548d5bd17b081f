package app.keypad.ui;

import com.rey.material.widget.Slider;

import isoft.photokeyboard.KeypadSettingActivity;

/**
 * Maps the portrait height slider's step (0 to 4) to a pixel height and saves the result
 * immediately.
 */
public class KeypadHeightSliderListener implements Slider.OnPositionChangeListener {

    private final KeypadSettingActivity activity;

    public KeypadHeightSliderListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        switch (newValue) {
            case 0:
                // Example: with a screenHeight of 1920 and dpToPx(140) returning 420, the height
                // is (1920 - 420) / 2.5 = 600.
                int h = (int) ((activity.screenHeight - KeyboardConfig.dpToPx(activity.getApplicationContext(), 140)) / 2.5);
                KeyboardConfig.keyboardHeight = h;
                break;
            case 1:
                KeyboardConfig.keyboardHeight = activity.thirdHeight;
                break;
            case 2:
                // Steps 2 to 4 subtract 350, 280 and 240 dp in turn, so a higher step gives a
                // taller keyboard.
                KeyboardConfig.keyboardHeight = activity.screenHeight - KeyboardConfig.dpToPx(activity.getApplicationContext(), 350);
                break;
            case 3:
                KeyboardConfig.keyboardHeight = activity.screenHeight - KeyboardConfig.dpToPx(activity.getApplicationContext(), 280);
                break;
            case 4:
                KeyboardConfig.keyboardHeight = activity.screenHeight - KeyboardConfig.dpToPx(activity.getApplicationContext(), 240);
                break;
            default:
                KeyboardConfig.keyboardHeight = activity.thirdHeight;
                break;
        }
        // The height and the step are committed together, so the slider position and the stored
        // height still match on the next load.
        KeyboardConfig.progressDefault = newValue;
        activity.prefsEditor.putInt("keyboardHeight", KeyboardConfig.keyboardHeight);
        activity.prefsEditor.putInt("progressDefault", newValue);
        activity.prefsEditor.commit();
    }
}
