/*
 * Draws a horizontal category header on the catheader background: a logo on the left, the title
 * filling the middle, and a white arrow on the right.
 */
package be.pellatix.android.news.view.startpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;

/**
 * Category header with an icon, a title and an arrow.
 */
@SuppressLint("ViewConstructor")
public class CatHeaderView extends LinearLayout {

	private final String title;

	public CatHeaderView(Context context, String title) {
		super(context);

		setOrientation(HORIZONTAL);

		setBackgroundResource(R.drawable.catheader);

		// The title must be set before addTitleView runs, because that method reads it.
		this.title = title;

		addIcon();
		addTitleView();
		addArrow();
	}

	private void addIcon() {
		ImageView im = new ImageView(getContext());
		// The logo is found by name at runtime, so the drawable named "catheader_logo" supplies
		// it.
		int catheaderLogoResId = getResources().getIdentifier("catheader_logo", "drawable",
				getContext().getPackageName());
		im.setImageResource(catheaderLogoResId);
		addView(im);
	}

	private void addTitleView() {
		TextView tv = new TextView(getContext());
		tv.setText(title);
		tv.setPadding(5, 3, 0, 0);
		AppConfig.configure(tv, "startpage.catheader.title", getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A weight of 1 gives the title all the spare width, which pushes the arrow to the right
		// edge.
		layoutParams.weight = 1.0f;
		addView(tv, layoutParams);
	}

	private void addArrow() {
		ImageView im = new ImageView(getContext());
		im.setImageResource(R.drawable.listarrow_white);
		im.setPadding(0, 6, 6, 0);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.RIGHT;
		addView(im, layoutParams);
	}
}
