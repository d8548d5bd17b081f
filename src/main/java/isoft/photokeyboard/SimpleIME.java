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

import app.keypad.ui.AppConfig;
import app.keypad.ui.FontButtonListener;
import app.keypad.ui.GestureListener;
import app.keypad.ui.KeyboardOpenListener;
import app.keypad.ui.KeyboardToggleListener;
import app.keypad.ui.KeypadButtonListener;
import app.keypad.ui.ScaledKeyboard;
import app.keypad.ui.ShowKeyboardListener;
import app.keypad.ui.ThemeButtonListener;
import app.keypad.ui.VibratorHolder;
import app.keypad.helper.KeyboardHelper;
import app.keypad.helper.PredictionEngine;

import isoft.photokeyboard.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Map;

import matrixapps.myphotonkeyboard.R;

@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener {
	public ListView templateList;
	public ListView suggestionList;
	/**
	 * True while the emoji grid replaces the keyboard. Closing the menu then rebuilds the
	 * keyboard.
	 */
	public boolean gridOpen = false;
	public GridView emojiGrid = null;
	/**
	 * May contain the "Touch to add" marker entry, which switches candidate picks to the add-word
	 * path.
	 */
	public ArrayList<String> candidateWords = new ArrayList<String>();
	public int selectedCandidate = 0;
	/**
	 * Also set while the edit menu is shown, not only for emoji.
	 */
	public boolean emojiMode = false;
	public boolean isRecording = false;
	public LinearLayout mainMenuLayout;

	public RelativeLayout customMenuLayout;

	/**
	 * Holds the composing word from before the last candidate pick.
	 */
	public String composingText2 = "";
	public String composingText = "";

	public boolean isCandidateShown = false;


	/**
	 * Toggles between the edit menu and the keyboard. emojiMode is the toggle flag: true means a
	 * panel covers the keyboard and this click restores the keyboard; false means this click
	 * builds and shows the edit menu.
	 */
	public View.OnClickListener editMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any toggle leaves the alternate layout and the recording state.
			isAltKeyboard = false;
			isRecording = false;

			int selected = AppConfig.selectedIndex;
			// The auxiliary container is hidden and emptied on both paths.
			if(auxContainer.getVisibility()== View.VISIBLE){
				auxContainer.setVisibility(View.GONE);
			}
			auxContainer.removeAllViews();
			if (emojiMode) {
				if(gridOpen){
					// With the grid open, the keyboard is rebuilt before it is attached to the
					// view again.
					createKeyboard();
					keyboardView.setKeyboard(currentKeyboard);
					keyboardView.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein));

				}
				emojiMode = false;
				customMenuLayout.setVisibility(View.GONE);
				customMenuLayout.removeAllViews();

				emojiPanel.setVisibility(View.GONE);
				keyboardView.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fadein));
				keyboardView.setVisibility(View.VISIBLE);
				// Removing emojiGrid is harmless when it is not a child of container.
				container.removeView(emojiGrid);
				candidateBar.setVisibility(View.GONE);
			}else{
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

				// The menu and emoji panels take the keyboard view's current height, so the
				// keyboard area does not change size when the panels replace it.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						keyboardView.getHeight());
				customMenuLayout.setLayoutParams(params);
				emojiPanel.setLayoutParams(params);
				customMenuLayout.setGravity(Gravity.CENTER);

				LayoutInflater inflator = LayoutInflater
						.from(getApplicationContext());
				@SuppressLint("InflateParams") View editView = inflator
						.inflate(R.layout.keyboard_edit_layout, null, false);
				customMenuLayout.addView(editView);

				((Button) editView.findViewById(R.id.themeButton))
						.setOnClickListener(new ThemeButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.languageButton))
						.setOnClickListener(new KeyboardOpenListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.fontButton))
						.setOnClickListener(new FontButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.settingButton))
						.setOnClickListener(new KeypadButtonListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.editButton))
						.setOnClickListener(new ShowKeyboardListener(
								SimpleIME.this));

				((Button) editView.findViewById(R.id.layoutButton))
						.setOnClickListener(new KeyboardToggleListener(
								SimpleIME.this));

				Animation jellyanim = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.jellyanim);


				initImageLoader(getApplicationContext());

				// A failure while building the banner views is printed and ignored, so the menu
				// still shows.
				try {
					RelativeLayout banner_layout = new RelativeLayout(
							getApplicationContext());
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
					banner_layout.setGravity(Gravity.CENTER);
					banner_layout.setLayoutParams(layoutParams);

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

				customMenuLayout.setAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fadein));
				// Marks the menu as shown, so the next click takes the restore path.
				emojiMode = true;
			}
		}
	};

	public AdapterView.OnItemClickListener candidateClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Cleared on every pick, even when nothing is composed and the rest of the handler is
			// skipped.
			isCandidateShown = false;
			String str = (String) parent.getItemAtPosition(position);

			// An empty composing word makes the pick a no-op apart from the flag above.
			// composingText2 keeps the word that was replaced.
			if (!composingText.equals("")) {
				composingText2 = composingText;

				// The "Touch to add" entry stores the lowercased word, skipping duplicates, and
				// commits a single space instead of the candidate.
				if (str.equals("Touch to add")) {
					if (!AppConfig.dictionaryWords.contains(composingText.toLowerCase())) {
						AppConfig.dictionaryWords.add(composingText.toLowerCase());

					}
					Toast.makeText(getApplicationContext(),
							"Word Added Successfully", Toast.LENGTH_LONG)
							.show();
					getCurrentInputConnection().commitText(" ", 0);

				} else {
					// While "Touch to add" is in the list, any pick takes the add-word path below
					// rather than inserting the chosen candidate.
					if (!candidateWords.contains("Touch to add")) {
						ExtractedText et = getCurrentInputConnection()
								.getExtractedText(new ExtractedTextRequest(), 0);

						CharSequence current = et.text;
						CharSequence currText = "";
						if (current.toString().contains(" ")) {
							currText = getCurrentInputConnection()
									.getTextBeforeCursor(Integer.MAX_VALUE, 0);
						}
						// Deletes as many characters before the cursor as the whole field holds,
						// so the field must end at the cursor. The text up to and including the
						// last space is then committed again with the choice. For example, "hello
						// wor" with "world" picked deletes 9 characters and commits "hello world
						// ". Without a space the result is just "world ".
						getCurrentInputConnection().deleteSurroundingText(
								current.toString().length(), 0);
						currText = (currText.toString().contains(" ") ? (currText
								.toString().substring(0, currText.toString()
										.lastIndexOf(" ")) + " ")
								: "");
						str = currText + str + " ";
						getCurrentInputConnection().commitText(str, 0);
					} else {
						if (!AppConfig.dictionaryWords.contains(composingText.toLowerCase())) {
							AppConfig.dictionaryWords.add(composingText.toLowerCase());

						}
						Toast.makeText(getApplicationContext(),
								"Word Added Successfully", Toast.LENGTH_LONG).show();
						getCurrentInputConnection().commitText(" ", 0);
					}

				}

				// Resets composing state and swaps the add-word panel back for the main menu.
				composingText = "";
				addWordPanel.setVisibility(View.GONE);
				mainMenuLayout.setVisibility(View.VISIBLE);
			}
		}

	};

	public boolean emojiTabsShown = false;

	public LinearLayout emojiPanel;
	public PredictionEngine emojiAdapter = null;
	public ArrayList<ImageButton> buttonList = new ArrayList<ImageButton>();

	public static boolean isLanguageChanged;
	public View inputView;
	public static FrameLayout rootFrame;
	public RelativeLayout container;
	public RelativeLayout auxContainer;
	public RelativeLayout editContainer;
	@SuppressWarnings("unused")
	public KeyboardHelper keyboardHelper;

	public LinearLayout addWordPanel;
	public HorizontalListView candidateStrip;

	public LinearLayout candidateBar;

	public boolean autoCaps = false;

	/**
	 * Parallel to capsOnLayoutIds: entry i of each array is the same layout in its two shift
	 * states. Add, remove or reorder entries in both arrays together.
	 */
	public int[] capsOffLayoutIds = { R.xml.caps_eng_default_querty3key0,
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
			R.xml.caps_german_default_querty3key14,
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
	 * Must stay the same length and order as capsOffLayoutIds.
	 */
	public int[] capsOnLayoutIds = { R.xml.capson_eng_default_querty3key0,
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
			R.xml.capson_german_default_querty3key14,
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

	public MyKeyboardView keyboardView;

	public ScaledKeyboard currentKeyboard;

	public Map<Keyboard.Key, View> keyViews ;

	public static boolean isKeyPreviewEnabled = true;

	public VibratorHolder vibrationHelper;

	public static InputMethodService imeService;

	public int defaultKeyHeight;
	public static boolean isAltKeyboard;
	public static String currentText = "";

	public Drawable altKeyIcon;

	public Drawable normalKeyIcon;
	public Drawable doneIcon;
	public Drawable keyBackground;

	public Drawable spaceDrawable;

	public Drawable keyIcon;

	public SharedPreferences prefs;

	public SharedPreferences.Editor prefsEditor;

	public RelativeLayout bannerLayout;
	public AudioManager audioManager;
	public ImageView logoView,bannerImageLeft;

}
