package com.telteza.st8.oc8.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns a tap in the notification into the app's "com.notify.broad" broadcast, with the tapped
 * action as "skip_action", for this package only.
 */
public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent broad = new Intent("com.notify.broad");
        broad.putExtra("skip_action", intent.getAction());
        broad.setPackage(context.getPackageName());
        context.sendBroadcast(broad);
    }
}
