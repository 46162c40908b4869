/*
 * Session event kinds, each returning its fixed number from a(): unknown is 0, session start is 1.
 */
package sessions;

public enum EventType implements O3.f_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private final int number;

    EventType(int number) {
        this.number = number;
    }

    @Override
    public final int a() {
        return this.number;
    }
}
