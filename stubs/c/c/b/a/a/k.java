// Stand-in for the AdMob InterstitialAd: there is no ad network here, so b() (load) never loads
// and calls no listener, a() (isLoaded) is false and f() (show) does nothing.
package c.c.b.a.a;

import android.content.Context;

public class k {
    public k(Context context) {
    }

    // ad unit id
    public void d(String adUnitId) {
    }

    // ad listener
    public void c(c_2 listener) {
    }

    // loadAd
    public void b(e_2 request) {
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    // show
    public void f() {
    }
}
