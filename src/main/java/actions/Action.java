package actions;

/** A deferred step that ForwardingFunction kind 1 runs. */
public interface Action {
    Object invoke();
}
