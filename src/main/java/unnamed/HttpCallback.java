/*
 * Result of an HttpRequest, delivered on the main thread.
 */
package unnamed;

public interface HttpCallback {
    void onSuccess(String response);

    void onNetworkError();

    void onServerError();
}
