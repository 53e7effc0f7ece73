/*
 * Keeps the backend's article template and component resources as files in the app's files
 * directory and serves them from static in-memory caches. updateResourceFilesIfNeeded starts one
 * download task per file, each given its target file and new version number. getTemplate and
 * getResources read their file on first use and keep the result until forceTemplateReload or
 * forceResourceReload clears it. The resources file holds JSON that parseResources turns into a
 * map of strings.
 */
package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.task.article.DownloadResourceFileTask;
import be.pellatix.android.news.task.article.DownloadTemplateFileTask;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Utility class that handles the template and resources file for the backend.
 * It starts the download of the corresponding files with the latest version
 * numbers and loads the saved files from the app's files directory.
 */
public final class ResourcesFilesUtil {
	/**
	 * Chunk size, in chars, for reading a file into memory.
	 */
	private static final int BUFFERSIZE = 1024;
	private static final int END_OF_STREAM = -1;

	private static final String RESOURCES = "resources";

	private static final String TEMPLATE = "template";

	/**
	 * Shared by all callers; null means not loaded yet or the last load failed.
	 */
	private static Map<String, String> resourcesContent = null;
	private static String templateContent = null;

	public static void updateResourceFilesIfNeeded(final Context context,
			final int newTemplateVersion, final int newResourceVersion) {

		// Each task gets the same file that getTemplate or getResources later reads, so the
		// TEMPLATE and RESOURCES names tie downloads to reads.
		new DownloadTemplateFileTask(context,
				BackendV2Settings.getTemplateUrl(context),
				getFile(context, TEMPLATE), newTemplateVersion).execute();
		new DownloadResourceFileTask(context,
				BackendV2Settings.getResourceFileUrl(context),
				getFile(context, RESOURCES), newResourceVersion).execute();
	}

	public static void forceTemplateReload() {
		// The next getTemplate call rereads the file from disk.
		ResourcesFilesUtil.templateContent = null;
	}

	public static void forceResourceReload() {
		ResourcesFilesUtil.resourcesContent = null;
	}

	private static File getFile(final Context context, final String fileName) {
		return new File(context.getFilesDir(), fileName);
	}

	public static Map<String, String> getResources(final Context context) {
		// On an IOException the cache stays null, so this call returns null and the next call
		// tries the file again.
		if (resourcesContent == null) {
			try {
				final String resourcesString = getFileAsString(getFile(context,
						RESOURCES));
				resourcesContent = parseResources(resourcesString);
			} catch (final IOException e) {
				LogUtil.e(ResourcesFilesUtil.class.toString(),
						"Couldn't load resources: " + e.getMessage());
			}
		}

		return resourcesContent;
	}

	public static String getTemplate(final Context context) {
		if (templateContent == null) {
			try {
				templateContent = getFileAsString(getFile(context, TEMPLATE));
			} catch (final IOException e) {
				LogUtil.e(ResourcesFilesUtil.class.toString(),
						"Couldn't load template: " + e.getMessage());
			}
		}

		return templateContent;
	}

	private static String getFileAsString(final File file) throws IOException {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			return convertStreamToString(inputStream);
		} finally {
			IOUtil.closeQuietly(inputStream);
		}
	}

	private static String convertStreamToString(final InputStream is)
			throws IOException {
		final BufferedReader in = new BufferedReader(new InputStreamReader(is));

		try {
			final StringBuilder sb = new StringBuilder();

			char[] buffer = new char[BUFFERSIZE];
			int len;

			// Reads until -1; a zero-length read appends nothing. The reader has no charset, so
			// bytes decode with the platform default.
			while ((len = in.read(buffer)) != END_OF_STREAM) {
				if (len != 0) {
					sb.append(buffer, 0, len);
				}
			}

			return sb.toString();
		} finally {
			// Closing the reader also closes the underlying stream; getFileAsString then closes it
			// again quietly.
			IOUtil.closeQuietly(in);
		}
	}

	public static Map<String, String> parseResources(final String resourcesJson) {
		// The anonymous TypeToken subclass keeps the generic Map<String, String> type at runtime
		// for the JSON parser.
		final Type type = new TypeToken<Map<String, String>>() {
		}.getType();
		return new JsonUtil<Map<String, String>>().parseJson(resourcesJson,
				type);
	}

	/**
	 * Private constructor to prevent instantiation.
	 */
	private ResourcesFilesUtil() {
		// Nothing to implement
	}
}
