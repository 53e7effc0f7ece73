/*
 * Shared base for the video view managers that keeps the React application context and uses it to
 * show toasts through Toaster.
 */
package nl.garnolin.mcdpg.video.ui.rn.manager

import android.view.ViewGroup
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewGroupManager
import toast.Toaster

abstract class MCDPGViewGroupManager<ViewGroupType : ViewGroup>(var context: ReactApplicationContext) :
    ViewGroupManager<ViewGroupType>() {

    fun toast(message: Any?) {
        Toaster.show(context, message)
    }
}
