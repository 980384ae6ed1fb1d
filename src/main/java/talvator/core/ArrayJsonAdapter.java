/*
 * Moshi adapter that converts Java arrays to and from JSON arrays. FACTORY offers it only for
 * array types with no qualifier annotations. It pairs the raw element class with the adapter Moshi
 * resolves for the element type, and wraps the result in nullSafe so a JSON null maps to a null
 * array. Reading collects elements into a list first and then copies them into an array of the
 * element class. Writing walks the array reflectively, so primitive and object arrays share one
 * code path.
 */
package talvator.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

/**
 * Converts arrays to JSON arrays containing their converted contents. Supports both primitive arrays
 * and object arrays.
 */
final class ArrayJsonAdapter extends JsonAdapter<Object> {
  public static final Factory FACTORY = new Factory() {
    @Override public @Nullable JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
        Moshi moshi) {
      // The element type of a generic or plain array type; null for any other type.
      Type elementType = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType()
          : type instanceof Class ? ((Class<?>) type).getComponentType() : null;
      // Returning null tells Moshi this factory does not handle the type, so Moshi moves on to its
      // next factory.
      if (elementType == null) return null;
      // Annotated array types are left to other factories, because the element adapter is looked
      // up without annotations.
      if (!annotations.isEmpty()) return null;
      Class<?> elementClass = Types.getRawType(elementType);
      JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
      return new ArrayJsonAdapter(elementClass, elementAdapter).nullSafe();
    }
  };

  private final Class<?> componentType;
  private final JsonAdapter<Object> elementAdapter;

  ArrayJsonAdapter(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
    this.componentType = componentType;
    this.elementAdapter = elementAdapter;
  }

  @Override public Object fromJson(JsonReader reader) throws IOException {
    // The element count is unknown until endArray, so elements are buffered in a list before the
    // array is sized.
    List<Object> list = new ArrayList<>();
    reader.beginArray();
    while (reader.hasNext()) {
      list.add(elementAdapter.fromJson(reader));
    }
    reader.endArray();

    // With a primitive component class, such as int, this creates a primitive array and Array.set
    // unboxes each element, so [1,2] becomes int[]{1,2}. A null element in that case makes
    // Array.set throw IllegalArgumentException.
    Object array = Array.newInstance(componentType, list.size());
    for (int i = 0; i < list.size(); i++) {
      Array.set(array, i, list.get(i));
    }
    return array;
  }

  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    writer.beginArray();
    // The length is read once before the loop, and each element goes through the element adapter
    // in index order.
    for (int i = 0, size = Array.getLength(value ); i < size; i++) {
      elementAdapter.toJson(writer, Array.get(value, i));
    }
    writer.endArray();
  }

  @Override public String toString() {
    // Describes the adapter as its element adapter followed by .array().
    return elementAdapter + ".array()";
  }
}
