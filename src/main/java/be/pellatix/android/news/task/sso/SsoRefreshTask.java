/*
 * Exchanges the stored refresh token for a new access token and saves it. refreshTokens is static,
 * so other tasks such as SsoUserDataTask can reuse it with their own task and RequestModifier. The
 * refresh token header is added through that modifier's modifyRequest. The result is true only
 * when a non-empty body parses and the access token is stored; cancellation, an empty body or a
 * failed parse give false.
 */
package be.pellatix.android.news.task.sso;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.sso.SsoTokens;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.task.RequestModifier;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.StringUtils;

import java.net.HttpURLConnection;

public class SsoRefreshTask extends BaseDownloadTask<String, Boolean> {

	private static final String SSO_REFRESH_TOKEN_HEADER = "x-pellatix-refresh-token";

	public SsoRefreshTask(DataDownloadedReceiver<Boolean> dataDownloadedReceiver, Context context, View loader) {
		super(dataDownloadedReceiver, context, loader);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return refreshTokens(getContext(), this, this);
	}

	public static Boolean refreshTokens(Context context, AsyncTask task, RequestModifier requestModifier) {
		Boolean succes = false;
		try {
			String result = download(BackendV2Settings.ssoRefreshUrl(context), task, requestModifier);
			if (StringUtils.isNotEmpty(result)) {
				SsoTokens response = new JsonUtil<SsoTokens>().parseJson(result, SsoTokens.class);
				// A body that does not parse into tokens counts as failure.
				if(response == null) return false;
				// Only the access token is stored; the refresh token in preferences is left
				// unchanged.
				PreferencesUtil.setAccessToken(context, response.getAccessToken());
				succes = true;
			}
		} catch (TaskCancelledException e) {
		}
		return succes;
	}

	@Override
	public void modifyRequest(HttpURLConnection connection) {
		connection.addRequestProperty(SSO_REFRESH_TOKEN_HEADER, PreferencesUtil.getRefreshToken(getContext()));
	}
}
