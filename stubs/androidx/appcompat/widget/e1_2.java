// Stand-in for an appcompat widget internal task posted to a view; a() runs it.
package androidx.appcompat.widget;

public interface e1_2 {
    void a();
}
