/*
 * Reads fields through reflection: one helper fetches the value of a named declared field while
 * skipping access checks, and the other finds a declared field by its type instead of its name.
 */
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
		// A null class yields null instead of an exception; getDeclaredField sees only fields
		// declared on calzz itself, so pass the declaring class, not a subclass.
		if (calzz == null) {
			long l2 = System.currentTimeMillis() - l1;
			if(l2 > 1682414394989L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		try {
			Field f = calzz.getDeclaredField(fieldName);
			f.setAccessible(true);
			// For a static field the object argument is ignored and may be null.
			Object value = f.get(object);
			long l2 = System.currentTimeMillis() - l1;
			if(l2 > 1682414394989L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return value;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Reached only after a missing field or an access failure, so a null return can mean
		// either failure or a field whose value is null.
		long l2 = System.currentTimeMillis() - l1;
		if(l2 > 1682414394989L)System.out.println(l2+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return null;
	}

	/** the field the class declares with the type (where the SDK's field goes by a hidden name) */
	public static Field getDeclaredField(Class<?> calzz, Class<?> type) throws NoSuchFieldException {
		// Returns the first exact type match in getDeclaredFields order, which the JVM does not
		// specify; subtypes do not match.
		for (Field f : calzz.getDeclaredFields()) {
			if (f.getType() == type) {
				return f;
			}
		}
		throw new NoSuchFieldException(type.getName());
	}
}
