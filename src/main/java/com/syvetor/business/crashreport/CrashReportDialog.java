/*
 * Activity shown for a crash: it reads the crash text from its intent, finishes if there is none,
 * and clears the crash notification. The user can then either send the report on a background
 * CrashReporter.SendThread or close without sending. Both buttons end the activity, and the text
 * is dropped in onDestroy.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.base.utils.IntentHelper;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 错误报告对话框类
 */
public class CrashReportDialog extends Activity {
	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	// 要发送的消息内容
	String crashInfo = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置对话框视图属性
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);

		// 获取需要发送的异常信息
		// CrashReporter hands the crash as the intent's one text extra (read under a hidden key)
		crashInfo = IntentHelper.extraOfType(getIntent(), String.class);
				
		// finish() only schedules closing, so onCreate keeps going: the buttons are still wired
		// and the notification is still cancelled.
		if (crashInfo == null) {
			finish();
		}

		// 取得视图中的控件
		Button sure_report = (Button) findViewById(R.id.sure_report);
		Button cancel_report = (Button) findViewById(R.id.cancel_report);

		// 为发送报告按钮设置单击事件
		sure_report.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendReport();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// 为取消发送报告按钮设置单击事件
		cancel_report.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});
		dismissNotification();
	}

	/**
	 * 取消通知
	 */
	protected void dismissNotification()
	{
		// Cancels by CrashReportConstants.NOTIFICATION_ID, so it removes only a notification
		// posted with that same ID.
		NotificationManager notificationManager = getSystemService(NotificationManager.class);		
		notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
	}
	
	/**
	 * 发送消息内容
	 */
	private void sendReport() {
		try {
			CrashReporter sender= CrashReporter.getInstance();
			// SendThread is an inner class of CrashReporter, so it has to be created through the
			// singleton instance. The application context is passed because this activity finishes
			// right after start().
			CrashReporter.SendThread thread=sender.new SendThread();
			thread.setCrashInfo(crashInfo);
			thread.setContext(getApplicationContext());
			thread.start();
		} catch (Exception e) {
			Logger.error(LOG_TAG, "",e);
		}

		finish();
	}

	/**
	 * 关闭对话框
	 */
	private void closeDialog() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashInfo = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
