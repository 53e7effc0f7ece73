/*
 * Shows a poll under a label and a title. Before the user votes it offers radio buttons and a vote
 * button. After a vote, or on a later reset for an already voted poll, it shows a bar per answer
 * plus the total.
 */
package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Poll;
import be.pellatix.android.news.model.PollItem;

public class PollView extends LinearLayout {

	/**
	 * Set by reset, and read by both builders and the vote handler.
	 */
	private Poll poll;
	private final Paint mPaint = new Paint();
	private final TextView mTitleView;

	public PollView(Context context) {
		super(context);
		setOrientation(VERTICAL);

		TextView label = new TextView(context);
		label.setPadding(3, 0, 3, 0);
		label.setText(context.getString(R.string.poll));

		AppConfig.configure(label, "startpage.poll.label", getContext());
		label.setBackgroundResource(R.drawable.catheader);
		addView(label);

		mTitleView = new TextView(context);
		mTitleView.setPadding(3, 0, 3, 0);
		AppConfig.configure(mTitleView, "startpage.poll.title", getContext());
		addView(mTitleView);
	}

	public void reset(Poll poll) {
		this.poll = poll;

		mTitleView.setText(poll.getTitle());

		// Keeps the first two children, the label and the title, and removes whatever the previous
		// poll added.
		removeViews(2, getChildCount() - 2);

		// The voted flag stored in AppConfig decides between the results view and the voting view.
		if (AppConfig.hasVoted(getContext(), poll.getId())) {
			buildBarChart(getContext());
		} else {
			buildRadioButtons(getContext());
		}
	}

	private void buildRadioButtons(final Context context) {
		final Button button = new Button(context);
		button.setBackgroundResource(R.drawable.button_vote);

		// The vote button stays disabled until some option is tapped.
		button.setClickable(false);
		button.setEnabled(false);

		final RadioGroup radioGroup = new RadioGroup(context);

		for (PollItem i : poll.getPollItems()) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setText(i.getTitle().trim());
			// Using the item id as the view id makes getCheckedRadioButtonId return the chosen
			// poll item's id.
			radioButton.setId(i.getId());
			radioButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					button.setClickable(true);
					button.setEnabled(true);
				}
			});
			AppConfig.configure(radioButton, "startpage.poll.itemtitle", getContext());
			radioGroup.addView(radioButton);
		}

		addView(radioGroup);

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final int pollId = poll.getId();
				postPoll(pollId, radioGroup.getCheckedRadioButtonId());
				// Pins the current height as the minimum so the panel does not shrink while the
				// radio buttons are swapped for the charts.
				setMinimumHeight(PollView.this.getHeight());

				removeView(button);
				removeView(radioGroup);

				buildBarChart(context);
				PollView.this.requestLayout();
				invalidate();

				// Recording the vote makes the next reset of this poll go straight to the bar
				// chart.
				AppConfig.setVoted(context, pollId);
			}
		});

		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setMargins(5, 0, 0, 5);
		addView(button, layout);
	}

	/**
	 * The post runs on a new plain thread so the network call stays off the UI thread. Its result
	 * is not used.
	 */
	private void postPoll(final int pollId, final int pollItemId) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				DataProvider.getInstance().postPoll(getContext(), pollId, pollItemId, null);
			}
		});
		thread.start();
	}

	private void buildBarChart(Context context) {
		// Each answer adds a title row followed by its animated bar.
		for (PollItem i : poll.getPollItems()) {
			TextView tv = new TextView(context);
			tv.setPadding(5, 10, 0, 0);
			tv.setText(i.getTitle());
			AppConfig.configure(tv, "startpage.poll.itemtitle", getContext());
			addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			PollBarChart pt = new PollBarChart(context, i.getValue(), poll.getTotalValue());
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setMargins(5, 0, 5, 0);
			addView(pt, layout);
		}

		TextView total = new TextView(context);
		// With a total of 120 this shows the localized "Total" string followed by ": 120".
		total.setText(context.getText(R.string.total) + ": " + poll.getTotalValue());
		total.setGravity(Gravity.RIGHT);
		total.setPadding(5, 10, 5, 0);

		AppConfig.configure(total, "startpage.poll.itemtitle", getContext());
		addView(total, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children, so the top and bottom lines sit over them. A default Paint
		// draws them in black.
		super.dispatchDraw(canvas);

		Paint p = new Paint();
		canvas.drawLine(0, 0, getWidth(), 0, p);
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, mPaint);
	}
}
