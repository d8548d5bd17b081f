// Stand-in for the image request library's switch map over ImageView.ScaleType ordinals.
package c.b.a;

import android.widget.ImageView.ScaleType;

public class g$a {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType = new int[ScaleType.values().length];

    static {
        ScaleType[] order = {ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.FIT_CENTER,
                ScaleType.FIT_START, ScaleType.FIT_END, ScaleType.FIT_XY, ScaleType.CENTER, ScaleType.MATRIX};
        for (int n = 0; n < order.length; n++) {
            $SwitchMap$android$widget$ImageView$ScaleType[order[n].ordinal()] = n + 1;
        }
    }
}
