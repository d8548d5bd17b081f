/*
 * Keeps the HomeActivity it was built for; its c() builds a fresh object with e_2.a_2().a() and
 * passes it to that activity's admobInterstitial.b.
 */
package app.keypad.ui;

import isoft.photokeyboard.HomeActivity;

/**
 * Only c() does any work. C() and E() are left empty.
 */
public class HomeAdMobListener extends c.c.b.a.a.c_2 {
    public final HomeActivity activity;

    public HomeAdMobListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        activity.admobInterstitial.b(new c.c.b.a.a.e_2.a_2().a());
    }

    @Override
    public void C() {
    }

    @Override
    public void E() {
    }
}
