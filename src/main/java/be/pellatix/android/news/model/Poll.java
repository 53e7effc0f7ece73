/*
 * Models a start page poll with id, title and answers, tagged POLL for the start page list.
 */
package be.pellatix.android.news.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A poll of the start page with its answers.
 */
public class Poll extends Model {

    private int id;
    private String title;
    private final List<PollItem> pollItems = new ArrayList<PollItem>();

    @Override
    public ModelType getModelType() {
        return ModelType.POLL;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PollItem> getPollItems() {
        return pollItems;
    }

    /**
     * Sums every answer's value again on each call: values 3, 5 and 2 give 10, and a poll with no
     * answers gives 0. A sum above Integer.MAX_VALUE wraps to a negative number.
     */
    public int getTotalValue() {
        int total = 0;
        for (PollItem item : pollItems) {
            total += item.getValue();
        }
        return total;
    }
}
