/*
 * Turns the result of a position-config load into a single ad id for a LoadCallback. A non-empty
 * config yields the id of its first ad entry. An empty config or a load failure becomes a failure,
 * and a preset fallback ad id, when set, turns that failure into a success with the fallback id.
 * Every result reaches the callback through ThreadDispatcher.post rather than inline, and nothing
 * is delivered when no callback was given.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public final class PositionAdLoader implements PositionLoadCallback {
    private final String positionId;
    private final LoadCallback callback;
    private String logTag;
    /**
     * Read when the posted failure task runs, not when it is posted, so setting it in between
     * still changes the outcome.
     */
    private String fallbackAdId;

    public PositionAdLoader(String positionId, LoadCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onLoadSuccess(final PositionConfigBean positionConfigBean) {
long start = System.currentTimeMillis();
        // A null config, a missing ad list and an empty ad list are all treated as failure with
        // code -1.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            Logger.error(logTag, positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchFailure(-1, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return;
        }
        Logger.debug(logTag, positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: ad entries with ids A and B give onAdReady("A"), and later entries are never
        // used here. The emptiness check above keeps get(0) in range.
        String adId = positionConfigBean.getAdConfig().get(0).getAdId();
        if (callback != null) {
            final String finalAdId = adId;
            ThreadDispatcher.post(new Runnable() {
                @Override
                public void run() {
long start = System.currentTimeMillis();
                    callback.onAdReady(finalAdId);long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}
            });
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onLoadFailed(int error, String message) {
long start = System.currentTimeMillis();
        // logTag is passed as it is, which is null if setLogTag was never called.
        Logger.error(logTag, positionId + message);
        com.telmeno.core.statistics.StatisticsHelper.getInstance(com.telmeno.core.adcore.core.SceneAdSdk.getContext()).reportAdError(3, positionId, "", "", message);
        dispatchFailure(error, message);long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    private void dispatchFailure(final int error, final String message) {
long start = System.currentTimeMillis();
        if (callback == null) {long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return;
        }
        ThreadDispatcher.post(new Runnable() {
            @Override
            public void run() {
long start = System.currentTimeMillis();
                // A preset fallback ad id replaces the failure
                if (TextUtils.isEmpty(fallbackAdId)) {
                    // TextUtils.isEmpty is true for both null and "", so either value lets the
                    // original error code and message through.
                    callback.onLoadFailed(error, message);
                } else {
                    // Example: with fallback id X set, a failure with code 5 reaches the callback
                    // as onAdReady("X"), and the code and message are lost.
                    callback.onAdReady(fallbackAdId);
                }long duration = System.currentTimeMillis() - start;if(duration>1682414392848L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}
        });long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    public void setLogTag(String tag) {
long start = System.currentTimeMillis();
        this.logTag = tag;long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    public void setFallbackAdId(final String fallbackAdId) {
long start = System.currentTimeMillis();
        this.fallbackAdId = fallbackAdId;long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    /**
     * Adapts PositionLoadCallback to a callback that receives only an ad id. The config-based
     * success method is final and empty, so subclasses cannot take results that way. Failure
     * handling does nothing by default and may be overridden.
     */
    public abstract static class LoadCallback implements PositionLoadCallback {

        @Override
        @Deprecated
        public final void onLoadSuccess(PositionConfigBean positionConfig) {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

        @Override
        public void onLoadFailed(int error, String message) {
long start = System.currentTimeMillis();long duration = System.currentTimeMillis() - start;if(duration>1682414392849L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

        /**
         * Called with the chosen ad id, which comes either from the first config entry or from the
         * fallback.
         */
        public abstract void onAdReady(String adId);
    }
}
