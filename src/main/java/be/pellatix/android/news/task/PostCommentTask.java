/*
 * Posts a comment's text to the article's comments endpoint and reports whether the server
 * answered with status 200. Each run builds its own HTTP client and shuts it down afterwards.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.util.PreferencesUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class PostCommentTask extends AsyncTask<Void, Void, Boolean> {

    private long articleId;

    private String commentText;

    protected Context context;

    public PostCommentTask(Context context, long articleId, String commentText) {
        this.context = context;
        this.articleId = articleId;
        this.commentText = commentText;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean commentSubmitSuccess = false;
        HttpClient httpClient = new DefaultHttpClient();
        HttpContext localContext = new BasicHttpContext();
        try {
            HttpPost httpPost = new HttpPost(BackendV2Settings.getCommentsUrl(articleId, context));
            String accessToken = PreferencesUtil.getAccessToken(context);
            // The stored access token travels in a custom header.
            httpPost.setHeader("x-pellatix-access-token", accessToken);

            // The body is the raw comment as UTF-8 plain text, with the charset stated in the
            // content type too.
            StringEntity content = new StringEntity(commentText, "UTF-8");
            content.setContentType("text/plain;charset=UTF-8");
            httpPost.setEntity(content);

            HttpResponse httpResponse = httpClient.execute(httpPost, localContext);
            // The body is read and discarded, which consumes the entity so the connection can be
            // released.
            EntityUtils.toString(httpResponse.getEntity());

            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only an exact 200 counts; any other status, such as 201, leaves the result false.
            if (statusCode == 200) {
                commentSubmitSuccess = true;
            }

        } catch (Throwable e) {
        } finally {
            // Runs on success and failure alike, closing the client's connections.
            httpClient.getConnectionManager().shutdown();
        }
        return commentSubmitSuccess;
    }
}
