// Stand-in for the compat Activity base (AppCompatActivity); f stands in for its back-press
// dispatcher, whose a() runs the normal back action: finishing the activity.
package b.b.c;

import android.app.Activity;

public class h extends Activity {
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            // Always finishes the activity here, while the real dispatcher first offers the press
            // to its registered back callbacks.
            finish();
        }
    }
}
