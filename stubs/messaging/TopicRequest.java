// Stand-in for Firebase Messaging's TopicOperation: subscribe ("S") or unsubscribe ("U") one topic.
package messaging;

public final class TopicRequest {
    public final String operation;
    public final String topic;
    /** "operation!topic", the form kept in the queue. */
    public final String serialized;

    public TopicRequest(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }

    /** Reads the queued form back; null when it is not one. */
    public static TopicRequest from(String serialized) {
        String[] parts = serialized.split("!", -1);
        return parts.length == 2 ? new TopicRequest(parts[0], parts[1]) : null;
    }
}
