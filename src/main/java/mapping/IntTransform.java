package mapping;

/** An Int mapping that ForwardingFunction's other kinds apply. */
public interface IntTransform {
    Object transform(int value);
}
