/*
 * One callback per return type; AxisBridge calls the variant that matches the registry map the
 * instance is stored in.
 */
package com.dortedex.app;

public interface IUnityMsgIntercept {
	void OnMsgByUnity(int sequence,String method,String... data);
	String OnMsgByUnityString(int sequence,String method,String... data);
	int OnMsgByUnityInt(int sequence,String method,String... data);
	boolean OnMsgByUnityBool(int sequence,String method,String... data);
	float OnMsgByUnityFloat(int sequence,String method,String... data);
}
