/*
 * Shows a player screen for one song, named by an intent extra, and drives a bound audio service
 * through its Binder interface. onCreate wires the buttons and binds the service. Once the
 * connection arrives, updateTime asks the service to play the song and starts a once-per-second
 * refresh. That refresh is a loop: the Duration runnable starts a DurationControllerTask, whose
 * completion calls update, which redraws the position and posts the runnable again only while the
 * service reports playing. The handler, the runnable and the task are shared by doStart, update
 * and onDestroy.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class ReaderActivity extends Activity {

	/**
	 * Action string of the intents built by createIntent; the extra stored under EXTRA carries the
	 * song's file name, which onCreate reads back.
	 */
	private static final String LAUNCH_ACTION = "com.velvinor.buddhamix.AUDIO";
	private static final String EXTRA = "extra";

	private ImageView skipfImage;
	private ImageView skipbImage;
	private ImageView pauseImage;
	private ImageView stopImage;
	private TextView currPostion;
	private Button playlist;
	private TextView title;

	private String currentSong;

	/**
	 * Handler boss used when controlling timed tasks
	 */
	private Handler handler;
	/**
	 * Runnable for the one-second refresh, created lazily by doStart and reused so that
	 * removeCallbacks can find its pending post.
	 */
	private Duration dm;

	/**
	 * Used when controlling media duration tasks
	 */
	private UserTask<Void, String, Boolean> mDurationTask;

	private SeekBar seek;
	private TextView duration;

	/**
	 * Null until the service connects, and null again after it disconnects.
	 */
	private MDSInterface mpInterface;

	public static Intent createIntent(Content content) {
		Intent intent = new Intent(LAUNCH_ACTION);
		// CLEAR_TOP clears any activities above an existing instance of the target instead of
		// stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA, content.mFileName);
		return intent;
	}
	
	public static Intent createIntent(String song) {
		Intent intent = new Intent(LAUNCH_ACTION);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA, song);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_layout);
		currentSong = getIntent().getStringExtra(EXTRA);
		playlist = (Button) findViewById(R.id.playlist);
		playlist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),SongListActivity.class));
			}
		});
		seek = (SeekBar) findViewById(R.id.min);
		duration = (TextView) findViewById(R.id.duration);
		currPostion = (TextView) findViewById(R.id.currPostion);
		currPostion.setText("00:00");
		handler = new Handler();
		
		skipfImage = (ImageView) findViewById(R.id.skipf);
		skipfImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// After skipping, the new song is looked up to refresh the title, the duration
				// text and the seek bar range; any exception is ignored and leaves the old
				// display.
				handleAnimation(skipfImage);
				try {
					mpInterface.skipForward();
					String song = mpInterface.getCurrentSong();
					Content content = ContentFactory.GetContentFactory()
							.getContent(song);
					duration.setText(formatTime(mpInterface.getDuration()));
					title.setText(content.mDesc);
					seek.setMax(mpInterface.getDuration());
				} catch (Exception e) {
				/* Not interested really */
				}
			}
		});
		skipbImage = (ImageView) findViewById(R.id.skipb);
		skipbImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleAnimation(skipbImage);
				try {
					mpInterface.skipBack();
					String song = mpInterface.getCurrentSong();
					Content content = ContentFactory.GetContentFactory()
							.getContent(song);
					duration.setText(formatTime(mpInterface.getDuration()));
					title.setText(content.mDesc);
					seek.setMax(mpInterface.getDuration());

				} catch (Exception e) {
				/* Not interested really */
				}
			}
		});
		stopImage = (ImageView) findViewById(R.id.stop);
		stopImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleAnimation(stopImage);
				try {
					mpInterface.stop();
					// finish() leads to onDestroy, which gives up the service connection.
					finish();
				} catch (Exception e) {
				/* Not interested really */
				}
			}
		});
		pauseImage = (ImageView) findViewById(R.id.pause);
		pauseImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The icon follows the state before pause() is called: if the service was
					// playing, the play icon is shown.
					if (mpInterface.isPlaying()) {
						pauseImage.setImageResource(R.drawable.play);
					} else {
						pauseImage.setImageResource(R.drawable.pause);
					}
					handleAnimation(pauseImage);
					mpInterface.pause();
					// Restarts the refresh loop, which update ends whenever the service is not
					// playing.
					doStart();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		title = (TextView) findViewById(R.id.title);
		title.setText(ContentFactory.GetContentFactory().getContent(
				currentSong).mDesc);
		// The views must be found before binding, since the connection callback calls updateTime,
		// which writes to them.
		bindService(new Intent(this, MDService.class), mConnection,
				Context.BIND_AUTO_CREATE);
	}
	
	private void updateTime() {
		try {
			// Starts the song from the intent, then sets the seek bar range in the milliseconds
			// that getDuration returns and starts the refresh.
			mpInterface.playNow(currentSong);
			duration.setText(formatTime(mpInterface.getDuration()));
			seek.setMax(mpInterface.getDuration());
			doStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		if (item.getItemId() == R.id.about) {
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
		} else {
			MenuUtil.onMenuItemSelected(this, item.getItemId());
		}

		// Returns true for every item, whether handled here or not.
		return true;
	}

	private void doStart() {
		// Cancelling a running task stops its onPostExecute from calling update, and removing
		// pending callbacks leaves no earlier tick of dm queued before the next one is posted
		// after 1000 ms.
		if (mDurationTask != null
				&& mDurationTask.getStatus() == UserTask.Status.RUNNING) {
			mDurationTask.cancel(true);
		}
		if (dm == null) {
			dm = new Duration();
		}
		handler.removeCallbacks(dm);
		handler.postDelayed(dm, 1000);
	}

	private String formatTime(int milliseconds) {
		// Example: 125000 ms gives 2 minutes and 5 seconds, printed as "2:05"; minutes are not
		// padded.
		int minutes = milliseconds / 1000 / 60;
		int seconds = milliseconds / 1000 % 60;
		String sec = null;
		if (seconds <= 9) {
			sec = "0" + seconds;
		} else {
			sec = String.valueOf(seconds);
		}
		return String.valueOf(minutes) + ":" + sec;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDurationTask != null
				&& mDurationTask.getStatus() == UserTask.Status.RUNNING) {
			mDurationTask.cancel(true);
		}
		handler.removeCallbacks(dm);
		unbindService(mConnection);
	}

	private void update() {
		if (mDurationTask != null
				&& mDurationTask.getStatus() == UserTask.Status.RUNNING) {
			mDurationTask.cancel(true);
		}
		handler.removeCallbacks(dm);
		try {
			// Posting again only while playing makes the loop end on pause or stop.
			if (mpInterface != null && mpInterface.isPlaying()) {
				currPostion.setText(formatTime(mpInterface.getCurrentPosition()));
				handler.postDelayed(dm, 1000);
			}
		} catch (Exception e) {
		}

	}

	class Duration implements Runnable {

		@Override
		public void run() {
			try {
				if (mpInterface != null && mpInterface.isPlaying()) {
					// The task does no background work; it only defers update() to its completion,
					// which then posts this runnable again.
					mDurationTask = new DurationControllerTask().execute();
					seek.setProgress(mpInterface.getCurrentPosition());
				}
			} catch (Exception e) {
			}
		}
	}

	private class DurationControllerTask extends
			UserTask<Void, String, Boolean> {

		@Override
		public void onPreExecute() {
			// Do nothing as yet
		}

		@Override
		public Boolean doInBackground(Void... params) {
			return true;
		}

		@Override
		public void onPostExecute(Boolean result) {
			// A cancelled task skips update, so doStart or onDestroy can break the loop.
			if (!isCancelled()) {
				update();
			}
		}

	}

	public void handleAnimation(View v) {
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.selected));
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Converts the binder to the service interface before updateTime uses it.
			mpInterface = MDSInterface.Stub.asInterface(service);
			updateTime();
		}

		public void onServiceDisconnected(ComponentName className) {
			mpInterface = null;
		}
	};
}
