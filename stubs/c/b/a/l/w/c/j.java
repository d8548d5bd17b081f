// Stand-in for the image request library's CenterInside; Glide 3 has none, so the bitmap is left
// untransformed and the ImageView scales it.
package c.b.a.l.w.c;

import com.bumptech.glide.DrawableRequestBuilder;

public class j extends BitmapTransformation {
    @Override
    public DrawableRequestBuilder<?> apply(DrawableRequestBuilder<?> request) {
        return request.dontTransform();
    }
}
