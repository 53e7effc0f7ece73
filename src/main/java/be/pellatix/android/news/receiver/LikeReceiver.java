/*
 * Carries a like event over a local broadcast: createIntent packs a long id under a prefixed extra
 * key, and the receiver unpacks it for its LikeHandler.
 */
package be.pellatix.android.news.receiver;

import android.content.Context;
import android.content.Intent;

public final class LikeReceiver extends LocalReceiver<LikeHandler> {
    private static final String LIKE = getUri("LIKE");
    private static final String LIKE_UGC_ID = getUri("LIKE_UGC_ID");

    public LikeReceiver(LikeHandler handler) {
        super(handler, LIKE);
    }

    public static Intent createIntent(long ugcId) {
        Intent intent = new Intent(LIKE);
        intent.putExtra(LIKE_UGC_ID, ugcId);
        return intent;
    }

    @Override
    protected void onReceive(LikeHandler handler, Context context, Intent intent) {
        // A broadcast without the id extra delivers -1.
        long ugcId = intent.getLongExtra(LIKE_UGC_ID, -1);
        handler.likeDone(ugcId);
    }
}
