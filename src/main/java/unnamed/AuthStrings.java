/*
 * Holds four key-name constants, each built by StringDecoder.decode when the Keys interface is
 * first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AuthStrings {

    interface Keys {
        String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sellerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
