/*
 * Feedback screen with one text field and a send button, wired to its listeners and a progress
 * dialog. Once during creation it also gathers device details: brand and model, an OS release name
 * derived from the SDK level, a network label and a device id. These values, together with fixed
 * client type and app version strings and a contact string supplied from outside, sit in private
 * fields exposed by static getters. All of these read null before onCreate has run, and the
 * contact stays null until setContact is called. Submitting runs a FeedbackSubmitTask, holding at
 * most one task at a time; each submit replaces it and destroy cancels a running one.
 */
package com.evtalio.bainian.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.bainian.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityHelper;
import unnamed.DisplayUtil;
import unnamed.FeedbackCloseClick;
import unnamed.FeedbackKeyListener;
import unnamed.FeedbackSubmitClick;
import unnamed.FeedbackSubmitTask;
import unnamed.LoadingDialog;

public class FeedbackActivity extends Activity {
	
	private ActivityHelper helper;
	private ImageView backButton;
	private ImageView submitButton;
	private EditText contentInput;
	private FeedbackSubmitTask submitTask;
	private LoadingDialog progressDialog;
	/**
	 * Written only through setContact; onCreate never assigns it.
	 */
	private String contact;
	private String deviceModel;
	private String clientType;
	private String osVersion;
	private String appVersion;
	private String networkType;
	private String deviceId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		helper = new ActivityHelper(this);
		
		backButton = (ImageView)findViewById(R.id.buttonX);
		((TextView)findViewById(R.id.textView1)).setText("意见反馈");
		submitButton = (ImageView)findViewById(R.id.buttonOK);
		submitButton.setImageResource(R.drawable.icon_action_send);
		contentInput = (EditText)findViewById(R.id.contentInput);
		progressDialog = new LoadingDialog(this);
		progressDialog.setLoadingText("正在发送中...");
		
		// Keeps the soft keyboard visible whenever the window gains focus, so the user can type at
		// once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		backButton.setOnClickListener(new FeedbackCloseClick(this));
		submitButton.setOnClickListener(new FeedbackSubmitClick(this));
		progressDialog.setOnKeyListener(new FeedbackKeyListener(this));
		
		// Joins brand and model with an underscore, so brand "acme" and model "X1" give "acme_X1".
		deviceModel = Build.BRAND + "_" + Build.MODEL;
		clientType = "2";
		// Map the SDK level to an Android release name
		StringBuilder OSVersion = new StringBuilder();
		int sdkVersion = Build.VERSION.SDK_INT;
		
		// Levels 1 to 17 map to release names, for example SDK 16 gives "4.1" and SDK 10 gives
		// "2.3.3". Any level above 17, such as 21, gives "New Higher Version", and zero or a
		// negative level gives "Unknown Version".
		if (sdkVersion <= 0) {
			OSVersion.append("Unknown Version");
		} else if (sdkVersion > 17) {
			OSVersion.append("New Higher Version");
		} else {
			switch (sdkVersion) {
			case 1:
				OSVersion.append("1.0");
				break;
			case 2:
				OSVersion.append("1.1");
				break;
			case 3:
				OSVersion.append("1.5");
				break;
			case 4:
				OSVersion.append("1.6");
				break;
			case 5:
				OSVersion.append("2.0");
				break;
			case 6:
				OSVersion.append("2.0.1");
				break;
			case 7:
				OSVersion.append("2.1");
				break;
			case 8:
				OSVersion.append("2.2");
				break;
			case 9:
				OSVersion.append("2.3");
				break;
			case 10:
				OSVersion.append("2.3.3");
				break;
			case 11:
				OSVersion.append("3.0");
				break;
			case 12:
				OSVersion.append("3.1");
				break;
			case 13:
				OSVersion.append("3.2");
				break;
			case 14:
				OSVersion.append("4.0");
				break;
			case 15:
				OSVersion.append("4.0.3");
				break;
			case 16:
				OSVersion.append("4.1");
				break;
			case 17:
				OSVersion.append("4.2");
				break;
			case 10000:
				OSVersion.append("Unkown Version");
				break;
			default:
				break;
			}
		}
		// Frozen at creation, so the getter returns this same label for the life of the activity.
		osVersion = OSVersion.toString();
		
		appVersion = "1.0";
		
		// Stays at this default when there is no connectivity service, no active network, or an
		// active network that is neither mobile nor Wi-Fi.
		String nType = "Unkown";
		ConnectivityManager connectMgr =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectMgr != null) {
			NetworkInfo info = connectMgr.getActiveNetworkInfo();
			if (info != null) {
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_MOBILE)  {
					// Splits mobile networks on the extra info string. "cmnet" in any letter case
					// gives "CMNET"; any other value, including null, gives "CMWAP".
					String netmode = info.getExtraInfo();
					if (netmode != null && netmode.toLowerCase().equals("cmnet")) {
						nType = "CMNET";
					} else {
						nType = "CMWAP";
					}
				} else if (type == ConnectivityManager.TYPE_WIFI) {
					nType = "WiFi";
				}
			}
		}
		networkType = nType;
		
		deviceId = DisplayUtil.getDeviceId(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a feedback upload that is still running once the screen is destroyed; a pending or
		// finished task is not touched.
		cancelPendingTask();
	}
	
	// Starts a new submit task, cancelling one that is still running
	public static void submit(FeedbackActivity activity) {
		// Every branch starts a new FeedbackSubmitTask, since an AsyncTask instance runs only
		// once. A RUNNING task is cancelled before its replacement starts, while a FINISHED or
		// PENDING one is just overwritten.
		if (activity.submitTask != null) {
			if (activity.submitTask.getStatus() == AsyncTask.Status.FINISHED) {
				activity.submitTask = new FeedbackSubmitTask(activity);
				activity.submitTask.execute();
			} else if (activity.submitTask.getStatus() == AsyncTask.Status.RUNNING) {
				activity.submitTask.cancel(true);
				activity.submitTask = null;
				activity.submitTask = new FeedbackSubmitTask(activity);
				activity.submitTask.execute();
			} else {
				activity.submitTask = null;
				activity.submitTask = new FeedbackSubmitTask(activity);
				activity.submitTask.execute();
			}
		} else {
			activity.submitTask = new FeedbackSubmitTask(activity);
			activity.submitTask.execute();
		}
	}

	public static void cancelSubmit(FeedbackActivity activity) {
		activity.cancelPendingTask();
	}
	
	private void cancelPendingTask() {
		// Only a RUNNING task is cancelled, with interruption allowed, and only then is the slot
		// cleared. A finished task stays referenced until the next submit replaces it.
		if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
			submitTask.cancel(true);
			submitTask = null;
		}
	}

	public static ActivityHelper getHelper(FeedbackActivity activity) {
		return activity.helper;
	}
	
	public static EditText getContentInput(FeedbackActivity activity) {
		return activity.contentInput;
	}
	
	public static LoadingDialog getProgressDialog(FeedbackActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * The only way to set the contact read back by getContact; the value is stored exactly as
	 * passed, null included.
	 */
	public static void setContact(FeedbackActivity activity, String contact) {
		activity.contact = contact;
	}
	
	public static String getContact(FeedbackActivity activity) {
		return activity.contact;
	}
	
	public static String getDeviceModel(FeedbackActivity activity) {
		return activity.deviceModel;
	}
	
	public static String getClientType(FeedbackActivity activity) {
		return activity.clientType;
	}
	
	public static String getOsVersion(FeedbackActivity activity) {
		return activity.osVersion;
	}
	
	public static String getAppVersion(FeedbackActivity activity) {
		return activity.appVersion;
	}
	
	public static String getNetworkType(FeedbackActivity activity) {
		return activity.networkType;
	}
	
	public static String getDeviceId(FeedbackActivity activity) {
		return activity.deviceId;
	}

}
