// Stand-in for Firebase components' Qualified: a type, optionally qualified by an annotation.
package components;

import java.lang.annotation.Annotation;
import java.util.Objects;

public final class QualifiedKey<T> {
    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    /**
     * An unqualified key holds a null qualifier here, where Firebase's Qualified uses a private
     * marker annotation.
     */
    public QualifiedKey(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QualifiedKey)) return false;
        QualifiedKey<?> other = (QualifiedKey<?>) o;
        return type.equals(other.type) && Objects.equals(qualifier, other.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + Objects.hashCode(qualifier);
    }

    @Override
    public String toString() {
        return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
