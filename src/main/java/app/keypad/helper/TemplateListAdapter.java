/*
 * Keeps the full template list and a filtered copy, shown, which backs every count, item and row.
 * textFilter rebuilds shown from the full list on each query and then switches the keyboard
 * between its empty-result view and its template list, so a wider query brings rows back. A tapped
 * row commits its template to the current input connection of SimpleIME.imeService.
 */
package app.keypad.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import isoft.photokeyboard.SimpleIME;

import java.util.ArrayList;

/**
 * The template list's adapter. textFilter keeps the templates that contain the typed text; a tap
 * types the template into the field.
 */
public class TemplateListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> templates;
    public ArrayList<String> shown;

    public final Filter textFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The query is trimmed and lower-cased, and each template is lower-cased too, so "
            // CALL " matches "Call me later."; an empty query keeps every template, since every
            // string contains the empty string.
            String typed = constraint.toString().trim().toLowerCase();
            ArrayList<String> matches = new ArrayList<String>();
            for (String template : templates) {
                if (template.toLowerCase().contains(typed)) {
                    matches.add(template);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is refreshed only after shown is swapped, so getCount and getView read the
            // new matches.
            shown = (ArrayList<String>) results.values;
            notifyDataSetChanged();
            // With no match the keyboard shows its empty-result view instead of the list.
            SimpleIME ime = (SimpleIME) SimpleIME.imeService;
            if (ime != null && ime.emptyResultLayout != null) {
                ime.emptyResultLayout.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
                ime.templateList.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    };

    public TemplateListAdapter(Context context, ArrayList<String> templates) {
        this.context = context;
        this.templates = templates;
        // shown starts as a copy holding every template, so filtering never alters the templates
        // list itself.
        this.shown = new ArrayList<String>(templates);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final String template = shown.get(position);
        row.setText(template);
        row.setTextSize(16);
        row.setTextColor(0xFFFFFFFF);
        row.setPadding(24, 16, 24, 16);
        // Set on each call because a recycled row keeps its old listener.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleIME.imeService.getCurrentInputConnection().commitText(template, 1);
            }
        });
        return row;
    }
}
