/*
 * Draws one poll answer as a 20-pixel bar whose filled part grows toward value/total. A handler
 * re-posts the step every 10 ms until the bar reaches the value. The label shows the count and the
 * truncated percentage.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import be.pellatix.android.news.data.AppConfig;

class PollBarChart extends View {

	private final int value;
	private final int total;
	private int increment = 100;
	private int current = 0;

	private final Paint paint = new Paint();
	private final Handler handler;
	private final int color;

	PollBarChart(Context context, int value, int total) {
		super(context);
		paint.setAntiAlias(true);
		this.setBackgroundColor(Color.LTGRAY);
		this.color = AppConfig.getColor("startpage.poll.chartcolor", getContext());

		this.value = value;
		this.total = total;
		// at least one step per frame, otherwise the bar never reaches its value
		increment = Math.max(1, (int) (total / 100f));
		handler = new Handler();
		animateIt();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int minw = MeasureSpec.getSize(widthMeasureSpec);
		// The fixed height matches the 20-pixel rectangle drawn in onDraw.
		int minh = 20;

		super.setMeasuredDimension(minw, minh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(color);
		canvas.drawRect(0, 0, getWidth() * ((float) current / total), 20, paint);
		// The percentage is truncated, so a value of 1 out of 3 shows "33%".
		String textToDraw = "  " + value + " (" + (int) (((float) value / total) * 100) + "%)";
		paint.setColor(Color.WHITE);
		canvas.drawText(textToDraw, 5, 14, paint);
	}

	private void animateIt() {
		// The animation stops once current reaches value. A value of 0 never starts it.
		if (current < value) {
			current = current + increment;

			// Clamps the last step so the bar never overshoots the value.
			if (current > value) {
				current = value;
			}
			invalidate();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					animateIt();
				}
			}, 10);
		}
	}
}
