/*
 * Turns a TextView into a countdown button: a Timer task decrements the counter and posts a
 * message each second, and the handler, on the Looper of the thread that built this object, shows
 * the seconds left with the view disabled, then at zero cancels the timer and restores the text.
 */
package com.lorrilor.gla.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class TimeUtils {
    private int time=60;
    private Timer timer;
    private String btnText;
    private TextView btnSure;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (time>0){
                        btnSure.setEnabled(false);
                        btnSure.setText(time+"s");
                        btnSure.setTextSize(14);
                    }else {
                        timer.cancel();
                        btnSure.setText(btnText);
                        btnSure.setEnabled(true);
                        btnSure.setTextSize(14);
                    }
                    break;
            }
        }
    };

    public TimeUtils(TextView btn, String btnText){
        btnSure=btn;
        this.btnText=btnText;
    }

    public void RunTimer(){
        timer=new Timer();
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                // Decremented before posting, so the first tick, at 100 ms, shows 59s and the 60th
                // restores the text.
                time--;
                Message message=handler.obtainMessage();
                message.what=1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask,100,1000);
    }
}
