/*
 * Home screen of the keyboard app. On first run it seeds default languages and templates into
 * AppConfig and shared preferences, and it loads the asset word list on a background task. Most
 * button taps play a shared shake animation, and the animation's end starts the matching screen
 * and then calls showAdIfLoaded. onWindowFocusChanged refreshes keyboardEnabled and
 * keyboardDefault from the input method manager and secure settings. onPause, onStop and onDestroy
 * read those two flags to decide whether to post the set-input-method notification. An
 * InterstitialAd is rebuilt on every resume and shown by a runnable delayed 3000 ms, which onPause
 * cancels.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import b.i.b.j;

import c.c.b.a.a.e_2;
import c.c.b.a.a.k;

import com.facebook.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.keypad.ui.HomeAdListener;
import app.keypad.ui.HomeAdMobListener;
import app.keypad.ui.DisplayButtonListener;
import app.keypad.ui.HomeSettingsItemListener;
import app.keypad.ui.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import matrixapps.myphotonkeyboard.R;

import org.json.JSONArray;

@SuppressLint({"NewApi", "DefaultLocale"})
public class HomeActivity extends Activity implements View.OnClickListener {

    public static final int zero = 0;
    // True only when the DEFAULT_INPUT_METHOD secure setting names this package's SimpleIME
    // component. It is set in onWindowFocusChanged and read by the set-input click and by the
    // notification checks in onPause, onStop and onDestroy.
    public boolean keyboardDefault;


    // True when the string form of the enabled input method list contains this package name. This
    // is a substring test, so any enabled entry that mentions the package makes it true.
    public boolean keyboardEnabled;


    // One animation instance is shared by every animated button. Each click replaces its listener,
    // so only the listener set by the most recent click runs when the animation ends.
    public Animation clickAnimation;

    public ImageView changeStyleButton, enableKeyboardButton, setInputButton, chooseImageButton, keyboardSettingIcon, langButton, fontButton, settingFontButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    // Points at keyboard_image.png in the internal files directory. WordListLoader writes a
    // default image there when the file does not exist, so onCreate must assign this before
    // starting the loader.
    public File keyboardImageFile;
    public PopupWindow popupWindow;
    // Items shown in the popup built by showPopupMenu; a tap on a row goes to
    // HomeSettingsItemListener.
    public String[] menuItems = {"Setting"};

    public InterstitialAd facebookInterstitial;
    public k admobInterstitial;
    // When true, onResume skips scheduling the delayed ad check. This class only reads the flag.
    public boolean adShown = false;
    public Handler handler = new Handler();
    // Posted by onResume with a 3000 ms delay. It shows the InterstitialAd only if loading has
    // finished by then; otherwise it does nothing and is not retried until the next resume.
    public Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {

            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            }
        }
    };

    // Posts a notification whose tap reopens this activity with the extra fromNotifClick set to
    // true, then vibrates for 600 ms. It always uses notification id 0, so calls from onPause,
    // onStop and onDestroy replace one notification instead of stacking several, though each call
    // vibrates again.
    public void showKeyboardNotification() {
        j builder = new j(this, null);
        builder.m.icon = R.mipmap.ic_launcher;

        Intent notificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
        notificationIntent.putExtra("fromNotifClick", true);
        // With request code 0 and flags 0, a matching PendingIntent the system already holds is
        // returned as it is.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        builder.f = intent;
        Bitmap bm = null;

        bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // Scaling happens only below API 27; from API 27 on, the decoded bitmap is passed at its
        // full size.
        if (bm != null && Build.VERSION.SDK_INT < 27) {
            // Shrink the large icon to the maximum size allowed for notifications
            Resources resources = builder.a.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bm.getWidth() > maxWidth || bm.getHeight() > maxHeight) {
                // The smaller of the two ratios is used, so the aspect ratio is kept and both
                // sides fit the limits, and Math.max(1, …) keeps a zero dimension from dividing by
                // zero. For example, a 256x128 bitmap with 128x128 limits gives min(0.5, 1.0) =
                // 0.5, which produces 128x64.
                double scale = Math.min((double) maxWidth / Math.max(1, bm.getWidth()),
                        (double) maxHeight / Math.max(1, bm.getHeight()));
                bm = Bitmap.createScaledBitmap(bm, (int) Math.ceil(bm.getWidth() * scale),
                        (int) Math.ceil(bm.getHeight() * scale), true);
            }
        }
        builder.g = bm;
        builder.e("Set Input Method");
        builder.d("you did not set input method of this keyboard");
        builder.i = j.b("Tap to set it now.");
        builder.c(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, builder.a());
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(600);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppConfig.loadSettings runs before any AppConfig field below is read or seeded.
        super.onCreate(savedInstanceState);
        AppConfig.loadSettings(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_home);
        // InterstitialAds
        admobInterstitial = new k(HomeActivity.this);
        // set the ad unit ID
        admobInterstitial.d(HomeActivity.this.getString(R.string.interstitial_full_screen));

        admobInterstitial.c(new HomeAdMobListener(this));
        // Load ads into Interstitial Ads
        admobInterstitial.b(new e_2.a_2().a());

        // Instantiate animations
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_animation);

        // Init or Configure ImageLoader
        Context context = getApplicationContext();
        // Configures the process-wide ImageLoader singleton. It uses three worker threads, keeps
        // one cached size per image in memory, names disk cache files by the MD5 of the URI, and
        // serves the newest queued request first (LIFO).
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPoolSize(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        ImageLoader.getInstance().init(builder.build());


        File keyboardTempFile;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            keyboardTempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
        } else {
            keyboardTempFile = new File(getFilesDir(), "temp_photo.jpeg");
        }

        // Stores the display size in pixels, in the orientation at creation time, into the static
        // AppConfig fields.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppConfig.screenHeight = metrics.heightPixels;
        AppConfig.screenWidth = metrics.widthPixels;

        // Instantiate Views
        enableKeyboardButton = (ImageView) findViewById(R.id.btnEnableKeyboardForStartActivity);
        setInputButton = (ImageView) findViewById(R.id.btnSetInputForStartActivity);
        chooseImageButton = (ImageView) findViewById(R.id.btnChooseImageForStartActivity);
        changeStyleButton = (ImageView) findViewById(R.id.btnChangeStyleForStartActivity);
        langButton = (ImageView) findViewById(R.id.btnLangForStartActivity);
        fontButton = (ImageView) findViewById(R.id.btnFontForStartActivity);

        enableKeyboardButton.setOnClickListener(this);
        setInputButton.setOnClickListener(this);
        chooseImageButton.setOnClickListener(this);
        langButton.setOnClickListener(HomeActivity.this);
        changeStyleButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);

        // Save Default keyboard language preference if not already saved
        prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this);
        prefsEditor = prefs.edit();
        // Seeds three layouts when the list is empty. Each entry is a name, a dot and an index,
        // for example "English(AZERTY).1". The list is stored as a JSON array string under
        // SelectedLanguages, and both CurrLang and SelectLang point at index 0.
        if (AppConfig.selectedLanguages.size() <= 0) {
            AppConfig.selectedLanguages.add("English." + 0);
            AppConfig.selectedLanguages.add("English(AZERTY)." + 1);
            AppConfig.selectedLanguages.add("English(QWERTZ)." + 2);
            prefsEditor.putString("SelectedLanguages", (new JSONArray(AppConfig.selectedLanguages)).toString());
            prefsEditor.putInt("CurrLang", 0);
            prefsEditor.putInt("SelectLang", 0);
            // commit writes synchronously on the main thread before onCreate continues.
            prefsEditor.commit();
        }

        // Save default customizable template
        if (AppConfig.templates.size() <= 0) {
            // After initTemplates, a fresh editor copies AppConfig.templates into a new HashSet
            // for putStringSet. The stored set keeps neither the list's order nor its duplicates.
            AppConfig.initTemplates();
            prefsEditor = prefs.edit();
            Set<String> sementlist = new HashSet<String>();
            sementlist.addAll(AppConfig.templates);
            prefsEditor.putStringSet("templates", sementlist);
            prefsEditor.commit();
        }
        keyboardSettingIcon = (ImageView) findViewById(R.id.ivKeyboardSettingForStartActivity);
        keyboardSettingIcon.setOnClickListener(this);
        fontButton = (ImageView) findViewById(R.id.btnFontForStartActivity);
        fontButton.setOnClickListener(this);

        // The same file that WordListLoader checks and fills with the default image when it is
        // missing.
        String filePath = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
        keyboardImageFile = new File(filePath);

        //Load Words list in thread
        if (!AppConfig.wordsLoaded) {
            // Starts only while AppConfig.wordsLoaded is false. That flag is set only in
            // onPostExecute, so a second HomeActivity created before the first load completes
            // starts another loader that appends to the same list.
            new WordListLoader().execute(WordListLoader.loadKey);
        }

        settingFontButton = (ImageView) findViewById(R.id.setting_font);
        settingFontButton.setOnClickListener(new DisplayButtonListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ad object is created and loaded on every resume. It replaces the one from the
        // previous resume, which is destroyed first.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = new InterstitialAd(HomeActivity.this, getResources().getString(R.string.fb_interstitial));

        facebookInterstitial.setAdListener(new HomeAdListener(HomeActivity.this));
        facebookInterstitial.loadAd();

        // onPause removes this callback, so the ad check fires only if the activity stays resumed
        // for the full 3 seconds.
        if (!adShown)
            handler.postDelayed(showAdRunnable, 3000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on both focus gain and focus loss. Returning from the input method settings or
        // the picker therefore refreshes both flags before the next click or pause reads them.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodProperties = inputMethodManager.getEnabledInputMethodList();
        boolean enabled = false;
        keyboardEnabled = mInputMethodProperties.toString().contains(getApplicationContext().getPackageName());
        // Compares component names, so the result is true only when the stored default is exactly
        // SimpleIME in this package.
        keyboardDefault = new ComponentName(getApplicationContext(), SimpleIME.class)
                .equals(ComponentName.unflattenFromString(Settings.Secure.getString(getApplicationContext()
                        .getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)));
        if (keyboardEnabled) {
            enabled = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @SuppressLint("NewApi")
    public void showPopupMenu(ImageView v) {

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup, null);
        ListView m_listview = (ListView) customView.findViewById(R.id.lvPopup);
        ArrayAdapter<String> m_adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.menu_list_items,
                R.id.textdata, menuItems);
        m_listview.setAdapter(m_adapter);
        popupWindow = new PopupWindow(customView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // With a non-null background set, a touch outside the popup or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);

        popupWindow.showAsDropDown(v, (int) getResources().getDimension(R.dimen.popup_x), (int) getResources().getDimension(R.dimen.popup_y));
        m_listview.setOnItemClickListener(new HomeSettingsItemListener(this));
    }

    // Called from every animated click path right after the next screen, settings page or picker
    // has been started.
    public final void showAdIfLoaded() {
        if (admobInterstitial != null) {
            if (admobInterstitial.a()) {
                admobInterstitial.f();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards to super unless the result is RESULT_OK with a request code other than 6. For
        // example, RESULT_OK with 99, the code the enable-keyboard path uses, is not forwarded.
        // The keyboard flags are read again in onWindowFocusChanged instead.
        if (resultCode != Activity.RESULT_OK || requestCode == 6) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each animated case starts the shared shake and then sets a new listener whose
        // onAnimationEnd does the navigation, so the action waits until the animation finishes.
        // Setting the listener after startAnimation still works because the animation runs on
        // later frames, after this method returns.
        switch (v.getId()) {

            case R.id.btnChangeStyleForStartActivity: {
                changeStyleButton.startAnimation(clickAnimation);
                clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(getApplicationContext(), ThemeActivity.class);
                        intent.putExtra("flgbool", false);
                        startActivity(intent);
                        HomeActivity.this.showAdIfLoaded();
                    }
                });
                break;
            }
            case R.id.btnChooseImageForStartActivity: {
                chooseImageButton.startAnimation(clickAnimation);

                clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(getApplicationContext(), ChooseImageActivity.class);

                        intent.putExtra("NotificationFlg", false);
                        startActivity(intent);
                        HomeActivity.this.showAdIfLoaded();

                    }
                });
                break;
            }

            case R.id.btnFontForStartActivity: {
                fontButton.startAnimation(clickAnimation);

                clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent fontIntent = new Intent(getApplicationContext(), FontActivity.class);
                        fontIntent.putExtra("fontflg", false);
                        startActivity(fontIntent);
                        HomeActivity.this.showAdIfLoaded();
                    }
                });
                break;
            }

            case R.id.btnLangForStartActivity: {
                langButton.startAnimation(clickAnimation);
                clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        startActivity(new Intent(HomeActivity.this, LangActivity.class));
                        HomeActivity.this.showAdIfLoaded();
                    }
                });
                break;
            }


            // If the service is null, an error toast is shown and no animation runs.
            case R.id.btnSetInputForStartActivity: {

                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    setInputButton.startAnimation(clickAnimation);

                    clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // keyboardDefault is read when the animation ends, so it reflects the
                            // last focus change rather than the moment of the tap.
                            if (keyboardDefault) {
                                Toast.makeText(getApplicationContext(), "Keyboard is already set", Toast.LENGTH_SHORT).show();
                            } else {

                                inputMethodManager.showInputMethodPicker();
                                HomeActivity.this.showAdIfLoaded();
                            }
                        }
                    });
                    break;
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                    break;
                }

            }

            // The settings icon skips the animation and opens the popup at once.
            case R.id.ivKeyboardSettingForStartActivity: {
                getApplicationContext();
                showPopupMenu(keyboardSettingIcon);
                break;
            }

            // Of the views that use this listener, only enableKeyboardButton has no case of its
            // own, so its taps come here.
            default: {
                enableKeyboardButton.startAnimation(clickAnimation);
                clickAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the keyboard is already enabled, the toast is shown and the input
                        // method settings still open.
                        if (keyboardEnabled) {
                            Toast.makeText(getApplicationContext(), "Keyboard is already enabled", Toast.LENGTH_SHORT).show();
                        }
                        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 99);
                        HomeActivity.this.showAdIfLoaded();
                    }
                });
                break;
            }
        }
    }

    // doInBackground runs on a worker thread and onPostExecute on the main thread. The only
    // argument is loadKey, and onPostExecute does not use the returned value.
    public class WordListLoader extends AsyncTask<String, String, String> {

        static final String loadKey = "load";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {

            // Writes the default keyboard image, index 0, from the worker thread when the file is
            // missing.
            if (!keyboardImageFile.exists()) {
                AppConfig.saveKeyboardImage(getApplicationContext(), 0);
            }

            BufferedReader reader = null;
            try {
                // Each line of the asset wordlist.txt is lowercased and appended to the shared
                // AppConfig.wordList from the worker thread. On an IOException the trace is
                // printed and the lines read so far remain.
                reader = new BufferedReader(new InputStreamReader(getAssets().open("wordlist.txt")));
                String mLine;
                while ((mLine = reader.readLine()) != null) {
                    AppConfig.wordList.add(mLine.toLowerCase());
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return loadKey;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            // On the main thread, marks loading as done and removes duplicates by passing wordList
            // through a HashSet, which also loses the file order. For example, lines "The" and
            // "the" both become "the" and end up stored once.
            AppConfig.wordsLoaded = true;
            Set<String> sem = new HashSet<String>();
            sem.addAll(AppConfig.wordList);
            AppConfig.wordList.clear();
            AppConfig.wordList.addAll(sem);
        }
    }

    @Override
    public void onDestroy() {
        // Posts the reminder when this keyboard is enabled but is not the default input method.
        if (keyboardEnabled && !keyboardDefault) {
            showKeyboardNotification();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad check waits for the next resume, which posts it again.
        handler.removeCallbacks(showAdRunnable);
        ActivityManager am = (ActivityManager) HomeActivity.this
                .getSystemService(Context.ACTIVITY_SERVICE);
        String activityName;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // Above KITKAT_WATCH (API 20) only this app's own process is listed, so its name
            // counts only while it is in the foreground. Below it the package of the top task is
            // checked. The notification is raised only when that name differs from this package.
            ActivityManager.RunningAppProcessInfo process = am.getRunningAppProcesses().get(0);
            // A process that is not in the foreground yields "", which never equals the package
            // name, so the notification check below goes ahead.
            activityName = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? process.processName : "";
        } else {
            activityName = am.getRunningTasks(1).get(0).topActivity
                    .getPackageName();
        }

        if (!activityName.equals(getApplicationContext().getPackageName()
                .toString())) {
            if (keyboardEnabled && !keyboardDefault) {
                showKeyboardNotification();
            }
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        // Repeats the onPause check. When the app is left, both callbacks can post the
        // notification and vibrate.
        ActivityManager am = (ActivityManager) HomeActivity.this
                .getSystemService(Context.ACTIVITY_SERVICE);
        String activityName;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            ActivityManager.RunningAppProcessInfo process = am.getRunningAppProcesses().get(0);
            activityName = process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? process.processName : "";
        } else {
            activityName = am.getRunningTasks(1).get(0).topActivity
                    .getPackageName();
        }
        if (!activityName.equals(getApplicationContext().getPackageName()
                .toString())) {
            if (keyboardEnabled && !keyboardDefault) {
                showKeyboardNotification();
            }
        }
        super.onStop();
    }
}
