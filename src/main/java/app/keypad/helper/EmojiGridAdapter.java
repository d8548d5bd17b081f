/*
 * Shows each emoji string of the given list as a centred 26sp text cell in the grid and, on a tap,
 * commits that emoji to the input connection of SimpleIME.imeService.
 */
package app.keypad.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import isoft.photokeyboard.SimpleIME;

import java.util.ArrayList;

/**
 * The emoji grid's adapter over one tab's emoji (tab 0 people, 1 flowers, 2 bells, 3 cars, 4
 * symbols); a tap types the emoji.
 */
public class EmojiGridAdapter extends ArrayAdapter<String> {
    public EmojiGridAdapter(Context context, ArrayList<String> emojis, int tab) {
        super(context, 0, emojis);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        final String emoji = getItem(position);
        cell.setText(emoji);
        cell.setTextSize(26);
        cell.setGravity(Gravity.CENTER);
        // The listener is set on every call because a recycled cell still carries the listener of
        // the emoji it showed before; commitText with 1 leaves the cursor just after the emoji.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleIME.imeService.getCurrentInputConnection().commitText(emoji, 1);
            }
        });
        return cell;
    }
}
