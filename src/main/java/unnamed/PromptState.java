/*
 * Declares storage for prompt state: an enable flag, a set of seen ids, a saved time and stored
 * text, plus four key names decoded once when the interface initializes. PromptStore implements
 * it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface PromptState {

    String FLAG_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String SEEN_IDS_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String TIME_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String TEXT_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Returns how many of the given ids are not yet stored; PromptStore's version also removes the
     * stored ids from the argument.
     */
    int countNew(Set<String> ids);

    void addId(String id);

    void setFlag(boolean enabled);

    void saveIds(Set<String> ids);

    boolean isEnabled();

    boolean isSeen(String id);

    void saveTimestamp();

    String getStoredText();
}
