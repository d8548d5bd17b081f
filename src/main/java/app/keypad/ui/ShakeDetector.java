/*
 * Provides one static accelerometer listener that marks shakes. Each reading's x+y+z sum is
 * compared with the previous reading's sum, and when the change exceeds 15 the reading's timestamp
 * goes into shakeStart. All state is static, so every caller shares one detector. stopListening
 * clears running and unregisters that listener.
 */
package app.keypad.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Utility class to detect device shake gestures
 */
public class ShakeDetector {
    public static SensorEventListener listener = new SensorEventListener() {
        private float lastZ = 0;
        private long lastTime = 0;
        long timestamp = 0;
        float delta = 0;
        long shakeStart = 0;
        private float lastY = 0;
        private float lastX = 0;
        long interval = 0;
        private float accelX = 0, accelY = 0, accelZ = 0;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // SensorEvent timestamps are in nanoseconds, so interval and the stored times are too.
            timestamp = event.timestamp;
            accelX = event.values[0];
            accelY = event.values[1];
            accelZ = event.values[2];

            // Initialize last values on first reading
            if (lastTime == 0) {
                // A lastTime of 0 means no reading yet. That first event only seeds the previous
                // values, so it can never register a shake.
                lastTime = timestamp;
                shakeStart = timestamp;
                lastX = accelX;
                lastY = accelY;
                lastZ = accelZ;
            } else {
                // Calculate shake intensity
                interval = timestamp - lastTime;
                // Events with the same or an earlier timestamp are skipped, and the previous
                // values stay as they were.
                if (interval > 0) {
                    // For example, going from (0, 9.8, 0) to (10, 15, 2) changes the sum from 9.8
                    // to 27, so delta is 17.2, which exceeds 15. Opposite changes cancel: x up 10
                    // and y down 10 gives 0.
                    delta = Math.abs(accelX + accelY + accelZ - lastX - lastY - lastZ);

                    // Check if shake intensity exceeds threshold
                    if (Float.compare(delta, 15f) > 0) {
                        // Only the start time moves here, and no counter or callback fires.
                        shakeStart = timestamp;
                    }

                    // Store current values for next comparison
                    lastX = accelX;
                    lastY = accelY;
                    lastZ = accelZ;
                    lastTime = timestamp;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Accuracy changes don't affect shake detection
        }
    };
    public static SensorManager sensorManager;
    public static Boolean enabled;
    public static boolean running;
    public static Context context;
    public static Sensor sensor;
    public static GestureListener helper = new GestureListener() {};

    /**
     * Exceptions from unregistering are swallowed, and running is already false before the
     * attempt.
     */
    public static void stopListening() {
        running = false;
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(listener);
            }
        } catch (Exception e) {
            // Handle unregistration errors silently
        }
    }
}
