/*
 * Runs two Robolectric tests against OldestAppServer, the server behind OldestAppTestBase, and
 * each first stores an access token in preferences. The two tests use different tokens and expect
 * different outcomes. One runs UGCUploadTask on a small temporary file, then checks the id parsed
 * from the answer and the JSON body the server recorded. The other asks AuthenticationService to
 * validate the upload right and expects a login page to be started instead of the SSO action being
 * run.
 */
package be.pellatix.android.news;

import be.pellatix.android.news.model.ugc.UGCUploadResponse;
import be.pellatix.android.news.task.UGCUploadTask;
import be.pellatix.android.news.util.PreferencesUtil;

import android.app.Activity;

import be.pellatix.android.news.activity.AuthenticationActivity;
import be.pellatix.android.news.model.sso.SsoAction;
import be.pellatix.android.news.receiver.SsoActionReceiver;
import be.pellatix.android.news.service.AuthenticationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import stubs.server.oldestapp.OldestAppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadTest extends OldestAppTestBase {

    @Test
    public void aLoggedInUserUploadsAPhotoWithTitleSiteAndCategory() throws Exception {
        // Stored before the task is built, so the upload request is made as a logged-in user.
        PreferencesUtil.setAccessToken(RuntimeEnvironment.getApplication(), "a1");
        // The task is given only the file's path, so the file must exist and hold bytes before
        // execute.
        File photo = File.createTempFile("ugc", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // A one-slot array, because a lambda may only write through an effectively final local;
        // null in the slot means no answer yet.
        UGCUploadResponse[] response = new UGCUploadResponse[1];
        // The first string given to execute must end up as title, and the two longs as site_id 1
        // and category_id 2, as the last assertion checks.
        new UGCUploadTask((result, spinner) -> response[0] = (UGCUploadResponse) result, RuntimeEnvironment.getApplication(), photo.getPath(), null)
                .execute("Kerstmarkt", "Druk op de Groenplaats", 1L, 2L);
        // The answer arrives asynchronously, so the test polls until the callback has filled the
        // slot.
        await(() -> response[0] != null);

        // The id must come from the server's answer as parsed into UGCUploadResponse.
        assertEquals(801, response[0].getId());
        // Index 0 is this test's upload only while no other upload was recorded before it in the
        // run.
        String upload = OldestAppServer.UPLOADS.get(0);
        // The body is passed as the message, so a failure prints the whole JSON; the substrings
        // depend on the exact key spelling and on there being no spaces around colons.
        assertTrue(upload, upload.contains("\"title\":\"Kerstmarkt\"") && upload.contains("\"site_id\":1") && upload.contains("\"category_id\":2"));
    }

    @Test
    public void aUserWithoutTheUploadRightIsSentToTheLoginPage() throws Exception {
        // A different token from the upload test; with it, the rights check must not grant the
        // upload.
        PreferencesUtil.setAccessToken(RuntimeEnvironment.getApplication(), "a2");
        // A plain Activity that has been set up hosts the check, so Robolectric records the
        // activity it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthenticationService.startValidateRights(new SsoActionReceiver() {
            // Throwing here fails the test if the right is granted; cancelSsoAction is empty, so a
            // cancel does not fail it.
            @Override public void doSsoAction(boolean actionAlreadyDone) { throw new AssertionError("no right to upload"); }
            @Override public void cancelSsoAction() {}
        }, host, SsoAction.UPLOAD_UGC, null);
        // The login page is recognised by the class name in the component of the intent that the
        // host started.
        assertEquals(AuthenticationActivity.class.getName(), awaitStarted(host).getComponent().getClassName());
    }
}
