// Stand-in for the rey material CheckBox; a plain android.widget.CheckBox.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    /**
     * rey style attributes in attrs are ignored here.
     */
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
