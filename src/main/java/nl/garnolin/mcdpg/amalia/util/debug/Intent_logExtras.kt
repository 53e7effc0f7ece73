/*
 * Logs an intent's action, data string and each extra's key and value between divider lines. It
 * lists no extras when there are none.
 */
package nl.garnolin.mcdpg.amalia.util.debug

import android.content.Intent
import nl.garnolin.mcdpg.amalia.sdk.ext.log

fun Intent.logExtras() {
    log("Intent Details:")
    log("---------------")
    log("Action: $action")
    log("Data: $dataString")
    log("Extras:")
    extras?.keySet()?.forEach { key ->
        log(" ● $key: ${extras?.get(key)}")
    }
    log("---------------")
}
