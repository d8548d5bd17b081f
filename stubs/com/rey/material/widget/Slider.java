// Stand-in for the rey material Slider, on android.widget.SeekBar: values are the integers of the
// range, positions the fractions 0..1 of it.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Slider extends SeekBar {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    private OnPositionChangeListener listener;
    private int value;
    private float position;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        changed(false);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                changed(fromUser);
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void changed(boolean fromUser) {
        int old = value;
        float oldPosition = position;
        value = getProgress();
        position = (value - getMin()) / (float) Math.max(1, getMax() - getMin());
        if (old != value && listener != null) {
            listener.onPositionChanged(this, fromUser, oldPosition, position, old, value);
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    // value range
    public void h(int min, int max, boolean animate) {
        if (min > getMax()) {
            setMax(max);
        }
        // The animate flag is ignored here, while the real slider can animate its thumb to the new
        // range.
        setMin(min);
        setMax(max);
        changed(false);
    }

    // value
    public void g(float value, boolean animate) {
        setProgress(Math.round(value), animate);
        changed(false);
    }
}
