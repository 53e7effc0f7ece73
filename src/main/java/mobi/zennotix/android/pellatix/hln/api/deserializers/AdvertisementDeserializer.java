/*
 * A Gson adapter that builds an Advertisement from a JSON object by reading three keys. The values
 * under "slot" and "adunit" are handed back to Gson to parse as their own types. The object under
 * "pageTargeting" is flattened into a map of strings. Other keys are ignored, and a missing key
 * leaves its part null, or the map empty.
 */
package mobi.zennotix.android.pellatix.hln.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import mobi.zennotix.android.common.utils.Log;
import mobi.zennotix.android.pellatix.hln.models.article.AdUnit;
import mobi.zennotix.android.pellatix.hln.models.article.Advertisement;
import mobi.zennotix.android.pellatix.hln.models.article.AdvertisementSlot;

public class AdvertisementDeserializer implements JsonDeserializer<Advertisement> {

    private static final String AD_SLOT = "slot";
    private static final String AD_UNIT = "adunit";
    private static final String PAGE_TARGETING = "pageTargeting";

    @Override
    public Advertisement deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        AdvertisementSlot slot = null;
        AdUnit adUnit = null;
        Map<String, String> targetingInfo = new HashMap<>();

        // getAsJsonObject throws if the root is not a JSON object; this call sits outside the try,
        // so that exception reaches Gson.
        JsonObject rootObject = json.getAsJsonObject();

        // Any exception inside the loop is logged and swallowed. Parts read before the failure are
        // kept, the rest stay null or empty, and an Advertisement is still returned.
        try {
            for (Map.Entry<String, JsonElement> element : rootObject.entrySet()) {
                if (element.getKey().equals(AD_SLOT)) {
                    slot = context.deserialize(element.getValue().getAsJsonObject(), AdvertisementSlot.class);
                } else if (element.getKey().equals(AD_UNIT)) {
                    adUnit = context.deserialize(element.getValue().getAsJsonObject(), AdUnit.class);
                } else if (element.getKey().equals(PAGE_TARGETING)) {

                    final JsonObject valuesObject = element.getValue().getAsJsonObject();

                    // Example: {"pos":"top","n":3} gives pos→"top" and n→"3".
                    for (Map.Entry<String, JsonElement> e : valuesObject.entrySet()) {
                        targetingInfo.put(e.getKey(), processValue(e));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AdvDeserializer", e.getMessage());
        }


        return new Advertisement(slot, adUnit, targetingInfo);
    }

    /**
     * Falls back to "" for values that getAsString rejects, such as nested objects or JSON null,
     * so one bad value does not abort the whole targeting map.
     */
    private String processValue(Map.Entry<String, JsonElement> element) {
        String result;
        try {
            result = element.getValue().getAsString();
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
}
