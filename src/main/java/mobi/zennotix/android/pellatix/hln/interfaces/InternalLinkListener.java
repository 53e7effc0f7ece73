package mobi.zennotix.android.pellatix.hln.interfaces;

import android.support.annotation.NonNull;

/**
 * These hooks can be used to implement special behaviour when a certain type of link occurs.
 */
public interface InternalLinkListener {

    /**
     * Each hook receives the clicked URL, which is non-null as annotated.
     */
    void onArticleDetailClicked(@NonNull String url);

    void onHomeClicked(@NonNull String url);

    void onInternalLinkClicked(@NonNull String url);
}
