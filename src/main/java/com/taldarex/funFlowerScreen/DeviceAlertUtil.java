package com.taldarex.funFlowerScreen;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

public class DeviceAlertUtil {
    /**
     * Plays a raw sound resource once. new Handler() binds to the calling thread's Looper, so call
     * this from a thread that has one.
     */
    public static void soundAlert(final Context context, final int id) {
     new Handler().post(new Runnable() {
      @Override
      public void run() {
       MediaPlayer mediaPlayer = MediaPlayer.create(context,
         id);
       mediaPlayer.setLooping(false);
       // Each touch creates a player, so each is released once its sound has played.
       mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
         mp.release();
        }
       });
       mediaPlayer.start();
      }
     });
    }

    /**
     * MainActivity passes 100 milliseconds per touch.
     */
    public static void vibrationAlert(Context context, int milliseconds) {
    	
     Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
     //Vibrate for the given number of milliseconds
     v.vibrate(milliseconds);

    }
}
