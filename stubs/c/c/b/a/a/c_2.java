// Stand-in for the AdMob AdListener: callbacks c(), C() and E(), empty by default.
package c.c.b.a.a;

public abstract class c_2 {
    public void c() {
    }

    public void C() {
    }

    public void E() {
    }
}
