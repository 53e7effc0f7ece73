package be.pellatix.android.news.exceptions;

/**
 * Thrown when the task doing a download was cancelled.
 */
public class TaskCancelledException extends Exception {
}
