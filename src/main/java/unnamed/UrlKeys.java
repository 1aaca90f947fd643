/*
 * Holds five URL-related strings, each made by StringDecoder.decode from two byte arrays when the
 * interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UrlKeys {

  String urlA = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String urlB = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String urlC = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String urlD = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String urlE = StringDecoder.decode(
      new byte[]{}, new byte[]{});
}
