/*
 * Groups two decoded label strings in a nested interface, read as Constants.Labels.labelA and
 * labelB.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class Constants {

  public interface Labels {

    String labelA = StringDecoder
        .decode(new byte[]{}, new byte[]{});
    String labelB = StringDecoder
        .decode(new byte[]{}, new byte[]{});
  }

}
