package unnamed;

/**
 * What the main service reopens when the network is back: the page the user wanted.
 */
public interface OpenPageModel {
    void open();
}
