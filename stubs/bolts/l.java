package bolts;

/**
 * Stand-in for the obfuscated Bolts task type (not served by any registry): a task that is
 * already finished with a result, or faulted/cancelled; only the members the com.parse leftovers call.
 */
public class l<T> {
    private final T result;
    private final boolean faulted;
    private final boolean cancelled;

    private l(T result, boolean faulted, boolean cancelled) {
        this.result = result;
        this.faulted = faulted;
        this.cancelled = cancelled;
    }

    /** A task finished with the given result. */
    public static <T> l<T> a(T result) {
        return new l<T>(result, false, false);
    }

    /** Whether the task was cancelled. */
    public boolean c() {
        return cancelled;
    }

    /** Whether the task faulted. */
    public boolean d() {
        return faulted;
    }

    /** The task's result. */
    public T e() {
        return result;
    }

    /** This task with its result dropped. */
    public l<Void> j() {
        return new l<Void>(null, faulted, cancelled);
    }

    /** Runs the continuation on this finished task and returns the task it gives. */
    @SuppressWarnings("unchecked")
    public <R> l<R> c(k continuation) {
        return (l<R>) continuation.a(this);
    }
}
