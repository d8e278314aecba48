/*
 * Stand-in for the request library's GET request (not served): t(key, value) adds a query
 * parameter, b(cls) makes the call that fetches the URL and parses its JSON answer with Gson.
 */
package j.f.i;

import com.google.gson.Gson;
import com.rxjava.rxlife.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class t {
    private final StringBuilder url;
    private char separator = '?';

    t(String url) {
        this.url = new StringBuilder(url);
    }

    public t t(String key, Object value) {
        url.append(separator).append(URLEncoder.encode(key, StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        separator = '&';
        return this;
    }

    public <T> f_2<T> b(Class<T> cls) {
        String address = url.toString();
        return new f_2<>(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
                }
                try (InputStream in = connection.getInputStream()) {
                    return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), cls);
                }
            } finally {
                connection.disconnect();
            }
        });
    }
}
