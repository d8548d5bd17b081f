/*
 * Lets the user put a camera or gallery photo behind the keyboard, preview it in portrait or
 * landscape, or go back to the default theme. A camera or gallery result is written as a JPEG into
 * the static photoFile and handed to CropActivity with the landscape flag. When that screen
 * returns, the preview reloads the png saved for the current orientation. If the screen was opened
 * with the notification flag, leaving it reschedules a daily notification alarm. A fresh
 * interstitial is loaded on each resume and shown on back press if it is ready.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.rey.material.widget.Button;

import app.keypad.ui.AppConfig;
import app.keypad.ui.ChooseImageAdListener;
import app.keypad.ui.ChooseImageMenuListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import matrixapps.myphotonkeyboard.R;

public class ChooseImageActivity extends Activity {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public ImageView keyboardSettings, backArrow, galleryForImgActivity, cameraForImgActivity, keyboardIV, selectedImage;
    public RelativeLayout rlKeyboard;
    public com.rey.material.widget.Button thmSetBtn, portraitBtn, landscapeBtn;

    /**
     * Entries of the popup opened from the settings icon; ChooseImageMenuListener handles a tap on
     * an entry.
     */
    public String[] menuItems = {"Setting"};

    /**
     * Read from the launching intent's "NotificationFlg" extra. When true, both onBackPressed and
     * onDestroy reschedule the notification alarm.
     */
    public boolean notificationFlag;

    public LinearLayout.LayoutParams params;
    /**
     * Static and reassigned on each onCreate. The camera writes into it, the gallery result is
     * copied into it, and the rotated camera photo is written back into it.
     */
    public static File photoFile;
    /**
     * Current preview orientation. It picks keyboard_image_land.png or keyboard_image.png and is
     * passed to the crop screen as "flg". It is false on each new instance.
     */
    public boolean landscape = false;

    // keyboard backgrounds indexed by the saved "theme_no"
    public int[] themeBackgrounds = {R.drawable.kbd_trans, R.drawable.kbd_trans1, R.drawable.kbd_trans2, R.drawable.kbd_trans3,
            R.drawable.kbd_trans4, R.drawable.kbd_trans5, R.drawable.kbd_trans6, R.drawable.kbd_trans7, R.drawable.kbd_trans8};

    /**
     * Static, so it outlives one instance: onResume replaces it, onBackPressed shows it once
     * loaded, and onDestroy destroys it and sets it to null.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Opens a focusable popup under the settings icon that lists menuItems, shifted by the popup_x
     * and popup_y dimensions.
     */
    @SuppressLint("NewApi")
    public void showPopupMenu(ImageView keyboardSettings) {

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup, null);

        // find the ListView in the popup layout
        ListView listView = (ListView) popupView.findViewById(R.id.lvPopup);

        // fill the data to the list items
        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.menu_list_items, R.id.textdata, menuItems);
        listView.setAdapter(adapter);

        PopupWindow popWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.setAnimationStyle(R.style.PauseDialogAnimation);

        // show the popup below the settings icon
        popWindow.showAsDropDown(keyboardSettings, (int) getResources().getDimension(R.dimen.popup_x), (int) getResources().getDimension(R.dimen.popup_y));

        // set a click listener for ListView item
        listView.setOnItemClickListener(new ChooseImageMenuListener(this, popWindow));
    }

    /**
     * Shows the interstitial if it has loaded. When the screen came from the notification, it also
     * reschedules the alarm and opens HomeActivity, then finishes with result -1, the value of
     * RESULT_OK.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
        if (notificationFlag) {
            editor.putBoolean("fiveMinNoti", false);
            Context context = getApplicationContext();
            Intent myIntent = new Intent(getApplicationContext(), ShowNotification.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Cancelling first removes any alarm set with a matching PendingIntent, so the
            // schedule below is the only one left.
            alarmManager.cancel(pendingIntent);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() + AppConfig.notifyDelayMillis);

            // commit writes the "fiveMinNoti" flag and this timestamp together and synchronously
            // before the alarm is set.
            editor.putLong("CurrentMiliSeconds", System.currentTimeMillis());
            editor.commit();

            // The day comes from now plus notifyDelayMillis, then hour and minute are overwritten
            // while seconds and milliseconds stay. If the delay carries past midnight, the first
            // alarm falls on the next day at notifyHour:notifyMinute.
            calendar.set(Calendar.HOUR_OF_DAY, AppConfig.notifyHour);
            calendar.set(Calendar.MINUTE, AppConfig.notifyMinute);
            int anchor = AppConfig.notifyAnchor;


            // The interval 1000 * 60 * 60 * 24 is 86,400,000 ms, one day. RTC_WAKEUP counts in
            // wall-clock time and wakes the device.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    1000 * 60 * 60 * 24, pendingIntent);

            Intent startIntReq = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(startIntReq);

        }
        setResult(-1);
        finish();
    }


    public ChooseImageActivity() {
        new ArrayList<File>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.activity_choose_image);

        Bundle extras = getIntent().getExtras();
        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with an extras bundle. A missing "NotificationFlg" key reads as false.
        notificationFlag = extras.getBoolean("NotificationFlg");

        // Uses the shared external storage when it is mounted, else the app's private files dir.
        photoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg") : new File(getFilesDir(), "temp_photo.jpeg");

        cameraForImgActivity = (ImageView) findViewById(R.id.btnCameraForImageChooseAct);
        galleryForImgActivity = (ImageView) findViewById(R.id.btnGalleryForImageChooseAct);
        thmSetBtn = (com.rey.material.widget.Button) findViewById(R.id.btnThemeSet);
        rlKeyboard = (RelativeLayout) findViewById(R.id.rlKeyboardPreviewForImgChoose);
        // The preview starts at the portrait keyboard height, matching landscape being false.
        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.keyboard_height));
        rlKeyboard.setLayoutParams(params);


        backArrow = (ImageView) findViewById(R.id.ivBackForImgChoose);
        keyboardSettings = (ImageView) findViewById(R.id.ivKeyboardSettingForImgChoose);


        // set OnClickListener on back arrow and keyboard setting
        backArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        keyboardSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                getApplicationContext();
                showPopupMenu(keyboardSettings);

            }
        });


        cameraForImgActivity.setOnClickListener(cameraListener);
        galleryForImgActivity.setOnClickListener(galleryListener);

        thmSetBtn.setOnClickListener(defaultThemeListener);

        selectedImage = (ImageView) findViewById(R.id.ivSelImageForImgChoose);

        // landscape is still false here, so the portrait png loads. decodeFile gives null for a
        // missing file, which leaves the view empty.
        if (landscape)

            selectedImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
        else
            selectedImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));


        keyboardIV = (ImageView) findViewById(R.id.ivSelKeyboardForImgChoose);


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        // set image set in thema page from preference
        int num = prefs.getInt("theme_no", 0);

        // theme_no must be 0 to 8, the indexes of the nine themeBackgrounds; it is 0 when never
        // saved.
        keyboardIV.setBackgroundResource(themeBackgrounds[num]);


        portraitBtn = (Button) findViewById(R.id.btnPotraitForImgChoose);
        landscapeBtn = (Button) findViewById(R.id.btnLandscapeForImgChoose);

        // Each orientation button makes itself unclickable and frees the other one, so only a
        // switch to the other orientation can be tapped.
        portraitBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                landscape = false;
                applyKeyboardImage(ChooseImageActivity.this, landscape);
                portraitBtn.setClickable(false);
                landscapeBtn.setClickable(true);
            }
        });

        landscapeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                landscape = true;
                applyKeyboardImage(ChooseImageActivity.this, landscape);
                portraitBtn.setClickable(true);
                landscapeBtn.setClickable(false);
            }
        });

    }

    /**
     * Static helper that sets the preview container to the portrait or landscape keyboard height
     * and loads the png saved for that orientation. It also replaces the activity's params field.
     */
    public static void applyKeyboardImage(ChooseImageActivity activity, boolean landscape) {
        if (landscape) {
            activity.params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.land_keyboard_height));
            activity.rlKeyboard.setLayoutParams(activity.params);
            activity.selectedImage.setImageBitmap(BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath() + "/keyboard_image_land.png"));
        } else {
            activity.params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen.keyboard_height));
            activity.rlKeyboard.setLayoutParams(activity.params);
            activity.selectedImage.setImageBitmap(BitmapFactory.decodeFile(activity.getFilesDir().getAbsolutePath() + "/keyboard_image.png"));
        }
    }

    /**
     * Asks a camera app to write the full photo into photoFile through a FileProvider content URI.
     * "output" is the MediaStore.EXTRA_OUTPUT key, and request code 99 routes the result to the
     * camera branch of onActivityResult.
     */
    public OnClickListener cameraListener = new OnClickListener() {
        public void onClick(View v) {
            Uri outputFileUri = FileProvider.getUriForFile(ChooseImageActivity.this, "isoft.photokeyboard.provider",
                    photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("output", outputFileUri);
            startActivityForResult(intent, 99);
        }
    };

    /**
     * Picks an image from the media store. Request code 98 sends the result straight to the
     * gallery block of onActivityResult.
     */
    public View.OnClickListener galleryListener = new View.OnClickListener() {
        public void onClick(View v) {

            Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");

            startActivityForResult(i, 98);
        }
    };

    /**
     * Restores the default theme. It clears the photo flag, stores theme 0, asks AppConfig to save
     * keyboard image 0, forces portrait and refreshes both preview views.
     */
    public OnClickListener defaultThemeListener = new OnClickListener() {
        @SuppressLint("WrongConstant")
        public void onClick(View v) {

            AppConfig.notifyEnabled = false;
            landscape = false;

            AppConfig.selectedTheme = 0;
            editor.putBoolean("isPhotoSet", false);
            editor.putInt("theme_no", 0);
            editor.commit();

            AppConfig.saveKeyboardImage(getApplicationContext(), 0);

            selectedImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
            // theme_no is read back after the commit above, so it gives index 0 here.
            keyboardIV.setBackgroundResource(themeBackgrounds[prefs.getInt("theme_no", 0)]);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.set_default_theme_successfully), Toast.LENGTH_SHORT).show();

        }

    };


    /**
     * Does nothing unless the result is RESULT_OK. Code 99 (camera) and code 98 (gallery) both
     * leave a JPEG in photoFile and open CropActivity with code 7. Any other code only reloads the
     * saved png for the current orientation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Bitmap bmImg = null;

        if (resultCode == RESULT_OK) {

            if (requestCode != 98) {
                if (requestCode == 99) {
                    try {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode only fills in the image size, which the sample size
                        // calculation reads. The second decode then loads the bitmap scaled down
                        // by that factor.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
                        options.inSampleSize = AppConfig.calculateInSampleSize(options, AppConfig.targetWidth, AppConfig.screenHeight - 100);
                        options.inJustDecodeBounds = false;
                        bmImg = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);

                        // stays the photo as decoded when the EXIF data can't be read
                        Bitmap rotatedImg = null;
                        ExifInterface exif = null;
                        try {
                            exif = new ExifInterface(photoFile.getAbsolutePath());
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                            int rotate = 0;
                            // Only the three rotated orientations map to an angle. Normal,
                            // mirrored or missing tags leave rotate at 0 and the bitmap as
                            // decoded.
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotate = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotate = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotate = 270;
                                    break;
                            }

                            if (rotate != 0) {
                                int w = bmImg.getWidth();
                                int h = bmImg.getHeight();

                                // Setting pre rotate
                                Matrix mtx = new Matrix();
                                mtx.preRotate(rotate);

                                // Rotating Bitmap & convert to ARGB_8888
                                bmImg = Bitmap.createBitmap(bmImg, 0, 0, w, h, mtx, false);
                            }
                            // Takes a mutable ARGB_8888 copy of the bitmap, rotated or not, which
                            // is what gets written below.
                            rotatedImg = bmImg.copy(Bitmap.Config.ARGB_8888, true);
                        } catch (IOException e) {
                            rotatedImg = bmImg;
                        }

                        // Overwrites the camera's file at JPEG quality 100, so photoFile now holds
                        // the upright photo.
                        try (FileOutputStream out = new FileOutputStream(photoFile)) {
                            rotatedImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                        }
                        Intent startIntReq = new Intent(ChooseImageActivity.this, CropActivity.class);
                        startIntReq.putExtra("flg", landscape);
                        startActivityForResult(startIntReq, 7);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The crop's return (code 7) shows the image saved for the chosen orientation.
                    selectedImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + (landscape ? "/keyboard_image_land.png" : "/keyboard_image.png")));
                    return;
                }
            }

            // Gallery path: the picked image is read through the content resolver, re-saved as a
            // JPEG into photoFile and sent to cropping with the current orientation.
            try {
                Uri photoUri = data.getData();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                bmImg = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

                options.inSampleSize = AppConfig.calculateInSampleSize(options, AppConfig.targetWidth, AppConfig.screenHeight - 100);
                options.inJustDecodeBounds = false;

                bmImg = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                try (FileOutputStream out = new FileOutputStream(photoFile)) {
                    bmImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }

                Intent startIntReq = new Intent(ChooseImageActivity.this, CropActivity.class);
                startIntReq.putExtra("flg", landscape);
                startActivityForResult(startIntReq, 7);
            } catch (Exception e) {

                // On any failure the preview falls back to the png saved for the current
                // orientation.
                e.printStackTrace();
                if (!landscape)
                    selectedImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image.png"));
                else
                    selectedImage.setImageBitmap(BitmapFactory.decodeFile(getFilesDir() + "/keyboard_image_land.png"));
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is created on every resume, replacing the static reference that
        // onBackPressed checks.
        // The ad of the last resume is destroyed before it is replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new ChooseImageAdListener(ChooseImageActivity.this));
        interstitialAd.loadAd();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * When the screen came from the notification, this repeats the alarm rescheduling of
     * onBackPressed, without the ad or HomeActivity. After a back press both run, and the cancel
     * keeps a single alarm.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {

        if (notificationFlag) {
            editor.putBoolean("fiveMinNoti", false);

            Context context = getApplicationContext();
            Intent myIntent = new Intent(getApplicationContext(), ShowNotification.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, myIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis() + AppConfig.notifyDelayMillis);

            editor.putLong("CurrentMiliSeconds", System.currentTimeMillis());
            editor.commit();

            calendar.set(Calendar.HOUR_OF_DAY, AppConfig.notifyHour);
            calendar.set(Calendar.MINUTE, AppConfig.notifyMinute);
            int anchor = AppConfig.notifyAnchor;


            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    1000 * 60 * 60 * 24, pendingIntent);
        }
        // Setting the static reference to null means the next onResume does not destroy an ad
        // twice, and onBackPressed finds no stale ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }


}
