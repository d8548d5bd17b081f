// Stand-in for Universal Image Loader's ImageLoader; hands on to
// com.nostra13.universalimageloader.core.ImageLoader.
package c.d.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    // getInstance
    public static d_2 c() {
        return INSTANCE;
    }

    // init: the real loader ignores a second call with a warning
    public void d(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.config);
    }

    // displayImage
    public void b(String uri, ImageView view, c_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options.options);
    }
}
