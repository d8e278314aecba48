/*
 * Stand-in for the HTTP request library's entry point, which no registry serves: q(path) starts a
 * GET request to the server address (a setting, see App) followed by the path.
 */
package j.f.i;

public final class r {
    private static String baseUrl = "";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static t q(String path) {
        return new t(baseUrl + path);
    }
}
