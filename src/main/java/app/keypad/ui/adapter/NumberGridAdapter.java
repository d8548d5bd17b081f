package app.keypad.ui.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.keypad.ui.AppConfig;

import isoft.photokeyboard.SimpleIME;

import java.util.ArrayList;

/**
 * The layout menu's numbers. A tap on n selects layout type n-1 (default, three-key, gap, left,
 * right), stores it as "layout" and shows the keyboard in it.
 */
public class NumberGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> numbers;

    public NumberGridAdapter(Context context, ArrayList<String> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final String number = numbers.get(position);
        cell.setText(number);
        cell.setTextSize(24);
        cell.setTextColor(0xFFFFFFFF);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 24, 0, 24);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.layoutType = Integer.parseInt(number) - 1;
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("layout", AppConfig.layoutType).commit();
                SimpleIME ime = AppConfig.ime;
                ime.isRecording = false;
                ime.emojiMode = false;
                ime.customMenuLayout.setVisibility(View.GONE);
                ime.customMenuLayout.removeAllViews();
                ime.keyboardView.setVisibility(View.VISIBLE);
                ime.setLowercaseKeyboard();
            }
        });
        return cell;
    }
}
