/*
 * Draws each font name in its own typeface and saves a tapped name under the "font" preference.
 * typeface resolves names through a static cache shared by every adapter and caller: Default and
 * null map to the system default, four Serif names to system serif styles, and any other name to
 * an asset font file. Rows are plain TextViews restyled on every getView, so a recycled row never
 * keeps another font's look.
 */
package app.keypad.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.keypad.ui.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the keyboard fonts, each name drawn in its own typeface. Tapping a row saves it as the
 * chosen font under the "font" preference.
 */
public class FontListAdapter extends BaseAdapter {

    /**
     * Keyed by font name and guarded by synchronizing on itself; entries are never removed, so
     * each name is resolved at most once per process.
     */
    private static final HashMap<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private final Activity activity;
    private final ArrayList<String> fontNames;

    public FontListAdapter(Activity activity, ArrayList<String> fontNames) {
        this.activity = activity;
        this.fontNames = fontNames;
    }

    /** Returns the typeface for a font name, loading asset fonts once. */
    public static Typeface typeface(Context context, String name) {
        // Default and null return before the cache is consulted, so they are never stored in it.
        if (name == null || name.equals("Default")) {
            return Typeface.DEFAULT;
        }
        synchronized (CACHE) {
            Typeface cached = CACHE.get(name);
            if (cached != null) {
                return cached;
            }
            Typeface tf;
            if (name.equals("Serif-Regular")) {
                tf = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
            } else if (name.equals("Serif-Bold")) {
                tf = Typeface.create(Typeface.SERIF, Typeface.BOLD);
            } else if (name.equals("Serif-Italic")) {
                tf = Typeface.create(Typeface.SERIF, Typeface.ITALIC);
            } else if (name.equals("Serif-Bolditalic")) {
                tf = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
            } else {
                try {
                    // A name maps to fonts/<name>.ttf under assets, e.g. "Roboto" to
                    // fonts/Roboto.ttf; a missing or unreadable file throws, and the fallback to
                    // the default typeface is cached, so the file is not tried again.
                    tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
                } catch (RuntimeException e) {
                    tf = Typeface.DEFAULT;
                }
            }
            if (tf == null) {
                tf = Typeface.DEFAULT;
            }
            CACHE.put(name, tf);
            return tf;
        }
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public int getCount() {
        return fontNames.size();
    }

    @Override
    public Object getItem(int position) {
        return fontNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView
                ? (TextView) convertView : new TextView(activity);
        // 16dp of padding on every side, e.g. 48px at density 3.
        int pad = AppConfig.dpToPx(activity, 16);
        row.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setTextColor(0xFF212121);

        final String name = fontNames.get(position);
        row.setText(name);
        row.setTypeface(typeface(activity, name));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously on the UI thread; the tap only saves the name and
                // redraws nothing.
                prefs().edit().putString("font", name).commit();
            }
        });
        return row;
    }
}
