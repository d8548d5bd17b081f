/*
 * Shows a list of store apps, one row per item, with the item's name and its icon loaded from the
 * item's URL by Glide. The list given to the constructor is kept as the adapter's list. getCount,
 * getItem and getView all read it by position, so any change to it shows once the list view
 * redraws.
 */
package app.store.list;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.catalog.model.AppItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import matrixapps.myphotonkeyboard.R;

public class AppStoreAdapter extends BaseAdapter {

    public ArrayList<AppItem> items = new ArrayList<AppItem>();
    public Activity activity;

    public AppStoreAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SparseBooleanArray appExist = new SparseBooleanArray(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so an id follows the slot and not the app when the
        // list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // A null view means there is no recycled row to reuse. The inflated row keeps its child
        // views in a ViewHolder set as its tag, so a reused row skips the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore, viewGroup, false);
            viewHolder = new ViewHolder();

            viewHolder.icon = (ImageView) view.findViewById(R.id.imglogo);
            viewHolder.title = (TextView) view.findViewById(R.id.txtname);
            TextView tvInstallBtn = (TextView) view.findViewById(R.id.tv_install);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.title.setText(items.get(i).name);
        viewHolder.title.setSelected(true); // change Textview property to smoothly scrolling txt

        // load the app icon from its URL, with the launcher icon as placeholder
        Glide.with(activity).load(items.get(i).iconUrl).placeholder(R.mipmap.ic_launcher).into(viewHolder.icon);

        return view;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
