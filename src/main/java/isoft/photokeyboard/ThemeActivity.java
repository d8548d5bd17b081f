/*
 * Lists the keyboard themes bundled in the assets folders themes and background. Each row draws a
 * theme image over its background, or over a saved custom image, and marks the row matching
 * AppConfig.selectedTheme. A tap stores the row index as theme_no in the default preferences and
 * updates AppConfig.selectedTheme. It may also regenerate the keyboard image, then returns the
 * index in the selected extra and finishes. Thumbnails load through the global ImageLoader
 * configured in onCreate, and a static interstitial ad is reloaded on every resume and shown after
 * back is pressed if loaded.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.keypad.ui.ThemeBackClickListener;
import app.keypad.ui.ThemeActionListener;
import app.keypad.ui.ThemeItemClickListener;
import app.keypad.ui.ThemeInterstitialAdListener;
import app.keypad.ui.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import matrixapps.myphotonkeyboard.R;

public class ThemeActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Static, so it outlives a single instance: onResume replaces it, onDestroy destroys and
     * clears it, and onBackPressed shows it only when loaded.
     */
    public static InterstitialAd interstitialAd;
    public ImageView backButton;
    /**
     * Asset file names, matched to themeNames by position only.
     */
    public String[] backgroundNames;
    public ArrayList<String> backgroundUrls = new ArrayList();
    /**
     * Padding in pixels around each row's image stack; set by screen height in onCreate and
     * increased by 5 on the selected row.
     */
    public int borderPadding;
    public DisplayImageOptions displayOptions;
    /**
     * Decoded from keyboard_image.png in the app's files folder when that file exists; otherwise
     * stays null.
     */
    public Bitmap customImage = null;
    public String customImagePath = null;
    public SharedPreferences.Editor prefEditor;
    public int outerPadding;
    public SharedPreferences prefs;

    public ImageView settingsButton;
    public int thumbHeight;
    public ListView themeList;
    public String[] themeNames;
    public ArrayList<String> themeUrls = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity; the ad is shown afterwards, and only when
        // its load has completed.
        super.onBackPressed();
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_theme);

        // Row image height in pixels, converted from 180 dp.
        this.thumbHeight = AppConfig.dpToPx(this, 180);
        // Three tiers by AppConfig.screenHeight: below 480 gives border 1 and outer 5, 480 to 699
        // gives 2 and 10, and 700 or more gives 1 and 20. E.g. a height of 600 yields
        // borderPadding 2 and outerPadding 10.
        if (AppConfig.screenHeight < 480) {
            this.borderPadding = 1;
            this.outerPadding = 5;
        } else if (AppConfig.screenHeight < 700) {
            this.borderPadding = 2;
            this.outerPadding = 10;
        } else {
            this.borderPadding = 1;
            this.outerPadding = 20;
        }
        // getExtras() is dereferenced, so the starting intent must carry extras or onCreate
        // throws.
        getIntent().getExtras().getBoolean("flgbool");

        this.themeList = (ListView) findViewById(R.id.lvThemeForActivityTheme);
        backButton = (ImageView) findViewById(R.id.ivBackForActivityTheme);
        settingsButton = (ImageView) findViewById(R.id.ivKeyboardSettingForActivityTheme);
        this.backButton.setOnClickListener(new ThemeBackClickListener(this));
        this.settingsButton.setOnClickListener(new ThemeActionListener(this));
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.prefEditor = this.prefs.edit();
        Context applicationContext = getApplicationContext();
        // ImageLoader is a process-wide singleton, and init sets its configuration for the
        // thumbnails. It uses three loading threads, keeps one cached size per image in memory,
        // and names disk-cache files by MD5 hash. LIFO order makes the most recently requested
        // images load first.
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(applicationContext);
        configBuilder.threadPoolSize(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        imageLoader.init(configBuilder.build());
        // Empty URIs show solid green and failed loads show solid black. RGB_565 uses 2 bytes per
        // pixel instead of the 4 of ARGB_8888, which halves thumbnail memory.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(new ColorDrawable(Color.GREEN));
        builder.showImageOnFail(new ColorDrawable(Color.BLACK));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        this.displayOptions = builder.build();
        try {
            this.themeNames = listAssets("themes");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String str : this.themeNames) {
            this.themeUrls.add("assets://themes/" + str);
        }
        try {
            // Backgrounds are matched to themes purely by index: row i shows themeUrls[i] over
            // backgroundUrls[i]. The background folder therefore needs at least as many entries as
            // the themes folder, listed in the matching order.
            this.backgroundNames = listAssets("background");
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        for (String str2 : this.backgroundNames) {
            this.backgroundUrls.add("assets://background/" + str2);
        }
        this.themeList.setAdapter(new ThemeAdapter());
        this.themeList.setOnItemClickListener(this);
        // When the file exists, it is decoded at full size in ARGB_8888 and used as the background
        // of every row while AppConfig.notifyEnabled is set.
        if (new File(this.getFilesDir().getAbsolutePath() + "/keyboard_image.png").exists()) {
            this.customImagePath = this.getFilesDir().getAbsolutePath() + "/keyboard_image.png";
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            this.customImage = BitmapFactory.decodeFile(this.customImagePath, options);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new ad object replaces the static one on every resume, so onBackPressed always sees
        // the latest load.
        // The ad of the last resume is destroyed before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The placement id comes from the fb_interstitial string resource; the listener receives
        // this activity.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new ThemeInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Destroying and nulling the static field keeps it from holding an ad created for this
        // finished activity. onBackPressed then skips the ad until the next onResume creates one.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the bare file names in the asset folder. The folder is listed twice, once for the
     * logged count and once for the result. An empty folder gives an empty array and therefore no
     * rows.
     */
    public final String[] listAssets(String folder) throws IOException {
        Log.d("tag", "Asset : " + getAssets().list(folder).length);
        return getAssets().list(folder);
    }

    @SuppressLint("NewApi")
    public void showPopup(ImageView anchorView) {
        // The popup lists menuItems and is created focusable through the fourth constructor
        // argument.
        View popupView = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup, null);
        ListView lv = (ListView) popupView.findViewById(R.id.lvPopup);
        lv.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.menu_list_items, R.id.textdata, this.menuItems));
        PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
        // Drop-down offsets come from the popup_x and popup_y dimension resources, converted to
        // pixels and truncated to int.
        popupWindow.showAsDropDown(anchorView, (int) getResources().getDimension(R.dimen.popup_x), (int) getResources().getDimension(R.dimen.popup_y));
        // Item clicks go to ThemeItemClickListener, which receives both this activity and the
        // popup window.
        lv.setOnItemClickListener(new ThemeItemClickListener(this, popupWindow));
    }

    public class ThemeAdapter extends BaseAdapter {
        ThemeAdapter() {
        }

        @Override
        public int getCount() {
            // The row count follows themeUrls only; backgroundUrls is read with the same position.
            return ThemeActivity.this.themeUrls.size();
        }

        @Override
        public Object getItem(int i) {
            return ThemeActivity.this.themeUrls.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(final int output, View view, ViewGroup viewGroup) {

                // Each call builds a new row. The background image is added to the RelativeLayout
                // before the theme image, so the theme is drawn on top of it, and both fill the
                // width at thumbHeight.
                LinearLayout main = new LinearLayout(getApplicationContext());
                main.setPadding(ThemeActivity.this.outerPadding, ThemeActivity.this.outerPadding, ThemeActivity.this.outerPadding, ThemeActivity.this.outerPadding);
                RelativeLayout layout = new RelativeLayout(getApplicationContext());
                layout.setGravity(17);
                ImageView imageView = new ImageView(getApplicationContext());
                ImageView imageView2 = new ImageView(getApplicationContext());
                imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, ThemeActivity.this.thumbHeight));
                imageView2.setLayoutParams(new LinearLayout.LayoutParams(-1, ThemeActivity.this.thumbHeight));
                ImageLoader.getInstance().displayImage(ThemeActivity.this.themeUrls.get(output), imageView2, ThemeActivity.this.displayOptions);
                // With notifyEnabled, every row shows the same customImage as its background; if
                // that bitmap is null, the layer stays empty.
                if (AppConfig.notifyEnabled) {
                    imageView.setImageBitmap(ThemeActivity.this.customImage);
                } else {
                    ImageLoader.getInstance().displayImage(ThemeActivity.this.backgroundUrls.get(output), imageView, ThemeActivity.this.displayOptions);
                }
                layout.addView(imageView);
                layout.addView(imageView2);
                ImageView imageView3 = new ImageView(getApplicationContext());
                imageView3.setBackgroundResource(R.drawable.selectedthemeimage);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(10);
                layoutParams.addRule(11);
                // The selected row gets the corner marker, the white_border1 frame and padding of
                // borderPadding + 5. E.g. a borderPadding of 2 gives 7 px on the selected row and
                // 2 px on the others.
                if (output == AppConfig.selectedTheme) {
                    imageView3.setLayoutParams(layoutParams);
                    layout.addView(imageView3);
                    layout.setBackgroundResource(R.drawable.white_border1);
                    layout.setPadding(ThemeActivity.this.borderPadding + 5, ThemeActivity.this.borderPadding + 5, ThemeActivity.this.borderPadding + 5, ThemeActivity.this.borderPadding + 5);
                } else {
                    layout.setBackgroundResource(R.drawable.white_border);
                    layout.setPadding(ThemeActivity.this.borderPadding, ThemeActivity.this.borderPadding, ThemeActivity.this.borderPadding, ThemeActivity.this.borderPadding);
                }
                main.addView(layout);
                return main;
        }
    }

    /**
     * Field initializers run before onCreate, so this array is ready whenever showPopup runs.
     */
    public String[] menuItems = {"Setting"};

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // The work moves off the UI thread because commit() writes the preferences to disk
        // synchronously. Setting the result and finishing go back to the UI thread.
        new Thread(new Runnable() {
            
            public void run() {
                ThemeActivity.this.prefEditor.putInt("theme_no", position);
                ThemeActivity.this.prefEditor.commit();
                // The check compares against the old selectedTheme, so the keyboard image is saved
                // only when notifyEnabled is false and the theme actually changes. selectedTheme
                // must therefore be updated after this check, not before it.
                if (!AppConfig.notifyEnabled && AppConfig.selectedTheme != position) {
                    AppConfig.saveKeyboardImage(ThemeActivity.this.getApplicationContext(), position);
                }
                AppConfig.selectedTheme = position;
                ThemeActivity.this.runOnUiThread(new Runnable() {

                    
                    public void run() {
                        Intent intent = new Intent();
                            // resultCode is reset to 0, and the chosen index goes back in the
                            // selected extra with result code -1.
                            AppConfig.resultCode = 0;
                            intent.putExtra("selected", position);
                            ThemeActivity.this.setResult(-1, intent);
                        ThemeActivity.this.finish();
                        InterstitialAd fontAd = FontActivity.interstitialAd;
                    }

                });
            }
        }).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }
}
