package crypto;

import java.io.PrintWriter;

public class PrintUtils {
    /** Prints the prefix, then the text. */
    public static void print(PrintWriter writer, String prefix, String s) {
        writer.print(prefix);
        writer.print(s);
    }
}
