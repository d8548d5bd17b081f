// Stand-in for the image request library's ViewTarget: the ImageView a load goes into.
package c.b.a.p.h;

import android.widget.ImageView;

public abstract class e_2 {
    public final ImageView a;

    protected e_2(ImageView view) {
        if (view == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.a = view;
    }
}
