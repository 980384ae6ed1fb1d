package talvator.core;

/**
 * A named value that also carries a class type.
 */
public class TypedName extends NamedValue {

    private static final long serialVersionUID = 1L;

    /**
     * Class type fixed at construction, kept alongside the name.
     */
    private final Class<?> type;

    public TypedName(String name, Class<?> type) {
        super(name);
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }
}
