// Stand-in for the rey material Button; a plain android.widget.Button.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
    }

    /**
     * rey style attributes in attrs are ignored here.
     */
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
