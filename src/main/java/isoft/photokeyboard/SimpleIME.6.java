package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.keypad.ui.AppConfig;
import app.keypad.ui.GestureListener;
import app.keypad.ui.ShakeDetector;
import app.keypad.ui.ScaledKeyboard;

import matrixapps.myphotonkeyboard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Input method service that is also its own key action, gesture and speech recognition listener.
 * Most state is reset each time onCreateInputView builds a new view.
 */
@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener
{	
	public int currentLanguageIndex=0;
	public static boolean isKeyPreviewEnabled         = true;
	public Map<Keyboard.Key, View> keyViews;		
	public static boolean isAltKeyboard;
	
	public Drawable normalKeyIcon,keyBackground,altKeyIcon, doneIcon,spaceDrawable;
	

	public ArrayList<Integer> emojiIds = new ArrayList<Integer>();
	public View inputView;
	public LinearLayout candidateBar;
	public static String currentText        = "";

	public ScaledKeyboard currentKeyboard;
	public MyKeyboardView keyboardView;

	public LinearLayout emojiPanel;
	public RelativeLayout container, backgroundLayout;
	public boolean emojiTabsShown   = false;
	public boolean autoCaps         = false, isCapsLockEnabled         = false, gridOpen = false;
    public boolean isRecording      = false;
    public boolean isCandidateShown = false, isNumericMode = false;
    public String candidateText = "";
    public int selectedCandidate = 0;
    
	public Drawable backgroundDrawable;
	
	
	public int defaultKeyHeight;
	public ImageView logoView;

	public boolean emojiMode  = false, isFirstInput = true;
	public SharedPreferences preferences;	

	// Builds the keyboard view for the saved theme and applies its icons and background image
	@Override
	public View onCreateInputView() {
		// The list is rebuilt on every call so that recreating the view never leaves duplicate
		// ids. Entries run in order from emoji_001 to emoji_049, 49 in all.
		emojiIds = null;
		emojiIds = new ArrayList<Integer>();
		emojiIds.add(R.drawable.emoji_001);
		emojiIds.add(R.drawable.emoji_002);
		emojiIds.add(R.drawable.emoji_003);
		emojiIds.add(R.drawable.emoji_004);
		emojiIds.add(R.drawable.emoji_005);
		emojiIds.add(R.drawable.emoji_006);
		emojiIds.add(R.drawable.emoji_007);
		emojiIds.add(R.drawable.emoji_008);
		emojiIds.add(R.drawable.emoji_009);
		emojiIds.add(R.drawable.emoji_010);
		emojiIds.add(R.drawable.emoji_011);
		emojiIds.add(R.drawable.emoji_012);
		emojiIds.add(R.drawable.emoji_013);
		emojiIds.add(R.drawable.emoji_014);
		emojiIds.add(R.drawable.emoji_015);
		emojiIds.add(R.drawable.emoji_016);
		emojiIds.add(R.drawable.emoji_017);
		emojiIds.add(R.drawable.emoji_018);
		emojiIds.add(R.drawable.emoji_019);
		emojiIds.add(R.drawable.emoji_020);
		emojiIds.add(R.drawable.emoji_021);
		emojiIds.add(R.drawable.emoji_022);
		emojiIds.add(R.drawable.emoji_023);
		emojiIds.add(R.drawable.emoji_024);
		emojiIds.add(R.drawable.emoji_025);
		emojiIds.add(R.drawable.emoji_026);
		emojiIds.add(R.drawable.emoji_027);
		emojiIds.add(R.drawable.emoji_028);
		emojiIds.add(R.drawable.emoji_029);
		emojiIds.add(R.drawable.emoji_030);
		emojiIds.add(R.drawable.emoji_031);
		emojiIds.add(R.drawable.emoji_032);
		emojiIds.add(R.drawable.emoji_033);
		emojiIds.add(R.drawable.emoji_034);
		emojiIds.add(R.drawable.emoji_035);
		emojiIds.add(R.drawable.emoji_036);
		emojiIds.add(R.drawable.emoji_037);
		emojiIds.add(R.drawable.emoji_038);
		emojiIds.add(R.drawable.emoji_039);
		emojiIds.add(R.drawable.emoji_040);
		emojiIds.add(R.drawable.emoji_041);
		emojiIds.add(R.drawable.emoji_042);
		emojiIds.add(R.drawable.emoji_043);
		emojiIds.add(R.drawable.emoji_044);
		emojiIds.add(R.drawable.emoji_045);
		emojiIds.add(R.drawable.emoji_046);
		emojiIds.add(R.drawable.emoji_047);
		emojiIds.add(R.drawable.emoji_048);
		emojiIds.add(R.drawable.emoji_049);
		new ArrayList<String>();
		// These flags are static, so resetting them here affects every instance, not only this
		// one.
		isKeyPreviewEnabled = true;	isAltKeyboard = false;
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
		{			
			// A value of -1 means no height has been saved, so the default is a third of the
			// screen height. For example, 1920 px tall gives 640.
			if (AppConfig.portraitHeight == -1)
				currentLanguageIndex = metrics.heightPixels/3;
			else
				currentLanguageIndex = AppConfig.portraitHeight; 
		}
		else // ORIENTATION_LANDSCAPE		
		{			
			// With no saved landscape height, half the screen height is used and is also stored in
			// AppConfig.landscapeDefaultHeight. For example, 1080 px gives 540.
			if (AppConfig.landscapeHeight == -1)
				currentLanguageIndex =   AppConfig.landscapeDefaultHeight = metrics.heightPixels/2;
			else
				currentLanguageIndex = AppConfig.landscapeHeight;						
		}
		defaultKeyHeight = AppConfig.dpToPx(getApplicationContext(),40);		
        isFirstInput = true;gridOpen = false; isRecording = false; isCandidateShown = false; isNumericMode = false; candidateText = "";
        int savedIndex = AppConfig.savedIndex;
		emojiMode = false; 
		currentText        = "";
		// Preferences are fetched only once and then kept across later rebuilds of the view.
		if(preferences == null){
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
		}
		createKeyboard();
		
		// theme_no defaults to 0 when it was never saved. It indexes every icon array below, so
		// each of those arrays needs an entry for each theme number.
		int themeNo= preferences.getInt("theme_no", 0);
		AppConfig.loadSettings(getApplicationContext());
		// selectedCandidate holds the theme number as well.
		selectedCandidate = themeNo;
		AppConfig.themeNo = themeNo;
	
		normalKeyIcon  = getResources().getDrawable(shiftDrawables[themeNo]);
		keyBackground   = getResources().getDrawable(shiftOffDrawables[themeNo]);
		altKeyIcon     = getResources().getDrawable(shiftOnDrawables[themeNo]);
		spaceDrawable  = getResources().getDrawable(spaceDrawables[themeNo]);
		doneIcon       = getResources().getDrawable(enterIcons[themeNo]);
		backgroundDrawable = getResources().getDrawable(backIcons[themeNo]);

		// A fresh map per view, so keys from a previous keyboard are not kept.
		keyViews = new HashMap<Keyboard.Key, View>();
		emojiTabsShown = false;
		AppConfig.attach(this);
		isCapsLockEnabled = false;

		
		
		// Themes 0 to 8 each inflate their own layout. All of these layouts must use the same view
		// ids, because the fields are looked up by those ids.
		switch(themeNo){
		case 0:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			setupMenuViews(inputView);
			setupEmojiTabs(themeNo);
			break;
		case 1:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard1, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			setupMenuViews(inputView);
			setupEmojiTabs(themeNo);
			break;
		case 2:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard2, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			setupMenuViews(inputView);
			setupEmojiTabs(2);
			break;
		case 3:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard3, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			setupMenuViews(inputView);
			setupEmojiTabs(3);
			break;
		case 4:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard4, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			setupMenuViews(inputView);
			setupEmojiTabs(4);			
			break;
		case 5:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard5, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			setupMenuViews(inputView);
			setupEmojiTabs(5);
			break;
		case 6:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard6, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			setupMenuViews(inputView);
			setupEmojiTabs(6);
			break;
		case 7:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard7, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			setupMenuViews(inputView);
			setupEmojiTabs(7);
			break;
		case 8:
			autoCaps            = false;
			inputView           = (View)getLayoutInflater().inflate(R.layout.mykeyboard8, null);
			candidateBar        = (LinearLayout)inputView.findViewById(R.id.rl_headertext);
			backgroundLayout = (RelativeLayout)inputView.findViewById(R.id.contents);
			container           = (RelativeLayout)inputView.findViewById(R.id.contents1);
			keyboardView        = (MyKeyboardView) inputView.findViewById(R.id.keyboard);
			emojiPanel  = (LinearLayout)inputView.findViewById(R.id.keyboardly);
			setupMenuViews(inputView);
			setupEmojiTabs(8);
			break;
		}
		int o = getResources().getConfiguration().orientation;
		if (o == Configuration.ORIENTATION_PORTRAIT) 
		{

			// Portrait and landscape use separate image files. decodeFile returns null when the
			// file is absent or cannot be decoded, and the layout then keeps its theme background.
			Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath()+ "/keyboard_image.png");
			if (bitmap != null)
				backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
			
		}
		else // ORIENTATION_LANDSCAPE		
		{
			Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath() + "/keyboard_image_land.png");
			if (bitmap != null)
				backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		
		// This loop needs currentKeyboard to be set and the theme icons loaded before it runs.
		for (Keyboard.Key key : currentKeyboard.getKeys()) 
		{
			// Only the first code of each key is checked. Keys whose codes match no case keep the
			// icon from their layout.
			switch (Integer.parseInt(String.valueOf(key.codes[0]))) {
			case -978903:
				key.icon = normalKeyIcon;
				break;
			// Like the delete key, this code gets backgroundDrawable, which is loaded from
			// backIcons.
			case -2264:
				key.icon = backgroundDrawable;
				break;
			case Keyboard.KEYCODE_SHIFT:
				key.icon = normalKeyIcon;
				break;
			case 32:
				key.icon = spaceDrawable;
				break;
			case Keyboard.KEYCODE_DELETE:
				key.icon = backgroundDrawable;
				break;
			case Keyboard.KEYCODE_DONE:
				key.icon = doneIcon;
				break;
			}
		}
			
		// A BitmapDrawable without a bitmap draws nothing, so the keyboard view's own background
		// is removed and the background of the layouts behind it shows through.
		keyboardView.setBackgroundDrawable( new BitmapDrawable());
			
		
		// The keyboard is attached only after its key icons have been replaced, so the first draw
		// already shows the theme icons.
		keyboardView.setKeyboard(currentKeyboard);
		keyboardView.setOnKeyboardActionListener(this);
        keyboardView.invalidate();
		// AppConfig keeps the most recently built view. Each rebuild overwrites it.
		AppConfig.inputView = inputView;
		return inputView;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The shake detector is stopped only if it is running.
		if(ShakeDetector.running)
		ShakeDetector.stopListening();
		
		candidateText="";
	}


	@Override
	public void onError(int paramInt) 
	{
		throw null;
	}
	

}
