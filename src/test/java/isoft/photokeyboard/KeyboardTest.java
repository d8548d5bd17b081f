/*
 * Drives SimpleIME end to end on a real EditText and checks what the user would see. Each test
 * writes preferences or AppConfig statics first and only then starts the keyboard, because startup
 * reads them. It then acts through onKey, press, clicks on inputView buttons and adapter item
 * views. It asserts on the field's text, the labels of the shown keyboard, stored preferences and
 * started intents. The helpers labels, key, items, findGrid, hasMultiTapKeys and shows read keys
 * and views back out for those assertions.
 */
package isoft.photokeyboard;

import static isoft.photokeyboard.KeyboardHost.field;
import static isoft.photokeyboard.KeyboardHost.idle;
import static isoft.photokeyboard.KeyboardHost.start;
import static isoft.photokeyboard.KeyboardHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.keypad.ui.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import matrixapps.myphotonkeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The keyboard's jobs, through SimpleIME as the host starts it on a real text field. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /**
     * Every test starts from an empty word list, theme 0, auto-shift on and cleared preferences.
     */
    @Before
    public void setUp() {
        KeyboardHost.reset();
    }

    private static List<String> labels(Keyboard keyboard) {
        List<String> labels = new ArrayList<String>();
        // String.valueOf turns the null label of an icon-only key into "null", so icon keys never
        // break a contains check.
        for (Keyboard.Key key : keyboard.getKeys()) {
            labels.add(String.valueOf(key.label));
        }
        return labels;
    }

    private static Keyboard.Key key(Keyboard keyboard, int code) {
        // Only the first code of each key is compared, and the first matching key wins.
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        // A missing key fails the test, naming the code that was looked for.
        throw new AssertionError("no key " + code);
    }

    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    @Test
    public void inputViewShowsSavedThemeAndPhoto() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme_no", 3).commit();
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A 40 by 20 red PNG at the file name the keyboard loads its photo from; pixel (5, 5) read
        // below lies inside it.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "keyboard_image.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SimpleIME ime = start(field(0));

        assertEquals(3, AppConfig.selectedTheme);
        // 32 is the space key, -4 Keyboard.KEYCODE_DONE and -5 Keyboard.KEYCODE_DELETE; the space
        // icon follows the theme number, btn_space3 for theme 3.
        assertEquals(R.drawable.btn_space3, shadowOf(key(ime.currentKeyboard, 32).icon).getCreatedFromResId());
        assertEquals(R.drawable.btn_enter, shadowOf(key(ime.currentKeyboard, -4).icon).getCreatedFromResId());
        assertEquals(R.drawable.btn_back, shadowOf(key(ime.currentKeyboard, -5).icon).getCreatedFromResId());
        Bitmap shown = ((BitmapDrawable) ime.backgroundLayout.getBackground()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(5, 5));
        // An empty field starts a sentence, so with auto-shift on the first keyboard shown has
        // capital letters.
        assertTrue(labels(ime.keyboardView.getKeyboard()).contains("Q"));
    }

    @Test
    public void typingShiftCapsDeleteSpaceEnterAndSymbols() {
        EditText field = field(0);
        SimpleIME ime = start(field);
        // Auto-shift capitalises the first letter and the one after ". ", then drops back to lower
        // case, hence "Hi. Yo" and the lowercase q below.
        type(ime, "hi. yo");
        assertEquals("Hi. Yo", field.getText().toString());
        assertTrue(labels(ime.currentKeyboard).contains("q"));

        // Two deletes remove "Yo"; the cursor again follows ". ", so shift turns back on, as the
        // next assertion needs.
        ime.onKey(-5, null);
        ime.onKey(-5, null);
        idle();
        assertEquals("Hi. ", field.getText().toString());
        assertTrue("capitals after a deleted sentence start", labels(ime.currentKeyboard).contains("Q"));

        // After code -978903, both letters of "ok" come out capital; pressing -1
        // (Keyboard.KEYCODE_SHIFT) afterwards lets "a" come out lower case, giving "OKa".
        press(ime, -978903);
        type(ime, "ok");
        press(ime, -1);
        type(ime, "a");
        // The emoji is a surrogate pair of two chars; the single delete must remove both, since
        // the expected "Hi. OKa \nBc" keeps no half of it.
        field.getText().append("😀");
        field.setSelection(field.length());
        ime.onKey(-5, null);
        ime.onKey(32, null);
        // In a multi-line field -4 inserts a newline, after which "bc" starts capitalised as "Bc".
        ime.onKey(-4, null);
        idle();
        type(ime, "bc");
        assertEquals("Hi. OKa \nBc", field.getText().toString());

        // For each of the five layout types: the letters keyboard, then "?123" to numbers, then
        // back to letters.
        for (int layout = 0; layout < 5; layout++) {
            AppConfig.layoutType = layout;
            ime.setLowercaseKeyboard();
            Keyboard letters = ime.keyboardView.getKeyboard();
            press(ime, "?123");
            assertTrue(labels(ime.keyboardView.getKeyboard()).contains("9"));
            // Layout 1 is left straight from "?123", with no "#+=" step.
            if (layout != 1) {
                press(ime, "#+=");
            }
            press(ime, "ABC");
            assertEquals(labels(letters), labels(ime.keyboardView.getKeyboard()));
            assertEquals(letters.getKeys().get(15).x, ime.keyboardView.getKeyboard().getKeys().get(15).x);
            // Codes -2830 and -2831, pressed on the numbers keyboard, must each lead back to the
            // same letters keyboard.
            for (int abc : new int[]{-2830, -2831}) {
                press(ime, "?123");
                ime.onKey(abc, null);
                assertEquals(layout + " " + abc, labels(letters), labels(ime.keyboardView.getKeyboard()));
            }
        }

        // With the cursor at 0 there is nothing to delete, so the text stays "bc"; the case is
        // ignored because the start of the field may capitalise the "a".
        field.setText("bc");
        field.setSelection(0);
        ime.onKey(-5, null);
        type(ime, "a");
        assertEquals("abc", field.getText().toString().toLowerCase());
    }

    @Test
    public void withoutAutoCapitalisationLettersStayLowerCase() {
        // Written before start so the keyboard loads capitalisation as off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("capsEnable", false).commit();
        EditText field = field(0);
        SimpleIME ime = start(field);
        type(ime, "ab. c");
        assertEquals("ab. c", field.getText().toString());
        // The first -1 capitalises only "d", and after the second -1 the "e" comes out lower case,
        // giving "cDe".
        press(ime, -1);
        type(ime, "d");
        press(ime, -1);
        type(ime, "e");
        assertEquals("ab. cDe", field.getText().toString());
    }

    /** Presses the key of the shown keyboard with that first code or label, as the key view hands it on. */
    private static void press(SimpleIME ime, Object codeOrLabel) {
        // An int argument is boxed to Integer and compared with the key's first code, while a
        // String is compared with its label; the key's whole codes array is passed on.
        for (Keyboard.Key key : ime.keyboardView.getKeyboard().getKeys()) {
            if (codeOrLabel.equals(key.codes[0]) || codeOrLabel.equals(String.valueOf(key.label))) {
                ime.onKey(key.codes[0], key.codes);
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + codeOrLabel);
    }

    @Test
    public void enterRunsTheFieldsEditorAction() {
        EditText field = field(EditorInfo.IME_ACTION_DONE);
        field.setSingleLine(true);
        // A one-element array lets the lambda record the action id.
        int[] action = {0};
        field.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        SimpleIME ime = start(field);
        type(ime, "x");
        // In a single-line field with IME_ACTION_DONE, -4 runs the editor action instead of
        // inserting a newline.
        ime.onKey(-4, null);
        idle();
        assertEquals(EditorInfo.IME_ACTION_DONE, action[0]);
        assertEquals("X", field.getText().toString());
    }

    @Test
    public void suggestionsComeFromTheWordListAndTouchToAddAddsAWord() {
        // Seeded before start, as the strip draws on AppConfig.wordList.
        AppConfig.wordList.addAll(Arrays.asList("hello", "help", "world"));
        EditText field = field(0);
        SimpleIME ime = start(field);
        // Only the word being typed, "hel", is matched, so "world" and the earlier "say" play no
        // part.
        type(ime, "say hel");
        assertEquals(Arrays.asList("hello", "help"), items(ime.candidateStrip.getAdapter()));
        // Position 1 is "help"; it replaces "hel" and adds a space, giving "Say help ".
        ime.candidateStrip.performItemClick(null, 1, 1);
        assertEquals("Say help ", field.getText().toString());

        type(ime, "zzq");
        // With no match, the strip offers the typed word and an add entry at position 1.
        assertEquals(Arrays.asList("zzq", "Touch to add"), items(ime.candidateStrip.getAdapter()));
        ime.candidateStrip.performItemClick(null, 1, 1);
        assertTrue(AppConfig.wordList.contains("zzq"));
        // The added word now comes up for the prefix "zz".
        type(ime, "zz");
        assertEquals(Arrays.asList("zzq"), items(ime.candidateStrip.getAdapter()));

        EditText plain = field(0);
        EditorInfo info = new EditorInfo();
        // The wrapper passes everything to the real connection except getExtractedText, which
        // returns null; suggestions must still find and replace the current word without it.
        SimpleIME noExtracts = KeyboardHost.start(new InputConnectionWrapper(plain.onCreateInputConnection(info), false) {
            @Override
            public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
                return null;
            }
        }, info);
        type(noExtracts, "say hel");
        noExtracts.candidateStrip.performItemClick(null, 0, 0);
        assertEquals("Say hello ", plain.getText().toString());
    }

    @Test
    public void emojiTabsFillTheGridAndTypeAndDelete() {
        EditText field = field(0);
        SimpleIME ime = start(field);
        // The emoji button shows the candidate bar and places the emoji grid inside container; the
        // first page holds 133 emojis.
        ime.inputView.findViewById(R.id.btn_emoji).performClick();
        assertEquals(View.VISIBLE, ime.candidateBar.getVisibility());
        assertEquals(ime.container, ime.emojiGrid.getParent());
        assertEquals(133, ime.emojiGrid.getAdapter().getCount());
        int[] tabs = {R.id.emojis_tab_1_flower, R.id.emojis_tab_1_bell, R.id.emojis_tab_1_car, R.id.emojis_tab_1_symbol};
        int[] counts = {110, 120, 70, 72};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab refills the grid with its own set; the counts are tab-specific.
            ime.inputView.findViewById(tabs[i]).performClick();
            assertEquals(counts[i], ime.emojiGrid.getAdapter().getCount());
        }
        String emoji = (String) ime.emojiGrid.getAdapter().getItem(0);
        // Clicking the view that the adapter builds runs the item's own listener, which types the
        // emoji.
        ime.emojiGrid.getAdapter().getView(0, null, ime.emojiGrid).performClick();
        assertEquals(emoji, field.getText().toString());
        // One delete removes the whole emoji, leaving the field empty.
        ime.inputView.findViewById(R.id.emojis_tab_1_delete).performClick();
        assertEquals("", field.getText().toString());
        // An ordinary character is removed one at a time: "a." becomes "a".
        field.setText("a.");
        field.setSelection(2);
        ime.inputView.findViewById(R.id.emojis_tab_1_delete).performClick();
        assertEquals("a", field.getText().toString());
    }

    @Test
    public void templatesShowFilterAddAndType() throws Exception {
        // Fills AppConfig.templates before the keyboard starts, so the list shows all of them.
        AppConfig.initTemplates();
        EditText field = field(0);
        SimpleIME ime = start(field);
        ime.inputView.findViewById(R.id.btn_template).performClick();
        assertEquals(View.VISIBLE, SimpleIME.keyboardFrame.getVisibility());
        assertEquals(AppConfig.templates.size(), ime.templateList.getAdapter().getCount());

        type(ime, "call");
        // The filtered list arrives asynchronously, so the loop sleeps 20 ms and idles up to 50
        // times, about one second, until one row is left.
        for (int i = 0; i < 50 && ime.templateList.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Call me later.", ime.templateList.getAdapter().getItem(0));
        // The filter text is still in the field; deleting one character leaves "Cal", which the
        // add button then stores.
        ime.onKey(-5, null);
        assertEquals("Cal", field.getText().toString());
        ime.inputView.findViewById(R.id.addTemplate).performClick();
        assertTrue(AppConfig.templates.contains("Cal"));
        // A new template is kept both in AppConfig.templates and in the "templates" string set of
        // the preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ime).getStringSet("templates", null).contains("Cal"));

        field.setText("");
        // Tapping a row types that template into the emptied field.
        ime.templateList.getAdapter().getView(0, null, ime.templateList).performClick();
        assertTrue(field.getText().toString().length() > 0);
        assertTrue(AppConfig.templates.contains(field.getText().toString()));
    }

    @Test
    public void menuOpensScreensSwitchesLanguageEditsAndPicksLayout() {
        // Entries are "Name.index"; the list shows the name, and picking one sets languageIndex to
        // the number after the dot.
        AppConfig.selectedLanguages.addAll(Arrays.asList("English.0", "Russian.31", "Georgian.13"));
        EditText field = field(0);
        SimpleIME ime = start(field);
        Object[][] screens = {{R.id.themeButton, ThemeActivity.class}, {R.id.fontButton, FontActivity.class},
                {R.id.settingButton, KeypadSettingActivity.class}};
        for (Object[] screen : screens) {
            menu(ime, (Integer) screen[0]).performClick();
            // getNextStartedActivity consumes each intent, so every pass sees the activity its own
            // button started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
        }

        menu(ime, R.id.languageButton).performClick();
        assertEquals(Arrays.asList("English", "Russian", "Georgian"), items(ime.languageListView.getAdapter()));
        // Row 1 is "Russian.31", so languageIndex becomes 31 and a Cyrillic keyboard is shown.
        ime.languageListView.getAdapter().getView(1, null, ime.languageListView).performClick();
        assertEquals(31, AppConfig.languageIndex);
        assertTrue(labels(ime.keyboardView.getKeyboard()).contains("й"));
        // With layout type 1, the Georgian keyboard carries a key labelled with several letters.
        AppConfig.layoutType = 1;
        menu(ime, R.id.languageButton).performClick();
        ime.languageListView.getAdapter().getView(2, null, ime.languageListView).performClick();
        assertTrue(labels(ime.keyboardView.getKeyboard()).contains("აბგ"));
        AppConfig.layoutType = 0;

        menu(ime, R.id.editButton).performClick();
        assertEquals(-2250, key(ime.keyboardView.getKeyboard(), -2250).codes[0]);
        field.setText("abc");
        field.setSelection(3);
        // The test expects -2250 to select the whole text, -2260 to copy it to the clipboard,
        // -2252 to remove it and -2262 to paste it back.
        ime.onKey(-2250, null);
        assertEquals(0, field.getSelectionStart());
        assertEquals(3, field.getSelectionEnd());
        ime.onKey(-2260, null);
        ClipboardManager clipboard = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ime.onKey(-2252, null);
        assertEquals("", field.getText().toString());
        ime.onKey(-2262, null);
        assertEquals("abc", field.getText().toString());
        ime.onKey(-2257, null);
        assertEquals(0, field.getSelectionStart());
        ime.onKey(-2263, null);
        assertEquals(5, field.getSelectionStart());

        ime.onKey(-2256, null);
        AppConfig.languageIndex = 0;
        menu(ime, R.id.layoutButton).performClick();
        // The layout picker's grid is nested somewhere in the menu layout, so it is found by
        // search.
        GridView numbers = findGrid(ime.customMenuLayout);
        assertEquals(5, numbers.getAdapter().getCount());
        // Position 2 stores layout 2 under "layout" and shows the gap version of the English
        // keyboard, matched here by the x of key 15.
        numbers.getAdapter().getView(2, null, numbers).performClick();
        assertEquals(2, AppConfig.layoutType);
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(ime).getInt("layout", -1));
        Keyboard gap = new Keyboard(ime, R.xml.eng_gap_default_querty0);
        assertEquals(gap.getKeys().get(15).x, ime.keyboardView.getKeyboard().getKeys().get(15).x);
    }

    /** Opens the menu of the theme button on the bar and returns one of its buttons. */
    private static View menu(SimpleIME ime, int button) {
        // In emoji mode the theme button is clicked twice; the test relies on the last click
        // opening the menu.
        if (ime.emojiMode) {
            ime.inputView.findViewById(R.id.btnTheme).performClick();
        }
        ime.inputView.findViewById(R.id.btnTheme).performClick();
        return ime.customMenuLayout.findViewById(button);
    }

    private static boolean hasMultiTapKeys(Keyboard keyboard) {
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Keys with exactly three codes appear in layout type 1's keyboard and in no keyboard
            // of layout type 0.
            if (key.codes.length == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first GridView found, or null if there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void layoutButtonsStoreTheDefaultAndTheThreeKeyLayout() {
        SimpleIME ime = start(field(0));
        // The Lay2 button stores layout type 1 and the Lay1 button stores type 0, both under
        // "layout".
        ime.inputView.findViewById(R.id.setKeyboardLay2Btn).performClick();
        idle();
        assertEquals(1, AppConfig.layoutType);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(ime).getInt("layout", -1));
        assertTrue(hasMultiTapKeys(ime.keyboardView.getKeyboard()));
        ime.inputView.findViewById(R.id.setKeyboardLay1Btn).performClick();
        idle();
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(ime).getInt("layout", -1));
        assertFalse(hasMultiTapKeys(ime.keyboardView.getKeyboard()));
    }

    @Test
    public void searchButtonOpensSearchAndEnterSearchesTheWeb() {
        SimpleIME ime = start(field(0));
        ime.inputView.findViewById(R.id.btn_Search).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());

        // The search screen is built from the very intent the keyboard started.
        SearchActivity search = org.robolectric.Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        EditText query = search.findViewById(R.id.etSearch);
        query.requestFocus();
        // A second keyboard is started on the search box, as when the user types there.
        SimpleIME keyboard = start(query);
        type(keyboard, "cats");
        keyboard.onKey(-4, null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // "cats" is capitalised to "Cats" on typing, and -4 sends it as the q parameter of a VIEW
        // intent, then finishes the search screen.
        assertEquals("Cats", web.getData().getQueryParameter("q"));
        assertTrue(search.isFinishing());

        SearchActivity again = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The close button finishes the search screen that is open now, one created after this
        // keyboard started.
        keyboard.inputView.findViewById(R.id.closeImeButton).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Native graphics are needed so that drawing the key view in shows produces real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keyFeedbackFollowsItsSettings() {
        SimpleIME ime = start(field(0));
        // -1 marks "not called" for both the sound and the haptic recorders.
        float[] played = {-1};
        ime.audioManager = new AudioManager(ime) {
            @Override
            public void playSoundEffect(int effectType, float volume) {
                played[0] = volume;
            }
        };
        int[] haptic = {-1};
        // The replacement view records the haptic constant; it gets the current keyboard set
        // explicitly, since a new view starts without one.
        ime.keyboardView = new MyKeyboardView(ime, null) {
            @Override
            public boolean performHapticFeedback(int feedback, int flags) {
                haptic[0] = feedback;
                return true;
            }
        };
        ime.keyboardView.setKeyboard(ime.currentKeyboard);
        int code = ime.keyboardView.getKeyboard().getKeys().get(0).codes[0];
        AppConfig.soundEnabled = false;
        AppConfig.previewEnabled = true;
        AppConfig.vibrateEnabled = false;
        // With sound and vibration off and previews on, only the preview colour must appear in the
        // drawn view.
        ime.onPress(code);
        assertEquals(-1f, played[0], 0.001);
        assertTrue("preview shown", shows(ime.keyboardView, 0xFFFFC107));
        assertEquals(-1, haptic[0]);

        ime.keyboardView.resetKeys();
        AppConfig.soundEnabled = true;
        AppConfig.previewEnabled = false;
        AppConfig.vibrateEnabled = true;
        AppConfig.soundEffect = 0.3f;
        // soundEffect is passed through as the volume, so 0.3 is what the recorder sees.
        ime.onPress(code);
        assertEquals(0.3f, played[0], 0.001);
        assertFalse("no preview", shows(ime.keyboardView, 0xFFFFC107));
        assertEquals(HapticFeedbackConstants.KEYBOARD_TAP, haptic[0]);
    }

    /** Whether the view, drawn as it shows, has a pixel of the colour. */
    private static boolean shows(View view, int colour) {
        // The view is laid out at a fixed 320 by 300 and drawn into a bitmap of that size, so
        // every pixel can be compared.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 300);
        Bitmap bitmap = Bitmap.createBitmap(320, 300, Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        int[] pixels = new int[320 * 300];
        bitmap.getPixels(pixels, 0, 320, 0, 0, 320, 300);
        // Only an exact ARGB match counts, so any blending of the colour would fail the check.
        return Arrays.stream(pixels).anyMatch(pixel -> pixel == colour);
    }
}
