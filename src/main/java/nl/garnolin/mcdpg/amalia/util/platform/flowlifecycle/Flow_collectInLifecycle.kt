package nl.garnolin.mcdpg.amalia.util.platform.flowlifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Launch and collect a [Flow] in a [LifecycleOwner].
 *
 *  * Usage:
 *  ```
 *  class MyFragment : Fragment() {
 *
 *      private val viewModel: MyViewModel by viewModel()
 *
 *      override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
 *          viewModel.uiState.launchAndCollectIn(
 *              owner = viewLifecycleOwner,
 *              minActiveState = Lifecycle.State.RESUMED,
 *          ) { latestUiItem ->
 *              // New value received
 *          }
 *      }
 *  }
 *  ```
 * The operation is cancelled when the lifecycle reaches a state lower than [minActiveState] and,
 * if the lifecycle is restored afterwards, it starts again.
 * See [repeatOnLifecycle] API to know what [Lifecycle.State] to choose.
 *
 * @param owner The [LifecycleOwner] in which to collect this [Flow].
 * @param minActiveState The Lifecycle state in which to start flow collection. Default value is [Lifecycle.State.STARTED].
 * @param block Block to run when a new [T] value is observed.
 *
 * @return A [Job] instance that collects data from this flow (can be cancelled via [Job.cancel]).
 */
@Suppress("unused")
fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.(T) -> Unit,
): Job = owner.lifecycleScope.launch ownerLaunch@{
    // Suspends until the lifecycle is destroyed. Each time the state reaches minActiveState a new
    // collection starts, and it is cancelled when the state drops below it, so a cold flow
    // restarts from its beginning on every return.
    owner.repeatOnLifecycle(minActiveState) flowRepeatOnLifecycle@{
        // Values are handled one at a time, and the next is not taken until block returns. The
        // receiver scope belongs to the current repeat, so coroutines launched in block are
        // cancelled with it.
        collect { value ->
            block(value)
        }
    }
}
