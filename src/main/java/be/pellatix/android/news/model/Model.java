package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * An item of the start page list; its type tells the adapter which view shows it.
 */
public abstract class Model implements Serializable {

    public enum ModelType {
        BLOCK, PHOTOITEM, POLL, CATEGORY, ADVERTISEMENT
    }

    public abstract ModelType getModelType();
}
