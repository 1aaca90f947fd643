package unnamed;

/**
 * The state of a download by its URL, as {@link DownloadHelper} keeps it: whether its file is there and
 * whether it is still under way.
 */
public class DownloadStateChecker {

    public static boolean isFileExists(String url) {
        return DownloadHelper.isFileExists(url);
    }

    public static boolean isDownloadFinished(String url) {
        return DownloadHelper.isDownloadFinished(url);
    }
}
