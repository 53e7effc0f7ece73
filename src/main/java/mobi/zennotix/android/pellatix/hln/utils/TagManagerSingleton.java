/*
 * Keeps one TagManager for the app in a static holder. init must run before getTagManager or
 * setTagManager, because both dereference the holder. Calling init again replaces the holder and
 * drops any TagManager already set.
 */
package mobi.zennotix.android.pellatix.hln.utils;

import com.google.android.gms.tagmanager.TagManager;

/**
 * Holds a {@link TagManager} instance that is shared across the whole app.
 */
final class TagManagerSingleton {

    private static TagManagerHolder tagManagerHolder;

    private TagManagerSingleton() {
        // don't instantiate
    }

    static void init() {
        tagManagerHolder = new TagManagerHolder();
    }

    static TagManager getTagManager() {
        return tagManagerHolder.getTagManager();
    }

    static void setTagManager(TagManager tagManager) {
        tagManagerHolder.setTagManager(tagManager);
    }

    private static class TagManagerHolder {
        private TagManager tagManager;

        TagManager getTagManager() {
            return tagManager;
        }

        void setTagManager(TagManager tagManager) {
            this.tagManager = tagManager;
        }
    }
}
