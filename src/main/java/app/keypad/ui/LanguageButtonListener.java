/*
 * Opens the language list over the key area. It sets the second layout button's visibility by
 * languageIndex, attaches AppConfig.languageAdapter to the keyboardlang list, and settles the caps
 * state from the character before the cursor. It then shows emojiPanel and hides keyboardView and
 * the candidate bar. A tap on a language row, handled in AppConfig.buildLanguageAdapter, hides
 * emojiPanel and shows keyboardView again. The same fourteen language numbers are the ones
 * LayoutButtonListener gives a single menu entry.
 */
package app.keypad.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import isoft.photokeyboard.SimpleIME;

import matrixapps.myphotonkeyboard.R;

public class LanguageButtonListener implements View.OnClickListener {
    public final SimpleIME ime;

    public LanguageButtonListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Configure second layout button visibility based on keyboard type
        // Some keyboard types hide the button, others show it
        if (AppConfig.languageIndex != 3 && AppConfig.languageIndex != 13 && AppConfig.languageIndex != 17
            && AppConfig.languageIndex != 21 && AppConfig.languageIndex != 22 && AppConfig.languageIndex != 23
            && AppConfig.languageIndex != 27 && AppConfig.languageIndex != 32 && AppConfig.languageIndex != 37
            && AppConfig.languageIndex != 41 && AppConfig.languageIndex != 42 && AppConfig.languageIndex != 43
            && AppConfig.languageIndex != 44 && AppConfig.languageIndex != 45) {

            // The listed types always hide the second layout button. Other types show it only when
            // it is GONE and leave any other state alone.
            if (ime.inputView.findViewById(R.id.setKeyboardLay2Btn).getVisibility() == View.GONE) {
                ime.inputView.findViewById(R.id.setKeyboardLay2Btn).setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding is unconditional, so these languages lose the button even if it was showing.
            ime.inputView.findViewById(R.id.setKeyboardLay2Btn).setVisibility(View.GONE);
        }

        // Initialize language list view and set adapter
        ime.isShiftLocked = false;
        // Shift lock is dropped before the caps logic below runs, and the list view is looked up
        // again on each tap.
        ime.languageListView = (ListView) ime.inputView.findViewById(R.id.keyboardlang);

        // The adapter stays null until buildLanguageAdapter has run, and in that case the list
        // keeps whatever adapter it held.
        if (AppConfig.languageAdapter != null) {
            ime.languageListView.setAdapter(AppConfig.languageAdapter);
        }

        // Handle auto-capitalization state
        try {
            // While speech is active, auto-caps is marked pending and the text before the cursor
            // is not read.
            if (ime.isSpeechActive) {
                // While speech is active, no shift key is sent and the setCapsLockKeyboard path
                // below is skipped too.
                ime.autoCaps = true;
                ime.autoCapsPending = true;
            } else {
                // Check if last character is capital and caps enabled
                char lastChar = ime.getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);

                // An empty field or a missing connection makes charAt(0) throw, which lands in the
                // catch below. -1 is the shift key code.
                if (Character.isLetter(lastChar) && Character.isUpperCase(lastChar) && AppConfig.autoShiftEnabled) {
                    // For example, 'A' before the cursor with auto-shift on clears both flags and
                    // sends one shift press; 'a', '5' or auto-shift off leaves the flags as they
                    // were.
                    ime.autoCapsPending = false;
                    ime.autoCaps = false;

                    // Send a shift key press
                    ime.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                }
            }
        } catch (Exception e) {
            // Reset auto-caps state when there is no text before the cursor
            if (!ime.isSpeechActive) {
                // Reached when there is no character before the cursor. Outside speech, this arms
                // auto-caps and calls setCapsLockKeyboard.
                ime.autoCaps = true;
                ime.autoCapsPending = false;

                // The caps-lock keyboard set here stays attached; only the autoCaps flag is reset
                // at the end of onClick.
                ime.setCapsLockKeyboard();
            }
        }

        // Hide custom menu if visible
        if (ime.customMenuLayout.getVisibility() == View.VISIBLE) {
            ime.customMenuLayout.setVisibility(View.GONE);
        }

        // Show emoji panel
        ime.emojiPanel.setVisibility(View.VISIBLE);
        ime.emojiPanel.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.fadein));

        // Hide keyboard view and remove emoji grid
        ime.keyboardView.setVisibility(View.GONE);
        // The keyboard is hidden and the emoji grid detached while the emoji panel fades in.
        ime.container.removeView(ime.emojiGrid);

        // Hide candidate bar
        ime.candidateBar.setVisibility(View.GONE);
        // autoCaps always ends false here. Only autoCapsPending keeps the outcome of the block
        // above.
        ime.autoCaps = false;
    }
}
