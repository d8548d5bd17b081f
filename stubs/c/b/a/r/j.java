// Stand-in for the image request library's Util: a() asserts the main thread.
package c.b.a.r;

import android.os.Looper;

public final class j {
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
