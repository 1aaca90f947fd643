package unnamed;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 反射工具
 *
 */
public class ReflectUtils {
	public static Object getFieldValue(Object object, Class<?> calzz, String fieldName) {
		long l1 = System.currentTimeMillis();
		if (calzz == null) {
			long l2 = System.currentTimeMillis() - l1;
			if(l2 > 1682414394989L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		try {
			Field f = calzz.getDeclaredField(fieldName);
			f.setAccessible(true);
			Object value = f.get(object);
			long l2 = System.currentTimeMillis() - l1;
			if(l2 > 1682414394989L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return value;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414394989L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return null;
	}
}
