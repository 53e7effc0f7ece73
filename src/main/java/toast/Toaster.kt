package toast

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast with the text of any value; the RN video bridge and view managers report
 * their errors through it.
 */
object Toaster {
    fun show(context: Context, message: Any?) {
        Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show()
    }
}
