/*
 * Base for tasks that fetch a text resource from a URL and store it in a local file, passing no
 * receiver or loader to the parent task. download(url, file) gets the body through the inherited
 * download(String) and writes it with the platform default charset. A cancelled download throws
 * before anything is written, so the existing file stays as it was.
 */
package be.pellatix.android.news.task.article;

import android.content.Context;

import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.task.BaseDownloadTask;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public abstract class BaseDownloadResourceTask extends BaseDownloadTask<Void, Void>{

	private static final String TAG = "BaseDownloadResourceTask";
	
	protected final File targetFile;
	protected final String url;
	/**
	 * The version that subclasses compare with the saved one, and store once the file is written.
	 */
	protected final int latestVersion;

	public BaseDownloadResourceTask(Context context, String url, File targetFile, int latestVersion) {
		super(null, context, null);
		this.targetFile = targetFile;
		this.url = url;
		this.latestVersion = latestVersion;
	}

	void download(String url, File targetFile) throws TaskCancelledException {
		String result = download(url);
		writeToFile(targetFile, result);
	}

	/**
	 * Opening the stream truncates the file, so a failed write deletes the file.
	 * Failures are logged, and the platform default charset is used.
	 */
	private void writeToFile(File file, String data) {
		OutputStream outputStream = null;
		OutputStreamWriter writer = null;
		try{
			outputStream = new FileOutputStream(file);
			writer = new OutputStreamWriter(outputStream); 
			writer.write(data);
			writer.flush();
		}catch(IOException e){
			LogUtil.w(TAG, "Could not write data " + data + " to file " + file);
			// Because the file is removed here, the subclasses' exists() check fails and the new
			// version is not recorded.
			file.delete();
		}finally{
			IOUtil.closeQuietly(writer, outputStream);
		}
	}

}
