// Stand-in for the AdMob AdRequest and its Builder (a_2, a() builds).
package c.c.b.a.a;

public final class e_2 {
    private e_2() {
    }

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
