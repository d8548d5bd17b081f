// Stand-in for the image request library's Glide object; keeps one Glide 3 RequestManager for the
// application, which does the actual loading.
package c.b.a;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

public class b_2 {
    private static b_2 instance;

    // request manager retriever
    public final Retriever g = new Retriever();
    private final Context appContext;
    private RequestManager manager;

    private b_2(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized b_2 b(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new b_2(app);
        }
        return instance;
    }

    // Built directly with an always-started lifecycle: Glide.with() goes through Glide 3's
    // retriever, which cannot load without the Android support library.
    synchronized RequestManager manager() {
        if (manager == null) {
            manager = new RequestManager(appContext, new Lifecycle() {
                @Override
                public void addListener(LifecycleListener listener) {
                    listener.onStart();
                }
            }, new RequestManagerTreeNode() {
                @Override
                public Set<RequestManager> getDescendants() {
                    return Collections.emptySet();
                }
            });
        }
        return manager;
    }

    public class Retriever {
        public h c(Context context) {
            return new h(b_2.this, context);
        }
    }
}
