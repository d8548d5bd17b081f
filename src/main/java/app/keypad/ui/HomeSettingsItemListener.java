/*
 * Opens the keypad settings screen when the first entry of the home popup list is tapped. It then
 * shows an interstitial ad if one is loaded and closes the activity's popup.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import isoft.photokeyboard.HomeActivity;
import isoft.photokeyboard.KeypadSettingActivity;

public class HomeSettingsItemListener implements AdapterView.OnItemClickListener {

    private final HomeActivity activity;

    public HomeSettingsItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0 has an action; taps on any other row do nothing, and the popup stays
        // open.
        if (position == 0) {
            // settings screen
            Intent intutor = new Intent(activity.getApplicationContext(), KeypadSettingActivity.class);
            intutor.putExtra("backflg", false);
            activity.startActivity(intutor);

            activity.showAdIfLoaded();
            activity.popupWindow.dismiss();

        }
    }
}
