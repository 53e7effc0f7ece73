/*
 * Callback handed an HttpURLConnection so the caller can adjust the request.
 */
package be.pellatix.android.news.task;

import java.net.HttpURLConnection;

public interface RequestModifier {

    public void modifyRequest(HttpURLConnection connection);
}
