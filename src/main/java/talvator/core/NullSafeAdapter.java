/*
 * Wraps another Moshi JSON adapter so that JSON null and Java null are handled here and the
 * delegate only ever sees non-null data. fromJson consumes a null token and returns null, and
 * toJson writes a JSON null for a null argument.
 */
package talvator.core;

import java.io.IOException;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    private final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // peek looks at the next token without consuming it, so the delegate still reads the whole
        // value when it isn't null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return delegate.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        delegate.toJson(writer, value);
    }

    public JsonAdapter<T> getDelegate() {
        return delegate;
    }

    @Override
    public String toString() {
        return delegate + ".nullSafe()";
    }
}
