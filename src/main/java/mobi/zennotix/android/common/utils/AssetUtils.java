/*
 * Reads a whole file from the app's assets into a String, using UTF-8 unless another charset is
 * given. Any failure while opening or reading is logged and produces null rather than an
 * exception, so callers must check the result for null.
 */
package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AssetUtils
{
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    private static final String TAG = AssetUtils.class.getSimpleName();

    private AssetUtils()
    {

    }

    @Nullable
    public static String readStringFromAsset(@NonNull final Context context, 
                                             @NonNull final String filepath)
    {
        // Uses UTF-8 as the charset.
        return readStringFromAsset(context, filepath, DEFAULT_CHARSET);
    }
    
    @Nullable
    public static String readStringFromAsset(@NonNull final Context context, 
                                             @NonNull final String filepath, 
                                             @NonNull final Charset charset)
    {
        final StringBuilder builder = new StringBuilder();
        InputStream is = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        int c;

        try
        {
            is = context.getAssets().open(filepath, AssetManager.ACCESS_STREAMING);
            reader = new InputStreamReader(is, charset);
            // The buffered reader makes the one-character reads below cheap, because it fills its
            // buffer in blocks.
            bufferedReader = new BufferedReader(reader);
            // Characters are copied as read, so line terminators are kept as they are in the asset.
            while ((c = bufferedReader.read()) != -1)
            {
                builder.append((char) c);
            }
        } 
        catch (Exception e)
        {
            Log.e(TAG, "readStringFromAsset error: " + e.getMessage(), e);
            return null;
        }
        finally
        {
            // All three readers are closed in the finally block, so they are released on success
            // and on failure; readers that were never created are still null here.
            IOUtils.close(is);
            IOUtils.close(reader);
            IOUtils.close(bufferedReader);
        }

        return builder.toString();

    }
}
