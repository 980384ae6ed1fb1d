// Stand-in for the host's HTTP response (atak.core.uu): status code and body.
package atak.core;

import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class uu {
    private final int code;
    private final byte[] body;

    public uu(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    /** True when the status is the given code. */
    public boolean b(int status) {
        return code == status;
    }

    /** The status code. */
    public int c() {
        return code;
    }

    /** True for 200 OK. */
    public boolean e() {
        return code == 200;
    }

    /** True for 200 OK or 201 Created. */
    public boolean f() {
        return code == 200 || code == 201;
    }

    /** The body as text. */
    public String g() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as an entity. */
    public HttpEntity h() {
        return new ByteArrayEntity(body);
    }
}
