/*
 * Maps every StringKey to its Dutch text with one `when` expression, in the same branch order as
 * the French table. Keys without values return a literal, and keys that carry values pass them to
 * String.format. The `when` has no else branch, so a StringKey case without a branch here fails to
 * compile, and both locale tables must gain it together. The class keeps no state and is reached
 * through the StringProvider interface.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * The Dutch texts of every [StringKey].
 */
internal class StringProviderNl : StringProvider {

    /**
     * Objects and enum constants are matched by equality. Key classes are matched with `is`, so
     * their properties can be read after the smart cast. The first matching branch wins, so each
     * key needs exactly one branch.
     */
    override fun getString(key: StringKey): String = when (key) {
        // "Terug", here and under ContentDescription.BACK, differs from the "Ga terug" of
        // Common.Label.GoBack and ErrorAction.GO_BACK. Each branch holds its own literal.
        StringKey.Common.ContentDescription.Back -> "Terug"
        // Media.Audio.Bookmark and PodcastBookmark repeat "Bewaren" and "Niet meer bewaren" in
        // separate branches, so a wording change must be made in each.
        StringKey.Common.ContentDescription.Bookmark.Add -> "Bewaren"
        StringKey.Common.ContentDescription.Bookmark.IsBookmarked -> "Bewaard"
        StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked -> "Niet bewaard"
        StringKey.Common.ContentDescription.Bookmark.Remove -> "Niet meer bewaren"
        StringKey.Common.ContentDescription.Cancel -> "Annuleren"
        StringKey.Common.ContentDescription.Close -> "Sluiten"
        StringKey.Common.ContentDescription.Drag -> "Slepen"
        // Podcast.Common.Favourites and Video.Common.Favourites repeat these texts in their own
        // branches.
        StringKey.Common.ContentDescription.Favorite.Add -> "Toevoegen aan favorieten"
        StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Favoriet"
        StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Geen favoriet"
        StringKey.Common.ContentDescription.Favorite.Remove -> "Verwijderen uit favorieten"
        // "Feedback" also appears as the literal of Game.Feedback.IconContentDescription,
        // Game.Feedback.RequestTitle and Video.Home.FeedbackDialog.Title.
        StringKey.Common.ContentDescription.Feedback -> "Feedback"
        StringKey.Common.ContentDescription.Follow.Add -> "Volgen"
        StringKey.Common.ContentDescription.Follow.Remove -> "Niet meer volgen"
        StringKey.Common.ContentDescription.Loading -> "Laden"
        StringKey.Common.ContentDescription.MediaAction.ChangeSpeed -> "Snelheid wijzigen"
        StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer -> "Audiospeler openen"
        StringKey.Common.ContentDescription.MediaAction.Pause -> "Pauzeren"
        StringKey.Common.ContentDescription.MediaAction.Play -> "Afspelen"
        StringKey.Common.ContentDescription.MediaAction.Replay -> "Opnieuw afspelen"
        StringKey.Common.ContentDescription.MediaAction.Stop -> "Stoppen"
        StringKey.Common.ContentDescription.MediaState.Paused -> "Gepauzeerd"
        StringKey.Common.ContentDescription.MediaState.Playing -> "Speelt af"
        StringKey.Common.ContentDescription.Menu -> "Menu"
        StringKey.Common.ContentDescription.OpenEpisodeList -> "Afleveringen openen"
        StringKey.Common.ContentDescription.OpenQueue -> "Wachtrij openen"
        StringKey.Common.ContentDescription.Options -> "Opties"
        // The Progress branch after Premium fills position, then duration, into "%s van %s", so 5
        // and 20 give "5 van 20". For ordinary values %s writes toString(), with no locale number
        // formatting.
        StringKey.Common.ContentDescription.Premium -> "Premium"
        is StringKey.Common.ContentDescription.Progress -> "%s van %s".format(key.position, key.duration)
        StringKey.Common.ContentDescription.Reload -> "Opnieuw laden"
        // The Speed branch after Delen gives "Snelheid 1.5x" for a speed value of 1.5.
        // Media.Audio.Current.Speed writes only "1.5x".
        StringKey.Common.ContentDescription.Share -> "Delen"
        is StringKey.Common.ContentDescription.Speed -> "Snelheid %sx".format(key.speed)
        // "Oké" is spelled with an accent here, while the French table gives "OK".
        StringKey.Common.Label.Confirm -> "Oké"
        StringKey.Common.Label.Disabled -> "Uitgeschakeld"
        StringKey.Common.Label.GoBack -> "Ga terug"
        // These upper-case constants repeat the texts of their mixed-case counterparts only
        // because the literals are typed twice.
        StringKey.ContentDescription.BACK -> "Terug"
        StringKey.ContentDescription.CLOSE -> "Sluiten"
        StringKey.ContentDescription.OPTIONS -> "Opties"
        StringKey.ContentDescription.PAUSE -> "Pauzeren"
        StringKey.ContentDescription.PLAY -> "Afspelen"
        StringKey.ContentDescription.PREMIUM -> "Premium"
        // The EpisodesCount branches after this one differ only in afleveringen versus aflevering.
        // The provider never checks count, so Plural with a count of 1 gives "1 afleveringen".
        StringKey.ContentDescription.SHARE -> "Delen"
        is StringKey.Destination.Common.EpisodesCount.Plural -> "%s afleveringen".format(key.count)
        is StringKey.Destination.Common.EpisodesCount.Singular -> "%s aflevering".format(key.count)
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Krijg een melding bij een nieuwe puzzel"
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Meldingen"
        StringKey.Destination.Game.CompletedSubtitle -> "Voltooid"
        StringKey.Destination.Game.ContinueGameCta -> "Verder spelen"
        StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta -> "Alle spellen"
        StringKey.Destination.Game.Feedback.IconContentDescription -> "Feedback"
        StringKey.Destination.Game.Feedback.RequestCta -> "Geef feedback"
        StringKey.Destination.Game.Feedback.RequestMessage -> "Wat vind je van de spellen?"
        StringKey.Destination.Game.Feedback.RequestTitle -> "Feedback"
        StringKey.Destination.Game.GameStuckDialog.Message -> "Het spel laadt niet."
        StringKey.Destination.Game.GameStuckDialog.Report -> "Melden"
        StringKey.Destination.Game.GameStuckDialog.ReportConfirmation -> "Bedankt voor je melding"
        StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Niet meer vragen"
        StringKey.Destination.Game.GameStuckDialog.Title -> "Probleem met het spel?"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Ontdek"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Ontdek alle spellen"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Nieuw"
        StringKey.Destination.Game.NotPlayedYetSubtitle -> "Nog niet gespeeld"
        // "Gepauzeerd" is also the literal of MediaState.Paused.
        StringKey.Destination.Game.PausedSubtitle -> "Gepauzeerd"
        StringKey.Destination.Game.PlayGameCta -> "Spelen"
        StringKey.Destination.Game.PlaylistsHeader -> "Reeksen"
        StringKey.Destination.Game.Push.SubscribedDialogClose -> "Sluiten"
        StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Je krijgt een melding bij nieuwe spellen."
        StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Meldingen aan"
        StringKey.Destination.Game.RecentlyPlayedHeader -> "Recent gespeeld"
        StringKey.Destination.Game.SeeAllBundle -> "Alles bekijken"
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body -> "Bewaar afleveringen om ze later te beluisteren."
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Nog niets bewaard"
        StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "Podcast niet gevonden"
        StringKey.Destination.Podcast.Common.Favourites.Add -> "Toevoegen aan favorieten"
        StringKey.Destination.Podcast.Common.Favourites.Remove -> "Verwijderen uit favorieten"
        StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Open podcast"
        StringKey.Destination.Podcast.Common.OptionResetProgress -> "Voortgang wissen"
        StringKey.Destination.Podcast.Common.ShowMore -> "Meer tonen"
        StringKey.Destination.Podcast.Home.Favourites -> "Favorieten"
        StringKey.Destination.Podcast.Home.FavouritesInstruction -> "Voeg podcasts toe aan je favorieten"
        StringKey.Destination.Podcast.Home.MyList -> "Mijn lijst"
        StringKey.Destination.Podcast.Home.OpenEpisode -> "Open aflevering"
        StringKey.Destination.Podcast.Home.OpenSeries -> "Open reeks"
        StringKey.Destination.Video.Common.Favourites.Add -> "Toevoegen aan favorieten"
        StringKey.Destination.Video.Common.Favourites.Remove -> "Verwijderen uit favorieten"
        StringKey.Destination.Video.Common.Notifications -> "Meldingen"
        StringKey.Destination.Video.Common.ReadMore -> "Lees meer"
        StringKey.Destination.Video.Home.FavouriteShows -> "Favoriete programma's"
        StringKey.Destination.Video.Home.FeedbackDialog.Body -> "Wat vind je van video?"
        StringKey.Destination.Video.Home.FeedbackDialog.Cta -> "Geef feedback"
        // In these Live texts, uur has one form, so SingularHour and PluralHour produce the same
        // pattern, and only minuut versus minuten separates the minute variants.
        // SingularHourPluralMinute with hours 1 and minutes 20 gives "Over 1 uur en 20 minuten".
        // ActiveRecently and ActiveToday share "Live sinds %s". Upcoming puts date before time, so
        // maandag and 20:00 give "maandag om 20:00".
        StringKey.Destination.Video.Home.FeedbackDialog.Title -> "Feedback"
        is StringKey.Destination.Video.Live.ActiveRecently -> "Live sinds %s".format(key.time)
        is StringKey.Destination.Video.Live.ActiveToday -> "Live sinds %s".format(key.time)
        is StringKey.Destination.Video.Live.Past -> "Was live op %s".format(key.time)
        is StringKey.Destination.Video.Live.Today -> "Vandaag om %s".format(key.time)
        is StringKey.Destination.Video.Live.Tomorrow -> "Morgen om %s".format(key.time)
        is StringKey.Destination.Video.Live.Upcoming -> "%s om %s".format(key.date, key.time)
        is StringKey.Destination.Video.Live.WithinHours.PluralHour -> "Over %s uur".format(key.hours)
        is StringKey.Destination.Video.Live.WithinHours.PluralHourPluralMinute -> "Over %s uur en %s minuten".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinHours.PluralHourSingularMinute -> "Over %s uur en %s minuut".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinHours.SingularHour -> "Over %s uur".format(key.hours)
        is StringKey.Destination.Video.Live.WithinHours.SingularHourPluralMinute -> "Over %s uur en %s minuten".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinHours.SingularHourSingularMinute -> "Over %s uur en %s minuut".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinMinutes.Plural -> "Over %s minuten".format(key.minutes)
        is StringKey.Destination.Video.Live.WithinMinutes.Singular -> "Over %s minuut".format(key.minutes)
        // Type.Play repeats the "Afspelen" of MediaAction.Play.
        StringKey.Destination.Video.Type.Play -> "Afspelen"
        StringKey.Destination.Video.Type.Videos -> "Video's"
        // PODCAST_DETAIL_NOT_FOUND and PODCAST_EMBED share their texts with
        // Podcast.Common.Error.DetailNotFound and Media.Audio.Embed.Podcast.Error.
        StringKey.Error.DEFAULT -> "Er ging iets mis."
        StringKey.Error.GEO -> "Deze inhoud is niet beschikbaar in jouw regio."
        StringKey.Error.MEDIASESSION_ERROR_BODY -> "Open de app om verder te luisteren."
        StringKey.Error.MEDIASESSION_ERROR_TITLE -> "Afspelen niet gelukt"
        // NETWORK is NETWORK_SHORT plus a second sentence.
        StringKey.Error.NETWORK -> "Geen internetverbinding. Controleer je verbinding."
        StringKey.Error.NETWORK_SHORT -> "Geen internetverbinding"
        StringKey.Error.PODCAST_DETAIL_NOT_FOUND -> "Podcast niet gevonden"
        StringKey.Error.PODCAST_EMBED -> "Deze podcast kan niet worden afgespeeld."
        StringKey.Error.PODCAST_EPISODE -> "Deze aflevering kan niet worden afgespeeld."
        StringKey.Error.VIDEO_PAGE_NOT_FOUND -> "Pagina niet gevonden"
        StringKey.Error.VIDEO_PLAYLIST_NOT_FOUND -> "Afspeellijst niet gevonden"
        StringKey.Error.VIDEO_PRODUCTION_NOT_FOUND -> "Video niet gevonden"
        StringKey.Error.VIDEO_SHOW_NOT_FOUND -> "Programma niet gevonden"
        StringKey.ErrorAction.GO_BACK -> "Ga terug"
        // TRY_AGAIN "Probeer opnieuw" and GamePlayer.Error.Retry "Opnieuw proberen" are different
        // literals for a similar action.
        StringKey.ErrorAction.TRY_AGAIN -> "Probeer opnieuw"
        // The ErrorCode branch after this one puts no space before the colon, so 42 gives
        // "Foutcode: 42". Media.Audio.Embed.Podcast.ErrorCode repeats this pattern.
        StringKey.Feedback.Talkback.Open -> "Feedback geven"
        is StringKey.GamePlayer.Error.ErrorCode -> "Foutcode: %s".format(key.errorCode)
        StringKey.GamePlayer.Error.NetworkMessage -> "Controleer je internetverbinding."
        StringKey.GamePlayer.Error.Retry -> "Opnieuw proberen"
        StringKey.GamePlayer.Error.Title -> "Het spel kon niet geladen worden"
        StringKey.Label.ABOUT_PODCAST_EPISODE -> "Over deze aflevering"
        StringKey.Label.CONTROLS_LIVE_INDICATOR -> "Live"
        // The DURATION_REMAINING branch after this one matches Media.Playback.RemainingMinutes.
        // Seven gives "Nog 7 min".
        StringKey.Label.CONTROL_I_UNDERSTAND -> "Ik begrijp het"
        is StringKey.Label.DURATION_REMAINING -> "Nog %s min".format(key.minutes)
        StringKey.Label.LOADING_PODCAST -> "Podcast laden"
        StringKey.Label.PODCAST_EMBED_DESCRIPTION -> "Podcast"
        StringKey.Label.PODCAST_EPISODES -> "Afleveringen"
        StringKey.Label.TO_PODCAST_PLAYER -> "Naar de speler"
        StringKey.Label.VIDEO_OVERLAY_WATCHING_VIDEO -> "Je kijkt nu"
        StringKey.Media.Audio.Bookmark.Add -> "Bewaren"
        StringKey.Media.Audio.Bookmark.Remove -> "Niet meer bewaren"
        // The 10 and 30 seconds are fixed in the literals, not taken from the key.
        StringKey.Media.Audio.Control.SeekBackwards -> "10 seconden terug"
        StringKey.Media.Audio.Control.SeekForwards -> "30 seconden vooruit"
        StringKey.Media.Audio.Control.SkipToNext -> "Volgende"
        // DurationContentDescription, two branches on, writes the duration value after "Duur: "
        // exactly as its toString() gives it.
        StringKey.Media.Audio.Control.SkipToPrevious -> "Vorige"
        is StringKey.Media.Audio.Current.Speed -> "%sx".format(key.speed)
        is StringKey.Media.Audio.Embed.Article.DurationContentDescription -> "Duur: %s".format(key.duration)
        StringKey.Media.Audio.Embed.Article.Error -> "Beluisteren niet gelukt"
        StringKey.Media.Audio.Embed.Article.Start -> "Beluister dit artikel"
        StringKey.Media.Audio.Embed.Podcast.Description -> "Podcast"
        // Miniplayer, two branches on, gives "Speelt nu: " plus the title, while
        // Queue.CurrentPlaying shows "Speelt nu" alone. The title is an argument, so a % inside it
        // is not read as a specifier.
        StringKey.Media.Audio.Embed.Podcast.Error -> "Deze podcast kan niet worden afgespeeld."
        is StringKey.Media.Audio.Embed.Podcast.ErrorCode -> "Foutcode: %s".format(key.errorCode)
        is StringKey.Media.Audio.Miniplayer -> "Speelt nu: %s".format(key.title)
        StringKey.Media.Audio.Queue.CurrentPlaying -> "Speelt nu"
        StringKey.Media.Audio.Queue.UpNext -> "Hierna"
        StringKey.Media.Game.Error.NotFound -> "Spel niet gevonden"
        StringKey.Media.Game.Error.RewardRejected -> "Bekijk de hele advertentie voor je beloning"
        StringKey.Media.Game.PrerollLeadingText -> "Het spel start na de advertentie"
        // DurationMinutes after this one gives "%s min", so 45 becomes "45 min".
        StringKey.Media.Game.RewardedAdLeadingText -> "Je beloning volgt na de advertentie"
        is StringKey.Media.Playback.DurationMinutes -> "%s min".format(key.minutes)
        // Playback.Live, Media.Video.Live and Label.CONTROLS_LIVE_INDICATOR each hold their own
        // "Live" literal.
        StringKey.Media.Playback.Live -> "Live"
        is StringKey.Media.Playback.RemainingMinutes -> "Nog %s min".format(key.minutes)
        StringKey.Media.Video.CurrentVideo -> "Huidige video"
        StringKey.Media.Video.Live -> "Live"
        StringKey.Media.Video.Quality.Auto -> "Automatisch"
        StringKey.Media.Video.Quality.Title -> "Kwaliteit"
        StringKey.Media.Video.Replay -> "Opnieuw afspelen"
        StringKey.Media.Video.Subtitles -> "Ondertitels"
        StringKey.Media.Video.UnMute -> "Geluid aan"
        // These PodcastBookmark texts repeat the Bookmark content-description texts.
        StringKey.PodcastBookmark.ADD_BOOKMARK -> "Bewaren"
        StringKey.PodcastBookmark.REMOVE_BOOKMARK -> "Niet meer bewaren"
        StringKey.PodcastDestination.MY_LIST_DESCRIPTION -> "Je bewaarde afleveringen"
        StringKey.PodcastDestination.MY_LIST_TITLE -> "Mijn lijst"
        StringKey.PodcastDestination.REMOVE_EPISODE -> "Verwijderen"
        // SHOW_MORE shares "Meer tonen" with Destination.Podcast.Common.ShowMore.
        StringKey.PodcastDestination.SHOW_LESS -> "Minder tonen"
        StringKey.PodcastDestination.SHOW_MORE -> "Meer tonen"
    }
}
