package mobi.zennotix.android.pellatix.hln.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wrapper class for the {@link Gson} util class, provides default instantiation.
 */
public final class JsonUtils {

    /**
     * One Gson instance is shared by all calls. Gson instances can be reused across threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Converts the json string to a list of the class type provided.
     * Used when you need a list of objects.
     * @param json string to convert to a list of objects.
     * @param clazz the class of the object.
     * @param <T> type of the object.
     * @return the resulting list of object.
     */
    public static <T> List<T> fromJson(String json, Class<T> clazz) {

        // The most straightforward way to find the right Gson TypeAdapter for generic types is
        // to get the corresponding TypeToken by passing in the array type. This can then be used to invoke Gson.fromJson.
        TypeToken<?> parsedJsonType = TypeToken.get(Array.newInstance(clazz, 0).getClass());

        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        T[] fromJson = GSON.fromJson(json, parsedJsonType.getType());

        if (fromJson != null) {
            // Arrays.asList gives a fixed-size list, so add and remove throw, while the empty
            // fallback below is a mutable ArrayList.
            return Arrays.asList(fromJson);
        }

        return new ArrayList<>();
    }


    /**
     * Convert the json string to an object of the class provided.
     * @param json string to convert to an object.
     * @param clazz the class of the object.
     * @param <T> type of the object.
     * @return The resulting object object.
     */
    public static <T> T objectFromJson(String json, Class<T> clazz) {

        // Get the TypeToken of the class, which can then be used to invoke Gson.fromJson.
        TypeToken<T> parsedJsonType = TypeToken.get(clazz);

        // Returns null for null or empty input, so callers must handle a null result.
        return GSON.fromJson(json, parsedJsonType.getType());
    }
}
