// Stand-in for the image request library's BitmapTransformation base; each one applies itself to
// a Glide 3 request.
package c.b.a.l.w.c;

import com.bumptech.glide.DrawableRequestBuilder;

public abstract class BitmapTransformation {
    public abstract DrawableRequestBuilder<?> apply(DrawableRequestBuilder<?> request);
}
