package app.store.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.store.catalog.model.AppItem;

import c.b.a.b_2;
import c.b.a.g;
import c.b.a.g$a;
import c.b.a.h;
import c.b.a.l.w.c.i;
import c.b.a.l.w.c.l;
import c.b.a.l.w.c.q;
import c.b.a.p.e_2;
import c.b.a.r.j;

import java.util.ArrayList;

import matrixapps.myphotonkeyboard.R;

/**
 * Backs the store list. Each row shows an entry's name and its icon, loaded from the entry's
 * iconUrl.
 */
public class AppStoreAdapter extends BaseAdapter {

    public ArrayList<AppItem> items = new ArrayList<AppItem>();
    public Activity activity;

    public AppStoreAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        // The caller's list is kept as is, so getCount and getView always read that same list
        // object.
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
        // The id is only the position, so ids are not stable when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;

        // Rows are recycled. A row is inflated only when none is offered, and its holder is stored
        // as the tag so later calls skip findViewById.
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
        Activity context = activity;
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        h requestManager = b_2.b(context).g.c(context);
        String iconUrl = items.get(i).iconUrl;
        g requestBuilder = new g(requestManager.b_4, requestManager, Drawable.class, requestManager.c_4);
        requestBuilder.G = iconUrl;
        requestBuilder.J = true;
        g request = requestBuilder.a((e_2) new e_2().i(R.mipmap.ic_launcher));
        ImageView icon = viewHolder.icon;
        j.a();
        if (icon == null) {
            throw new NullPointerException("Argument must not be null");
        }

        // pick the transformation matching the view's scale type
        c.b.a.p.a_2 options = request;
        // The scale-type switch runs only when the check on request.b_4 fails, request.o is set
        // and the view has a scale type. Otherwise options stays the plain request.
        if (!c.b.a.p.a_2.f(request.b_4, 2048) && request.o && icon.getScaleType() != null) {
            switch (g$a.$SwitchMap$android$widget$ImageView$ScaleType[icon.getScaleType().ordinal()]) {
                case 1:
                    options = request.c_5().g(l.c_4, new i());
                    break;
                case 2:
                    options = request.c_5().g(l.b, new c.b.a.l.w.c.j());
                    options.z = true;
                    break;
                case 3:
                case 4:
                case 5:
                    options = request.c_5().g(l.a, new q());
                    options.z = true;
                    break;
                case 6:
                    options = request.c_5().g(l.b, new c.b.a.l.w.c.j());
                    options.z = true;
                    break;
                default:
                    break;
            }
        }

        // The target kind follows the transcode class. Bitmap gets one target, any Drawable
        // subtype gets another, and any other class throws before a load is started.
        Class<?> transcodeClass = request.D;
        c.b.a.p.h.e_2 viewTarget;
        if (Bitmap.class.equals(transcodeClass)) {
            viewTarget = new c.b.a.p.h.b_2(icon);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            viewTarget = new c.b.a.p.h.d_2(icon);
        }
        request.t(viewTarget, null, options, c.b.a.r.e_2.a);

        return view;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
