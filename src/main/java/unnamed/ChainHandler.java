package unnamed;

import android.content.Context;

/**
 * <h1>Chain Handler(chain of responsibility model)</h1>
 * <br/>
 * <b>Handler used by {@link ChainDispatcher}.</b>
 */
public interface ChainHandler {
    /**
     * <p>
     *     handle context and json, or pass it down to the next ChainHandler
     * </p>
     * 
     * @return boolean true if the request was handled
     */
    boolean handle(Context context, String json);

    /**
     * 设置下一个handler
     */
    void setNext(ChainHandler next);

    /**
     * 获取下一个handler
     */
    ChainHandler getNext();
}
