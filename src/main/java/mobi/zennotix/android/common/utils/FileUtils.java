package mobi.zennotix.android.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;

/**
 * File utilities
 */
public final class FileUtils
{
    private static final int BUFFER_SIZE = 1024;

    /** Private constructor, this utility class has only static methods and can't be constructed */
    private FileUtils()
    {

    }

    /**
     * Small string to file util method. <strong>Please note:</strong> this does use IO methods so
     * should not be called from the UI thread!
     * 
     * @param string the string to store
     * @param file the file to write to
     * @return <code>true</code> if successful
     */
    public static boolean writeStringToFile(final String string, final File file)
    {
        // A null file gives false. A null string makes the StringReader constructor throw, which
        // the catch turns into false.
        if (file == null)
        {
            return false;
        }

        BufferedReader br = null;
        BufferedWriter bw = null;

        try
        {
            br = new BufferedReader(new StringReader(string));
            // FileWriter replaces any existing content and writes with the platform default
            // charset.
            bw = new BufferedWriter(new FileWriter(file));

            char[] buffer = new char[1024];
            int len;
            // Copies in chunks of up to 1024 chars.
            while ((len = br.read(buffer, 0, 1024)) != -1)
            {
                bw.write(buffer, 0, len);
            }

            return true;

        } catch (Exception e)
        {
            // Any failure gives false. A partly written file may be left behind.
            return false;
        } finally
        {
            IOUtils.close(br);
            IOUtils.close(bw);
        }
    }

    /**
     * Reads a file to a string. <strong>Please note:</strong> this does use IO methods so should
     * not be called from the UI thread!
     * 
     * @param fileParam the file to string
     * @return the string representing the file contents, or an empty string if the copy to string
     *         failed (for whatever reason)
     */
    public static String readStringFromFile(final File fileParam)
    {
        if (fileParam == null)
        {
            // A null file gives "", the same result as an empty or unreadable file.
            return "";
        }

        // The builder is sized from the file length in bytes. This is only a starting capacity,
        // not a limit.
        StringBuilder builder = new StringBuilder((int) fileParam.length());
        BufferedReader br = null;
        char[] buffer = new char[BUFFER_SIZE];
        int len;

        try
        {
            br = new BufferedReader(new FileReader(fileParam));

            // Copies in chunks, so line terminators are kept as the file has them.
            while ((len = br.read(buffer, 0, BUFFER_SIZE)) != -1)
            {
                builder.append(buffer, 0, len);
            }
        } catch (Exception e)
        {
            // return whatever was read so far
        } finally
        {
            IOUtils.close(br);
        }

        return builder.toString();
    }

    /**
     * Copies the src file to the destination.<br>
     * 
     * @param src The src file
     * @param dest The destination file
     * @return <code>true</code> if successful
     */
    public static boolean copyFile(final File src, final File dest)
    {
        if (src == null || dest == null)
        {
            return false;
        }

        // check if src file exists
        if (!src.exists())
        {
            // A missing source gives false before the destination is touched.
            return false;
        }

        // check if dest file exists
        // there shouldn't be a destination file present
        // this takes care of it
        if (dest.exists())
        {
            // Any existing destination is deleted first. If the copy fails later, the old
            // destination is already gone.
            if (!dest.delete())
            {
                return false;
            }
        }

        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try
        {
            // 1 KB
            byte[] buffer = new byte[1024];
            int len;

            // Both stream buffers are the same 1 KB as the copy buffer.
            bis = new BufferedInputStream(new FileInputStream(src), buffer.length);
            bos = new BufferedOutputStream(new FileOutputStream(dest), buffer.length);

            while ((len = bis.read(buffer, 0, buffer.length)) != -1)
            {
                bos.write(buffer, 0, len);
            }

            bos.flush();

            return true;
        } catch (Exception e)
        {
            return false;
        } finally
        {
            IOUtils.close(bis);
            IOUtils.close(bos);
        }
    }

    /**
     * Tries to get the best cache folder that it can. *** Requires
     * android.permissions.WRITE_EXTERNAL_STORAGE ***
     * 
     * @param context The context to get the getExternalCacheDir for FROYO+ API
     * @param cacheFolder The name of this cache
     * @return <code>null</code> if no good cachedir was found, a valid File otherwise
     */
    public static File getCacheFolder(final Context context, final String cacheFolder)
    {
        return getCacheFolder(context, cacheFolder, false);
    }

    /**
     * Tries to get the best cache folder that it can. When
     * <code>useInternalStorageOnly = false</code> it also requires
     * android.permissions.WRITE_EXTERNAL_STORAGE <br>
     * 
     * @param context The context to get the getExternalCacheDir for FROYO+ API
     * @param cacheFolder The name of this cache
     * @param useInternalStorageOnly Returns the cacheDir instead of the externalCacheDir when
     *            <code>true</code>
     * @return <code>null</code> if no good cachedir was found, a valid File otherwise
     */
    public static File getCacheFolder(final Context context, final String cacheFolder, final boolean useInternalStorageOnly)
    {
        // External storage is tried first unless internal-only is requested. When it gives null,
        // the internal cache is used instead.
        final File externalCacheDir = useInternalStorageOnly ? null : getExternalCacheFolder(context, cacheFolder);
        return (externalCacheDir == null ? getInternalCacheFolder(context, cacheFolder) : externalCacheDir);
    }

    /**
     * Returns a cache directory on the internal memory
     * 
     * @param context The context to get the cacheDir
     * @param cacheFolder The name of this cache
     * @return <code>null</code> if no good cachedir was found, a valid File otherwise
     */
    public static File getInternalCacheFolder(Context context, final String cacheFolder)
    {
        if (context == null)
        {
            return null;
        }
        
        // The result of mkdirs is not checked, so the returned directory may not exist.
        final File privateCacheDir = new File(context.getCacheDir(), cacheFolder);

        if (!privateCacheDir.exists())
        {
            privateCacheDir.mkdirs();
        }

        return privateCacheDir;
    }

    /**
     * Returns a cache directory on the external memory ***Requires
     * android.permissions.WRITE_EXTERNAL_STORAGE ***
     * 
     * @param context The context to get the getExternalCacheDir for FROYO+ API
     * @param cacheFolder The name of this cache
     * @return <code>null</code> if no external storage was available
     */
    public static File getExternalCacheFolder(final Context context, final String cacheFolder)
    {
        File externalCacheDir = null;

        // Find the external cache dir
        String sdState = android.os.Environment.getExternalStorageState();
        // Non-removable external storage is used whatever its reported state. Before Gingerbread
        // all storage counts as removable, so only a mounted state qualifies.
        if (android.os.Environment.MEDIA_MOUNTED.equals(sdState) || !isExternalStorageRemovable())
        {
            externalCacheDir = getExternalCacheDir(context);
        }

        if (externalCacheDir != null)
        {
            externalCacheDir = new File(externalCacheDir, cacheFolder);

            if (!externalCacheDir.exists())
            {
                externalCacheDir.mkdirs();
            }

        }
        return externalCacheDir;
    }

    @SuppressLint("NewApi")
    public static File getExternalCacheDir(Context context)
    {
        if (context == null)
        {
            return null;
        }

        if (hasExternalCacheDir())
        {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(android.os.Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    private static boolean hasExternalCacheDir()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    @SuppressLint("NewApi")
    private static boolean isExternalStorageRemovable()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            return android.os.Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Depth first: children go before their parent because a directory must be empty to delete.
     * The first failed child stops the walk and may leave siblings in place. A plain file is
     * deleted directly.
     */
    public static boolean deleteDir(final File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            final String[] children = dir.list();
            if (children == null)
            {
                return false;
            }
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static void createParentDirectories(final File file)
    {
        if (file != null)
        {
            final File parent = file.getParentFile();
            // Does nothing when the file is null, has no parent, or its parent already exists.
            if (parent != null && !parent.exists())
            {
                parent.mkdirs();
            }
        }
    }

    /**
     * Returns the amount of available storage for a given file or 0 if the file is not a directory
     * 
     * @param file The file to check the storage
     * @return The amount of space left in bytes or 0 if the file is not a directory
     */
    public static long getAvailableStorage(File file)
    {
        long availableSpace = 0;
        // A null file or a non-directory gives 0.
        if (file != null && file.isDirectory())
        {
            try
            {
                StatFs statFs = new StatFs(file.getAbsolutePath());
                // The cast to long comes before the multiply so the product cannot overflow int.
                // For example, 1,000,000 blocks × 4096 bytes = 4,096,000,000, which is more than
                // Integer.MAX_VALUE.
                availableSpace = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();

            } catch (Exception e)
            {
                Log.e(FileUtils.class.getSimpleName(), "failed obtaining free storage", e);
                // returning max since we can't calculate it
                availableSpace = Long.MAX_VALUE;
            }
        }
        return availableSpace;
    }

}
