package unnamed;

/**
 * A stored on/off flag.
 */
public interface FlagSource {
    boolean getFlag();

    boolean setFlag(boolean flag);
}
