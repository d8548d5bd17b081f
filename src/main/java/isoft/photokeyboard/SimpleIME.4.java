package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.speech.RecognitionListener;
import android.widget.GridView;

import app.keypad.ui.GestureListener;

import matrixapps.myphotonkeyboard.R;

import java.util.ArrayList;

/**
 * This only hides lint's warnings about calls above the minimum SDK level. It does not guard those
 * calls on older devices.
 */
@SuppressLint("NewApi")
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, GestureListener, RecognitionListener
{
    
	// Keyboard layouts, one per language
	public int[] languageLayouts = {R.xml.eng_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};
	
	/**
	 * Nine entries, all the same drawable. That is the same length as enterIcons and the same as
	 * the number of themePressedIcons arrays, themePressedIcons0 to themePressedIcons8.
	 */
	public int[] backIcons = {R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back,R.drawable.btn_back};

    public boolean capsLockOn = false;
    public boolean gridOpen = false;

    /**
     * Null until a grid is assigned, so any access needs a null check.
     */
    public GridView emojiGrid = null;
    public ArrayList<Integer> emojiIds = new ArrayList<Integer>();

	/**
	 * Nine identical entries, the same length as backIcons.
	 */
	public int[] enterIcons = {R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter,R.drawable.btn_enter};
	
    public ArrayList<String> emojiList = new ArrayList<String>();
    /**
     * Starts at 0, the English entry at the head of every layout array; those arrays accept 0 to
     * 45. The number at the end of a layout's resource name is not its position:
     * arabic_default_querty7 sits at index 3.
     */
    public int currentLanguageIndex = 0;

	/**
	 * gapLayouts, leftLayouts and rightLayouts repeat languageLayouts entry for entry, 46
	 * resources each, and differ only at index 0, where the English layout is replaced by its gap,
	 * left or right variant. Add or move a language at the same position in all four arrays, or
	 * one index will pick different languages in different arrays.
	 */
	public int[] gapLayouts = {R.xml.eng_gap_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};

	/**
	 * Same list as languageLayouts except index 0, the left-hand English layout.
	 */
	public int[] leftLayouts = {R.xml.eng_left_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};

	/**
	 * Same list as languageLayouts except index 0, the right-hand English layout.
	 */
	public int[] rightLayouts = {R.xml.eng_right_default_querty0,R.xml.eng_default_querty1,R.xml.eng_default_querty2,R.xml.arabic_default_querty7,R.xml.bulgarian_default_querty4,R.xml.catalan_default_querty12,R.xml.croatian_default_querty17,R.xml.czech_default_querty41,R.xml.danish_default_querty13,R.xml.dutch_default_querty23,R.xml.dutch1_default_querty43,R.xml.french_default_querty16,R.xml.finnish_default_querty29,R.xml.georgian_default_querty10,R.xml.german_default_querty14,R.xml.greek_default_querty3,R.xml.hebrew_default_querty9,R.xml.hindi_default_querty8,R.xml.hun_default_querty21,R.xml.indonesian_default_querty18,R.xml.italian_default_querty19,R.xml.japanese_default_querty39,R.xml.korean_default_querty11,R.xml.korean1_default_querty45,R.xml.lithu_default_querty20,R.xml.malay_default_querty22,R.xml.norwe_default_querty24,R.xml.persian_default_querty34,R.xml.polish_default_querty25,R.xml.portug_default_querty26,R.xml.roman_default_querty27,R.xml.russian_default_querty5,R.xml.serbian_default_querty33,R.xml.spanish_default_querty15,R.xml.slovak_default_querty28,R.xml.swedish_default_querty30,R.xml.tagalog_default_querty31,R.xml.thai_default_querty35,R.xml.turkish_default_querty37,R.xml.turkishfkey_default_querty42,R.xml.ukrai_default_querty32,R.xml.urdu_default_querty6,R.xml.viet_default_querty40,R.xml.chai1_default_querty36,R.xml.chai2_default_querty38,R.xml.chai3_default_querty44};
	
    /**
     * Holds -1 until a time is stored.
     */
    public long lastEventTime = -1;

    public boolean isSpeechActive = false;

    /**
     * Each themePressedIcons array holds five pressed-state drawables in the same order: emoji,
     * flower, bell, car, sign. The digit in every name matches the array's own suffix. Keep that
     * order in all nine arrays so that one position means the same icon in any of them.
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


}
