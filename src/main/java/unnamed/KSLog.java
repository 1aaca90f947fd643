package unnamed;

/**
 * {@link Logger} under the name the Kuaishou loaders log with.
 */
public class KSLog extends Logger {
}
