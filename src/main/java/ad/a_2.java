package ad;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class a_2<T> {
  public final Class<? super T> a;
  public final Type b;
  public final int c;

  /**
   * Works only through a direct anonymous subclass such as new a_2<List<String>>() {}. The type
   * argument is read from that subclass's generic superclass, because a plain instance carries
   * none at runtime.
   */
  public a_2() {
    Type genericSuperclass = getClass().getGenericSuperclass();
    if (genericSuperclass instanceof ParameterizedType) {
      Type superTypeToken = ((ParameterizedType) genericSuperclass).getRawType();
      if (superTypeToken == a_2.class) {
        this.b = vc.a_2.a(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.a = (Class<? super T>) vc.a_2.e(this.b);
        // Computed once. The field b is final, so hashCode can return the cached value.
        this.c = this.b.hashCode();
        return;
      }
    } else if (genericSuperclass == a_2.class) {
      throw new IllegalStateException(
              "TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code"
                      + " shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }
    // Reached by indirect subclasses, or by a parameterized superclass other than a_2.
    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  public final boolean equals(Object o) {
    return o instanceof a_2 && vc.a_2.c(b, ((a_2) o).b);
  }

  public final int hashCode() {
    return c;
  }

  public final String toString() {
    return vc.a_2.i(b);
  }

  public a_2(Type type) {
    this.b = vc.a_2.a(Objects.requireNonNull(type));
    this.a = (Class<? super T>) vc.a_2.e(this.b);
    this.c = this.b.hashCode();
  }
}
