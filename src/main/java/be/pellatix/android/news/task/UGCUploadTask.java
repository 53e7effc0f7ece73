/*
 * Uploads a photo and a JSON description to the backend as one multipart POST, using the stored
 * access token, and parses a 200 reply into an upload response. The image path comes from the
 * constructor, and the four execute() arguments become the JSON part. doInBackground builds the
 * request and keeps it in a field so onCancelled can abort a request already under way. An
 * IOException, a non-200 status or a cancel before sending all give null. The client's connection
 * manager is shut down once the attempt ends.
 */
package be.pellatix.android.news.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.ugc.UGCUploadResponse;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Uploads user generated content to the backend.
 */
public class UGCUploadTask extends BaseDownloadTask<Object, UGCUploadResponse>{

	private static final String TAG = "UGCUploadTask";

	private final String ugcImagePath;
	/**
	 * Assigned on the background thread and read by onCancelled; it stays null until
	 * doInBackground has started.
	 */
	private HttpPost httpPost;
	
	public UGCUploadTask(DataDownloadedReceiver dataDownloadedReceiver, Context context, String ugcImagePath, View loader) {
		super(dataDownloadedReceiver, context, loader);
		this.ugcImagePath = ugcImagePath;
	}
	
	@Override
	protected UGCUploadResponse doInBackground(Object... params) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		httpPost = new HttpPost(BackendV2Settings.getUgcUploadContentUrl(getContext()));
		httpPost.setHeader("x-pellatix-access-token",PreferencesUtil.getAccessToken(getContext()));
		try {
			// The part boundary is a fixed string rather than a generated one.
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.STRICT, "B0EC8D07-EBF1-4EA7-966C-E492A9F2C36E", Charset.defaultCharset());
			// The photo part is always labelled "image/jpg", whatever the file really holds.
			entity.addPart("photo", new FileBody(new File(ugcImagePath), "image/jpg"));
			// The JSON part is encoded as UTF-8 no matter what the device's default charset is.
			ContentBody ugcDtoJson = new StringBody(getUgcDtoJson(params), "application/json", Charset.forName("UTF-8"));
			entity.addPart("createUgcDto", ugcDtoJson);
			
			
			httpPost.setEntity(entity);
			
			// Checked after the entity is built, so a cancel that arrives before sending skips the
			// network call and ends with null.
			if(!isCancelled()){
				return handleResponse(httpClient, localContext, this);
			}
		} catch (IOException e) {
			LogUtil.e(TAG, "Could not upload ugc", e);
		} finally {
			// The reply is parsed inside handleResponse, before this shutdown, so its stream is
			// fully read before the connection closes.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	private UGCUploadResponse handleResponse(HttpClient httpClient,
			HttpContext localContext, AsyncTask task) throws IOException {
		HttpResponse resp = httpClient.execute(httpPost, localContext);
		// Only an exact 200 is parsed; for example, 201 or 204 also gives null.
		return resp.getStatusLine().getStatusCode() == 200 ? getUGCUploadResponse(resp, task) : null;
	}
	
	private UGCUploadResponse getUGCUploadResponse(HttpResponse resp, AsyncTask task)
			throws IOException {
		return new JsonUtil<UGCUploadResponse>().parseJson(resp.getEntity().getContent(), UGCUploadResponse.class, task);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// the request only exists once doInBackground has started
		if (httpPost != null) {
			httpPost.abort();
		}
	}

	/**
	 * params must hold title, text, site id and category id in that order, the last two as Long.
	 * Fewer than four entries throws ArrayIndexOutOfBoundsException, and a null Long throws
	 * NullPointerException when it is unboxed.
	 */
	private String getUgcDtoJson(Object[] params) {
		UgcDto createUgcDto = new UgcDto(
				(String)params[0], 
				(String)params[1],
				(Long)params[2], 
				(Long)params[3]); 
		
		JsonUtil<UgcDto> jsonUtil = new JsonUtil<UgcDto>();
		
		return jsonUtil.generateJson(createUgcDto);
	}
	
	private static class UgcDto  {
		private final String title;
		private final String text;
		/**
		 * The JSON keys are snake_case here, while title and text keep their field names.
		 */
		@SerializedName("site_id") private final long siteId;
		@SerializedName("category_id")  private final long categoryId;

		private UgcDto(String title, String text, long siteId, long categoryId) {
			this.title = title;
			this.text = text;
			this.siteId = siteId;
			this.categoryId = categoryId;
		}
	}
}
