/*
 * Runs a soft keyboard as an Android input method. Each time the keyboard is shown,
 * onStartInputView rebuilds the whole view through onCreateInputView: it inflates one of nine
 * themed layouts and picks keyboard XML from parallel arrays, with AppConfig.layoutType choosing
 * the array family and AppConfig.languageIndex the entry. Touches arrive in onPress, onKey and
 * onRelease. onKey either swaps currentKeyboard (shift, caps lock, symbol and numeric pages),
 * edits the field through the current InputConnection, or commits a character. After a typed
 * character, processTextBeforeCursor takes the word before the cursor and SuggestionLoader fills
 * the candidate strip off the main thread, and candidateClickListener writes the chosen word back.
 * Shift state is shared across isShifted, shiftHandled, capsLocked and manualCapsLock, while the
 * static currentText feeds the template list filter whenever keyboardFrame is visible.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.speech.RecognitionListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.HapticFeedbackConstants;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.keypad.ui.AppConfig;
import app.keypad.ui.FontButtonListener;
import app.keypad.ui.GestureListener;
import app.keypad.ui.LanguageButtonListener;
import app.keypad.ui.LayoutButtonListener;
import app.keypad.ui.KeypadButtonListener;
import app.keypad.ui.ScaledKeyboard;
import app.keypad.ui.EditButtonListener;
import app.keypad.ui.ThemeButtonListener;
import app.keypad.ui.VibratorHolder;
import app.keypad.helper.TemplateListAdapter;
import app.keypad.helper.EmojiGridAdapter;
import keypad.ui.VoiceInput;
import app.keypad.ui.ShakeDetector;
import app.keypad.ui.EmojiData;
import app.keypad.ui.CaseInsensitiveComparator;

import isoft.photokeyboard.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Map;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Collections;
import java.util.Iterator;

import matrixapps.myphotonkeyboard.R;

/**
 * Receives key callbacks from keyboardView as its OnKeyboardActionListener, and also implements
 * GestureListener and RecognitionListener. Most fields are public and several are static, so other
 * classes in the package read and change the same state that onKey uses.
 */
@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener {
	/**
	 * List of saved templates. Only the template button's handler assigns it, and both the
	 * add-template handler and the delete key use it, so that button must have been pressed in the
	 * current view before either of them runs.
	 */
	public ListView templateList;
	public ListView languageListView;
	/**
	 * Read when leaving emoji mode: when true, the edit-menu handler and the -5000 key rebuild
	 * currentKeyboard with createKeyboard and set it on keyboardView. onCreateInputView and the
	 * -2256 key clear it.
	 */
	public boolean gridOpen = false;
	public GridView emojiGrid = null;
	/**
	 * Suggestions for composingText. SuggestionLoader replaces this list on its background thread
	 * and sorts it, or, when the lookup found nothing, fills it with the typed word followed by
	 * the "Touch to add" marker; candidateClickListener checks for that marker.
	 */
	public ArrayList<String> candidateWords = new ArrayList<String>();
	/**
	 * Holds the theme number that onCreateInputView reads from preferences, not a position in the
	 * list. SuggestionLoader passes it to AppConfig.createAdapter each time it rebuilds the
	 * candidate strip.
	 */
	public int selectedCandidate = 0;
	/**
	 * Shared toggle flag. The edit-menu handler reads it to choose between opening the settings
	 * menu and going back to the keys, and the -5000 key sets it while the emoji grid is open.
	 * Every onKey call clears it first.
	 */
	public boolean emojiMode = false;
	public boolean layoutMenuShown = false;
	/**
	 * Shown by default. It swaps places with addWordPanel: a word being typed shows the panel,
	 * while a separator, a delete, enter or a candidate tap brings this layout back.
	 */
	public LinearLayout mainMenuLayout;

	/**
	 * Holds the inflated settings menu while it is open. It is emptied whenever the keys come
	 * back, so the menu is inflated again on each opening.
	 */
	public RelativeLayout customMenuLayout;

	/**
	 * Copy of composingText taken when a candidate is tapped. The close button and onKeyUp reset
	 * it to an empty string.
	 */
	public String composingText2 = "";
	/**
	 * The word right before the cursor. processTextBeforeCursor rebuilds it after each typed
	 * character, and SuggestionLoader and candidateClickListener read it. An empty string means
	 * there is no word, so the strip shows one blank entry and candidate taps do nothing.
	 */
	public String composingText = "";

	public boolean isCandidateShown = false;


	/**
	 * Toggles the settings menu in place of the keys, with emojiMode as the toggle. When emojiMode
	 * is true, the menu and the emoji panel are hidden and keyboardView returns. When it is false,
	 * the keys are hidden and keyboard_edit_layout is inflated into customMenuLayout, with one
	 * listener per button; each listener is given this service so it can change the keyboard.
	 */
	public View.OnClickListener editMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opening or closing the menu ends any template session and layout menu.
			isAltKeyboard = false;
			layoutMenuShown = false;

			int selected = AppConfig.selectedIndex;
			// auxContainer is hidden and emptied on both paths, so nothing placed there earlier
			// survives a menu toggle.
			if(auxContainer.getVisibility()== View.VISIBLE){
				auxContainer.setVisibility(View.GONE);
			}
			auxContainer.removeAllViews();
			// True here means the menu is open, so this branch closes it.
			if (emojiMode) {
				if(gridOpen){
					createKeyboard();
					keyboardView.setKeyboard(currentKeyboard);
					keyboardView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein));

				}
				// Clearing the flag makes the next tap on the same button open the menu again.
				emojiMode = false;
				customMenuLayout.setVisibility(View.GONE);
				customMenuLayout.removeAllViews();

				emojiPanel.setVisibility(View.GONE);
				keyboardView.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fadein));
				keyboardView.setVisibility(View.VISIBLE);
				// Removing a view that is not a child of container changes nothing, so the grid is
				// removed without checking whether it was shown.
				container.removeView(emojiGrid);
				candidateBar.setVisibility(View.GONE);
			}else{
				// Opening path: the keys, the aux panel, the emoji panel and the grid are all
				// hidden or removed before the menu is shown in their place.
				keyboardView.setVisibility(View.GONE);
				if(auxContainer.getVisibility()== View.VISIBLE){
					auxContainer.setVisibility(View.GONE);
				}
				auxContainer.removeAllViews();
				if (emojiPanel.getVisibility() == View.VISIBLE) {
					emojiPanel.setVisibility(View.GONE);
				}
				container.removeView(emojiGrid);
				candidateBar.setVisibility(View.GONE);
				customMenuLayout.setVisibility(View.VISIBLE);
				customMenuLayout.removeAllViews();

				// keyboardView was set GONE just above, but getHeight still reports its height
				// from the last layout pass, so the menu and emoji panel take the same space the
				// keys had.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						keyboardView.getHeight());
				customMenuLayout.setLayoutParams(params);
				emojiPanel.setLayoutParams(params);
				customMenuLayout.setGravity(Gravity.CENTER);

				LayoutInflater inflator = LayoutInflater
						.from(getApplicationContext());
				// Inflated with no parent, so the root's layout attributes from the XML are not
				// applied, and customMenuLayout's defaults are used when the view is added.
				@SuppressLint("InflateParams") View editView = inflator
						.inflate(R.layout.keyboard_edit_layout, null, false);
				customMenuLayout.addView(editView);

				((Button) editView.findViewById(R.id.themeButton))
						.setOnClickListener(new ThemeButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.languageButton))
						.setOnClickListener(new LanguageButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.fontButton))
						.setOnClickListener(new FontButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.settingButton))
						.setOnClickListener(new KeypadButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.editButton))
						.setOnClickListener(new EditButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.layoutButton))
						.setOnClickListener(new LayoutButtonListener(
								SimpleIME.this));

				Animation jellyanim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.jellyanim);


				initImageLoader(getApplicationContext());

				// Builds two cells for a logo and a banner image. Each has width 0 and weight 1,
				// so a LinearLayout parent would split its width evenly between them. Any
				// exception is printed and the menu is still shown.
				try {
					RelativeLayout banner_layout = new RelativeLayout(
							getApplicationContext());
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
					banner_layout.setGravity(Gravity.CENTER);
					banner_layout.setLayoutParams(layoutParams);

					// The logo is square: its side is the keypad_banner dimension in pixels,
					// truncated to an int.
					LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
							(int) getResources().getDimension(R.dimen.keypad_banner)
							, (int) getResources().getDimension(R.dimen.keypad_banner));

					logoView = new ImageView(getApplicationContext());
					logoView.setLayoutParams(logoParams);
					logoView.setScaleType(ImageView.ScaleType.FIT_XY);
					initImageLoader(getApplicationContext());
					banner_layout.addView(logoView);
					RelativeLayout layout = new RelativeLayout(
							getApplicationContext());
					LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
					layout.setGravity(Gravity.CENTER);
					layout.setLayoutParams(innerParams);
					bannerImageLeft = new ImageView(
							getApplicationContext());
					bannerImageLeft.setLayoutParams(layoutParams);
					bannerImageLeft.setScaleType(ImageView.ScaleType.FIT_XY);
					layout.addView(bannerImageLeft);

					banner_layout.addView(layout);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// The fade-in is attached, not started; it plays when the menu is next drawn.
				customMenuLayout.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fadein));
				// Set last, so the next tap takes the closing branch and restores the keys.
				emojiMode = true;
			}
		}
	};

	/**
	 * Handles a tap on the candidate strip. Nothing is written when composingText is empty.
	 * Otherwise the tapped entry either saves the typed word to AppConfig.wordList or replaces the
	 * text before the cursor with the suggestion. In both cases the add-word panel then gives way
	 * to the main menu.
	 */
	public AdapterView.OnItemClickListener candidateClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			isCandidateShown = false;
			// Entries are strings built by SuggestionLoader: either suggestions, or the typed word
			// followed by the marker.
			String str = (String) parent.getItemAtPosition(position);

			if (!composingText.equals("")) {
				composingText2 = composingText;

				// "Touch to add" is the marker that SuggestionLoader appends when it found no
				// suggestion, so the two literals must stay equal. The word is stored lower-cased
				// and only if absent, so "Cat" and "cat" give a single entry.
				if (str.equals("Touch to add")) {
					if (!AppConfig.wordList.contains(composingText.toLowerCase())) {
						AppConfig.wordList.add(composingText.toLowerCase());

					}
					Toast.makeText(getApplicationContext(),
							"Word Added Successfully", Toast.LENGTH_LONG)
							.show();
					// The word is already in the field; the committed space ends it.
					getCurrentInputConnection().commitText(" ", 1);

				} else {
					// A real suggestion, since the list has no marker. The text before the cursor
					// is rebuilt as everything up to and including its last space, then the
					// suggestion, then a space.
					if (!candidateWords.contains("Touch to add")) {
						ExtractedText et = getCurrentInputConnection()
								.getExtractedText(new ExtractedTextRequest(), 0);

						// current is the whole field when the editor can extract text, and
						// otherwise the text before the cursor. Its length decides how many
						// characters are deleted before the cursor.
						CharSequence current = et != null ? et.text : getCurrentInputConnection()
								.getTextBeforeCursor(Integer.MAX_VALUE, 0);
						CharSequence currText = "";
						// currText is read only when the field holds a space. With a single word
						// it stays empty, and the suggestion replaces everything before the
						// cursor.
						if (current.toString().contains(" ")) {
							currText = getCurrentInputConnection()
									.getTextBeforeCursor(Integer.MAX_VALUE, 0);
						}
						// Deletes up to current.length() characters before the cursor, which
						// reaches back to the start of the field; text after the cursor is not
						// touched.
						getCurrentInputConnection().deleteSurroundingText(
								current.toString().length(), 0);
						// Example: the field is "hello wor" with the cursor at the end. current is
						// that text and currText reads "hello wor". Nine characters are deleted,
						// currText is cut to "hello ", and for the suggestion "world" the text
						// "hello world " is committed.
						currText = (currText.toString().contains(" ") ? (currText
								.toString().substring(0, currText.toString()
										.lastIndexOf(" ")) + " ")
								: "");
						str = currText + str + " ";
						getCurrentInputConnection().commitText(str, 1);
					} else {
						if (!AppConfig.wordList.contains(composingText.toLowerCase())) {
							AppConfig.wordList.add(composingText.toLowerCase());

						}
						Toast.makeText(getApplicationContext(),
								"Word Added Successfully", Toast.LENGTH_LONG).show();
						getCurrentInputConnection().commitText(" ", 1);
					}

				}

				// Cleared so that further taps do nothing until processTextBeforeCursor finds a
				// new word.
				composingText = "";
				addWordPanel.setVisibility(View.GONE);
				mainMenuLayout.setVisibility(View.VISIBLE);
			}
		}

	};

	public boolean emojiTabsShown = false;

	public LinearLayout emojiPanel;
	public EmojiGridAdapter emojiAdapter = null;
	/**
	 * The five emoji tab buttons, rebuilt by setupMenuViews. applyThemeToButtons parses each
	 * button's tag as its index into the five-entry theme icon arrays, so every tag must be a
	 * number string from 0 to 4.
	 */
	public ArrayList<ImageButton> buttonList = new ArrayList<ImageButton>();

	public static boolean isLanguageChanged;
	/**
	 * Root of the inflated theme layout. setupMenuViews and setupEmojiTabs find their views in it,
	 * and onCreateInputView also stores it in AppConfig.inputView.
	 */
	public View inputView;
	public static FrameLayout rootFrame;
	/**
	 * Parent that holds keyboardView and the emoji grid; each new grid is added here, and the old
	 * one removed, as tabs change.
	 */
	public RelativeLayout container;
	public RelativeLayout auxContainer;
	public RelativeLayout editContainer;
	@SuppressWarnings("unused")
	public TemplateListAdapter keyboardHelper;

	/**
	 * Shown in place of mainMenuLayout while a word is being typed and suggestions are on.
	 */
	public LinearLayout addWordPanel;
	/**
	 * Horizontal suggestion list. Each SuggestionLoader run gives it a new adapter, and taps on it
	 * go to candidateClickListener.
	 */
	public HorizontalListView candidateStrip;

	/**
	 * Visible only while the emoji grid is open; every onKey call hides it.
	 */
	public LinearLayout candidateBar;

	public boolean autoCaps = false;

	/**
	 * Parallel to threeKeyCapsOnLayouts: entry i of each array is the same layout in its two shift
	 * states. Add, remove or reorder entries in both arrays together.
	 */
	public int[] threeKeyCapsLayouts = { R.xml.caps_eng_default_querty3key0,
			R.xml.caps_eng_default_querty3key1,
			R.xml.caps_eng_default_querty3key2,
			R.xml.caps_arabic_default_querty3key7,
			R.xml.caps_bulgarian_default_querty3key4,
			R.xml.caps_catalan_default_querty3key12,
			R.xml.caps_croatian_default_querty3key17,
			R.xml.caps_czech_default_querty3key41,
			R.xml.caps_danish_default_querty3key13,
			R.xml.caps_dutch_default_querty3key23,
			R.xml.caps_dutch1_default_querty3key43,
			R.xml.caps_french_default_querty3key16,
			R.xml.caps_finnish_default_querty3key29,
			R.xml.caps_georgian_default_querty3key10,
			R.xml.caps_german_default_querty3key14,
			R.xml.caps_greek_default_querty3key3,
			R.xml.caps_hebrew_default_querty3key9,
			R.xml.caps_hindi_default_querty3key8,
			R.xml.caps_hun_default_querty3key21,
			R.xml.caps_indonesian_default_querty3key18,
			R.xml.caps_italian_default_querty3key19,
			R.xml.caps_japanese_default_querty3key39,
			R.xml.caps_korean_default_querty3key11,
			R.xml.caps_korean1_default_querty3key45,
			R.xml.caps_lithu_default_querty3key20,
			R.xml.caps_malay_default_querty3key22,
			R.xml.caps_norwe_default_querty3key24,
			R.xml.caps_persian_default_querty3key34,
			R.xml.caps_polish_default_querty3key25,
			R.xml.caps_portug_default_querty3key26,
			R.xml.caps_roman_default_querty3key27,
			R.xml.caps_russian_default_querty3key5,
			R.xml.caps_serbian_default_querty3key33,
			R.xml.caps_spanish_default_querty3key15,
			R.xml.caps_slovak_default_querty3key28,
			R.xml.caps_swedish_default_querty3key30,
			R.xml.caps_tagalog_default_querty3key31,
			R.xml.caps_thai_default_querty3key35,
			R.xml.caps_turkish_default_querty3key37,
			R.xml.caps_turkishfkey_default_querty3key42,
			R.xml.caps_ukrai_default_querty3key32,
			R.xml.caps_urdu_default_querty3key6,
			R.xml.caps_viet_default_querty3key40,
			R.xml.caps_chai1_default_querty3key36,
			R.xml.caps_chai2_default_querty3key38,
			R.xml.caps_chai3_default_querty3key44 };

	/**
	 * Must stay the same length and order as threeKeyCapsLayouts.
	 */
	public int[] threeKeyCapsOnLayouts = { R.xml.capson_eng_default_querty3key0,
			R.xml.capson_eng_default_querty3key1,
			R.xml.capson_eng_default_querty3key2,
			R.xml.capson_arabic_default_querty3key7,
			R.xml.capson_bulgarian_default_querty3key4,
			R.xml.capson_catalan_default_querty3key12,
			R.xml.capson_croatian_default_querty3key17,
			R.xml.capson_czech_default_querty3key41,
			R.xml.capson_danish_default_querty3key13,
			R.xml.capson_dutch_default_querty3key23,
			R.xml.capson_dutch1_default_querty3key43,
			R.xml.capson_french_default_querty3key16,
			R.xml.capson_finnish_default_querty3key29,
			R.xml.capson_georgian_default_querty3key10,
			R.xml.capson_german_default_querty3key14,
			R.xml.capson_greek_default_querty3key3,
			R.xml.capson_hebrew_default_querty3key9,
			R.xml.capson_hindi_default_querty3key8,
			R.xml.capson_hun_default_querty3key21,
			R.xml.capson_indonesian_default_querty3key18,
			R.xml.capson_italian_default_querty3key19,
			R.xml.capson_japanese_default_querty3key39,
			R.xml.capson_korean_default_querty3key11,
			R.xml.capson_korean1_default_querty3key45,
			R.xml.capson_lithu_default_querty3key20,
			R.xml.capson_malay_default_querty3key22,
			R.xml.capson_norwe_default_querty3key24,
			R.xml.capson_persian_default_querty3key34,
			R.xml.capson_polish_default_querty3key25,
			R.xml.capson_portug_default_querty3key26,
			R.xml.capson_roman_default_querty3key27,
			R.xml.capson_russian_default_querty3key5,
			R.xml.capson_serbian_default_querty3key33,
			R.xml.capson_spanish_default_querty3key15,
			R.xml.capson_slovak_default_querty3key28,
			R.xml.capson_swedish_default_querty3key30,
			R.xml.capson_tagalog_default_querty3key31,
			R.xml.capson_thai_default_querty3key35,
			R.xml.capson_turkish_default_querty3key37,
			R.xml.capson_turkishfkey_default_querty3key42,
			R.xml.capson_ukrai_default_querty3key32,
			R.xml.capson_urdu_default_querty3key6,
			R.xml.capson_viet_default_querty3key40,
			R.xml.capson_chai1_default_querty3key36,
			R.xml.capson_chai2_default_querty3key38,
			R.xml.capson_chai3_default_querty3key44 };

	/**
	 * Draws currentKeyboard. Any code that builds a new ScaledKeyboard must also pass it to
	 * setKeyboard here. createKeyboard is the exception: its callers do that step themselves.
	 */
	public MyKeyboardView keyboardView;

	/**
	 * Keyboard built from one XML resource at keyboardHeight pixels. Icon changes on its keys show
	 * only after keyboardView redraws, which is why icon updates are followed by
	 * invalidateAllKeys.
	 */
	public ScaledKeyboard currentKeyboard;

	/**
	 * Created empty for each new view and cleared by the cursor and editing keys.
	 */
	public Map<Keyboard.Key, View> keyViews ;

	/**
	 * Static gate for the custom key preview in onPress. The emoji key turns it off;
	 * onCreateInputView and the search, template and add-template buttons turn it back on.
	 */
	public static boolean isKeyPreviewEnabled = true;

	/**
	 * Shared VibratorHolder. onPress uses its vibrator when lastEventTime is not negative.
	 */
	public VibratorHolder vibrationHelper;

	/**
	 * Set by the constructor, so static code can reach the service; it refers to the most recently
	 * created instance.
	 */
	public static InputMethodService imeService;

	/**
	 * The value AppConfig.dpToPx returns for 40. Emoji grids are keyboardView's height minus this,
	 * so a value of 80 on a 600 px keyboard gives a 520 px grid.
	 */
	public int defaultKeyHeight;
	/**
	 * Set after a template is added. The next typed character clears both this flag and
	 * currentText, so the template filter starts again from scratch.
	 */
	public static boolean isAltKeyboard;
	/**
	 * Characters typed while keyboardFrame is visible. They filter the template list, and the add
	 * button saves them as a template. Typing while the frame is hidden resets the value to empty.
	 */
	public static String currentText = "";

	/**
	 * Icons for the -1 and -978903 keys in three states: setLowercaseKeyboard uses altKeyIcon,
	 * setCapsLockKeyboard uses keyBackground, and refreshKeyIcons, which runs after shifting and
	 * on symbol pages, uses normalKeyIcon. onCreateInputView loads all of them from the theme
	 * arrays.
	 */
	public Drawable altKeyIcon;

	public Drawable normalKeyIcon;
	public Drawable doneIcon;
	public Drawable keyBackground;

	public Drawable spaceDrawable;

	public Drawable keyIcon;

	public SharedPreferences prefs;

	/**
	 * Replaced with preferences.edit() before each write. commit() writes synchronously on the
	 * calling thread.
	 */
	public SharedPreferences.Editor prefsEditor;

	public RelativeLayout bannerLayout;
	/**
	 * Plays the key click in onPress; setupMenuViews obtains it.
	 */
	public AudioManager audioManager;
	public ImageView logoView,bannerImageLeft;

	/**
	 * Caps-lock layouts for layoutType 0, indexed by AppConfig.languageIndex in the same order as
	 * defaultLayouts; setCapsLockKeyboard reads it.
	 */
	public int defaultCapsOnLayouts[] = { R.xml.capson_eng_default_querty0, R.xml.capson_eng_default_querty1,
			R.xml.capson_eng_default_querty2, R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4,
			R.xml.capson_catalan_default_querty12, R.xml.capson_croatian_default_querty17, R.xml.capson_czech_default_querty41,
			R.xml.capson_danish_default_querty13, R.xml.capson_dutch_default_querty23, R.xml.capson_dutch1_default_querty43,
			R.xml.capson_french_default_querty16, R.xml.capson_finnish_default_querty29, R.xml.capson_georgian_default_querty10,
			R.xml.capson_german_default_querty14, R.xml.capson_greek_default_querty3, R.xml.capson_hebrew_default_querty9,
			R.xml.capson_hindi_default_querty8, R.xml.capson_hun_default_querty21, R.xml.capson_indonesian_default_querty18,
			R.xml.capson_italian_default_querty19, R.xml.capson_japanese_default_querty39, R.xml.capson_korean_default_querty11,
			R.xml.capson_korean1_default_querty45, R.xml.capson_lithu_default_querty20, R.xml.capson_malay_default_querty22,
			R.xml.capson_norwe_default_querty24, R.xml.capson_persian_default_querty34, R.xml.capson_polish_default_querty25,
			R.xml.capson_portug_default_querty26, R.xml.capson_roman_default_querty27, R.xml.capson_russian_default_querty5,
			R.xml.capson_serbian_default_querty33, R.xml.capson_spanish_default_querty15, R.xml.capson_slovak_default_querty28,
			R.xml.capson_swedish_default_querty30, R.xml.capson_tagalog_default_querty31, R.xml.capson_thai_default_querty35,
			R.xml.capson_turkish_default_querty37, R.xml.capson_turkishfkey_default_querty42, R.xml.capson_ukrai_default_querty32,
			R.xml.capson_urdu_default_querty6, R.xml.capson_viet_default_querty40, R.xml.capson_chai1_default_querty36,
			R.xml.capson_chai2_default_querty38, R.xml.capson_chai3_default_querty44

	};
	/**
	 * Only position 0 has its own eng layout, the "gap" one. Positions 1 and 2 reuse the plain eng
	 * caps layouts for querty1 and querty2, and every later position matches the same language in
	 * defaultCapsOnLayouts.
	 */
	public int gapCapsLayouts[] = { R.xml.caps_eng_gap_default_querty0, R.xml.caps_eng_default_querty1, R.xml.caps_eng_default_querty2,
			R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4, R.xml.caps_catalan_default_querty12,
			R.xml.caps_croatian_default_querty17, R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13,
			R.xml.caps_dutch_default_querty23, R.xml.caps_dutch1_default_querty43, R.xml.caps_french_default_querty16,
			R.xml.caps_finnish_default_querty29, R.xml.caps_georgian_default_querty10, R.xml.caps_german_default_querty14,
			R.xml.caps_greek_default_querty3, R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8,
			R.xml.caps_hun_default_querty21, R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
			R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11, R.xml.caps_korean1_default_querty45,
			R.xml.caps_lithu_default_querty20, R.xml.caps_malay_default_querty22, R.xml.caps_norwe_default_querty24,
			R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25, R.xml.caps_portug_default_querty26,
			R.xml.caps_roman_default_querty27, R.xml.caps_russian_default_querty5, R.xml.caps_serbian_default_querty33,
			R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28, R.xml.caps_swedish_default_querty30,
			R.xml.caps_tagalog_default_querty31, R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
			R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32, R.xml.caps_urdu_default_querty6,
			R.xml.caps_viet_default_querty40, R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
			R.xml.caps_chai3_default_querty44

	};

	/**
	 * This list matches gapCapsLayouts at every position except 0, where the eng "left" layout
	 * replaces the "gap" one. Any change to another entry of gapCapsLayouts must be copied here and
	 * into rightCapsLayouts to keep the three lists in step.
	 */
	public int leftCapsLayouts[] = { R.xml.caps_eng_left_default_querty0, R.xml.caps_eng_default_querty1,
			R.xml.caps_eng_default_querty2, R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4,
			R.xml.caps_catalan_default_querty12, R.xml.caps_croatian_default_querty17, R.xml.caps_czech_default_querty41,
			R.xml.caps_danish_default_querty13, R.xml.caps_dutch_default_querty23, R.xml.caps_dutch1_default_querty43,
			R.xml.caps_french_default_querty16, R.xml.caps_finnish_default_querty29, R.xml.caps_georgian_default_querty10,
			R.xml.caps_german_default_querty14, R.xml.caps_greek_default_querty3, R.xml.caps_hebrew_default_querty9,
			R.xml.caps_hindi_default_querty8, R.xml.caps_hun_default_querty21, R.xml.caps_indonesian_default_querty18,
			R.xml.caps_italian_default_querty19, R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11,
			R.xml.caps_korean1_default_querty45, R.xml.caps_lithu_default_querty20, R.xml.caps_malay_default_querty22,
			R.xml.caps_norwe_default_querty24, R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25,
			R.xml.caps_portug_default_querty26, R.xml.caps_roman_default_querty27, R.xml.caps_russian_default_querty5,
			R.xml.caps_serbian_default_querty33, R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28,
			R.xml.caps_swedish_default_querty30, R.xml.caps_tagalog_default_querty31, R.xml.caps_thai_default_querty35,
			R.xml.caps_turkish_default_querty37, R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32,
			R.xml.caps_urdu_default_querty6, R.xml.caps_viet_default_querty40, R.xml.caps_chai1_default_querty36,
			R.xml.caps_chai2_default_querty38, R.xml.caps_chai3_default_querty44

	};

	/**
	 * Shifted layouts for layoutType 4, read by setShiftedKeyboard and createKeyboard.
	 */
	public int rightCapsLayouts[] = { R.xml.caps_eng_right_default_querty0, R.xml.caps_eng_default_querty1, R.xml.caps_eng_default_querty2,
			R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4, R.xml.caps_catalan_default_querty12,
			R.xml.caps_croatian_default_querty17, R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13,
			R.xml.caps_dutch_default_querty23, R.xml.caps_dutch1_default_querty43, R.xml.caps_french_default_querty16,
			R.xml.caps_finnish_default_querty29, R.xml.caps_georgian_default_querty10, R.xml.caps_german_default_querty14,
			R.xml.caps_greek_default_querty3, R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8,
			R.xml.caps_hun_default_querty21, R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
			R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11, R.xml.caps_korean1_default_querty45,
			R.xml.caps_lithu_default_querty20, R.xml.caps_malay_default_querty22, R.xml.caps_norwe_default_querty24,
			R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25, R.xml.caps_portug_default_querty26,
			R.xml.caps_roman_default_querty27, R.xml.caps_russian_default_querty5, R.xml.caps_serbian_default_querty33,
			R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28, R.xml.caps_swedish_default_querty30,
			R.xml.caps_tagalog_default_querty31, R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
			R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32, R.xml.caps_urdu_default_querty6,
			R.xml.caps_viet_default_querty40, R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
			R.xml.caps_chai3_default_querty44

	};



    /**
     * Caps-lock layouts for layoutType 2. setCapsLockKeyboard indexes it with
     * AppConfig.languageIndex, and indexes the left and right lists below in the same way for
     * types 3 and 4.
     */
    public int[] gapCapsOnLayouts = {R.xml.capson_eng_gap_default_querty0, R.xml.capson_eng_default_querty1, R.xml.capson_eng_default_querty2,//4. Arabic
            R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4, R.xml.capson_catalan_default_querty12,
            R.xml.capson_croatian_default_querty17, R.xml.capson_czech_default_querty41, R.xml.capson_danish_default_querty13,R.xml.capson_dutch_default_querty23,R.xml.capson_dutch1_default_querty43
            , R.xml.capson_french_default_querty16,R.xml.capson_finnish_default_querty29,R.xml.capson_georgian_default_querty10,R.xml.capson_german_default_querty14,//16. Greek
            R.xml.capson_greek_default_querty3,R.xml.capson_hebrew_default_querty9, R.xml.capson_hindi_default_querty8,
            R.xml.capson_hun_default_querty21, R.xml.capson_indonesian_default_querty18, R.xml.capson_italian_default_querty19,
            R.xml.capson_japanese_default_querty39, R.xml.capson_korean_default_querty11, R.xml.capson_korean1_default_querty45, R.xml.capson_lithu_default_querty20,
            R.xml.capson_malay_default_querty22, R.xml.capson_norwe_default_querty24,
            R.xml.capson_persian_default_querty34, R.xml.capson_polish_default_querty25, R.xml.capson_portug_default_querty26,
            R.xml.capson_roman_default_querty27, R.xml.capson_russian_default_querty5, R.xml.capson_serbian_default_querty33,
            R.xml.capson_spanish_default_querty15, R.xml.capson_slovak_default_querty28, R.xml.capson_swedish_default_querty30,
            R.xml.capson_tagalog_default_querty31, R.xml.capson_thai_default_querty35, R.xml.capson_turkish_default_querty37,
            R.xml.capson_turkishfkey_default_querty42, R.xml.capson_ukrai_default_querty32, R.xml.capson_urdu_default_querty6,
            R.xml.capson_viet_default_querty40, R.xml.capson_chai1_default_querty36, R.xml.capson_chai2_default_querty38,
            R.xml.capson_chai3_default_querty44,};
    /**
     * Same order and length as gapCapsOnLayouts. The two differ only at index 0, where this
     * array holds the left English layout; from index 1 on they share the same resources.
     */
    public int[] leftCapsOnLayouts = {R.xml.capson_eng_left_default_querty0, R.xml.capson_eng_default_querty1, R.xml.capson_eng_default_querty2,//4. Arabic
            R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4, R.xml.capson_catalan_default_querty12,
            R.xml.capson_croatian_default_querty17, R.xml.capson_czech_default_querty41, R.xml.capson_danish_default_querty13,R.xml.capson_dutch_default_querty23,R.xml.capson_dutch1_default_querty43
            , R.xml.capson_french_default_querty16,R.xml.capson_finnish_default_querty29,R.xml.capson_georgian_default_querty10,R.xml.capson_german_default_querty14,//16. Greek
            R.xml.capson_greek_default_querty3,R.xml.capson_hebrew_default_querty9, R.xml.capson_hindi_default_querty8,
            R.xml.capson_hun_default_querty21, R.xml.capson_indonesian_default_querty18, R.xml.capson_italian_default_querty19,
            R.xml.capson_japanese_default_querty39, R.xml.capson_korean_default_querty11, R.xml.capson_korean1_default_querty45, R.xml.capson_lithu_default_querty20,
            R.xml.capson_malay_default_querty22, R.xml.capson_norwe_default_querty24,
            R.xml.capson_persian_default_querty34, R.xml.capson_polish_default_querty25, R.xml.capson_portug_default_querty26,
            R.xml.capson_roman_default_querty27, R.xml.capson_russian_default_querty5, R.xml.capson_serbian_default_querty33,
            R.xml.capson_spanish_default_querty15, R.xml.capson_slovak_default_querty28, R.xml.capson_swedish_default_querty30,
            R.xml.capson_tagalog_default_querty31, R.xml.capson_thai_default_querty35, R.xml.capson_turkish_default_querty37,
            R.xml.capson_turkishfkey_default_querty42, R.xml.capson_ukrai_default_querty32, R.xml.capson_urdu_default_querty6,
            R.xml.capson_viet_default_querty40, R.xml.capson_chai1_default_querty36, R.xml.capson_chai2_default_querty38,
            R.xml.capson_chai3_default_querty44,};
    /**
     * Differs from gapCapsOnLayouts only at index 0, which holds the right English layout; every
     * later entry is shared with the gap and left arrays.
     */
    public int[] rightCapsOnLayouts = {R.xml.capson_eng_right_default_querty0, R.xml.capson_eng_default_querty1, R.xml.capson_eng_default_querty2,//4. Arabic
            R.xml.capson_arabic_default_querty7, R.xml.capson_bulgarian_default_querty4, R.xml.capson_catalan_default_querty12,
            R.xml.capson_croatian_default_querty17, R.xml.capson_czech_default_querty41, R.xml.capson_danish_default_querty13,R.xml.capson_dutch_default_querty23,R.xml.capson_dutch1_default_querty43
            , R.xml.capson_french_default_querty16,R.xml.capson_finnish_default_querty29,R.xml.capson_georgian_default_querty10,R.xml.capson_german_default_querty14,//16. Greek
            R.xml.capson_greek_default_querty3,R.xml.capson_hebrew_default_querty9, R.xml.capson_hindi_default_querty8,
            R.xml.capson_hun_default_querty21, R.xml.capson_indonesian_default_querty18, R.xml.capson_italian_default_querty19,
            R.xml.capson_japanese_default_querty39, R.xml.capson_korean_default_querty11, R.xml.capson_korean1_default_querty45, R.xml.capson_lithu_default_querty20,
            R.xml.capson_malay_default_querty22, R.xml.capson_norwe_default_querty24,
            R.xml.capson_persian_default_querty34, R.xml.capson_polish_default_querty25, R.xml.capson_portug_default_querty26,
            R.xml.capson_roman_default_querty27, R.xml.capson_russian_default_querty5, R.xml.capson_serbian_default_querty33,
            R.xml.capson_spanish_default_querty15, R.xml.capson_slovak_default_querty28, R.xml.capson_swedish_default_querty30,
            R.xml.capson_tagalog_default_querty31, R.xml.capson_thai_default_querty35, R.xml.capson_turkish_default_querty37,
            R.xml.capson_turkishfkey_default_querty42, R.xml.capson_ukrai_default_querty32, R.xml.capson_urdu_default_querty6,
            R.xml.capson_viet_default_querty40, R.xml.capson_chai1_default_querty36, R.xml.capson_chai2_default_querty38,
            R.xml.capson_chai3_default_querty44,};
    public boolean autoCapsPending = false;
    /**
     * Shifted layouts for layoutType 0. createKeyboard also picks from the shifted lists, so a
     * freshly created keyboard is shifted until setLowercaseKeyboard replaces it.
     */
    public int[] defaultCapsLayouts = {R.xml.caps_eng_default_querty0, R.xml.caps_eng_default_querty1, R.xml.caps_eng_default_querty2,//4. Arabic
            R.xml.caps_arabic_default_querty7, R.xml.caps_bulgarian_default_querty4, R.xml.caps_catalan_default_querty12,
            R.xml.caps_croatian_default_querty17, R.xml.caps_czech_default_querty41, R.xml.caps_danish_default_querty13,R.xml.caps_dutch_default_querty23,R.xml.caps_dutch1_default_querty43
            , R.xml.caps_french_default_querty16,R.xml.caps_finnish_default_querty29,R.xml.caps_georgian_default_querty10,R.xml.caps_german_default_querty14,//16. Greek
            R.xml.caps_greek_default_querty3,R.xml.caps_hebrew_default_querty9, R.xml.caps_hindi_default_querty8,
            R.xml.caps_hun_default_querty21, R.xml.caps_indonesian_default_querty18, R.xml.caps_italian_default_querty19,
            R.xml.caps_japanese_default_querty39, R.xml.caps_korean_default_querty11, R.xml.caps_korean1_default_querty45, R.xml.caps_lithu_default_querty20,
            R.xml.caps_malay_default_querty22, R.xml.caps_norwe_default_querty24,
            R.xml.caps_persian_default_querty34, R.xml.caps_polish_default_querty25, R.xml.caps_portug_default_querty26,
            R.xml.caps_roman_default_querty27, R.xml.caps_russian_default_querty5, R.xml.caps_serbian_default_querty33,
            R.xml.caps_spanish_default_querty15, R.xml.caps_slovak_default_querty28, R.xml.caps_swedish_default_querty30,
            R.xml.caps_tagalog_default_querty31, R.xml.caps_thai_default_querty35, R.xml.caps_turkish_default_querty37,
            R.xml.caps_turkishfkey_default_querty42, R.xml.caps_ukrai_default_querty32, R.xml.caps_urdu_default_querty6,
            R.xml.caps_viet_default_querty40, R.xml.caps_chai1_default_querty36, R.xml.caps_chai2_default_querty38,
            R.xml.caps_chai3_default_querty44,};

    public boolean isShiftLocked =false;

    /**
     * Lower-case layouts for layoutType 1. With this type, onKey also delays the release of a
     * one-shot shift by 800 ms, and the numeric keys have no branch for it.
     */
    public int[] threeKeyLayouts = {R.xml.eng_default_querty3key0, R.xml.eng_default_querty3key1, R.xml.eng_default_querty3key2,//4. Arabic
            R.xml.arabic_default_querty3key7, R.xml.bulgarian_default_querty3key4, R.xml.catalan_default_querty3key12,
            R.xml.croatian_default_querty3key17, R.xml.czech_default_querty3key41, R.xml.danish_default_querty3key13,R.xml.dutch_default_querty3key23,R.xml.dutch1_default_querty3key43
            , R.xml.french_default_querty3key16,R.xml.finnish_default_querty3key29,R.xml.georgian_default_querty3key10,R.xml.german_default_querty3key14,
            R.xml.greek_default_querty3key3,R.xml.hebrew_default_querty3key9, R.xml.hindi_default_querty3key8,
            R.xml.hun_default_querty3key21, R.xml.indonesian_default_querty3key18, R.xml.italian_default_querty3key19,
            R.xml.japanese_default_querty3key39, R.xml.korean_default_querty3key11, R.xml.korean1_default_querty3key45, R.xml.lithu_default_querty3key20,
            R.xml.malay_default_querty3key22, R.xml.norwe_default_querty3key24,
            R.xml.persian_default_querty3key34, R.xml.polish_default_querty3key25, R.xml.portug_default_querty3key26,
            R.xml.roman_default_querty3key27, R.xml.russian_default_querty3key5, R.xml.serbian_default_querty3key33,
            R.xml.spanish_default_querty3key15, R.xml.slovak_default_querty3key28, R.xml.swedish_default_querty3key30,
            R.xml.tagalog_default_querty3key31, R.xml.thai_default_querty3key35, R.xml.turkish_default_querty3key37,
            R.xml.turkishfkey_default_querty3key42, R.xml.ukrai_default_querty3key32, R.xml.urdu_default_querty3key6,
            R.xml.viet_default_querty3key40, R.xml.chai1_default_querty3key36, R.xml.chai2_default_querty3key38,
            R.xml.chai3_default_querty3key44,};
    
	// Keyboard layouts, one per language
	public int[] defaultLayouts = {R.xml.eng_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};
	
	/**
	 * One icon per theme number, 0 to 8, like the other nine-entry icon arrays. onCreateInputView
	 * indexes them with the saved theme_no, so a larger number throws
	 * ArrayIndexOutOfBoundsException there.
	 */
	public int[] backIcons = {R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back};

    public boolean capsLockOn = false;
    /**
     * Refilled with 49 drawable ids on each onCreateInputView call.
     */
    public ArrayList<Integer> emojiIds = new ArrayList<Integer>();

	public int[] enterIcons = {R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter};
	
    /**
     * Text entries for the open emoji tab. Each tab handler and loadPeopleEmojis replace it with a
     * new list before building the adapter.
     */
    public ArrayList<String> emojiList = new ArrayList<String>();
    /**
     * Pixel height passed to every ScaledKeyboard; onCreateInputView sets it from the orientation
     * and the saved heights.
     */
    public int keyboardHeight = 0;

	/**
	 * gapLayouts, leftLayouts and rightLayouts repeat defaultLayouts entry for entry, 46
	 * resources each, and differ only at index 0, where the English layout is replaced by its gap,
	 * left or right variant. Add or move a language at the same position in all four arrays, or
	 * one index will pick different languages in different arrays.
	 */
	public int[] gapLayouts = {R.xml.eng_gap_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};

	/**
	 * Same list as defaultLayouts except index 0, the left-hand English layout.
	 */
	public int[] leftLayouts = {R.xml.eng_left_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};

	/**
	 * Same list as defaultLayouts except index 0, the right-hand English layout.
	 */
	public int[] rightLayouts = {R.xml.eng_right_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};
	
    /**
     * Vibration rule in onPress: a negative value uses the view's haptic tap, and any other value
     * is passed to Vibrator.vibrate as a duration in milliseconds.
     */
    public long lastEventTime = -1;

    public boolean isSpeechActive = false;

    /**
     * Pressed emoji tab icons for theme 0, one per tab in the tag order 0 to 4. themePressedIconsN
     * serves theme N, and each pairs with themeUnpressedN in applyThemeToButtons.
     */
    public int[] themePressedIcons0 = {R.drawable.emoji_presedtheme0,R.drawable.flower_presed0,R.drawable.bell_presed0,R.drawable.car_presed0,R.drawable.sign_presed0};
    public int[] themePressedIcons1 = {R.drawable.emoji_presedtheme1,R.drawable.flower_presed1,R.drawable.bell_presed1,R.drawable.car_presed1,R.drawable.sign_presed1};
    public int[] themePressedIcons2 = {R.drawable.emoji_presedtheme2,R.drawable.flower_presed2,R.drawable.bell_presed2,R.drawable.car_presed2,R.drawable.sign_presed2};
    public int[] themePressedIcons3 = {R.drawable.emoji_presedtheme3,R.drawable.flower_presed3,R.drawable.bell_presed3,R.drawable.car_presed3,R.drawable.sign_presed3};
    public int[] themePressedIcons4 = {R.drawable.emoji_presedtheme4,R.drawable.flower_presed4,R.drawable.bell_presed4,R.drawable.car_presed4,R.drawable.sign_presed4};
    public int[] themePressedIcons5 = {R.drawable.emoji_presedtheme5,R.drawable.flower_presed5,R.drawable.bell_presed5,R.drawable.car_presed5,R.drawable.sign_presed5};
    public int[] themePressedIcons6 = {R.drawable.emoji_presedtheme6,R.drawable.flower_presed6,R.drawable.bell_presed6,R.drawable.car_presed6,R.drawable.sign_presed6};
    public int[] themePressedIcons7 = {R.drawable.emoji_presedtheme7,R.drawable.flower_presed7,R.drawable.bell_presed7,R.drawable.car_presed7,R.drawable.sign_presed7};
    public int[] themePressedIcons8 = {R.drawable.emoji_presedtheme8,R.drawable.flower_presed8,R.drawable.bell_presed8,R.drawable.car_presed8,R.drawable.sign_presed8};
	public boolean isPanelShown = false;
	/**
	 * While this frame is visible, typed and deleted characters also update currentText and filter
	 * the template list.
	 */
	public static FrameLayout keyboardFrame;
		/*******************
	 * Preferences editor
	 *******************/
	public SharedPreferences preferences;

	/**
	 * Unpressed tab icons for theme 0, indexed by tab tag; the eight arrays that follow do the
	 * same for themes 1 to 8.
	 */
	public int[] themeUnpressed0 = new int[] {
			R.drawable.emoji_unpresedtheme0, R.drawable.flower_unpresed0,
			R.drawable.bell_unpresed0, R.drawable.car_unpresed0,
			R.drawable.sign_unpresed0 };

	public int[] themeUnpressed1 = new int[] {
			R.drawable.emoji_unpresedtheme1, R.drawable.flower_unpresed1,
			R.drawable.bell_unpresed1, R.drawable.car_unpresed1,
			R.drawable.sign_unpresed1 };

	public int[] themeUnpressed2 = new int[] {
			R.drawable.emoji_unpresedtheme2, R.drawable.flower_unpresed2,
			R.drawable.bell_unpresed2, R.drawable.car_unpresed2,
			R.drawable.sign_unpresed2 };

	public int[] themeUnpressed3 = new int[] {
			R.drawable.emoji_unpresedtheme3, R.drawable.flower_unpresed3,
			R.drawable.bell_unpresed3, R.drawable.car_unpresed3,
			R.drawable.sign_unpresed3 };

	public int[] themeUnpressed4 = new int[] {
			R.drawable.emoji_unpresedtheme4, R.drawable.flower_unpresed4,
			R.drawable.bell_unpresed4, R.drawable.car_unpresed4,
			R.drawable.sign_unpresed4 };

	public int[] themeUnpressed5 = new int[] {
			R.drawable.emoji_unpresedtheme5, R.drawable.flower_unpresed5,
			R.drawable.bell_unpresed5, R.drawable.car_unpresed5,
			R.drawable.sign_unpresed5 };
	public int[] themeUnpressed6 = new int[] {
			R.drawable.emoji_unpresedtheme6, R.drawable.flower_unpresed6,
			R.drawable.bell_unpresed6, R.drawable.car_unpresed6,
			R.drawable.sign_unpresed6 };
	public int[] themeUnpressed7 = new int[] {
			R.drawable.emoji_unpresedtheme7, R.drawable.flower_unpresed7,
			R.drawable.bell_unpresed7, R.drawable.car_unpresed7,
			R.drawable.sign_unpresed7 };

	public int[] themeUnpressed8 = new int[] {
			R.drawable.emoji_unpresedtheme8, R.drawable.flower_unpresed8,
			R.drawable.bell_unpresed8, R.drawable.car_unpresed8,
			R.drawable.sign_unpresed8 };

	/**
	 * Finds the menu, template and candidate views in inputView and attaches their click handlers.
	 * It must run after inputView is inflated. The emoji tab buttons are looked up in the view
	 * argument, which every caller passes as inputView.
	 */
	public final void setupMenuViews(View view) {
		addWordPanel = (LinearLayout) inputView.findViewById(R.id.hintword);

		candidateStrip = (HorizontalListView) inputView
				.findViewById(R.id.horizontalListView1);
		candidateStrip.setVisibility(View.VISIBLE);
		candidateStrip.setOnItemClickListener(candidateClickListener);

		keyboardFrame = (FrameLayout) inputView.findViewById(R.id.fl_template);
		emptyResultLayout = (RelativeLayout) inputView.findViewById(R.id.emptyResult);
		bannerLayout = (RelativeLayout) inputView
				.findViewById(R.id.templateLayout);

		customMenuLayout = (RelativeLayout) inputView
				.findViewById(R.id.customMenulay);
		auxContainer = (RelativeLayout) inputView
				.findViewById(R.id.customText_option_pad);
		Button closeImeButton = (Button) inputView
				.findViewById(R.id.closeImeButton);
		// Hides the keyboard, and also finishes an open SearchActivity and stops VoiceInput, so
		// neither keeps running after the keyboard closes.
		closeImeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestHideSelf(0);
				isAltKeyboard = false;
				keyboardView.closing();
				if (SearchActivity.instance != null)
					(SearchActivity.instance).finish();
				if (VoiceInput.running)
					VoiceInput.stopListening();

				composingText2 = "";
			}
		});

		Button setKeyboardLayoutBtn1 = (Button) inputView
				.findViewById(R.id.setKeyboardLay1Btn);
		// Layout button 1 switches to layoutType 0; see resetToDefaultLayout.
		setKeyboardLayoutBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetToDefaultLayout();
			}
		});

		Button setKeyboardLayoutBtn2 = (Button) inputView
				.findViewById(R.id.setKeyboardLay2Btn);
		// Layout button 2 switches to layoutType 1; see switchToAltLayout.
		setKeyboardLayoutBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchToAltLayout();
			}
		});

		Button btn_theme = (Button) inputView.findViewById(R.id.btnTheme);
		btn_theme.setOnClickListener(editMenuClickListener);

		// A new list on each call, so buttons from a previously inflated view are dropped before
		// applyThemeToButtons walks the list.
		buttonList = null;
		buttonList = new ArrayList<ImageButton>();
		buttonList.add((ImageButton) view
				.findViewById(R.id.emojis_tab_1_people));
		buttonList
				.add((ImageButton) view.findViewById(R.id.emojis_tab_1_flower));
		buttonList.add((ImageButton) view.findViewById(R.id.emojis_tab_1_bell));
		buttonList.add((ImageButton) view.findViewById(R.id.emojis_tab_1_car));
		buttonList
				.add((ImageButton) view.findViewById(R.id.emojis_tab_1_symbol));

		// Initialize vibration helper
		VibratorHolder holder = VibratorHolder.instance;
		// The system vibrator is fetched once and kept in the shared VibratorHolder singleton;
		// later views reuse it.
		if (holder.vibrator == null) {
			holder.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
		vibrationHelper = holder;

		// Initialize audio manager
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		mainMenuLayout = (LinearLayout) inputView
				.findViewById(R.id.mainMenuLay);
		Button searchBtn = (Button) inputView.findViewById(R.id.btn_Search);
		// Opens SearchActivity unless AppConfig.searchRunning reports one already running. The
		// template frame is hidden first, and key previews are turned back on.
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isKeyPreviewEnabled = true;
				keyboardFrame.setVisibility(View.GONE);
				isLanguageChanged = false;
				if (!AppConfig.searchRunning) {
					Intent serachintent = new Intent(getApplicationContext(),
							SearchActivity.class);
					// NEW_TASK is required because a service context starts this activity, and
					// CLEAR_TASK replaces any existing task stack with the new search screen.
					serachintent
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					serachintent.putExtra("fontflg", true);
					startActivity(serachintent);
				}
			}
		});

		Button addTempBtn = (Button) inputView.findViewById(R.id.addTemplate);
		// Saves currentText as a template. One leading space is stripped, the text is added to
		// AppConfig.templates, and the whole list is written to preferences as a string set under
		// "templates". A set keeps neither order nor duplicates, so two equal templates are stored
		// once.
		addTempBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currentText.startsWith(" ")) {
					currentText = currentText.substring(1, currentText.length());
				}

				prefsEditor = preferences.edit();
				// A new HashSet is filled and written on each save, instead of editing a set read
				// back from preferences.
				HashSet<String> temp = new HashSet<String>();
				AppConfig.templates.add(currentText);
				currentText = "";
				isAltKeyboard = true;
				isKeyPreviewEnabled = true;
				bannerLayout.setVisibility(View.GONE);
				keyboardFrame.setVisibility(View.GONE);
				isLanguageChanged = false;
				templateList.setVisibility(View.VISIBLE);
				temp.addAll(AppConfig.templates);
				prefsEditor.putStringSet("templates", temp);
				prefsEditor.commit();
				// The adapter is rebuilt over AppConfig.templates so the new entry appears in the
				// list.
				keyboardHelper = new TemplateListAdapter(getApplicationContext(),
						AppConfig.templates);
				templateList.setAdapter(keyboardHelper);
				templateList.setTextFilterEnabled(true);
				getCurrentInputConnection().commitText(" ", 1);
				Toast.makeText(getApplicationContext(), "Successfully Template Added",
						Toast.LENGTH_LONG).show();
			}
		});
		Button templateBtn = (Button) inputView.findViewById(R.id.btn_template);
		// Shows the template frame above the keys. The emoji grid and the menus are removed, a
		// shifted keyboard is built with createKeyboard, and templateList is looked up and bound
		// to AppConfig.templates. This is the first place templateList is assigned.
		templateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> myList = new ArrayList<String>();
				isKeyPreviewEnabled = true;
				isPanelShown = false;
				isAltKeyboard = false;
				if (emojiPanel.getVisibility() == View.VISIBLE) {
					emojiPanel.setVisibility(View.GONE);
				}
				container.removeView(emojiGrid);
				// removing null leaves the container unchanged
				container.removeView(null);
				container.removeView(null);
				candidateBar.setVisibility(View.GONE);
				customMenuLayout.setVisibility(View.GONE);
				keyboardFrame.setVisibility(View.VISIBLE);
				isLanguageChanged = true;
				createKeyboard();
				keyboardView.setKeyboard(currentKeyboard);
				keyboardView.setVisibility(View.VISIBLE);
				templateList = (ListView) inputView
						.findViewById(R.id.list_view);
				keyboardHelper = new TemplateListAdapter(getApplicationContext(),
						AppConfig.templates);
				templateList.setAdapter(keyboardHelper);
				templateList.setTextFilterEnabled(true);
			}
		});
	}

	/**
	 * Configures the shared ImageLoader with three worker threads, one cached size per image in
	 * memory, MD5-named disk cache files and last-in-first-out task order, so the most recently
	 * requested image loads first.
	 */
	public void initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		imageLoader.init(config.build());
	}

	/**
	 * Paints the emoji tab buttons for one theme: the button whose tag equals selectedTab gets the
	 * pressed icon, and every other button its unpressed icon. Example: theme 2 with selectedTab 3
	 * gives the tag-3 button themePressedIcons2[3] and the tag-1 button themeUnpressed2[1]. A
	 * theme outside 0 to 8 changes nothing.
	 */
	public static void applyThemeToButtons(SimpleIME instance, int selectedTab,
			int theme) {
		if (theme == 0) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				// The tag string is the button's index into both icon arrays; a tag that is not a
				// number makes parseInt throw.
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons0[selectedTab]
						: instance.themeUnpressed0[i]);
			}
		} else if (theme == 1) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons1[selectedTab]
						: instance.themeUnpressed1[i]);
			}
		} else if (theme == 2) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons2[selectedTab]
						: instance.themeUnpressed2[i]);
			}
		} else if (theme == 3) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons3[selectedTab]
						: instance.themeUnpressed3[i]);
			}
		} else if (theme == 4) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons4[selectedTab]
						: instance.themeUnpressed4[i]);
			}
		} else if (theme == 5) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons5[selectedTab]
						: instance.themeUnpressed5[i]);
			}
		} else if (theme == 6) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons6[selectedTab]
						: instance.themeUnpressed6[i]);
			}
		} else if (theme == 7) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons7[selectedTab]
						: instance.themeUnpressed7[i]);
			}
		} else if (theme == 8) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				i = Integer.parseInt((String) btn.getTag());
				btn.setBackgroundResource(i == selectedTab ? instance.themePressedIcons8[selectedTab]
						: instance.themeUnpressed8[i]);
			}
		}
	}
	public boolean isNumericMode = false;

	/**
	 * Shift icons per theme. onCreateInputView loads this array into normalKeyIcon,
	 * shiftOffDrawables into keyBackground and shiftOnDrawables into altKeyIcon.
	 */
	public int[] shiftDrawables = new int[] {
			R.drawable.btn_shift, R.drawable.btn_shift, R.drawable.btn_shift,
			R.drawable.btn_shift, R.drawable.btn_shift, R.drawable.btn_shift,
			R.drawable.btn_shift, R.drawable.btn_shift, R.drawable.btn_shift };
	public int[] shiftOffDrawables = new int[] {
			R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off, R.drawable.btn_shift_off,
			R.drawable.btn_shift_off };
	public int[] shiftOnDrawables = new int[] {
			R.drawable.btn_shift_on, R.drawable.btn_shift_on,
			R.drawable.btn_shift_on, R.drawable.btn_shift_on,
			R.drawable.btn_shift_on, R.drawable.btn_shift_on,
			R.drawable.btn_shift_on, R.drawable.btn_shift_on,
			R.drawable.btn_shift_on };

	public boolean capsEnabled = false;

	/**
	 * Space bar icon per theme number, loaded into spaceDrawable.
	 */
	public int[] spaceDrawables = new int[] { R.drawable.btn_space,
			R.drawable.btn_space1, R.drawable.btn_space2,
			R.drawable.btn_space3, R.drawable.btn_space4,
			R.drawable.btn_space5, R.drawable.btn_space6,
			R.drawable.btn_space7, R.drawable.btn_space8 };

	/**
	 * Receives the user's keyboard image from the app's files directory, in onCreateInputView and
	 * onEvaluateInputViewShown.
	 */
	public RelativeLayout backgroundLayout;
	public boolean isCapsLockEnabled         = false;
    public String candidateText = "";
    
	public Drawable backgroundDrawable;	

	// Builds the keyboard view for the saved theme and applies its icons and background image
	@Override
	public View onCreateInputView() {
		// Rebuilt on every call; onStartInputView calls this method each time the keyboard is
		// shown.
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
		// Each new view starts with key previews allowed and no template session.
		isKeyPreviewEnabled = true;	isAltKeyboard = false;
		// Height rule: in portrait, a saved AppConfig.portraitHeight is used, or a third of the
		// screen height when it is -1. In landscape, a saved landscapeHeight is used, or half the
		// screen height, which is also stored in AppConfig.landscapeDefaultHeight. Example: a 1920
		// px tall portrait screen with no saved value gives 640 px, and a 1080 px landscape height
		// gives 540 px.
		WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
		{			
			if (AppConfig.portraitHeight == -1)
				keyboardHeight = metrics.heightPixels/3;
			else
				keyboardHeight = AppConfig.portraitHeight; 
		}
		else // ORIENTATION_LANDSCAPE		
		{			
			if (AppConfig.landscapeHeight == -1)
				keyboardHeight =   AppConfig.landscapeDefaultHeight = metrics.heightPixels/2;
			else
				keyboardHeight = AppConfig.landscapeHeight;						
		}
		defaultKeyHeight = AppConfig.dpToPx(getApplicationContext(),40);		
        // With auto-shift on, the view starts shifted so the first letter is a capital. Otherwise
        // the lower-case layout replaces the shifted one before the view is returned.
        isShifted = AppConfig.autoShiftEnabled; shiftHandled = false; gridOpen = false; layoutMenuShown = false; isCandidateShown = false; isNumericMode = false; candidateText = "";
        int savedIndex = AppConfig.savedIndex;
		emojiMode = false; 
		currentText        = "";
		// Fetched once and kept for later calls and for the template and layout handlers.
		if(preferences == null){
			preferences = PreferenceManager.getDefaultSharedPreferences(this);
		}
		// Runs before AppConfig.loadSettings below, so it uses the layout type and language loaded
		// by onCreate or by an earlier call.
		createKeyboard();
		
		// theme_no picks the icon set and the inflated layout. It must be 0 to 8, the size of the
		// icon arrays read right after it.
		int themeNo= preferences.getInt("theme_no", 0);
		AppConfig.loadSettings(getApplicationContext());
		selectedCandidate = themeNo;
		AppConfig.selectedTheme = themeNo;
	
		normalKeyIcon  = getResources().getDrawable(shiftDrawables[themeNo]);
		keyBackground   = getResources().getDrawable(shiftOffDrawables[themeNo]);
		altKeyIcon     = getResources().getDrawable(shiftOnDrawables[themeNo]);
		spaceDrawable  = getResources().getDrawable(spaceDrawables[themeNo]);
		doneIcon       = getResources().getDrawable(enterIcons[themeNo]);
		backgroundDrawable = getResources().getDrawable(backIcons[themeNo]);

		// A new, empty map for each view.
		keyViews = new HashMap<Keyboard.Key, View>();
		emojiTabsShown = false;
		AppConfig.buildLanguageAdapter(this);
		isCapsLockEnabled = false;

		
		
		// Each case inflates its own mykeyboardN layout and finds the same view ids in it.
		// setupMenuViews and setupEmojiTabs then read inputView, so they must come after the
		// inflate.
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
		// The background image depends on orientation: keyboard_image.png in portrait and
		// keyboard_image_land.png otherwise, both in the app's files directory. A missing or
		// unreadable file decodes to null and leaves the layout's own background.
		int o = getResources().getConfiguration().orientation;
		if (o == Configuration.ORIENTATION_PORTRAIT) 
		{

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
		
		// Puts the theme icons on the special keys of the first keyboard. The -978903 and shift
		// keys get normalKeyIcon, space gets spaceDrawable, the -2264 and delete keys get
		// backgroundDrawable, and done gets doneIcon. Only the first code of each key is compared.
		for (Keyboard.Key key : currentKeyboard.getKeys()) 
		{
			switch (Integer.parseInt(String.valueOf(key.codes[0]))) {
			case -978903:
				key.icon = normalKeyIcon;
				break;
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
			
		// A BitmapDrawable with no bitmap draws nothing, so keyboardView has no background of its
		// own and backgroundLayout's image shows through.
		keyboardView.setBackgroundDrawable( new BitmapDrawable());
			
		
		keyboardView.setKeyboard(currentKeyboard);
		// This service receives onPress, onKey and onRelease from the view.
		keyboardView.setOnKeyboardActionListener(this);
		// When not shifted, the caps keyboard from createKeyboard is replaced by the lower-case
		// one with its own icon set.
		if (!isShifted) setLowercaseKeyboard();
        keyboardView.invalidate();
		// AppConfig keeps a static reference to the latest view.
		AppConfig.inputView = inputView;
		return inputView;
	}

	
	@Override
	public void onDestroy() {
		// The shake listener is unregistered when the service is destroyed, if it is still
		// registered.
		super.onDestroy();
		
		if(ShakeDetector.running)
		ShakeDetector.stopListening();
		
		candidateText="";
	}


	@Override
	public void onError(int paramInt) 
	{
		throw null;
	}
    /**
     * Hidden whenever a delete changes the template filter.
     */
    public RelativeLayout emptyResultLayout;
    public ImageView imageView;
    /**
     * Selection mode. While it is true, the left-shift state sent by key -2254 is active, so arrow
     * keys extend the selection, and keys -2257 and -2259 select to the start or end instead of
     * moving the cursor.
     */
    public boolean shiftSelect = false;
    /**
     * True when the next letter is to be committed in upper case; the default branch of onKey
     * upper-cases letters while it is set.
     */
    public boolean isShifted = false;
    /**
     * False while a one-shot shift is waiting. The next upper-case letter sets it true and
     * schedules a -1 key to turn shift off. Caps lock and the shift-off path set it true directly.
     */
    public boolean shiftHandled = false;
    /**
     * True while a symbol or numeric page is shown; a delete then leaves the shift state alone.
     */
    public boolean symbolMode = false;
    /**
     * Toggle for the -5000 key: true while the emoji grid is open.
     */
    public boolean emojiShown = false;
    /**
     * Caps lock. Letters stay upper case and no one-shot release is scheduled. Delete and enter
     * leave the layout alone, and the -2830 and -2831 keys restore the caps-on layout.
     */
    public boolean capsLocked = false;
    /**
     * Text before the cursor, recorded at the first delete of a run.
     */
    public String textBeforeDelete = "";
    /**
     * True during a run of deletes; any typed character ends the run.
     */
    public boolean deleting = false;
    /**
     * Used only with auto-shift off: the shift key then toggles caps lock on and off through this
     * flag.
     */
    public boolean manualCapsLock = false;
    /**
     * Gates suggestions and the capital after a period; it starts true.
     */
    public boolean inputFeaturesEnabled = true;
    public String currentWord = "";
    public boolean textDeleted = false;

    /**
     * Handles every key of the current keyboard. Negative codes switch pages, move the cursor or
     * edit the field, and any code without a case is committed as one character. Each call first
     * leaves emoji mode and shows the keys, so a key pressed while the emoji grid is open also
     * closes it.
     */
    @Override
    @SuppressLint({"NewApi", "WrongConstant", "ResourceType"})
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection currentInputConnection = getCurrentInputConnection();
        // These steps run for every key: the grid is removed, keyboardView is shown and
        // candidateBar is hidden.
        this.emojiMode = false;
        this.container.removeView(this.emojiGrid);
        this.keyboardView.setVisibility(View.VISIBLE);
        if (this.candidateBar.getVisibility() == View.VISIBLE) {
            this.candidateBar.setVisibility(View.GONE);
        }
        // After a failed delete the keys are only redrawn and the key press is dropped.
        if (AppConfig.keyboardDirty) {
            this.keyboardView.invalidateAllKeys();
            AppConfig.keyboardDirty = false;
            return;
        }
        switch (primaryCode) {
            // Caps lock from a dedicated key. The caps-on layout is shown and all three shift
            // flags are set, so letters stay upper case until shift turns caps lock off.
            case -978903: {
                int appState = AppConfig.appState;
                this.setCapsLockKeyboard();
                this.isShifted = true;
                this.shiftHandled = true;
                this.capsLocked = true;
                return;
            }
            // Symbol page. Each symbol case loads a fixed XML with mode argument 1 (letter layouts
            // pass 0), refreshes the special-key icons and redraws. This one and -97890 use
            // sym_querty1, and the shift flags are left as they were.
            case -978902: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty1, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            // Loads sym_querty, the same page as -1762 and -99255.
            case -978901: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            // Numeric page chosen by layoutType: 0 default, 2 gap, 3 left, 4 right. With
            // layoutType 1 no branch matches, so the current keyboard is set again unchanged.
            case -6003: {
                this.symbolMode = true;
                int appState = AppConfig.appState;
                int layoutMode = AppConfig.layoutType;
                if (layoutMode == 0) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.numeric_querty, this.keyboardHeight, 1);
                } else if (layoutMode == 2) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.layout3_numeric_querty, this.keyboardHeight, 1);
                } else if (layoutMode == 4) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.right_numeric_querty, this.keyboardHeight, 1);
                } else if (layoutMode == 3) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.left_numeric_querty, this.keyboardHeight, 1);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            // num_querty for every layout type.
            case -6002: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.num_querty, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            // Back to letters. With layoutType 0 the nested block ends on defaultLayouts. For
            // types 1 to 4, the checks after it pick the matching array. Any other value leaves
            // currentKeyboard unchanged.
            case -2831: {
                int appState = AppConfig.appState;
                this.symbolMode = false;
                int layoutMode = AppConfig.layoutType;
                if (layoutMode == 0) {
                    if (layoutMode == 1) {
                        this.currentKeyboard = new ScaledKeyboard(this, threeKeyLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    if (AppConfig.layoutType == 2) {
                        this.currentKeyboard = new ScaledKeyboard(this, gapLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    if (AppConfig.layoutType == 3) {
                        this.currentKeyboard = new ScaledKeyboard(this, leftLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    if (AppConfig.layoutType == 4) {
                        this.currentKeyboard = new ScaledKeyboard(this, rightLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    this.currentKeyboard = new ScaledKeyboard(this, defaultLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                }
                // AppConfig.languageIndex must be a valid index for whichever layout array the
                // layout mode selects.
                if (layoutMode == 1) {
                    this.currentKeyboard = new ScaledKeyboard(this, threeKeyLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                }
                if (AppConfig.layoutType == 2) {
                    this.currentKeyboard = new ScaledKeyboard(this, gapLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                }
                if (AppConfig.layoutType == 3) {
                    this.currentKeyboard = new ScaledKeyboard(this, leftLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                }
                if (AppConfig.layoutType == 4) {
                    this.currentKeyboard = new ScaledKeyboard(this, rightLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                // Shift after returning to letters. Caps lock is restored first. Then the
                // character before the cursor decides: an upper-case letter, with caps lock off
                // and auto-shift on, clears isShifted and sends -1, which flips it back to true
                // and shows the shifted layout. Any other character leaves the lower-case page.
                try {
                    if (this.capsLocked) {
                        this.setCapsLockKeyboard();
                        this.shiftHandled = true;
                        this.isShifted = true;
                    }
                    char lastChar = getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
                    if (Character.isLetter(lastChar) && Character.isUpperCase(lastChar) && !this.capsLocked && AppConfig.autoShiftEnabled) {
                        this.isShifted = false;
                        this.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                    }
                    return;
                } catch (Exception ex) {
                    if (!this.capsLocked) {
                        this.isShifted = true;
                        this.shiftHandled = false;
                        this.setShiftedKeyboard();
                    }
                    return;
                }
            }
            // Same as -2831, but the layout is chosen in one if/else: defaultLayouts for
            // layoutType 0, and otherwise the matching array. A layoutType outside 0 to 4 leaves
            // currentKeyboard as it was.
            case -2830: {
                int appState = AppConfig.appState;
                this.symbolMode = false;
                int layoutMode = AppConfig.layoutType;
                if (layoutMode != 0) {
                    if (layoutMode == 1) {
                        this.currentKeyboard = new ScaledKeyboard(this, threeKeyLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    if (AppConfig.layoutType == 2) {
                        this.currentKeyboard = new ScaledKeyboard(this, gapLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    if (AppConfig.layoutType == 3) {
                        this.currentKeyboard = new ScaledKeyboard(this, leftLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                    if (AppConfig.layoutType == 4) {
                        this.currentKeyboard = new ScaledKeyboard(this, rightLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                    }
                } else {
                    this.currentKeyboard = new ScaledKeyboard(this, defaultLayouts[AppConfig.languageIndex], this.keyboardHeight, 0);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                try {
                    if (this.capsLocked) {
                        this.setCapsLockKeyboard();
                        this.shiftHandled = true;
                        this.isShifted = true;
                    }
                    char lastChar = getCurrentInputConnection().getTextBeforeCursor(1, 0).charAt(0);
                    if (Character.isLetter(lastChar) && Character.isUpperCase(lastChar) && !this.capsLocked && AppConfig.autoShiftEnabled) {
                        this.shiftHandled = false;
                        this.isShifted = false;
                        this.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                    }
                    return;
                } catch (Exception ex) {
                    if (!this.capsLocked) {
                        this.isShifted = true;
                        this.shiftHandled = false;
                        this.setShiftedKeyboard();
                    }
                    return;
                }
            }
            // Deletes through a key event, but only a KEYCODE_DEL key-down is sent. The add-word
            // panel gives way to the main menu first.
            case -2264:
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                this.shiftSelect = false;
                // 5 combines META_SHIFT_ON (1) and META_SYM_ON (4), so a selection mode started by
                // -2254 is dropped before editing.
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                // Sent as a key event rather than as deleteSurroundingText.
                currentInputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                return;
            case -2263:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                // With newCursorPosition 1, the cursor is placed after the five inserted spaces.
                this.getCurrentInputConnection().commitText("     ", 1);
                this.keyViews.clear();
                return;
            case -2262:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                // Paste, cut and copy go through the editor's context menu actions with the
                // platform ids; the editor decides what happens when nothing is selected.
                this.getCurrentInputConnection().performContextMenuAction(android.R.id.paste);
                return;
            case -2261:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.getCurrentInputConnection().performContextMenuAction(android.R.id.cut);
                return;
            case -2260:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.getCurrentInputConnection().performContextMenuAction(android.R.id.copy);
                return;
            // Go to the end, or select to the end while shiftSelect is set. Outside selection mode
            // the target offset is the length after the cursor plus the length before it. Example:
            // "ab|cde" gives 3 + 2 = 5, the end of the text. At most 1024 characters after the
            // cursor are read, so with more than that the cursor moves only 1024 forward.
            case -2259: {
                this.keyViews.clear();
                if (this.shiftSelect) {
                    this.shiftSelect = true;
                    InputConnection connection = this.getCurrentInputConnection();
                    // The selection keeps its current start and runs to the end of the extracted
                    // text.
                    ExtractedText extractedText = connection.getExtractedText(new ExtractedTextRequest(), 1);
                    connection.setSelection(extractedText.selectionStart, extractedText.text.length());
                    return;
                }
                if (this.getCurrentInputConnection() != null) {
                    CharSequence textAfterCursor = this.getCurrentInputConnection().getTextAfterCursor(1024, 0);
                    if (!TextUtils.isEmpty(textAfterCursor) && textAfterCursor.length() != 0) {
                        int cursorEnd = 1;
                        // For any non-empty text after the cursor this equals its length.
                        if (1 < textAfterCursor.length()) {
                            cursorEnd = textAfterCursor.length();
                        }
                        try {
                            CharSequence textBeforeCursor = this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0);
                            if (!TextUtils.isEmpty(textBeforeCursor)) {
                                cursorEnd += textBeforeCursor.length();
                            }
                            this.getCurrentInputConnection().setSelection(cursorEnd, cursorEnd);
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                }
                return;
            }
            // Sends DPAD_DOWN (keycode 20) as an ACTION_DOWN event; failures are ignored.
            case -2258:
                try {
                    this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 20));
                    this.keyViews.clear();
                } catch (Exception ex) {
                }
                return;
            // Go to the start. In selection mode, setSelection(length, 0) anchors at the cursor
            // and reaches back to offset 0, selecting everything before it; with no text before
            // the cursor nothing changes.
            case -2257:
                if (this.shiftSelect) {
                    this.shiftSelect = true;
                    String textBefore = this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).toString();
                    if (textBefore.length() > 0) {
                        this.getCurrentInputConnection().setSelection(textBefore.length(), 0);
                    }
                } else {
                    this.getCurrentInputConnection().setSelection(0, 0);
                }
                this.keyViews.clear();
                return;
            // Closes the custom menu, the aux panel and the emoji panel, and shows a fresh
            // keyboard. createKeyboard builds the shifted layout, and isShifted is not changed
            // here.
            case -2256:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                this.customMenuLayout.setVisibility(View.GONE);
                this.customMenuLayout.removeAllViews();
                this.auxContainer.setVisibility(View.GONE);
                this.auxContainer.removeAllViews();
                this.emojiPanel.setVisibility(View.GONE);
                this.keyboardView.setVisibility(View.VISIBLE);
                this.createKeyboard();
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.keyboardView.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), matrixapps.myphotonkeyboard.R.anim.fadein));
                this.gridOpen = false;
                return;
            // Right arrow (DPAD_RIGHT, 22), sent only when the text before the cursor is shorter
            // than the whole text, that is, when the cursor is not already at the end.
            case -2255:
                try {
                    if (currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString().length() != currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0).text.toString().length()) {
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 22));
                        this.keyViews.clear();
                    }
                } catch (Exception ex) {
                }
                return;
            // Toggles selection mode. Turning it on sends SHIFT_LEFT (59) down, so the editor
            // treats later arrow events as extending a selection; turning it off clears that meta
            // state.
            case -2254:
                if (!this.shiftSelect) {
                    this.shiftSelect = true;
                    this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(0, 59));
                    Toast.makeText(this.getApplicationContext(), "Shift on", 100).show();
                    return;
                }
                if (this.shiftSelect) {
                    this.shiftSelect = false;
                    this.keyViews.clear();
                    this.getCurrentInputConnection().clearMetaKeyStates(5);
                    Toast.makeText(this.getApplicationContext(), "Shift off", 100).show();
                }
                return;
            // Left arrow (DPAD_LEFT, 21), sent only when there is text before the cursor.
            case -2253:
                try {
                    if (currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString().length() > 0) {
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 21));
                        this.keyViews.clear();
                    }
                } catch (Exception ex) {
                }
                return;
            // Clears the field: selects all, then commits an empty string over the selection.
            case -2252:
                this.shiftSelect = false;
                this.getCurrentInputConnection().clearMetaKeyStates(5);
                currentInputConnection.performContextMenuAction(android.R.id.selectAll);
                currentInputConnection.commitText("", 1);
                return;
            // Up arrow (DPAD_UP, 19), sent only when a newline lies before the cursor, so the
            // cursor is not on the first line.
            case -2251:
                if (currentInputConnection.getTextBeforeCursor(Integer.MAX_VALUE, 1).toString().contains("\n")) {
                    currentInputConnection.sendKeyEvent(new KeyEvent(0, 19));
                }
                return;
            // Selects the whole text, from offset 0 to the length of the extracted text.
            case -2250:
                currentInputConnection.setSelection(0, currentInputConnection.getExtractedText(new ExtractedTextRequest(), 1).text.length());
                return;
            // Shifted numeric page chosen by layoutType. As with -6003, layoutType 1 keeps the
            // current keyboard.
            case -1763: {
                this.symbolMode = true;
                int appState = AppConfig.appState;
                int layoutMode = AppConfig.layoutType;
                if (layoutMode == 0) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.numeric_shift_querty, this.keyboardHeight, 1);
                } else if (layoutMode == 2) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.layout3_numeric_shift_querty, this.keyboardHeight, 1);
                } else if (layoutMode == 3) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.left_numeric_shift_querty, this.keyboardHeight, 1);
                } else if (layoutMode == 4) {
                    this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.right_numeric_shift_querty, this.keyboardHeight, 1);
                }
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            // Loads sym_querty and clears isShifted.
            case -1762: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                this.isShifted = false;
                return;
            }
            // Code 66 is handled like the delete key.
            case 66:
            // Delete. Nothing happens when the cursor is at the start. A letter is removed alone
            // and may re-run auto-shift, a surrogate pair is removed whole, and anything else
            // loses one char. Any exception sets AppConfig.keyboardDirty, so the next key only
            // redraws.
            case -5: {
                int appState = AppConfig.appState;
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                try {
                    // Nothing is deleted when the cursor is at the start of the field.
                    if (currentInputConnection.getTextBeforeCursor(1, 0).length() >= 1) {
                        char lastChar = currentInputConnection.getTextBeforeCursor(1, 0).charAt(0);
                        // The first delete of a run records the text before the cursor; a typed
                        // character resets deleting.
                        if (!this.deleting) {
                            this.textDeleted = true;
                            this.textBeforeDelete = this.getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).toString();
                            this.deleting = true;
                        }
                        // While the template frame is visible, the last character of currentText
                        // is dropped, the no-result layout is hidden and the list is filtered
                        // again.
                        if (this.keyboardHelper != null && keyboardFrame.getVisibility() == View.VISIBLE && currentText.length() > 0) {
                            this.templateList.setVisibility(View.VISIBLE);
                            this.emptyResultLayout.setVisibility(View.GONE);
                            currentText = currentText.substring(0, currentText.length() - 1);
                            this.keyboardHelper.textFilter.filter(currentText);
                        }
                        if (Character.isLetter(lastChar)) {
                            currentInputConnection.deleteSurroundingText(1, 0);
                            // The mask 0x400000FF keeps the action in the low byte plus
                            // IME_FLAG_NO_ENTER_ACTION. Values 2 to 6 are GO, SEARCH, SEND, NEXT
                            // and DONE, and auto-shift after a delete is skipped in those fields.
                            // When the no-enter flag is set, the value is above 6, so such a field
                            // counts as having no action.
                            int action = this.getCurrentInputEditorInfo().imeOptions & 0x400000FF;
                            if (action != 2 && action != 3 && action != 4 && action != 5 && action != 6
                                    && !this.capsLocked && !this.symbolMode && AppConfig.autoShiftEnabled) {
                                currentInputConnection.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                                // Re-reads the text before the cursor and shows the shifted or
                                // lower-case layout that fits it.
                                this.updateShiftState();
                            }
                            return;
                        }
                        // Emoji and other surrogate pairs take two chars.
                        if (Character.isHighSurrogate(currentInputConnection.getTextBeforeCursor(2, 0).charAt(0))) {
                            currentInputConnection.deleteSurroundingText(2, 0);
                            return;
                        }
                        currentInputConnection.deleteSurroundingText(1, 0);
                    }
                    return;
                } catch (Exception ex) {
                    AppConfig.keyboardDirty = true;
                    return;
                }
            }
            // Enter either runs the editor's action or inserts a new line. It uses the same mask
            // as delete, so a field with IME_FLAG_NO_ENTER_ACTION always gets the new line.
            // Example: imeOptions 0x40000006 (DONE plus the flag) is not 6, so ENTER is sent
            // instead of performEditorAction(6).
            case -4: {
                int appState = AppConfig.appState;
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                switch (this.getCurrentInputEditorInfo().imeOptions & 0x400000FF) {
                    default:
                        // KeyEvent(0, 66) is an ENTER key-down. After it, unless caps lock is on,
                        // auto-shift gives the new line a capital.
                        currentInputConnection.sendKeyEvent(new KeyEvent(0, 66));
                        if (!this.capsLocked && AppConfig.autoShiftEnabled) {
                            this.shiftHandled = false;
                            this.isShifted = true;
                            this.currentWord = "";
                            this.setShiftedKeyboard();
                        }
                        return;
                    case 6:
                        currentInputConnection.performEditorAction(6);
                        return;
                    case 5:
                        currentInputConnection.performEditorAction(5);
                        return;
                    case 4:
                        currentInputConnection.performEditorAction(4);
                        return;
                    case 3:
                        currentInputConnection.performEditorAction(3);
                        return;
                    // GO action. With AppConfig.webSearchEnabled, the whole field text is
                    // URL-encoded into a web search address that a browser opens, and an open
                    // SearchActivity is finished first. Otherwise the editor's own GO action runs.
                    case 2:
                        if (AppConfig.webSearchEnabled) {
                            Activity searchActivity = SearchActivity.instance;
                            if (searchActivity != null) {
                                searchActivity.finish();
                            }
                            String url = new StringBuilder("http://www.google.co.in/search?hl=en&ie=ISO-8859-1&q=")
                                    .append(Uri.encode(this.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString()))
                                    .toString();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // Android requires a new task when an activity is started from a
                            // service context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(url));
                            this.startActivity(intent);
                            return;
                        }
                        currentInputConnection.performEditorAction(2);
                        return;
                }
            }
            // -9789020 and -9789001 both load sym_querty2.
            case -9789020: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty2, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -9789001: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty2, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            // -972550 and -97255 both load sym_querty3.
            case -972550: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty3, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            // Loads sym_querty, as -978901 and -1762 do.
            case -99255: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            // Loads sym_querty1, as -978902 does.
            case -97890: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty1, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            case -97255: {
                int appState = AppConfig.appState;
                this.symbolMode = true;
                this.currentKeyboard = new ScaledKeyboard(this, matrixapps.myphotonkeyboard.R.xml.sym_querty3, this.keyboardHeight, 1);
                this.keyboardView.setKeyboard(this.currentKeyboard);
                this.refreshKeyIcons();
                this.keyboardView.invalidateAllKeys();
                return;
            }
            // Emoji key, a toggle on emojiShown. The second press only resets flags and the aux
            // panel, because the start of onKey has already removed the grid and shown the keys.
            // The first press shows candidateBar, builds the people grid and puts it in container
            // in place of keyboardView. Key previews stay off until a menu button or a new view
            // turns them back on.
            case -5000: {
                isLanguageChanged = true;
                keyboardFrame.setVisibility(View.GONE);
                isKeyPreviewEnabled = false;
                isAltKeyboard = false;
                if (this.emojiShown) {
                    if (this.auxContainer.getVisibility() == View.VISIBLE) {
                        this.auxContainer.removeAllViews();
                        this.auxContainer.setVisibility(View.GONE);
                    }
                    this.emojiShown = false;
                    this.emojiMode = false;
                    this.keyboardView.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), matrixapps.myphotonkeyboard.R.anim.fadein));
                    // Only when gridOpen is set is currentKeyboard rebuilt, with createKeyboard's
                    // shifted layout.
                    if (this.gridOpen) {
                        this.createKeyboard();
                        this.keyboardView.setKeyboard(this.currentKeyboard);
                    }
                    return;
                }
                this.emojiShown = true;
                this.emojiMode = true;
                int appState = AppConfig.appState;
                if (this.mainMenuLayout.getVisibility() == View.GONE) {
                    this.addWordPanel.setVisibility(View.GONE);
                    this.mainMenuLayout.setVisibility(View.VISIBLE);
                }
                if (this.emojiPanel.getVisibility() == View.VISIBLE) {
                    this.emojiPanel.setVisibility(View.GONE);
                }
                if (this.customMenuLayout.getVisibility() == View.VISIBLE) {
                    this.customMenuLayout.setVisibility(View.GONE);
                }
                if (this.auxContainer.getVisibility() == View.VISIBLE) {
                    this.auxContainer.removeAllViews();
                    this.auxContainer.setVisibility(View.GONE);
                }
                this.candidateBar.setVisibility(View.VISIBLE);
                // loadPeopleEmojis creates the grid but does not attach it; the addView below does
                // that.
                this.loadPeopleEmojis();
                this.keyboardView.setVisibility(View.GONE);
                this.container.setAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), android.R.anim.fade_in));
                this.container.addView(this.emojiGrid);
                return;
            }
            // Shift. With auto-shift on, it flips isShifted and clears caps lock. Turning shift on
            // leaves shiftHandled false, so the next letter releases it after one use. With
            // auto-shift off, it toggles manual caps lock instead.
            case -1: {
                int appState = AppConfig.appState;
                if (AppConfig.autoShiftEnabled) {
                    this.capsLocked = false;
                    // XOR with true flips the flag: false becomes true and true becomes false.
                    this.isShifted ^= true;
                    if (this.isShifted) {
                        this.setShiftedKeyboard();
                        this.shiftHandled = false;
                        this.keyboardView.invalidateAllKeys();
                        return;
                    }
                    this.setLowercaseKeyboard();
                    this.shiftHandled = true;
                    this.keyboardView.invalidateAllKeys();
                    return;
                }
                if (this.manualCapsLock) {
                    this.manualCapsLock = false;
                    this.setLowercaseKeyboard();
                    this.isShifted = false;
                    this.shiftHandled = true;
                    this.capsLocked = false;
                    this.keyboardView.invalidateAllKeys();
                    return;
                }
                this.manualCapsLock = true;
                this.setCapsLockKeyboard();
                this.isShifted = true;
                this.shiftHandled = true;
                this.capsLocked = true;
                return;
            }
            // Any other code is committed as one character. primaryCode is cast to char, so only
            // codes up to 0xFFFF come out as typed; larger values keep only their low 16 bits.
            default: {
                Log.e("Called", "Called");
                // After a template was added, the first typed character starts a new currentText.
                if (isAltKeyboard) {
                    currentText = "";
                    isAltKeyboard = false;
                }
                char typed = (char) primaryCode;
                this.deleting = false;
                // Shifted letter, committed in upper case. For a one-shot shift, shiftHandled is
                // set at once and a -1 key is posted to turn shift off: after 800 ms on the
                // three-key layout without caps lock, and otherwise on the next pass of the
                // message loop. Example: shift, then 'a', gives 'A' and the keys return to lower
                // case.
                if (Character.isLetter(typed) && this.isShifted) {
                    char upper = Character.toUpperCase(typed);
                    currentInputConnection.commitText(String.valueOf(upper), 1);
                    if (!this.shiftHandled) {
                        int delay = AppConfig.layoutType == 1 && !this.capsLocked ? 800 : 0;
                        this.shiftHandled = true;
                        // Releases the one-shot shift after the letter.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked when the runnable runs, so turning auto-shift off before
                                // then skips the release.
                                if (AppConfig.autoShiftEnabled) {
                                    SimpleIME.this.onKey(-1, new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                                }
                            }
                        }, delay);
                    }
                    if (AppConfig.suggestionsEnabled && this.inputFeaturesEnabled) {
                        this.processTextBeforeCursor(currentInputConnection);
                    }
                    // The template filter receives the upper-case letter.
                    if (this.keyboardHelper != null && keyboardFrame.getVisibility() == View.VISIBLE) {
                        currentText = new StringBuilder(String.valueOf(currentText)).append(upper).toString();
                        this.keyboardHelper.textFilter.filter(currentText);
                        return;
                    }
                    currentText = "";
                    return;
                }
                // Unshifted path: the character is committed unchanged.
                currentInputConnection.commitText(String.valueOf(typed), 1);
                if (this.keyboardHelper != null && keyboardFrame.getVisibility() == View.VISIBLE) {
                    currentText = new StringBuilder(String.valueOf(currentText)).append(typed).toString();
                    this.keyboardHelper.textFilter.filter(currentText);
                } else {
                    currentText = "";
                }
                // Same action mask as in delete. A period (code 46) shifts the keys for a new
                // sentence, except in fields with an editor action or when inputFeaturesEnabled is
                // false.
                int action = this.getCurrentInputEditorInfo().imeOptions & 0x400000FF;
                // A period starts a new sentence.
                if (action != 2 && action != 3 && action != 4 && action != 5 && action != 6
                        && primaryCode == 46 && AppConfig.autoShiftEnabled && this.inputFeaturesEnabled) {
                    this.isShifted = true;
                    this.shiftHandled = false;
                    this.setShiftedKeyboard();
                }
                if (AppConfig.suggestionsEnabled && this.inputFeaturesEnabled) {
                    this.processTextBeforeCursor(currentInputConnection);
                }
                // A lower-case ASCII letter, codes 97 to 122, marks any pending shift as handled.
                if (primaryCode >= 97 && primaryCode <= 122) {
                    this.shiftHandled = true;
                }
                return;
            }
        }
    }
	/**
	 * Character code of a space, used to find the space key when setting icons and skipping
	 * previews.
	 */
	private static final int KEYCODE_SPACE = 32;

	/**
	 * Stores this instance in the static imeService when the system creates the service.
	 */
	public SimpleIME() {
		imeService = this;
	}

	@Override
	public void onCreate() {
		// Settings are loaded before any view exists, so the first createKeyboard in
		// onCreateInputView already sees the saved layout and language.
		super.onCreate();
		AppConfig.loadSettings(this);
	}

	public boolean pendingReset = false;

	/*
	 * This is called when Keyboard comes in to the screen
	 */
	@SuppressLint("NewApi")
	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);

		// For tracking shake event
		ShakeDetector.context = this;
		// Whether an accelerometer exists is checked once and cached in ShakeDetector.enabled;
		// later starts reuse that Boolean.
		if (ShakeDetector.enabled == null) {
			ShakeDetector.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			boolean status = ShakeDetector.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0;
			ShakeDetector.enabled = new Boolean(status);
		}

		// When one exists, the shake listener is registered at SENSOR_DELAY_GAME on each start,
		// and running records whether registration succeeded.
		if (ShakeDetector.enabled) {
			ShakeDetector.sensorManager = (SensorManager) ShakeDetector.context.getSystemService(Context.SENSOR_SERVICE);
			List<Sensor> sensors = ShakeDetector.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			if (sensors.size() > 0) {
				ShakeDetector.sensor = sensors.get(0);
				ShakeDetector.running = ShakeDetector.sensorManager.registerListener(ShakeDetector.listener,
						ShakeDetector.sensor, SensorManager.SENSOR_DELAY_GAME);
			}
		}

		// The whole input view is built again on every start, so a theme, layout or language saved
		// since the last start takes effect now.
		setInputView(onCreateInputView());
	}


	/**
	 * Hardware key release. With SearchActivity open, a BACK release calls its onBackPressed when
	 * AppConfig.searchBackEnabled is set. Any key release also stops the shake listener and clears
	 * composingText2.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (SearchActivity.instance != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getRepeatCount() == 0) {
					// First key down: nothing to do
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					if (AppConfig.searchBackEnabled) {
						SearchActivity.instance.onBackPressed();
					}
				}
			}
		}

		if (ShakeDetector.running) {
			ShakeDetector.stopListening();
		}

		// Clear composing text
		composingText2 = "";

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Runs at the start of each key touch, before onKey. The framework's own preview is always
	 * turned off here; for keys not in the excluded list, keyboardView.showPreview draws one
	 * instead. Sound and vibration each follow their own setting.
	 */
	@Override
	public void onPress(int primaryCode) {
		// The preview, the sound and the vibration each follow their own setting.
			if (AppConfig.previewEnabled && isKeyPreviewEnabled) {
				keyboardView.setPreviewEnabled(false);
				// Keys that get no preview
				if (primaryCode == -1 || primaryCode == -5
						|| primaryCode == -978903 || primaryCode == Keyboard.KEYCODE_DONE
						|| primaryCode == KEYCODE_SPACE || primaryCode == -2830
						|| primaryCode == -2831 || primaryCode == -6002
						|| primaryCode == -6003 || primaryCode == -1762
						|| primaryCode == -1763 || primaryCode == -1764
						|| primaryCode == -1765 || primaryCode == -97890
						|| primaryCode == -9789001 || primaryCode == -972550
						|| primaryCode == -978901 || primaryCode == -978902
						|| primaryCode == -9789020 || primaryCode == -99255
						|| primaryCode == -97255 || primaryCode == -2250
						|| primaryCode == -2251 || primaryCode == -2252
						|| primaryCode == -2264 || primaryCode == -2253
						|| primaryCode == -2254 || primaryCode == -2255
						|| primaryCode == -2256 || primaryCode == -2257
						|| primaryCode == -2258 || primaryCode == -2259
						|| primaryCode == -2260 || primaryCode == -2261
						|| primaryCode == -2262 || primaryCode == -2263) {
					// Ignore these keys
				} else {
					// Every key in previewKeys whose first code equals primaryCode gets a preview;
					// errors are printed and the press goes on.
					try {
						if (keyboardView.previewKeys != null) {
							Log.d("key", "pressEvent IF");
							for (Keyboard.Key key2 : keyboardView.previewKeys) {
								if (key2.codes[0] == primaryCode) {
									keyboardView.showPreview(key2, primaryCode);
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				keyboardView.setPreviewEnabled(false);
			}
			// Key press sound
			if (AppConfig.soundEnabled) {
				// The spacebar click effect plays for every key, at the volume held in
				// AppConfig.soundEffect.
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR,
						AppConfig.soundEffect);
			}


		if (AppConfig.vibrateEnabled) {
			// FLAG_IGNORE_GLOBAL_SETTING makes the tap happen even when system haptic feedback is
			// off.
			if (lastEventTime < 0) {
				if (keyboardView != null) {
					keyboardView.performHapticFeedback(
							HapticFeedbackConstants.KEYBOARD_TAP,
							HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

				}

			} else {
				if (vibrationHelper != null)
					vibrationHelper.vibrator.vibrate(lastEventTime);
			}
		}

	}

	/**
	 * layoutType picks the array family and languageIndex indexes it, so languageIndex must be
	 * within that array. A layoutType outside 0 to 4 keeps the previous currentKeyboard.
	 */
	public void setLowercaseKeyboard() {

		autoCaps = false;
		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					defaultLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					threeKeyLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					gapLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					leftLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					rightLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		}

		// Lower-case icon set. Space, done, -5 and -2264 get their theme icons, and both -1 and
		// -978903 get altKeyIcon. Other keys keep the icon from their XML.
		for (Keyboard.Key key : currentKeyboard.getKeys()) {
			Drawable icon = key.icon;

			// Integer.parseInt(String.valueOf(code)) returns the code itself, so each test
			// compares the first key code directly.
			int primaryCode = key.codes[0];
			if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_SPACE) {
				icon = spaceDrawable;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == Keyboard.KEYCODE_DONE) {
				// -5, Keyboard.KEYCODE_DELETE, is handled below.
				icon = doneIcon;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == -1) {// Shift
																				// key
				icon = altKeyIcon;

			}
			// alt Key Icon for enter_key:

			else if (Integer.parseInt(String.valueOf(primaryCode)) == -978903) {
				icon = altKeyIcon;

			}

			// Background Icon to be hidden for some keys
			else if (Integer.parseInt(String.valueOf(primaryCode)) == -5) {
				icon = backgroundDrawable;

			}
			// Background Icon to be hidden for some keys
			else if (Integer.parseInt(String.valueOf(primaryCode)) == -2264) {
				icon = backgroundDrawable;

			}

			key.icon = (icon);
		}

		keyboardView.invalidateAllKeys();
	}

	/**
	 * Shows the shifted layout for the current layoutType and language, then applies the normal
	 * icon set through refreshKeyIcons. A layoutType outside 0 to 4 keeps the previous keyboard
	 * object, which still gets the icons and a redraw.
	 */
	public final void setShiftedKeyboard() {
		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					defaultCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					threeKeyCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					gapCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					leftCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					rightCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		}

		refreshKeyIcons();
		keyboardView.invalidateAllKeys();

	}

	/**
	 * After a delete: capitals when the cursor now starts a sentence, else lower case.
	 */
	public final void updateShiftState() {
		// Only trailing spaces are trimmed. Example: "Hi.  " becomes "Hi.", which ends with a
		// period, so the keys shift; "Hi there" gives lower case; an empty field shifts. A
		// trailing tab or comma gives lower case.
		String before = getCurrentInputConnection().getTextBeforeCursor(Integer.MAX_VALUE, 0).toString().replaceAll(" +$", "");
		isShifted = before.isEmpty() || before.endsWith(".") || before.endsWith("\n");
		// shiftHandled is set to the opposite of isShifted, so a shift from here is one-shot: the
		// next letter releases it.
		shiftHandled = !isShifted;
		if (isShifted) {
			setShiftedKeyboard();
		} else {
			setLowercaseKeyboard();
		}
	}

	/**
	 * Caps lock: the caps-on layouts stay until shift is pressed again.
	 */
	public final void setCapsLockKeyboard() {
		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					defaultCapsOnLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					threeKeyCapsOnLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					gapCapsOnLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					leftCapsOnLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					rightCapsOnLayouts[AppConfig.languageIndex], keyboardHeight, 0);
			keyboardView.setKeyboard(currentKeyboard);

		}

		// For Icon managements:
		for (Keyboard.Key key : currentKeyboard.getKeys()) {
			// Caps-lock icon set: both -1 and -978903 get keyBackground, which tells this state
			// apart from the shifted and lower-case sets.
			Drawable icon = key.icon;
			int primaryCode = key.codes[0];
			if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_SPACE) {
				icon = spaceDrawable;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == Keyboard.KEYCODE_DONE) {
				icon = doneIcon;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == -1) {// Shift
																				// key
				icon = keyBackground;

			}
			// alt Key Icon for enter_key:

			else if (Integer.parseInt(String.valueOf(primaryCode)) == -978903) {
				icon = keyBackground;

			}

			// Background Icon to be hidden for some keys
			else if (Integer.parseInt(String.valueOf(primaryCode)) == -5) {
				icon = backgroundDrawable;

			}
			// Background Icon to be hidden for some keys
			else if (Integer.parseInt(String.valueOf(primaryCode)) == -2264) {
				icon = backgroundDrawable;

			}

			key.icon = (icon);
		}

		keyboardView.invalidateAllKeys();

	}

	/**
	 * Builds currentKeyboard from the shifted list for the current layoutType without attaching
	 * it; callers call keyboardView.setKeyboard themselves. onCreateInputView relies on this and
	 * swaps in the lower-case layout when the view should start unshifted. No key icons are set
	 * here.
	 */
	public final void createKeyboard() {

		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					defaultCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					threeKeyCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					gapCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					leftCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					rightCapsLayouts[AppConfig.languageIndex], keyboardHeight, 0);

		}

	}

	/**
	 * Layout button 1: returns to layoutType 0, saves it under "layout" and hides the emoji views.
	 * The visible keys are rebuilt only by the shift key sent when AppConfig.resetOnLayout is set;
	 * otherwise the old keyboard stays until the next rebuild.
	 */
	@SuppressLint("WrongConstant")
	public void resetToDefaultLayout() {

		emojiTabsShown = false;
		isSpeechActive = false;
		emojiPanel.setVisibility(View.GONE);
		keyboardView.setVisibility(View.VISIBLE);

		container.removeView(emojiGrid);
		candidateBar.setVisibility(View.GONE);

		prefsEditor = preferences.edit();
		AppConfig.layoutType = 0;

		prefsEditor.putInt("layout", 0);
		// commit() writes synchronously, so the value is stored before the keys change.
		prefsEditor.commit();

		if (isSpeechActive == false) {
			if (AppConfig.resetOnLayout) {
				autoCapsPending = false;
				autoCaps = false;
				// Sending -1 toggles shift with the new layoutType 0 in place, so the keys are
				// rebuilt either shifted or lower case, depending on the previous state.
				onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 });

			}
		}

		keyboardView.setAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fadein));
	}

	/**
	 * Layout button 2: saves layoutType 1 under "layout" and hides the emoji views. The -2830 key
	 * runs while AppConfig.layoutType still holds the previous value, so that rebuild uses the old
	 * type. The shift key sent when AppConfig.resetOnLayout is set rebuilds with the new value.
	 */
	@SuppressLint("WrongConstant")
	public void switchToAltLayout() {

		emojiTabsShown = false;
		isSpeechActive = false;
		onKey(-2830, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 });

		emojiPanel.setVisibility(View.GONE);
		keyboardView.setVisibility(View.VISIBLE);

		container.removeView(emojiGrid);
		candidateBar.setVisibility(View.GONE);

		prefsEditor = preferences.edit();
		AppConfig.layoutType = 1;

		prefsEditor.putInt("layout", 1);
		prefsEditor.commit();

		if (isSpeechActive == false) {
			if (AppConfig.resetOnLayout) {
				autoCapsPending = false;
				autoCaps = false;
				onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 });

			}
		}

		keyboardView.setAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fadein));
	}


	@Override
	public void onBeginningOfSpeech() {
		throw null;
	}

	@Override
	public void onBufferReceived(byte[] buffer) {

	}

	@Override
	public void onEndOfSpeech() {
		throw null;
	}

	/**
	 * Wires the emoji button, the emoji delete button and the five tab buttons in inputView. type
	 * is the theme number, passed to applyThemeToButtons so the tabs use that theme's icons. Each
	 * tab handler replaces emojiGrid with a new eight-column GridView and adds it to container.
	 */
	public final void setupEmojiTabs(final int type) {
		inputView.findViewById(R.id.btn_emoji).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						// Highlights tab 0, then sends the -5000 key, which opens or closes the
						// emoji grid.
						SimpleIME.applyThemeToButtons(SimpleIME.this, 0, type);
						onKey(-5000, new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1});

						autoCaps = false;
					}
				});

		inputView.findViewById(R.id.emojis_tab_1_delete).setOnClickListener(
				new View.OnClickListener() {

					// Deletes one character, or two when the last one completes an emoji. Any
					// failure, such as an empty field, is ignored and nothing is deleted.
					public void onClick(View v) {
						InputMethodService service = SimpleIME.this;
						try {
							InputConnection ic = service.getCurrentInputConnection();
							int count = 1;
							char charAt = ic.getTextBeforeCursor(1, 0).charAt(0);
							// A char that is no letter may be half of an emoji, so two chars go
							// when it ends a surrogate pair or is a variation selector (a mark)
							if (!Character.isLetter(charAt) && !Character.isISOControl(charAt)) {
								Character.isDigit(charAt);
								Character.isHighSurrogate(charAt);
								Character.isDefined(charAt);
								InputConnection ic2 = service.getCurrentInputConnection();
								count = Character.isHighSurrogate(ic2.getTextBeforeCursor(2, 0).charAt(0))
										|| Character.getType(charAt) == Character.NON_SPACING_MARK ? 2 : 1;
							}
							service.getCurrentInputConnection().deleteSurroundingText(count, 0);
						} catch (Exception e) {
						}
					}
				});

		inputView.findViewById(R.id.emojis_tab_1_flower).setOnClickListener(
				new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					public void onClick(View v) {
						emojiList = null;
						emojiList = new ArrayList<String>();
						container.removeView(emojiGrid);
						// Shows the first 110 entries of EmojiData.flowers, so the array must be
						// at least that long.
						for (int i = 0; i < 110; i++) {
							emojiList.add(EmojiData.flowers[i]);
						}

						emojiGrid = null;
						emojiGrid = new GridView(SimpleIME.this);
						emojiGrid.setNumColumns(8);
						// The grid is keyboardView's height minus defaultKeyHeight, leaving room
						// for the tab row.
						emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT, keyboardView
										.getHeight()
										- defaultKeyHeight));

						// Passes 1 as the adapter's third argument; the other tabs pass 0 for
						// people, 2 for bells, 3 for cars and 4 for symbols.
						emojiAdapter = new EmojiGridAdapter(getApplicationContext(),
								emojiList,1);
						emojiGrid.setAdapter(emojiAdapter);
						container.addView(emojiGrid);

						// The clicked button's tag picks the pressed icon; the other tabs get
						// unpressed icons.
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);
					}
				});

		inputView.findViewById(R.id.emojis_tab_1_car).setOnClickListener(
				new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					public void onClick(View v) {
						emojiList = null;
						emojiList = new ArrayList<String>();
						container.removeView(emojiGrid);
						// Shows the first 70 entries of EmojiData.cars, with adapter argument 3.
						for (int i = 0; i < 70; i++) {
							emojiList.add(EmojiData.cars[i]);
						}

						emojiGrid = null;
						emojiGrid = new GridView(SimpleIME.this);
						emojiGrid.setNumColumns(8);
						emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT, keyboardView
										.getHeight()
										- defaultKeyHeight));

						emojiAdapter = new EmojiGridAdapter(getApplicationContext(),
								emojiList,3);
						emojiGrid.setAdapter(emojiAdapter);
						container.addView(emojiGrid);
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);
					}
				});

		inputView.findViewById(R.id.emojis_tab_1_symbol).setOnClickListener(
				new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					public void onClick(View v) {
						emojiList = null;
						emojiList = new ArrayList<String>();
						container.removeView(emojiGrid);
						// Shows the first 72 entries of EmojiData.symbols, with adapter argument
						// 4.
						for (int i = 0; i < 72; i++) {
							emojiList.add(EmojiData.symbols[i]);
						}

						emojiGrid = null;
						emojiGrid = new GridView(SimpleIME.this);
						emojiGrid.setNumColumns(8);
						emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT, keyboardView
										.getHeight()
										- defaultKeyHeight));

						emojiAdapter = new EmojiGridAdapter(getApplicationContext(),
								emojiList,4);
						emojiGrid.setAdapter(emojiAdapter);
						container.addView(emojiGrid);
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);
					}
				});

		inputView.findViewById(R.id.emojis_tab_1_bell).setOnClickListener(
				new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					public void onClick(View v) {
						emojiList = null;
						emojiList = new ArrayList<String>();
						container.removeView(emojiGrid);
						// Shows the first 120 entries of EmojiData.bells, with adapter argument 2.
						for (int i = 0; i < 120; i++) {
							emojiList.add(EmojiData.bells[i]);
						}

						emojiGrid = null;
						emojiGrid = new GridView(SimpleIME.this);
						emojiGrid.setNumColumns(8);
						emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT, keyboardView
										.getHeight()
										- defaultKeyHeight));

						emojiAdapter = new EmojiGridAdapter(getApplicationContext(),
								emojiList,2);
						emojiGrid.setAdapter(emojiAdapter);
						container.addView(emojiGrid);
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);

					}
				});

		// People tab: loadPeopleEmojis builds the grid, and this handler adds it to container.
		inputView.findViewById(R.id.emojis_tab_1_people).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						emojiList = null;
						emojiList = new ArrayList<String>();
						container.removeView(emojiGrid);
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);
						loadPeopleEmojis();
						emojiGrid.setVisibility(View.VISIBLE);
						container.addView(emojiGrid);
					}
				});
	}

	/**
	 * Loads the people emojis into a new grid.
	 */
	@SuppressWarnings("deprecation")
	public final void loadPeopleEmojis() {
		emojiList = null;
		emojiList = new ArrayList<String>();
		// Uses the first 133 entries of EmojiData.people, so the array must be at least that long.
		for (int i = 0; i < 133; i++) {
			emojiList.add(EmojiData.people[i]);
		}
		// The old grid is taken out of container here, but the new one is not added; callers call
		// container.addView.
		container.removeView(emojiGrid);
		emojiGrid = null;
		GridView grid = new GridView(this);
		grid.setVisibility(View.VISIBLE);
		emojiGrid = grid;
		grid.setNumColumns(8);
		emojiGrid.setGravity(Gravity.CENTER);
		emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, keyboardView
						.getHeight()
						- defaultKeyHeight));
		emojiAdapter = new EmojiGridAdapter(getApplicationContext(),
				emojiList,0);
		emojiGrid.setAdapter(emojiAdapter);
	}

	/**
	 * Processes text and extracts word under cursor.
	 * 
	 * @param ic
	 *            The current InputConnection.
	 */
	@SuppressLint("WrongConstant")
	public final void processTextBeforeCursor(InputConnection ic) {

		// Rebuilt from scratch on every call.
		composingText = "";

		CharSequence text = ic.getTextBeforeCursor(Integer.MAX_VALUE, 0);
		int length = text.toString().length();

		// Stays null until a word character is read. Empty text before the cursor starts no
		// loader, so the strip keeps its last contents.
		Integer last = null;

		// Nothing to check if there is no text
		if (length < 1) {

		} else {

			// Now we loop around the text, starting from the end.
			while (length != 0) {
				// Newline, comma and period end the word as a space does; both branches reverse
				// the collected characters and start the loader.
				if (text.toString().charAt(length - 1) == '\n'
						|| text.toString().charAt(length - 1) == ','
						|| text.toString().charAt(length - 1) == '.') {
					// The add-word panel is hidden only when no word character was read, that is,
					// when the cursor sits right after a separator.
					if (AppConfig.suggestionsEnabled
							&& last == null) {
						addWordPanel.setVisibility(View.GONE);
						mainMenuLayout.setVisibility(View.VISIBLE);
					}
					composingText = new StringBuilder(composingText).reverse()
							.toString();
					new SuggestionLoader().execute();
					return;
				} else if (text.toString().charAt(length - 1) == ' ') {
					if (AppConfig.suggestionsEnabled
							&& last == null) {
						addWordPanel.setVisibility(View.GONE);
						mainMenuLayout.setVisibility(View.VISIBLE);
					}
					composingText = new StringBuilder(composingText).reverse()
							.toString();
					new SuggestionLoader().execute();
					return;

				} else {
					composingText = new StringBuilder(composingText)
							.append(text.toString().charAt(length - 1))
							.toString();
					// Each word character shows the add-word panel in place of the main menu while
					// suggestions are on.
					if (AppConfig.suggestionsEnabled) {
						addWordPanel.setVisibility(View.VISIBLE);
						mainMenuLayout.setVisibility(View.GONE);
						last = 1;
					}

				}
				// Move backwards through the words.
				length--;
			}

			// Reached when the word runs back to the start of the text.
			composingText = new StringBuilder(composingText).reverse()
					.toString();
			new SuggestionLoader().execute();
		}
	}

	public final void clearPendingState() {

	}

	/**
	 * Normal icon set: both -1 and -978903 get normalKeyIcon, and the other special keys get the
	 * same icons as in the other sets. It does not redraw; callers follow it with
	 * invalidateAllKeys.
	 */
	public final void refreshKeyIcons() {
		// For Icon managements:
		for (Keyboard.Key key : currentKeyboard.getKeys()) {
			Drawable sIcon = key.icon;
			int primaryCode = key.codes[0];
			if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_SPACE) {
				sIcon = spaceDrawable;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == Keyboard.KEYCODE_DONE) {
				sIcon = doneIcon;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == -1) {// Shift
				// key
				sIcon = normalKeyIcon;

			}
			// alt Key Icon for enter_key:

			else if (Integer.parseInt(String.valueOf(primaryCode)) == -978903) {
				sIcon = normalKeyIcon;

			}

			// Background Icon to be hidden for some keys
			else if (Integer.parseInt(String.valueOf(primaryCode)) == -5) {
				sIcon = backgroundDrawable;

			}
			// Background Icon to be hidden for some keys
			else if (Integer.parseInt(String.valueOf(primaryCode)) == -2264) {
				sIcon = backgroundDrawable;

			}

			key.icon = (sIcon);
		}

	}

    /**
     * Fetches suggestions for composingText in the background, then rebuilds the candidate strip.
     */
    public class SuggestionLoader extends AsyncTask<Void, Void, Void> {

		@Override
 		public void onPreExecute() {
			super.onPreExecute();
 		}

		/**
		 * Runs off the main thread and reads the shared composingText field as it is at that
		 * moment, not a value captured when execute() was called. The result of
		 * AppConfig.getSuggestion must be an ArrayList; any other List type fails the cast and is
		 * handled like a failed lookup.
		 */
		@Override
		public Void doInBackground(Void... params) {

			try {
				// An empty composingText skips the lookup. A failed lookup empties candidateWords,
				// so the strip offers the typed word with "Touch to add".
				if (!composingText.equals("")) {
 					candidateWords = (ArrayList<String>) AppConfig.getSuggestion(composingText);
 				}
			} catch (Exception e) {
				e.printStackTrace();
				candidateWords = new ArrayList<String>();
			}
			return null;
		}

		/**
		 * Runs on the main thread and gives candidateStrip a new adapter sized to the strip's
		 * width. An empty composingText gives one blank entry. Otherwise the suggestions are
		 * sorted, or, when there are none, the list becomes the typed word followed by "Touch to
		 * add", the marker candidateClickListener looks for.
		 */
		@Override
		public void onPostExecute(Void result) {
			if (composingText.equals("")) {
				ArrayList<String> emptyWords = new ArrayList<String>();
				emptyWords.add("");
				candidateStrip.setAdapter(AppConfig.createAdapter(
						getApplicationContext(), emptyWords, selectedCandidate,
						candidateStrip.getWidth()));
			} else {

				if (candidateWords.size() >= 1)
					Collections.sort(candidateWords,
							new CaseInsensitiveComparator(this));
				else if (candidateWords.size() <= 0) {
					candidateWords = null;
					candidateWords = new ArrayList<String>();
					candidateWords.add(composingText);

					candidateWords.add("Touch to add");
				} else {
					super.onPostExecute(result);
					return;
				}
				candidateStrip.setAdapter(AppConfig.createAdapter(
						getApplicationContext(), candidateWords, selectedCandidate,
						candidateStrip.getWidth()));
			}

			super.onPostExecute(result);
		}

	}
    
    /**
     * Reloads the background image for the current orientation each time the framework asks
     * whether to show the view, so an image saved in the meantime appears. The framework's own
     * answer is returned unchanged.
     */
    @Override
	public boolean onEvaluateInputViewShown() {
		if (inputView != null) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				Bitmap bit = BitmapFactory.decodeFile(getFilesDir()
						.getAbsolutePath() + "/keyboard_image.png");
				if (bit != null)
					backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
							bit));
			} else {
				Bitmap bit = BitmapFactory.decodeFile(getFilesDir()
						.getAbsolutePath() + "/keyboard_image_land.png");
				if (bit != null)
					backgroundLayout.setBackgroundDrawable(new BitmapDrawable(
							bit));

			}
		}
		return super.onEvaluateInputViewShown();

	}

    @Override
    public void onEvent(int momentType, Bundle arg1) {
         
    }


	@Override
	public void onFinishInput() {

         super.onFinishInput();
	}



    @Override
	public void onRelease(int primaryCode) {
		// Posts keyboardView.resetKeys and a redraw on the main thread, 22 ms after each key
		// release.
		new Handler().postDelayed(new Runnable() {

			public void run() {
				keyboardView.resetKeys();
				keyboardView.invalidate();
			}
		}, 22);

	}

	@Override
   public void onPartialResults(Bundle partialResults) {
       
   }

	@Override
public void onReadyForSpeech(Bundle params) {
    
    
}

	@Override
	public void onResults(Bundle results) {
		Iterator<String> iterator = results
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).iterator();
		if (iterator.hasNext()) {
			String sugg = iterator.next();
		}
		throw null;
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		throw null;
	}

	/**
	 * Text from keys that carry an output text is not handled, so such keys insert nothing.
	 */
	@Override
	public void onText(CharSequence text) {

	}

	/**
	 * The GestureListener swipe callbacks change nothing here.
	 */
	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeUp() {

	}
}
