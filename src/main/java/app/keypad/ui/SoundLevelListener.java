package app.keypad.ui;

import com.rey.material.widget.Slider;

import isoft.photokeyboard.KeypadSettingActivity;

/**
 * Stores both the raw slider value and a fraction derived from it, so either can be read back.
 */
public class SoundLevelListener implements Slider.OnPositionChangeListener {
    public final KeypadSettingActivity activity;

    public SoundLevelListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        AppConfig.soundProgress = newValue;

        // Convert percentage to a 0..1 level
        AppConfig.soundLevel = (float)AppConfig.soundProgress / 100.0f;

        activity.prefsEditor.putInt("progress", AppConfig.soundProgress);
        activity.prefsEditor.putFloat("soundLevel", AppConfig.soundLevel);
        activity.prefsEditor.commit();
    }
}
