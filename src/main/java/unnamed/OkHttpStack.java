/*
 * Adapts Volley's BaseHttpStack to OkHttp. Each Volley request becomes one synchronous OkHttp call
 * on a per-request client that uses the request's timeout. The Volley request's headers and body
 * become the OkHttp request, and the response's code, headers and body stream are copied back into
 * a Volley HttpResponse.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's HTTP stack on an OkHttp client: each Volley request goes out as an OkHttp call.
 */
public class OkHttpStack extends BaseHttpStack {
    /**
     * Base client; each call derives its own client from it through newBuilder, so the shared
     * connection pool and settings are kept.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeout = request.getTimeoutMs();
        // Volley's timeout for this request is applied to the connect, read and write phases
        // alike. For example, 2500 ms means each phase may take up to 2500 ms.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Request headers are set first and additionalHeaders after them. Because header()
        // replaces any existing value with the same name, an additional header overrides a request
        // header.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // No body yields a null RequestBody. The content type comes from Volley's
        // getBodyContentType.
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            // The legacy method posts only when there is a body. Without one the builder keeps its
            // default, which is GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                if (requestBody != null) {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE accepts a null body.
                builder.delete(requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            default:
                // The remaining methods (POST, PUT, PATCH, OPTIONS, TRACE) go through method().
                // Because POST, PUT and PATCH require a body in OkHttp, an empty body is sent when
                // Volley gives none.
                builder.method(methodName(request.getMethod()),
                        requestBody != null ? requestBody : RequestBody.create(null, new byte[0]));
                break;
        }

        // Blocks the calling thread, which is a Volley network thread, until headers arrive.
        // IOExceptions go back to Volley.
        Response response = callClient.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        // Copies headers by index, so a name that appears several times keeps every value.
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), headers);
        }
        // An unknown length is -1 in OkHttp and stays -1 after the int cast. The stream is handed
        // to Volley, which reads and closes it.
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }

    /**
     * Maps Volley's method constants to names. POST has no case of its own and gets "POST" through
     * default, so any unlisted constant is also sent as POST.
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            case Request.Method.PATCH:
                return "PATCH";
            default:
                return "POST";
        }
    }
}
