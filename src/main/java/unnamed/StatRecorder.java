package unnamed;

import org.json.JSONObject;

/**
 *  打点工具
 */
public interface StatRecorder {
    /**
     * 记录一个统计事件
     * @param name 事件id
     * @param record 存在于json中的自定义参数
     */
    void record(String name, JSONObject record);

    /**
     * 发送已缓存的统计事件
     */
    void flush();

}
