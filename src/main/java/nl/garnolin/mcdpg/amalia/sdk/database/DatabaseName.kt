package nl.garnolin.mcdpg.amalia.sdk.database

/**
 * The names of the databases used within the Amalia SDK.
 */
internal object DatabaseName {
    /**
     * Values must stay distinct, because each one names a separate database.
     */
    const val media = "AmaliaDatabase"
    const val bookmark = "AmaliaBookmarkDatabase"
    const val gameProgressState = "AmaliaGameProgressStateDatabase"
}
