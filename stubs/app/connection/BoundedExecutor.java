// Stand-in for a libraries' bounded executor: at most poolSize threads from the factory, idle
// threads ending after the keep-alive, further tasks queued.
package app.connection;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedExecutor extends ThreadPoolExecutor {
    public BoundedExecutor(ThreadFactory factory, int poolSize, long keepAliveTime, TimeUnit unit) {
        super(poolSize, poolSize, keepAliveTime, unit, new LinkedBlockingQueue<>(), factory);
        allowCoreThreadTimeOut(true);
    }
}
