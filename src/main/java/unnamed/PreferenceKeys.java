/*
 * Eleven string keys, each decoded by StringDecoder.decode from two byte arrays when the interface
 * is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The values are computed at run time rather than written as literals, so the compiler does not
 * inline them, and switch case labels cannot use them.
 */
public interface PreferenceKeys {

  String keyA = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyB = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyC = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyD = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyE = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
  String keyG = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyH = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyI = StringDecoder.decode(
      new byte[]{}, new byte[]{});
  String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
  String keyK = StringDecoder.decode(
      new byte[]{}, new byte[]{});
}
