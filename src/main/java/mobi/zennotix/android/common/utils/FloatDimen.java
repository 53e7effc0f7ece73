package mobi.zennotix.android.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.util.TypedValue;

/**
 * This util class offers a way to retrieve float dimension from resources as float (instead of a value
 * in pixels e.g.).
 */
public final class FloatDimen 
{
    private FloatDimen()
    {

    }

    /**
     * Throws NotFoundException for an unknown id.
     */
    public static float get(@NonNull final Context context, @DimenRes final int resourceId) throws Resources.NotFoundException
    {
        TypedValue value = new TypedValue();
        // Passing true follows resource references to the final value.
        context.getResources().getValue(resourceId, value, true);
        // getFloat reinterprets the raw data. The resource must hold a plain float, because a
        // dimension such as 16dp does not come back as 16.
        return value.getFloat();
    }
}
