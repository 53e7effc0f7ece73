/*
 * Gson target for a JSON object carrying an "id" string.
 */
package mobi.zennotix.android.pellatix.hln.models.push;

import com.google.gson.annotations.SerializedName;

public class PushRegistrationResponse {

    @SerializedName("id")
    private String id;

}
