package be.pellatix.android.news.model;

/**
 * Error body of the back end.
 */
public class ErrorResponse {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
