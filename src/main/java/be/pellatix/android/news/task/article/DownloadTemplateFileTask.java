/*
 * Downloads the template file only when the saved template version is lower than the given latest
 * one, and cancels itself in onPreExecute in any other case. Once the file is present it saves the
 * new template version and forces a template reload.
 */
package be.pellatix.android.news.task.article;

import android.content.Context;

import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.ResourcesFilesUtil;

import java.io.File;

public class DownloadTemplateFileTask extends BaseDownloadResourceTask {

	public DownloadTemplateFileTask(Context context, String url, File targetFile, int latestVersion) {
		super(context, url, targetFile, latestVersion);
	}
	
	@Override
	protected void onPreExecute() {
		// only download if needed
		if(!templateFileUpdateNeeded(getContext(), latestVersion)){
			cancel(true);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			download(url, targetFile);
			// A failed write deletes the file, so the template version is only stored when the
			// file exists.
			if(targetFile.exists()){
				PreferencesUtil.setTemplateFileVersion(getContext(), latestVersion);
				ResourcesFilesUtil.forceTemplateReload();
			}
		} catch (TaskCancelledException e) {}
		return null;
	}
	
	private boolean templateFileUpdateNeeded(Context context, int latestTemplateFileVersion) {
		int savedTemplateFileVersion = PreferencesUtil.getTemplateFileVersion(context);
		// For example, a saved 2 with a latest 3 triggers the download, while equal versions skip
		// it.
		return (savedTemplateFileVersion < latestTemplateFileVersion);
	}
}
