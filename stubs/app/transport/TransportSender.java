// Stand-in for Google datatransport's Transport.schedule (send an event, report the outcome).
package app.transport;

public interface TransportSender {
    /** Queues the event; the callback gets null on success or the error. */
    void send(Object event, Callback callback);

    interface Callback {
        void onSchedule(Exception error);
    }
}
