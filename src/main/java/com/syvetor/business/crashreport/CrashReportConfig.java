/*
 * Reads the enabled flag from the default shared preferences and, when it is set, configures the
 * CrashReporter singleton with a report URI, the notification interaction mode and a bundle of
 * notification resource IDs, then enables it. init must be called first: it stores the context and
 * preferences and registers this object as a preference listener. After that, each change to the
 * enabled key either starts reporting again or disables it.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * Holds the crash reporting configuration and switches crash reporting on or
 * off when the enabled preference changes.
 */
public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected final static String LOG_TAG=StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * The KEY_* constants from here on name entries of the Bundle built by
	 * getNotificationResources; KEY_SHOW_DIALOG and KEY_REPORT_URL are not put into that Bundle
	 * here.
	 */
	public final static String KEY_SMALL_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_TICKER_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_SHOW_DIALOG = StringDecoder.decode(new byte[]{}, new byte[]{});

	public final static String KEY_REPORT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Preference key whose boolean value decides whether reporting runs; a missing value counts as
	 * true.
	 */
	private final static String KEY_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});

	// Reference to the application context
	private Context context = null;

	/**
	 * Set by init; onSharedPreferenceChanged reads from this field rather than from its prefs
	 * argument, so init must run before any change is handled.
	 */
	SharedPreferences preferences = null;

	/**
	 * 初始化参数
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;

		preferences = PreferenceManager
				.getDefaultSharedPreferences(context.getApplicationContext());
		// Registering before the first read means later edits to the enabled key reach
		// onSharedPreferenceChanged.
		preferences.registerOnSharedPreferenceChangeListener(this);
		boolean enabled = false;
		// A missing key yields true; if reading throws, for example because the stored value is
		// not a boolean, the exception is swallowed and enabled stays false, so reporting is not
		// started.
		try {
			enabled = preferences.getBoolean(KEY_ENABLED, true);
		} catch (Exception e) {
		}
		
		if (enabled) {
			
				startReporting();
		} else {
			Logger.debug(LOG_TAG, 
					StringDecoder.decode(new byte[]{}, new byte[]{})+this.context.getPackageName()
					+ StringDecoder.decode(new byte[]{}, new byte[]{})
					);
		}
	}

	private void startReporting() {

		Logger.debug(LOG_TAG,
				StringDecoder.decode(new byte[]{}, new byte[]{})
				+ context.getPackageName()
				+StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Every setter runs before enable(), so the reporter already has its URI, mode, resources
		// and application context when it is switched on.
		CrashReporter sender = CrashReporter.getInstance();
		sender.setReportUri(getReportUri());
		sender.setInteractionMode(getInteractionMode());
		sender.setNotificationResources(getNotificationResources());
		sender.setContext(context.getApplicationContext());
		sender.enable();
	}

	// Public accessors
	/**
	 * 获取错误报告地址
	 */
	public Uri getReportUri() {
		// The URI is a fixed prefix, the report URL and a fixed suffix joined and then parsed; the
		// middle part is not encoded.
		return Uri
				.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+ getReportUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public String getReportUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Always NOTIFICATION; no preference is consulted.
	 */
	ReportingInteractionMode getInteractionMode() {
		ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;

		return interactionMode;
	}

	/**
	 * 获取通知参数
	 * 
	 * @return 参数索引表
	 */
	public Bundle getNotificationResources() {
		// Only seven of the KEY_* entries are filled: icons come from platform drawables and texts
		// from this module's string resources, all stored as resource IDs rather than resolved
		// strings.
		Bundle notificationResources = new Bundle();

		notificationResources.putInt(KEY_SMALL_ICON,
				android.R.drawable.stat_notify_error);
		notificationResources.putInt(KEY_TICKER_TEXT,
				R.string.crash_notif_ticker_text);
		notificationResources.putInt(KEY_TITLE, R.string.crash_notif_title);
		notificationResources.putInt(KEY_TEXT, R.string.crash_notif_text);
		notificationResources.putInt(KEY_ICON,
				android.R.drawable.ic_dialog_info);
		notificationResources.putInt(KEY_DIALOG_TITLE,
				R.string.crash_dialog_title);
		notificationResources.putInt(KEY_DIALOG_TEXT,
				R.string.crash_dialog_text);

		return notificationResources;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged
	 * (android.content.SharedPreferences, java.lang.String)
	 */
	/**
	 * 监听设置项的变化
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String changedKey) {
		// Other keys are ignored. Turning the flag on calls startReporting again, which reapplies
		// all settings to the singleton before enabling it.
		if (KEY_ENABLED.equals(changedKey)) {
			
			Boolean enabled = false;
			try {
				// Same default and failure handling as init: a missing key reads as true, while a
				// read error leaves false and so disables reporting.
				enabled = preferences.getBoolean(KEY_ENABLED, true);
			} catch (Exception e) {
			}
			if (enabled) {
				startReporting();
			} else {
				CrashReporter.getInstance().disable();
			}
		}
	}

}
