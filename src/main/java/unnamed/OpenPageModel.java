package unnamed;

/**
 * What the main service opens once the page can be shown (e.g. after the network is back).
 */
public interface OpenPageModel extends Runnable {
}
