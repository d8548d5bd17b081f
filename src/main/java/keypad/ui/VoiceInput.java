/*
 * Holds a static running flag that only stopListening changes here, always to false.
 */
package keypad.ui;

/**
 * The state of voice capture. Nothing in the keyboard starts a capture, so running stays false
 * unless one is started.
 */
public class VoiceInput {
    public static boolean running = false;

    public static void stopListening() {
        running = false;
    }
}
