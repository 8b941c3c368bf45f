/*
 * Performs an HTTPS GET request. The query parameters are appended to the base URL and the stored
 * headers are sent. The body is read fully as UTF-8 text and returned in an HttpResponse together
 * with the status code. Headers are added through addHeader, which returns the same request so
 * calls can be chained, and they take effect only if added before execute. The stream is closed
 * and the connection dropped on both the normal and the failing path.
 */
package com.shamanland.gamegoat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    /**
     * Maps header names to values. A later addHeader with the same name replaces the earlier
     * value.
     */
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Builds key=value pairs joined by "&" in the map's iteration order. Values are URL-encoded as
     * UTF-8, null values are written as empty, and keys are appended as they are. An empty map
     * returns baseUrl unchanged. For example, base "/p" with {a="x y"} gives "/p?a=x+y", and base
     * "/p?z=1" gives "/p?z=1&a=x+y".
     */
    public final String buildUrl(String baseUrl, Map<String, String> map) throws UnsupportedEncodingException {
        String string;
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return baseUrl;
        }
        Map.Entry<String, String> entry = it.next();
        sb.append(entry.getKey());
        sb.append("=");
        if (entry.getValue() != null) {
            sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                sb.append("&");
                sb.append(next.getKey());
                sb.append("=");
                if (next.getValue() != null) {
                    string = URLEncoder.encode(next.getValue(), "UTF-8");
                } else {
                    string = "";
                }
                sb.append(string);
            }
        } else {
            // The first value was null, so it is written as empty. The remaining pairs are handled
            // as in the branch above.
            sb.append("");
            while (it.hasNext()) {
                Map.Entry<String, String> next2 = it.next();
                sb.append("&");
                sb.append(next2.getKey());
                sb.append("=");
                if (next2.getValue() != null) {
                    string = URLEncoder.encode(next2.getValue(), "UTF-8");
                } else {
                    string = "";
                }
                sb.append(string);
            }
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return baseUrl;
        }
        // When the base already has a query, the pairs are joined to it with "&", unless the base
        // already ends with one.
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                query = "&" + query;
            }
            return baseUrl + query;
        }
        return baseUrl + "?" + query;
    }

    public final HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    public final HttpResponse execute() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            // The cast requires an https URL. A plain http base fails with ClassCastException.
            httpsURLConnection = (HttpsURLConnection) new URL(buildUrl(this.url, this.params)).openConnection();
            // Both connecting and reading give up after 10000 ms, which is 10 seconds.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            // The body is read in chunks of up to 8192 chars until the end of the stream.
            if (inputStream != null) {
                Reader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] cArr = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb.append(cArr, 0, read);
                }
                body = sb.toString();
            }
        } catch (Throwable th) {
            // On any failure the stream is closed and the connection dropped, and then the
            // original error is rethrown.
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        // The connection cannot be null here, because opening it succeeded.
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, body);
    }
}
