/*
 * Wraps Gson to parse strings, streams and URLs and to generate JSON, using DateUtil.DATE_FORMAT
 * for dates. Each parse method catches any Throwable and returns null instead, so callers must
 * check for null. Stream parsing goes through CancelAwareReader, so cancelling the given AsyncTask
 * stops parsing at the next read with an exception that ends as a null result.
 */
package be.pellatix.android.news.util;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public final class JsonUtil<T> {

	private static final Gson GSON = new GsonBuilder().setDateFormat(DateUtil.DATE_FORMAT).create();

	public T parseJson(final String json, final Class<T> type) {
		T result = null;
		try {
			result = GSON.fromJson(json, type);
		} catch (final Throwable t) {
		}
		return result;
	}
	
	public T parseJson(final String json, final Type type) {
		T result = null;
		try {
			result = GSON.fromJson(json, type);
		} catch (final Throwable t) {
		}
		return result;
	}

	public T parseJson(final InputStream json, final Class<T> type, AsyncTask task) {
		return parseJson(GSON, json, type, task);
	}

	public T parseJson(final Gson gson, final InputStream json, final Class<T> type, AsyncTask task) {
		Reader reader = null;
		T result = null;
		try {
			// The stream is decoded as UTF-8 and closed in finally, which also closes the caller's
			// InputStream.
			reader = new CancelAwareReader(new InputStreamReader(json, "UTF-8"), task);
			result = gson.fromJson(reader, type);
		} catch (final Throwable t) {
		} finally {
			IOUtil.closeQuietly(reader);
		}
		return result;
	}
	
	public List<T> parseJsonFromUrl(Gson gson, String jsonUrl, Type token, AsyncTask asyncTask) throws IOException{
		InputStream inputStream = null;
		
		URL url = new URL(jsonUrl);
		URLConnection con = url.openConnection();
		// Connect timeout is 5 s and read timeout 10 s. Connection errors propagate as
		// IOException, while parse failures come back as null.
		con.setConnectTimeout(5000);
		con.setReadTimeout(10000);
		// read from the configured connection so the timeouts apply
		inputStream = new BufferedInputStream(con.getInputStream());
		
		return parseJsonList(gson, inputStream, token, asyncTask);
	}

	public List<T> parseJsonList(String json, TypeToken typeToken) {
		List<T> result = null;
		try {
			// Builds a new Gson on each call with the same date format as the shared GSON.
			Gson gson = new GsonBuilder().setDateFormat(DateUtil.DATE_FORMAT).create();
			result = gson.fromJson(json, typeToken.getType());
		} catch (final Throwable t) {
		}

		return result;
	}

	public List<T> parseJsonList(final Gson gson, final InputStream json, final Type type, AsyncTask task) {
		Reader reader = null;
		List<T> result = null;
		try {
			reader = new CancelAwareReader(new InputStreamReader(json, "UTF-8"), task);
			result = gson.fromJson(reader, type);
		} catch (final Throwable t) {
		} finally {
			IOUtil.closeQuietly(reader);
		}

		return result;
	}

	public String generateJson(final Object toSerialize) {
		// HTML escaping is off, so characters such as <, > and = are written literally instead of
		// as unicode escapes.
		final Gson thisGson = new GsonBuilder().setDateFormat(DateUtil.DATE_FORMAT).disableHtmlEscaping().create();
		return thisGson.toJson(toSerialize);
	}
}
