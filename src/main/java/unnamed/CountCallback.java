package unnamed;

/**
 * Told on each tick of a {@link CountdownTicker}.
 */
public interface CountCallback {
    void accept(int count);
}
