/*
 * Base vertical layout for screens that show one piece of content once both it and the app
 * settings are available. setContent stores the content and builds the view from cached settings
 * or from a GetSettingsTask. Each task registered with the TaskManager holds back drawing:
 * dispatchDraw paints the subclass's alternative until content is built or marked unavailable and
 * all tasks have finished. A rotating spinner can be drawn over the finished view, and while it
 * shows, touches are swallowed.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.task.GetSettingsTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DPPView<Content> extends LinearLayout {

    protected Content content;
    /**
     * True once buildView has run for non-null content; cleared by buildContentUnavailableView and
     * removeContent.
     */
    private boolean contentIsSet = false;
    private boolean failedToLoadContent = false;
    /**
     * Cached result of TaskManager.tasksReady; once true it stays true until addTask registers an
     * unfinished task.
     */
    private boolean tasksReady = false;
    private boolean showSpinner = false;
    /**
     * Views that cleanupView removes from the layout before it starts a fresh list.
     */
    private List<View> removableViews = new ArrayList<View>();

    private final DPPView<Content>.TaskManager taskManager = new TaskManager();
    /**
     * Spinner angle in degrees, kept in [0, 360) by addRotate.
     */
    private int rotate = 0;
    private static final int DELTA = 30;
    private static final int SLEEP = 50;
    /**
     * Ensures only one rotation step is pending: cleared when a step is posted and set again when
     * it runs.
     */
    private boolean rotated = true;
    /**
     * Static, so the spinner bitmap, paint and matrix are shared by all instances of every
     * subclass; the bitmap is decoded once, from the first context that asks for it.
     */
    private static Bitmap mSpinnerBitmap;
    private static Paint mSpinnerPaint;
    private static Matrix mMatrix;
    private String contentUrl;

    protected DPPView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    protected DPPView(Context context, AttributeSet attributes) {
        super(context, attributes);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setContent(Content content) {
        // Hides the spinner only when no registered task is still unfinished.
        if (taskManager.tasksReady()) {
            dismissSpinner();
        }

        cleanupView();
        this.content = content;
        // Nothing is built in the splash screen context, so content stays unset and the
        // alternative keeps drawing.
        if (!(getContext() instanceof SplashActivity)) {
            Settings settings = DataProvider.getCachedSettings();
            if (settings != null) {
                buildViewWithSettings(settings);
            } else {
                AsyncTask<Void, Void, Settings> getSettingsTask = new GetSettingsTask(getContext()) {
                    @Override
                    protected void onPostExecute(Settings settings) {
                        buildViewWithSettings(settings);
                    }
                };
                getSettingsTask.execute();
                // Registering the task makes tasksReady false until the settings arrive, which
                // keeps the alternative on screen in the meantime.
                taskManager.addTask(getSettingsTask);
            }
        }
    }

    private void buildViewWithSettings(Settings settings) {
        // Null content builds nothing and leaves contentIsSet as it was, but invalidate still
        // forces a redraw so dispatchDraw checks the state again.
        if (content != null) {
            buildView(settings);
            contentIsSet = true;
        }
        invalidate();
    }

    /**
     * Lets dispatchDraw fall through to dppDispatchDraw once tasks are done even without content;
     * it does not trigger a redraw itself.
     */
    public void buildContentUnavailableView() {
        contentIsSet = false;
        failedToLoadContent = true;
    }

    public Content getContent() {
        return content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public boolean hasContent() {
        return contentIsSet;
    }

    protected void removeContent() {
        // Cancels pending tasks with interruption before dropping the content and both flags.
        taskManager.clearTasks();
        content = null;
        contentIsSet = false;
        failedToLoadContent = false;
    }

    protected abstract void buildView(Settings settings);

    public void cleanupView() {
        for (View view : removableViews) {
            removeView(view);
        }

        removableViews = new ArrayList<View>();
    }

    /**
     * Draws the alternative until the content is set (or failed to load) and all tasks are ready.
     *
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if ((!contentIsSet && !failedToLoadContent) || !taskManager.tasksReady()) {
            drawAlternative(canvas);
        } else {
            dppDispatchDraw(canvas);
        }
    }

    /**
     * Hook for other classes that still need to override dispatchDraw
     */
    protected void dppDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The spinner is drawn after the children so it appears on top of them.
        if (showSpinner) {
            drawSpinner(canvas);
        }
    }

    private static Bitmap getSpinnerBitmap(Context ctx) {
        if (mSpinnerBitmap == null)
            mSpinnerBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.spinner_black_76);
        return mSpinnerBitmap;
    }

    private static Paint getSpinnerPaint() {
        if (mSpinnerPaint == null) {
            mSpinnerPaint = new Paint();
            mSpinnerPaint.setAntiAlias(true);
        }
        return mSpinnerPaint;
    }

    private static Matrix getDrawMatrix() {
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        return mMatrix;
    }

    protected void drawSpinner(Canvas canvas) {
        Bitmap spinner = getSpinnerBitmap(getContext());
        Paint spinnerPaint = getSpinnerPaint();
        Matrix matrix = getDrawMatrix();

        final int yPos = getSpinnerYPosition();

        if (yPos >= 0) {
            // Centres the bitmap across the screen width and vertically on yPos; preRotate turns
            // it about its own centre.
            matrix.setTranslate((AppConfig.screenWidth - spinner.getWidth()) / 2f, yPos - (spinner.getHeight() / 2f));
            matrix.preRotate(rotate, spinner.getWidth() / 2f, spinner.getHeight() / 2f);
            canvas.drawBitmap(spinner, matrix, spinnerPaint);
        }
        else {
            // With a negative yPos the spinner is centred on the screen and then raised by 46 dp,
            // which is 92 px at density 2.0.
            matrix.setTranslate((AppConfig.screenWidth - spinner.getWidth()) / 2f, (AppConfig.screenHeight- spinner.getHeight()) / 2f - 46 * AppConfig.screenDensity);
            matrix.preRotate(rotate, spinner.getWidth() / 2f, spinner.getHeight() / 2f);
            canvas.drawBitmap(spinner, matrix, spinnerPaint);
        }
        Handler handler = new Handler();

        // After 50 ms the step adds 30 degrees and invalidates only the spinner's area. The redraw
        // comes back here and posts the next step, so one full turn takes 12 steps, about 600 ms.
        if (rotated) {
            rotated = false;
            handler.postDelayed(new Runnable() {
                public void run() {
                    addRotate();
                    Bitmap spinner = getSpinnerBitmap(getContext());
                    if (yPos >= 0) {
                        invalidate((AppConfig.screenWidth - spinner.getWidth()) / 2, yPos - (spinner.getHeight() / 2), (AppConfig.screenWidth - spinner.getWidth()) / 2 + spinner.getWidth(), yPos + (spinner.getHeight() / 2));
                    }
                    else {
                    	// The invalidated band spans one bitmap height above and below the raised
                    	// centre, so it covers the drawn bitmap.
                    	invalidate((AppConfig.screenWidth - spinner.getWidth()) / 2, (int)(AppConfig.screenHeight / 2f - spinner.getHeight() - 46 * AppConfig.screenDensity), (AppConfig.screenWidth - spinner.getWidth()) / 2 + spinner.getWidth(), (int)(AppConfig.screenHeight / 2f + spinner.getHeight() - 46 * AppConfig.screenDensity));
                    }
                }
            }, SLEEP);
        }
    }

    private void addRotate() {
        rotated = true;
        rotate += DELTA;
        // Wraps around, so 330 + 30 = 360 becomes 0.
        if (rotate >= 360)
            rotate -= 360;
    }

    /**
     * Returns the y position of the spinner, or a negative value to center it on the screen.
     *
     * @return int
     */
    protected abstract int getSpinnerYPosition();

    public void dismissSpinner() {
        showSpinner = false;
    }

    public void showSpinner() {
        showSpinner = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While the spinner shows, every touch is consumed and never reaches super.
        if (showSpinner) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    protected static Bitmap getLocalImage(String name, Context context) {
        // Looks up a drawable by the lower-cased name in the app package; getIdentifier returns 0
        // when there is none, and then null is returned.
        int resID = context.getResources().getIdentifier(name.toLowerCase(), "drawable", context.getPackageName());
        Bitmap image = null;
        if (resID != 0) {
            image = BitmapFactory.decodeResource(context.getResources(), resID);
        }

        return image;
    }

    protected abstract void drawAlternative(Canvas canvas);

    protected void addTask(AsyncTask dppTask) {
        taskManager.addTask(dppTask);
    }

    /**
     * Keeps the registered AsyncTasks; each public method synchronizes on the manager instance.
     */
    private class TaskManager {
        private final List<AsyncTask> taskList = new ArrayList<AsyncTask>();

        public void addTask(AsyncTask dppTask) {
            synchronized (this) {
                // An unfinished task clears the cached flag; a finished one leaves it as it was.
                tasksReady = tasksReady && !isTaskReady(dppTask);
                taskList.add(dppTask);
            }
        }

        public boolean tasksReady() {
            synchronized (this) {
                // Once the cache is true it is not recomputed. Otherwise it becomes true when no
                // listed task is unfinished, which includes an empty list.
                tasksReady = tasksReady || tasksReady(taskList);
                return tasksReady;
            }
        }

        public void clearTasks() {
            synchronized (this) {
                for (AsyncTask task : taskList) {
                    task.cancel(true);
                }
                // Cancelled tasks are dropped from the list, but the cached flag is left
                // unchanged.
                taskList.clear();
            }
        }

        /**
         * Returns false as soon as one task is found unfinished.
         */
        private boolean tasksReady(final Collection<AsyncTask> tasks) {
            for (AsyncTask task : tasks) {
                if (isTaskReady(task)) {
                    return false;
                }
            }
            return true;
        }

        private boolean isTaskReady(final AsyncTask task) {
            // True while the task's status is PENDING or RUNNING.
            return task.getStatus() != AsyncTask.Status.FINISHED;
        }
    }
}
