/*
 * Base for the SDK layer, which holds the ad and payment objects and performs a delayed exit.
 * ExitGame sends the user to the home screen, then finishes the activity 15 seconds later unless
 * OnResume runs first. OnCreate must run before ExitGame or OnResume, because it stores the
 * activity and creates the main-looper handler they use.
 */
package com.dortedex.app;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dortedex.advert.AdvertBase;
import com.dortedex.purchase.IPay;

import org.json.JSONObject;

public abstract class AxisSdkBase {
	protected AxisActivity ctx;

	public IPay iPay;
	public AdvertBase iAdvert;
	protected Handler handler;
	public abstract void OnApplication(final Application app);
	public void OnCreate(AxisActivity c){
		ctx = c;
		handler = new Handler(Looper.getMainLooper());
	}
	public abstract void OnHideLogo();
	public abstract void OnTimeSpan(int seconds);
	public abstract void AnalysisLog(String name, JSONObject args);

	protected void OnResume(){
		isExit = false;
		RemoveExitRunnable();
	}
	protected void OnPause(){

	}
	protected void OnStop(){

	}
	protected void OnRestart(){

	}
	private boolean isExit = false;
	/**
	 * For example, exiting at 0 s and returning at 5 s cancels the finish, while staying away past
	 * 15 s lets runExit finish ctx.
	 */
	public void ExitGame(){
		StartHomeIntent();
		isExit = true;
		RemoveExitRunnable();
		handler.postDelayed(runExit,15 * 1000);
	}
	private void StartHomeIntent(){
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addCategory(Intent.CATEGORY_HOME);
		ctx.startActivity(intent);
	}
	private final Runnable runExit = new Runnable() {
		@Override
		public void run() {
			if(isExit) ctx.finish();
		}
	};
	private void RemoveExitRunnable(){
		try {
			handler.removeCallbacks(runExit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
