package be.pellatix.android.news.util;

import android.os.AsyncTask;

import be.pellatix.android.news.exceptions.IOTaskCancelledException;

import java.io.IOException;
import java.io.Reader;
import java.nio.CharBuffer;

/**
 * Checks for cancellation before every read, skip, ready, mark and reset, and throws
 * IOTaskCancelledException once the task is cancelled. A read already blocked in the parent is not
 * interrupted.
 */
public class CancelAwareReader extends Reader {

	private final Reader mParent;
	private final AsyncTask mTask;

	/**
	 * The JSONParser can not be made cancellable on some devices, especially the bad ones. To solve this problem, a cancel aware reader can be added.  A cancel aware reader
	 * checks if the task is cancelled each time read() is executed on the reader, so every time when data is waiting. This way, the closeable can be completely controlled with
	 * the asynctask.
	 */
	public CancelAwareReader(final Reader parent, final AsyncTask task) {
		super();

		mParent = parent;
		mTask = task;
	}

	@Override
	public int read(final char[] buffer, final int offset, final int count) throws IOException {
		checkCancelled();
		return mParent.read(buffer, offset, count);
	}

	@Override
	public void close() throws IOException {
		// Close is always delegated, even after cancellation, so the parent is released.
		mParent.close();
	}

	protected void checkCancelled() throws IOTaskCancelledException {
		// With a null task the check never fires, and the reader behaves like its parent.
		if (mTask != null && mTask.isCancelled()) {
			throw new IOTaskCancelledException();
		}
	}

	@Override
	public int read(CharBuffer target) throws IOException {
		checkCancelled();
		return mParent.read(target);
	}

	@Override
	public int read() throws IOException {
		checkCancelled();
		return mParent.read();
	}

	@Override
	public int read(char[] buffer) throws IOException {
		checkCancelled();
		return mParent.read(buffer);
	}

	@Override
	public long skip(long charCount) throws IOException {
		checkCancelled();
		return mParent.skip(charCount);
	}

	@Override
	public boolean ready() throws IOException {
		checkCancelled();
		return mParent.ready();
	}

	@Override
	public boolean markSupported() {
		// No cancellation check here, because this method cannot throw IOException.
		return mParent.markSupported();
	}

	@Override
	public void mark(int readLimit) throws IOException {
		checkCancelled();
		mParent.mark(readLimit);
	}

	@Override
	public void reset() throws IOException {
		checkCancelled();
		mParent.reset();
	}
}
