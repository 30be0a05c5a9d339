// Stand-in for Firebase components' ComponentFactory: builds a component from its dependencies.
package components;

public interface InstanceFactory<T> {
    T create(DependencyResolver resolver);
}
