/*
 * A Reference that may also carry a target class and a list of reflective fields. Each constructor
 * either passes an id to the parent or uses the parent's no-argument constructor, and fixes type
 * and fields once, since both are final.
 */
package talvator.core;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.list.UnmodifiableList;

public class FieldRef extends Reference {
    private static final long serialVersionUID = 1L;

    private final Class<?> type;
    /**
     * Transient, so the fields stay out of the serialized form; a single field is kept as a
     * one-element list.
     */
    private final transient List<Field> fields;

    public FieldRef() {
        super();

        this.type = null;
        this.fields = Collections.emptyList();
    }

    public FieldRef(String id) {
        super(id);

        this.type = null;
        this.fields = Collections.emptyList();
    }

    public FieldRef(Class<?> type, Field field) {
        this.type = type;
        this.fields = Collections.singletonList(field);
    }

    public FieldRef(Class<?> type, List<Field> fields) {
        this.type = type;
        // Read-only wrapper, so callers of getFields cannot add or remove entries.
        this.fields = new UnmodifiableList<>(fields);
    }

    public FieldRef(Class<?> type, String id) {
        super(id);

        this.type = type;
        this.fields = Collections.emptyList();
    }

    public FieldRef(Class<?> type, Field field, String id) {
        super(id);

        this.type = type;
        this.fields = Collections.singletonList(field);
    }

    public FieldRef(Class<?> type, List<Field> fields, String id) {
        super(id);

        this.type = type;
        this.fields = new UnmodifiableList<>(fields);
    }

    public Class<?> getType() {
        return this.type;
    }

    public Field getField() {
        // isEmpty also counts null as empty, so this gives null instead of throwing when no field
        // is held.
        if (CollectionUtils.isEmpty(this.fields)) {
            return null;
        } else {
            return this.fields.get(0);
        }
    }

    public List<Field> getFields() {
        return this.fields;
    }
}
