/*
 * Mutable holder for a username, password and endpoint. All three start null after construction,
 * and each setter replaces its value without any check, so readers must handle null until a value
 * is set.
 */
package talvator.core;

/**
 * Holds a username, a password and an endpoint.
 */
public class ConnectionInfo {
    private String username;
    private String password;
    private String endpoint;

    public ConnectionInfo() {
        super();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
