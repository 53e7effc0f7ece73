package providers

import deeplinking.Deeplink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import temptation.TemptationView

/** The content-access (paywall) state: the paywall view to show, if any. */
class CacAuthProvider {
    class State(private val temptationView: TemptationView?) {
        fun temptationView(): TemptationView? = temptationView
    }

    private val state = MutableStateFlow(State(null))

    fun observeState(): StateFlow<State> = state

    fun reset() {
        state.value = State(null)
    }
}

/** Deep links the games hand to the app; null while there is none. */
class GameDeeplinkProvider {
    private val deeplinks = MutableStateFlow<Deeplink?>(null)

    fun observeDeeplinks(): StateFlow<Deeplink?> = deeplinks
}
