/*
 * Checks the rules the keyboard rests on, without starting it: every keyboard XML loads and
 * carries its script's letters, calculateInSampleSize picks the photo's sample size, and
 * getSuggestion looks up words. Keyboards are reduced to strings of labels or comma-framed codes
 * so that assertions can use contains.
 */
package isoft.photokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.inputmethodservice.Keyboard;

import app.keypad.ui.AppConfig;
import app.keypad.ui.ScaledKeyboard;

import java.lang.reflect.Field;
import java.util.Arrays;

import matrixapps.myphotonkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: keyboard layouts, photo sampling and word lookup. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static String letters(Keyboard keyboard) {
        StringBuilder text = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Icon-only keys have a null label and are skipped, so only written labels are joined.
            if (key.label != null) {
                text.append(key.label);
            }
        }
        return text.toString();
    }

    private static String codes(Keyboard keyboard) {
        // Framing every code with commas makes contains match whole codes only: ",-5000," cannot
        // match inside ",-50001,".
        StringBuilder codes = new StringBuilder(",");
        for (Keyboard.Key key : keyboard.getKeys()) {
            codes.append(key.codes[0]).append(',');
        }
        return codes.toString();
    }

    @Test
    public void everyKeyboardLoadsAndEachScriptCarriesItsLetters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Field field : R.xml.class.getFields()) {
            // Every other XML resource is loaded as a keyboard, so any new XML that is not a
            // keyboard has to be added to this exclusion.
            if (!field.getName().equals("method") && !field.getName().equals("provider_paths")) {
                ScaledKeyboard keyboard = new ScaledKeyboard(context, field.getInt(null), 600, 0);
                // More than ten keys is the floor for an XML to count as a keyboard that loaded.
                assertTrue(field.getName(), keyboard.getKeys().size() > 10);
                String codes = codes(keyboard);
                // Letters open the numbers their layout type can leave; caps lock is left by shift.
                if (codes.contains(",-5000,")) {
                    assertTrue(field.getName(), codes.contains(field.getName().contains("3key") ? ",-6002," : ",-6003,"));
                }
                // No caps-lock layout may carry code -978903.
                assertFalse(field.getName(), field.getName().startsWith("capson_") && codes.contains(",-978903,"));
            }
        }
        // Each row holds a layout, one of its letters, and that letter's capital for the caps
        // layouts, or null to skip the caps check; caseless scripts repeat the same letter.
        String[][] scripts = {{"eng_default_querty0", "q", "Q"}, {"russian_default_querty5", "ж", "Ж"},
                {"greek_default_querty3", "λ", "Λ"}, {"arabic_default_querty7", "ش", "ش"},
                {"hebrew_default_querty9", "ש", "ש"}, {"hindi_default_querty8", "क", null},
                {"thai_default_querty35", "ก", null}, {"japanese_default_querty39", "あ", null},
                {"korean_default_querty11", "ㅂ", "ㅂ"}, {"georgian_default_querty10", "ქ", "ქ"},
                {"german_default_querty14", "ü", "Ü"}, {"chai2_default_querty38", "ㄅ", "ㄅ"}};
        for (String[] script : scripts) {
            int plain = R.xml.class.getField(script[0]).getInt(null);
            assertTrue(script[0], letters(new Keyboard(context, plain)).contains(script[1]));
            for (String set : new String[]{"caps_", "capson_"}) {
                // Each listed layout must have caps_ and capson_ variants; a missing one throws
                // NoSuchFieldException and fails the test.
                int caps = R.xml.class.getField(set + script[0]).getInt(null);
                if (script[2] != null) {
                    assertTrue(set + script[0], letters(new Keyboard(context, caps)).contains(script[2]));
                }
            }
        }
        // The caps English layout must not also carry the lowercase q.
        assertTrue(letters(new Keyboard(context, R.xml.caps_eng_default_querty0)).indexOf('q') < 0);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoThatKeepsBothSides() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // Four times down gives 1000 by 750, which still covers 1000 by 700; eight times would
        // give a width of 500, too small, so 4.
        assertEquals(4, AppConfig.calculateInSampleSize(options, 1000, 700));
        // At 4 the height of 750 falls short of 751, so 2.
        assertEquals(2, AppConfig.calculateInSampleSize(options, 1000, 751));
        // Halving the width to 2000 would fall short of 4000, so the 10 pixel height does not
        // matter and the result is 1.
        assertEquals(1, AppConfig.calculateInSampleSize(options, 4000, 10));
        // A zero width asks nothing; halving the height gives 1500, which is still enough, but 750
        // is not, so 2.
        assertEquals(2, AppConfig.calculateInSampleSize(options, 0, 1500));
        // A request of zero width and negative height gives 1, and so does a zero-size image
        // below.
        assertEquals(1, AppConfig.calculateInSampleSize(options, 0, -100));
        options.outWidth = 0;
        options.outHeight = 0;
        assertEquals(1, AppConfig.calculateInSampleSize(options, 0, -100));
    }

    @Test
    public void suggestionsAreWordsStartingWithTheTypedOneIgnoringCase() {
        // This class has no @Before, and wordList is static, so the reset is done here.
        KeyboardHost.reset();
        AppConfig.wordList.addAll(Arrays.asList("Hello", "help", "shell", "he"));
        // Matches are prefixes, case ignored, in list order; "shell" contains "he" but does not
        // start with it.
        assertEquals(Arrays.asList("Hello", "help", "he"), AppConfig.getSuggestion("HE"));
        // "he" is shorter than the typed "hElp", so only "help" remains.
        assertEquals(Arrays.asList("help"), AppConfig.getSuggestion("hElp"));
        assertTrue(AppConfig.getSuggestion("x").isEmpty());
    }
}
