// Stand-in for Universal Image Loader's QueueProcessingType; maps onto
// com.nostra13.universalimageloader.core.assist.QueueProcessingType.
package c.d.a.b.m;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum g {
    FIFO, LIFO;

    public QueueProcessingType real() {
        return QueueProcessingType.valueOf(name());
    }
}
