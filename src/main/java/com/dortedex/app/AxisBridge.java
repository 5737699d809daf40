/*
 * Routes string-keyed calls from the script side into Android features and the ad and payment
 * objects held by AxisApp's sdk. It also packs SDK results into JSON for AxisApp.SendMsgToUnity.
 * Each *OnCall entry point first looks up an IUnityMsgIntercept in the registry map for its return
 * type, so registering one under a method name adds or replaces behavior. VoidOnCall moves to the
 * UI thread before dispatching, while the typed calls answer on the caller's thread. The outgoing
 * On* helpers write Key* fields into a JSON object and send it under a Cb* name.
 */
package com.dortedex.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.dortedex.advert.AdBase;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AxisBridge {
	public static final String TAG = "AxisBridge";

	/**
	 * Callers send the string values, not the constant names, so MethodAdInterstitialShow is
	 * matched as "AdIntervalShow".
	 */
	public static final String FuncAppToast = "AppToast";
	public static final String FuncAppLogo = "AppLogo";
	public static final String FuncAppRate = "AppRate";
	public static final String FuncAppShare = "AppShare";
	public static final String FuncAppAnaly = "AppAnaly";

	public static final String MethodAdNoAD = "AdNoAD";
	public static final String MethodAdInterstitialShow = "AdIntervalShow";
	public static final String MethodAdInterstitialIsReady = "AdIntervalIsReady";
	public static final String MethodAdRewardShow = "AdRewardShow";
	public static final String MethodAdRewardIsReady = "AdRewardIsReady";
	public static final String MethodAdNativeShow = "AdNativeShow";
	public static final String MethodAdNativeHide = "AdNativeHide";
	public static final String MethodAdBannerShow = "AdBannerShow";
	public static final String MethodAdBannerHide = "AdBannerHide";

	public static final String MethodPayConsumeQuery = "PayConsumeQuery";
	public static final String MethodPayConsumeBuy = "PayConsumeBuy";
	public static final String MethodPayConsumeConsume = "PayConsumeConsume";
	public static final String MethodPayRestore = "PayRestore";
	public static final String MethodPaySubsBuy = "PaySubsBuy";
	public static final String MethodPaySubsQuery = "PaySubsQuery";
	public static final String MethodPaySubsManager = "PaySubsManager";

	public static final String FuncAppGameExit = "AppGameExit";
	public static final String FuncAppVibrate = "AppVibrate";

	/**
	 * Message names that the On* helpers pass to AxisApp.SendMsgToUnity; OnAppHomeResume, for
	 * example, sends CbAppResumeByHome with an empty JSON object.
	 */
	public static final String CbAppEvent = "CbAppEvent";
	public static final String CbAdEvent = "CbAdEvent";
	public static final String CbPayEvent = "CbPayEvent";
	public static final String CbPaySkuQuery = "CbPaySkuQuery";
	public static final String CbPayConsumeBuy = "CbPayConsumeBuy";
	public static final String CbPaySubsBuy = "CbPaySubsBuy";
	public static final String CbAppResumeByHome = "CbAppResumeByHome";

	/**
	 * Field names written into outgoing payloads, such as Scene, Type and Operate in an ad event.
	 */
	public static final String KeyPaySpecial = "Special";
	public static final String KeyScene = "Scene";
	public static final String KeyAdType = "Type";
	public static final String KeyOpType = "Operate";
	public static final String KeyWidth = "Width";
	public static final String KeyHeight = "Height";
	public static final String KeyIsOk = "IsOk";
	public static final String KeyPayPrice = "Price";
	public static final String KeyPayProductId = "ProductId";
	public static final String KeyPayOriginal = "Original";
	public static final String KeyPaySignature = "Signature";
	public static final String KeyPayDetails = "Details";
	public static final String KeyMethod = "Method";
	public static final String KeySequence = "Sequence";
	public static final String KeyState = "State";

	public static final String Empty = "";

	/**
	 * Interceptor registries keyed by method name, one per return type; each entry point consults
	 * only its own map, so a handler in AxisBool is not seen by VoidOnCall.
	 */
	public static HashMap<String,IUnityMsgIntercept> AxisVoid = new HashMap<>();
	public static HashMap<String,IUnityMsgIntercept> AxisBool = new HashMap<>();
	public static HashMap<String,IUnityMsgIntercept> AxisInt = new HashMap<>();
	public static HashMap<String,IUnityMsgIntercept> AxisFloat = new HashMap<>();
	public static HashMap<String,IUnityMsgIntercept> AxisString = new HashMap<>();

	/**
	 * Returns at once after posting; an exception from dispatch, such as a missing data element or
	 * an unparsable number, is caught and printed inside the Runnable instead of reaching the UI
	 * thread's looper.
	 */
	public static void VoidOnCall(final int sequence, final String method, final String... data) {
		if(AxisApp.DEBUG) Log.d(TAG,"CallVoid  "+method+": "+ Arrays.toString(data));
		AxisApp.Ins().mainCtx.runOnUiThread(
						new Runnable() {
							public void run() {
								try {
									OnMsgMainThread(sequence,method,data);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
		);
	}
	/**
	 * A method present in AxisVoid is handled only by its interceptor, and a key mapped to null
	 * still returns here, which skips the built-in case; names matching neither the map nor a case
	 * do nothing.
	 */
	private static void OnMsgMainThread(final int sequence, final String method, final String... data) {
		if(AxisVoid.containsKey(method)){
			IUnityMsgIntercept cb = AxisVoid.get(method);
			if(null != cb){
				cb.OnMsgByUnity(sequence,method,data);
			}
			return;
		}

		switch (method){
			case FuncAppToast: {
				// data[1] goes straight to Toast.makeText as the duration, where 0 and 1 are
				// Toast.LENGTH_SHORT and LENGTH_LONG.
				String txt = data[0];
				int len = Integer.parseInt(data[1]);
				Toast.makeText(AxisApp.Ins().mainCtx,txt,len).show();
				break;
			}
			case FuncAppLogo:{
				AxisApp.Ins().sdk.OnHideLogo();
				break;
			}
			case FuncAppShare: {
				// data[0] titles the chooser and data[1] becomes the shared plain text.
				String title = data[0];
				String msg = data[1];
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
				shareIntent.setType("text/plain");
				AxisApp.Ins().mainCtx.startActivity(Intent.createChooser(shareIntent, title));
				break;
			}
			case FuncAppRate:{
				String appPackageName = AxisApp.Ins().getPackageName(); // getPackageName() from Context or Activity object
				// Tries the store app's market: URI first; if no activity handles it,
				// startActivity throws and the catch opens the web page for the same package.
				try {
					AxisApp.Ins().mainCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (Exception anfe) {
					AxisApp.Ins().mainCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				break;
			}
			case FuncAppAnaly:{
				String event = data[0];
				String argMsg = data[1];
				JSONObject obj = null;
				try {
					// A null or empty second argument sends null args, while malformed JSON throws
					// and the catch then skips AnalysisLog altogether.
					if(null != argMsg && !Empty.equals(argMsg)){
						obj = new JSONObject(argMsg);
					}
					AxisApp.Ins().sdk.AnalysisLog(event,obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case MethodAdNoAD: {
				// Boolean.parseBoolean yields true only for "true" in any case, so any other text
				// passes false.
				boolean noAd = Boolean.parseBoolean(data[0]);
				AxisApp.Ins().sdk.iAdvert.RemoveAD(noAd);
				break;
			}
			case MethodAdBannerShow:{
				AxisApp.Ins().sdk.iAdvert.BannerShow(data[0]);
				break;
			}
			case MethodAdInterstitialShow:{
				AxisApp.Ins().sdk.iAdvert.InterstitialShow(data[0]);
				break;
			}
			// The readiness result is dropped on this path; BoolOnCall is the entry point that
			// returns it.
			case MethodAdInterstitialIsReady:{
				AxisApp.Ins().sdk.iAdvert.InterstitialIsReady(data[0]);
				break;
			}
			case MethodAdBannerHide:{
				AxisApp.Ins().sdk.iAdvert.BannerHide(data[0]);
				break;
			}
			case MethodAdNativeShow:{
				AxisApp.Ins().sdk.iAdvert.NativeShow(data[0]);
			} break;
			case MethodAdNativeHide:{
				AxisApp.Ins().sdk.iAdvert.NativeHide(data[0]);
			} break;
			case MethodAdRewardShow:{
				AxisApp.Ins().sdk.iAdvert.RewardShow(data[0]);
			} break;
			case MethodAdRewardIsReady:{
				AxisApp.Ins().sdk.iAdvert.RewardIsReady(data[0]);
			} break;
			case MethodPayConsumeQuery:{
				// The query calls receive the whole data array, while buy, restore and manage use
				// only data[0].
				AxisApp.Ins().sdk.iPay.ConsumeQuery(data);
			} break;
			case MethodPayConsumeBuy:{
				AxisApp.Ins().sdk.iPay.ConsumeBuy(data[0]);
			} break;
			case MethodPayConsumeConsume:{
				AxisApp.Ins().sdk.iPay.ConsumeConsume(data[0],data[1]);
			} break;
			case MethodPayRestore:{
				AxisApp.Ins().sdk.iPay.Restore(data[0]);
			} break;
			case MethodPaySubsBuy:{
				AxisApp.Ins().sdk.iPay.SubsBuy(data[0]);
			} break;
			case MethodPaySubsQuery:{
				AxisApp.Ins().sdk.iPay.SubsQuery(data);
			} break;
			case MethodPaySubsManager:{
				AxisApp.Ins().sdk.iPay.SubsManager(data[0]);
			} break;
			case FuncAppGameExit:{
				AxisApp.Ins().sdk.ExitGame();
			} break;
			case FuncAppVibrate:{
				// data[0] is the length in milliseconds that Vibrator.vibrate(long) takes; if
				// there is no vibrator service the call is skipped.
				long len = Long.parseLong(data[0]);
				Vibrator v = (Vibrator) AxisApp.Ins().mainCtx.getSystemService(Context.VIBRATOR_SERVICE);
				if(null != v){
					v.vibrate(len);
				}
			} break;
		}
	}
	/**
	 * Runs on the caller's thread; an AxisBool interceptor answers first, a key mapped to null
	 * falls through to the built-in readiness checks, and any other method returns false.
	 */
	public static boolean BoolOnCall(final int sequence, final String method, final String... data) {
		if(AxisBool.containsKey(method)) {
			IUnityMsgIntercept cb = AxisBool.get(method);
			if(null != cb){
				return cb.OnMsgByUnityBool(sequence, method,data);
			}
		}
		switch (method){
			case MethodAdInterstitialIsReady:{
				return AxisApp.Ins().sdk.iAdvert.InterstitialIsReady(data[0]);
			}
			case MethodAdRewardIsReady:{
				return AxisApp.Ins().sdk.iAdvert.RewardIsReady(data[0]);
			}

		}
		return false;
	}
	/**
	 * Only interceptors answer here; with none registered or a null one, the result is -1, just as
	 * FloatOnCall falls back to -1f and StringOnCall to Empty.
	 */
	public static int IntOnCall(final int sequence, final String method, final String... data) {
		if(AxisInt.containsKey(method)) {
			IUnityMsgIntercept cb = AxisInt.get(method);
			if(null != cb){
				return cb.OnMsgByUnityInt(sequence, method,data);
			}
		}
		return -1;
	}
	public static float FloatOnCall(final int sequence, final String method, final String... data) {
		if(AxisFloat.containsKey(method)) {
			IUnityMsgIntercept cb = AxisFloat.get(method);
			if(null != cb){
				return cb.OnMsgByUnityFloat(sequence, method,data);
			}
		}
		return -1f;
	}
	public static String StringOnCall(final int sequence, final String method, final String... data) {
		if(AxisString.containsKey(method)) {
			IUnityMsgIntercept cb = AxisString.get(method);
			if(null != cb){
				return cb.OnMsgByUnityString(sequence, method,data);
			}
		}
		return Empty;
	}

	/**
	 * Reads a string from the application's manifest meta-data; Bundle.getString gives null for a
	 * missing key, while a failure such as a null metaData bundle is caught and gives Empty.
	 */
	public static String AppReadMeta(String key){
		try {
			ApplicationInfo appInfo = AxisApp.Ins().mainCtx.getPackageManager().getApplicationInfo(
					AxisApp.Ins().mainCtx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			return bundle.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Empty;
	}

	/**
	 * A missing key and any failure both give 0, so a stored 0 cannot be told apart from an error.
	 */
	public static int AppReadMetaInt(String key){
		try {
			ApplicationInfo appInfo = AxisApp.Ins().mainCtx.getPackageManager().getApplicationInfo(
					AxisApp.Ins().mainCtx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			return bundle.getInt(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void OnAppHomeResume(){
		AxisApp.SendMsgToUnity(CbAppResumeByHome, new JSONObject());
	}
	/**
	 * If put fails, the empty object is still sent.
	 */
	public static void OnAppEvent(AdBase.OpType op){
		JSONObject obj = new JSONObject();
		try {
			obj.put(KeyOpType,op.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		AxisApp.SendMsgToUnity(CbAppEvent,obj);
	}

	/**
	 * Width and height are added only when positive, so width 320 and height 0 gives Scene, Type,
	 * Operate and Width but no Height; a put failure keeps the fields added so far and still
	 * sends.
	 */
	public static void OnAdEvent(String scene, AdBase.AdType type, AdBase.OpType op, int width, int height){
		JSONObject obj = new JSONObject();
		try {
			obj.put(KeyScene,scene);
			obj.put(KeyAdType,type.getValue());
			obj.put(KeyOpType,op.getValue());
			if(width>0) obj.put(KeyWidth,width);
			if(height>0) obj.put(KeyHeight,height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AxisApp.SendMsgToUnity(CbAdEvent,obj);
	}

	/**
	 * Passing -1 for both sizes leaves Width and Height out of the payload.
	 */
	public static void OnAdEvent(String scene, AdBase.AdType type, AdBase.OpType op){
		OnAdEvent(scene,type,op,-1,-1);
	}

	public static void OnPaySkuInfoRst(JSONArray details){
		JSONObject obj = new JSONObject();
		try {
			obj.put(KeyPayDetails,details);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AxisApp.SendMsgToUnity(CbPaySkuQuery,obj);
	}

	/**
	 * IsOk is set to 1 unconditionally, and the original JSON and signature are passed through as
	 * given.
	 */
	public static void OnPayConsumeBuyRst(String productId, String origJson, String signature){
		JSONObject obj = new JSONObject();
		try {
			obj.put(KeyIsOk,1);
			obj.put(KeyPayProductId,productId);
			obj.put(KeyPayOriginal,origJson);
			obj.put(KeyPaySignature,signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AxisApp.SendMsgToUnity(CbPayConsumeBuy,obj);
	}

	/**
	 * Same payload as a consumable purchase plus an IsBuy flag, whose key is a literal rather than
	 * a Key* constant.
	 */
	public static void OnPaySubsBuyRst(String productId, String origJson, String signature, int isBuy){
		JSONObject obj = new JSONObject();
		try {
			obj.put(KeyIsOk,1);
			obj.put(KeyPayProductId,productId);
			obj.put(KeyPayOriginal,origJson);
			obj.put(KeyPaySignature,signature);
			obj.put("IsBuy",isBuy);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AxisApp.SendMsgToUnity(CbPaySubsBuy,obj);
	}
}
