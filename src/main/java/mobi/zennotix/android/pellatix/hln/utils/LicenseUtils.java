/*
 * Builds one license text: the intro string, then the contents of each file in the "licenses"
 * asset directory. listAssetFiles turns the directory listing into asset paths, and
 * readStringFromAsset reads each path as UTF-8 line by line. Read failures are logged and return
 * null, so that file is skipped rather than aborting the whole text.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.android.common.utils.IOUtils;
import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.R;

public final class LicenseUtils {

    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    private static final String TAG = LicenseUtils.class.getSimpleName();


    private LicenseUtils() {
        // Private constructor to make sure this util class can't be instantiated.
    }


    public static String generateText(Context context) {
        // The intro comes from a string resource, so it can be localized while the license bodies
        // stay as assets.
        return generateText(context, context.getResources().getString(R.string.license_text_intro));
    }

    public static String generateText(Context context, String intro) {
        List<String> licenseFiles = listAssetFiles(context, "licenses");

        StringBuilder licenses = new StringBuilder(intro);

        for (String fileName : licenseFiles) {
            String file = readStringFromAsset(context, fileName);

            // A null result means the read failed, and an empty one means there was nothing to
            // add; both are skipped.
            if (!TextUtils.isEmpty(file)) {
                // Each read file already ends with "\n", so this extra newline leaves a blank line
                // between licenses; for example, "A\nB" becomes "A\nB\n\n".
                licenses.append(file).append("\n");
            }
        }

        return licenses.toString();
    }

    /**
     * Read a file from the assets.
     *
     * @param context  The app context.
     * @param fileName The file we want to read.
     * @return The content of the file.
     */
    @Nullable
    private static String readStringFromAsset(@NonNull Context context, @NonNull String fileName) {
        InputStream inputStream = null;
        String result;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        try {
            StringBuilder sb = new StringBuilder();
            inputStream = context.getAssets().open(fileName, AssetManager.ACCESS_BUFFER);
            inputStreamReader = new InputStreamReader(inputStream, LicenseUtils.DEFAULT_CHARSET);
            bufferedReader = new BufferedReader(inputStreamReader);

            String line;
            // readLine strips the line terminators, so re-adding "\n" normalizes them and also
            // ends the last line.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append("\n");
            }

            result = sb.toString();

        } catch (Exception e) {
            // Any exception, not just an IOException, lands here and turns the result into null.
            Log.e(TAG, "readStringFromAsset error: " + e.getMessage(), e);
            result = null;

        } finally {
            IOUtils.close(inputStream);
            IOUtils.close(inputStreamReader);
            IOUtils.close(bufferedReader);
        }

        return result;
    }

    /**
     * Return a list of all files in a directory.
     *
     * @param context   The android context.
     * @param directory The directory we want the files from.
     * @return A list of files.
     */
    private static List<String> listAssetFiles(Context context, String directory) {
        List<String> files = new ArrayList<>();

        try {
            // list returns bare entry names, not paths.
            String[] filesList = context.getAssets().list(directory);

            if (filesList.length > 0) {
                for (String file : filesList) {
                    // Prefixing the directory gives a path relative to the assets root, which is
                    // what open() in readStringFromAsset expects.
                    files.add(directory + "/" + file);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "listAssetFiles error: " + e.getMessage(), e);
        }

        return files;
    }
}
