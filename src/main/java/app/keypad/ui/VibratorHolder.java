package app.keypad.ui;

import android.os.Vibrator;
import android.text.TextUtils;

/**
 * A single shared holder. vibrator starts out null and has to be assigned before anything uses it.
 */
public class VibratorHolder {

    public static final VibratorHolder instance;

    static {
        Class<?>[] emptyParams = new Class[0];
        if (!TextUtils.isEmpty("hasVibrator")) {
            try {
                // probe whether Vibrator.hasVibrator() exists on this platform
                Vibrator.class.getMethod("hasVibrator", emptyParams);
            } catch (NoSuchMethodException | SecurityException e) {
                // not available; nothing to do
            }
        }
        // instance is created after the probe, whatever the probe's result.
        instance = new VibratorHolder();
    }

    public Vibrator vibrator;
}
