package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 提供application实例的接口。
 */
public interface AppProvider {
    /**
     * 用application实例初始化
     */
    void init(Application application);

    /**
     * 获取当前的application实例
     */
    Application getApplication();

    /**
     * 获取当前的application context
     */
    Context getApplicationContext();
}
