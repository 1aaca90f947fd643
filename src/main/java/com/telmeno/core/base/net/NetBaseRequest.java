/*
 * Builds Volley requests from a fluent Builder and sends them on one shared queue. In build(), the
 * Maker that a subclass supplies creates the request object; when request() runs, that subclass's
 * answersJson() picks a JsonObjectRequest or a StringRequest. send and execute both just call
 * request. The queue is created on the first send, has no disk cache, and RequestQueueManager uses
 * it too.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import org.json.JSONObject;

/**
 * One HTTP request of the ad layer, sent through the app's Volley queue. A request with a JSON body (or a
 * {@link NetJsonRequest}) answers JSON, a {@link NetRequest} without one text. Without a set method it is a POST
 * when it has a body, else a GET.
 */
public abstract class NetBaseRequest {

    private static RequestQueue queue;

    protected final Builder<?> builder;
    /**
     * The last Volley request sent, kept so cancel() can reach it; it stays null until request()
     * runs.
     */
    private Request<?> sent;

    protected NetBaseRequest(Builder<?> builder) {
        this.builder = builder;
    }

    /**
     * Synchronized so that concurrent first calls create and start only one queue; with NoCache,
     * answers are never stored on disk.
     */
    static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    protected abstract boolean answersJson();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request() {
        // A method of -1, the Builder's default, means unset: a JSON body then makes the request a
        // POST, and no body makes it a GET.
        int method = builder.method >= 0 ? builder.method
                : (builder.json != null ? Request.Method.POST : Request.Method.GET);
        if (answersJson()) {
            // The success listener is cast through the raw type because the Builder's type
            // parameter is not tied to the answer type, so a listener of the wrong type fails only
            // when the answer arrives.
            sent = new JsonObjectRequest(method, builder.url, builder.json,
                    (Response.Listener<JSONObject>) (Response.Listener) builder.success, builder.fail);
        } else {
            sent = new StringRequest(method, builder.url,
                    (Response.Listener<String>) (Response.Listener) builder.success, builder.fail);
        }
        // Each request also opts out of the response cache.
        sent.setShouldCache(false);
        queue(builder.context).add(sent);
    }

    public void send() {
        request();
    }

    public void execute() {
        request();
    }

    public void cancel() {
        // Before request() has run, nothing has been sent, so cancel does nothing.
        if (sent != null) {
            sent.cancel();
        }
    }

    /** Creates the request of a builder. */
    public interface Maker {
        NetBaseRequest make(Builder<?> builder);
    }

    public static class Builder<T> {
        final Context context;
        final Maker maker;
        String url;
        JSONObject json;
        int method = -1;
        Response.Listener<T> success;
        Response.ErrorListener fail;

        public Builder(Context context, Maker maker) {
            this.context = context;
            this.maker = maker;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Builder<JSONObject> json(JSONObject json) {
            this.json = json;
            // Retypes this same builder to JSONObject so that a JSONObject success listener can
            // follow; no new builder is made.
            return (Builder<JSONObject>) (Builder) this;
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> success(Response.Listener<T> success) {
            this.success = success;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        public NetBaseRequest build() {
            // Each call makes a new request object from the builder's current state.
            return maker.make(this);
        }
    }
}
