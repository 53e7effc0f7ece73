package be.pellatix.android.news.exceptions;

import java.io.IOException;

/**
 * Thrown by a reader when its task was cancelled.
 */
public class IOTaskCancelledException extends IOException {
}
