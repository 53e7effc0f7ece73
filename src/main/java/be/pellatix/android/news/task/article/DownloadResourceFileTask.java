/*
 * Downloads the resource file only when the saved resource version is lower than the given latest
 * one. onPreExecute cancels the task in any other case. After a download that leaves the file in
 * place, it stores the new version and forces a resource reload.
 */
package be.pellatix.android.news.task.article;

import android.content.Context;

import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.ResourcesFilesUtil;

import java.io.File;

public class DownloadResourceFileTask extends BaseDownloadResourceTask{
	
	public DownloadResourceFileTask(Context context,
			String url, File targetFile, int latestVersion) {
		super(context, url, targetFile, latestVersion);
	}

	@Override
	protected void onPreExecute() {
		if(!isResourceFileUpdateNeeded(getContext(), latestVersion)){
			cancel(true);	
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			download(url, targetFile);
			// If the write failed, writeToFile deleted the file, so the version is only recorded
			// when a file is there.
			if(targetFile.exists()){
				PreferencesUtil.setResourceVersion(getContext(), latestVersion);
				ResourcesFilesUtil.forceResourceReload();
			}
		} catch (TaskCancelledException e) {}
		return null;
	}
	
	private boolean isResourceFileUpdateNeeded(Context context, int latestResourceFileVersion) {
		int savedResourceFileVersion = PreferencesUtil.getResourceVersion(context);
		// Strictly lower: a saved 3 with a latest 4 downloads, while a saved 4 with a latest 4
		// does not.
		return (savedResourceFileVersion < latestResourceFileVersion);
	}

}
