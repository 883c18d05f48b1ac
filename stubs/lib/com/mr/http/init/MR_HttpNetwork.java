// Part of the stand-in for the app's private HTTP layer com.mr.http (not served).
// A Volley Network over HttpURLConnection: sends the request's method, headers and body and
// turns failures into Volley's errors (timeout, no connection, server error with status).
package com.mr.http.init;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class MR_HttpNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(request.getTimeoutMs());
            conn.setReadTimeout(request.getTimeoutMs());
            conn.setUseCaches(false);
            conn.setDoInput(true);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.getMethod() == Request.Method.POST) {
                conn.setRequestMethod("POST");
                byte[] body = request.getBody();
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            int status = conn.getResponseCode();
            if (status == -1) {
                throw new IOException("no valid HTTP answer");
            }
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() == null || h.getValue() == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (String v : h.getValue()) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(v);
                }
                headers.put(h.getKey(), sb.toString());
            }
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = read(in);
            NetworkResponse response = new NetworkResponse(status, data, headers, false,
                    System.currentTimeMillis() - start);
            if (status >= 200 && status <= 299) {
                return response;
            }
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AuthFailureError(response);
            }
            throw new ServerError(response);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (MalformedURLException e) {
            throw new RuntimeException("Bad URL " + request.getUrl(), e);
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
