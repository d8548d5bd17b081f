/*
 * Robolectric tests that start HomeActivity through its full lifecycle and check what it seeds on
 * first run, what it reads back from saved preferences, and what each button opens or shows. Input
 * method state is faked through the shadowed InputMethodManager and the secure
 * default-input-method setting. Delayed button actions are run by advancing the main looper.
 * KeyboardHost is reset before each test and idled after each screen starts.
 */
package isoft.photokeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.preference.*;
import android.provider.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;

import app.keypad.ui.*;

import java.io.*;
import java.time.*;
import java.util.*;

import matrixapps.myphotonkeyboard.R;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The launcher screen's jobs, through HomeActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.PickerShadow.class)
public class HomeTest {

    /**
     * Records calls to showInputMethodPicker instead of showing the system picker, so tests can
     * assert that the picker was requested.
     */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * The flag is static because Robolectric makes the shadow instance, and setUp clears it.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    private Context app;

    @Before
    public void setUp() {
        KeyboardHost.reset();
        PickerShadow.pickerShown = false;
        app = RuntimeEnvironment.getApplication();
    }

    private static void animate() {
        // One second of looper time lets the buttons' delayed actions run; tests assert that
        // nothing started before calling this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyboardHost.idle();
        return home;
    }

    private void enableKeyboard(HomeActivity home) {
        // Another keyboard is made the default while this one is listed as enabled, and the focus
        // change makes the screen read that state again.
        defaultKeyboard("com.android.inputmethod.latin/.LatinIME");
        InputMethodInfo info = new InputMethodInfo("matrixapps.myphotonkeyboard", "isoft.photokeyboard.SimpleIME", "Photo", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
        home.onWindowFocusChanged(true);
    }

    private void defaultKeyboard(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    private static String started(Activity activity) {
        // This takes the next started intent, so each call consumes one start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensSeedsLanguagesTemplatesWordsImageAndShowsButtons() {
        HomeActivity home = home();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // On first run, only the three English layouts, rows 0 to 2 of LANGUAGES, are stored as
        // selected.
        assertEquals("[\"English.0\",\"English(AZERTY).1\",\"English(QWERTZ).2\"]", prefs.getString("SelectedLanguages", null));
        assertFalse(prefs.getStringSet("templates", Collections.emptySet()).isEmpty());
        assertTrue(AppConfig.wordsLoaded);
        assertTrue(AppConfig.wordList.contains("the"));
        assertTrue(new File(app.getFilesDir(), "keyboard_image.png").exists());
        for (View button : new View[]{home.enableKeyboardButton, home.setInputButton, home.chooseImageButton,
                home.changeStyleButton, home.langButton, home.fontButton, home.keyboardSettingIcon, home.settingFontButton}) {
            assertTrue(button.isShown());
        }
    }

    @Test
    public void savedSettingsAreReadBackWhenTheAppAndTheKeyboardStartAgain() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String languages = "[\"Hindi.17\",\"French.11\"]";
        // Templates go in as an unordered set of b and a; theme 7, layout 3 and a 500 px height
        // are checked after a restart.
        prefs.edit().putString("SelectedLanguages", languages).putStringSet("templates", new HashSet<>(Arrays.asList("b", "a")))
                .putInt("theme_no", 7).putInt("layout", 3).putInt("keyboardHeight", 500).commit();
        home();
        assertEquals(languages, prefs.getString("SelectedLanguages", null));
        // The template set is read back as a sorted list, while the stored set is left unchanged.
        assertEquals(Arrays.asList("a", "b"), AppConfig.templates);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), prefs.getStringSet("templates", null));
        assertEquals(7, AppConfig.selectedTheme);

        // The keyboard started next must take its height and layout from the stored values.
        KeyboardHost.forget();
        SimpleIME ime = KeyboardHost.start(KeyboardHost.field(0));
        assertEquals(500, ime.currentKeyboard.getHeight());
        android.inputmethodservice.Keyboard left = new android.inputmethodservice.Keyboard(ime, R.xml.caps_eng_left_default_querty0);
        // Layout 3 is the left layout, so key 15's x must match that layout's file.
        assertEquals(left.getKeys().get(15).x, ime.currentKeyboard.getKeys().get(15).x);
        assertEquals(2, AppConfig.languageAdapter.getCount());
        // Names are taken from before the dot and kept in stored order: French stays second even
        // though its index 11 is below Hindi's 17.
        assertEquals("French", AppConfig.languageAdapter.getItem(1));
    }

    @Test
    public void enableKeyboardOpensInputMethodSettingsWithToastWhenAlreadyEnabled() {
        HomeActivity home = home();
        home.enableKeyboardButton.performClick();
        // The click starts nothing at once; the settings screen opens with request code 99 only
        // after the delay.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        animate();
        IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        assertEquals(99, settings.requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Once this keyboard is enabled, the same click also shows a toast and still opens the
        // settings.
        enableKeyboard(home);
        home.enableKeyboardButton.performClick();
        animate();
        assertEquals("Keyboard is already enabled", ShadowToast.getTextOfLatestToast());
        assertEquals(99, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void setInputMethodShowsPickerOrToastWhenDefault() {
        HomeActivity home = home();
        home.setInputButton.performClick();
        animate();
        assertTrue(PickerShadow.pickerShown);
        assertNull(ShadowToast.getTextOfLatestToast());

        PickerShadow.pickerShown = false;
        // Making this keyboard the default switches the button from the picker to a toast.
        defaultKeyboard("matrixapps.myphotonkeyboard/isoft.photokeyboard.SimpleIME");
        home.onWindowFocusChanged(true);
        home.setInputButton.performClick();
        animate();
        assertEquals("Keyboard is already set", ShadowToast.getTextOfLatestToast());
        assertFalse(PickerShadow.pickerShown);
    }

    @Test
    public void styleImageFontAndLanguageButtonsOpenTheirScreensAfterTheShake() {
        HomeActivity home = home();
        Object[][] screens = {{home.changeStyleButton, ThemeActivity.class}, {home.chooseImageButton, ChooseImageActivity.class},
                {home.fontButton, FontActivity.class}, {home.langButton, LangActivity.class}};
        for (Object[] screen : screens) {
            ((View) screen[0]).performClick();
            // Each screen starts only after the delay, and started consumes that intent before the
            // next button is clicked.
            assertNull(shadowOf(home).getNextStartedActivity());
            animate();
            assertEquals(((Class<?>) screen[1]).getName(), started(home));
        }
    }

    @Test
    public void settingsPopupOpensKeypadSettingsFromHomeAndLanguages() {
        HomeActivity home = home();
        home.keyboardSettingIcon.performClick();
        clickFirstRow(home.popupWindow);
        assertEquals(KeypadSettingActivity.class.getName(), started(home));
        // Choosing the row also dismisses the home screen's popup.
        assertFalse(home.popupWindow.isShowing());

        LangActivity lang = Robolectric.buildActivity(LangActivity.class).setup().get();
        lang.settingButton.performClick();
        // LangActivity keeps no field for its popup, so the latest popup window is taken from the
        // shadow.
        clickFirstRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(KeypadSettingActivity.class.getName(), started(lang));
    }

    private static void clickFirstRow(PopupWindow popup) {
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lvPopup);
        assertEquals("Setting", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void displayButtonOpensDisplayScreenWhichOpensDisplaySettings() {
        HomeActivity home = home();
        home.settingFontButton.performClick();
        // Unlike the other buttons, this one starts its screen without waiting.
        Intent display = shadowOf(home).getNextStartedActivity();
        assertEquals(Display_Activity.class.getName(), display.getComponent().getClassName());

        Display_Activity screen = Robolectric.buildActivity(Display_Activity.class, display).setup().get();
        screen.findViewById(R.id.gotosetting).performClick();
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingHomeWhileEnabledButNotDefaultPostsSetInputMethodNotification() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        KeyboardHost.idle();
        // Enabled but not the default is the state in which leaving home posts the reminder.
        enableKeyboard(controller.get());
        controller.pause().stop().destroy();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Set Input Method", shadowOf(posted.get(0)).getContentTitle());
    }
}
