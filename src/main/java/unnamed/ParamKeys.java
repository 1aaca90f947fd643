/*
 * Groups eight string constants, each computed by StringDecoder.decode once when the interface
 * initializes; the numbered names say nothing about the values, so check each use before changing
 * one.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ParamKeys {
    String PARAM_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String PARAM_KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
