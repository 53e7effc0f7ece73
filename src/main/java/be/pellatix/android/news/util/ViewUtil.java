package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.task.DownloadPhotoTask;

/**
 * Utility class providing methods for creating views.
 */
public final class ViewUtil {
	
	/** Creates a TextView with the given text and configuration using the given context.
	 *  @param context the context to be used.
	 *  @param text the text to be set onto the TextView. 
	 *  @param configId id of the configuration from Configuration.java. If labels not found, it will be skipped.
	 *  @param gravity the gravity to be used. See android.view.Gravity constants.
	 *  @return a TextView populated with the given values. 
	 */
	public static TextView createTextView(final Context context, final String text, final String configId, final int gravity) {
		// Gravity is set after AppConfig.configure, so it overrides any gravity set by the
		// configuration.
		final TextView textView =  createTextView(context, text, configId);
		textView.setGravity(gravity);
		return textView;
	}
	
	/** Creates a TextView with the given text and configuration using the given context.
	 *  @param context the context to be used.
	 *  @param text the text to be set onto the TextView. 
	 *  @param configId id of the configuration from Configuration.java. If labels not found, it will be skipped.
	 *  @return a TextView populated with the given values. The gravity is not set.
	 */
	public static TextView createTextView(final Context context, final String text, final String configId) {
		final TextView textView = new TextView(context);
		textView.setText(text);
		AppConfig.configure(textView, configId, context);
		return textView;
	}

	/**
	 * Creates an ImageView from the given URL.
	 * 
	 * @param context the context to be used.
	 * @param url the URL to get the image from.
	 * @param downloadImageTask the task that will download the image.
	 * @return an ImageView filled with the downloaded image.
	 */
	@SuppressWarnings("unchecked")
	public static ImageView createImageView(final Context context, final String url, final DownloadPhotoTask downloadImageTask) {
		final ImageView imageView = new ImageView(context);
		// Besides the view, the task only gets the URL through the view's tag, so the tag must be
		// set before execute.
		imageView.setTag(url);
		downloadImageTask.execute(imageView);
		return imageView;
	}

	/**
	 * Retrieves a local image as <code>Bitmap</code> using the given context.
	 * 
	 * @param context the context to be used.
	 * @param name    the name of the resource without the file extension or DPI descriptors. 
	 * 	              Valid examples would be "icon", "sport", "weather_bl", ...
	 *                See http://developer.android.com/guide/practices/screens_support.html .
	 * @return a local image as <code>Bitmap</code> using the given
	 *         context, or <code>null</code> if no such resource can be found.
	 */
	public static Bitmap getLocalImage(final Context context, final String name) {
		// The name is lowercased before lookup. getIdentifier returns 0 when no drawable matches,
		// which gives null without decoding.
		final int resID = context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
		return resID == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resID);
	}
	
	/**
	 * Gets a WebView object that enables Javascript and has a specific style.
	 * 
	 * @param context the context to create the WebView for.
	 * @return a WebView object that enables Javascript and has a specific style.
	 */
	public static WebView createJavascriptWebView(final Context context) {
		final WebView webView = new WebView(context);
		configureJavaScriptEnabledWebView(webView);
		
		return webView;
	}

	/**
	 * Enables Javascript on <code>webView</code>, disables zooming, DOM storage,
	 * app cache and geolocation and makes it non-focusable.
	 *
	 * @param webView the WebView to configure.
	 */
	@SuppressWarnings("deprecation")
	public static void configureJavaScriptEnabledWebView(
			final WebView webView) {
		
		// Zooming is off both as a gesture and as on-screen controls.
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		
		webView.getSettings().setJavaScriptEnabled(true);
		// Plugins load only on demand.
		webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		webView.getSettings().setDomStorageEnabled(false);
		// Cached content is used whenever present, even if expired, and the network only on a
		// cache miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setAppCacheEnabled(false);
		// This setting is deprecated, which is why the method suppresses deprecation warnings.
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setGeolocationEnabled(false);
		// Not focusable in either mode, so the WebView does not take focus from the views around
		// it.
		webView.setFocusable(false);
		webView.setFocusableInTouchMode(false);
	}

	/**
	 * Tries to find an <code>ImageView</code> with id <code>viewId</code>
	 * in <code>parent</code>. If one is found, the bitmap is recycled and 
	 * the image is set to <code>null</code>.
	 * 
	 * @param parent the parent <code>View</code>.
	 * @param viewId the id so search on.
	 */
	public static void recycleImageView(final View parent, final int viewId) {
		// The cast throws if the found view is not an ImageView. A null result is handled by the
		// overload.
		final ImageView imageView = (ImageView) parent.findViewById(viewId);
		recycleImageView(imageView);
	}
	
	/**
	 * Tries to find an <code>ImageView</code> with id <code>viewId</code>
	 * in <code>activity</code>. If one is found, the bitmap is recycled and 
	 * the image is set to <code>null</code>.
	 *
	 * @param activity the parent <code>Activity</code>.
	 * @param viewId the id so search on.
	 */
	public static void recycleImageView(final Activity activity, final int viewId) {
		final ImageView imageView = (ImageView) activity.findViewById(viewId);
		recycleImageView(imageView);
	}
	
	/**
	 * Recycles the image within <code>imageView</code>, if present, and then
	 * sets the image of the <code>imageView</code> to <code>null</code>.
	 *
	 * @param imageView the image view to recycle the bitmap from (if any present).
	 */
	public static void recycleImageView(final ImageView imageView) {
		if (imageView != null) {
			// The cast throws ClassCastException for drawables that are not a BitmapDrawable.
			final BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

			if (drawable != null 
					&& drawable.getBitmap() != null) {
				// Other views drawing the same bitmap also lose it once it is recycled.
				drawable.getBitmap().recycle();
			}

			// Runs even when there was no drawable, so the view always ends up empty.
			imageView.setImageBitmap(null);
		}
	}

	private ViewUtil() {
	}
}
