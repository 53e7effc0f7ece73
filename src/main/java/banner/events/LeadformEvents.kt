package banner.events

enum class LeadformAction { CANCEL }

/** Hears what the reader does in a lead form. */
interface LeadformEventListener {
    fun onEvent(value: String, action: LeadformAction)

    fun onPageShown()
}
