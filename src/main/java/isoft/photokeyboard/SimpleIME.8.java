package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.speech.RecognitionListener;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.keypad.ui.GestureListener;
import app.keypad.ui.ShakeDetector;
import app.keypad.ui.EmojiData;
import app.keypad.ui.ScaledKeyboard;
import app.keypad.ui.AppConfig;
import app.keypad.ui.VibratorHolder;
import app.keypad.ui.emoji.PredictionEngine;

import matrixapps.myphotonkeyboard.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener {

	public String composingText2 = "";
	public String composingText = "";

	/*******************
	 * Preferences editor
	 *******************/
	public SharedPreferences preferences;
	public SharedPreferences.Editor prefsEditor;
	private static final int KEYCODE_DEL = -4;
	private static final int KEYCODE_SPACE = 32;

	public MyKeyboardView keyboardView;
	public ScaledKeyboard currentKeyboard;
	public View inputView;

	public Drawable altKeyIcon;
	public Drawable keyBackground;
	public Drawable normalKeyIcon;
	public Drawable spaceDrawable;
	public Drawable doneIcon;

	public static InputMethodService imeService;
	public LinearLayout candidateBar;

	public RelativeLayout container;
	public RelativeLayout auxContainer;
	public static FrameLayout keyboardFrame;
	public static boolean isKeyPreviewEnabled = true;
	public int defaultKeyHeight;
	public AudioManager audioManager;
	public VibratorHolder vibrationHelper;
	public LinearLayout mainMenuLayout;

	public Drawable backgroundDrawable;

	public ImageView logoView;

	public SimpleIME() {
		imeService = this;
	}

	public boolean pendingReset = false;

	public PredictionEngine emojiAdapter = null;
	public ArrayList<ImageButton> buttonList = new ArrayList<ImageButton>();
	public boolean autoCaps = false;

	public boolean autoCapsPending = false;
	public GridView emojiGrid = null;
	public ArrayList<String> emojiList = new ArrayList<String>();
	public LinearLayout addWordPanel;
	public LinearLayout emojiPanel;
	public int currentLanguageIndex = 0;
	public long lastEventTime = -1;

	public boolean isSpeechActive = false;
	public boolean isShiftLocked = false;
	public boolean emojiTabsShown = false;

	/*
	 * This is called when Keyboard comes in to the screen
	 */
	@SuppressLint("NewApi")
	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);

		// For tracking shake event
		ShakeDetector.context = this;
		// enabled stays null until the first start, so the accelerometer is probed only once; it
		// is static, so the result lasts for the process, not for this instance.
		if (ShakeDetector.enabled == null) {
			ShakeDetector.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
			boolean status = ShakeDetector.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0;
			ShakeDetector.enabled = new Boolean(status);
		}

		// The listener is registered again on every start of the input view. onKeyUp unregisters
		// it, so shake tracking lasts from the view's start until the next key is released.
		if (ShakeDetector.enabled) {
			ShakeDetector.sensorManager = (SensorManager) ShakeDetector.context.getSystemService(Context.SENSOR_SERVICE);
			List<Sensor> sensors = ShakeDetector.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			if (sensors.size() > 0) {
				ShakeDetector.sensor = sensors.get(0);
				// running holds registerListener's result, so it is false when registration fails
				// and onKeyUp then skips stopListening.
				ShakeDetector.running = ShakeDetector.sensorManager.registerListener(ShakeDetector.listener,
						ShakeDetector.sensor, SensorManager.SENSOR_DELAY_GAME);
			}
		}

		// The whole input view is rebuilt on every start, so view fields are replaced each time.
		setInputView(onCreateInputView());
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (SearchActivity.instance != null) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getRepeatCount() == 0) {
					// First key down: nothing to do
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					// A back key released while SearchActivity.instance exists is forwarded only
					// when searchBackEnabled is set; the key is still passed to super below.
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

	@Override
	public void onPress(int primaryCode) {
		// Key press sound
		if (AppConfig.soundEnabled) {
			// Preview handling sits inside the sound check, so with sound off neither preview
			// branch runs.
			if (AppConfig.previewEnabled && isKeyPreviewEnabled) {
				// The built-in preview is always turned off; only the custom showPreview below
				// draws one.
				keyboardView.setPreviewEnabled(false);
				// Keys that get no preview
				if (primaryCode == -1 || primaryCode == -5
						|| primaryCode == -978903 || primaryCode == KEYCODE_DEL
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
					// Only keys whose first code equals primaryCode get a preview. An exception is
					// printed and swallowed, so the key sound below still plays.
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
			if (AppConfig.soundEnabled) {
				// AppConfig.soundEffect is passed as the volume argument of playSoundEffect.
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR,
						AppConfig.soundEffect);
			}

		}

		if (AppConfig.vibrateEnabled) {
			// lastEventTime keeps its default of -1 for view haptics that ignore the global
			// setting; zero or more vibrates for that many milliseconds, e.g. 40 gives a 40 ms
			// buzz.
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
	 * layoutType picks the array family and layoutVariant indexes it, so layoutVariant must be
	 * within that array. A layoutType outside 0 to 4 keeps the previous currentKeyboard.
	 */
	public void setLowercaseKeyboard() {

		autoCaps = false;
		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					normalLayoutsType0[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					normalLayoutsType1[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					normalLayoutsType2[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					normalLayoutsType3[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					normalLayoutsType4[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		}

		// Space, -4, shift, -978903, -5 and -2264 get fixed icons; every other key keeps the icon
		// from its layout. Shift and -978903 get altKeyIcon here, keyBackground in the symbol
		// layout and normalKeyIcon in the shifted one.
		for (Keyboard.Key key : currentKeyboard.getKeys()) {
			Drawable icon = key.icon;

			int primaryCode = key.codes[0];
			// Parsing the decimal string of an int gives the same int back, so each of these tests
			// is a plain comparison.
			if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_SPACE) {
				icon = spaceDrawable;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_DEL) {
				// -4 equals Keyboard.KEYCODE_DONE, which matches the doneIcon it gets. -5,
				// Keyboard.KEYCODE_DELETE, is handled below.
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

		// Icons were replaced on existing keys, so all keys are redrawn.
		keyboardView.invalidateAllKeys();
	}

	public final void setShiftedKeyboard() {
		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType0[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType1[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType2[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType3[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType4[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		}

		// Icons must be set before the redraw on the next line or the old ones would show.
		refreshKeyIcons();
		keyboardView.invalidateAllKeys();

	}

	public final void setSymbolKeyboard() {
		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					symbolLayoutsType0[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					symbolLayoutsType1[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					symbolLayoutsType2[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					symbolLayoutsType3[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					symbolLayoutsType4[AppConfig.layoutVariant], currentLanguageIndex, 0);
			keyboardView.setKeyboard(currentKeyboard);

		}

		// For Icon managements:
		for (Keyboard.Key key : currentKeyboard.getKeys()) {
			Drawable icon = key.icon;
			int primaryCode = key.codes[0];
			if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_SPACE) {
				icon = spaceDrawable;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_DEL) {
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
	 * Builds the shifted layout into currentKeyboard without attaching it to keyboardView;
	 * attaching is left to the caller.
	 */
	public final void createKeyboard() {

		if (AppConfig.layoutType == 0) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType0[AppConfig.layoutVariant], currentLanguageIndex, 0);

		} else if (AppConfig.layoutType == 1) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType1[AppConfig.layoutVariant], currentLanguageIndex, 0);

		} else if (AppConfig.layoutType == 2) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType2[AppConfig.layoutVariant], currentLanguageIndex, 0);

		} else if (AppConfig.layoutType == 3) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType3[AppConfig.layoutVariant], currentLanguageIndex, 0);

		} else if (AppConfig.layoutType == 4) {
			currentKeyboard = new ScaledKeyboard(this,
					shiftLayoutsType4[AppConfig.layoutVariant], currentLanguageIndex, 0);

		}

	}

	@SuppressLint("WrongConstant")
	public void resetToDefaultLayout() {

		emojiTabsShown = false;
		isSpeechActive = false;
		emojiPanel.setVisibility(View.GONE);
		keyboardView.setVisibility(View.VISIBLE);

		container.removeView(emojiGrid);
		candidateBar.setVisibility(View.GONE);

		// commit writes synchronously, so "layout" is stored before the shift key is sent below.
		prefsEditor = preferences.edit();
		AppConfig.layoutType = 0;

		prefsEditor.putInt("layout", 0);
		prefsEditor.commit();

		// isSpeechActive was cleared above, so here only resetOnLayout decides.
		if (isSpeechActive == false) {
			if (AppConfig.resetOnLayout) {
				// Both caps flags are cleared before the shift key goes through onKey, so that
				// call sees them false.
				autoCapsPending = false;
				autoCaps = false;
				onKey(Keyboard.KEYCODE_SHIFT, new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 });

			}
		}

		keyboardView.setAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fadein));
	}

	@SuppressLint("WrongConstant")
	public void switchToAltLayout() {

		emojiTabsShown = false;
		isSpeechActive = false;
		// -2830 is sent before the panels change and before layout 1 is stored.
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
	 * type is passed on to every applyThemeToButtons call. Each tab's tag must be an integer
	 * string, or parseInt throws NumberFormatException.
	 */
	public final void setupEmojiTabs(final int type) {
		inputView.findViewById(R.id.btn_emoji).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View arg0) {
						SimpleIME.applyThemeToButtons(SimpleIME.this, 0, type);
						// The buttons are themed before -5000 is sent through onKey; autoCaps is
						// cleared after it.
						onKey(-5000, new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1});

						autoCaps = false;
					}
				});

		inputView.findViewById(R.id.emojis_tab_1_delete).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						InputMethodService service = SimpleIME.this;
						// Any failure is swallowed, such as no input connection or no text before
						// the cursor (charAt(0) on empty text), so tapping delete then does
						// nothing.
						try {
							InputConnection ic = service.getCurrentInputConnection();
							int count = 1;
							char charAt = ic.getTextBeforeCursor(1, 0).charAt(0);
							// A char that is no letter may be half of an emoji, so two chars go
							if (!Character.isLetter(charAt) && !Character.isISOControl(charAt)) {
								Character.isDigit(charAt);
								Character.isHighSurrogate(charAt);
								Character.isDefined(charAt);
								InputConnection ic2 = service.getCurrentInputConnection();
								count = 2;
								Character.isHighSurrogate(ic2.getTextBeforeCursor(2, 0).charAt(0));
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
						// The old grid is removed before a new one is added, so container holds at
						// most one emoji grid.
						container.removeView(emojiGrid);
						// Copies a fixed 110 entries, so EmojiData.flowers must hold at least 110
						// or this throws ArrayIndexOutOfBoundsException. The car, symbol, bell and
						// people tabs need 70, 72, 120 and 133.
						for (int i = 0; i < 110; i++) {
							emojiList.add(EmojiData.flowers[i]);
						}

						emojiGrid = null;
						emojiGrid = new GridView(SimpleIME.this);
						emojiGrid.setNumColumns(8);
						// The grid takes the keyboard height less one key height, e.g. 800 - 160 =
						// 640 px. It is measured at the time of the tap.
						emojiGrid.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT, keyboardView
										.getHeight()
										- defaultKeyHeight));

						// The last argument differs per tab: people 0, flowers 1, bells 2, cars 3,
						// symbols 4.
						emojiAdapter = new PredictionEngine(getApplicationContext(),
								emojiList,1);
						emojiGrid.setAdapter(emojiAdapter);
						container.addView(emojiGrid);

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

						emojiAdapter = new PredictionEngine(getApplicationContext(),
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

						emojiAdapter = new PredictionEngine(getApplicationContext(),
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

						emojiAdapter = new PredictionEngine(getApplicationContext(),
								emojiList,2);
						emojiGrid.setAdapter(emojiAdapter);
						container.addView(emojiGrid);
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);

					}
				});

		inputView.findViewById(R.id.emojis_tab_1_people).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {
						emojiList = null;
						emojiList = new ArrayList<String>();
						container.removeView(emojiGrid);
						SimpleIME.applyThemeToButtons(SimpleIME.this,
								Integer.parseInt((String) v.getTag()), type);
						// loadPeopleEmojis builds the grid but does not add it, so the add below
						// must come after it.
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
		for (int i = 0; i < 133; i++) {
			emojiList.add(EmojiData.people[i]);
		}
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
		emojiAdapter = new PredictionEngine(getApplicationContext(),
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

		composingText = "";

		// Integer.MAX_VALUE asks for all text before the cursor.
		CharSequence text = ic.getTextBeforeCursor(Integer.MAX_VALUE, 0);
		int length = text.toString().length();

		Integer last = null;

		// Nothing to check if there is no text
		if (length < 1) {

		} else {

			// Now we loop around the text, starting from the end.
			while (length != 0) {
				if (text.toString().charAt(length - 1) == '\n'
						|| text.toString().charAt(length - 1) == ','
						|| text.toString().charAt(length - 1) == '.') {
					if (AppConfig.suggestionsEnabled
							&& last == null) {
						addWordPanel.setVisibility(View.GONE);
						mainMenuLayout.setVisibility(View.VISIBLE);
					}
					composingText = new StringBuilder(composingText).reverse()
							.toString();
					new SuggestionLoader().execute();
				} else if (text.toString().charAt(length - 1) == ' ') {
					if (AppConfig.suggestionsEnabled
							&& last == null) {
						addWordPanel.setVisibility(View.GONE);
						mainMenuLayout.setVisibility(View.VISIBLE);
					}
					composingText = new StringBuilder(composingText).reverse()
							.toString();
					new SuggestionLoader().execute();

				} else {
					composingText = new StringBuilder(composingText)
							.append(text.toString().charAt(length - 1))
							.toString();
					if (AppConfig.suggestionsEnabled) {
						addWordPanel.setVisibility(View.VISIBLE);
						mainMenuLayout.setVisibility(View.GONE);
						// Once a non-separator has been seen, separators further back no longer
						// switch the panels back.
						last = 1;
					}

				}
				// Move backwards through the words.
				length--;
			}

			composingText = new StringBuilder(composingText).reverse()
					.toString();
			new SuggestionLoader().execute();
		}
	}

	public final void clearPendingState() {

	}

	/**
	 * Sets icons on the keys of currentKeyboard but does not redraw; callers must invalidate the
	 * keys afterwards.
	 */
	public final void refreshKeyIcons() {
		// For Icon managements:
		for (Keyboard.Key key : currentKeyboard.getKeys()) {
			Drawable sIcon = key.icon;
			int primaryCode = key.codes[0];
			if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_SPACE) {
				sIcon = spaceDrawable;
			} else if (Integer.parseInt(String.valueOf(primaryCode)) == KEYCODE_DEL) {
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

}
