// Stand-in for the compat notification builder (NotificationCompat.Builder); a() builds with
// android.app.Notification.Builder.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class j {
    public Context a;
    public Notification m = new Notification();
    // content intent, large icon, sub text
    public PendingIntent f;
    public Bitmap g;
    public CharSequence i;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private boolean autoCancel;

    public j(Context context, String channelId) {
        this.a = context;
        this.channelId = channelId;
    }

    // limits a text to 5120 chars
    public static CharSequence b(CharSequence cs) {
        return cs != null && cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    public j e(CharSequence title) {
        this.title = b(title);
        return this;
    }

    public j d(CharSequence text) {
        this.text = b(text);
        return this;
    }

    public j c(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = channelId != null
                ? new Notification.Builder(a, channelId) : new Notification.Builder(a);
        // This stub builds from only these fields, while the compat builder's build() also applies
        // priority, style, extras and the values of its other setters.
        return builder.setWhen(m.when).setSmallIcon(m.icon).setContentTitle(title).setContentText(text)
                .setContentIntent(f).setLargeIcon(g).setSubText(i).setTicker(i).setAutoCancel(autoCancel)
                .build();
    }
}
