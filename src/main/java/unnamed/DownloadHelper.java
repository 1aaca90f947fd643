/*
 * Runs app downloads through the FileDownloader library from a single process-wide instance.
 * startDownload attaches one shared listener. For each task event it posts a report to every
 * registered EventReporter on ThreadDispatcher, and for URLs marked for notification it shows or
 * cancels a progress notification keyed by the task id. A completed download is passed to
 * AppInstallUtils.installApk. startDownloadWithCallback uses its own per-call listener that only
 * logs and relays failure. The static queries find a download by the id FileDownloader derives
 * from its URL and getFilePath.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreHooks;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.utils.SizeFormatUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {
	public static final String LOG_TAG = "";
	/**
	 * Passed to setMaxNetworkThreadCount only once the download service has been bound.
	 */
	private static final int networkThreadCount = 5;
	/**
	 * Used as the argument of setGlobalPost2UIInterval, not as a limit on tasks.
	 */
	private static final int maxConcurrentTasks = 100;
	private static final int bufferSize = 100;

	/**
	 * volatile so the double-checked locking in getInstance hands out a fully constructed
	 * instance.
	 */
	private static volatile DownloadHelper instance;

	static {
		// the static status queries below reach FileDownloader, which needs the app's context first
		com.liulishuo.filedownloader.FileDownloader.setup(com.telmeno.core.adcore.core.AdContextHolder.get());
	}

	/**
	 * Monitor guarding listeners and downloadingUrls across the download callback threads; the
	 * empty array serves only as a lock object.
	 */
	private final byte[] lock = new byte[0];

	/**
	 * Stays null until the first addListener call, which is why every callback checks it for null.
	 */
	private List<EventReporter> listeners;
	private Context context;
	/**
	 * One listener shared by all tasks started through startDownload; initListener builds it once.
	 */
	private com.liulishuo.filedownloader.FileDownloadListener downloadListener;
	/**
	 * URLs whose events should drive a notification; nothing in this class removes an entry once
	 * it is added.
	 */
	private ArrayList<String> downloadingUrls = new ArrayList<>();
	/**
	 * Thread CPU time taken at construction, used as the when-time of every notification.
	 */
	private final long startTime;
	private Bitmap appIcon;

	private DownloadHelper(Context context) {

		// Keeps the application context, so the singleton holds no reference to the caller's
		// Activity.
		this.context = context.getApplicationContext();
		com.liulishuo.filedownloader.FileDownloader.setup(this.context);
		com.liulishuo.filedownloader.FileDownloader.setGlobalPost2UIInterval(maxConcurrentTasks);
		com.liulishuo.filedownloader.FileDownloader.setGlobalHandleSubPackageSize(bufferSize);
		// The thread count can only be applied after the bind completes, so it is set in the bind
		// callback. If the service is already connected, that call is skipped here.
		if (!com.liulishuo.filedownloader.FileDownloader.getImpl().isServiceConnected()) {
			com.liulishuo.filedownloader.FileDownloader.getImpl().bindService(new Runnable() {
				@Override
				public void run() {
					com.liulishuo.filedownloader.FileDownloader.getImpl().setMaxNetworkThreadCount(networkThreadCount);
				}
			});

		}
		startTime = SystemClock.currentThreadTimeMillis();
		AdCoreHooks.onDownloaderInit();
	}

	/**
	 * The first caller's context decides setup; later calls return the same instance whatever
	 * context they pass.
	 */
	public static DownloadHelper getInstance(Context context) {

		if (instance == null) {
			synchronized (DownloadHelper.class) {
				if (instance == null) {
					instance = new DownloadHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the encoded URL under IConstants.DownloadPath.DIR. If splitting on the separator
	 * yields more than one part, the separator and the last part are appended; for example, three
	 * parts give separator plus the third part. An empty URL yields an empty string.
	 */
	public static String getFilePath(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		String[] split = url.split(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		String str = "";
		if (split.length > 1) {
			str = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + split[split.length - 1];
		}
		return IConstants.DownloadPath.DIR + File.separator + EncodeUtils.encode(url) + str;
	}

	/**
	 * Returns the id FileDownloader generates from the URL and its target path; every status,
	 * progress and pause lookup here finds a download by this id.
	 */
	public static int compareFile(String url) {
		return com.liulishuo.filedownloader.util.FileDownloadUtils.generateId(url, getFilePath(url));
	}

	/**
	 * Each callback holds lock while iterating listeners, so add and remove cannot change the list
	 * mid-loop. The reports themselves are posted to ThreadDispatcher, so EventReporter methods
	 * run later, outside the lock.
	 */
	private void initListener() {
		if (downloadListener == null) {
			downloadListener = new com.liulishuo.filedownloader.FileDownloadListener() {
				@Override
				protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

				}

				@Override
				protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
					// A failed download is reported through reportClose, and any notification it
					// has is cancelled.
					synchronized (lock) {
						if (listeners != null) {
							for (EventReporter listener : listeners) {
								ThreadDispatcher.post(new Runnable() {
									@Override
									public void run() {
										listener.reportClose(task.getUrl());
									}
								});
							}
						}
						if (downloadingUrls.contains(task.getUrl())) {
							cancelNotification(task);
						}
					}
				}

				@Override
				protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
					synchronized (lock) {
						if (listeners != null) {
							for (EventReporter listener : listeners) {
								// Uses the long byte counts: 30000000 of 120000000 bytes gives
								// 30000000*100/120000000 = 25. If either count is 0, the value
								// stays 0, which also avoids dividing by zero.
								long total = task.getLargeFileTotalBytes();
								long downloaded = task.getLargeFileSoFarBytes();
								long percent = 0;
								if (total > 0 && downloaded > 0) {
									percent = downloaded * 100 / total;
								}
								int progress = (int) percent;
								ThreadDispatcher.post(new Runnable() {
									@Override
									public void run() {
										listener.reportDuration(task.getUrl(), progress, task.getSpeed());
									}
								});
							}
						}
						if (downloadingUrls.contains(task.getUrl())) {
							showNotification(task);
						}
					}
				}

				@Override
				protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
					// pending is reported through reportShow, and for a marked URL the
					// notification first appears here.
					synchronized (lock) {
						if (listeners != null) {
							for (EventReporter listener : listeners) {
								ThreadDispatcher.post(new Runnable() {
									@Override
									public void run() {
										listener.reportShow(task.getUrl());
									}
								});
							}
						}
						if (downloadingUrls.contains(task.getUrl())) {
							showNotification(task);
						}
					}
				}

				@Override
				protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
					// Completion is reported through reportClick, then the notification is removed
					// before the installer is started.
					synchronized (lock) {
						if (listeners != null) {
							for (EventReporter listener : listeners) {
								ThreadDispatcher.post(new Runnable() {
									@Override
									public void run() {
									listener.reportClick(task.getUrl());
									}
								});
							}
						}

						if (downloadingUrls.contains(task.getUrl())) {
							cancelNotification(task);
						}
						// Installation starts from the task's own target path while lock is still
						// held.
						AppInstallUtils.installApk(context, new File(task.getTargetFilePath()));
					}
				}

				@Override
				protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
					// A pause is reported through reportError, but the notification stays up,
					// showing its last progress.
					synchronized (lock) {
						if (listeners != null) {
							for (EventReporter listener : listeners) {
								ThreadDispatcher.post(new Runnable() {
									@Override
									public void run() {
										listener.reportError(task.getUrl());
									}
								});
							}
						}
						if (downloadingUrls.contains(task.getUrl())) {
							showNotification(task);
						}
					}
				}
			};
		}

	}

	/**
	 * setSyncCallback(true) delivers the listener's callbacks directly rather than posting them to
	 * the UI thread.
	 */
	public void startDownload(String url, String title, boolean showNotificationWhilePending) {
		initListener();
		com.liulishuo.filedownloader.FileDownloader.getImpl().create(url).setPath(getFilePath(url))
				.setTag(title).setSyncCallback(true).setListener(downloadListener).start();
		// The URL is marked only after start(), so an event that arrives before the add shows no
		// notification.
		if (showNotificationWhilePending) {
			synchronized (lock) {
				downloadingUrls.add(url);
			}
		}
	}

	/**
	 * Retries up to 3 times and spaces progress callbacks at least 1000 ms apart. callback is
	 * registered as the finish listener, and error also calls it directly.
	 */
	public void startDownloadWithCallback(String url, String title, final com.liulishuo.filedownloader.BaseDownloadTask.FinishListener callback) {
		com.liulishuo.filedownloader.FileDownloader.getImpl().create(url).setPath(getFilePath(url))
				.setTag(title).addHeader(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
				.setSyncCallback(true).setAutoRetryTimes(3).setCallbackProgressMinInterval(1000).addFinishListener(callback).setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {
			@Override
			protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {

				DebugLogger.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			}

			@Override
			protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
				DebugLogger.error(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + e.getMessage());
				DebugLogger.warn(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
				callback.over(task);
			}

			@Override
			protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

				DebugLogger.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + totalBytes + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + soFarBytes);
			}

			@Override
			protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {

				DebugLogger.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			}

			@Override
			protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
				DebugLogger.info(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			}

			@Override
			protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int retryTimes, int soFarBytes) {
				DebugLogger.warn(LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + task.getTag() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + retryTimes + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + Thread.currentThread());
				// On the third retry the task's tag under key 999 is set to true.
				if (retryTimes == 3) {
					task.setTag(999, true);
				}

			}
		}).start();
	}

	/**
	 * Pausing by id reaches a task started by either start method for the same URL, because both
	 * use getFilePath.
	 */
	public void pauseDownload(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		com.liulishuo.filedownloader.FileDownloader.getImpl().pause(compareFile(url));
	}

	public static int getDownloadStatus(String url) {
		return com.liulishuo.filedownloader.FileDownloader.getImpl().getStatus(compareFile(url), getFilePath(url));
	}

	/**
	 * getSoFar and getTotal each recompute the id through compareFile; the percent follows the
	 * same rule as in progress.
	 */
	public static int getDownloadPercent(String url) {
		int progress = 0;
		long downloadedBytes = com.liulishuo.filedownloader.FileDownloader.getImpl().getSoFar(compareFile(url));
		long totalBytes = com.liulishuo.filedownloader.FileDownloader.getImpl().getTotal(compareFile(url));
		if (totalBytes > 0 && downloadedBytes > 0) {
			progress = (int) (downloadedBytes * 100 / totalBytes);
		}
		return progress;
	}

	/**
	 * 注册监听的动作，在下载中的所有状态，都会被执行
	 */
	public void addListener(EventReporter listener) {
		//存起来
		synchronized (lock) {
			// Created on first use, so removeListener before any add is a no-op.
			if (listeners == null) {
				listeners = new ArrayList<>();
			}
			// A listener that is already present, by equals, is not added again, so it gets each
			// event once.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * 解除监听
	 */
	public void removeListener(EventReporter listener) {
		synchronized (lock) {
			if (listeners != null) {
				listeners.remove(listener);
			}
		}
	}

	public static boolean isFileExists(String url) {
		return new File(getFilePath(url)).exists();
	}

	/**
	 * Status values 1, 6, 2 and 3 are FileDownloader's pending, started, connected and progress.
	 * The result is therefore true while the download is still under way, and false once it is
	 * completed, paused or failed.
	 */
	public static boolean isDownloadFinished(String url) {
		int status = getDownloadStatus(url);
		return status == 1 || status == 6 || status == 2
				|| status == 3;
	}

	public static long getTotalBytes(String url) {
		return com.liulishuo.filedownloader.FileDownloader.getImpl().getTotal(compareFile(url));
	}

	public static long getDownloadedBytes(String url) {
		return com.liulishuo.filedownloader.FileDownloader.getImpl().getSoFar(compareFile(url));
	}

	//---------------------------notifications start------------------------------------


	private void cancelNotification(com.liulishuo.filedownloader.BaseDownloadTask task) {
		// Cancels by task id, the same id showNotification used with notify.
		try {
			NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
			mNotificationManager.cancel(task.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the whole custom notification on every event. Any exception is caught, so a
	 * notification failure does not break the download callback.
	 */
	private void showNotification(com.liulishuo.filedownloader.BaseDownloadTask task) {
		try {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ssdk_download_notification_layout);
			// setAutoCancel is called twice; the later true is the one that applies.
			builder.setAutoCancel(false).setCustomContentView(remoteViews).setWhen(startTime).setOngoing(false).setAutoCancel(true).setChannelId(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
					.setSmallIcon(android.R.drawable.stat_sys_download);
			int speed = 0;
			// Speed is shown only in status 3, progress; for any other status it stays 0.
			byte status = task.getStatus();
			if (status == 3) {
				speed = task.getSpeed();
			}

			long totalBytes = task.getLargeFileTotalBytes();
			long downloadedBytes = task.getLargeFileSoFarBytes();
			int progress = (int) ((totalBytes > 0 && downloadedBytes > 0) ? downloadedBytes * 100 / totalBytes : 0);

			remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.ssdk_download_notification_title), task.getTag()));
			remoteViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getAppIcon());
			// getSpeed is in KB/s, so it is multiplied by 1024 before being formatted as bytes;
			// for example, 512 becomes 524288.
			remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), SizeFormatUtils.formatSize(speed * 1024)));
			remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, progress, false);
			remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), SizeFormatUtils.formatSize(downloadedBytes), SizeFormatUtils.formatSize(totalBytes)));

			Notification notification = builder.build();

			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

			//    Android8.0以上需要加上渠道
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = new NotificationChannel(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
				channel.enableVibration(false);
				notificationManager.createNotificationChannel(channel);
			}

			// The task id is used as the notification id, so each download updates its own
			// notification instead of stacking new ones.
			int id = task.getId();
			notificationManager.notify(id, notification);
			PushAutoTrackHelper.onNotify(notificationManager, id, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Bitmap getAppIcon() {
		synchronized (this) {
			// Reloads the icon when it is absent or recycled. If the drawable is null, the
			// previous value, which may be null, is returned.
			if (appIcon == null || appIcon.isRecycled()) {
				Drawable drawable = AppInstallUtils.getAppIcon(context, context.getPackageName());
				if (drawable != null) {
					appIcon = ((BitmapDrawable) drawable).getBitmap();
				}
			}
			return appIcon;
		}
	}
//---------------------------notifications end------------------------------------
}
