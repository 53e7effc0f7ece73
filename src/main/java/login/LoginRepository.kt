package login

import en.AuthHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The logged-in user's id for the app's screens: null while nobody is logged in. */
object LoginRepository {
    fun userIdFlow(): Flow<String?> = AuthHolder.userInfo().map { it?.run { sub ?: email } }
}
