// Stand-in for the type reference the Yellow.ai chat SDK gives its JSON mapper (Gson TypeToken).
package app.reflect;

import java.lang.reflect.Type;

public final class TypeReference<T> {
    public final Type type;

    public TypeReference(Type type) { this.type = type; }
}
