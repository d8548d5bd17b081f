/*
 * Slider callback on the keypad settings screen. On every position change it stores the value as
 * the sound volume, derives a 0..1 level and commits both to preferences.
 */
package app.keypad.ui;

import com.rey.material.widget.Slider;

import isoft.photokeyboard.KeypadSettingActivity;

public class SoundLevelListener implements Slider.OnPositionChangeListener {
    public final KeypadSettingActivity activity;

    public SoundLevelListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        AppConfig.soundVolume = newValue;

        // Convert percentage to a 0..1 level
        AppConfig.soundEffect = (float)AppConfig.soundVolume / 100.0f;

        // Both keys are written in one commit, so progress and soundLevel stay consistent.
        activity.prefsEditor.putInt("progress", AppConfig.soundVolume);
        activity.prefsEditor.putFloat("soundLevel", AppConfig.soundEffect);
        activity.prefsEditor.commit();
    }
}
