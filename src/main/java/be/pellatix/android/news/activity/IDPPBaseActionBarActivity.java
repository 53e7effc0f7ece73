package be.pellatix.android.news.activity;

/**
 * Determines the kind of BaseActionBarActivity among NavigationType-enums.
 */
public interface IDPPBaseActionBarActivity {

    /**
     * Each activity returns the NavigationType its action bar uses.
     */
    public BaseActionBarActivity.NavigationType navigationType();

}
