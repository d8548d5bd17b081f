package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import c.d.a.a.a.c.c_2;
import c.d.a.b.d_2;
import c.d.a.b.e_2;

import app.keypad.ui.AppConfig;
import app.keypad.ui.GestureListener;
import app.keypad.ui.ScaledKeyboard;
import app.keypad.ui.VibratorHolder;
import keypad.ui.VoiceInput;
import keypad.ui.adapter.KeyboardHelper;

import isoft.photokeyboard.view.HorizontalListView;

import matrixapps.myphotonkeyboard.R;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener {
	public boolean isPanelShown = false;
	public static boolean isLanguageChanged;
	public static boolean isAltKeyboard;

	public boolean emojiTabsShown = false;
	public View inputView;
	public static FrameLayout keyboardFrame;
	public RelativeLayout bannerLayout;
	public ListView templateList;
	public SharedPreferences.Editor prefsEditor;
	public KeyboardHelper keyboardHelper;
	public SharedPreferences preferences;
	public ArrayList<ImageButton> buttonList = new ArrayList<ImageButton>();
	public RelativeLayout container;
	public RelativeLayout auxContainer;
	public boolean autoCaps = false;
	public LinearLayout addWordPanel;
	public LinearLayout candidateBar;
	public HorizontalListView candidateStrip;
	public GridView emojiGrid = null;
	public LinearLayout emojiPanel;
	public RelativeLayout customMenuLayout;
	public ArrayList<String> candidateWords = new ArrayList<String>();
	public VibratorHolder vibrationHelper;
	public AudioManager audioManager;
	public int selectedCandidate = 0;

	/**
	 * The five entries follow the tab tag order: people, flower, bell, car, symbol. Each
	 * themeUnpressedN array must keep this order and length, because tag values index it.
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

	public LinearLayout mainMenuLayout;
	public static boolean isKeyPreviewEnabled = true;

	/**
	 * This is static, so the text collected for a new template is shared by every instance and
	 * survives until it is saved or cleared.
	 */
	public static String currentText = "";

	/**
	 * inputView must already be assigned before this is called. All lookups use it except the
	 * emoji tab buttons, which are found in the view passed in.
	 */
	public final void setupMenuViews(View view) {
		addWordPanel = (LinearLayout) inputView.findViewById(R.id.hintword);

		candidateStrip = (HorizontalListView) inputView
				.findViewById(R.id.horizontalListView1);
		candidateStrip.setVisibility(View.VISIBLE);
		candidateStrip.setOnItemClickListener(candidateClickListener);

		keyboardFrame = (FrameLayout) inputView.findViewById(R.id.fl_template);
		bannerLayout = (RelativeLayout) inputView
				.findViewById(R.id.templateLayout);

		customMenuLayout = (RelativeLayout) inputView
				.findViewById(R.id.customMenulay);
		auxContainer = (RelativeLayout) inputView
				.findViewById(R.id.customText_option_pad);
		Button closeImeButton = (Button) inputView
				.findViewById(R.id.closeImeButton);
		closeImeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestHideSelf(0);
				isAltKeyboard = false;
				keyboardView.closing();
				// The search screen opened by the search button is closed along with the keyboard,
				// and any voice capture still running is stopped.
				if (SearchActivity.current != null)
					(SearchActivity.current).finish();
				if (VoiceInput.running)
					VoiceInput.stopListening();

				// Clearing the composing buffer means text left over from before closing is not
				// carried into the next session.
				composingText2 = "";
			}
		});

		Button setKeyboardLayoutBtn1 = (Button) inputView
				.findViewById(R.id.setKeyboardLay1Btn);
		setKeyboardLayoutBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetToDefaultLayout();
			}
		});

		Button setKeyboardLayoutBtn2 = (Button) inputView
				.findViewById(R.id.setKeyboardLay2Btn);
		setKeyboardLayoutBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchToAltLayout();
			}
		});

		Button btn_theme = (Button) inputView.findViewById(R.id.btnTheme);
		btn_theme.setOnClickListener(editMenuClickListener);

		// The list is rebuilt rather than appended to, so repeated setup calls don't keep buttons
		// from an earlier view.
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
		// The holder is shared, so the system vibrator is fetched only the first time and reused
		// after that.
		if (holder.vibrator == null) {
			holder.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
		vibrationHelper = holder;

		// Initialize audio manager
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		mainMenuLayout = (LinearLayout) inputView
				.findViewById(R.id.mainMenuLay);
		Button searchBtn = (Button) inputView.findViewById(R.id.btn_Search);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isKeyPreviewEnabled = true;
				keyboardFrame.setVisibility(View.GONE);
				isLanguageChanged = false;
				// This skips the launch while a search screen is already running, so repeated taps
				// don't stack activities.
				if (!AppConfig.searchRunning) {
					Intent serachintent = new Intent(getApplicationContext(),
							SearchActivity.class);
					// 268435456 is FLAG_ACTIVITY_NEW_TASK and 32768 is FLAG_ACTIVITY_CLEAR_TASK.
					// NEW_TASK is required because a service context starts this activity, and
					// CLEAR_TASK replaces any existing task stack with the new search screen.
					serachintent
							.addFlags(268435456
									+ 32768);
					serachintent.putExtra("fontflg", true);
					startActivity(serachintent);
				}
			}
		});

		Button addTempBtn = (Button) inputView.findViewById(R.id.addTemplate);
		addTempBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only one leading space is stripped before the text is saved as a template.
				if (currentText.startsWith(" ")) {
					currentText = currentText.substring(1, currentText.length());
				}

				prefsEditor = preferences.edit();
				// The stored set is a fresh copy of all templates. Duplicate entries collapse and
				// order is not kept in preferences, while AppConfig.templates keeps its own order.
				HashSet<String> temp = new HashSet<String>();
				AppConfig.templates.add(currentText);
				currentText = "";
				isAltKeyboard = true;
				isKeyPreviewEnabled = true;
				bannerLayout.setVisibility(View.GONE);
				keyboardFrame.setVisibility(View.GONE);
				isLanguageChanged = false;
				// templateList is first assigned by the template button handler. This handler
				// relies on that lookup having already run.
				templateList.setVisibility(View.VISIBLE);
				temp.addAll(AppConfig.templates);
				prefsEditor.putStringSet("templates", temp);
				// commit writes synchronously, so the template set is saved before the list
				// adapter is rebuilt below.
				prefsEditor.commit();
				keyboardHelper = new KeyboardHelper(getApplicationContext(),
						AppConfig.templates);
				templateList.setAdapter(keyboardHelper);
				templateList.setTextFilterEnabled(true);
				getCurrentInputConnection().commitText(" ", 1);
				Toast.makeText(getApplicationContext(), "Successfully Template Added",
						Toast.LENGTH_LONG).show();
			}
		});
		Button templateBtn = (Button) inputView.findViewById(R.id.btn_template);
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
				// The keyboard is rebuilt before it is handed to the view, so setKeyboard receives
				// the current layout rather than a stale one.
				createKeyboard();
				keyboardView.setKeyboard(currentKeyboard);
				keyboardView.setVisibility(View.VISIBLE);
				templateList = (ListView) inputView
						.findViewById(R.id.list_view);
				keyboardHelper = new KeyboardHelper(getApplicationContext(),
						AppConfig.templates);
				templateList.setAdapter(keyboardHelper);
				templateList.setTextFilterEnabled(true);
			}
		});
	}

	public void initImageLoader(Context context) {
		d_2 imageLoader = d_2.c();
		e_2.b_2 config = new e_2.b_2(context);
		config.d(3);
		config.g_3 = true;
		c_2 cache = new c_2();
		config.b(cache);
		config.c(c.d.a.b.m.g.LIFO);
		e_2 conf = config.a();

		imageLoader.d(conf);
	}

	/**
	 * Only themes 0 to 8 are handled, and any other value leaves the buttons unchanged. The
	 * selected tab gets its pressed icon, found by indexing with selectedTab, while every other
	 * tab gets the unpressed icon matching its own tag.
	 */
	public static void applyThemeToButtons(SimpleIME instance, int selectedTab,
			int theme) {
		if (theme == 0) {
			int i = 0;
			for (ImageButton btn : instance.buttonList) {
				// Each emoji tab button's tag must be a numeric string from 0 to 4. It is used
				// directly as an index into the themeUnpressed arrays, so a missing or non-numeric
				// tag throws here.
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

	public String composingText2 = "";
	public boolean isNumericMode = false;

	/**
	 * There are nine entries, one per theme from 0 to 8, matching spaceDrawables. A new theme
	 * needs an entry added to each of these arrays.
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

	public int[] spaceDrawables = new int[] { R.drawable.btn_space,
			R.drawable.btn_space1, R.drawable.btn_space2,
			R.drawable.btn_space3, R.drawable.btn_space4,
			R.drawable.btn_space5, R.drawable.btn_space6,
			R.drawable.btn_space7, R.drawable.btn_space8 };

	public ScaledKeyboard currentKeyboard;
	public MyKeyboardView keyboardView;

	public boolean isFirstInput = true;
	public String composingText = "";

	public boolean isCandidateShown = false;

}
