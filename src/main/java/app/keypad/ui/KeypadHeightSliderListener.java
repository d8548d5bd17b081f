/*
 * Turns the portrait height slider's step into a keyboard height in pixels from the activity's
 * screen measurements. It stores that height and the step in AppConfig and saves both to
 * preferences, so the keyboard and the slider can be restored.
 */
package app.keypad.ui;

import com.rey.material.widget.Slider;

import isoft.photokeyboard.KeypadSettingActivity;

public class KeypadHeightSliderListener implements Slider.OnPositionChangeListener {

    private final KeypadSettingActivity activity;

    public KeypadHeightSliderListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        switch (newValue) {
            case 0:
                // Step 0 uses the screen height less 140 dp, divided by 2.5 and truncated: with
                // screenHeight 1920 and a 420 px result from dpToPx, that is 1500 / 2.5 = 600.
                int h = (int) ((activity.screenHeight - AppConfig.dpToPx(activity.getApplicationContext(), 140)) / 2.5);
                AppConfig.portraitHeight = h;
                break;
            case 1:
                AppConfig.portraitHeight = activity.thirdHeight;
                break;
            case 2:
                AppConfig.portraitHeight = activity.screenHeight - AppConfig.dpToPx(activity.getApplicationContext(), 350);
                break;
            case 3:
                AppConfig.portraitHeight = activity.screenHeight - AppConfig.dpToPx(activity.getApplicationContext(), 280);
                break;
            case 4:
                AppConfig.portraitHeight = activity.screenHeight - AppConfig.dpToPx(activity.getApplicationContext(), 240);
                break;
            // Any step outside 0 to 4 gets the same height as step 1.
            default:
                AppConfig.portraitHeight = activity.thirdHeight;
                break;
        }
        AppConfig.portraitHeightPosition = newValue;
        // The saved value is the pixel height; the step goes under a separate key so the slider
        // position is stored too.
        activity.prefsEditor.putInt("keyboardHeight", AppConfig.portraitHeight);
        activity.prefsEditor.putInt("progressDefault", newValue);
        activity.prefsEditor.commit();
    }
}
