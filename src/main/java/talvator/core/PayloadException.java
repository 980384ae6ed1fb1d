/*
 * Exception type extending Reference that can carry any payload object together with a Class
 * describing it, with or without a message. The constructors that take no payload set both fields
 * to null.
 */
package talvator.core;

public class PayloadException extends Reference {
    private static final long serialVersionUID = 1L;

    /**
     * Marked transient, so default Java serialization leaves the payload out while payloadType is
     * kept.
     */
    private final transient Object payload;
    private final Class<?> payloadType;

    public PayloadException() {
        payload = null;
        payloadType = null;
    }

    public PayloadException(Object payload, Class<?> payloadType) {
        this.payload = payload;
        this.payloadType = payloadType;
    }

    public PayloadException(String message) {
        super(message);
        payload = null;
        payloadType = null;
    }

    public PayloadException(Object payload, Class<?> payloadType, String s) {
        super(s);
        this.payload = payload;
        this.payloadType = payloadType;
    }

    public Class<?> getPayloadType() {
        return payloadType;
    }

    public Object getPayload() {
        return payload;
    }
}
