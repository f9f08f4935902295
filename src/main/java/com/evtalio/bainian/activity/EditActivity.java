/*
 * Screen for editing a submission, with title and body fields, a send button and a back button.
 * The click listeners and the progress dialog's key listener each receive this activity.
 * Submitting runs an EditSaveTask in the background, and the activity holds at most one such task
 * at a time: each submit replaces it, and destroy cancels it if it is still running. Static
 * accessors that take the activity give outside code access to the private helper, views, dialog
 * and draft strings.
 */
package com.evtalio.bainian.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtalio.bainian.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityHelper;
import unnamed.BackKeyListener;
import unnamed.EditBackClickListener;
import unnamed.EditSaveTask;
import unnamed.EditSubmitClickListener;
import unnamed.LoadingDialog;

public class EditActivity extends Activity {
	
	private ActivityHelper helper;
	private ImageView backButton;
	private ImageView submitButton;
	private EditText contentInput;
	private EditText titleInput;
	
	/**
	 * Single task slot. A fresh EditSaveTask is built on every submit because an AsyncTask
	 * instance can be executed only once.
	 */
	private EditSaveTask submitTask;
	private LoadingDialog progressDialog;
	/**
	 * The draft strings are only stored and returned through the static setters and getters;
	 * nothing in this class fills or reads them itself.
	 */
	private String draftTitle;
	private String draftContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		helper = new ActivityHelper(this);
		
		backButton = (ImageView)findViewById(R.id.buttonX);
		((TextView)findViewById(R.id.textView1)).setText("编辑投稿");
		submitButton = (ImageView)findViewById(R.id.buttonOK);
		submitButton.setImageResource(R.drawable.icon_action_send);
		contentInput = (EditText)findViewById(R.id.contentInput);
		titleInput = (EditText)findViewById(R.id.titleInput);
		// The title field takes focus so that the forced keyboard opens on it rather than on the
		// content field.
		titleInput.setEnabled(true);
		titleInput.setFocusable(true);
		titleInput.requestFocus();
		progressDialog = new LoadingDialog(this);
		progressDialog.setLoadingText("正在发送中...");
		
		// Shows the soft keyboard whenever the window gains focus, without the user tapping a
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		
		backButton.setOnClickListener(new EditBackClickListener(this));
		submitButton.setOnClickListener(new EditSubmitClickListener(this));
		progressDialog.setOnKeyListener(new BackKeyListener(this));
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
		// Stops a save that is still running so it does not keep working after the screen is gone;
		// a pending or finished task is left as it is.
		cancelPendingTask();
	}
	
	// Starts a new submit task, cancelling one that is still running
	public static void submit(EditActivity activity) {
		// Every branch ends with a new task executing. Only a RUNNING task is cancelled first; a
		// FINISHED or PENDING one is simply overwritten.
		if (activity.submitTask != null) {
			if (activity.submitTask.getStatus() == AsyncTask.Status.FINISHED) {
				activity.submitTask = new EditSaveTask(activity);
				activity.submitTask.execute();
			} else if (activity.submitTask.getStatus() == AsyncTask.Status.RUNNING) {
				activity.submitTask.cancel(true);
				activity.submitTask = null;
				activity.submitTask = new EditSaveTask(activity);
				activity.submitTask.execute();
			} else {
				activity.submitTask = null;
				activity.submitTask = new EditSaveTask(activity);
				activity.submitTask.execute();
			}
		} else {
			activity.submitTask = new EditSaveTask(activity);
			activity.submitTask.execute();
		}
	}

	public static void cancelSubmit(EditActivity activity) {
		activity.cancelPendingTask();
	}
	
	private void cancelPendingTask() {
		// cancel(true) may interrupt the worker thread. The slot is cleared only in this case, so
		// a finished task stays referenced until the next submit replaces it.
		if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
			submitTask.cancel(true);
			submitTask = null;
		}
	}

	public static ActivityHelper getHelper(EditActivity activity) {
		return activity.helper;
	}
	
	public static EditText getContentInput(EditActivity activity) {
		return activity.contentInput;
	}
	
	public static EditText getTitleInput(EditActivity activity) {
		return activity.titleInput;
	}

	public static LoadingDialog getProgressDialog(EditActivity activity) {
		return activity.progressDialog;
	}

	public static void setDraftTitle(EditActivity activity, String draftTitle) {
		activity.draftTitle = draftTitle;
	}
	
	public static String getDraftTitle(EditActivity activity) {
		return activity.draftTitle;
	}
	
	public static void setDraftContent(EditActivity activity, String draftContent) {
		activity.draftContent = draftContent;
	}
	
	public static String getDraftContent(EditActivity activity) {
		return activity.draftContent;
	}

}
