/*
 * Wraps a Moshi JsonAdapter and rejects null in both directions: a JSON null when reading and a
 * null value when writing each throw PluginRuntimeException naming the current JSON path. Any
 * other value goes to the wrapped adapter unchanged.
 */
package talvator.core;

import java.io.IOException;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

/**
 * Prevents {@code null} content for types which are designated as non-null.
 * @param <T> the non-null type to check for null-ness.
 */
public final class NonNullTypeAdapter<T> extends JsonAdapter<T> {

    private final JsonAdapter<T> delegate;

    public NonNullTypeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public T fromJson(JsonReader in) throws IOException {
        // peek does not consume the token, so the delegate still reads the value from its start.
        if (in.peek() == JsonReader.Token.NULL) {
            throw new PluginRuntimeException("Unexpected null at " + in.getPath());
        }
        return delegate.fromJson(in);
    }

    @Override
    public void toJson(JsonWriter out, @Nullable T value) throws IOException {
        if (value == null) {
            throw new PluginRuntimeException("Unexpected null at " + out.getPath());
        }
        delegate.toJson(out, value);
    }

    public JsonAdapter<T> getDelegate() {
        return delegate;
    }

    @Override
    public String toString() {
        // A delegate whose toString is X prints as X.nonNull().
        return delegate + ".nonNull()";
    }
}
