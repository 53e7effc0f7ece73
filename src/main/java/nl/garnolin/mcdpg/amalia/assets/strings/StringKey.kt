/*
 * Defines every text key as a leaf of one sealed class tree: data objects for fixed texts, and
 * data classes whose constructor values, all typed Any, travel with the key. Because the tree is
 * sealed, a when expression over StringKey must cover each leaf or a sealed group, so adding or
 * moving a key forces those whens to change. Data class keys compare and hash by their values, so
 * Speed(1.5) equals another Speed(1.5) and can serve as a map key. Two naming styles sit side by
 * side, nested PascalCase groups and flat UPPER_CASE groups, and their keys are distinct objects
 * even where their meanings match.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Keys of the texts that the SDK shows; a [StringProvider] gives the text of a key in its locale.
 * Keys with values are filled into their text.
 */
sealed class StringKey {
    /**
     * These keys are shared across features and are reached as StringKey.Common. This is not the
     * same group as Destination.Common, Podcast.Common or Video.Common, which share the simple
     * name, so imports must say which one is meant.
     */
    sealed class Common : StringKey() {
        /**
         * This group is separate from the top-level StringKey.ContentDescription:
         * Common.ContentDescription.Back and ContentDescription.BACK are unequal objects, and a
         * when must handle each of them.
         */
        sealed class ContentDescription : Common() {
            data object Back : ContentDescription()
            /**
             * Add and Remove name the action, while IsBookmarked and IsNotBookmarked name the
             * current state, and the caller chooses among the four. Data object toString gives
             * only "Add", the same text as Favorite.Add and Follow.Add, so the printed name does
             * not tell these keys apart.
             */
            sealed class Bookmark : ContentDescription() {
                data object Add : Bookmark()
                data object IsBookmarked : Bookmark()
                data object IsNotBookmarked : Bookmark()
                data object Remove : Bookmark()
            }
            data object Cancel : ContentDescription()
            data object Close : ContentDescription()
            data object Drag : ContentDescription()
            sealed class Favorite : ContentDescription() {
                data object Add : Favorite()
                data object IsFavorited : Favorite()
                data object IsNotFavorited : Favorite()
                data object Remove : Favorite()
            }
            data object Feedback : ContentDescription()
            sealed class Follow : ContentDescription() {
                data object Add : Follow()
                data object Remove : Follow()
            }
            data object Loading : ContentDescription()
            /**
             * These are actions to trigger, as against MediaState below, which describes what is
             * playing now.
             */
            sealed class MediaAction : ContentDescription() {
                data object ChangeSpeed : MediaAction()
                data object OpenAudioPlayer : MediaAction()
                data object Pause : MediaAction()
                data object Play : MediaAction()
                data object Replay : MediaAction()
                data object Stop : MediaAction()
            }
            sealed class MediaState : ContentDescription() {
                data object Paused : MediaState()
                data object Playing : MediaState()
            }
            data object Menu : ContentDescription()
            data object OpenEpisodeList : ContentDescription()
            data object OpenQueue : ContentDescription()
            data object Options : ContentDescription()
            data object Premium : ContentDescription()
            /**
             * Holds the position first and the duration second. Both are Any, so nothing checks
             * their type or unit at compile time. Equality needs both values to match in order, so
             * Progress(30, 120) differs from Progress(120, 30).
             */
            data class Progress(val position: Any, val duration: Any) : ContentDescription()
            data object Reload : ContentDescription()
            data object Share : ContentDescription()
            /**
             * Speed(1.5) and Speed("1.5") are different keys, because a Double never equals a
             * String under data class equality.
             */
            data class Speed(val speed: Any) : ContentDescription()
        }
        /**
         * Visible labels, kept apart from the spoken content descriptions above.
         */
        sealed class Label : Common() {
            data object Confirm : Label()
            data object Disabled : Label()
            data object GoBack : Label()
        }
    }
    /**
     * This flat group has seven objects. Their meanings also appear in Common.ContentDescription
     * (Back, Close, Options, Premium, Share, and Pause and Play under MediaAction), but there they
     * are separate keys.
     */
    sealed class ContentDescription : StringKey() {
        data object BACK : ContentDescription()
        data object CLOSE : ContentDescription()
        data object OPTIONS : ContentDescription()
        data object PAUSE : ContentDescription()
        data object PLAY : ContentDescription()
        data object PREMIUM : ContentDescription()
        data object SHARE : ContentDescription()
    }
    sealed class Destination : StringKey() {
        sealed class Common : Destination() {
            /**
             * The caller picks Singular or Plural from the count, for example Singular(1) but
             * Plural(12). Neither class checks the number it holds.
             */
            sealed class EpisodesCount : Common() {
                data class Plural(val count: Any) : EpisodesCount()
                data class Singular(val count: Any) : EpisodesCount()
            }
        }
        sealed class Game : Destination() {
            sealed class CoachMark : Game() {
                sealed class SubscribeGamePush : CoachMark() {
                    data object Description : SubscribeGamePush()
                    data object Title : SubscribeGamePush()
                }
            }
            data object CompletedSubtitle : Game()
            data object ContinueGameCta : Game()
            sealed class DynamicTouchPoint : Game() {
                data object AllGamesCta : DynamicTouchPoint()
            }
            sealed class Feedback : Game() {
                data object IconContentDescription : Feedback()
                data object RequestCta : Feedback()
                data object RequestMessage : Feedback()
                data object RequestTitle : Feedback()
            }
            sealed class GameStuckDialog : Game() {
                data object Message : GameStuckDialog()
                data object Report : GameStuckDialog()
                data object ReportConfirmation : GameStuckDialog()
                data object StopAsking : GameStuckDialog()
                data object Title : GameStuckDialog()
            }
            sealed class Home : Game() {
                sealed class Today : Home() {
                    data object ExploreAnnouncementCta : Today()
                    data object ExploreAnnouncementMessage : Today()
                    data object ExploreAnnouncementTitle : Today()
                }
            }
            data object NotPlayedYetSubtitle : Game()
            data object PausedSubtitle : Game()
            data object PlayGameCta : Game()
            data object PlaylistsHeader : Game()
            sealed class Push : Game() {
                data object SubscribedDialogClose : Push()
                data object SubscribedDialogMessage : Push()
                data object SubscribedDialogTitle : Push()
            }
            data object RecentlyPlayedHeader : Game()
            data object SeeAllBundle : Game()
        }
        /**
         * Podcast.Common.Error.DetailNotFound is a different key from the flat
         * Error.PODCAST_DETAIL_NOT_FOUND further down.
         */
        sealed class Podcast : Destination() {
            sealed class Common : Podcast() {
                sealed class Bookmarks : Common() {
                    sealed class Empty : Bookmarks() {
                        data object Body : Empty()
                        data object Title : Empty()
                    }
                }
                sealed class Error : Common() {
                    data object DetailNotFound : Error()
                }
                /**
                 * The spelling is Favourites here and in Video, but Favorite under
                 * Common.ContentDescription, and each spelling is a separate type.
                 */
                sealed class Favourites : Common() {
                    data object Add : Favourites()
                    data object Remove : Favourites()
                }
                data object OptionOpenPodcast : Common()
                data object OptionResetProgress : Common()
                data object ShowMore : Common()
            }
            sealed class Home : Podcast() {
                data object Favourites : Home()
                data object FavouritesInstruction : Home()
                data object MyList : Home()
                data object OpenEpisode : Home()
                data object OpenSeries : Home()
            }
        }
        sealed class Video : Destination() {
            sealed class Common : Video() {
                sealed class Favourites : Common() {
                    data object Add : Favourites()
                    data object Remove : Favourites()
                }
                data object Notifications : Common()
                data object ReadMore : Common()
            }
            sealed class Home : Video() {
                data object FavouriteShows : Home()
                sealed class FeedbackDialog : Home() {
                    data object Body : FeedbackDialog()
                    data object Cta : FeedbackDialog()
                    data object Title : FeedbackDialog()
                }
            }
            /**
             * Each Live key carries its time value as Any. Only Upcoming also takes a date, in the
             * order date first, then time.
             */
            sealed class Live : Video() {
                data class ActiveRecently(val time: Any) : Live()
                data class ActiveToday(val time: Any) : Live()
                data class Past(val time: Any) : Live()
                data class Today(val time: Any) : Live()
                data class Tomorrow(val time: Any) : Live()
                data class Upcoming(val date: Any, val time: Any) : Live()
                /**
                 * Six variants cover the singular or plural form of hours and of minutes, plus
                 * hours alone. For example, 1 hour 5 minutes is SingularHourPluralMinute(1, 5) and
                 * 2 hours 1 minute is PluralHourSingularMinute(2, 1). None of them checks its
                 * numbers, so the caller must pick the variant that matches.
                 */
                sealed class WithinHours : Live() {
                    data class PluralHour(val hours: Any) : WithinHours()
                    data class PluralHourPluralMinute(val hours: Any, val minutes: Any) : WithinHours()
                    data class PluralHourSingularMinute(val hours: Any, val minutes: Any) : WithinHours()
                    data class SingularHour(val hours: Any) : WithinHours()
                    data class SingularHourPluralMinute(val hours: Any, val minutes: Any) : WithinHours()
                    data class SingularHourSingularMinute(val hours: Any, val minutes: Any) : WithinHours()
                }
                /**
                 * The same split for minutes alone: Singular(1), but Plural(45).
                 */
                sealed class WithinMinutes : Live() {
                    data class Plural(val minutes: Any) : WithinMinutes()
                    data class Singular(val minutes: Any) : WithinMinutes()
                }
            }
            sealed class Type : Video() {
                data object Play : Type()
                data object Videos : Type()
            }
        }
    }
    /**
     * A flat group of error texts. NETWORK and NETWORK_SHORT are separate keys, so each call site
     * chooses the long or the short network message.
     */
    sealed class Error : StringKey() {
        data object DEFAULT : Error()
        data object GEO : Error()
        data object MEDIASESSION_ERROR_BODY : Error()
        data object MEDIASESSION_ERROR_TITLE : Error()
        data object NETWORK : Error()
        data object NETWORK_SHORT : Error()
        data object PODCAST_DETAIL_NOT_FOUND : Error()
        data object PODCAST_EMBED : Error()
        data object PODCAST_EPISODE : Error()
        data object VIDEO_PAGE_NOT_FOUND : Error()
        data object VIDEO_PLAYLIST_NOT_FOUND : Error()
        data object VIDEO_PRODUCTION_NOT_FOUND : Error()
        data object VIDEO_SHOW_NOT_FOUND : Error()
    }
    /**
     * These button texts are distinct from Common.Label.GoBack, so GO_BACK and GoBack never
     * compare equal.
     */
    sealed class ErrorAction : StringKey() {
        data object GO_BACK : ErrorAction()
        data object TRY_AGAIN : ErrorAction()
    }
    sealed class Feedback : StringKey() {
        sealed class Talkback : Feedback() {
            data object Open : Talkback()
        }
    }
    /**
     * ErrorCode carries the code as Any. Media.Game.Error holds two other game errors, and those
     * carry no values.
     */
    sealed class GamePlayer : StringKey() {
        sealed class Error : GamePlayer() {
            data class ErrorCode(val errorCode: Any) : Error()
            data object NetworkMessage : Error()
            data object Retry : Error()
            data object Title : Error()
        }
    }
    /**
     * This flat label group mixes data objects with one data class, DURATION_REMAINING, which is
     * the only key here that takes a value.
     */
    sealed class Label : StringKey() {
        data object ABOUT_PODCAST_EPISODE : Label()
        data object CONTROLS_LIVE_INDICATOR : Label()
        data object CONTROL_I_UNDERSTAND : Label()
        /**
         * Media.Playback.RemainingMinutes also takes minutes, but it is a separate class, so the
         * two keys never compare equal even with the same value.
         */
        data class DURATION_REMAINING(val minutes: Any) : Label()
        data object LOADING_PODCAST : Label()
        data object PODCAST_EMBED_DESCRIPTION : Label()
        data object PODCAST_EPISODES : Label()
        data object TO_PODCAST_PLAYER : Label()
        data object VIDEO_OVERLAY_WATCHING_VIDEO : Label()
    }
    /**
     * Media.Playback.Live and Media.Video.Live are two distinct objects, and a when must name each
     * one by its full path.
     */
    sealed class Media : StringKey() {
        sealed class Audio : Media() {
            sealed class Bookmark : Audio() {
                data object Add : Bookmark()
                data object Remove : Bookmark()
            }
            sealed class Control : Audio() {
                data object SeekBackwards : Control()
                data object SeekForwards : Control()
                data object SkipToNext : Control()
                data object SkipToPrevious : Control()
            }
            sealed class Current : Audio() {
                /**
                 * Current.Speed differs from Common.ContentDescription.Speed even for the same
                 * value, because data class equality also requires the same class.
                 */
                data class Speed(val speed: Any) : Current()
            }
            /**
             * Embed keys split into Article and Podcast groups, each with its own Error object.
             * Podcast also has ErrorCode, which carries a value.
             */
            sealed class Embed : Audio() {
                sealed class Article : Embed() {
                    data class DurationContentDescription(val duration: Any) : Article()
                    data object Error : Article()
                    data object Start : Article()
                }
                sealed class Podcast : Embed() {
                    data object Description : Podcast()
                    data object Error : Podcast()
                    data class ErrorCode(val errorCode: Any) : Podcast()
                }
            }
            /**
             * Miniplayer sits directly under Audio rather than in a subgroup, and it carries its
             * title as Any.
             */
            data class Miniplayer(val title: Any) : Audio()
            sealed class Queue : Audio() {
                data object CurrentPlaying : Queue()
                data object UpNext : Queue()
            }
        }
        sealed class Game : Media() {
            sealed class Error : Game() {
                data object NotFound : Error()
                data object RewardRejected : Error()
            }
            data object PrerollLeadingText : Game()
            data object RewardedAdLeadingText : Game()
        }
        /**
         * DurationMinutes and RemainingMinutes both take the minutes as Any, while Live takes
         * nothing.
         */
        sealed class Playback : Media() {
            data class DurationMinutes(val minutes: Any) : Playback()
            data object Live : Playback()
            data class RemainingMinutes(val minutes: Any) : Playback()
        }
        sealed class Video : Media() {
            data object CurrentVideo : Video()
            data object Live : Video()
            sealed class Quality : Video() {
                data object Auto : Quality()
                data object Title : Quality()
            }
            data object Replay : Video()
            data object Subtitles : Video()
            data object UnMute : Video()
        }
    }
    /**
     * ADD_BOOKMARK and REMOVE_BOOKMARK sit beside Media.Audio.Bookmark.Add and Remove and
     * Common.ContentDescription.Bookmark.Add and Remove. All six are distinct keys.
     */
    sealed class PodcastBookmark : StringKey() {
        data object ADD_BOOKMARK : PodcastBookmark()
        data object REMOVE_BOOKMARK : PodcastBookmark()
    }
    /**
     * SHOW_MORE here and Destination.Podcast.Common.ShowMore are separate keys, and SHOW_LESS has
     * no counterpart in the nested tree.
     */
    sealed class PodcastDestination : StringKey() {
        data object MY_LIST_DESCRIPTION : PodcastDestination()
        data object MY_LIST_TITLE : PodcastDestination()
        data object REMOVE_EPISODE : PodcastDestination()
        data object SHOW_LESS : PodcastDestination()
        data object SHOW_MORE : PodcastDestination()
    }
}
