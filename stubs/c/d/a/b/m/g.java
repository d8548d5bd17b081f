// Stand-in for Universal Image Loader's QueueProcessingType (same constant names as
// com.nostra13.universalimageloader.core.assist.QueueProcessingType).
package c.d.a.b.m;

public enum g {
    FIFO, LIFO
}
