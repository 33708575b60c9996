/*
 * Bridges a Unity game to the XG push SDK. InitXinGe must run first, because it stores the Unity
 * receiver names and the application context that every other method passes to XGPushConfig or
 * XGPushManager. Registration sends the resulting token back to Unity through UnitySendMessage.
 * All state is static, so every instance shares it.
 */
package com.xk.xinge;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.unity3d.player.UnityPlayer;

public class PushManager {
	public static PushManager Instance = new PushManager();
	public static String token = "";
	private static Context m_Context;
	private static String UnityOBJ;
	private static String UnityCALL;

	public static PushManager getInstance(){
		return Instance;
	}

	public void InitXinGe( String unityobj, String unitycall){
		UnityOBJ = unityobj;
		UnityCALL= unitycall;
		// The application context is kept rather than the activity, so the stored reference is not
		// tied to one activity's lifetime.
		m_Context= UnityPlayer.currentActivity.getApplicationContext();
	}

	public void setAccessId(long id){
		XGPushConfig.setAccessId(m_Context, id);
	}
	public  void setAccessKey(String key){
		XGPushConfig.setAccessKey(m_Context, key);
	}
	public void registerPush(){
		// Debug mode is switched on at every registration, overriding any earlier
		// enableDebug(false).
		XGPushConfig.enableDebug(m_Context, true);
		XGPushManager.registerPush(m_Context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.w("TPush", "+++ . token received");
				// The token is cached in the static field and passed as the argument to the method
				// named UnityCALL on the Unity object UnityOBJ.
				token =  data.toString();
				UnityPlayer.UnitySendMessage(UnityOBJ, UnityCALL, token);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				// Failures are only logged: Unity gets no message and token keeps its previous
				// value.
				Log.w("TPush", "+++ register push fail. errCode:" + errCode + ",msg:" + msg);
			}
		});
	}
	public String getAccessKey(){
		return XGPushConfig.getAccessKey(m_Context);
	}
	public void setMiPushAppId(String id){
		XGPushConfig.setMiPushAppId(m_Context, id);
	}
	public void setMiPushAppKey(String key){
		XGPushConfig.setMiPushAppKey(m_Context, key);
	}
	public void setMzPushAppId(String id){
		XGPushConfig.setMzPushAppId(m_Context, id);
	}
	public void setMzPushAppKey(String key){
		XGPushConfig.setMzPushAppKey(m_Context, key);
	}

	public void setInstallChannel(String channel){
		XGPushConfig.setInstallChannel(m_Context, channel);
	}
	public String getInstallChannel(){
		return XGPushConfig.getInstallChannel(m_Context);
	}
	public void setHuaweiDebug(boolean debug){
		XGPushConfig.setHuaweiDebug(debug);
	}
	public void enableDebug(boolean debug){
		XGPushConfig.enableDebug(m_Context, debug);
	}
	public String getToken(){
		return XGPushConfig.getToken(m_Context);
	}

	public void setTag(String tag){
		XGPushManager.setTag(m_Context, tag);
	}
	public void deleteTag(String tag){
		XGPushManager.deleteTag(m_Context, tag);
	}

}
