// Stand-in for Google datatransport's TransportContext, as the uploader names it.
package app.transport;

import transport.EventContext;
import transport.Urgency;

public class TransportRecord extends EventContext {
    public TransportRecord(String backendName, byte[] extras, Urgency priority) {
        super(backendName, extras, priority);
    }
}
