// Stand-in for an emoji2 internal metadata loader: b_2 is its loading step, c() runs it.
package androidx.emoji2.text;

public final class k_2 {
    public interface b_2 {
        void c();
    }

    private k_2() {}
}
