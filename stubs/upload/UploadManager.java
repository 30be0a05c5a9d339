// Stand-in for Firebase Performance's TransportManager: queues built metrics for upload.
package upload;

import logging.Logger;
import perfmodel.PerfRecord;
import perfmodel.ProcessState;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UploadManager {
    public static final Logger logger = new Logger();

    /** A built metric and the process state it was recorded in. */
    public static final class Pending {
        public final PerfRecord record;
        public final ProcessState state;

        Pending(PerfRecord record, ProcessState state) {
            this.record = record;
            this.state = state;
        }
    }

    public final Queue<Pending> pending = new ConcurrentLinkedQueue<>();

    public void enqueue(PerfRecord.Builder builder, ProcessState state) {
        pending.add(new Pending(builder.build(), state));
    }
}
