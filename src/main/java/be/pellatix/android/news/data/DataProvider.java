/*
 * Fetches backend XML and JSON over HTTP and turns it into model objects through SAX handlers and
 * Gson. Each public fetch builds a handler for one content type, passes it to parse together with
 * the caller's AsyncTask, and reads the result back from the handler once parsing ends. parse
 * opens the URL with fixed timeouts and checks the task for cancellation before and after
 * connecting and parsing, raising TaskCancelledException. One lazily created instance is shared,
 * and the backend settings are cached statically after the first fetch.
 */
package be.pellatix.android.news.data;

import android.content.Context;
import android.os.AsyncTask;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.data.handler.CommentsHandler;
import be.pellatix.android.news.data.handler.PhotoAlbumHandler;
import be.pellatix.android.news.data.handler.PhotoOverviewHandler;
import be.pellatix.android.news.data.handler.PushChannelListHandler;
import be.pellatix.android.news.data.handler.SettingsHandler;
import be.pellatix.android.news.data.handler.StartPageHandler;
import be.pellatix.android.news.exceptions.TaskCancelledException;
import be.pellatix.android.news.model.Comments;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.LiveSportEventType;
import be.pellatix.android.news.model.Navigation;
import be.pellatix.android.news.model.PhotoAlbum;
import be.pellatix.android.news.model.PushChannel;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.util.IOUtil;
import be.pellatix.android.news.util.JsonUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handles downloading of data from the website as well as transforming the downloaded xml to the needed Java objects.
 * 
 */
public class DataProvider {

	private static final String TAG = "DataProvider";

	public static final String UTF_8 = "utf-8";

	private static DataProvider dataProvider;

	/**
	 * Static cache shared by getSettings and getCachedSettings; once set it stays for the life of
	 * the process.
	 */
	private static Settings settings;

	private DataProvider() {
	};

	/**
	 * Synchronized, so concurrent first calls all receive the same instance.
	 */
	public static synchronized DataProvider getInstance() {

		if (dataProvider == null) {

			dataProvider = new DataProvider();

		}

		return dataProvider;

	}

	/**
	 * Parses the start page first; then, when it reports live events and has a non-blank
	 * navigation id, it also fetches those events as JSON.
	 */
	public Startpage getStartpage(String url, String liveEventsUrl, AsyncTask task) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException {
		StartPageHandler handler = new StartPageHandler(task);
		parse(url, handler, task);
		Startpage startpage = handler.getStartpage();

		if( (task != null) && (task.isCancelled()) ) {
			throw new TaskCancelledException();
		}

		try {
			if( (startpage != null) ) {
				if( (startpage.hasLiveEvents()) && (StringUtils.isNotBlank( startpage.getNavigationId() ) ) ) {
					// For navigation id "12", the placeholder "{navigationId}" in the template
					// becomes "12".
					String getLiveSportEventsUrl = liveEventsUrl.replace( "{navigationId}", startpage.getNavigationId() );
					List<LiveSportEventType> liveSportEvents = getLiveSportEvents(getLiveSportEventsUrl, task);
					if( liveSportEvents != null ) {
						// Events from every type are flattened into one list in the order they
						// were returned.
						List<LiveSportEvent> events = new ArrayList<LiveSportEvent>();
						for( LiveSportEventType type : liveSportEvents ) {
							events.addAll( type.getEvents() );
						}
						startpage.setLiveSportEvents( events );
					}
				}
			}
		} catch (Throwable t) {
			// live events are optional, a failure must not break the whole start page
		}
		// Checked again because the optional live-event fetch can run for some time after the
		// first check.
		if( (task != null) && (task.isCancelled()) ) {
			throw new TaskCancelledException();
		}
		return startpage;
	}

	private List<LiveSportEventType> getLiveSportEvents(String url, AsyncTask task) throws IOException {
		// Dates are parsed with a pattern that ends in a numeric zone offset, and a LiveSportEvent
		// instance itself serves as the Gson type adapter for LiveSportEvent.
		Gson gson = new GsonBuilder().setDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" ).registerTypeAdapter( LiveSportEvent.class, new LiveSportEvent() ).create();
        // The anonymous TypeToken subclass keeps the generic ArrayList element type available to
        // Gson at runtime.
        Type type = new TypeToken<ArrayList<LiveSportEventType>>() {}.getType();
        return new JsonUtil<LiveSportEventType>().parseJsonFromUrl(gson, url, type, task);
	}

	public List<Navigation> getPhotoOverview(String url, AsyncTask task) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException {

		PhotoOverviewHandler handler = new PhotoOverviewHandler(task);

		parse(url, handler, task);

		return handler.getParsedNavigations();

	}

	public PhotoAlbum getPhotoAlbum(String photoAlbumId, Context context, AsyncTask task) throws IOException, SAXException, ParserConfigurationException,
			TaskCancelledException {

		PhotoAlbumHandler handler = new PhotoAlbumHandler(task);

		parse(BackendV2Settings.getPhotoAlbumUrl(photoAlbumId, context), handler, task);

		return handler.getParsedPhotoAlbum();

	}

	/**
	 * Submits the vote by requesting the poll URL. No handler is given, and any failure,
	 * cancellation included, is only logged, so callers get no result.
	 */
	public void postPoll(Context context, int pollId, int choseId, AsyncTask task) {

		try {
			parse(BackendV2Settings.getPollUrl(pollId, choseId, context), null, task);
		} catch (Exception e) {
			LogUtil.w(TAG, "Could not post poll", e);
		}
	}

	public Settings getSettings(Context context, AsyncTask task) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException {

		// Only the first successful fetch uses the network; if the handler yields null, the next
		// call fetches again.
		if (settings == null) {

			SettingsHandler handler = new SettingsHandler(task);

			parse(BackendV2Settings.getSettingsUrl(context), handler, task);

			settings = handler.getParsedSettings();

		}

		return settings;

	}

	public static Settings getCachedSettings() {

		// Returns the cache without fetching; it is null until getSettings has stored a value.
		return settings;

	}

	public Comments getComments(Long articleId, Context context, AsyncTask task) throws IOException, SAXException, ParserConfigurationException,
			TaskCancelledException {

		CommentsHandler handler = new CommentsHandler(task);

		parse(BackendV2Settings.getCommentsUrl(articleId, context), handler, task);

		return handler.getComments();

	}

	public List<PushChannel> getPushChannels(Context activity, AsyncTask task) throws IOException, SAXException, ParserConfigurationException, TaskCancelledException {
		// The channel list JSP is addressed through getJspUrl, with the app's applicationId string
		// as the publicationId query parameter.
		String url = AppConfig.getJspUrl(activity, "push/pag/channel_list.jsp") + "?publicationId=" + activity.getString(R.string.applicationId);
		PushChannelListHandler handler = new PushChannelListHandler(task);
		parse(url, handler, task);

		return handler.getPushChannelList();
	}

	private void parse(String url, DefaultHandler handler, AsyncTask task) throws SAXException, ParserConfigurationException, IOException, TaskCancelledException {

		// Every instance fetch parses as UTF-8.
		parse(url, handler, UTF_8, task);

	}

	public static void parse(String urlString, DefaultHandler handler, String charEncoding, AsyncTask task) throws ParserConfigurationException, SAXException,
			IOException, TaskCancelledException {

		// setup url connection
		URL url = new URL(urlString);

		// openConnection does not connect yet; the connection is made by getInputStream below,
		// after the cancellation check.
		URLConnection con = url.openConnection();

		// Waits up to 5 seconds to connect and 10 seconds between reads before failing with an
		// IOException.
		con.setConnectTimeout(5000);

		con.setReadTimeout(10000);

		// connect
		if (task != null && task.isCancelled()) {

			throw new TaskCancelledException();

		}

		InputStream byteStream = null;
		try {

			byteStream = new BufferedInputStream(con.getInputStream());

			if (task != null && task.isCancelled()) {

				throw new TaskCancelledException();

			}

			parse(byteStream, handler, charEncoding, task);

		} finally {

			// closeQuietly is given null when getInputStream throws.
			IOUtil.closeQuietly(byteStream);
		}

	}

	/**
	 * Works with any stream, and the stream is closed whether this returns or throws.
	 */
	public static void parse(InputStream inputStream, DefaultHandler handler, String charEncoding, AsyncTask task) throws ParserConfigurationException, SAXException,
			IOException, TaskCancelledException {

		// setup parser
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// downloaded XML must not pull in external entities
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		xr.setContentHandler(handler);

		// parse
		try {

			InputSource is = new InputSource(inputStream);

			if (charEncoding != null) {

				// A non-null encoding set on the InputSource takes precedence over any encoding
				// the document declares; null leaves detection to the parser.
				is.setEncoding(charEncoding);

			}

			if (task != null && task.isCancelled()) {

				throw new TaskCancelledException();

			}

			xr.parse(is);

			// A cancellation during parsing is reported here even if the parse finished, so a
			// cancelled task never gets the handler's result.
			if (task != null && task.isCancelled()) {

				throw new TaskCancelledException();

			}

		} finally {

			IOUtil.closeQuietly(inputStream);

		}

	}

}
