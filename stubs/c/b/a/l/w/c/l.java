// Stand-in for the image request library's DownsampleStrategy constants (a fit center,
// b center inside, c_4 center outside); only carried along, Glide 3 picks its own sampling.
package c.b.a.l.w.c;

public final class l {
    public static final l a = new l();
    public static final l b = new l();
    public static final l c_4 = new l();
}
