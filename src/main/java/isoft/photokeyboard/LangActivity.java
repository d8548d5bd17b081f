/*
 * Lets the user check keyboard languages in a multi-choice list and keeps
 * AppConfig.selectedLanguages and the SelectedLanguages preference in step with the checks. Each
 * stored entry is the language name, a dot and its index in LANGUAGES, and that index restores the
 * check when the screen opens again. The screen also loads a fresh interstitial ad on every
 * resume, shows it on back once it has loaded, and opens a one-item settings popup from the
 * settings button.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebook.ads.InterstitialAd;

import app.keypad.ui.AppConfig;
import app.keypad.ui.LangAdListener;
import app.keypad.ui.LangSettingsListener;
import app.keypad.ui.LangBackListener;
import app.keypad.ui.LangMenuListener;

import org.json.JSONArray;

import matrixapps.myphotonkeyboard.R;

/**
 * Lists the keyboard's 46 languages, in the order of the layout arrays. The checked ones are stored
 * as SelectedLanguages ("Name.position") and offered by the keyboard's language list.
 */
public class LangActivity extends Activity {
	/**
	 * The index of each name is what gets stored, so inserting or reordering entries changes what
	 * saved selections mean.
	 */
	public static final String[] LANGUAGES = { "English", "English(AZERTY)", "English(QWERTZ)", "Arabic",
			"Bulgarian", "Catalan", "Croatian", "Czech", "Danish", "Dutch", "Dutch(AZERTY)", "French", "Finnish",
			"Georgian", "German", "Greek", "Hebrew", "Hindi", "Hungarian", "Indonesian", "Italian", "Japanese",
			"Korean", "Korean(2)", "Lithuanian", "Malay", "Norwegian", "Persian", "Polish", "Portuguese",
			"Romanian", "Russian", "Serbian", "Spanish", "Slovak", "Swedish", "Tagalog", "Thai", "Turkish",
			"Turkish(F)", "Ukrainian", "Urdu", "Vietnamese", "Chinese(Pinyin)", "Chinese(Zhuyin)",
			"Chinese(Cangjie)" };

	public ListView langList;
	public ImageView backButton, settingButton;
	public String[] menuItems = { "Setting" };
	/**
	 * It is static, so one ad outlives the activity instance that loaded it until onDestroy clears
	 * it.
	 */
	public static InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lang);
		langList = (ListView) findViewById(R.id.lvLangForActivityLang);
		backButton = (ImageView) findViewById(R.id.ivBackForActivityLang);
		settingButton = (ImageView) findViewById(R.id.ivKeyboardSettingForActivityLang);
		backButton.setOnClickListener(new LangBackListener(this));
		settingButton.setOnClickListener(new LangSettingsListener(this));

		langList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		langList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, LANGUAGES));
		// Only the text after the last dot is read, so "English(QWERTZ).2" checks row 2; an entry
		// without a numeric suffix makes parseInt throw.
		for (String language : AppConfig.selectedLanguages) {
			langList.setItemChecked(Integer.parseInt(language.substring(language.lastIndexOf('.') + 1)), true);
		}
		langList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is rebuilt from every checked row on each tap, so it stays in LANGUAGES
				// order whatever order the taps came in, and unchecking all rows stores an empty
				// JSON array.
				AppConfig.selectedLanguages.clear();
				for (int i = 0; i < LANGUAGES.length; i++) {
					if (langList.isItemChecked(i)) {
						AppConfig.selectedLanguages.add(LANGUAGES[i] + "." + i);
					}
				}
				// It is stored as a JSON array string such as ["English.0","Hindi.17"].
				PreferenceManager.getDefaultSharedPreferences(LangActivity.this).edit()
						.putString("SelectedLanguages", new JSONArray(AppConfig.selectedLanguages).toString()).commit();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The ad of the last resume is destroyed before it is replaced.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		// The ad unit id comes from the fb_interstitial string resource.
		interstitialAd = new InterstitialAd(LangActivity.this, getResources().getString(R.string.fb_interstitial));
		interstitialAd.setAdListener(new LangAdListener(LangActivity.this));
		interstitialAd.loadAd();
	}

	@Override
	public void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	public void showMenuPopup(ImageView imageView) {
		LayoutInflater layoutInflator = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflator.inflate(R.layout.popup, null);
		ListView listPopupItems = (ListView) popupView.findViewById(R.id.lvPopup);
		listPopupItems.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.menu_list_items,
				R.id.textdata, menuItems));
		// The true argument makes the popup focusable, so it takes touches and back presses first.
		PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PauseDialogAnimation);
		popupWindow.showAsDropDown(imageView, (int) getResources().getDimension(R.dimen.popup_x),
				(int) getResources().getDimension(R.dimen.popup_y));
		listPopupItems.setOnItemClickListener(new LangMenuListener(LangActivity.this, popupWindow));
	}
}
