/*
 * Gson target for a JSON object whose "text" string is exposed as is and may be null.
 */
package mobi.zennotix.android.pellatix.hln.models.webbridge;

import com.google.gson.annotations.SerializedName;

public class TextComponent {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
