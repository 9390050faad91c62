/*
 * Runs when the daily alarm fires: it plays a short ring sound, posts a notification that opens
 * the workout chooser, and holds a partial wake lock while doing so. The player and the countdown
 * timer are static so that a later broadcast, which is handled by a new receiver instance, can
 * stop and replace the ones an earlier broadcast left. The timer replays the sound for fifteen
 * seconds, then stops it and clears the app's notifications.
 */
package com.torridor.freefitnesshomeworkout.DailyAlarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.torridor.freefitnesshomeworkout.Activity.ChooseWorkoutType;
import com.torridor.freefitnesshomeworkout.R;

public class WakeupReceiver extends BroadcastReceiver {
    public static   MediaPlayer mMediaPlayer;
    Ringtone r;
    static CountDownTimer ct;

    @Override
    public void onReceive(final Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU on only until wl.release at the end of onReceive,
        // and the timer callbacks run after that.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
        wl.acquire();
        // The intent that AlarmReminder schedules adds no extras, so for those alarms these values
        // are null and are passed on as null.
        String name=intent.getStringExtra("name");
        String desc=intent.getStringExtra("desc");
        String date=intent.getStringExtra("date");
        // An alarm that comes while another still rings replaces its timer and player.
        if (ct != null) ct.cancel();
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer= MediaPlayer.create(context,R.raw.alarmring);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setLooping(false);
        AudioManager manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream, which the player uses, to volume index 12 without showing the
        // volume UI.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC,12, 0);
        // Ticks every second for 15 s. Calling start on the non-looping player while it plays does
        // nothing, and after the clip ends it plays the clip again, so a short sound repeats until
        // the timer finishes.
        ct = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                mMediaPlayer.start();
            }

            public void onFinish() {
                // Stops only if the player is still playing, and then also clears every
                // notification from this app, including the reminder. Releases it either way.
                if (mMediaPlayer.isPlaying() ) {
                    mMediaPlayer.stop();
                    NotificationManager notificationManager = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                }
                mMediaPlayer.release();
            }
        }.start();

        Intent i=new Intent(context,ChooseWorkoutType.class);
        // These extras reach ChooseWorkoutType when the notification is tapped.
        i.putExtra("stop","yes");
        i.putExtra("name",name);
        i.putExtra("desc",desc);
        i.putExtra("date",date);
        showNotification(context,
                context.getString(R.string.app_name), "Your body need exercize, Start today's freefitnesshomeworkout", i);

        wl.release();
    }

    public void showNotification(Context context, String title, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so each new reminder replaces the previous notification instead of
        // stacking beside it.
        int notificationId = 1;
        String channelId = "channel-01";
        String channelName = "Channel Name";
        int importance = NotificationManager.IMPORTANCE_HIGH;

        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not add a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body);



        // Create the TaskStackBuilder
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);



        notificationManager.notify(notificationId, mBuilder.build());


    }
}
