package app.keypad.ui;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.util.Log;

/**
 * Custom Keyboard subclass that scales key height to the given keyboard height
 * and places rows evenly in the available space
 */
public class ScaledKeyboard extends Keyboard {
    public int rowOffset; // Current position offset for rows
    public int keyHeight; // Height for each key
    public int verticalGap; // Gap between rows
    public int mode = 0; // Mode: 0 = layout dependent, otherwise quarter height
    public int screenHeight; // Total keyboard height

    /**
     * height is the full keyboard height. Mode 0 divides it into rows by languageIndex and rowMode,
     * and any other mode always uses four rows.
     */
    public ScaledKeyboard(Context context, int layoutId, int height, int modeFlag) {
        super(context, layoutId);
        mode = modeFlag;
        screenHeight = height;

        // Calculate height for each row based on mode
        if (mode == 0) {
            // Mode 0: Calculate based on current layout
            if (((AppConfig.languageIndex == 21 ? 1 : 0) | layoutId) != 0 || AppConfig.languageIndex == 44) {
                // Special layout cases use different calculation
                Log.d("height", "if keyboardHeight :::" + height);
                // Languages 21, 37 and 44 split the height into six rows, and every other language
                // into five.
                if (AppConfig.languageIndex == 21 || AppConfig.languageIndex == 37 || AppConfig.languageIndex == 44) {
                    keyHeight = screenHeight / 6;
                } else {
                    keyHeight = screenHeight / 5;
                }
            } else {
                keyHeight = height / 5;
            }

            // Quarter height when the row mode flag is set
            if (AppConfig.rowMode == 1) {
                // rowMode 1 overrides the type-based split with four rows.
                keyHeight = screenHeight / 4;
            }
        } else {
            // Other modes: quarter of the height
            keyHeight = height / 4;
            Log.d("height", "else keyboardHeight :::" + height);
        }

        // Calculate vertical gap and adjust key height (subtract gap / 1.3)
        verticalGap = keyHeight / 11;
        // The gap is taken out of each key. For a height of 550 in five rows: keyHeight 110,
        // verticalGap 10, then 110 - (int)(10 / 1.3) = 103.
        keyHeight -= (int)((double)verticalGap / 1.3);

        // Apply calculated key height
        getKeyHeight();
        getVerticalGap();
        setKeyHeight(keyHeight);
    }

    @Override
    public int getHeight() {
        // Reports the requested height, not the sum of the rows.
        return screenHeight;
    }

    /**
     * Sets uniform height for all keys and calculates row positions
     */
    @Override
    public void setKeyHeight(int height) {
        int lastY = 0;

        // Set height for all keys and adjust row positions
        for (Key key : getKeys()) {
            // Keys at y 0 stay where they are. Each later rise in y starts a row placed keyHeight
            // plus verticalGap below the last, using the keyHeight field rather than the argument.
            key.height = height;

            // Keys of the first row keep their position
            if (key.y != 0) {
                // A new row starts when y increased
                if (key.y - lastY > 0) {
                    Log.d("main", "k.y: " + key.y);

                    // Calculate new row offset
                    rowOffset = rowOffset + keyHeight + verticalGap;
                    lastY = key.y;
                }

                // Set key position to current row offset
                key.y = rowOffset;
            }
        }

        // Call parent implementation
        super.setKeyHeight(height);
    }
}
