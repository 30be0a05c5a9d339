// Stand-in for Glide's ArrayPool as its stream encoder uses it: acquire a buffer of at least a
// size, release it for reuse; hands on to Glide's LruArrayPool.
package buffers;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

public final class BufferPool {
    private final ArrayPool pool;

    public BufferPool(ArrayPool pool) { this.pool = pool; }

    public BufferPool() { this(new LruArrayPool()); }

    public <T> T acquire(int size, Class<T> arrayClass) { return pool.get(size, arrayClass); }

    public <T> void release(T array) { pool.put(array); }
}
