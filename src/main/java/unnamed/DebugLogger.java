package unnamed;

/**
 * {@link Logger} under the name the loaders and ad views log with.
 */
public class DebugLogger extends Logger {
}
