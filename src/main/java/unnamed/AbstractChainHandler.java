/*
 * Base for one link in a chain of responsibility: handle asks the subclass's canHandle first and,
 * when that is false, passes the same context and JSON to the link stored by setNext, so a request
 * walks down the chain until a link accepts it or the last link declines. The successor is held in
 * one protected field that setNext writes and getNext reads, so links must be wired with setNext
 * before the first handle call for requests to travel past this link.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractChainHandler implements ChainHandler {
    /**
     * 保存的下一个chain of responsibility
     */
    protected ChainHandler nextHandler;

    /**
     * <p>
     *     handler is tried to handle the present business
     * </p>
     *
     * @return boolean true表示任务到此处处理已结束，不再需要向后继续处理
     */
    @Override
    public boolean handle(Context context, String json) {
        long startTime = System.currentTimeMillis();
        /*
         * 任务流程尝试处理，若当前this handler有能力处理则直接处理返回结束
         */
        if (canHandle(context, json)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1682414393032L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Nothing else is called on acceptance, so any work for the request has to happen
            // inside the subclass's canHandle; returning true here hides the request from every
            // later link.
            return true;
        }

        /*
         * 若当前this handler无此能力，检查有无next handler，有则接续任务尝试处理；若无则结束
         */
        if (null != nextHandler) {
            // The downstream result is returned unchanged, so with links A->B->C where only C
            // accepts, B and then A both return C's true to the original caller.
            boolean result = nextHandler.handle(context, json);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1682414393032L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when this link declined and has no successor, so false means no link from
        // here to the end accepted the request.
        return false;
    }
    /**
     * 定义handler的拦截处理准入条件
     * 
     * @return boolean true为可进行处理，false can't handle
     */
    public abstract boolean canHandle(Context context, String json);

    /**
     * 设置下一个chain of responsibility handler
     */
    @Override
    public void setNext(ChainHandler handler) {
        long startTime = System.currentTimeMillis();
        // Replaces any existing successor rather than inserting one, so a second setNext on the
        // same link drops the first successor and everything linked after it.
        this.nextHandler = handler;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取下一个chain handler
     * 
     * @return ChainHandler
     */
    @Override
    public ChainHandler getNext() {
        long startTime = System.currentTimeMillis();
        ChainHandler result;
        result = nextHandler;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when this is the last link in the chain.
        return result;
    }
}
