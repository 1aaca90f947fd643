/*
 * Sends a map of string parameters as a URL-encoded form body to a given URL and writes each line
 * of the server's reply to the debug log. postParams first gets a connection from
 * openTrustedConnection, which sets 3-second connect and read timeouts and, for HTTPS, a socket
 * factory from a fresh SSLContext. It then builds the body, writes it, and reads the reply to its
 * end. Every failure reaches the caller as an exception.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 类说明：专门用于上传异常信息的发射器.
 *
 */
class CrashReportUploader {
    /**
     * 日志TAG
     */
    private static final String logTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final int timeoutMillis = 3000;

    /**
     * Keys and values must be Strings because each one is cast, so any other type throws
     * ClassCastException. Example: a map {a=1, b=x y} gives the body a=1&b=x+y, in the map's
     * iteration order.
     */
    static void postParams(final Map<?, ?> aParams, URL reportUrl) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        final URLConnection connection = openTrustedConnection(reportUrl);
        final StringBuilder body = new StringBuilder();
        for (Iterator<?> i = aParams.keySet().iterator(); i.hasNext(); ) {
            // The separator goes before every pair except the first.
            if (0 != body.length())
                body.append('&');
            String key = (String) i.next();
            body.append(URLEncoder.encode(key, StandardCharsets.UTF_8.name()));
            body.append('=');
            body.append(URLEncoder.encode((String) aParams.get(key), StandardCharsets.UTF_8.name()));
        }
        connection.setDoOutput(true);
        // The writer uses the platform default charset, which does not matter here because URL
        // encoding leaves only ASCII characters in the body.
        final OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
        Logger.debug(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        out.write(body.toString());
        out.flush();
        out.close();
        Logger.debug(logTag, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Reading the input stream completes the exchange; an HTTP error status makes
        // getInputStream throw IOException.
        final BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = in.readLine()) != null)
            Logger.debug(logTag, line);
        in.close();
    }

    private static URLConnection openTrustedConnection(final URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        final URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            final SSLContext context = SSLContext.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // Empty key managers present no client certificate, null trust managers make JSSE use
            // its default trust managers, and the SecureRandom seeds the context.
            context.init(new KeyManager[0], null, new SecureRandom());
            final SSLSocketFactory socketFactory = context.getSocketFactory();
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
        }
        // The same 3000 ms bound applies to connecting and to each read, so a stalled server fails
        // the upload instead of blocking it.
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        return connection;
    }
}
