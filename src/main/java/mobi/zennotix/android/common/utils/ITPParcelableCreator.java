/*
 * Rebuilds ITPParcelable objects from a Parcel for Android's Parcelable mechanism. It creates an
 * empty instance through reflection and then lets the instance read its own fields from the
 * parcel.
 */
package mobi.zennotix.android.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

public class ITPParcelableCreator<T extends ITPParcelable> implements Parcelable.Creator<T>
{
    private static final String TAG = ITPParcelableCreator.class.getSimpleName();

    protected Class<T> typeClass;

    public ITPParcelableCreator(Class<T> typeClazz)
    {
        this.typeClass = typeClazz;
    }

    @Override
    public T createFromParcel(Parcel source)
    {
        T instance = null;
        try
        {
            // newInstance needs a no-argument constructor that can be reached; if it is missing or
            // fails, the result is null.
            instance = typeClass.newInstance();
            instance.readFromParcel(source);
        }
        catch (Exception e)
        {
            Log.e(TAG, "createFromParcel error: " + e.getMessage(), e);
            return null;
        }
        return instance;
    }

    @Override
    public T[] newArray(int size)
    {
        // Array.newInstance creates an array whose runtime type is T, so the unchecked cast holds.
        return (T[]) Array.newInstance(typeClass, size);
    }

}
