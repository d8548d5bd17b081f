package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.keypad.ui.AppConfig;
import app.keypad.ui.GestureListener;
import app.keypad.ui.ScaledKeyboard;
import app.keypad.ui.suggest.KeyboardHelper;

import java.util.ArrayList;
import java.util.Map;

@SuppressLint("NewApi")
public class SimpleIME
        extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener {
    public static FrameLayout keyboardFrame;
    public static boolean isKeyPreviewEnabled;
    public static boolean isLanguageChanged = true;
    public static boolean isAltKeyboard;
    public static String currentText = "";
    public LinearLayout candidateBar;
    public LinearLayout addWordPanel;
    public KeyboardHelper keyboardHelper;
    public RelativeLayout emptyResultLayout;
    public ScaledKeyboard currentKeyboard;
    public LinearLayout emojiPanel;
    public MyKeyboardView keyboardView;
    public ListView suggestionList;
    public Map<Keyboard.Key, View> keyViews;
    public LinearLayout mainMenuLayout;
    public RelativeLayout customMenuLayout;
    public RelativeLayout container;
    public RelativeLayout auxContainer;
    public ImageView imageView;
    public boolean shiftSelect = false;
    public ArrayList<ImageButton> buttonList = new ArrayList<>();
    public boolean isShifted = false;
    public boolean shiftHandled = false;
    public boolean symbolMode = false;
    public boolean gridOpen = false;
    public boolean emojiShown = false;
    public GridView emojiGrid = null;
    public int currentLanguageIndex = 0;
    public boolean capsLocked = false;
    public boolean emojiMode = false;
    public String textBeforeDelete = "";
    public boolean deleting = false;
    public boolean manualCapsLock = false;
    public boolean inputFeaturesEnabled = true;
    public String currentWord = "";
    public boolean textDeleted = false;

    /**
     * Handles one key code. Negative codes are the keyboard's own actions; other codes are
     * committed as characters. Every call first closes the emoji grid and the candidate bar.
     */
    @Override
    @SuppressLint({"NewApi", "WrongConstant", "ResourceType"})
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection currentInputConnection = getCurrentInputConnection();
        this.emojiMode = false;
        // Any key press closes the emoji grid and brings the key view back. The emoji toggle below
        // adds the grid again, and removing it here first keeps that addView from meeting a grid
        // that already has a parent.
        this.container.removeView(this.emojiGrid);
        this.keyboardView.setVisibility(View.VISIBLE);
        if (this.candidateBar.getVisibility() == View.VISIBLE) {
            this.candidateBar.setVisibility(View.GONE);
        }
        // After a failed delete the keys are only redrawn and the key press is dropped.
        if (AppConfig.keyboardDirty) {
            this.keyboardView.invalidateAllKeys();
            AppConfig.keyboardDirty = false;
            return;
        }
        switch (primaryCode) {
            case -978903: {
                int appState = AppConfig.appState;
                this.setCapsLockKeyboard();
                this.isShifted = true;
                this.shiftHandled = true;
                this.capsLocked = true;
                return;
            }
            case -978902: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty1, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -978901: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -6003: {
                this.symbolMode = true;
                int appState = AppConfig.appState;
                int layoutMode = AppConfig.layoutMode;
                // Layout mode 1 has no numeric layout here, so the current keyboard is applied
                // again unchanged.
                if (layoutMode == 0) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.numeric_querty, this.currentLanguageIndex, 1);
                } else if (layoutMode == 2) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.layout3_numeric_querty, this.currentLanguageIndex, 1);
                } else if (layoutMode == 4) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.right_numeric_querty, this.currentLanguageIndex, 1);
                } else if (layoutMode == 3) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.left_numeric_querty, this.currentLanguageIndex, 1);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            case -6002: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.num_querty, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            case -2831: {
                int appState = AppConfig.appState;
                this.symbolMode = false;
                int layoutMode = AppConfig.layoutMode;
                if (layoutMode == 0) {
                    if (layoutMode == 1) {
                        this.currentKeyboard = new ScaledKeyboard(this, threeKeyKeyboardLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    if (AppConfig.layoutMode == 2) {
                        this.currentKeyboard = new ScaledKeyboard(this, gapLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    if (AppConfig.layoutMode == 3) {
                        this.currentKeyboard = new ScaledKeyboard(this, leftLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    if (AppConfig.layoutMode == 4) {
                        this.currentKeyboard = new ScaledKeyboard(this, rightLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    return;
                }
                // AppConfig.layoutIndex must be a valid index for whichever layout array the
                // layout mode selects.
                if (layoutMode == 1) {
                    this.currentKeyboard = new ScaledKeyboard(this, threeKeyKeyboardLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                }
                if (AppConfig.layoutMode == 2) {
                    this.currentKeyboard = new ScaledKeyboard(this, gapLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                }
                if (AppConfig.layoutMode == 3) {
                    this.currentKeyboard = new ScaledKeyboard(this, leftLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                }
                if (AppConfig.layoutMode == 4) {
                    this.currentKeyboard = new ScaledKeyboard(this, rightLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                try {
                    if (this.capsLocked) {
                        this.setCapsLockKeyboard();
                        this.shiftHandled = true;
                        this.isShifted = true;
                    }
                    // With the cursor at the start of the field there is no char before it.
                    // charAt(0) then throws, and the catch turns on one-shot shift unless caps
                    // lock is on.
                    char lastChar = getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
                    if (Character.isLetter(lastChar) && Character.isUpperCase(lastChar) && !this.capsLocked && AppConfig.autoShiftEnabled) {
                        this.isShifted = false;
                        // The -1 branch never reads keyCodes, so the contents of this array don't
                        // matter. isShifted is cleared first so that the toggle in onKey(-1) sets
                        // it again and shows the shifted layout after a capital letter.
                        this.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                    }
                    return;
                } catch (Exception ex) {
                    if (!this.capsLocked) {
                        this.isShifted = true;
                        this.shiftHandled = false;
                        this.setShiftedKeyboard();
                    }
                    return;
                }
            }
            case -2830: {
                int appState = AppConfig.appState;
                this.symbolMode = false;
                int layoutMode = AppConfig.layoutMode;
                if (layoutMode != 0) {
                    if (layoutMode == 1) {
                        this.currentKeyboard = new ScaledKeyboard(this, threeKeyKeyboardLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    if (AppConfig.layoutMode == 2) {
                        this.currentKeyboard = new ScaledKeyboard(this, gapLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    if (AppConfig.layoutMode == 3) {
                        this.currentKeyboard = new ScaledKeyboard(this, leftLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    if (AppConfig.layoutMode == 4) {
                        this.currentKeyboard = new ScaledKeyboard(this, rightLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                    }
                    return;
                }
                this.currentKeyboard = new ScaledKeyboard(this, languageLayouts[AppConfig.layoutIndex], this.currentLanguageIndex, 0);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                try {
                    if (this.capsLocked) {
                        this.setCapsLockKeyboard();
                        this.shiftHandled = true;
                        this.isShifted = true;
                    }
                    // As in the other layout switch, an empty text before the cursor lands in the
                    // catch and turns on one-shot shift.
                    char lastChar = getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
                    if (Character.isLetter(lastChar) && Character.isUpperCase(lastChar) && !this.capsLocked && AppConfig.autoShiftEnabled) {
                        this.shiftHandled = false;
                        this.isShifted = false;
                        this.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                    }
                    return;
                } catch (Exception ex) {
                    if (!this.capsLocked) {
                        this.isShifted = true;
                        this.shiftHandled = false;
                        this.setShiftedKeyboard();
                    }
                    return;
                }
            }
            case -2264:
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                this.shiftSelect = false;
                // Meta mask 5 is shift (1) plus sym (4). Clearing it ends the shift state that the
                // shift-select toggle sent.
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                // KeyEvent(0, 67) is an ACTION_DOWN of KEYCODE_DEL, sent as a key event rather
                // than as deleteSurroundingText.
                currentInputConnection.sendKeyEvent(new KeyEvent(0, 67));
                return;
            case -2263:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                // With newCursorPosition 0, the cursor is placed before the five inserted spaces,
                // not after them.
                this.getCurrentInputConnection().commitText("     ", 0);
                this.keyViews.clear();
                return;
            case -2262:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
                return;
            case -2261:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.getCurrentInputConnection().performContextMenuAction(android.R.id.cut);
                return;
            case -2260:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.getCurrentInputConnection().performContextMenuAction(android.R.id.copy);
                return;
            case -2259: {
                this.keyViews.clear();
                if (this.shiftSelect) {
                    this.shiftSelect = true;
                    InputConnection connection = this.getCurrentInputConnection();
                    ExtractedText extractedText = connection.getExtractedText(new ExtractedTextRequest(), 1);
                    // In shift-select mode this selects from the current selection start to the
                    // end of the field text.
                    connection.setSelection(extractedText.selectionStart, extractedText.text.length());
                    return;
                }
                if (this.getCurrentInputConnection() != null) {
                    CharSequence textAfterCursor = this.getCurrentInputConnection().getTextAfterCursor(1024, 0);
                    if (!TextUtils.isEmpty(textAfterCursor) && textAfterCursor.length() != 0) {
                        int cursorEnd = 1;
                        if (1 < textAfterCursor.length()) {
                            cursorEnd = textAfterCursor.length();
                        }
                        try {
                            CharSequence textBeforeCursor = this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
                            if (!TextUtils.isEmpty(textBeforeCursor)) {
                                cursorEnd += textBeforeCursor.length();
                            }
                            // The cursor moves to the end of the text: 10 chars before and 5 after
                            // give position 15. Text after the cursor is read up to 1024 chars, so
                            // the cursor moves forward by at most 1024.
                            this.getCurrentInputConnection().setSelection(cursorEnd, cursorEnd);
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                }
                return;
            }
            case -2258:
                try {
                    // 20 is KEYCODE_DPAD_DOWN. Exceptions, such as from a missing connection, are
                    // dropped.
                    this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 20));
                    this.keyViews.clear();
                } catch (Exception ex) {
                }
                return;
            case -2257:
                if (this.shiftSelect) {
                    this.shiftSelect = true;
                    String textBefore = this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).toString();
                    if (textBefore.length() > 0) {
                        // Selects everything between the cursor and the start of the field, with
                        // the cursor end left where it was.
                        this.getCurrentInputConnection().setSelection(textBefore.length(), 0);
                    }
                } else {
                    this.getCurrentInputConnection().setSelection(0, 0);
                }
                this.keyViews.clear();
                return;
            case -2256:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.customMenuLayout.setVisibility(View.GONE);
                this.customMenuLayout.removeAllViews();
                this.auxContainer.setVisibility(View.GONE);
                this.auxContainer.removeAllViews();
                this.emojiPanel.setVisibility(View.GONE);
                this.keyboardView.setVisibility(View.VISIBLE);
                this.createKeyboard();
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.keyboardView.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), matrixapps.myphotonkeyboard.R.anim.fadein));
                this.gridOpen = false;
                return;
            case -2255:
                try {
                    // Moves right only when the cursor is not at the end, that is, when the text
                    // before it is shorter than the whole field. Any failure, such as a missing
                    // connection, is ignored.
                    if (currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString().length() != currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0).text.toString().length()) {
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 22));
                        this.keyViews.clear();
                    }
                } catch (Exception ex) {
                }
                return;
            case -2254:
                if (!this.shiftSelect) {
                    this.shiftSelect = true;
                    // Sends only a Shift-left (59) key down and no key up. The shift state stays
                    // until clearMetaKeyStates(5) runs, either on the next press of this key or in
                    // another edit action.
                    this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 59));
                    Toast.makeText(this.getApplicationContext(), "Shift on", 100).show();
                    return;
                }
                if (this.shiftSelect) {
                    this.shiftSelect = false;
                    this.keyViews.clear();
                    this.getCurrentInputConnection().clearMetaKeyStates(5);
                    Toast.makeText(this.getApplicationContext(), "Shift off", 100).show();
                }
                return;
            case -2253:
                try {
                    // Moves left only when there is text before the cursor.
                    if (currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString().length() > 0) {
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 21));
                        this.keyViews.clear();
                    }
                } catch (Exception ex) {
                }
                return;
            case -2252:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                currentInputConnection.performContextMenuAction(android.R.id.selectAll);
                // Committing empty text over the full selection empties the field.
                currentInputConnection.commitText("", 1);
                return;
            case -2251:
                // Moves up only when a line break lies before the cursor, so nothing is sent on
                // the first line.
                if (currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString().contains("\n")) {
                    currentInputConnection.sendKeyEvent(new KeyEvent(0, 19));
                }
                return;
            case -2250:
                // Selects the whole field, from 0 to the length of its text.
                currentInputConnection.setSelection(0, currentInputConnection.getExtractedText(new ExtractedTextRequest(), 1).text.length());
                return;
            case -1763: {
                this.symbolMode = true;
                int appState = AppConfig.appState;
                int layoutMode = AppConfig.layoutMode;
                if (layoutMode == 0) {
                    // As for the numeric keyboard, layout mode 1 builds nothing and keeps the
                    // current keyboard.
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.numeric_shift_querty, this.currentLanguageIndex, 1);
                } else if (layoutMode == 2) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.layout3_numeric_shift_querty, this.currentLanguageIndex, 1);
                } else if (layoutMode == 3) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.left_numeric_shift_querty, this.currentLanguageIndex, 1);
                } else if (layoutMode == 4) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.right_numeric_shift_querty, this.currentLanguageIndex, 1);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            case -1762: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            // Code 66 is handled like the delete key.
            case 66:
            case -5: {
                int appState = AppConfig.appState;
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                try {
                    if (currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0).text.toString().length() >= 1) {
                        // If the field has text but the cursor is at its start, this charAt(0)
                        // throws. The catch sets keyboardDirty, so the next key press only redraws
                        // the keys.
                        char lastChar = currentInputConnection.getTextBeforeCursor(1, 0).charAt(0);
                        // textBeforeDelete holds the text as it was before the first delete of a
                        // run. The default branch clears deleting when a character is typed, which
                        // starts a new run.
                        if (!this.deleting) {
                            this.textDeleted = true;
                            this.textBeforeDelete = this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).toString();
                            this.deleting = true;
                        }
                        if (this.keyboardHelper != null && keyboardFrame.getVisibility() == View.VISIBLE && currentText.length() > 0) {
                            this.suggestionList.setVisibility(View.VISIBLE);
                            this.emptyResultLayout.setVisibility(View.GONE);
                            currentText = currentText.replace(lastChar, ' ');
                            this.keyboardHelper.textFilter.filter(currentText);
                        }
                        if (Character.isLetter(lastChar)) {
                            currentInputConnection.deleteSurroundingText(1, 0);
                            // Same mask as the Enter key. Auto-shift after deleting a letter is
                            // skipped in fields whose action is Go, Search, Send, Next or Done (2
                            // to 6).
                            int action = this.getCurrentInputEditorInfo().imeOptions & 0x400000FF;
                            if (action != 2 && action != 3 && action != 4 && action != 5 && action != 6
                                    && !this.capsLocked && !this.symbolMode && AppConfig.autoShiftEnabled) {
                                currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                                this.updateShiftState();
                            }
                            return;
                        }
                        // Emoji and other surrogate pairs take two chars.
                        if (Character.isHighSurrogate(currentInputConnection.getTextBeforeCursor(2, 0).charAt(0))) {
                            currentInputConnection.deleteSurroundingText(2, 0);
                            return;
                        }
                        currentInputConnection.deleteSurroundingText(1, 0);
                    }
                    return;
                } catch (Exception ex) {
                    AppConfig.keyboardDirty = true;
                    return;
                }
            }
            case -4: {
                int appState = AppConfig.appState;
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                // The mask keeps the action bits plus the no-enter-action flag. A field with that
                // flag never matches cases 2 to 6 and gets a plain Enter: 0x40000006 falls to
                // default, while 6 runs the Done action.
                switch (this.getCurrentInputEditorInfo().imeOptions & 0x400000FF) {
                    default:
                        // 66 is KEYCODE_ENTER. After a new line, one-shot shift is turned on
                        // unless caps lock is on or auto-shift is off, and currentWord starts
                        // over.
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 66));
                        if (!this.capsLocked && AppConfig.autoShiftEnabled) {
                            this.shiftHandled = false;
                            this.isShifted = true;
                            this.currentWord = "";
                            this.setShiftedKeyboard();
                        }
                        return;
                    case 6:
                        currentInputConnection.performEditorAction(6);
                        return;
                    case 5:
                        currentInputConnection.performEditorAction(5);
                        return;
                    case 4:
                        currentInputConnection.performEditorAction(4);
                        return;
                    case 3:
                        currentInputConnection.performEditorAction(3);
                        return;
                    case 2:
                        if (AppConfig.webSearchEnabled) {
                            Activity searchActivity = SearchActivity.instance;
                            if (searchActivity != null) {
                                searchActivity.finish();
                            }
                            // The query is the whole field text, URL-encoded, not just the word
                            // before the cursor.
                            String url = new StringBuilder("http://www.google.co.in/search?hl=en&ie=ISO-8859-1&q=")
                                    .append(Uri.encode(this.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString()))
                                    .toString();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                            // activity is started from a service context.
                            intent.addFlags(268435456);
                            intent.setData(Uri.parse(url));
                            this.startActivity(intent);
                            return;
                        }
                        currentInputConnection.performEditorAction(2);
                        return;
                }
            }
            case -9789020: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty2, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -9789001: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty2, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -972550: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty3, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -99255: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -97890: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty1, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -97255: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty3, this.currentLanguageIndex, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -5000: {
                // A second press of this key hides the grid again. The keyboard is rebuilt on that
                // path only if gridOpen is set.
                isLanguageChanged = true;
                keyboardFrame.setVisibility(View.GONE);
                isKeyPreviewEnabled = false;
                isAltKeyboard = false;
                if (this.emojiShown) {
                    if (this.auxContainer.getVisibility() == View.VISIBLE) {
                        this.auxContainer.removeAllViews();
                        this.auxContainer.setVisibility(View.GONE);
                    }
                    this.emojiShown = false;
                    this.emojiMode = false;
                    this.keyboardView.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), matrixapps.myphotonkeyboard.R.anim.fadein));
                    if (this.gridOpen) {
                        this.createKeyboard();
                        this.keyboardView.setKeyboard(this.currentKeyboard);
                    }
                    return;
                }
                this.emojiShown = true;
                this.emojiMode = true;
                int appState = AppConfig.appState;
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                if (this.emojiPanel.getVisibility() == View.VISIBLE) {
                    this.emojiPanel.setVisibility(View.GONE);
                }
                if (this.customMenuLayout.getVisibility() == View.VISIBLE) {
                    this.customMenuLayout.setVisibility(View.GONE);
                }
                if (this.auxContainer.getVisibility() == View.VISIBLE) {
                    this.auxContainer.removeAllViews();
                    this.auxContainer.setVisibility(View.GONE);
                }
                this.candidateBar.setVisibility(View.VISIBLE);
                this.loadPeopleEmojis();
                this.keyboardView.setVisibility(View.GONE);
                this.container.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), android.R.anim.fade_in));
                this.container.addView(this.emojiGrid);
                return;
            }
            case -1: {
                int appState = AppConfig.appState;
                if (AppConfig.autoShiftEnabled) {
                    this.capsLocked = false;
                    // With auto-shift on, shift is a one-shot toggle. shiftHandled false means the
                    // next capital letter posts the release.
                    this.isShifted ^= true;
                    if (this.isShifted) {
                        this.setShiftedKeyboard();
                        this.shiftHandled = false;
                        this.keyboardView.invalidateAllKeys();
                        return;
                    }
                    this.setLowercaseKeyboard();
                    this.shiftHandled = true;
                    this.keyboardView.invalidateAllKeys();
                    return;
                }
                // With auto-shift off, the shift key toggles caps lock on and off instead.
                if (this.manualCapsLock) {
                    this.manualCapsLock = false;
                    this.setLowercaseKeyboard();
                    this.isShifted = false;
                    this.shiftHandled = true;
                    this.capsLocked = false;
                    this.keyboardView.invalidateAllKeys();
                    return;
                }
                this.manualCapsLock = true;
                this.setCapsLockKeyboard();
                this.isShifted = true;
                this.shiftHandled = true;
                this.capsLocked = true;
                return;
            }
            default: {
                Log.e("Called", "Called");
                if (isAltKeyboard) {
                    currentText = "";
                    isAltKeyboard = false;
                }
                // The cast keeps only the low 16 bits, so a code above 0xFFFF does not arrive as
                // the same character.
                char typed = (char) primaryCode;
                // Typing a character ends a delete run, so the next delete captures
                // textBeforeDelete again.
                this.deleting = false;
                if (Character.isLetter(typed) && this.isShifted) {
                    char upper = Character.toUpperCase(typed);
                    currentInputConnection.commitText(String.valueOf(upper), 1);
                    if (!this.shiftHandled) {
                        int delay = AppConfig.layoutMode == 1 && !this.capsLocked ? 800 : 0;
                        this.shiftHandled = true;
                        // Releases the one-shot shift after the letter.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The release goes through onKey(-1), which works as a one-shot
                                // toggle only while auto-shift is on. With auto-shift off, the
                                // same code would switch manual caps lock instead.
                                if (AppConfig.autoShiftEnabled) {
                                    SimpleIME.this.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                                }
                            }
                        }, delay);
                    }
                    if (AppConfig.textProcessing && this.inputFeaturesEnabled) {
                        this.processTextBeforeCursor(currentInputConnection);
                    }
                    // While keyboardFrame is visible, typed chars are appended to currentText and
                    // fed to the suggestion filter. Otherwise currentText is reset to empty.
                    if (this.keyboardHelper != null && keyboardFrame.getVisibility() == View.VISIBLE) {
                        currentText = new StringBuilder(String.valueOf(currentText)).append(upper).toString();
                        this.keyboardHelper.textFilter.filter(currentText);
                        return;
                    }
                    currentText = "";
                    return;
                }
                currentInputConnection.commitText(String.valueOf(typed), 1);
                if (this.keyboardHelper != null && keyboardFrame.getVisibility() == View.VISIBLE) {
                    currentText = new StringBuilder(String.valueOf(currentText)).append(typed).toString();
                    this.keyboardHelper.textFilter.filter(currentText);
                } else {
                    currentText = "";
                }
                // Same mask as the Enter key. 46 is '.', and fields whose action is 2 to 6 don't
                // get the shift after it.
                int action = this.getCurrentInputEditorInfo().imeOptions & 0x400000FF;
                // A period starts a new sentence.
                if (action != 2 && action != 3 && action != 4 && action != 5 && action != 6
                        && primaryCode == 46 && AppConfig.autoShiftEnabled && this.inputFeaturesEnabled) {
                    this.isShifted = true;
                    this.shiftHandled = false;
                    this.setShiftedKeyboard();
                }
                if (AppConfig.textProcessing && this.inputFeaturesEnabled) {
                    this.processTextBeforeCursor(currentInputConnection);
                }
                // 97 to 122 are 'a' to 'z'. An unshifted lowercase letter marks the shift as
                // handled.
                if (primaryCode >= 97 && primaryCode <= 122) {
                    this.shiftHandled = true;
                }
                return;
            }
        }
    }
}
