// Stand-in for Universal Image Loader's DisplayImageOptions and its Builder (b_2); hands on to
// com.nostra13.universalimageloader.core.DisplayImageOptions.
package c.d.a.b;

import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class b_2 {
        // loading image resource (0 = none); colours for an empty uri and on failure (0 = none)
        public int a;
        public int b;
        public int c_4;
        // cache in memory, cache on disk, decoding options
        public boolean h;
        public boolean i;
        public BitmapFactory.Options k = new BitmapFactory.Options();

        public c_2 a() {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .cacheInMemory(h).cacheOnDisk(i).decodingOptions(k);
            if (a != 0) {
                builder.showImageOnLoading(a);
            }
            if (b != 0) {
                builder.showImageForEmptyUri(new ColorDrawable(b));
            }
            if (c_4 != 0) {
                builder.showImageOnFail(new ColorDrawable(c_4));
            }
            return new c_2(builder.build());
        }
    }
}
