/*
 * Backs the layout menu's grid of number cells: each cell is a plain, white, centred TextView, and
 * a tap on it saves the chosen layout type and switches the running SimpleIME from the menu back
 * to its keyboard.
 */
package app.keypad.ui.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.keypad.ui.AppConfig;

import isoft.photokeyboard.SimpleIME;

import java.util.ArrayList;

/**
 * The layout menu's numbers. A tap on n selects layout type n-1 (default, three-key, gap, left,
 * right), stores it as "layout" and shows the keyboard in it.
 */
public class NumberGridAdapter extends ArrayAdapter<String> {

    public NumberGridAdapter(Context context, ArrayList<String> numbers) {
        // The resource id 0 is never inflated, because getView builds its own TextView.
        super(context, 0, numbers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        final String number = getItem(position);
        cell.setText(number);
        cell.setTextSize(24);
        cell.setTextColor(0xFFFFFFFF);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell's text must be a whole number, or parseInt throws; "4" gives type 3.
                AppConfig.layoutType = Integer.parseInt(number) - 1;
                // commit writes the choice synchronously, before the keyboard is rebuilt below.
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("layout", AppConfig.layoutType).commit();
                SimpleIME ime = (SimpleIME) SimpleIME.imeService;
                ime.layoutMenuShown = false;
                ime.emojiMode = false;
                // The menu is hidden and emptied before the keyboard view is shown again and
                // reloaded in lowercase.
                ime.customMenuLayout.setVisibility(View.GONE);
                ime.customMenuLayout.removeAllViews();
                ime.keyboardView.setVisibility(View.VISIBLE);
                ime.setLowercaseKeyboard();
            }
        });
        return cell;
    }
}
