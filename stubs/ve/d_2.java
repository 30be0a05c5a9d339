// Stand-in for RxJava 2's Maybe base class, as the decompiled operators name it.
package ve;

import app.streams.OptionalStream;

/** A Maybe: emits one value, completes empty, or fails. Operators extend it. */
public abstract class d_2<T> extends OptionalStream<T> {
}
