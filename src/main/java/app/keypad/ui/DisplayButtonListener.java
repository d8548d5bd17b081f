/*
 * Click handler on the home screen that starts Display_Activity and then asks HomeActivity to show
 * its interstitial if one is loaded.
 */
package app.keypad.ui;

import android.content.Intent;
import android.view.View;

import isoft.photokeyboard.Display_Activity;
import isoft.photokeyboard.HomeActivity;

public class DisplayButtonListener implements View.OnClickListener {
    public final HomeActivity activity;

    public DisplayButtonListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Navigate to display activity
        activity.startActivity(new Intent(activity, Display_Activity.class));

        // Runs after startActivity, so the ad request follows the screen launch.
        activity.showAdIfLoaded();
    }
}
