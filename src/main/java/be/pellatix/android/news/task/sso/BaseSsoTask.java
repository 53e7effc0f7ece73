/*
 * Runs one SSO request, using the first execute() argument as the URL and the stored access token
 * as a header. It maps the HTTP status to a shared SsoResponse enum constant and reports the
 * result to the validation receiver. 200 gives OK with the body as content, 204 gives OK, 412
 * gives ALREADY_DONE, and 401 gives FAILED with the parsed error body. Any other status or an I/O
 * error gives FAILED. Because the constants are shared, performRequest first clears FAILED's error
 * content so a stale error cannot leak into a later result.
 */
package be.pellatix.android.news.task.sso;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.sso.SsoResponse;
import be.pellatix.android.news.receiver.SsoValidationReceiver;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class BaseSsoTask<T> extends AsyncTask<String, Void, T> {

	public final static String SSO_ACCESS_TOKEN_HEADER = "x-pellatix-access-token";
	
	private final HttpMethod httpMethod;
	private final SsoValidationReceiver validationReceiver;
	private final Context context;

	public BaseSsoTask(HttpMethod httpMethod, SsoValidationReceiver validationReceiver, Context context) {
		this.httpMethod = httpMethod;
		this.validationReceiver = validationReceiver;
		this.context = context;
	}

	@Override
	protected T doInBackground(String... params) {
		SsoResponse response = null;
		try {
			response = performRequest(params[0]);
		} catch (TaskCancelledException e) {
			// A cancel detected after a failed request arrives here as an exception and is turned
			// into CANCELLED.
			response = SsoResponse.CANCELLED;
		}
		// This cast and the one in onPostExecute assume T holds an SsoResponse; the Boolean
		// subclass below overrides both methods.
		return (T) response;
	}

	// as far as possible, avoid making if/else statements based on object type SsoResponse! Always use enum where possible!
	// this is limited to on the receiver side who can handle the different response types...
	@Override
	protected void onPostExecute(T result) {
		switch ((SsoResponse) result) {
			case OK:
				validationReceiver.validationSuccess(false);
				break;
			case ALREADY_DONE:
				validationReceiver.validationSuccess(true);
				break;
			case FAILED:
				handelValidationException((SsoResponse) result);
				break;
			default:
				break;
		}
	}
	
	/**
	 * With no error content the receiver gets validationFailed. NOT_GRANTED passes the SSO URL on
	 * for user action, EXPIRED asks the receiver to refresh the token, and any other status is
	 * ignored.
	 */
	private void handelValidationException(SsoResponse result) {
		SsoResponse.SsoErrorResponseContent errorContent = result.getErrorContent();
		if(errorContent == null){
			validationReceiver.validationFailed();
			return;
		}
		switch (errorContent.getSsoErrorStatus()) {
			case NOT_GRANTED:
				validationReceiver.validationNeedsAction(errorContent.getSsoUrl());
				break;
			case EXPIRED:
				validationReceiver.refreshToken();	
			default:
				break;
		}
	}

	protected SsoResponse performRequest(String url) throws TaskCancelledException {
		SsoResponse response;
		// Reset on every call because the enum constant keeps its error content from the previous
		// request.
		SsoResponse.FAILED.setErrorContent(null);
		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpUriRequest request = getRequest(url);
		InputStream is = null;
		try {
			HttpResponse httpResponse = client.execute(request);
			StatusLine statusLine = httpResponse.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Checked after the status arrives but before the body is read, so a cancelled task
			// never parses content.
			if (isCancelled()) {
				return SsoResponse.CANCELLED;
			}
			if (statusCode == HttpURLConnection.HTTP_OK) {
				is = getContent(builder, httpResponse);
				response = SsoResponse.OK;
				response.setContent(builder.toString());
				return response;
			} else if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
				return SsoResponse.OK;
			} else if (statusCode == HttpURLConnection.HTTP_PRECON_FAILED) {
				return SsoResponse.ALREADY_DONE;
			} else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
				is = getContent(builder, httpResponse);
				response = SsoResponse.FAILED;
				SsoResponse.SsoErrorResponseContent errorResponseContent = new JsonUtil<SsoResponse.SsoErrorResponseContent>().parseJson(builder.toString(), SsoResponse.SsoErrorResponseContent.class);
				response.setErrorContent(errorResponseContent);
				return response;
			} else {
				return SsoResponse.FAILED;
			}
		} catch (ClientProtocolException e) {
			LogUtil.e(BaseSsoTask.class.toString(), "Failed to perform sso request. " + e);
		} catch (IOException e) {
			LogUtil.e(BaseSsoTask.class.toString(), "Failed to perform sso request. " + e);
		} finally {
			// The content is already in the builder, so closing the stream and shutting down the
			// client here does not affect the returned result.
			IOUtil.closeQuietly(is);
			client.getConnectionManager().shutdown();
		}
		// Reached only after an exception; if the task was cancelled, that is reported as
		// cancellation rather than failure.
		if (isCancelled()) {
			throw new TaskCancelledException();
		}
		return SsoResponse.FAILED;
	}

	/**
	 * Appends the body's lines to the builder without separators, so "a\nb" becomes "ab". Reading
	 * stops early on cancel, leaving partial text. It returns the stream so the caller can close
	 * it, or null when there is no body, in which case the builder stays empty.
	 */
	private InputStream getContent(StringBuilder builder,
			HttpResponse httpResponse) throws IOException {
		InputStream is;
		HttpEntity entity = httpResponse.getEntity();
		if (entity != null) {
			is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (isCancelled())
					break;
				builder.append(line);
			}
		} else {
			return null;
		}
		return is;
	}

	private HttpUriRequest getRequest(String url) {
		HttpUriRequest request = httpMethod.getHttpUriRequest(url);
		// The token is read from preferences on every request, so a retry after a refresh sends
		// the new access token.
		request.setHeader(SSO_ACCESS_TOKEN_HEADER, PreferencesUtil.getAccessToken(context));
		return request;
	}

	public Context getContext() {
		return context;
	}
}
