/*
 * A java.util.Timer fires a periodic tick on its background thread and forwards it through a
 * Handler to the thread that called Start. There it calls sdk.OnTimeSpan with the period in whole
 * seconds. The period is a static field that all instances share and that TimerHandler reads.
 */
package com.dortedex.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class AxisTimer {
	private final Timer timer = new Timer();
	private final TimerTask task;
	private int timeDelay = 0;
	private static int period = 1_000;
	private final TimerHandler handler;
	private static AxisTimer current;

	static class TimerHandler extends Handler{
		public TimerHandler(Looper mainLooper) {
			super(mainLooper);
		}
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				// Integer division: the default 6666 ms period reports 6, and a 500 ms request is
				// raised to 1000 by Begin and reports 1.
				AxisApp.Ins().sdk.OnTimeSpan(period / 1000);
			}
		}
	}
	private AxisTimer(Activity context,int delay, int periodMs){
		period = periodMs;
		timeDelay = delay;
		handler = new TimerHandler(Looper.myLooper());
		task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
	}
	public static void Start(Activity context){
		// The default is an 8888 ms delay and a 6666 ms period.
		Start(context,8888,6666);
	}
	public static void Start(Activity context,int delay, int periodMs){
		// One timer runs at a time: a new Start ends the one before it.
		if (current != null) current.End();
		current = new AxisTimer(context,delay,periodMs);
		current.Begin();
	}
	private void Begin(){
		if(period < 1_000) period = 1_000;
		timer.schedule(task,timeDelay,period);
	}
	/**
	 * Clearing queued messages keeps a tick that was already posted from reaching OnTimeSpan after
	 * End.
	 */
	public void End(){
		task.cancel();
		timer.cancel();
		handler.removeCallbacksAndMessages(null);
	}
}
