/*
 * Turns the landscape height slider's step into a keyboard height in pixels from half or all of
 * the screen width. The height and the step go into AppConfig and are saved to preferences under
 * their own landscape keys, apart from the portrait values.
 */
package app.keypad.ui;

import com.rey.material.widget.Slider;

import isoft.photokeyboard.KeypadSettingActivity;

public class LandKeypadHeightSliderListener implements Slider.OnPositionChangeListener {

    private final KeypadSettingActivity activity;

    public LandKeypadHeightSliderListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        switch (newValue) {
            case 0:
                // Step 0 takes 20 dp off half the width, so it gives the lowest height; the factor
                // of 1 leaves the value unchanged.
                AppConfig.landscapeHeight = (activity.halfWidth) - AppConfig.dpToPx(activity.getApplicationContext(), 20) * (1);
                break;
            case 1:
                // Here newValue is always 1, so this subtracts 15 dp once: with halfWidth 540 and
                // a 45 px result from dpToPx, the height is 495.
                AppConfig.landscapeHeight = activity.halfWidth - AppConfig.dpToPx(activity.getApplicationContext(), 15) * newValue;
                break;
            case 2:
                AppConfig.landscapeHeight = activity.halfWidth;
                break;
            case 3:
                // Steps 3 and 4 measure from the full screen width, so they give larger heights
                // than steps 0 to 2.
                AppConfig.landscapeHeight = activity.screenWidth - AppConfig.dpToPx(activity.getApplicationContext(), 135);
                break;
            case 4:
                AppConfig.landscapeHeight = activity.screenWidth - AppConfig.dpToPx(activity.getApplicationContext(), 115);
                break;
            default:
                AppConfig.landscapeHeight = activity.halfWidth;
                break;
        }

        AppConfig.landscapeHeightPosition = newValue;
        // The pixel height and the slider step are saved under separate keys, and the commit comes
        // after both.
        activity.prefsEditor.putInt("keyboardHeightLand", AppConfig.landscapeHeight);
        activity.prefsEditor.putInt("progressDefaultLand", newValue);
        activity.prefsEditor.commit();

    }
}
