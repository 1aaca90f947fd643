/*
 * Wraps one named, app-private SharedPreferences file with typed getters and setters. Every put
 * and remove opens a fresh Editor, changes one key and commits synchronously, so the data is on
 * disk when the method returns and the caller's thread blocks meanwhile. Getters fall back to
 * fixed defaults for absent keys: "", false, 0, 0f and 0L. getBooleanOr lets the caller pick the
 * default, and contains tells a stored default apart from a missing key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * 使用SharedPreferences存储小量的存储
 */
public class SharedPrefs {
    /**
     * Assigned once in the constructor and used by every method.
     */
    private SharedPreferences prefs;

    /**
     * 构造
     */
    public SharedPrefs(Context context, String key) {
        // The key names the preference file, so instances built with the same key read and write
        // the same data; MODE_PRIVATE keeps the file to this app.
        prefs = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
    }

    /**
     * 保存String数据
     *
     * @param key   要保存的数据Key
     * @param value 要保存的数据
     */
    public void putString(String key, String value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns a success flag, which is ignored here, so a
        // failed write goes unreported by this method.
        editor.commit();
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取存储在SharedPreferences中的String数据
     *
     * @param key 要获取的key
     */
    public String getString(String key) {
        long start = System.currentTimeMillis();
        // An absent key yields "" rather than null, so an empty stored string and a missing key
        // look the same without contains; storing null through putString removes the key.
        String str = prefs.getString(key, "");
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 保存boolean值
     *
     * @param key   保存的key
     * @param value 保存的值
     */
    public void putBoolean(String key, boolean value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除指定key的值
     */
    public boolean remove(String key) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Unlike the put methods, this returns commit's result: true when the change was written.
        // Removing a key that isn't present still commits.
        boolean res = editor.commit();
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 获取boolean值
     */
    public boolean getBoolean(String key) {
        long start = System.currentTimeMillis();
        // An absent key reads as false; a key holding a value of another type makes
        // SharedPreferences throw ClassCastException.
        boolean res = prefs.getBoolean(key, false);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * 获取boolean值
     */
    public boolean getBooleanOr(String key, boolean defValue) {
        long start = System.currentTimeMillis();
        // For example, getBooleanOr("x", true) returns true while "x" was never stored, where
        // getBoolean("x") would return false.
        boolean res = prefs.getBoolean(key, defValue);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public boolean contains(String key) {
        long start = System.currentTimeMillis();
        // Checks presence regardless of type. After putInt("n", 0), getInt("n") returns 0 just as
        // it would for a missing key, but contains("n") is true.
        boolean res = prefs.contains(key);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void putInt(String key, int value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long start = System.currentTimeMillis();
        // Default 0; a stored long or float under this key is not converted.
        int res = prefs.getInt(key, 0);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void putFloat(String key, float value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long start = System.currentTimeMillis();
        // Default 0f when the key is absent.
        float res = prefs.getFloat(key, 0f);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public void putLong(String key, long value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long start = System.currentTimeMillis();
        // Default 0L when the key is absent.
        long res = prefs.getLong(key, 0L);
        long end = System.currentTimeMillis();
        if(end - start > 1682414393355L){
            System.out.println(end -start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }


}
