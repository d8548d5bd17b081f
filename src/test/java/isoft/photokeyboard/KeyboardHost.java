/*
 * Runs the SimpleIME service inside Robolectric the way an Android host starts it. forget and
 * reset wipe the static AppConfig state and the default preferences. field builds a resumed
 * activity holding a focused EditText, and start creates the service, attaches it to that field's
 * input connection and then shows the input view. type feeds characters through onKey. Any step
 * that may post work ends with idle, so tests call reset, then field, then start, and only then
 * type or press keys.
 */
package isoft.photokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.keypad.ui.AppConfig;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Test helper: the keyboard as the host starts it, on a real input connection to a text field. */
public class KeyboardHost {

    /** Clears the app's shared state and saved settings; background tasks then run in place. */
    public static void reset() {
        forget();
        // commit writes synchronously, so the emptied preferences are already in place when the
        // next test reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    /** Clears the app's in-memory state, as a new process has it. */
    public static void forget() {
        // Makes AsyncTask work run at once on the calling thread; it is set here so a test calling
        // only forget also gets it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Fresh empty lists, so words, templates or languages added by an earlier test do not
        // carry over.
        for (String list : new String[]{"templates", "selectedLanguages", "wordList"}) {
            ReflectionHelpers.setStaticField(AppConfig.class, list, new ArrayList<String>());
        }
        AppConfig.wordsLoaded = false;
        AppConfig.layoutType = 0;
        AppConfig.languageIndex = 0;
        AppConfig.selectedTheme = 0;
        AppConfig.portraitHeight = -1;
        AppConfig.autoShiftEnabled = true;
        AppConfig.landscapeHeight = -1;
        AppConfig.textColors[0] = "#FFFFFFFF";
        // This is the exact pixel value, 0xFFFFC107, that KeyboardTest.shows searches for when
        // checking the key preview.
        AppConfig.previewColors[0] = "#FFFFC107";
        AppConfig.notifyEnabled = false;
        AppConfig.searchRunning = false;
        AppConfig.webSearchEnabled = false;
        SearchActivity.instance = null;
    }

    /** A focused text field in an activity's window. */
    public static EditText field(int imeOptions) {
        // setup() takes the activity through create, start, resume and visible, giving the field a
        // window in which focus takes effect.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        EditText field = new EditText(controller.get());
        // Must be set before start, which copies the options into the EditorInfo through
        // onCreateInputConnection.
        field.setImeOptions(imeOptions);
        controller.get().setContentView(field);
        field.requestFocus();
        controller.windowFocusChanged(true);
        return field;
    }

    /** Starts the keyboard on the field and shows its input view. */
    public static SimpleIME start(EditText field) {
        EditorInfo info = new EditorInfo();
        return start(field.onCreateInputConnection(info), info);
    }

    /** Starts the keyboard on the connection and shows its input view. */
    public static SimpleIME start(InputConnection connection, EditorInfo info) {
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        // doStartInput is the InputMethodService hook that attaches the connection and editor
        // info; it is reached by reflection, and false marks a first start, not a restart.
        ReflectionHelpers.callInstanceMethod(ime, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        ime.onStartInputView(info, false);
        idle();
        return ime;
    }

    /** Presses the keys for the text's characters, as the key view hands them on. */
    public static void type(SimpleIME ime, String text) {
        for (char c : text.toCharArray()) {
            // Each character serves as both the primary code and a one-element codes array, as the
            // key view passes a key; idling after each key lets posted shift changes settle first.
            ime.onKey(c, new int[]{c});
            idle();
        }
    }

    /**
     * Drains only the main looper; work on other threads keeps running, which is why tests poll
     * with sleeps around this call.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
