/*
 * Static wrapper that forwards a string to StringCodec.decode.
 */
package unnamed;

public class StringUtils2 {
    public static String decode(String encode){
        return StringCodec.decode(encode);
    }
}
