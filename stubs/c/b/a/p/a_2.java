// Stand-in for the image request library's base request options.
package c.b.a.p;

import c.b.a.l.w.c.BitmapTransformation;
import c.b.a.l.w.c.l;

public class a_2 implements Cloneable {
    // flags of what was set: 128 placeholder, 2048 transformation
    public int b_4;
    // a transformation may be picked from the view's scale type; the picked one only scales
    public boolean o = true;
    public boolean z;
    public int placeholderId;
    public BitmapTransformation transformation;

    public static boolean f(int flags, int flag) {
        return (flags & flag) != 0;
    }

    // copy
    public a_2 c_5() {
        try {
            return (a_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public a_2 g(l strategy, BitmapTransformation transform) {
        transformation = transform;
        b_4 |= 2048;
        return this;
    }
}
