/*
 * Lets the user frame a photo for the keyboard background and saves the framed part as a PNG.
 * onCreate decodes the image at ChooseImageActivity.photoFile into mainImage and calls
 * prepareCropArea, which builds an overlay with a transparent window of keyboard height and stores
 * that window in cropRect. The touch listener moves, scales and rotates the image under the window
 * by rebuilding drawMatrix from savedMatrix on each move. The save button copies the view's
 * drawing cache, cuts cropRect out of it and hands the result to SaveImageTask. That task writes
 * the file on a background thread, then updates preferences, schedules a daily notification alarm
 * and finishes with RESULT_OK.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rey.material.widget.Button;

import app.keypad.ui.AppConfig;
import app.keypad.ui.CropBackListener;
import app.keypad.ui.CropSettingsListener;
import app.keypad.ui.CropMenuListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import matrixapps.myphotonkeyboard.R;

public class CropActivity extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * mainImage is what the save step crops, through its drawing cache, so the saved pixels are
	 * the image as transformed by drawMatrix.
	 */
	public ImageView mainImage, backButton, settingsButton;
	/**
	 * Window in overlay pixel coordinates, set by prepareCropArea and read by onClick as the
	 * region to cut; onClick needs it to be set first.
	 */
	public RectF cropRect;
	/**
	 * Two-finger positions at pinch start, stored as x0, x1, y0, y1; later code only checks,
	 * through pinchCoords, whether the array exists.
	 */
	public float[] savedPoints;
	/**
	 * dragMode, idleMode and zoomMode are the values of touchMode; only zoomMode changes what
	 * ACTION_MOVE does, so drag and idle behave alike.
	 */
	public int dragMode = 6;
	public int idleMode = 5;
	public int zoomMode = 7;

	public String[] menuItems = { "Setting" };
	/**
	 * Angle in degrees between the two fingers at pinch start; each move rotates by the current
	 * angle minus this.
	 */
	public float baseRotation = 0.0F;
	/**
	 * Set from the "flg" extra; it chooses which file SaveImageTask writes and whether
	 * keyboardImageSet is set afterwards.
	 */
	public boolean isPortrait = true;
	/**
	 * Non-null only during a two-finger gesture. It is cleared on the first touch and on any
	 * finger lift, which stops rotation.
	 */
	public float[] pinchCoords = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_crop);
		// The photo is decoded once at full size; SaveImageTask deletes this file after saving.
		Bitmap bm = BitmapFactory.decodeFile(ChooseImageActivity.photoFile
				.getAbsolutePath());
		mainImage = (ImageView) findViewById(R.id.ivMainForActivityCrop);
		backButton = (ImageView) findViewById(R.id.ivBackForActivityCrop);
		// The intent must carry extras with "flg": true picks landscape (type 3) and false picks
		// portrait (type 2).
		boolean keyType = getIntent().getExtras().getBoolean("flg");
		int keyboardType = 0;
		if (keyType) {
			isPortrait = false;
			keyboardType = 3;
		} else {
			isPortrait = true;
			keyboardType = 2;
		}
		// Must run before any save, because onClick reads the cropRect that this call creates.
		prepareCropArea(keyboardType);
		settingsButton = (ImageView) findViewById(R.id.ivKeyboardSettingForActivityCrop);
		mainImage.setImageBitmap(bm);
		backButton.setOnClickListener(new CropBackListener(this));
		settingsButton.setOnClickListener(new CropSettingsListener(this));
		mainImage.setOnTouchListener(touchListener);
		final Button saveButton = (Button) findViewById(R.id.btnSaveForActivityCrop);
		saveButton.setOnClickListener(this);
	}

	/**
	 * Finger spacing at pinch start; the scale factor is the current spacing divided by this.
	 */
	public float baseDistance = 1.0F;
	/**
	 * Snapshot taken at each gesture change. Every move starts again from it, so per-event changes
	 * do not pile up.
	 */
	public Matrix savedMatrix = new Matrix();
	public Matrix drawMatrix = new Matrix();
	/**
	 * Drag origin; the translation is the current position of pointer 0 minus this point.
	 */
	public PointF startPoint = new PointF();

	/**
	 * Scale pivot: the midpoint of the two fingers at pinch start, kept for the whole pinch.
	 */
	public PointF midPoint = new PointF();
	public float rotation = 0.0F;
	public int touchMode = dragMode;

	/**
	 * Determine the space between the first two fingers
	 */
	public static float calculateDistance(MotionEvent event) {
		// Reads only pointers 0 and 1, and callers only use it with two or more pointers down.
		// Example: fingers at (100,100) and (130,140) give sqrt(900+1600) = 50.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Angle in degrees of the line between the first two fingers
	 */
	public static float calculateAngle(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// The result lies from -180 to 180 degrees for the vector from finger 1 to finger 0; for
		// example, delta (0,10) gives 90.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}



	/**
	 * Draw the crop window
	 */
	public final void prepareCropArea(final int type) {

	
		// Type 2 uses the portrait height dimension; any other type uses the landscape one. The
		// value is truncated to whole pixels.
		int keyHeight = (int) ((type == 2) ? getResources().getDimension(
				R.dimen.keyboard_height) : getResources().getDimension(
				R.dimen.land_keyboard_height));
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int maxHeightScreen = (int) (metric.heightPixels);
		int maxWidthScreen = (int) (metric.widthPixels);
		Bitmap bmp = null;
		cropRect = null;

		// The configured keyboard size is used only when both sides are positive. Otherwise, or if
		// creating that bitmap throws, the screen size is used.
		if (AppConfig.keyboardWidth > 0 && AppConfig.keyboardHeight > 0) {
			try {
				bmp = Bitmap.createBitmap(AppConfig.keyboardWidth,
						AppConfig.keyboardHeight, Config.ARGB_8888);
				// A full-width band centred vertically, computed with integer division. With a
				// height of 1000 and keyHeight 300, the top is 500 - 150 = 350 and the bottom is
				// 650.
				cropRect = new RectF(
						0,
						(AppConfig.keyboardHeight / 2) - keyHeight / 2,
						AppConfig.keyboardWidth,
						(AppConfig.keyboardHeight / 2) + keyHeight / 2);
			} catch (Exception e) {
				bmp = Bitmap.createBitmap(maxWidthScreen, maxHeightScreen,
						Config.ARGB_8888);
				cropRect = new RectF(0, maxHeightScreen / 2 - keyHeight / 2,
						maxWidthScreen, maxHeightScreen / 2 + keyHeight / 2);
			}
		} else {
			bmp = Bitmap.createBitmap(maxWidthScreen, maxHeightScreen,
					Config.ARGB_8888);
			cropRect = new RectF(0, maxHeightScreen / 2 - keyHeight / 2,
					maxWidthScreen, maxHeightScreen / 2 + keyHeight / 2);
		}
		Canvas canvas = new Canvas(bmp);

		// The background is scaled to the screen size whichever size bmp has.
		canvas.drawBitmap(
				Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.main_bg), maxWidthScreen,
						maxHeightScreen, false), 0, 0, null);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		// CLEAR zeroes the pixels under the rectangle, so the image below shows only inside the
		// window.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRect(cropRect, paint);
		canvas.drawRoundRect(cropRect, 3, 3, paint);
		// The transfer mode is removed so the white outline paints normally instead of clearing.
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(cropRect, paint);


		LinearLayout shadowLayout = (LinearLayout) findViewById(R.id.rlHeaderForActivityCrop);
		shadowLayout.setBackgroundDrawable(new BitmapDrawable(bmp));
	}

	/**
	 * Drags, pinch-zooms and rotates the image under the crop area
	 */
	public View.OnTouchListener touchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			ImageView view = (ImageView) v;
			// ACTION_MASK strips the pointer-index bits, so pointer down and up match whichever
			// finger moved.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// A new gesture starts from the matrix currently shown and from the first finger's
				// position.
				savedMatrix.set(drawMatrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = dragMode;
				pinchCoords = null;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// Pinch start records the spacing, midpoint and angle that every later move
				// measures against.
				baseDistance = calculateDistance(event);
				savedMatrix.set(drawMatrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2.0F,
						(event.getY(0) + event.getY(1)) / 2.0F);
				touchMode = zoomMode;
				savedPoints = new float[4];
				pinchCoords = savedPoints;
				savedPoints[0] = event.getX(0);
				savedPoints[1] = event.getX(1);
				savedPoints[2] = event.getY(0);
				savedPoints[3] = event.getY(1);
				baseRotation = calculateAngle(event);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture. idleMode is not zoomMode, so later moves
				// take the drag branch, from the matrix as it is now and the finger still down.
				touchMode = idleMode;
				pinchCoords = null;
				savedMatrix.set(drawMatrix);
				// getActionIndex is the finger being lifted, and rest is the other of the first
				// two. Lifting index 0 of two fingers makes index 1 the new drag origin. On the
				// last ACTION_UP there is one pointer, so the check skips the update.
				int rest = event.getActionIndex() == 0 ? 1 : 0;
				if (rest < event.getPointerCount()) {
					startPoint.set(event.getX(rest), event.getY(rest));
				}
				break;

			case MotionEvent.ACTION_MOVE:
				// In effect, every case except zoomMode with exactly two pointers drags, so a
				// third finger during a pinch switches to dragging.
				if ((touchMode == dragMode)
						|| (touchMode != zoomMode || event.getPointerCount() != 2)) {
					drawMatrix.set(savedMatrix);
					drawMatrix.postTranslate(event.getX() - startPoint.x,
							event.getY() - startPoint.y);
				} else {
					float distance = calculateDistance(event);
					drawMatrix.set(savedMatrix);

					// Spacings of 10 pixels or less skip scaling. With baseDistance 200 and a
					// spacing of 300, the image scales by 1.5 about midPoint.
					if (distance > 10) {
						float scaleFactor = 1;
						scaleFactor = distance / baseDistance;

						drawMatrix.postScale(scaleFactor, scaleFactor,
								midPoint.x, midPoint.y);
					}
					// Rotation turns about the view centre, not the finger midpoint, and is
					// applied after the scale. With a base angle of 30 and a current angle of 45,
					// it turns 15 degrees.
					if (pinchCoords != null) {
						rotation = calculateAngle(event);
						float rotate = rotation - baseRotation;
						drawMatrix.postRotate(rotate, view.getMeasuredWidth() / 2,
								view.getMeasuredHeight() / 2);
					}

				}
				view.setImageMatrix(drawMatrix);

				return true;
			}
			// The other actions reapply the matrix too. Returning true from ACTION_DOWN keeps the
			// later events of the gesture coming to this listener.
			view.setImageMatrix(drawMatrix);
			return true;
		}

	};

	/**
	 * This will show the pop up for processing further task like "Keyboard
	 * Setting" etc
	 */
	@SuppressLint("NewApi")
	public void showMenuPopup(ImageView imageView) {
		// Shows the one-item menu under the given image, offset by the popup_x and popup_y
		// dimensions; a tap on an item goes to CropMenuListener, which receives the window.
		LayoutInflater layoutInflator = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflator.inflate(R.layout.popup, null);

		ListView listPopupItems = (ListView) popupView
				.findViewById(R.id.lvPopup);
		ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.menu_list_items,
				R.id.textdata, menuItems);
		listPopupItems.setAdapter(menuAdapter);

		final PopupWindow popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// The window is focusable and has a background, so a touch outside closes it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);

		float poX = (getResources().getDimension(R.dimen.popup_x));
		float poY = (getResources().getDimension(R.dimen.popup_y));

		popupWindow.showAsDropDown(imageView, (int) poX, (int) poY);
		listPopupItems.setOnItemClickListener(new CropMenuListener(this,
				popupWindow));

	}


	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btnSaveForActivityCrop) {
			// cut the crop area out of the currently drawn image
			mainImage.setDrawingCacheEnabled(true); 
			// The cache is copied before caching is turned off, because turning it off releases
			// the cached bitmap.
			Bitmap bmOverlay = Bitmap.createBitmap(mainImage.getDrawingCache());
			mainImage.setDrawingCacheEnabled(false);
			// cropRect coordinates are used directly as pixels of the cache, and createBitmap
			// throws if the rectangle runs past its edges. The rectangle (0,350,1080,650) gives a
			// 1080x300 bitmap.
			int offsetX = (int) cropRect.left;
			int offsetY = (int) cropRect.top;
			int croppedW = (int) (cropRect.right - cropRect.left);
			int croppedH = (int) (cropRect.bottom - cropRect.top);
			new SaveImageTask(Bitmap.createBitmap(bmOverlay, offsetX, offsetY,
					croppedW, croppedH)).execute(new Void[0]);
		}
	}

	/**
	 * Save bitmap locally
	 */

	public class SaveImageTask extends AsyncTask<Void, Void, Void> {

		/**
		 * The cropped image; the landscape path replaces it with a resized copy before writing.
		 */
		public Bitmap bitmap;
		public ProgressDialog progressDialog;

		public SaveImageTask(final Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public Void doInBackground(Void... arg0) {
			FileOutputStream fos;
			try {
				File file = new File(CropActivity.this.getFilesDir()
						.getAbsolutePath() + "/keyboard_image.png");
				File fileLand = new File(CropActivity.this.getFilesDir()
						.getAbsolutePath() + "/keyboard_image_land.png");

				// The first portrait save, before keyboardImageSet is true, also writes the
				// landscape file, so both files exist.
				if (isPortrait) {
					fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
					if (!AppConfig.keyboardImageSet) {
						fos = new FileOutputStream(fileLand);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
					} else {
						try {
							if (AppConfig.keyboardHeight != 0) {
								bitmap = Bitmap.createScaledBitmap(bitmap,
										AppConfig.keyboardHeight,
										bitmap.getHeight(), false);
							}
						} catch (Exception e) {
						}
					}

				} else {

					// The new width is AppConfig.keyboardHeight and the height is unchanged. With
					// keyboardHeight 1920, a 1080x300 crop becomes 1920x300.
					if (AppConfig.keyboardHeight != 0) {
						bitmap = Bitmap
								.createScaledBitmap(bitmap,
										AppConfig.keyboardHeight,
										bitmap.getHeight(), false);
					}

					fos = new FileOutputStream(fileLand);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.close();
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
			return null;

		}

		@SuppressLint("WrongConstant")
		@Override
		public void onPostExecute(Void result) {

			// Runs on the UI thread after the write attempt and removes the source photo.
			if (ChooseImageActivity.photoFile.exists()) {
				ChooseImageActivity.photoFile.delete();
			}
			// Only portrait saves set this flag, so later portrait saves no longer copy to the
			// landscape file.
			if (isPortrait) {
				AppConfig.keyboardImageSet = true;
			}
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = prefs.edit();

			Intent intent = new Intent(getApplicationContext(),
					ShowNotification.class);
			// The same request code and FLAG_CANCEL_CURRENT mean that cancel followed by
			// setRepeating replaces any earlier alarm for ShowNotification.
			PendingIntent pendingIntent = PendingIntent.getService(
					getApplicationContext(), 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			Calendar calendar = Calendar.getInstance();

			editor.putLong("CurrentMiliSeconds", System.currentTimeMillis()
					);
			// Only the date of now+notifyDelayMillis survives. The hour comes from
			// notifyHour and the minute from notifyMinute. With hour 20 and minute 0
			// the alarm is at 20:00 on that date, then every day.
			calendar.setTimeInMillis(System.currentTimeMillis()+AppConfig.notifyDelayMillis);
			calendar.set(Calendar.HOUR_OF_DAY, AppConfig.notifyHour);
			calendar.set(Calendar.MINUTE, AppConfig.notifyMinute);
			
			int rem = AppConfig.notifyAnchor;
			
			// If the computed time has already passed, the first alarm fires at once and then once
			// a day.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(),
					 AlarmManager.INTERVAL_DAY,
					pendingIntent);

			editor.putBoolean("isPhotoSet", true);
			AppConfig.notifyEnabled = true;
			editor.putBoolean("fiveMinNoti", true);
			// commit writes the preferences synchronously before the screen closes.
			editor.commit();

			// Closes the dialog from onPreExecute and reports success to the calling activity.
			progressDialog.dismiss();
			setResult(RESULT_OK);
			finish();
			super.onPostExecute(result);
		}

		@Override
		public void onPreExecute() {
			// The dialog cannot be cancelled, so it blocks the screen until the save finishes.
			progressDialog = new ProgressDialog(CropActivity.this);
			progressDialog.setMessage("Saving...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			super.onPreExecute();
		}

	}
}
