/*
 * Holds the keyboard's settings and shared state as static fields that the settings screens, the
 * keyboard service and the adapters read and write directly. loadSettings copies saved values from
 * the default SharedPreferences over these fields, passing each field's current value as the
 * fallback, so the initial values below stand until something is saved. init runs loadSettings and
 * then reads the reminder values. The remaining methods are stateless helpers for image sampling,
 * word suggestions, the candidate and language list adapters, and writing the theme background to
 * the app's files directory.
 */
package app.keypad.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import isoft.photokeyboard.SimpleIME;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's settings and shared state. The screens write the settings to the default preferences
 * and here; init and loadSettings read them back.
 */
public class AppConfig {

    // Keypad settings screen: prefs soundEnable, vibEnable, prevEnable, capsEnable, suggestionEnable.
    public static boolean soundEnabled = true;
    public static boolean vibrateEnabled = false;
    public static boolean previewEnabled = true;
    public static boolean autoShiftEnabled = true;
    public static boolean suggestionsEnabled = true;
    /** The volume slider, 0 to 100 (pref "progress"), and the key sound's volume (pref "soundLevel"). */
    public static int soundVolume = 50;
    public static float soundEffect = 0.5f;
    /** Keyboard heights in pixels, -1 while unset, and their slider steps 0 to 4. */
    public static int portraitHeight = -1;
    public static int portraitHeightPosition = 1;
    public static int landscapeHeight = -1;
    public static int landscapeHeightPosition = 2;
    public static int landscapeDefaultHeight;
    /** Key text and key preview colours (prefs "textColor", "previewColor"). */
    public static String[] textColors = {"#FFFFFFFF"};
    public static String[] previewColors = {"#FFFFC107"};
    /**
     * Index into textColors and previewColors; as initialised each holds one entry, so 0 is the
     * only index in range for them.
     */
    public static int colorIndex = 0;

    /** Layout type (pref "layout"): 0 default, 1 three-key, 2 gap, 3 left, 4 right. */
    public static int layoutType = 0;
    /** The keyboard's language: its position in the layout arrays (pref "CurrLang"). */
    public static int languageIndex = 0;
    /** The theme number, 0 to 8 (pref "theme_no"). */
    public static int selectedTheme = 0;
    public static int rowMode = 0;
    public static boolean resetOnLayout = true;

    /**
     * Filled by initTemplates and replaced, sorted, by loadSettings when a saved "templates" set
     * exists.
     */
    public static ArrayList<String> templates = new ArrayList<String>();
    /** Entries "Name.position" (pref "SelectedLanguages", a JSON array). */
    public static ArrayList<String> selectedLanguages = new ArrayList<String>();
    public static ArrayList<String> wordList = new ArrayList<String>();
    public static boolean wordsLoaded = false;

    /** The keyboard's language list. */
    public static ListAdapter languageAdapter;
    public static View inputView;
    public static int appState;
    public static int selectedIndex;
    public static int savedIndex;
    public static boolean keyboardDirty = false;
    public static int resultCode;

    /** Set while the search screen is open. */
    public static boolean searchRunning = false;
    public static boolean webSearchEnabled = false;
    public static boolean searchBackEnabled = false;

    public static int screenHeight;
    public static int screenWidth;
    public static int keyboardHeight;
    public static int keyboardWidth;
    public static int targetWidth;
    public static boolean keyboardImageSet = false;

    /** A photo is the keyboard background (pref "isPhotoSet"); its daily reminder is then on. */
    public static boolean notifyEnabled = false;
    /** Pref "fiveMinNoti": the reminder repeats every repeatInterval. */
    public static boolean repeating = false;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    public static long repeatInterval = 5 * 60 * 1000;
    /** When the reminder was last scheduled (pref "CurrentMiliSeconds"). */
    public static long startTime;
    /**
     * One day in milliseconds, 86400000.
     */
    public static long notifyDelayMillis = AlarmManager.INTERVAL_DAY;
    public static int notifyHour = 20;
    public static int notifyMinute = 0;
    public static int notifyAnchor = 0;

    /**
     * One key text colour per theme 0 to 8, in ARGB; createAdapter picks from it by theme number.
     */
    private static final int[] THEME_TEXT_COLORS = {0xFFFFFFFF, 0xFFFFEB3B, 0xFF80DEEA, 0xFFFFCCBC,
            0xFFC5E1A5, 0xFFF8BBD0, 0xFFB39DDB, 0xFFFFFFFF, 0xFFFFE0B2};

    /**
     * Multiplies by the display density and rounds to the nearest pixel, e.g. 16dp at density 1.5
     * gives 24px, and 15dp gives 22.5, rounded to 23.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The largest power of two that keeps both decoded sides at or above the requested size; 1 when
     * no size is requested (neither side positive).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 && reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubles while halving once more would keep both sides at or above the request; for a
        // 4000×3000 image and a 1000×700 request, 2 and 4 pass (1000×750) and 8 fails (500×375),
        // giving 4. A side requested as zero or less never stops the loop, so the other side
        // decides alone.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Words of the word list that start with the typed word, ignoring case. */
    public static ArrayList<String> getSuggestion(String typed) {
        // An empty typed word matches every word, since every string starts with the empty string.
        String prefix = typed.toLowerCase();
        ArrayList<String> result = new ArrayList<String>();
        // The loop walks a snapshot taken before it starts, so later changes to wordList do not
        // affect this result.
        for (String word : new ArrayList<String>(wordList)) {
            if (word.toLowerCase().startsWith(prefix)) {
                result.add(word);
            }
        }
        return result;
    }

    /** The candidate strip's rows: each word centred, a third of the strip wide, in the theme's colour. */
    public static ListAdapter createAdapter(Context context, ArrayList<String> words, final int theme, final int width) {
        return new ArrayAdapter<String>(context, 0, words) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setText(getItem(position));
                row.setGravity(Gravity.CENTER);
                // Each row is at least a third of the given width, e.g. a width of 1080 gives rows
                // at least 360px wide.
                row.setMinWidth(width / 3);
                row.setPadding(16, 0, 16, 0);
                row.setTextSize(18);
                // The modulo keeps a theme number past 8 inside the nine colours, e.g. theme 10
                // uses index 1.
                row.setTextColor(THEME_TEXT_COLORS[theme % THEME_TEXT_COLORS.length]);
                return row;
            }
        };
    }

    /**
     * Appends the five built-in templates to whatever templates already holds; a saved "templates"
     * set read by loadSettings replaces them.
     */
    public static void initTemplates() {
        templates.add("I'm on my way.");
        templates.add("Call me later.");
        templates.add("I'm busy right now.");
        templates.add("See you soon!");
        templates.add("Thank you!");
    }

    /** Writes the theme's background from assets as the portrait and landscape keyboard images. */
    public static void saveKeyboardImage(Context context, int theme) {
        try {
            // The theme number indexes the listing of the assets background folder, so themes
            // follow that listing's order and theme must be below its length.
            String[] backgrounds = context.getAssets().list("background");
            Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open("background/" + backgrounds[theme]));
            // The same decoded bitmap is written under both names as a PNG.
            for (String name : new String[]{"keyboard_image.png", "keyboard_image_land.png"}) {
                FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Builds the keyboard's language list: the chosen languages, a tap switching to one. */
    public static void buildLanguageAdapter(final SimpleIME keyboard) {
        ArrayList<String> names = new ArrayList<String>();
        // Each "Name.position" entry is cut at its last dot, so "French.12" shows as French; names
        // keeps the order of selectedLanguages, so a row's position indexes both lists.
        for (String language : selectedLanguages) {
            names.add(language.substring(0, language.lastIndexOf('.')));
        }
        languageAdapter = new ArrayAdapter<String>(keyboard, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(0xFFFFFFFF);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedLanguages is read at tap time, so it must still be in the order
                        // the names were built from; for "French.12" languageIndex becomes 12,
                        // which is committed synchronously under "CurrLang" before the keyboard is
                        // switched back.
                        String language = selectedLanguages.get(position);
                        languageIndex = Integer.parseInt(language.substring(language.lastIndexOf('.') + 1));
                        PreferenceManager.getDefaultSharedPreferences(keyboard).edit().putInt("CurrLang", languageIndex).commit();
                        // Hiding the emoji panel and showing the key view undoes what
                        // LanguageButtonListener did when the list was opened.
                        keyboard.emojiPanel.setVisibility(View.GONE);
                        keyboard.keyboardView.setVisibility(View.VISIBLE);
                        keyboard.setLowercaseKeyboard();
                    }
                });
                return row;
            }
        };
    }

    /** Reads back everything, with the daily reminder's values; run at boot. */
    public static void init(Context context) {
        loadSettings(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        repeating = prefs.getBoolean("fiveMinNoti", repeating);
        // With no saved "CurrentMiliSeconds", startTime becomes the current time.
        startTime = prefs.getLong("CurrentMiliSeconds", System.currentTimeMillis());
    }

    /** Reads back what the screens and the keyboard saved; unsaved values keep their current value. */
    public static void loadSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        soundEnabled = prefs.getBoolean("soundEnable", soundEnabled);
        vibrateEnabled = prefs.getBoolean("vibEnable", vibrateEnabled);
        previewEnabled = prefs.getBoolean("prevEnable", previewEnabled);
        autoShiftEnabled = prefs.getBoolean("capsEnable", autoShiftEnabled);
        suggestionsEnabled = prefs.getBoolean("suggestionEnable", suggestionsEnabled);
        soundVolume = prefs.getInt("progress", soundVolume);
        soundEffect = prefs.getFloat("soundLevel", soundEffect);
        portraitHeight = prefs.getInt("keyboardHeight", portraitHeight);
        portraitHeightPosition = prefs.getInt("progressDefault", portraitHeightPosition);
        landscapeHeight = prefs.getInt("keyboardHeightLand", landscapeHeight);
        landscapeHeightPosition = prefs.getInt("progressDefaultLand", landscapeHeightPosition);
        textColors[colorIndex] = prefs.getString("textColor", textColors[colorIndex]);
        previewColors[colorIndex] = prefs.getString("previewColor", previewColors[colorIndex]);
        layoutType = prefs.getInt("layout", layoutType);
        languageIndex = prefs.getInt("CurrLang", languageIndex);
        selectedTheme = prefs.getInt("theme_no", selectedTheme);
        notifyEnabled = prefs.getBoolean("isPhotoSet", notifyEnabled);
        // A string set has no order, so the saved templates are sorted alphabetically after
        // replacing the current list; with no saved set, templates is left as it is.
        Set<String> savedTemplates = prefs.getStringSet("templates", null);
        if (savedTemplates != null) {
            templates.clear();
            templates.addAll(savedTemplates);
            Collections.sort(templates);
        }
        String languages = prefs.getString("SelectedLanguages", null);
        if (languages != null) {
            try {
                // The JSON is parsed before the list is cleared, so text that is not a JSON array
                // leaves the previous selection in place.
                JSONArray array = new JSONArray(languages);
                selectedLanguages.clear();
                for (int i = 0; i < array.length(); i++) {
                    selectedLanguages.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
