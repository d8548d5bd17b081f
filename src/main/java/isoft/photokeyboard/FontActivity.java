/*
 * Lists the font names in a ListView through FontListAdapter and wires the back and settings
 * buttons to their listeners. The settings pop-up works like the crop screen's, with
 * FontMenuListener handling the item tap. A static interstitial ad is rebuilt and loaded on each
 * resume, destroyed in onDestroy, and shown after the usual back handling if it has loaded.
 */
package isoft.photokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebook.ads.InterstitialAd;

import app.keypad.ui.FontAdListener;
import app.keypad.ui.FontSettingsListener;
import app.keypad.ui.FontBackListener;
import app.keypad.ui.FontMenuListener;
import app.keypad.ui.adapter.FontListAdapter;

import java.util.ArrayList;

import matrixapps.myphotonkeyboard.R;

public class FontActivity extends Activity 
{
	public ListView fontList;
	public ImageView backButton, settingButton;
	/**
	 * The single label in the settings pop-up list.
	 */
	public String[] menuItems = { "Setting" };
	/**
	 * Display labels handed to FontListAdapter; the order in which they are added is the list
	 * order, with "Default" at position 0.
	 */
	public ArrayList<String> fontNames = null;
	/**
	 * Static, so it is shared by every instance; it is replaced on each resume and cleared when
	 * any instance is destroyed.
	 */
	public static InterstitialAd interstitialAd;
	
	@Override
    public void onBackPressed() {
        // The normal back handling runs first, then the ad is shown if it has loaded; if not, back
        // only does the default.
        super.onBackPressed();
        
        if(interstitialAd!=null && interstitialAd.isAdLoaded())
        {
        	interstitialAd.show();
        }
 
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font);
		
		// The intent must carry extras, or this read fails before the list is built.
		getIntent().getExtras().getBoolean("fontflg");
			
		fontList=(ListView)findViewById(R.id.lvFontForActivityFont);
		backButton = (ImageView) findViewById(R.id.ivBackForActivityFont);
		settingButton = (ImageView) findViewById(R.id.ivKeyboardSettingForActivityFont);
	
		fontNames = new ArrayList<String>();
		fontNames.add("Default");
		fontNames.add("Serif-Regular");
		fontNames.add("Serif-Bold");
		fontNames.add("Serif-Italic");
		fontNames.add("Serif-Bolditalic");
		fontNames.add("Pinyon Font");
		fontNames.add("Riesling Font");
		fontNames.add("Charming Font");
		fontNames.add("Gentle Touch Font");
		fontNames.add("Typewritter Font");
		fontNames.add("AYearWithoutRain Font");
		fontNames.add("AA TypeWritter Font");
		fontNames.add("Abricos Font");		
		fontNames.add("Caesar Font");
		fontNames.add("King Richard Font");
		fontNames.add("Alienoid Flux Font");
		fontNames.add("Concrete Shoes Font");
		fontNames.add("Maiden Orange Font");
		fontNames.add("Marketing Script Font");
		fontNames.add("Rechtman Script Font");
		fontNames.add("Podkova Font");
		fontNames.add("Play Font");
		fontNames.add("KG Only Font");
		fontNames.add("Monitorica-Rg Font");
		fontNames.add("Johanna Italic Font");
		fontNames.add("London Font");
		fontNames.add("Calligraphia Font");
		fontNames.add("SloppyJoes Font");
		fontNames.add("MyHandwriting Font");
		fontNames.add("rousseau Font");
		fontNames.add("Twilight Font");
		fontNames.add("Kenny Font");
		fontNames.add("Redressed Font");
		
		// The listeners receive this activity, so they can call back into it, for example into
		// showMenuPopup.
		backButton.setOnClickListener(new FontBackListener(FontActivity.this));
		settingButton.setOnClickListener(new FontSettingsListener(FontActivity.this));
		// The adapter gets the list built above, so adding a name here adds a row.
		fontList.setAdapter(new FontListAdapter(FontActivity.this,fontNames));

		
	}
	
	@Override
	public void onStart() {
		super.onStart();		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A fresh ad is requested on every resume, so returning to this screen starts a new load.
		// The ad of the last resume is destroyed before it is replaced.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		interstitialAd = new InterstitialAd(FontActivity.this, getResources().getString(R.string.fb_interstitial));

		 
		interstitialAd.setAdListener(new FontAdListener(FontActivity.this));
		
		interstitialAd.loadAd();
		
	}
	
	@Override
	public void onDestroy() {
		// Destroying and clearing the shared ad here means a later back press on another instance
		// finds null until that instance resumes.
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		super.onDestroy();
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
	 * Builds a one-item pop-up from menuItems anchored under the given image, offset by the
	 * popup_x and popup_y dimensions. With focusable true and a background drawable set, a touch
	 * outside closes it. FontMenuListener gets the window so it can close it when an item is
	 * chosen.
	 */
	@SuppressLint("NewApi")
	public void showMenuPopup(ImageView imageView) 
	{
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
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle( R.style.PauseDialogAnimation);
		
		float poX = (getResources().getDimension(R.dimen.popup_x));
		float poY = (getResources().getDimension(R.dimen.popup_y));
		
		popupWindow.showAsDropDown(imageView, (int)poX, (int)poY);
		listPopupItems.setOnItemClickListener(new FontMenuListener(FontActivity.this,popupWindow));
	
	}

	
}
