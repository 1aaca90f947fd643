/*
 * Loads one ad from the server and turns the reply into an HdAdBean for an AdListener, and
 * separately fires plain requests whose replies are only logged. loadAd sends through
 * HudongAdRequester; on success the JSON is parsed with fastjson and checked, then onAdLoaded with
 * a new HudongAdData or onAdFailed is posted through ThreadDispatcher. Network errors and rejected
 * replies both go through deliverError. The single instance holds the application context shared
 * by the requester and by sendRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.telmeno.core.base.net.RequestQueueManager;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

public class HudongAdManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile HudongAdManager instance;
    /**
     * The application context, not the caller's own context, so the singleton does not keep an
     * Activity alive.
     */
    private Context appContext;
    /**
     * Created once with the same application context and reused for every loadAd call.
     */
    private final HudongAdRequester requester;

    private HudongAdManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.requester = new HudongAdRequester(this.appContext);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument, and a null context on that first call throws in the constructor.
     */
    public static HudongAdManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (HudongAdManager.class) {
                    if (instance == null) {
                        instance = new HudongAdManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414392782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        HudongAdManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns right after the request is sent; the listener hears the result later from the
     * response or error callback. A null listener is allowed: the request still runs, and the
     * result is only logged or dropped.
     */
    public void loadAd(String path, final AdListener listener) {
        long startTime = System.currentTimeMillis();
        this.requester.postRequest(path, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long responseStart = System.currentTimeMillis();
                this.handleResponse(response);
                long elapsed = System.currentTimeMillis() - responseStart;
                if (elapsed > 1682414392780L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            public void handleResponse(JSONObject response) {
                long handleStart = System.currentTimeMillis();
                // The reply is turned back into text so fastjson can map it onto HdAdBean.
                String data = response.toString();
                final HdAdBean bean = JSON.parseObject(data, HdAdBean.class);
                // Two rejections in order: no bean at all, then a bean without a jump protocol;
                // each reports a fixed message through deliverError and stops there.
                if (bean == null) {
                    HudongAdManager.this.deliverError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - handleStart;
                    if (elapsed > 1682414392780L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else if (TextUtils.isEmpty(bean.getJumpProtocol())) {
                    HudongAdManager.this.deliverError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - handleStart;
                    if (elapsed > 1682414392780L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    // Only a usable bean gets here; with a null listener it is dropped without any
                    // log.
                    if (listener != null) {
                        // The listener is called from the task given to ThreadDispatcher.post, not
                        // directly inside this network callback.
                        ThreadDispatcher.post(new Runnable() {
                            @Override
                            public void run() {
                                long runStart = System.currentTimeMillis();
                                // HudongAdData is built from the bean and the same listener that
                                // then receives it in onAdLoaded.
                                HudongAdData adData = new HudongAdData(bean, listener);
                                listener.onAdLoaded(adData);
                                long elapsed = System.currentTimeMillis() - runStart;
                                if (elapsed > 1682414392780L) {
                                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }

                            }
                        });
                    }

                    long elapsed = System.currentTimeMillis() - handleStart;
                    if (elapsed > 1682414392780L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long errorStart = System.currentTimeMillis();
                // The Volley error's message goes to the listener as it is and may be null.
                HudongAdManager.this.deliverError(listener, error.getMessage());
                long elapsed = System.currentTimeMillis() - errorStart;
                if (elapsed > 1682414392781L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shared failure path for loadAd: the message is logged first, then onAdFailed is posted
     * through ThreadDispatcher only when a listener exists.
     */
    private void deliverError(final AdListener listener, final String message) {
        long startTime = System.currentTimeMillis();
        DebugLogger.info(null, message);
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            ThreadDispatcher.post(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    listener.onAdFailed(message);
                    long elapsed = System.currentTimeMillis() - runStart;
                    if (elapsed > 1682414392781L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Fire-and-forget request to a full URL: null or empty URLs are ignored, and the reply or
     * error is only written to the debug log, never returned to the caller.
     */
    public void sendRequest(String url) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // Method 0 is Volley's GET; the request carries an empty JSONObject and is queued on
            // the shared RequestQueueManager queue for the application context.
            RequestQueueManager.getInstance(this.appContext).addRequest(new JsonObjectRequest(0, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long responseStart = System.currentTimeMillis();
                    this.handleResponse(response);
                    long elapsed = System.currentTimeMillis() - responseStart;
                    if (elapsed > 1682414392781L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                public void handleResponse(JSONObject response) {
                    long handleStart = System.currentTimeMillis();
                    DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - handleStart;
                    if (elapsed > 1682414392781L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long errorStart = System.currentTimeMillis();
                    // The error's message is appended to a fixed prefix in the log entry.
                    DebugLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    long elapsed = System.currentTimeMillis() - errorStart;
                    if (elapsed > 1682414392782L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
