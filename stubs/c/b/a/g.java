// Stand-in for the image request library's RequestBuilder; t(...) hands the load to Glide 3:
// load(model).placeholder(res), the chosen transformation, into(imageView).
package c.b.a;

import android.content.Context;

import c.b.a.p.a_2;
import c.b.a.p.e_2;

import com.bumptech.glide.DrawableRequestBuilder;

import java.util.concurrent.Executor;

public class g extends a_2 {
    // transcode class, model (the url) and whether the model was set
    public final Class<?> D;
    public Object G;
    public boolean J;
    private final b_2 glide;

    public g(b_2 glide, h requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.D = transcodeClass;
    }

    // apply options
    public g a(e_2 options) {
        if (f(options.b_4, 128)) {
            placeholderId = options.placeholderId;
        }
        if (f(options.b_4, 2048)) {
            transformation = options.transformation;
        }
        b_4 |= options.b_4;
        return this;
    }

    // into(target, listener, options, executor)
    public c.b.a.p.h.e_2 t(final c.b.a.p.h.e_2 target, Object listener, final a_2 options, Executor executor) {
        if (!J) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        final Object model = G;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                DrawableRequestBuilder<?> request = glide.manager().load(model);
                if (options.placeholderId != 0) {
                    request = request.placeholder(options.placeholderId);
                }
                request = options.transformation != null
                        ? options.transformation.apply(request) : request.dontTransform();
                request.into(target.a);
            }
        });
        return target;
    }
}
