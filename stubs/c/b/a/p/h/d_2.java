// Stand-in for the image request library's DrawableImageViewTarget.
package c.b.a.p.h;

import android.widget.ImageView;

public class d_2 extends e_2 {
    public d_2(ImageView view) {
        super(view);
    }
}
