/*
 * Toggles the key area between the keyboard and a small menu grid of numbered entries. Opening
 * hides keyboardView and the other panels, then builds a LinearLayout holding a three-column
 * GridView fed by NumberGridAdapter and puts it in customMenuLayout at keyboardView's height.
 * Closing hides those panels again and shows keyboardView, rebuilding its keyboard through
 * createKeyboard when gridOpen, which EditButtonListener sets, is on. emojiMode is set and cleared
 * together with layoutMenuShown.
 */
package app.keypad.ui;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.keypad.ui.adapter.NumberGridAdapter;

import isoft.photokeyboard.SimpleIME;

import java.util.ArrayList;

import matrixapps.myphotonkeyboard.R;

/**
 * Switches the input view between the normal keyboard and a menu panel drawn in its place.
 * ime.layoutMenuShown records which of the two is currently showing.
 */
public class LayoutButtonListener implements View.OnClickListener {

    private final SimpleIME ime;

    public LayoutButtonListener(SimpleIME ime) {
        this.ime = ime;
    }

    @Override
    public void onClick(View v) {

        // Going back to the keyboard clears both mode flags and hides every panel that could cover
        // the key area before keyboardView is shown again.
        if (ime.layoutMenuShown) {
            ime.layoutMenuShown = false;
            // emojiMode always matches layoutMenuShown after either branch.
            ime.emojiMode = false;
            if (ime.emojiPanel.getVisibility() == View.VISIBLE) {
                ime.emojiPanel.setVisibility(View.GONE);
            }
            // The emoji grid is detached whatever its state; removeView on a view the container
            // does not hold leaves the container unchanged.
            ime.container.removeView(ime.emojiGrid);
            ime.container.removeView(null);
            ime.container.removeView(null);

            ime.candidateBar.setVisibility(View.GONE);
            ime.customMenuLayout.setVisibility(View.GONE);
            ime.keyboardView.setVisibility(View.VISIBLE);
            ime.auxContainer.setVisibility(View.GONE);

            ime.keyboardView.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.fadein));
            // With gridOpen set, the keyboard is rebuilt and reattached rather than reusing the
            // layout the key view last held.
            if (ime.gridOpen) {
                // gridOpen is left set here, so every later return to the keyboard rebuilds it
                // again.
                ime.createKeyboard();
                // currentKeyboard is read right after createKeyboard returns, so that call must
                // leave the new layout there.
                ime.keyboardView.setKeyboard(ime.currentKeyboard);
            }

        } else {
            // Opening the menu hides the keyboard and the other panels first. customMenuLayout is
            // emptied so that repeated taps never stack a second menu on top of the first.
            ime.layoutMenuShown = true;
            ime.emojiMode = true;

            ime.keyboardView.setVisibility(View.GONE);
            if (ime.emojiPanel.getVisibility() == View.VISIBLE) {
                ime.emojiPanel.setVisibility(View.GONE);
            }
            ime.container.removeView(ime.emojiGrid);
            ime.container.removeView(null);
            ime.container.removeView(null);

            ime.candidateBar.setVisibility(View.GONE);
            ime.customMenuLayout.setVisibility(View.GONE);
            ime.auxContainer.setVisibility(View.GONE);
            // auxContainer loses its children too, not just its visibility.
            ime.auxContainer.removeAllViews();
            ime.customMenuLayout.removeAllViews();

            LinearLayout customMenu = new LinearLayout(ime.getApplicationContext());
            // MATCH_PARENT both ways, so customMenu fills customMenuLayout minus the margins.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Margins are raw pixels: 10 left and right, 15 below and none above, so the popup
            // background stops short of the sides and bottom of the key area.
            layoutParams.setMargins(10, 0, 10, 15);
            customMenu.setGravity(Gravity.CENTER);
            customMenu.setBackgroundResource(R.drawable.popup_box_bg);
            customMenu.setLayoutParams(layoutParams);

            GridView gv = new GridView(ime.getApplicationContext());
            // With three columns, one or two entries stay on a single row, and the 15px vertical
            // spacing only shows with language 0's second row.
            gv.setNumColumns(3);
            LinearLayout.LayoutParams gvMarginParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            gv.setLayoutParams(gvMarginParams);
            gv.setVerticalSpacing(15);

            ArrayList<String> itemList = new ArrayList<String>();
            // The number of entries depends on the language. Language 0 gets five, the languages
            // listed next get one, and every other language gets two. With three columns, five
            // entries fill two rows.
            if (AppConfig.languageIndex == 0) {
                itemList.add("1");
                itemList.add("2");
                itemList.add("3");
                itemList.add("4");
                itemList.add("5");
            } else if (AppConfig.languageIndex == 13 || AppConfig.languageIndex == 45 || AppConfig.languageIndex == 17 || AppConfig.languageIndex == 3 || AppConfig.languageIndex == 22 || AppConfig.languageIndex == 42 || AppConfig.languageIndex == 21 || AppConfig.languageIndex == 23 || AppConfig.languageIndex == 27 || AppConfig.languageIndex == 32 || AppConfig.languageIndex == 37 || AppConfig.languageIndex == 41 || AppConfig.languageIndex == 44 || AppConfig.languageIndex == 43) {
                itemList.add("1");
            } else {
                itemList.add("1");
                itemList.add("2");
            }

            NumberGridAdapter adapters = new NumberGridAdapter(ime.getApplicationContext(), itemList);
            gv.setAdapter(adapters);
            customMenu.addView(gv);
            customMenu.setAnimation(AnimationUtils.loadAnimation(ime.getApplicationContext(), R.anim.fadein));

            // The height comes from keyboardView's last layout, so the menu covers the same area
            // the keys did.
            RelativeLayout.LayoutParams customMenuLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ime.keyboardView.getHeight());
            ime.customMenuLayout.setLayoutParams(customMenuLayoutParams);
            // The menu area gets no background of its own, leaving only customMenu's popup_box_bg
            // inside the margins.
            ime.customMenuLayout.setBackgroundDrawable(null);
            ime.customMenuLayout.setVisibility(View.VISIBLE);
            ime.customMenuLayout.addView(customMenu);
        }
    }
}
