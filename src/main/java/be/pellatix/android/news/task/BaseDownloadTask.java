package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;

/**
 * Base for all downloadTasks that use parameters of type S and return objects
 * of type T
 * 
 * 
 * @param <S>
 *            class of input parameters
 * @param <T>
 *            class of result object
 */
public abstract class BaseDownloadTask<S, T> extends AsyncTask<S, Void, T> implements RequestModifier {

    private static final int BUFFER_SIZE = 1024;
    private static final int STREAM_END = -1;
    /**
     * Timeouts are in milliseconds: 5 s to connect and 10 s of silence allowed between reads.
     */
    public static final int CONNECT_TIMEOUT = 5 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;
    /**
     * Static, so it is shared by every task instance; a download that gets a response sets it back to false.
     */
    private static boolean networkError = false;

    private final DataDownloadedReceiver<T> dataDownloadedReceiver;
    private final View view;
    private final Context context;

    public BaseDownloadTask(final DataDownloadedReceiver<T> dataDownloadedReceiver, final Context context, final View view) {
        this.dataDownloadedReceiver = dataDownloadedReceiver;
        this.context = context;
        this.view = view;
    }

    @Override
    protected void onPostExecute(final T result) {
        // With a null receiver the result is dropped.
        if (dataDownloadedReceiver != null) {
            dataDownloadedReceiver.dataDownloaded(result, view);
        }
    }

    /**
     * Downloads the content from the given url and returns it as a string.
     */
    protected String download(final String url) throws TaskCancelledException {
        // This task serves both for the cancellation checks and as the request hook, so subclasses
        // can override modifyRequest.
        return download(url, this, this);
    }

    /**
     * Downloads the content from the given url and returns it as a string. The
     * response is only read while the task hasn't been cancelled.
     */
    protected static String download(final String url, final AsyncTask task, final RequestModifier requestModifier) throws TaskCancelledException {
        final StringBuilder builder = new StringBuilder();
        InputStream content = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // Runs after the timeouts are set and before connect(), while request properties can
            // still be changed.
            requestModifier.modifyRequest(connection);
            connection.connect();
            final int statusCode = connection.getResponseCode();
            networkError = false;
            // Any status other than 200 gives an empty string instead of an exception.
            if (statusCode == HttpURLConnection.HTTP_OK && !task.isCancelled()) {
                content = connection.getInputStream();
                final BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                final char[] buffer = new char[BUFFER_SIZE];
                // Cancellation is checked before each 1024-char chunk, so a cancelled read stops
                // early and its partial text is never returned.
                while (!task.isCancelled()) {
                    final int len = reader.read(buffer);
                    if (len == STREAM_END) {
                        break;
                    } else {
                        builder.append(buffer, 0, len);
                    }
                }
            } else if (!task.isCancelled()) {
                LogUtil.e(BaseDownloadTask.class.toString(), "Failed to download file. Statuscode " + statusCode);
            }
        } catch (final ClientProtocolException clientProtocolException) {
            LogUtil.e(BaseDownloadTask.class.toString(), "Failed to download file. " + clientProtocolException);
        } catch (final UnknownHostException unknownHostException) {
            networkError = true;
            LogUtil.e(BaseDownloadTask.class.toString(), "Failed to download file. " + unknownHostException);
        } catch (final SocketTimeoutException timeoutException) {
            networkError = true;
            LogUtil.e(BaseDownloadTask.class.toString(), "Failed to download file. " + timeoutException);
        } catch (final Throwable e) {
            // Any other failure is logged and swallowed; the caller gets what was read so far,
            // usually an empty string.
            LogUtil.e(BaseDownloadTask.class.toString(), "Failed to download file. " + e);
        } finally {
            IOUtil.closeQuietly(content);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (final Throwable e) {
                    // errors on disconnect are ignored
                }
            }
        }
        // Checked after cleanup, so a cancelled task always ends in TaskCancelledException, even
        // if the read also failed.
        if (task.isCancelled()) {
            throw new TaskCancelledException();
        }
        return builder.toString();
    }

    /**
     * Hook for subclasses to set headers or other request settings before connecting.
     */
    @Override
    public void modifyRequest(final HttpURLConnection connection) {
        // Do nothing by default
    }

    public Context getContext() {
        return context;
    }

    public boolean isNetworkError() {
        return networkError;
    }
}
