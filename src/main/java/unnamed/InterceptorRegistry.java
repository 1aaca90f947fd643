/*
 * Asks a pluggable RunInterceptor whether a Runnable should be intercepted, creating it lazily
 * from the class set in the ad config. The result is false when the runnable is null, no class is
 * configured, or instantiation fails.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

public class InterceptorRegistry {
    /**
     * Created on the first call that finds a configured class, then reused for every later call.
     */
    private static RunInterceptor<Runnable> interceptor;

    public static boolean shouldIntercept(Runnable runnable) {
        long l = System.currentTimeMillis();
        if (runnable != null) {
            if (interceptor == null && AdContextHolder.getAdConfig() != null && AdContextHolder.getAdConfig().getInterceptorClass() != null) {
                try {
                    // newInstance needs an accessible no-arg constructor. Failures are swallowed,
                    // leaving the field null so creation is retried on the next call.
                    interceptor = (RunInterceptor) AdContextHolder.getAdConfig().getInterceptorClass().newInstance();
                } catch (Exception e) {

                }
            }
            if (interceptor != null) {
                boolean result = interceptor.interceptRun(runnable);
                long cost = System.currentTimeMillis() - l;
                if(cost > 1682414393036L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long cost = System.currentTimeMillis() - l;
        if(cost > 1682414393036L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
