/*
 * Builds one fixed six-link handler chain when the class is first loaded and exposes tryHandle,
 * which starts every request at the head and reports whether any link accepted it. The chain is
 * static, so its handler objects and links are created once per process and shared by every
 * request.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * <p>
 * {@link AdRouter} 使用的调度器，负责把请求交给 chain of responsibility handlers 处理。
 * </p>
 * <p>
 *     各 {@link AbstractChainHandler} 按顺序连接成处理链路，
 *     {@link ChainDispatcher#headHandler} 作为链路的入口，从第一个处理者开始向后尝试处理请求。
 * </p>
 */

class ChainDispatcher {
    /**
     * Assigned only in the static initializer, so tryHandle always starts at the first link.
     */
    private static AbstractChainHandler headHandler;

    /**
     * <pre>
     * WithdrawAction->AdPlanClickHandler->GeneralDialogAction->WebPageAction->AdDownloadAction->AdActivityAction
     * </pre>
     */
    static {
        /**
         * 设定WithdrawAction为链路的起始handler
         */
        headHandler = new WithdrawAction();

        /**
         * 1. WithdrawAction -> 2.
         */
        AbstractChainHandler adPlanClickHandler = new AdPlanClickHandler();
        headHandler.setNext(adPlanClickHandler);

        /**
         * 2.AdPlanClickHandler -> 3.
         */
        AbstractChainHandler generalDialogAction = new GeneralDialogAction();
        adPlanClickHandler.setNext(generalDialogAction);

        /**
         * 3. GeneralDialogAction -> 4.
         */
        AbstractChainHandler webPageAction = new WebPageAction();
        generalDialogAction.setNext(webPageAction);

        /**
         * 4. WebPageAction -> 5.
         */
        AbstractChainHandler downloadAction = new AdDownloadAction();
        webPageAction.setNext(downloadAction);

        /**
         * 5. AdDownloadAction -> 6.
         */
        AbstractChainHandler adActivityAction = new AdActivityAction();
        // Nothing is linked after AdActivityAction, so its successor stays null and it ends the
        // chain.
        downloadAction.setNext(adActivityAction);
    }

    /**
     * 整个路由链路的调用接口，按链路顺序调用各handler进行处理
     * 
     * @param context
     * @param json
     */
    public static boolean tryHandle(Context context, String json) {
        long startTime = System.currentTimeMillis();
        boolean result;
        // Order matters: an earlier link that accepts the request hides it from every later one,
        // so reordering the setNext calls above changes which handler wins when two could accept.
        result = headHandler.handle(context, json);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393031L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
