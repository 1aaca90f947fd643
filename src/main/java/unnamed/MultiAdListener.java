/*
 * Fans each ad event out to an optional primary listener and then to a list of further listeners,
 * in that order, skipping null targets and a null list. Events that only the extended IAdListener2
 * interface carries are forwarded as such to targets that implement it. Plain IAdListener targets
 * get the closest basic callback, or nothing. The no-argument show-failure callback builds a
 * default ErrorInfo and goes through the same path as the detailed one, so one routine serves both
 * kinds of target.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class MultiAdListener implements IAdListener2 {
    /**
     * Primary target, called before any list entry. It may be null and can be replaced later
     * through setListener.
     */
    private IAdListener listener;
    /**
     * Stored by reference without copying, so changes the caller makes to the list afterwards
     * change who receives later events.
     */
    private final List<IAdListener> listeners;

    /**
     * Replacing the primary does not touch the list. Passing null leaves only the list receiving
     * events.
     */
    public void setListener(IAdListener listener) {
long start = System.currentTimeMillis();
        this.listener = listener;long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    /**
     * Equivalent to passing a null primary listener.
     */
    public MultiAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public MultiAdListener(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {
long start = System.currentTimeMillis();
        // No exception handling surrounds these calls. If one target throws, delivery stops for
        // every target after it, and a throw from the primary skips the whole list.
        if (listener != null) {
            listener.onAdLoaded();
        }
        if(listeners != null) {
            // The loop variable shadows the primary-listener field, so inside this loop listener
            // means the current list element.
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onAdLoaded();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdFailed(String message) {
long start = System.currentTimeMillis();if (listener != null) {
            listener.onAdFailed(message);
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onAdFailed(message);
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdClicked() {
long start = System.currentTimeMillis();if (listener != null) {
            listener.onAdClicked();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onAdClicked();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdShowed() {
long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onAdShowed();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    /**
     * Example: a call here gives targets that implement IAdListener2 an ErrorInfo with code -500
     * and an empty message, while plain targets still get their no-argument onAdShowFailed.
     */
    @Override
    public void onAdShowFailed() {
long start = System.currentTimeMillis();
        ErrorInfo info = new ErrorInfo();
        info.setCode(-500);
        info.setMessage("");
        // Routing through the detailed overload means the per-target type check exists in only one
        // place.
        onAdShowFailed(info);long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdClosed() {
long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onAdClosed();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onSkippedVideo() {
long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onVideoFinish() {
long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onVideoFinish();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onVideoFinish();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onStimulateSuccess() {
long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onRewardFinish() {
long start = System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardFinish();
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    listener.onRewardFinish();
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdShowFailed(ErrorInfo error) {
long start = System.currentTimeMillis();
        if (listener != null) {
            // A target that implements IAdListener2 gets only the detailed call and never the
            // no-argument one as well, so no target sees the failure twice.
            if(listener  instanceof IAdListener2){
                ((IAdListener2)listener).onAdShowFailed(error);
            }
            else if(listener != null) {
                listener.onAdShowFailed();
            }
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                if(listener != null) {
                    if(listener  instanceof IAdListener2) {
                        ((IAdListener2)listener).onAdShowFailed(error);
                    }
                    else if(listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraRewards) {
long start = System.currentTimeMillis();
        // Plain IAdListener targets have no extra-reward callback, so they get no call at all for
        // this event.
        if (listener != null && listener  instanceof IAdListener2) {
            ((IAdListener2)listener).onAdExtraReward(extraRewards);
        }
        if(listeners != null) {
            for(IAdListener listener:listeners) {
                // Null entries and entries that are not IAdListener2 are both skipped.
                if(listener != null && listener  instanceof IAdListener2) {
                    ((IAdListener2)listener).onAdExtraReward(extraRewards);
                }
            }
        }long duration = System.currentTimeMillis() - start;if(duration>1682414392847L){System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}}
}
