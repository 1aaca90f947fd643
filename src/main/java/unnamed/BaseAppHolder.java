/*
 * Holds the Application passed to init in a protected field and returns that same object from both
 * getters, so getApplication and getApplicationContext always agree. The getters are final, so
 * subclasses can only change init, and the getters read nothing but mApplication.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * Application的基本实现
 */
public abstract class BaseAppHolder implements AppProvider {
    /**
     * Null until init runs, so both getters return null if called before init.
     */
    protected Application mApplication;

    public BaseAppHolder() {
    }

    @Override
    public void init(Application application) {
        long startTime = System.currentTimeMillis();
        mApplication = application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393342l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long startTime = System.currentTimeMillis();
        Application application = mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393342l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }

    @Override
    public final Context getApplicationContext() {
        long startTime = System.currentTimeMillis();
        Application application = mApplication;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393342l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application;
    }
}
