/*
 * Switches the input view to the editor keyboard. It shows the main menu, clears the emoji,
 * candidate, custom-menu and auxiliary panels, and attaches a new ScaledKeyboard built from
 * R.xml.editor at ime.keyboardHeight. The gridOpen flag it sets is what LayoutButtonListener
 * checks to rebuild the normal keyboard on the way back.
 */
package app.keypad.ui;

import android.view.View;

import isoft.photokeyboard.SimpleIME;

import matrixapps.myphotonkeyboard.R;

public class EditButtonListener implements View.OnClickListener {
    public final SimpleIME ime;

    public EditButtonListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {
        // Switch to main menu if not already showing
        if (ime.mainMenuLayout.getVisibility() == View.GONE) {
            // addWordPanel is hidden only when the main menu was GONE. Otherwise it is left as it
            // is.
            ime.addWordPanel.setVisibility(View.GONE);
            ime.mainMenuLayout.setVisibility(View.VISIBLE);
        }

        // Hide emoji panel
        if (ime.emojiPanel.getVisibility() == View.VISIBLE) {
            ime.emojiPanel.setVisibility(View.GONE);
        }

        // Remove emoji grid from container
        ime.container.removeView(ime.emojiGrid);

        ime.container.removeView(null);
        ime.container.removeView(null);

        // Hide candidate and auxiliary containers
        ime.candidateBar.setVisibility(View.GONE);
        // candidateBar, customMenuLayout and auxContainer are hidden whatever their state, while
        // emojiPanel above is checked first; the end state is the same either way.
        ime.customMenuLayout.setVisibility(View.GONE);
        ime.auxContainer.setVisibility(View.GONE);

        // Show keyboard view
        ime.keyboardView.setVisibility(View.VISIBLE);

        // Switch to main editor keyboard (mode 1)
        ime.currentKeyboard = new ScaledKeyboard(
                ime.getApplicationContext(),
                R.xml.editor,
                ime.keyboardHeight,
                1
        );
        // Mode 1 makes each key a quarter of the passed height, ignoring languageIndex and rowMode.
        // gridOpen is set only after the new keyboard is attached.
        ime.keyboardView.setKeyboard(ime.currentKeyboard);
        // Left set after this tap; when LayoutButtonListener sees it, it calls createKeyboard
        // instead of keeping the editor layout on the key view.
        ime.gridOpen = true;
    }
}
