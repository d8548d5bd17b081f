/*
 * Shows a fixed palette of 24 colours as a six-column grid of round swatches inside an
 * AlertDialog, and marks the one equal to the given colour with a white ring and a tick. A tap on
 * any swatch passes its colour to the listener, if there is one, and dismisses the dialog; Cancel
 * closes it without a call.
 */
package app.keypad.ui.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.keypad.ui.AppConfig;

/**
 * A simple palette dialog: a grid of preset colour swatches. Tapping one reports the colour
 * and closes the dialog. Callers show it with {@code .dialog.show()}.
 */
public class ColorPickerDialog {

    public interface ColorPickedListener {
        void onColorPicked(int color);
    }

    /**
     * ARGB values, read in rows of six to fill the six-column grid.
     */
    private static final int[] PRESETS = {
            0xFFFFFFFF, 0xFFBDBDBD, 0xFF757575, 0xFF424242, 0xFF212121, 0xFF000000,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF607D8B
    };

    public final AlertDialog dialog;

    public ColorPickerDialog(Activity activity, int color, boolean supportsAlpha,
                             final ColorPickedListener listener) {
        final int[] colors = PRESETS;
        // Only an exact ARGB match with a preset is marked; any other colour leaves every swatch
        // unmarked.
        final int selected = color;
        final int size = AppConfig.dpToPx(activity, 40);
        int gap = AppConfig.dpToPx(activity, 8);
        final int stroke = AppConfig.dpToPx(activity, 2);

        GridView grid = new GridView(activity);
        grid.setNumColumns(6);
        grid.setColumnWidth(size);
        // With spacing stretched, the 40 dp columns keep their size and the leftover width goes to
        // the gaps.
        grid.setStretchMode(GridView.STRETCH_SPACING);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        grid.setGravity(Gravity.CENTER);
        grid.setPadding(gap * 2, gap * 2, gap * 2, gap * 2);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return colors.length;
            }

            @Override
            public Object getItem(int position) {
                return colors[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView swatch = convertView instanceof TextView
                        ? (TextView) convertView : new TextView(parent.getContext());
                // Each swatch is forced to a square the size of the column, so the oval background
                // draws as a circle.
                swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
                swatch.setGravity(Gravity.CENTER);
                int c = colors[position];
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(c);
                // A grey outline keeps white swatches visible.
                bg.setStroke(stroke, c == selected ? Color.WHITE : Color.GRAY);
                swatch.setBackground(bg);
                // This is a weighted brightness from 0 to 255: white gives
                // (255·299+255·587+255·114)/1000 = 255, above 160, so its tick is black; pure blue
                // gives 29, so its tick is white.
                boolean light = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000 > 160;
                swatch.setTextColor(light ? Color.BLACK : Color.WHITE);
                swatch.setTextSize(18);
                swatch.setText(c == selected ? "\u2713" : "");
                return swatch;
            }
        });

        // The dialog is built before the click listener is set, because the listener dismisses it
        // through this field.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Choose colour")
                .setView(grid)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null listener, a tap still closes the dialog.
                if (listener != null) {
                    listener.onColorPicked(colors[position]);
                }
                dialog.dismiss();
            }
        });
    }
}
