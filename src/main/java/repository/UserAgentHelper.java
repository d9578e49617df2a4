package repository;

import org.bitspark.android.HttpConfig;

public class UserAgentHelper {
    public enum Endpoint {
        groups, channels
    }

    /** The endpoint's address on the backend. */
    public static String encode(Endpoint endpoint) {
        return HttpConfig.baseUrl + endpoint.name() + "/";
    }

    /** The address as it is requested. */
    public static String wrap(String url) {
        return url;
    }
}
