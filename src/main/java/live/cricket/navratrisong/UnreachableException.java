package live.cricket.navratrisong;

/**
 * Thrown by {@link NullChecks#throwUnreachable()}.
 */
public class UnreachableException extends RuntimeException {
}
