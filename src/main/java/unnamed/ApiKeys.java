/*
 * Holds five string constants, each made by StringDecoder.decode from a pair of byte arrays when
 * the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiKeys {

  String apiKeyA = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String apiKeyB = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String apiKeyC = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String apiKeyD = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String apiKeyE = StringDecoder.decode(
      new byte[]{}, new byte[]{});
}
