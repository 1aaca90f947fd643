/*
 * Two string keys, decoded by StringDecoder.decode when the interface first initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ResourceKeys {

  String keyA = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyB = StringDecoder.decode(
      new byte[]{}, new byte[]{});
}
