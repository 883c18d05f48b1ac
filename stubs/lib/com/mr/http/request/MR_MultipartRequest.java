// Stand-in for com.mr.http.request.MR_MultipartRequest of the app's private HTTP layer (not served).
// POSTs multipart/form-data: the params as form fields, every file under the given part name;
// answers with the JSON object of the reply.
package com.mr.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.mr.http.MR_Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MR_MultipartRequest extends MR_Request<JSONObject> {

    private final String mBoundary = "----MRBoundary" + System.nanoTime();
    private final String mPartName;
    private final List<File> mFiles;
    private final Map<String, String> mParams;

    public MR_MultipartRequest(String url, MR_Response.Listener<JSONObject> listener,
                               MR_Response.ErrorListener errorListener, String partName, File file,
                               Map<String, String> params) {
        this(url, listener, errorListener, partName,
                file == null ? Collections.<File>emptyList() : Collections.singletonList(file), params);
    }

    public MR_MultipartRequest(String url, MR_Response.Listener<JSONObject> listener,
                               MR_Response.ErrorListener errorListener, String partName, List<File> files,
                               Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        mPartName = partName;
        mFiles = files == null ? new ArrayList<File>() : new ArrayList<File>(files);
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> e : mParams.entrySet()) {
                    if (e.getKey() == null || e.getValue() == null) {
                        continue;
                    }
                    write(out, "--" + mBoundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
                            + "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
                    write(out, e.getValue());
                    write(out, "\r\n");
                }
            }
            for (File file : mFiles) {
                if (file == null) {
                    continue;
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + mPartName + "\"; filename=\""
                        + file.getName() + "\"\r\n"
                        + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + mBoundary + "--\r\n");
        } catch (IOException e) {
            throw new RuntimeException("multipart body: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }

    @Override
    protected Response<JSONObject> parse(NetworkResponse response) {
        return parseJson(response);
    }
}
