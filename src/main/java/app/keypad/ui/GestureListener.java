package app.keypad.ui;

/**
 * Marks a listener of the keyboard's gestures; the keyboard gets its swipes as a
 * KeyboardView.OnKeyboardActionListener, so nothing more is asked of it here.
 */
public interface GestureListener {
}
