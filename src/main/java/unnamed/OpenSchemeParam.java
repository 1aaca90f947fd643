package unnamed;

/**
 * What the main service opens: a page's scheme and its parameters.
 */
public class OpenSchemeParam {
}
