/*
 * Records per-phase timing marks for OkHttp calls by forwarding each network lifecycle callback to
 * the static TimerRegistry, keyed by the request URL string. The factory gives each call its own
 * listener, and callStart stores that call's URL in the instance so every later callback can pass
 * the same key. OkHttp fires callStart first, then DNS, connect with TLS nested inside it, request
 * headers and body, and response headers and body, ending with either callEnd or callFailed. Each
 * phase's start and end go to one Greek-lettered pair of TimerRegistry marks, and a few connection
 * callbacks record nothing.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance serves one Call, so the single currentUrl field holds that call's key for its whole
 * lifecycle.
 */
public class TimingEventListener extends EventListener {
    /**
     * Stays null until callStart runs, and every mark below passes it unchanged as the
     * TimerRegistry key.
     */
    private String currentUrl;

    /**
     * @return 工厂事件
     */
    public static Factory listenerFactory() {
        long ts = System.currentTimeMillis();
        // OkHttp calls create once per Call, and this returns a new TimerRegistry-backed listener
        // each time so calls never share currentUrl.
        Factory r = new Factory() {
            @Override
            public EventListener create(Call call) {
                long ts = System.currentTimeMillis();
                // A new instance per call is required because currentUrl is per-call state.
                // Returning one shared listener would let concurrent calls overwrite each other's
                // key.
                TimingEventListener timingEventListener = new TimingEventListener();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393337L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return timingEventListener;
            }
        };
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    @Override
    public void callStart(Call call) {
        long ts = System.currentTimeMillis();
        super.callStart(call);
        // Captured here because later callbacks such as dnsStart or connectEnd do not receive the
        // request. The full URL string, query included, becomes the key for every following mark.
        currentUrl = call.request().url().toString();
        // The base mark is taken at call start, before any DNS or connect events for this call.
        TimerRegistry.markBase(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long ts = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // DNS events fire only when OkHttp has to open a new connection, so a call served by a
        // pooled connection gets no alpha marks.
        TimerRegistry.markAlphaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long ts = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Closes the alpha phase and pairs with markAlphaStart in dnsStart.
        TimerRegistry.markAlphaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long ts = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // Beta spans the whole connect attempt. For HTTPS the gamma (TLS) start and end marks fall
        // between this and markBetaEnd.
        TimerRegistry.markBetaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long ts = System.currentTimeMillis();
        super.secureConnectStart(call);
        // OkHttp fires this only for TLS connections, so plain HTTP calls get no gamma marks.
        TimerRegistry.markGammaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long ts = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // Fires before connectEnd, so the gamma pair is nested inside the beta pair.
        TimerRegistry.markGammaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long ts = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Ends the beta phase and includes any TLS time already marked under gamma.
        TimerRegistry.markBetaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long ts = System.currentTimeMillis();
        // No TimerRegistry mark is made for a failed connect attempt. Only the superclass callback
        // runs.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long ts = System.currentTimeMillis();
        // Acquiring a connection, whether pooled or new, adds no mark of its own.
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long ts = System.currentTimeMillis();
        // Releasing the connection also records nothing, and timing stops at the response body and
        // call-end marks.
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long ts = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Delta covers writing the request headers.
        TimerRegistry.markDeltaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long ts = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // Pairs with markDeltaStart. OkHttp fires both header events once per network request it
        // writes.
        TimerRegistry.markDeltaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long ts = System.currentTimeMillis();
        super.requestBodyStart(call);
        // OkHttp fires request body events only when the request carries a body, so a GET normally
        // gets no epsilon marks.
        TimerRegistry.markEpsilonStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long ts = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // byteCount is ignored, and only the time of the end of the body write is marked.
        TimerRegistry.markEpsilonEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long ts = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Zeta begins when OkHttp starts reading the response headers, after the request has been
        // sent.
        TimerRegistry.markZetaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long ts = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        // The response object is not inspected, and only the time is recorded.
        TimerRegistry.markZetaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long ts = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Eta covers consuming the response body. It ends only when the caller reads or closes the
        // body, so it includes the application's read time.
        TimerRegistry.markEtaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long ts = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // byteCount is ignored here as well.
        TimerRegistry.markEtaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callEnd(Call call) {
        long ts = System.currentTimeMillis();
        super.callEnd(call);
        // A successful call records markThetaStart, not an end mark. OkHttp delivers callEnd or
        // callFailed for a call, so only one of the two theta marks is normally made.
        TimerRegistry.markThetaStart(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long ts = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // A failed call records markThetaEnd instead. The ioe is not inspected, and earlier phases
        // may lack their end marks if the failure interrupted them.
        TimerRegistry.markThetaEnd(currentUrl);
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393337L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
