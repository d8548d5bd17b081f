// Stand-in for Universal Image Loader's ImageLoaderConfiguration and its Builder (b_2); hands on
// to com.nostra13.universalimageloader.core.ImageLoaderConfiguration.
package c.d.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class e_2 {
    final ImageLoaderConfiguration config;

    e_2(ImageLoaderConfiguration config) {
        this.config = config;
    }

    public static class b_2 {
        private final ImageLoaderConfiguration.Builder builder;
        // deny caching multiple sizes of an image in memory
        public boolean g_3;

        public b_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        // threadPoolSize
        public b_2 d(int size) {
            builder.threadPoolSize(size);
            return this;
        }

        // diskCacheFileNameGenerator
        public b_2 b(c.d.a.a.a.c.c_2 generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        // tasksProcessingOrder
        public b_2 c(c.d.a.b.m.g type) {
            builder.tasksProcessingOrder(QueueProcessingType.valueOf(type.name()));
            return this;
        }

        public e_2 a() {
            if (g_3) {
                builder.denyCacheImageMultipleSizesInMemory();
            }
            return new e_2(builder.build());
        }
    }
}
