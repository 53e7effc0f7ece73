package be.pellatix.android.news.receiver;

import android.view.View;

/**
 * Gets the result of a download task, with the spinner view the task was given.
 */
public interface DataDownloadedReceiver<T> {

    void dataDownloaded(T result, View spinnerView);
}
