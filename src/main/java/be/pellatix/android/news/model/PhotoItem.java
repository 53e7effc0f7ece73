/*
 * Models a photo strip item of the start page list as a title and a photo string, tagged PHOTOITEM
 * so the list picks its view.
 */
package be.pellatix.android.news.model;

/**
 * A photo strip item of the start page.
 */
public class PhotoItem extends Model {

    private String title;
    private String photo;

    @Override
    public ModelType getModelType() {
        return ModelType.PHOTOITEM;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
