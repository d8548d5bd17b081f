/*
 * Starts the app's activities, services and list adapter the way the app does and checks what they
 * leave behind. The start helper passes the boolean extra each screen reads, await polls for work
 * that finishes off the main thread, image writes red test photos, and touch builds multi-pointer
 * events. The tests check stored preferences, files written to filesDir, activity results, the
 * scheduled reminder alarm, posted notifications and toasts. Native graphics mode is on, so
 * compressing, decoding and drawing bitmaps yield real pixels for comparison.
 */
package isoft.photokeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.media.*;
import android.net.*;
import android.os.*;
import android.preference.*;
import android.provider.*;
import android.view.*;
import android.widget.*;

import app.keypad.ui.*;
import app.store.catalog.model.*;
import app.store.list.*;

import com.bumptech.glide.load.resource.bitmap.*;

import java.io.*;
import java.util.*;
import java.util.function.*;

import matrixapps.myphotonkeyboard.R;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.*;

/** The app's screens, boot loader, reminder and store list, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Set in setUp after reset, so every test reads the same emptied preferences.
     */
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        KeyboardHost.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Builds the screen from an intent carrying one boolean extra, then takes it through setup()
     * so it is resumed and visible.
     */
    private static <T extends Activity> T start(Class<T> screen, String extra, boolean value) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value)).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 tries, 20 ms apart, give about five seconds; each try idles the main looper so
        // posted results land.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            KeyboardHost.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Fills the bitmap with red and writes it at quality 100, so decoded pixels can be compared
     * against Color.RED.
     */
    private static File image(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(format, 100, out);
        }
        return file;
    }

    /** Sends the view a touch event with a pointer at each x, y pair. */
    private static void touch(View view, int action, float... xy) {
        // Each x, y pair becomes one pointer with id equal to its index; an odd trailing value is
        // ignored by the integer division.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The arguments after the coords are meta state, button state, x and y precision of 1,
        // device id, edge flags, source and flags; both times are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static ScheduledAlarm reminder(Context context) {
        ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The alarm must be the one that starts ShowNotification; any other alarm fails here.
        assertEquals(ShowNotification.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    @Test
    public void themeListMarksTheCurrentAndATapStoresWritesAndReturnsIt() throws Exception {
        ThemeActivity themes = start(ThemeActivity.class, "flgbool", false);
        ListView list = themes.themeList;
        // After reset the current theme is 0, so the marked row built below is row 0.
        assertEquals(9, list.getAdapter().getCount());
        ViewGroup marked = (ViewGroup) ((ViewGroup) list.getAdapter().getView(AppConfig.selectedTheme, null, list)).getChildAt(0);
        ViewGroup other = (ViewGroup) ((ViewGroup) list.getAdapter().getView(4, null, list)).getChildAt(0);
        // The current theme's row has three children and a white_border1 background; the other
        // rows have two.
        assertEquals(3, marked.getChildCount());
        assertEquals(R.drawable.white_border1, shadowOf(marked.getBackground()).getCreatedFromResId());
        assertEquals(2, other.getChildCount());

        list.performItemClick(other, 4, 4);
        // The choice is saved in the background, so the test waits until the screen finishes.
        await(themes::isFinishing);
        assertEquals(4, prefs.getInt("theme_no", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        assertEquals(4, shadowOf(themes).getResultIntent().getIntExtra("selected", -1));
        // Theme 4's saved keyboard photo must equal the asset bg4.png exactly.
        Bitmap expected = BitmapFactory.decodeStream(app.getAssets().open("background/bg4.png"));
        Bitmap saved = BitmapFactory.decodeFile(new File(app.getFilesDir(), "keyboard_image.png").getPath());
        assertTrue(expected.sameAs(saved));
    }

    @Test
    public void chooseImageCameraGalleryOrientationDefaultThemeAndReminderBack() throws Exception {
        ChooseImageActivity choose = start(ChooseImageActivity.class, "NotificationFlg", false);
        // The camera is asked to write to a content URI of the app's own file provider, with
        // request code 99.
        choose.cameraForImgActivity.performClick();
        IntentForResult camera = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(99, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.toString().startsWith("content://isoft.photokeyboard.provider/"));

        image(ChooseImageActivity.photoFile, 400, 200, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(ChooseImageActivity.photoFile.getPath());
        // Marking the 400 by 200 JPEG as turned 90 degrees makes the result handler rotate it on
        // disk.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        choose.onActivityResult(99, Activity.RESULT_OK, null);
        Bitmap upright = BitmapFactory.decodeFile(ChooseImageActivity.photoFile.getPath());
        // The rewritten photo is taller than wide, 200 by 400, so the rotation was applied.
        assertTrue(upright.getHeight() > upright.getWidth());
        IntentForResult crop = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(7, crop.requestCode);
        // Either result continues to the crop screen, with request code 7 and flg set to false.
        assertFalse(crop.intent.getBooleanExtra("flg", true));

        // The photo file is deleted first, so its existing afterwards proves the gallery pick
        // (code 98) was copied into it.
        ChooseImageActivity.photoFile.delete();
        File picked = image(new File(app.getFilesDir(), "picked.jpg"), 30, 20, Bitmap.CompressFormat.JPEG);
        choose.onActivityResult(98, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(ChooseImageActivity.photoFile.exists());
        assertEquals(7, shadowOf(choose).getNextStartedActivityForResult().requestCode);

        // The orientation buttons resize the preview keyboard to the landscape or the portrait
        // dimension.
        choose.landscapeBtn.performClick();
        assertEquals((int) app.getResources().getDimension(R.dimen.land_keyboard_height), choose.rlKeyboard.getLayoutParams().height);
        choose.portraitBtn.performClick();
        assertEquals((int) app.getResources().getDimension(R.dimen.keyboard_height), choose.rlKeyboard.getLayoutParams().height);

        prefs.edit().putInt("theme_no", 5).putBoolean("isPhotoSet", true).commit();
        // The default-theme button sets theme_no back to 0, clears isPhotoSet and shows a
        // confirmation toast.
        choose.thmSetBtn.performClick();
        assertEquals(0, prefs.getInt("theme_no", -1));
        assertFalse(prefs.getBoolean("isPhotoSet", true));
        assertEquals(app.getString(R.string.set_default_theme_successfully), ShadowToast.getTextOfLatestToast());

        ChooseImageActivity reminded = start(ChooseImageActivity.class, "NotificationFlg", true);
        reminded.onBackPressed();
        // Leaving a screen opened from the reminder schedules a daily alarm, opens the home screen
        // and finishes.
        assertEquals(AlarmManager.INTERVAL_DAY, reminder(reminded).interval);
        assertEquals(HomeActivity.class.getName(), shadowOf(reminded).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reminded.isFinishing());
    }

    @Test
    public void cropDragMovesThePhotoAndSaveWritesTheKeyboardImage() throws Exception {
        // The crop screen loads ChooseImageActivity.photoFile, so the 600 by 900 photo is put
        // there first.
        ChooseImageActivity.photoFile = image(new File(app.getFilesDir(), "temp_photo.jpeg"), 600, 900, Bitmap.CompressFormat.JPEG);
        CropActivity crop = start(CropActivity.class, "flg", false);
        Matrix dragged = new Matrix(crop.mainImage.getImageMatrix());
        dragged.postTranslate(30, 40);
        // A one-finger drag from (50, 50) to (80, 90) must move the image matrix by exactly (30,
        // 40).
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 50, 50}, {MotionEvent.ACTION_MOVE, 80, 90}, {MotionEvent.ACTION_UP, 80, 90}}) {
            crop.mainImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[2], 0));
        }
        assertEquals(dragged, crop.mainImage.getImageMatrix());

        touch(crop.mainImage, MotionEvent.ACTION_DOWN, 100, 100);
        // A second pointer goes down at index 1, encoded into the action by
        // ACTION_POINTER_INDEX_SHIFT.
        touch(crop.mainImage, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // Spreading the fingers from 100 to 200 pixels apart must change the matrix.
        touch(crop.mainImage, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
        Matrix zoomed = new Matrix(crop.mainImage.getImageMatrix());
        assertFalse(dragged.equals(zoomed));
        touch(crop.mainImage, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100);
        // After the second finger lifts, moving the first by 10 pixels pans by exactly 10, with no
        // jump from the pinch.
        touch(crop.mainImage, MotionEvent.ACTION_MOVE, 110, 100);
        zoomed.postTranslate(10, 0);
        assertEquals(zoomed, crop.mainImage.getImageMatrix());
        touch(crop.mainImage, MotionEvent.ACTION_UP, 110, 100);

        // Saving writes keyboard_image.png at the keyboard height, marks the photo as set, enables
        // the reminder and schedules it.
        crop.findViewById(R.id.btnSaveForActivityCrop).performClick();
        KeyboardHost.idle();
        Bitmap saved = BitmapFactory.decodeFile(new File(app.getFilesDir(), "keyboard_image.png").getPath());
        assertEquals((int) app.getResources().getDimension(R.dimen.keyboard_height), saved.getHeight());
        assertTrue(prefs.getBoolean("isPhotoSet", false));
        assertTrue(AppConfig.notifyEnabled);
        reminder(crop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // With flg true, the save writes keyboard_image_land.png instead.
        CropActivity land = start(CropActivity.class, "flg", true);
        land.findViewById(R.id.btnSaveForActivityCrop).performClick();
        KeyboardHost.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(land).getResultCode());
        ChooseImageActivity choose = start(ChooseImageActivity.class, "NotificationFlg", false);
        choose.landscapeBtn.performClick();
        // The image is cleared first, so the bitmap found afterwards must come from the crop
        // result.
        choose.selectedImage.setImageDrawable(null);
        choose.onActivityResult(7, shadowOf(land).getResultCode(), shadowOf(land).getResultIntent());
        Bitmap shown = ((BitmapDrawable) choose.selectedImage.getDrawable()).getBitmap();
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(new File(app.getFilesDir(), "keyboard_image_land.png").getPath())));
    }

    private static Bitmap draw(View view) {
        // Only the width is fixed at 320; an unspecified height lets the view choose its own.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void fontsListAndATapMakesTheKeyboardDrawInThatFont() {
        FontActivity fonts = start(FontActivity.class, "fontflg", false);
        assertEquals(33, fonts.fontList.getAdapter().getCount());
        // The keyboard is already running before the font is picked, so the new font has to reach
        // a live keyboard.
        SimpleIME ime = KeyboardHost.start(KeyboardHost.field(0));
        Bitmap plain = draw(ime.keyboardView);
        fonts.fontList.getAdapter().getView(5, null, fonts.fontList).performClick();
        assertEquals("Pinyon Font", prefs.getString("font", null));
        // Any pixel difference shows that the keys are drawn in another font.
        assertFalse(plain.sameAs(draw(ime.keyboardView)));
    }

    @Test
    public void languagesAreStoredAndOfferedByTheKeyboard() {
        // The list starts with English, so the tap on row 31 appends Russian after it.
        AppConfig.selectedLanguages.add("English.0");
        LangActivity lang = Robolectric.buildActivity(LangActivity.class).setup().get();
        assertEquals(46, lang.langList.getAdapter().getCount());
        lang.langList.performItemClick(null, 31, 31);
        // The selection is kept as a JSON array of "Name.index" strings.
        assertEquals("[\"English.0\",\"Russian.31\"]", prefs.getString("SelectedLanguages", null));
        assertEquals(Arrays.asList("English.0", "Russian.31"), AppConfig.selectedLanguages);

        KeyboardHost.start(KeyboardHost.field(0));
        // A keyboard started afterwards offers the stored languages by name, without the index
        // suffix.
        assertEquals(2, AppConfig.languageAdapter.getCount());
        assertEquals("Russian", AppConfig.languageAdapter.getItem(1));
    }

    @Test
    public void keypadSettingsFlipSaveApplyAndLoadBack() {
        KeypadSettingActivity settings = start(KeypadSettingActivity.class, "backflg", false);
        // The four arrays run in parallel: row i toggles box i, preference key i and AppConfig
        // flag i, so they must stay in the same order.
        int[] rows = {R.id.tvSuggetionKeyPressForSetting, R.id.tvSoundKeyPressForSetting, R.id.tvVibrateKeyPressForSetting,
                R.id.tvPopupKeyPressForSetting, R.id.tvAutoCapitalizationForSetting};
        CheckBox[] boxes = {settings.suggestionKeyPressBox, settings.soundKeyPressBox, settings.vibrateKeyPressBox,
                settings.popupKeyPressBox, settings.autoCapitalizationBox};
        String[] keys = {"suggestionEnable", "soundEnable", "vibEnable", "prevEnable", "capsEnable"};
        String[] flags = {"suggestionsEnabled", "soundEnabled", "vibrateEnabled", "previewEnabled", "autoShiftEnabled"};
        for (int i = 0; i < rows.length; i++) {
            // Whatever each box starts as, a click must flip it and store the new value.
            boolean on = !boxes[i].isChecked();
            settings.findViewById(rows[i]).performClick();
            assertEquals(on, boxes[i].isChecked());
            assertEquals(on, prefs.getBoolean(keys[i], !on));
            assertEquals(on, ReflectionHelpers.getStaticField(AppConfig.class, flags[i]));
        }
        // g is the call used here to move the slider; a value of 80 is stored as progress and
        // becomes a soundEffect of 0.8.
        settings.soundVolumeSlider.g(80, false);
        assertEquals(80, prefs.getInt("progress", -1));
        assertEquals(0.8f, AppConfig.soundEffect, 0.001);
        settings.portraitHeightSlider.g(3, false);
        settings.landscapeHeightSlider.g(4, false);
        assertEquals(AppConfig.portraitHeight, prefs.getInt("keyboardHeight", -1));
        assertEquals(AppConfig.landscapeHeight, prefs.getInt("keyboardHeightLand", -1));
        // A keyboard started after the change takes its height from AppConfig.portraitHeight.
        assertEquals(AppConfig.portraitHeight, KeyboardHost.start(KeyboardHost.field(0)).currentKeyboard.getHeight());

        // Swatch 6 and swatch 11 stand for the listed ARGB colours, stored as "#AARRGGBB" strings.
        pickColour(settings, R.id.tvChooseKeyColorForSetting, 6, settings.textColorView, 0xFFF44336);
        pickColour(settings, R.id.tvChoosePreviewKeyColorForSetting, 11, settings.previewColorView, 0xFF2196F3);
        assertEquals("#FFF44336", prefs.getString("textColor", null));
        assertEquals("#FF2196F3", prefs.getString("previewColor", null));
        assertEquals("#FFF44336", AppConfig.textColors[0]);
        assertEquals("#FF2196F3", AppConfig.previewColors[0]);

        int height = AppConfig.portraitHeight;
        // Every flag is set to the opposite of its box, and the other values are scrambled, so
        // loadSettings must restore each one from preferences.
        for (int i = 0; i < flags.length; i++) {
            ReflectionHelpers.setStaticField(AppConfig.class, flags[i], !boxes[i].isChecked());
        }
        AppConfig.soundEffect = 0.1f;
        AppConfig.portraitHeight = -1;
        AppConfig.textColors[0] = AppConfig.previewColors[0] = "#FF000000";
        AppConfig.loadSettings(app);
        for (int i = 0; i < flags.length; i++) {
            assertEquals(boxes[i].isChecked(), ReflectionHelpers.getStaticField(AppConfig.class, flags[i]));
        }
        assertEquals(0.8f, AppConfig.soundEffect, 0.001);
        assertEquals(height, AppConfig.portraitHeight);
        assertEquals("#FFF44336", AppConfig.textColors[0]);
        assertEquals("#FF2196F3", AppConfig.previewColors[0]);

        // A fresh settings screen, started without the back extra, still shows the settings.
        assertTrue(Robolectric.buildActivity(KeypadSettingActivity.class).setup().get().soundKeyPressBox.isShown());
    }

    /**
     * The row opens an AlertDialog whose view is a GridView of swatches; picking one closes the
     * dialog and paints the shown view's GradientDrawable.
     */
    private static void pickColour(Activity settings, int row, int swatch, View shown, int colour) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((GridView) shadowOf(dialog).getView()).performItemClick(null, swatch, swatch);
        assertFalse(dialog.isShowing());
        assertEquals(colour, ((GradientDrawable) shown.getBackground()).getColor().getDefaultColor());
    }

    /**
     * Stands in for both the contacts and the user dictionary providers in the boot test; every
     * query returns one row.
     */
    public static class Rows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The authority picks the column: WORD for the user dictionary, DISPLAY_NAME for
            // contacts.
            boolean words = UserDictionary.AUTHORITY.equals(uri.getAuthority());
            MatrixCursor cursor = new MatrixCursor(new String[]{words ? UserDictionary.Words.WORD : ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{words ? "Zorblat" : "Ann Lee"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    @Test
    public void bootSchedulesTheReminderAndLoadsContactDictionaryAndAssetWords() throws Exception {
        // Both providers are registered before the boot screen starts, since the screen reads them
        // while loading words.
        Robolectric.buildContentProvider(Rows.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(Rows.class).create(UserDictionary.AUTHORITY);
        prefs.edit().putBoolean("isPhotoSet", true).commit();
        // The boot screen finishes once its word loading is done, which await waits for.
        StartBootActivity boot = Robolectric.buildActivity(StartBootActivity.class).setup().get();
        await(boot::isFinishing);
        KeyboardHost.idle();
        assertTrue(AppConfig.wordsLoaded);
        // The contact's two-word name arrives as two lowercase words, the dictionary word is
        // lowercased, and the words from the assets are added too.
        assertTrue(AppConfig.wordList.containsAll(Arrays.asList("ann", "lee", "zorblat", "the", "and")));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder(boot).triggerAtTime);
        // The reminder fires at AppConfig's notifyHour and notifyMinute, compared as hour:minute
        // text.
        assertEquals(AppConfig.notifyHour + ":" + AppConfig.notifyMinute, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
    }

    @Test
    public void reminderPostsANotificationThatOpensChooseImage() {
        // A start command with flags 0 and start id 1 must post exactly one notification.
        Robolectric.buildService(ShowNotification.class).create().startCommand(0, 1);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(ChooseImageActivity.class.getName(), opens.getComponent().getClassName());
        // The notification reopens ChooseImageActivity, marked as opened from the reminder.
        assertTrue(opens.getBooleanExtra("NotificationFlg", false));
    }

    @Test
    public void storeListShowsNamesAndTheLauncherIconUntilTheIconArrives() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        activity.setContentView(list);
        File png = image(new File(activity.getCacheDir(), "icon.png"), 48, 48, Bitmap.CompressFormat.PNG);
        ArrayList<AppItem> items = new ArrayList<>(Arrays.asList(
                new AppItem("Photo Keyboard", Uri.fromFile(png).toString()), new AppItem("Emoji Pad", "http://127.0.0.1:9/b.png")));
        // The first item's icon is a local PNG file, and the second's cannot be fetched.
        list.setAdapter(new AppStoreAdapter(activity, items));
        // Idling lays the list out, so both rows exist as children.
        KeyboardHost.idle();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(items.get(i).name, ((TextView) list.getChildAt(i).findViewById(R.id.txtname)).getText().toString());
        }
        ImageView unreachable = list.getChildAt(1).findViewById(R.id.imglogo);
        // An icon that cannot be loaded falls back to the launcher icon.
        await(() -> unreachable.getDrawable() != null);
        assertEquals(R.mipmap.ic_launcher, shadowOf(unreachable.getDrawable()).getCreatedFromResId());
        ImageView icon = list.getChildAt(0).findViewById(R.id.imglogo);
        // The local icon first shows the launcher icon, then changes once it has loaded.
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        // The icon fades in through a TransitionDrawable, whose second layer holds the loaded
        // bitmap; its centre pixel, (24, 24) of 48 by 48, must be red.
        Drawable arrived = ((TransitionDrawable) icon.getDrawable()).getDrawable(1);
        assertEquals(Color.RED, ((GlideBitmapDrawable) arrived.getCurrent()).getBitmap().getPixel(24, 24));
    }
}
