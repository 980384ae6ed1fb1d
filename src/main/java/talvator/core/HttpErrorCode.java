/*
 * Pairs six HTTP status codes with fixed messages. Both static lookups scan values() in
 * declaration order and stop at the first matching code. A code not in the list, such as 200 or
 * 402, gives null.
 */
package talvator.core;

/**
 * Maps HTTP status codes to human-readable error messages.
 */
public enum HttpErrorCode {
    NOT_AUTHORIZED(401, "The user is not authorized to perform this operation"),
    FORBIDDEN(403, "The user is forbidden from performing this operation"),
    NOT_FOUND(404, "The requested request cannot be found"),
    NOT_ALLOWED(405, "The user is not allowed to call this method"),
    NO_LONGER_AVAILABLE(410, "The requested resource is no longer available"),
    INTERNAL_SERVER_ERROR(500, "An Internal server error occurred");

    private final int code;
    private final String message;

    HttpErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Linear scan over the constants; returns null when no constant has the code, so callers must
     * check the result.
     */
    public static HttpErrorCode fromCode(final int code) {
        HttpErrorCode result = null;

        for (HttpErrorCode currentErrorCode : values()) {
            if (currentErrorCode.code == code) {

                result = currentErrorCode;
                break;
            }
        }

        return result;
    }

    /**
     * Uses the same scan as fromCode but returns the message. For a listed code, 404 for example,
     * the result equals fromCode(404).getMessage(); otherwise it is null.
     */
    public static String messageForCode(final int code) {
        String result = null;

        for (HttpErrorCode currentErrorCode : values()) {
            if (currentErrorCode.code == code) {
                result = currentErrorCode.message;
                break;
            }
        }

        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
