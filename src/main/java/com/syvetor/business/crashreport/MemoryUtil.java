/*
 * Builds a text summary of this process's memory use and offers a helper that detaches an activity
 * from InputMethodManager. The constructor finds, by reflection, a method taking an int array of
 * process IDs, and stores it with the current PID and an ActivityManager from the context.
 * readMemoryInfo invokes that method, and getMemoryReport formats the first result together with
 * Java heap and native heap figures. Any lookup or call failure leaves the summary null.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 内存信息工具类
 */
public class MemoryUtil {

	/**
	 * Stays null if any constructor step fails, which makes both readMemoryInfo and
	 * getMemoryReport return null.
	 */
	private Method memoryInfoMethod;
	private ActivityManager activityManager;
	private int[] processIds;

	public MemoryUtil(Context context) {
		// 实例化需要的对象
		memoryInfoMethod = null;
		activityManager = null;
		processIds = null;

		// All failures are swallowed: fields set before the failing step keep their values and the
		// rest stay null.
		try {
			activityManager = (ActivityManager) context
					.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Only the current PID is passed, and readMemoryInfo reads index 0 of the result.
			processIds = new int[] { android.os.Process.myPid() };
			memoryInfoMethod = Class
					.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
					.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { int[].class });
		} catch (Exception e) {
		}
	}

	/**
	 * 读取内存信息
	 */
	private Debug.MemoryInfo readMemoryInfo() {
		Debug.MemoryInfo memoryInfo = null;

		if (memoryInfoMethod == null) {
			return null;
		}

		try {
			// Any exception from invoke, the cast or an empty result array is caught and yields
			// null.
			Debug.MemoryInfo[] memoryInfoArray = (Debug.MemoryInfo[]) memoryInfoMethod
					.invoke(activityManager, processIds);
			memoryInfo = memoryInfoArray[0];
		} catch (Exception e) {
			memoryInfo = null;
		}

		return memoryInfo;
	}

	/**
	 * 取得内存信息摘要
	 */
	public String getMemoryReport() {
		Debug.MemoryInfo memoryInfo = readMemoryInfo();

		String memInfo = null;

		if (memoryInfo != null) {
			// 获取内存信息
			memInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ memoryInfo.dalvikSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ memoryInfo.dalvikPrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ memoryInfo.nativeSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ memoryInfo.nativePrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ memoryInfo.otherSharedDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ memoryInfo.otherPrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{});

			// 取得虚拟机堆内存
			long vmHeap = Runtime.getRuntime().totalMemory();
			// totalMemory and freeMemory are in bytes. Dividing by 1024.0f twice gives MB as a
			// float, so 8388608 bytes prints 8.0; the free figure below is divided only once,
			// giving KB.
			long vmFree = Runtime.getRuntime().freeMemory();
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{}) + (vmHeap / 1024.0f / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ ((vmHeap - vmFree) / 1024.0f / 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{});
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{})
					+ vmFree / 1024.0f + StringDecoder.decode(new byte[]{}, new byte[]{});

			// 取得本地内存
			long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
			// Shifting right by 10 turns bytes into whole KB and drops the remainder: 1048575
			// bytes becomes 1023.
			long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
			long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
			memInfo += StringDecoder.decode(new byte[]{}, new byte[]{})+ nativeHeapSize
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ nativeHeapAllocatedSize
					+ StringDecoder.decode(new byte[]{}, new byte[]{})+ nativeHeapFreeSize + StringDecoder.decode(new byte[]{}, new byte[]{});
		}

		// Null when memory info could not be read, so callers must handle that case.
		return memInfo;
	}

	/**
	 * 修复输入法内存泄露
	 * 
	 * @param FocusActivity
	 */
	public static void fixInputMethodLeak(Activity FocusActivity) {
		if (null == FocusActivity) {
			return;
		}

		int count = 0;
		// count is pre-incremented, so the body runs for count 1 to 4 and the loop stops when
		// count reaches 5.
		while (++count != 5) {
			try {
				// Each attempt calls, by reflection, a method taking the window token's IBinder,
				// then sets a declared field on the manager to null. Any exception just moves on
				// to the next attempt.
				InputMethodManager imm = (InputMethodManager) FocusActivity
						.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
				// A null manager does not break the loop, so all four attempts are used.
				if (null != imm) {
					Method focusOut = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { IBinder.class });
					if (null != focusOut) {
						focusOut.invoke(imm, FocusActivity.getWindow()
								.getDecorView().getWindowToken());
					}
					Field servedView = InputMethodManager.class
							.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (null != servedView) {
						servedView.setAccessible(true);
						servedView.set(imm, null);
						// Stops retrying once the field is cleared; getDeclaredField throws rather
						// than returning null, so reaching here means the field was found.
						break;
					}
				}
			} catch (Exception e) {

			}
		}
	}
}
