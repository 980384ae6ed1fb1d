// Stand-in for the host's HTTP client (atak.core.us): sends a request to the server at the given base URL.
package atak.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;

public class us {
    private final String baseUrl;

    public us(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The full URL of a path on the server. */
    public String b(String path) {
        return baseUrl + path;
    }

    /** Sends the request and reads the whole answer. */
    public uu b(HttpUriRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getURI().toString()).openConnection();
        conn.setRequestMethod(request.getMethod());
        for (Header h : request.getAllHeaders()) {
            conn.setRequestProperty(h.getName(), h.getValue());
        }
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                ((HttpEntityEnclosingRequest) request).getEntity().writeTo(out);
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream s = in) {
                s.transferTo(body);
            }
        }
        conn.disconnect();
        return new uu(code, body.toByteArray());
    }
}
