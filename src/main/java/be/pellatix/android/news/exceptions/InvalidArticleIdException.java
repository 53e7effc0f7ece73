package be.pellatix.android.news.exceptions;

/**
 * Thrown when the back end knows no article with the asked id.
 */
public class InvalidArticleIdException extends Exception {
}
