/*
 * Toggles word suggestions from a tappable settings row. It saves the new state to preferences and
 * updates AppConfig, which keeps the stored choice and the running keyboard in step.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.KeypadSettingActivity;

public class SuggestionToggleListener implements View.OnClickListener {

    private final KeypadSettingActivity activity;

    public SuggestionToggleListener(KeypadSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking the row flips the checkbox. The new state is then saved and copied into
     * AppConfig.
     */
    @Override
    public void onClick(View v) {
        if (activity.suggestionKeyPressBox.isChecked()) {
            activity.suggestionKeyPressBox.setChecked(false);
        } else {
            activity.suggestionKeyPressBox.setChecked(true);
        }

        // The checkbox is read again after the flip, so the saved value and the AppConfig value
        // match the state now on screen.
        activity.prefsEditor.putBoolean("suggestionEnable", activity.suggestionKeyPressBox.isChecked());
        activity.prefsEditor.commit();
        // AppConfig is only updated after the commit, so the stored preference is written before
        // the in-memory flag changes.
        AppConfig.suggestionsEnabled = activity.suggestionKeyPressBox.isChecked();
    }
}
