// Stand-in for the feedback form SDK's form result (packages rs and us; an outside feedback service that no
// registry serves): what observing a form gives, with the member names its callers use.
package rs

import androidx.fragment.app.Fragment

sealed class UsabillaResult {
    /** The form, ready to be shown. */
    class Success2(val fragment: Fragment) : UsabillaResult()

    /** The form could not be had. */
    class Failure2(val error: Throwable) : UsabillaResult()

    /** The user acted on the shown form. */
    class ActionResult(val action: UsabillaAction) : UsabillaResult()

    enum class UsabillaAction { CLOSE_FORM }
}
