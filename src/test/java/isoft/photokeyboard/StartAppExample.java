/*
 * Draws two screens of the app under Robolectric's native graphics and writes each one out as a
 * PNG. The launcher activity is built and its main looper drained before its decor view is
 * captured. The keyboard is then started through KeyboardHost, and its input view is measured and
 * laid out by hand at the decor's width before capture. save renders a view into a new ARGB bitmap
 * of the given size.
 */
package isoft.photokeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the launcher screen and the keyboard's input view (theme 0, an empty
 * text field), each drawn with native graphics into target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppExample {

    @Test
    public void startHomeAndKeyboard() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so work posted during setup is finished before
        // the decor's size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = home.getWindow().getDecorView();
        save(decor, decor.getWidth(), decor.getHeight(), new File(screens, "home.png"));

        SimpleIME ime = KeyboardHost.start(KeyboardHost.field(0));
        View keyboard = ime.inputView;
        // The input view is not in a window, so it gets its width from the decor (360dp at xhdpi,
        // 720 px) and must be laid out here.
        int width = decor.getWidth();
        // An UNSPECIFIED height lets the keyboard choose its own height.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        keyboard.layout(0, 0, width, keyboard.getMeasuredHeight());
        save(keyboard, width, keyboard.getMeasuredHeight(), new File(screens, "keyboard.png"));
    }

    private static void save(View view, int width, int height, File file) throws Exception {
        // createBitmap throws when the width or height is 0, so the view must already be measured
        // and laid out.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
