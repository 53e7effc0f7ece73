/*
 * Gives access to an activity's DPPView and the layout id it adds as content.
 */
package be.pellatix.android.news.activity;

import be.pellatix.android.news.view.DPPView;

public interface IDPPActivity {

    public DPPView getDPPView();

    public int getContentViewId();
}
