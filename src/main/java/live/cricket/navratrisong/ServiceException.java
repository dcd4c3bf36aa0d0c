/*
 * Checked exception that can carry an optional message and cause.
 */
package live.cricket.navratrisong;

public class ServiceException extends Exception {

    public ServiceException() {
    }

    public ServiceException(String message) {
        super(message);
    }

    /**
     * The cause is attached through initCause after the message-only super constructor runs.
     */
    public ServiceException(String message, Throwable cause) {
        super(message);
        super.initCause(cause);
    }
}
