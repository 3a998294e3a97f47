/*
 * Subclasses supply doInBackground and may override the pre and post hooks, which the inner
 * AsyncTask forwards back to this object. execute, cancel and the status calls go straight to that
 * one final task, so each UserTask runs at most once, as an AsyncTask does.
 */
package com.velvinor.buddhamix;

import android.os.AsyncTask;

/**
 * Runs doInBackground off the main thread and onPostExecute back on it, through an AsyncTask.
 */
public abstract class UserTask<Params, Progress, Result> {
	public enum Status {
		PENDING, RUNNING, FINISHED
	}

	private final AsyncTask<Params, Progress, Result> mTask = new AsyncTask<Params, Progress, Result>() {
		@Override
		protected void onPreExecute() {
			UserTask.this.onPreExecute();
		}

		@Override
		protected Result doInBackground(Params... params) {
			return UserTask.this.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Result result) {
			UserTask.this.onPostExecute(result);
		}
	};

	public void onPreExecute() {
	}

	public abstract Result doInBackground(Params... params);

	public void onPostExecute(Result result) {
	}

	public final UserTask<Params, Progress, Result> execute(Params... params) {
		mTask.execute(params);
		return this;
	}

	public final Status getStatus() {
		// Maps AsyncTask.Status to the local enum by constant name, which works because both
		// define PENDING, RUNNING and FINISHED.
		return Status.valueOf(mTask.getStatus().name());
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return mTask.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		return mTask.isCancelled();
	}
}
