// Stand-in for the image request library's CenterCrop; Glide 3 centerCrop().
package c.b.a.l.w.c;

import com.bumptech.glide.DrawableRequestBuilder;

public class i extends BitmapTransformation {
    @Override
    public DrawableRequestBuilder<?> apply(DrawableRequestBuilder<?> request) {
        return request.centerCrop();
    }
}
