/*
 * Supplies one article detail fragment per entry of an article list for a pager. Each fragment is
 * built on first request and cached by position until the pager destroys it. The fragment at the
 * starting position receives the caller's extras bundle. All other fragments get a fresh bundle
 * and are flagged as opened from the feed, and every fragment shares the same scroll listener.
 */
package mobi.zennotix.android.pellatix.hln.adapters;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

import mobi.zennotix.android.common.views.adapters.ITPFragmentStatePagerAdapter;
import mobi.zennotix.android.pellatix.hln.fragments.ArticleDetailFragment;
import mobi.zennotix.android.pellatix.hln.interfaces.ScrollChangeListener;
import mobi.zennotix.android.pellatix.hln.models.webbridge.ArticleContext;

public class ArticlesPagerAdapter extends ITPFragmentStatePagerAdapter
{

    private final List<ArticleContext> context;
    private final int initialPosition;
    private final Bundle extras;
    private final ScrollChangeListener scrollChangeListener;
    /**
     * Cache indexed by pager position and sized once from the list; getCount reads its length, so
     * later changes to the list do not change the page count.
     */
    private final ArticleDetailFragment[] fragments;

    public ArticlesPagerAdapter(FragmentManager fragmentManager, List<ArticleContext> context, int initialPosition, Bundle extras, ScrollChangeListener scrollChangeListener)
    {
        super(fragmentManager);
        this.context = context;
        this.initialPosition = initialPosition;
        this.extras = extras;
        this.scrollChangeListener = scrollChangeListener;
        fragments = new ArticleDetailFragment[context.size()];
    }

    @Override
    public ArticleDetailFragment getItem(int position)
    {
        if (fragments[position] == null)
        {
            ArticleDetailFragment fragment = new ArticleDetailFragment();
            ArticleContext articleContext = context.get(position);
            // Only the starting page reuses the passed extras, and the title and URL are then
            // written into that same bundle. Example: with initialPosition 2 and non-null extras,
            // position 2 gets extras while position 0 gets a new empty bundle plus the feed flag.
            Bundle arguments = position == initialPosition && extras != null ? extras : new Bundle();
            // A null entry or a null title or URL becomes an empty string.
            String articleTitle = articleContext != null && articleContext.getTitle() != null ? articleContext.getTitle() : "";
            String articleUrl = articleContext != null && articleContext.getUrl() != null ? articleContext.getUrl() : "";
            arguments.putString("extraArticleTitle", articleTitle);
            arguments.putString("extraArticleUrl", articleUrl);
            if (position != initialPosition)
            {
                arguments.putBoolean("openedInFeed", true);
            }
            fragment.setArguments(arguments);
            fragment.setScrollChangeListener(scrollChangeListener);
            fragments[position] = fragment;
        }

        return fragments[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Clearing the slot makes the next getItem for this position build a new fragment.
        fragments[position] = null;
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return fragments.length;
    }
}
