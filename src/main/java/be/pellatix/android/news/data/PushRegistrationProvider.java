/*
 * Sends this device's push registration to a server from a background service. start() packs the
 * device id and the GCM registration id into the service intent, and onHandleIntent() passes them
 * to register(), which runs on the IntentService worker thread. register() has getXml() build a
 * pushRegistration document and POSTs it to a JSP endpoint. getXml() fills the registrationList by
 * walking the push channel tree with addRegistration(), and only channels switched on in the
 * preferences are written. refreshRegistration() only asks GCMRegistrar to register with the
 * configured sender id and does not return an id, so start() has to be called separately once an
 * id is known.
 */
package be.pellatix.android.news.data;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Xml;

import be.pellatix.android.news.R;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.PreferencesUtil;
import be.pellatix.android.news.util.UniqueIdUtil;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class PushRegistrationProvider extends IntentService {

    private static final String TAG = "PushRegistrationProvider";
    private static final String TAG_PUSH_REGISTRATION = "pushRegistration";

    private static final String TAG_REGISTRATION = "registration";
    private static final String TAG_CHANNEL = "channel";

    private static final String ENCODING = "UTF-8";
    private static final String DEVICE_ID = "deviceId";
    private static final String REGISTRATION_ID = "registrationId";
    private static final String TAG_REGISTRATION_LIST = "registrationList";

    /**
     * Reads the device id here on the caller's thread, so the service gets both ids through the
     * intent extras and does not look them up again.
     */
    public static void start(Context context, String registrationId) {
        Intent intent = new Intent(context, PushRegistrationProvider.class);
        intent.putExtra(DEVICE_ID, UniqueIdUtil.getDeviceId(context));
        intent.putExtra(REGISTRATION_ID, registrationId);
        context.startService(intent);
    }

    public static void refreshRegistration(Context context) {
        String gcmSenderId = context.getString(R.string.gcm_sender_id);
        GCMRegistrar.register(context, gcmSenderId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Expects the extras that start() puts in the intent; an intent without extras would fail
        // here with a NullPointerException.
        Bundle extras = intent.getExtras();
        register(extras.getString(DEVICE_ID), extras.getString(REGISTRATION_ID));
    }

    /**
     * Failures are only logged and nothing is retried, so a failed POST leaves the server without
     * this registration until register() runs again.
     */
    private void register(String deviceId, String registrationId) {
        try {
            String xml = getXml(deviceId, registrationId);

            // Encodes the body in UTF-8, the same encoding that getXml() declares in the XML
            // header, so the bytes sent match the declaration.
            StringEntity se = new StringEntity(xml, ENCODING);
            se.setContentType("application/atom+xml");

            // The server gets the application through the pushApplicationId query parameter, which
            // comes from a string resource, and the device data goes in the XML body.
            String postRegistrationUrl = AppConfig.getJspUrl(
                this, "push/pag/registration.jsp") + "?pushApplicationId=" + getString(R.string.applicationId);
            HttpPost postRequest = new HttpPost(postRegistrationUrl);
            postRequest.setEntity(se);

            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response = httpclient.execute(postRequest);
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // The response body is read and thrown away, so the server's answer is never
                    // checked.
                    entity.consumeContent();
                }
            } finally {
                // Runs in finally so the client's connections are released even when execute()
                // throws.
                httpclient.getConnectionManager().shutdown();
            }

        } catch (IOException e) {
            LogUtil.e(TAG, "IO error", e);
        } catch (SAXException e) {
            LogUtil.e(TAG, "XML error", e);
        } catch (ParserConfigurationException e) {
            LogUtil.e(TAG, "Parser error", e);
        } catch (TaskCancelledException e) {
            // do nothing
        }
    }

    private String getXml(String deviceId, String registrationId) throws IOException, SAXException,
            ParserConfigurationException, TaskCancelledException {
        // Loads the channel tree before any XML is written, so a lookup failure is thrown before
        // output starts and nothing is posted.
        List<PushChannel> pushChannelList = DataProvider.getInstance().getPushChannels(this, null);
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        // The second argument writes standalone="yes" in the XML declaration.
        serializer.startDocument(ENCODING, true);
        serializer.startTag("", TAG_PUSH_REGISTRATION);

        addTag(serializer, "device", "Android");
        addTag(serializer, "deviceBrand", Build.MANUFACTURER);
        addTag(serializer, "deviceModel", Build.MODEL);
        addTag(serializer, "deviceId", deviceId);
        addTag(serializer, "deviceToken", registrationId);
        addTag(serializer, "deviceTokenType", "GCM");
        addTag(serializer, "user", "");
        addTag(serializer, "application", AppConfig.getAppName());
        addTag(serializer, "version", AppConfig.getAppVersion());

        serializer.startTag("", TAG_REGISTRATION_LIST);
        // Each top-level channel is handed to addRegistration(), which goes down into its children
        // itself.
        for (PushChannel pushChannel : pushChannelList) {
            addRegistration(serializer, pushChannel);
        }
        serializer.endTag("", TAG_REGISTRATION_LIST);

        serializer.endTag("", TAG_PUSH_REGISTRATION);
        serializer.endDocument();

        return writer.toString();
    }

    /**
     * Walks the tree depth first and writes one registration/channel entry for each channel whose
     * preference is true. A parent whose preference is false is left out, but its children are
     * still visited and can be written. For example, with a false parent A and a true child B,
     * only B appears.
     */
    private void addRegistration(XmlSerializer serializer, PushChannel pushChannel) throws IOException {
        List<String> selectedChannelList = new ArrayList<String>();
        // The preference key comes from PushChannel.getKey(pushChannel), so each channel has its
        // own on/off switch.
        if (PreferencesUtil.getBooleanValue(this, PushChannel.getKey(pushChannel))) {
            selectedChannelList.add(pushChannel.toString());
        }

        if (!selectedChannelList.isEmpty()) {
            serializer.startTag("", TAG_REGISTRATION);
            serializer.startTag("", TAG_CHANNEL);
            addTag(serializer, "name", pushChannel.getName());
            addTag(serializer, "pubId", pushChannel.getId());
            addTag(serializer, "pubKey", pushChannel.getKey());
            serializer.endTag("", TAG_CHANNEL);
            serializer.endTag("", TAG_REGISTRATION);
        }

        for (PushChannel child : pushChannel.getChildren()) {
            addRegistration(serializer, child);
        }
    }

    /**
     * Writes a single element with text content and no attributes.
     */
    private void addTag(XmlSerializer serializer, String tag, String value) throws IOException {
        serializer.startTag("", tag);
        serializer.text(value);
        serializer.endTag("", tag);
    }

    /**
     * IntentService needs a name for its worker thread. A public no-argument constructor is
     * required because the system creates the service itself.
     */
    public PushRegistrationProvider() {
        super(TAG);
    }

}
