package study;

import records.RecordBase;

/**
 * The news list's paged query (LazyQueryTask's news kind), keyed by Observer.
 */
public final class StudyViewModel {

    /** The news request: the news query takes no argument, so every request is the same. */
    public static final class Observer extends RecordBase {
        @Override
        public boolean equals(Object o) {
            return o instanceof Observer;
        }

        @Override
        public int hashCode() {
            return Observer.class.hashCode();
        }
    }
}
