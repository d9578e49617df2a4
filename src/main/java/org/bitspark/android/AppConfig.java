package org.bitspark.android;

public class AppConfig {
    public static int channelColumns = 6;
    public static boolean horizontalMenuDefault = true;
    public static int restrictedHintLimit = 3;
    /** The parental password that unlocks restricted groups. */
    public static String parentalPassword = "0000";
}
