/*
 * Holds one string constant, decoded by StringDecoder when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {
    String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
