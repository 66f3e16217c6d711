/*
 * Helpers for the Unity bridge: Gson serialization of beans, org.json builders for result
 * payloads, and logging and toast utilities. The builders catch JSONException and still return the
 * JSON built so far.
 */
package com.telnovo.android.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
	
	public static String toJson(Object o) {
		Gson gson = new GsonBuilder()
				.disableHtmlEscaping()
				.create();
		
		return gson.toJson(o);
	}

	public static void printMethodName(String tag) {
		StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
		Log.d(tag, stackElements[2].getMethodName());
	}
	
	public static String stringFromJson(int resultCode, String detail) {
		JSONObject message = new JSONObject();
		try {
			message.put("code", resultCode);
			message.put("data", detail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message.toString();
	}
	
	public static String stringFromMsg(String msg) {
		
		JSONObject message = new JSONObject();
		try {
			message.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return message.toString();
	}
	
	public static String stringFromLoginSuccess(String uid, String session, String ext, String msg) {
		
		JSONObject message = new JSONObject();
		try {
			// A null value becomes "", so Unity always receives the uid, sid and ext keys.
			message.put("uid", uid == null ? "" : uid);
			message.put("sid", session == null ? "" : session);
			message.put("ext", ext == null ? "" : ext);
			message.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return message.toString();
	}

	public static String stringFromInviteSuccess(String facebookId, String msg) {

		JSONObject message = new JSONObject();
		try {
			// A null id likewise becomes "", so the facebookId key is always present.
			message.put("facebookId", facebookId == null ? "" : facebookId);
			message.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return message.toString();
	}
	
	public static void showToast(final Context context, final String text) {
		// Posting to the main looper lets showToast be called from any thread, since Toast needs a
		// thread that has a Looper.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		Runnable myRunnable = new Runnable() {
		    @Override
		    public void run() {
		        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		    }
		};
		mainHandler.post(myRunnable);
	}
}
