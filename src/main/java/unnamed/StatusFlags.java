/*
 * Holds a global enabled flag fixed at true and four int status codes.
 */
package unnamed;

public class StatusFlags {

    public static final boolean ENABLED = true;

    public interface StatusCodes {
        int STATUS_NONE = 0;
        int STATUS_WAITING = 5;
        int STATUS_DONE = 6;
        int STATUS_ERROR = 7;
    }
}
