/*
 * Each start posts one notification whose tap opens ChooseImageActivity with NotificationFlg set
 * to true, and then the service stops itself.
 */
package isoft.photokeyboard;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import b.i.b.j;

import matrixapps.myphotonkeyboard.R;

/**
 * Started by the daily alarm: posts the reminder to set a new keyboard photo, which opens
 * ChooseImageActivity with NotificationFlg.
 */
public class ShowNotification extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent chooseImage = new Intent(getApplicationContext(), ChooseImageActivity.class);
        chooseImage.putExtra("NotificationFlg", true);
        chooseImage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        j builder = new j(this, null);
        builder.m.icon = R.mipmap.ic_launcher;
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent and updates its extras
        // rather than creating another.
        builder.f = PendingIntent.getActivity(this, 1, chooseImage, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.e(getString(R.string.app_name));
        builder.d("Set a new photo as your keyboard background");
        builder.c(true);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, builder.a());
        // The notification goes out under id 1, which replaces any earlier one still showing;
        // stopSelf(startId) then stops the service only if no newer start has arrived.
        stopSelf(startId);
        // START_NOT_STICKY keeps the system from restarting the service if it is killed.
        return START_NOT_STICKY;
    }
}
