/*
 * Maps every StringKey to its French text with one `when` expression. Keys without values return a
 * literal, and keys that carry values pass them to String.format. The `when` has no else branch,
 * so a StringKey case without a branch here stops the build, and this table and the Dutch one must
 * gain each new branch together. The class keeps no state, and callers reach it only through the
 * StringProvider interface.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * The French texts of every [StringKey].
 */
internal class StringProviderFr : StringProvider {

    /**
     * Objects and enum constants are matched by equality. Key classes are matched with `is`, so
     * their properties can be read after the smart cast, and only those branches call format. The
     * first matching branch wins, so a second branch for the same key would never be reached.
     */
    override fun getString(key: StringKey): String = when (key) {
        // Back, ContentDescription.BACK, Common.Label.GoBack and ErrorAction.GO_BACK all give
        // "Retour" from separate literals, so editing one leaves the others unchanged.
        StringKey.Common.ContentDescription.Back -> "Retour"
        // The same Sauvegarder and "Retirer des sauvegardes" texts are typed again under
        // Media.Audio.Bookmark and PodcastBookmark, so a wording change must be made in every
        // branch.
        StringKey.Common.ContentDescription.Bookmark.Add -> "Sauvegarder"
        StringKey.Common.ContentDescription.Bookmark.IsBookmarked -> "Sauvegardé"
        StringKey.Common.ContentDescription.Bookmark.IsNotBookmarked -> "Non sauvegardé"
        StringKey.Common.ContentDescription.Bookmark.Remove -> "Retirer des sauvegardes"
        StringKey.Common.ContentDescription.Cancel -> "Annuler"
        StringKey.Common.ContentDescription.Close -> "Fermer"
        StringKey.Common.ContentDescription.Drag -> "Glisser"
        // Podcast.Common.Favourites and Video.Common.Favourites repeat these Add and Remove texts
        // in their own branches.
        StringKey.Common.ContentDescription.Favorite.Add -> "Ajouter aux favoris"
        StringKey.Common.ContentDescription.Favorite.IsFavorited -> "Favori"
        StringKey.Common.ContentDescription.Favorite.IsNotFavorited -> "Pas un favori"
        StringKey.Common.ContentDescription.Favorite.Remove -> "Retirer des favoris"
        StringKey.Common.ContentDescription.Feedback -> "Avis"
        StringKey.Common.ContentDescription.Follow.Add -> "Suivre"
        StringKey.Common.ContentDescription.Follow.Remove -> "Ne plus suivre"
        StringKey.Common.ContentDescription.Loading -> "Chargement"
        StringKey.Common.ContentDescription.MediaAction.ChangeSpeed -> "Changer la vitesse"
        StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer -> "Ouvrir le lecteur audio"
        StringKey.Common.ContentDescription.MediaAction.Pause -> "Pause"
        StringKey.Common.ContentDescription.MediaAction.Play -> "Lire"
        StringKey.Common.ContentDescription.MediaAction.Replay -> "Revoir"
        StringKey.Common.ContentDescription.MediaAction.Stop -> "Arrêter"
        // "En pause" is also the literal for Destination.Game.PausedSubtitle.
        StringKey.Common.ContentDescription.MediaState.Paused -> "En pause"
        StringKey.Common.ContentDescription.MediaState.Playing -> "En lecture"
        StringKey.Common.ContentDescription.Menu -> "Menu"
        StringKey.Common.ContentDescription.OpenEpisodeList -> "Ouvrir les épisodes"
        StringKey.Common.ContentDescription.OpenQueue -> "Ouvrir la file d'attente"
        StringKey.Common.ContentDescription.Options -> "Options"
        // The Progress branch after Premium fills position first and duration second. With 5 and
        // 20 it gives "5 sur 20". For ordinary values %s writes toString(), so numbers get no
        // locale grouping or decimal comma.
        StringKey.Common.ContentDescription.Premium -> "Premium"
        is StringKey.Common.ContentDescription.Progress -> "%s sur %s".format(key.position, key.duration)
        StringKey.Common.ContentDescription.Reload -> "Recharger"
        // The Speed branch after Share adds "Vitesse" before the speed and x after it. A speed
        // value of 1.5 gives "Vitesse 1.5x", with a dot, because %s does not apply French number
        // formatting.
        StringKey.Common.ContentDescription.Share -> "Partager"
        is StringKey.Common.ContentDescription.Speed -> "Vitesse %sx".format(key.speed)
        // Label.Confirm gives "OK" here, while the Dutch table gives "Oké".
        StringKey.Common.Label.Confirm -> "OK"
        StringKey.Common.Label.Disabled -> "Désactivé"
        StringKey.Common.Label.GoBack -> "Retour"
        // The upper-case ContentDescription constants repeat the texts of their mixed-case
        // counterparts: BACK, CLOSE, OPTIONS, PAUSE, PLAY, PREMIUM and SHARE each match only
        // because the literals are typed twice.
        StringKey.ContentDescription.BACK -> "Retour"
        StringKey.ContentDescription.CLOSE -> "Fermer"
        StringKey.ContentDescription.OPTIONS -> "Options"
        StringKey.ContentDescription.PAUSE -> "Pause"
        StringKey.ContentDescription.PLAY -> "Lire"
        StringKey.ContentDescription.PREMIUM -> "Premium"
        // The two EpisodesCount branches after this one differ only in the s of épisodes. This
        // provider never inspects count, so the caller picks Plural or Singular. Plural with a
        // count of 1 gives "1 épisodes".
        StringKey.ContentDescription.SHARE -> "Partager"
        is StringKey.Destination.Common.EpisodesCount.Plural -> "%s épisodes".format(key.count)
        is StringKey.Destination.Common.EpisodesCount.Singular -> "%s épisode".format(key.count)
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description -> "Recevez une notification pour chaque nouveau jeu"
        StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title -> "Notifications"
        StringKey.Destination.Game.CompletedSubtitle -> "Terminé"
        StringKey.Destination.Game.ContinueGameCta -> "Continuer"
        StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta -> "Tous les jeux"
        StringKey.Destination.Game.Feedback.IconContentDescription -> "Avis"
        StringKey.Destination.Game.Feedback.RequestCta -> "Donner mon avis"
        StringKey.Destination.Game.Feedback.RequestMessage -> "Que pensez-vous des jeux ?"
        StringKey.Destination.Game.Feedback.RequestTitle -> "Votre avis"
        StringKey.Destination.Game.GameStuckDialog.Message -> "Le jeu ne se charge pas."
        StringKey.Destination.Game.GameStuckDialog.Report -> "Signaler"
        StringKey.Destination.Game.GameStuckDialog.ReportConfirmation -> "Merci pour votre signalement"
        StringKey.Destination.Game.GameStuckDialog.StopAsking -> "Ne plus demander"
        StringKey.Destination.Game.GameStuckDialog.Title -> "Un problème avec le jeu ?"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta -> "Découvrir"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage -> "Découvrez tous les jeux"
        StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle -> "Nouveau"
        StringKey.Destination.Game.NotPlayedYetSubtitle -> "Pas encore joué"
        StringKey.Destination.Game.PausedSubtitle -> "En pause"
        StringKey.Destination.Game.PlayGameCta -> "Jouer"
        StringKey.Destination.Game.PlaylistsHeader -> "Séries"
        StringKey.Destination.Game.Push.SubscribedDialogClose -> "Fermer"
        StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Vous serez averti des nouveaux jeux."
        StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Notifications activées"
        StringKey.Destination.Game.RecentlyPlayedHeader -> "Joué récemment"
        StringKey.Destination.Game.SeeAllBundle -> "Tout voir"
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body -> "Sauvegardez des épisodes pour les écouter plus tard."
        StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title -> "Rien de sauvegardé"
        StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "Podcast introuvable"
        StringKey.Destination.Podcast.Common.Favourites.Add -> "Ajouter aux favoris"
        StringKey.Destination.Podcast.Common.Favourites.Remove -> "Retirer des favoris"
        StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Ouvrir le podcast"
        StringKey.Destination.Podcast.Common.OptionResetProgress -> "Effacer la progression"
        StringKey.Destination.Podcast.Common.ShowMore -> "Voir plus"
        StringKey.Destination.Podcast.Home.Favourites -> "Favoris"
        StringKey.Destination.Podcast.Home.FavouritesInstruction -> "Ajoutez des podcasts à vos favoris"
        StringKey.Destination.Podcast.Home.MyList -> "Ma liste"
        StringKey.Destination.Podcast.Home.OpenEpisode -> "Ouvrir l'épisode"
        StringKey.Destination.Podcast.Home.OpenSeries -> "Ouvrir la série"
        StringKey.Destination.Video.Common.Favourites.Add -> "Ajouter aux favoris"
        StringKey.Destination.Video.Common.Favourites.Remove -> "Retirer des favoris"
        StringKey.Destination.Video.Common.Notifications -> "Notifications"
        StringKey.Destination.Video.Common.ReadMore -> "Lire plus"
        StringKey.Destination.Video.Home.FavouriteShows -> "Émissions favorites"
        StringKey.Destination.Video.Home.FeedbackDialog.Body -> "Que pensez-vous des vidéos ?"
        StringKey.Destination.Video.Home.FeedbackDialog.Cta -> "Donner mon avis"
        // The Live branches after this one use only the values each key carries. ActiveRecently
        // and ActiveToday share "En direct depuis %s". Past, Today and Tomorrow take time.
        // Upcoming puts date before time, so lundi and 20:00 give "lundi à 20:00". The six
        // WithinHours cases each combine heure or heures with minute or minutes, so
        // SingularHourPluralMinute with hours 1 and minutes 20 gives "Dans 1 heure et 20 minutes".
        // WithinMinutes chooses only the minute form.
        StringKey.Destination.Video.Home.FeedbackDialog.Title -> "Votre avis"
        is StringKey.Destination.Video.Live.ActiveRecently -> "En direct depuis %s".format(key.time)
        is StringKey.Destination.Video.Live.ActiveToday -> "En direct depuis %s".format(key.time)
        is StringKey.Destination.Video.Live.Past -> "Diffusé le %s".format(key.time)
        is StringKey.Destination.Video.Live.Today -> "Aujourd'hui à %s".format(key.time)
        is StringKey.Destination.Video.Live.Tomorrow -> "Demain à %s".format(key.time)
        is StringKey.Destination.Video.Live.Upcoming -> "%s à %s".format(key.date, key.time)
        is StringKey.Destination.Video.Live.WithinHours.PluralHour -> "Dans %s heures".format(key.hours)
        is StringKey.Destination.Video.Live.WithinHours.PluralHourPluralMinute -> "Dans %s heures et %s minutes".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinHours.PluralHourSingularMinute -> "Dans %s heures et %s minute".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinHours.SingularHour -> "Dans %s heure".format(key.hours)
        is StringKey.Destination.Video.Live.WithinHours.SingularHourPluralMinute -> "Dans %s heure et %s minutes".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinHours.SingularHourSingularMinute -> "Dans %s heure et %s minute".format(key.hours, key.minutes)
        is StringKey.Destination.Video.Live.WithinMinutes.Plural -> "Dans %s minutes".format(key.minutes)
        is StringKey.Destination.Video.Live.WithinMinutes.Singular -> "Dans %s minute".format(key.minutes)
        // Type.Play repeats the "Lire" of MediaAction.Play and ContentDescription.PLAY.
        StringKey.Destination.Video.Type.Play -> "Lire"
        StringKey.Destination.Video.Type.Videos -> "Vidéos"
        // Some Error constants share text with newer keys. PODCAST_DETAIL_NOT_FOUND matches
        // Podcast.Common.Error.DetailNotFound, and PODCAST_EMBED matches
        // Media.Audio.Embed.Podcast.Error.
        StringKey.Error.DEFAULT -> "Une erreur s'est produite."
        StringKey.Error.GEO -> "Ce contenu n'est pas disponible dans votre région."
        StringKey.Error.MEDIASESSION_ERROR_BODY -> "Ouvrez l'application pour continuer l'écoute."
        StringKey.Error.MEDIASESSION_ERROR_TITLE -> "Lecture impossible"
        // NETWORK is the NETWORK_SHORT sentence plus a second sentence asking to check the
        // connection.
        StringKey.Error.NETWORK -> "Pas de connexion internet. Vérifiez votre connexion."
        StringKey.Error.NETWORK_SHORT -> "Pas de connexion internet"
        StringKey.Error.PODCAST_DETAIL_NOT_FOUND -> "Podcast introuvable"
        StringKey.Error.PODCAST_EMBED -> "Ce podcast ne peut pas être lu."
        StringKey.Error.PODCAST_EPISODE -> "Cet épisode ne peut pas être lu."
        StringKey.Error.VIDEO_PAGE_NOT_FOUND -> "Page introuvable"
        StringKey.Error.VIDEO_PLAYLIST_NOT_FOUND -> "Playlist introuvable"
        StringKey.Error.VIDEO_PRODUCTION_NOT_FOUND -> "Vidéo introuvable"
        StringKey.Error.VIDEO_SHOW_NOT_FOUND -> "Émission introuvable"
        StringKey.ErrorAction.GO_BACK -> "Retour"
        StringKey.ErrorAction.TRY_AGAIN -> "Réessayer"
        // The ErrorCode branch after this one writes errorCode after "Code d'erreur : ", keeping
        // the space before the colon, so 42 gives "Code d'erreur : 42".
        // Media.Audio.Embed.Podcast.ErrorCode repeats this pattern in its own branch.
        StringKey.Feedback.Talkback.Open -> "Donner mon avis"
        is StringKey.GamePlayer.Error.ErrorCode -> "Code d'erreur : %s".format(key.errorCode)
        StringKey.GamePlayer.Error.NetworkMessage -> "Vérifiez votre connexion internet."
        StringKey.GamePlayer.Error.Retry -> "Réessayer"
        StringKey.GamePlayer.Error.Title -> "Le jeu n'a pas pu être chargé"
        StringKey.Label.ABOUT_PODCAST_EPISODE -> "À propos de cet épisode"
        StringKey.Label.CONTROLS_LIVE_INDICATOR -> "Direct"
        // The DURATION_REMAINING branch after this one and Media.Playback.RemainingMinutes build
        // the same "Encore %s min" from minutes. Seven gives "Encore 7 min".
        StringKey.Label.CONTROL_I_UNDERSTAND -> "Compris"
        is StringKey.Label.DURATION_REMAINING -> "Encore %s min".format(key.minutes)
        StringKey.Label.LOADING_PODCAST -> "Chargement du podcast"
        StringKey.Label.PODCAST_EMBED_DESCRIPTION -> "Podcast"
        StringKey.Label.PODCAST_EPISODES -> "Épisodes"
        StringKey.Label.TO_PODCAST_PLAYER -> "Vers le lecteur"
        StringKey.Label.VIDEO_OVERLAY_WATCHING_VIDEO -> "Vous regardez"
        StringKey.Media.Audio.Bookmark.Add -> "Sauvegarder"
        StringKey.Media.Audio.Bookmark.Remove -> "Retirer des sauvegardes"
        // The 10 and 30 seconds are part of the literals, not read from the key, so these texts
        // change only by editing them here.
        StringKey.Media.Audio.Control.SeekBackwards -> "Reculer de 10 secondes"
        StringKey.Media.Audio.Control.SeekForwards -> "Avancer de 30 secondes"
        StringKey.Media.Audio.Control.SkipToNext -> "Suivant"
        // Current.Speed after this one writes only the speed and x, without the "Vitesse" prefix
        // of the content-description Speed key. DurationContentDescription puts the duration value
        // after "Durée : " exactly as its toString() gives it.
        StringKey.Media.Audio.Control.SkipToPrevious -> "Précédent"
        is StringKey.Media.Audio.Current.Speed -> "%sx".format(key.speed)
        is StringKey.Media.Audio.Embed.Article.DurationContentDescription -> "Durée : %s".format(key.duration)
        StringKey.Media.Audio.Embed.Article.Error -> "Écoute impossible"
        StringKey.Media.Audio.Embed.Article.Start -> "Écouter cet article"
        StringKey.Media.Audio.Embed.Podcast.Description -> "Podcast"
        // Miniplayer, two branches on, puts the title after "En cours : ". The title is passed as
        // an argument, not as the pattern, so a % inside it is printed as is.
        StringKey.Media.Audio.Embed.Podcast.Error -> "Ce podcast ne peut pas être lu."
        is StringKey.Media.Audio.Embed.Podcast.ErrorCode -> "Code d'erreur : %s".format(key.errorCode)
        is StringKey.Media.Audio.Miniplayer -> "En cours : %s".format(key.title)
        StringKey.Media.Audio.Queue.CurrentPlaying -> "En cours"
        StringKey.Media.Audio.Queue.UpNext -> "À suivre"
        StringKey.Media.Game.Error.NotFound -> "Jeu introuvable"
        StringKey.Media.Game.Error.RewardRejected -> "Regardez toute la publicité pour votre récompense"
        StringKey.Media.Game.PrerollLeadingText -> "Le jeu commence après la publicité"
        // DurationMinutes after this one gives "%s min", so 45 becomes "45 min".
        StringKey.Media.Game.RewardedAdLeadingText -> "Votre récompense suit la publicité"
        is StringKey.Media.Playback.DurationMinutes -> "%s min".format(key.minutes)
        // Playback.Live, Media.Video.Live and Label.CONTROLS_LIVE_INDICATOR each hold their own
        // "Direct" literal.
        StringKey.Media.Playback.Live -> "Direct"
        is StringKey.Media.Playback.RemainingMinutes -> "Encore %s min".format(key.minutes)
        StringKey.Media.Video.CurrentVideo -> "Vidéo en cours"
        StringKey.Media.Video.Live -> "Direct"
        StringKey.Media.Video.Quality.Auto -> "Automatique"
        StringKey.Media.Video.Quality.Title -> "Qualité"
        StringKey.Media.Video.Replay -> "Revoir"
        StringKey.Media.Video.Subtitles -> "Sous-titres"
        StringKey.Media.Video.UnMute -> "Activer le son"
        // These PodcastBookmark texts repeat those of the Bookmark content-description keys.
        StringKey.PodcastBookmark.ADD_BOOKMARK -> "Sauvegarder"
        StringKey.PodcastBookmark.REMOVE_BOOKMARK -> "Retirer des sauvegardes"
        StringKey.PodcastDestination.MY_LIST_DESCRIPTION -> "Vos épisodes sauvegardés"
        StringKey.PodcastDestination.MY_LIST_TITLE -> "Ma liste"
        StringKey.PodcastDestination.REMOVE_EPISODE -> "Supprimer"
        // SHOW_MORE shares "Voir plus" with Destination.Podcast.Common.ShowMore.
        StringKey.PodcastDestination.SHOW_LESS -> "Voir moins"
        StringKey.PodcastDestination.SHOW_MORE -> "Voir plus"
    }
}
