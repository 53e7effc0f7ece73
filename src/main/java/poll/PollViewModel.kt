package poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallania.module.network.model.Poll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import storage.dao.PollDao
import storage.entity.PollEntity

/** Which body the poll card shows under its question. */
enum class PollDestination { VOTE_SCREEN, RESULT_VIEW }

/** What the poll card shows: the poll, the voting or the results body, and the user's choice and vote. */
data class PollUiState(
    val poll: Poll,
    val isVoting: Boolean = true,
    val hasVoted: Boolean = false,
    val selectedOptionId: String? = null,
)

/** The user's vote on a poll, kept in the app's database. */
class PollRepository(private val pollDao: PollDao) {
    suspend fun saveVote(pollId: String, optionId: String) = pollDao.savePoll(PollEntity(pollId, optionId, true))

    fun observePoll(pollId: String) = pollDao.observePoll(pollId)
}

/** A poll card: the user picks an answer and votes; a stored vote shows the results from then on. */
class PollViewModel(poll: Poll, private val repository: PollRepository) : ViewModel() {
    private val _state = MutableStateFlow(PollUiState(poll))
    val state: StateFlow<PollUiState> = _state

    init {
        repository.observePoll(poll.id)
            .onEach { entity -> if (entity.voted) _state.update { it.copy(isVoting = false, hasVoted = true, selectedOptionId = entity.selectedOptionId) } }
            .launchIn(viewModelScope)
    }

    fun onItemSelected(optionId: String) = _state.update { it.copy(selectedOptionId = optionId) }

    fun vote() {
        val state = _state.value
        val optionId = state.selectedOptionId ?: return
        viewModelScope.launch { repository.saveVote(state.poll.id, optionId) }
    }

    fun showScreen(destination: PollDestination) = _state.update { it.copy(isVoting = destination == PollDestination.VOTE_SCREEN) }
}
