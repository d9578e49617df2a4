package org.bitspark.android;

public class HttpConfig {
    /** The client's identity, sent with each request. */
    public static String headerValue = "Android TV";
    /** The backend's base address: the system property backend.url, else this machine. */
    public static String baseUrl = System.getProperty("backend.url", "http://localhost:8090/");
}
