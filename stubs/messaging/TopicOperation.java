// Stand-in for Firebase Messaging's TopicOperation (not served): one subscribe ("S") or
// unsubscribe ("U") of a topic, serialized as "S!topic".
package messaging;

public final class TopicOperation {
    public final String operation;
    public final String topic;
    public final String serialized;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }
}
