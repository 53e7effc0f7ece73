package mobi.zennotix.android.common.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Constructor;

/**
 * This class contains common Class related utils
 */
public final class ClassUtils
{

    /**
     * Private constructor so this "Utility" class can't be constructed
     */
    private ClassUtils() {
    }

    /**
     * Creates a new instance of the given class through its public no-arg constructor.
     *
     * @param clazz The class to create an object from a no-arg constructor
     * @param <T> The type of the object to create
     * @return A new object instance, or null if no good constructor was found
     */
    @Nullable
    public static <T> T createObjectInstance(@NonNull Class<T> clazz)
    {
        // getConstructors lists only public constructors, so a class with just a non-public no-arg
        // constructor gives null.
        Constructor[] ctors = clazz.getConstructors();
        try
        {
            for (Constructor ctor : ctors)
            {
                if (ctor.getParameterTypes().length == 0)
                {
                    // The first public no-arg constructor is used. An abstract class or a
                    // constructor that throws ends in the catch below and gives null.
                    return (T) ctor.newInstance();
                }
            }
        } catch (Exception e)
        {
            Log.e(ClassUtils.class.getSimpleName(), e.getMessage(), e);
        }
        return null;
    }

}
