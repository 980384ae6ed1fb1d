/*
 * Extends Reference so it can carry an arbitrary data object alongside an optional message; the
 * data is transient, so it is left out of serialization and reads back as null.
 */
package talvator.core;

public class DataReference extends Reference {
    private static final long serialVersionUID = 1L;

    private final transient Object data;

    public DataReference() {
        super();
        data = null;
    }

    public DataReference(Object data) {
        super();
        this.data = data;
    }

    public DataReference(String message) {
        super(message);
        this.data = null;
    }

    public DataReference(Object data, String message) {
        super(message);
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
