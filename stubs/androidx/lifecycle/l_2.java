// Stand-in for androidx.lifecycle's LifecycleOwner under its obfuscated name; hands on to LifecycleOwner.
package androidx.lifecycle;

public interface l_2 extends LifecycleOwner {
}
