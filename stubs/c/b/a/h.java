// Stand-in for the image request library's RequestManager: the library object and the context
// handed to new request builders.
package c.b.a;

import android.content.Context;

public class h {
    public final b_2 b_4;
    public final Context c_4;

    h(b_2 glide, Context context) {
        this.b_4 = glide;
        this.c_4 = context;
    }
}
