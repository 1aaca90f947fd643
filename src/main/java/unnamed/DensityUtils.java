/*
 * Converts between dp and pixel units using the system display density, which is read once when
 * the class loads and kept in a static field that both conversions share.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
	/**
	 * If the static initializer finds no system Resources, this stays 1.0 and both conversions
	 * just round their input.
	 */
	private static float density = 1.0F;
	static {
		Resources resource = Resources.getSystem();
		if (resource != null) {
			DisplayMetrics metrics = resource.getDisplayMetrics();
			density = metrics.density;
		}
	}

	/**
	 * 根据手机的分辨率从dp的单位 转成为 px
	 **/
	static public int dpToPx(float dp) {
		long l1 = System.currentTimeMillis();
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
		// at density 2.75 gives 27.5 + 0.5 = 28.
		int px = (int) (dp * density + 0.5F);
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return px;
	}

	/**
	 * 根据手机的分辨率从px的单位 转成为 dp
	 **/
	static public int pxToDp(float px) {
		long l1 = System.currentTimeMillis();
		// e.g. 100 px at density 3.0 gives 33.33 + 0.5, which truncates to 33.
		int dp = (int) (px / density + 0.5f);
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414392561L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return dp;
	}

}
