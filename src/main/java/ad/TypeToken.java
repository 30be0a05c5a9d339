package ad;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
  public final Class<? super T> rawType;
  public final Type type;
  public final int hashCode;

  /**
   * Works only through a direct anonymous subclass such as new TypeToken<List<String>>() {}. The type
   * argument is read from that subclass's generic superclass, because a plain instance carries
   * none at runtime.
   */
  public TypeToken() {
    Type genericSuperclass = getClass().getGenericSuperclass();
    if (genericSuperclass instanceof ParameterizedType) {
      Type superTypeToken = ((ParameterizedType) genericSuperclass).getRawType();
      if (superTypeToken == TypeToken.class) {
        this.type = GsonTypes.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        // Computed once. The field type is final, so hashCode can return the cached value.
        this.hashCode = this.type.hashCode();
        return;
      }
    } else if (genericSuperclass == TypeToken.class) {
      throw new IllegalStateException(
              "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code"
                      + " shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }
    // Reached by indirect subclasses, or by a parameterized superclass other than TypeToken.
    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  public final boolean equals(Object o) {
    return o instanceof TypeToken && GsonTypes.equals(type, ((TypeToken) o).type);
  }

  public final int hashCode() {
    return hashCode;
  }

  public final String toString() {
    return GsonTypes.typeToString(type);
  }

  public TypeToken(Type type) {
    this.type = GsonTypes.canonicalize(Objects.requireNonNull(type));
    this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }
}
