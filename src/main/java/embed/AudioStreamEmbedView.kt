/*
 * Lays out a listen button and a title in a LinearLayout. Setting the properties shows the title
 * and points the button at an Intent that opens the radio player for that stream.
 */
package embed

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import be.pellatix.android.news.mobilehln.R
import be.pellatix.podcast.reactnative.IntentFactoryProvider
import com.facebook.react.bridge.ReactContext
import model.AudioStreamProps

/** React Native's audio-stream embed: the station's title and a button that opens the SDK's radio player on its stream. */
class AudioStreamEmbedView(context: Context) : LinearLayout(context) {

    private val title = TextView(context)
    private val listen = Button(context).apply { setText(R.string.mcdpg_audio_stream_listen) }

    init {
        // The button is added first, so it comes before the title in the layout.
        addView(listen)
        addView(title)
    }

    fun setAudioStreamProperties(props: AudioStreamProps) {
        title.text = props.title
        // Each call replaces the listener, so a tap always uses the latest props.
        listen.setOnClickListener {
            // Starts from the React context's current activity when there is one, else from the
            // view's own context.
            val host = (context as? ReactContext)?.currentActivity ?: context
            host.startActivity(IntentFactoryProvider().createRadioIntent(host, props.title, props.thumbnail, props.stream, false))
        }
    }
}
