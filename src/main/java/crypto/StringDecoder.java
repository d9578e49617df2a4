package crypto;

/**
 * Hands back the strings that the code hides. The hidden strings stay as they are: this decodes none.
 */
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
