/*
 * A plain GET: get(url).params(map).callback(cb). The request runs on a background thread and the
 * callback is posted to the main looper: an IOException gives onNetworkError, a non-2xx status
 * onServerError, else onSuccess with the body. When the system property bus.api.base is set (e.g.
 * "http://127.0.0.1:8123"), it replaces the url's scheme://host[:port] and the path is kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    private final String url;
    private Map<String, String> params = new HashMap<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url);
    }

    public HttpRequest params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void callback(HttpCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl()).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        handler.post(callback::onServerError);
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        handler.post(() -> callback.onSuccess(body));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                handler.post(callback::onNetworkError);
            }
        }).start();
    }

    private String buildUrl() throws IOException {
        String base = System.getProperty("bus.api.base");
        StringBuilder builder = new StringBuilder(base == null ? url : base + new URL(url).getPath());
        String separator = "?";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator)
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            separator = "&";
        }
        return builder.toString();
    }
}
