/*
 * Configures an Activity's status bar by API level and measures the bar's height for views that
 * must sit beneath it. The styling methods set the translucent flag on KitKat, and draw-behind
 * flags plus a bar color on Lollipop and later; applyStatusBarStyle is the shared path, and
 * setStatusBarOverlay feeds it. The height lookup caches its result in a static field, trying a
 * reflective read first, then a resource lookup, then a 36 dp default. fitViewToStatusBar uses
 * that height to size a spacer view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具
 *
 */
public class StatusBarUtils2 {
	/**
	 * Cached height in pixels; 0 or less means unresolved. Once positive, it is reused on every
	 * later call whatever Resources is passed.
	 */
	private static int statusBarHeight = 0;

	private static final int DEFAULT_STATUS_BAR_DP = 36;

	private static int getDefaultStatusBarHeight() {
		long l1 = System.currentTimeMillis();
		// e.g. at density 3.0 the 36 dp default becomes 108 px.
		int height = DensityUtils.dpToPx(DEFAULT_STATUS_BAR_DP);
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return height;
	}

	public static void setTranslucentStatus(Activity context) {
		long l1 = System.currentTimeMillis();
		if (context != null) {
			Window window = context.getWindow();
			if (window != null) {
				// From Lollipop the window draws its own bar background, so the translucent flag
				// is cleared and the color set to transparent while layout flags extend content
				// behind the bar; KitKat has only the translucent flag, and older versions change
				// nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(Color.TRANSPARENT);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
			}
		}
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static void setStatusBarOverlay(Activity activity, boolean fitsSystemWindows) {
		long l1 = System.currentTimeMillis();
		if (activity == null) {
			long l2 = System.currentTimeMillis() - l1;
			if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		int fontColor = Color.TRANSPARENT;
		// Without fitsSystemWindows, pre-M bars get a black tint at 20% alpha (0x33 of 0xFF), and
		// the same flag requests dark icons on M and later.
		int backgroundColor = !fitsSystemWindows ? 0x33000000 : Color.TRANSPARENT;
		// On M and later, applyStatusBarStyle colors the bar with its third argument, so fontColor
		// here makes the bar transparent.
		applyStatusBarStyle(activity, !fitsSystemWindows, fontColor, backgroundColor);
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static int getStatusBarHeight(Resources r) {
		long l1 = System.currentTimeMillis();
		// Null Resources bypasses the cache and returns the default without storing it.
		if (r == null) {
			int h = getDefaultStatusBarHeight();
			long l2 = System.currentTimeMillis() - l1;
			if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return h;
		}

		if (statusBarHeight <= 0) {
			try {
				// Instantiates a class by name and reads a public field holding a resource id,
				// then resolves that id to pixels; any failure is printed and leaves the cache
				// unset so the next source is tried.
				Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
				Object obj = c.newInstance();
				Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
				statusBarHeight = r.getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (statusBarHeight <= 0) {
			// This lookup returns -1 when nothing is found, which keeps the fallback chain going.
			statusBarHeight = getStatusBarHeightFromResources(r);
		}
		if (statusBarHeight <= 0) {
			// The default is cached too, so later calls with working Resources will not retry the
			// other sources.
			statusBarHeight = getDefaultStatusBarHeight();
		}
		int h = statusBarHeight;
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return h;
	}

	private static int getStatusBarHeightFromResources(Resources r) {

		long l1 = System.currentTimeMillis();
		int result = -1;

		// getIdentifier returns 0 when nothing matches the name, type and package, which leaves
		// the result at -1.
		int resId = r.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (resId > 0) {
			result = r.getDimensionPixelSize(resId);
		}

		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	public static int getStatusBarHeightCompat(Resources r) {
		long l1 = System.currentTimeMillis();
		// Before KitKat, content is not drawn under the status bar, so no offset is needed and 0
		// is returned.
		int h = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(r) : 0;
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392562L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return h;
	}

	/**
	 * On M and later the bar is colored with statusTextColor and, if lightForLPlus is set,
	 * switched to dark icons; from Lollipop up to M it uses statusBarColor, since the dark-icon
	 * flag only exists from M.
	 */
	public static void applyStatusBarStyle(Activity act, boolean lightForLPlus, int statusTextColor, int statusBarColor) {
		long l1 = System.currentTimeMillis();
		// act must not be null; unlike setStatusBarOverlay, this method does not check it.
		Window window = act.getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// This replaces every system UI visibility flag, so setLightStatusBar has to run after
			// it, as the order below ensures.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				window.setStatusBarColor(statusTextColor);
				if (lightForLPlus) {
					setLightStatusBar(act);
				}
			} else {
				window.setStatusBarColor(statusBarColor);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// KitKat cannot color the bar directly, so SystemBarTint paints statusBarColor behind
			// the translucent bar; if it throws, the bar is simply left translucent.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			try {
				SystemBarTint helper = new SystemBarTint(act);
				helper.setTopBarVisible(true);
				helper.setTopBarColor(statusBarColor);
			} catch (Exception e) {
				// 着色失败时忽略
			}
		}
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392562L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static void setLightStatusBar(Activity act) {
		long l1 = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = act.getWindow().getDecorView();
			// ORing onto the current flags keeps the layout flags already set.
			int ui = decor.getSystemUiVisibility();
			ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decor.setSystemUiVisibility(ui);
		}
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392562L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}



	public static void fitViewToStatusBar(Context context, View v) {
		long l1 = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Only existing LayoutParams are resized, so a view without params is left unchanged;
			// the local variable shadows the cached static field.
			ViewGroup.LayoutParams params = v.getLayoutParams();
			int statusBarHeight = getStatusBarHeight(context.getResources());
			if (params != null) {
				params.height = statusBarHeight;
				v.setLayoutParams(params);
			}
		}
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392562L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static void setFullScreenFlag(Window window) {
		long l1 = System.currentTimeMillis();
		// Below KitKat the status bar is hidden entirely; from KitKat it stays visible but
		// translucent, with content laid out beneath it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392562L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
