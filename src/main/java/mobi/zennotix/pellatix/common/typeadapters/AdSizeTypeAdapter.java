/*
 * Gson adapter that turns an ad SDK AdSize into JSON and back as an object with width and height
 * fields. Reading goes through a fresh Gson instance into the Size model and builds a new AdSize
 * from its width and height.
 */
package mobi.zennotix.pellatix.common.typeadapters;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import mobi.zennotix.pellatix.common.models.Size;

public class AdSizeTypeAdapter extends TypeAdapter<AdSize> {

    @Override
    public AdSize read(JsonReader in) throws IOException {
        // Delegates parsing of the current JSON value to Size, so the input must match that
        // model's width and height fields.
        Size tmpSize = new Gson().fromJson(in, Size.class);
        return new AdSize(tmpSize.width, tmpSize.height);
    }

    @Override
    public void write(JsonWriter out, AdSize value) throws IOException {
        // Writes the same two-field shape that read expects, so the output can be read back.
        out.beginObject();
        out.name("width");
        out.value(value.getWidth());
        out.name("height");
        out.value(value.getHeight());
        out.endObject();
    }
}
