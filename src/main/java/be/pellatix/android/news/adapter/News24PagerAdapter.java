/*
 * Pages a ViewPager through the channels taken from the settings, with one page per channel. Each
 * new page is inflated, and a GetNewsItemsTask downloads that channel's first articles. The task
 * reports back through dataDownloaded, with the cell as target, which swaps the spinner for a list
 * or for an error message. Tasks are kept by page position so that destroyItem can cancel them. A
 * tap in a page's list opens the article detail with all ids of that list. A list whose navigation
 * id is 0 supplies the count behind a toast, which shows only while the first page is current.
 */
package be.pellatix.android.news.adapter;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.app.ScreenSelector;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.DPPArticle;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetNewsItemsTask;

import java.util.ArrayList;
import java.util.List;

public class News24PagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener, DataDownloadedReceiver<News24> {
	/**
	 * Size of the first request per channel, which starts at offset 0. It asks for articles 0 to
	 * 19.
	 */
	private static final int INITIAL_ARTICLES_TO_LOAD = 20;
	private final Settings settings;
	private List<Channel> channels = new ArrayList<Channel>();
	private final Activity activity;
	/**
	 * Keyed by page position, so if a position is instantiated again its new task replaces the old
	 * entry.
	 */
	private final SparseArray<AsyncTask> runningTasks = new SparseArray<AsyncTask>();
	/**
	 * Taken from the total of a list whose navigation id is 0. It is read by showToastIfNeeded.
	 */
	private int newsCountToday;
	/**
	 * Created once and then reused, so repeated loads do not stack new toasts.
	 */
	private Toast toast;
	private int currentPosition; //currently visible screen (by index)
	private final ViewPager news24Pager;

	public News24PagerAdapter(Activity activity, ViewPager news24Pager, Settings settings) {
		this.activity = activity;
		this.settings = settings;
		// The settings' channel list replaces the initial empty list, and the page count follows
		// its size.
		this.channels = settings.getChannels();
		this.news24Pager = news24Pager;
	}
	
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without a parent; it is added to the container further down.
		final View news24Cell = LayoutInflater.from(activity).inflate(R.layout.news24_cell, null);
		
		Channel channel = getChannel(position);
		String url = BackendV2Settings.getNews24Url(channel.getId() , 0, INITIAL_ARTICLES_TO_LOAD, activity);
		GetNewsItemsTask getNewsItemsTask = new GetNewsItemsTask(this, activity, news24Cell);
		// Stored before execute so that destroyItem can cancel the task while it is still running.
		runningTasks.put(position, getNewsItemsTask);
		getNewsItemsTask.execute(url);
		
		// The position tag is how destroyItem finds this cell again, through findViewWithTag.
		news24Cell.setTag(position);		
		container.addView(news24Cell);
		
		return news24Cell;
	}

	private Channel getChannel(int position) {
		return this.channels.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cell is looked up by its position tag rather than through the object argument.
		final RelativeLayout cellView = (RelativeLayout) container.findViewWithTag(position);
		if (null != cellView) {
			cellView.removeAllViews();
			container.removeView(cellView);
		}
		
		AsyncTask task = runningTasks.get(position);
		if (null != task) {
			// cancel(true) also interrupts the background thread if the task is already running.
			task.cancel(true);
			runningTasks.remove(position);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getChannel(position).getName();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		News24ListAdapter adapter = (News24ListAdapter) adapterView.getAdapter();
		if (null != adapter) {
			Object item = adapter.getItem(position);
			if (item instanceof DPPArticle) {
				DPPArticle article = (DPPArticle) item;			
				// The tracking action is built from the pager's current item, not from the tapped
				// view.
				AppState.getInstance().trackEvent("Navigeren_news24", getTrackAction(news24Pager.getCurrentItem()), article.getTitle());
				
				long articleId = article.getId();
				List<Long> articleIds = adapter.getArticleIds();
				
				// All ids of the tapped list are passed, so the detail screen can move between
				// them, starting at articleId.
				ScreenSelector.goToDetail(activity, articleIds, articleId, true, false , null);
			}
		}
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager destroy and recreate every page on
		// notifyDataSetChanged, which starts fresh downloads.
		return POSITION_NONE;
	}
	
	private String getTrackAction(int position) {
		// The label comes from Channel's string form joined to a fixed suffix.
		return getChannel(position) + ": Tappen op headline";
	}

	@Override
	public void dataDownloaded(News24 news24, View target) {
		ProgressBar loadingSpinner = (ProgressBar) target.findViewById(R.id.news24_loading_spinner);
		ListView news24ListView = (ListView) target.findViewById(R.id.news24_listview);
		TextView errorMessage = (TextView) target.findViewById(R.id.news24_error_message);
		
		// The spinner is hidden whether the download succeeded or failed.
		if (loadingSpinner != null)
			loadingSpinner.setVisibility(View.GONE);
		
		// A null result is the failure case. Only the error text becomes visible, and the list is
		// not shown.
		if (news24 == null) {
			if(errorMessage != null)
			{
				errorMessage.setVisibility(View.VISIBLE);
			}
		} else {
			if (news24ListView != null) {
				// This adapter becomes the click listener, so onItemClick receives the list's
				// News24ListAdapter.
				news24ListView.setOnItemClickListener(this);
				news24ListView.setAdapter(new News24ListAdapter(activity, news24, settings));
				news24ListView.setVisibility(View.VISIBLE);
			}
			
			if(news24.getNavigationId()== 0 ){ //is newest list
				newsCountToday = news24.getTotal();
				showToastIfNeeded();
			}
		}
		
	}

	public void showToastIfNeeded()
	{
		// Both conditions must hold. With a count of 12 on page 0, the toast reads "12 " followed
		// by the new_articles string.
		if(newsCountToday > 0 && currentPosition == 0 )
		{
			if(toast == null) //create
			{
				// The text is fixed when the toast is created, so later counts do not change what
				// it says.
				toast = Toast.makeText(activity,newsCountToday + " " + activity.getResources().getString(R.string.new_articles), Toast.LENGTH_LONG );
				toast.show();
			}
			else
			{
			  // The toast is shown again only when its view is absent or not currently on screen.
			  if(toast.getView() == null || !toast.getView().isShown()) //re-use
			  {
				  toast.show();
			  }
			}
		}
	}
	
}
