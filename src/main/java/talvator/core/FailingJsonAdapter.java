/*
 * Provides a Moshi JsonAdapter whose read and write both throw AssertionError. Alongside it is a
 * factory that returns null for every type, which Moshi treats as the factory not handling that
 * type.
 */
package talvator.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

// Adapter that must never be asked to read or write; its factory never supplies an adapter
final class FailingJsonAdapter<T> extends JsonAdapter<T> {
    /**
     * Returning null makes Moshi skip this factory and try the next one, whatever the type or
     * annotations.
     */
    static final Factory ABSENT_FACTORY = new Factory() {
        @Override
        @Nullable
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> set, Moshi moshi) {
            return null;
        }
    };

    @Nullable
    @Override
    public T fromJson(JsonReader reader) throws IOException {
        // AssertionError is an Error rather than an IOException, so callers that catch only
        // IOException will not catch it.
        throw new AssertionError();
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        throw new AssertionError();
    }

}
