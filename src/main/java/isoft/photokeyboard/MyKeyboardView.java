/*
 * Replaces the standard key drawing: each onDraw reads the font preference and the current colour
 * index, paints every key as a translucent rounded rectangle, lighter while pressed, with its
 * label or icon, and then paints the preview key, if any, on top. showPreview and resetKeys only
 * set or clear that key and request a redraw, and setKeyboard clears it when the keyboard changes.
 */
package isoft.photokeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.keypad.ui.AppConfig;
import app.keypad.ui.adapter.FontListAdapter;

import java.util.List;

/**
 * The keyboard's key view. It draws the keys itself, so that the labels come out in the chosen
 * font and text colour over the photo background, and shows the key preview in the chosen preview
 * colour.
 */
public class MyKeyboardView extends KeyboardView {
	public List<Keyboard.Key> previewKeys;
	private Keyboard.Key previewKey;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public MyKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void setKeyboard(Keyboard keyboard) {
		super.setKeyboard(keyboard);
		previewKeys = keyboard.getKeys();
		previewKey = null;
	}

	/** Shows the preview of the pressed key until resetKeys. */
	public void showPreview(Keyboard.Key key, int code) {
		previewKey = key;
		invalidate();
	}

	public void resetKeys() {
		previewKey = null;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// onDraw can run before a keyboard is set, and nothing is drawn then.
		if (getKeyboard() == null) {
			return;
		}
		String font = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("font", "Default");
		paint.setTypeface(FontListAdapter.typeface(getContext(), font));
		int textColor = Color.parseColor(AppConfig.textColors[AppConfig.colorIndex]);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		for (Keyboard.Key key : getKeyboard().getKeys()) {
			// Keys are inset 2 px on each side, so neighbouring fills leave a gap.
			rect.set(left + key.x + 2, top + key.y + 2, left + key.x + key.width - 2, top + key.y + key.height - 2);
			paint.setColor(key.pressed ? 0x88FFFFFF : 0x44000000);
			canvas.drawRoundRect(rect, 8, 8, paint);
			drawLabel(canvas, key, textColor);
		}
		if (previewKey != null) {
			Keyboard.Key key = previewKey;
			// The preview sits one key height above the key, or over the key itself in the top
			// row: a key 60 tall at y 120 draws from 60, and one at y 0 draws from 0.
			float y = key.y >= key.height ? top + key.y - key.height : top + key.y;
			rect.set(left + key.x - 4, y, left + key.x + key.width + 4, y + key.height);
			paint.setColor(Color.parseColor(AppConfig.previewColors[AppConfig.colorIndex]));
			canvas.drawRoundRect(rect, 10, 10, paint);
			drawLabel(canvas, key, textColor);
		}
	}

	// The label in the rect's centre, or else the key's icon.
	private void drawLabel(Canvas canvas, Keyboard.Key key, int textColor) {
		if (key.label != null) {
			paint.setColor(textColor);
			// A key 100 px tall gets 45 px text for a single character and 28 px for a longer
			// label such as a word.
			paint.setTextSize(key.label.length() > 1 ? key.height * 0.28f : key.height * 0.45f);
			// Subtracting half of descent plus ascent puts the text's vertical middle on the
			// rect's centre.
			canvas.drawText(key.label.toString(), rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
		} else if (key.icon != null) {
			// The icon keeps its own size unless the rect is smaller, and it is centred in the
			// rect.
			int w = Math.min(key.icon.getIntrinsicWidth(), (int) rect.width());
			int h = Math.min(key.icon.getIntrinsicHeight(), (int) rect.height());
			key.icon.setBounds((int) rect.centerX() - w / 2, (int) rect.centerY() - h / 2, (int) rect.centerX() + w / 2, (int) rect.centerY() + h / 2);
			key.icon.draw(canvas);
		}
	}
}
