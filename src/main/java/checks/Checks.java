package checks;

/** Argument and state checks. */
public final class Checks {
    private Checks() {}

    /** Throws IllegalStateException with the message when the state is not as expected. */
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
