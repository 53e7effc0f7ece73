package nl.garnolin.mcdpg.game

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The links a game page asks for: an article link counts only for a page that hasn't told its SDK version. */
class GameLinksTest : GameInOverlay() {

    @Test
    fun anArticleLinkOpensOnlyForAPageWithoutSdkVersion() {
        val (_, webView) = play("sudoku-daily")
        val application = shadowOf(RuntimeEnvironment.getApplication())
        webView.post("""{"action":"goToArticle","url":"${baseUrl}article/1"}""")
        assertEquals("${baseUrl}article/1", waitFor { application.nextStartedActivity }.dataString)

        webView.post("""{"action":"pgsdkVersion","version":"2.0"}""")
        webView.post("""{"action":"goToArticle","url":"${baseUrl}article/2"}""")
        webView.post("""{"action":"openLink","url":"${baseUrl}article/3"}""")
        assertEquals("${baseUrl}article/3", waitFor { application.nextStartedActivity }.dataString)
        assertNull(application.nextStartedActivity)
    }
}
