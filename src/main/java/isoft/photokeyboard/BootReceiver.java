/*
 * Reacts to any broadcast it receives by opening StartBootActivity in a new task.
 */
package isoft.photokeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts StartBootActivity when the device has booted.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // NEW_TASK is needed because a receiver's context is not an activity.
        context.startActivity(new Intent(context, StartBootActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
