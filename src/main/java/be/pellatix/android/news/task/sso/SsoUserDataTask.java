/*
 * Fetches the user's data with the access token, stores it in preferences and reports true or
 * false to a data receiver. If the first request fails with an EXPIRED error, it refreshes the
 * tokens through SsoRefreshTask.refreshTokens and retries once. It passes itself as the
 * RequestModifier, so its modifyRequest adds the refresh token header to that call.
 */
package be.pellatix.android.news.task.sso;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.HttpMethod;
import be.pellatix.android.news.model.UserData;
import be.pellatix.android.news.model.sso.SsoResponse;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.RequestModifier;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.StringUtils;

import java.net.HttpURLConnection;

public class SsoUserDataTask extends BaseSsoTask<Boolean> implements RequestModifier {

	private final DataDownloadedReceiver<Boolean> dataDownloadedReceiver;
	private static final String SSO_REFRESH_TOKEN_HEADER = "x-pellatix-refresh-token";

	public SsoUserDataTask(DataDownloadedReceiver<Boolean> dataDownloadedReceiver, Context context) {
		// A null validation receiver works only because onPostExecute is overridden here, so the
		// parent's switch never runs.
		super(HttpMethod.GET, null, context);
		this.dataDownloadedReceiver = dataDownloadedReceiver;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			SsoResponse response = performRequest(BackendV2Settings.ssoUserDataUrl(getContext()));
			if (response == SsoResponse.OK) {
				return handleResult(response.getContent());
			} else if (response == SsoResponse.FAILED) {
				SsoResponse.SsoErrorResponseContent errorContent = response.getErrorContent();
				if (errorContent != null && errorContent.getSsoErrorStatus() == SsoResponse.SsoErrorStatus.EXPIRED) {
					// Acting as both task and modifier lets the refresh observe this task's
					// cancellation and carry the refresh token header.
					Boolean success = SsoRefreshTask.refreshTokens(getContext(), this, this);
					if (success) {
						// The retry reads the access token from preferences again, so it sends the
						// token that was just saved.
						response = performRequest(BackendV2Settings.ssoUserDataUrl(getContext()));
						return handleResult(response.getContent());
					} else {
						return false;
					}
				}
			}
		} catch (TaskCancelledException e) {
		}
		return false;
	}

	/**
	 * An empty body, or one that does not parse into UserData, gives false and leaves the stored
	 * user data unchanged.
	 */
	private boolean handleResult(String result) {
		boolean succes = false;
		if (StringUtils.isNotEmpty(result)) {
			UserData userData = new JsonUtil<UserData>().parseJson(result, UserData.class);
			if (userData != null) {
				PreferencesUtil.setUserData(getContext(), userData);
				succes = true;
			}
		}
		return succes;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (dataDownloadedReceiver != null) {
			// The receiver gets only the Boolean; the second argument is always null here.
			dataDownloadedReceiver.dataDownloaded(result, null);
		}
	}

	@Override
	public void modifyRequest(HttpURLConnection connection) {
		connection.addRequestProperty(SSO_REFRESH_TOKEN_HEADER, PreferencesUtil.getRefreshToken(getContext()));
	}
}
