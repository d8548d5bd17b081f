// Stand-in for the image request library's FitCenter; Glide 3 fitCenter().
package c.b.a.l.w.c;

import com.bumptech.glide.DrawableRequestBuilder;

public class q extends BitmapTransformation {
    @Override
    public DrawableRequestBuilder<?> apply(DrawableRequestBuilder<?> request) {
        return request.fitCenter();
    }
}
