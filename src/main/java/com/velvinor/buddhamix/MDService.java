/*
 * Bound service that plays downloaded tracks from the download folder through one MediaPlayer,
 * driven by clients through the MDSInterface binder. It keeps a playlist of file names and a
 * current index. playFile and playNow pick a track; playSong posts a notification and starts
 * playback, and the completion listener then moves to the next track until the list ends. pause
 * toggles playback, skipBack and skipForward step through the list, and onDestroy stops and
 * releases the player and removes the notification.
 */
package com.velvinor.buddhamix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.DeadObjectException;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MDService extends Service{
	/**
	 * A single player serves every track; playSong resets it before each new source.
	 */
	private MediaPlayer mp = new MediaPlayer();
	/**
	 * File names relative to DownloadService.FILE_PATH. addSongPlaylist and playNow skip names
	 * that are already present.
	 */
	private List<String> songs = new ArrayList<String>();
	private boolean isPaused = false;
	/**
	 * A layout resource id used as the notification id. All notifications posted here share it, so
	 * each one replaces the last.
	 */
	private static final int NOTIFY_ID=R.layout.playlist_layout;

	/**
	 * Can point past the end after clearPlaylist or a bad playFile index; pause and prevSong check
	 * for that.
	 */
	private int currentPosition;
	private NotificationManager nm;

	@Override
	public void onCreate() {
		super.onCreate();
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		mp.stop();
		mp.release();
		nm.cancel(NOTIFY_ID);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Returns the same stub as onBind, for callers that hold the service object directly.
	 */
	public IBinder getBinder() {
		return mBinder;
	}

	private final MDSInterface.Stub mBinder = new MDSInterface.Stub() {

		@Override
		public void playFile(int pos) throws DeadObjectException {
			try{
				// The index is stored before the lookup, so an out-of-range pos is logged but
				// stays current, and getCurrentSong then returns null.
				currentPosition = pos;
				playSong(songs.get(pos));
			}catch (IndexOutOfBoundsException e) {
				Log.e(getString(R.string.app_name), e.getMessage());
			}
		}

		@Override
		public String getCurrentSong() throws RemoteException {
			String title = null;
			try{
				title = songs.get(currentPosition);
			}catch(Exception e){
			}
			return title;
		}

		@Override
		public void playNow(String fileName) throws RemoteException {
			// With songs [a, b], playNow("b") plays index 1, while playNow("c") appends c and
			// plays index 2.
			if(songs.contains(fileName)){
				playFile(songs.indexOf(fileName));
			}else{
				songs.add(fileName);
				playFile(songs.size()-1);
			}	
		}

		@Override
		public void addSongPlaylist(String fileName)
		throws DeadObjectException {
			if(!songs.contains(fileName))
				songs.add(fileName);			
		}

		@Override
		public void clearPlaylist() throws DeadObjectException {
			// Leaves playback and currentPosition as they are.
			songs.clear();
		}

		@Override
		public void skipBack() throws DeadObjectException {
			prevSong();
		}

		@Override
		public List getList() throws RemoteException {
			return songs;
		}

		@Override
		public void skipForward() throws DeadObjectException {
			nextSong();
		}

		@Override
		public void pause() throws DeadObjectException {
			// Toggles: isPaused true means resume, false means pause. Both branches post the same
			// notification. With no current song there is nothing to pause.
			if (currentPosition >= songs.size())
				return;
			if (isPaused) {
				Notification notification = new Notification(R.drawable.play, "", System.currentTimeMillis());
				PendingIntent pt = PendingIntent.getActivity(getApplicationContext(), 0,
						ReaderActivity.createIntent(songs.get(currentPosition)), 0);
				notification.setLatestEventInfo(getApplicationContext(), null,null, pt);
				notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
				notification.ledARGB = 0xff84e4fa;
				notification.ledOnMS = 5000;
				notification.ledOffMS = 5000;
				nm.notify(NOTIFY_ID,notification);
				mp.start();
			} else {
				Notification notification = new Notification(R.drawable.play, "", System.currentTimeMillis());
				PendingIntent pt = PendingIntent.getActivity(getApplicationContext(), 0,
						ReaderActivity.createIntent(songs.get(currentPosition)), 0);
				notification.setLatestEventInfo(getApplicationContext(), null,null, pt);
				notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
				notification.ledARGB = 0xff84e4fa;
				notification.ledOnMS = 5000;
				notification.ledOffMS = 5000;
				nm.notify(NOTIFY_ID,notification);
				mp.pause();
			}
			isPaused = !isPaused;
		}

		@Override
		public void stop() throws DeadObjectException {
			nm.cancel(NOTIFY_ID);
			mp.stop();
		}

		@Override
		public boolean isPlaying() throws RemoteException {
			return mp.isPlaying();
		}

		@Override
		public int getCurrentPosition() throws RemoteException {
			// Returns 0 whenever the player is not playing, which includes while paused.
			return (mp == null || !mp.isPlaying()) ? 0:mp.getCurrentPosition();
		}

		@Override
		public int getDuration() throws RemoteException {
			return (mp == null) ? 0:mp.getDuration();
		}

	};

	private void playSong(String file) {
		try{
			// Clears the old notification first, then posts one with the stop icon.
			nm.cancel(NOTIFY_ID);
			Notification notification = new Notification(R.drawable.stop, "", System.currentTimeMillis());
			// FLAG_UPDATE_CURRENT makes the pending intent carry this track's extras.
			PendingIntent pt = PendingIntent.getActivity(this, 0, ReaderActivity.createIntent(file), PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(this, null,null, pt);
			notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
			notification.ledARGB = 0xff84e4fa;
			notification.ledOnMS = 5000;
			notification.ledOffMS = 5000;
			nm.notify(NOTIFY_ID,notification);
			// The player must be reset before a new data source can be set on it.
			mp.reset();
			mp.setDataSource(Environment.getExternalStorageDirectory() + DownloadService.FILE_PATH + file);
			// prepare loads the file synchronously. On an IOException the error is logged and
			// nothing plays, but the notification stays posted.
			mp.prepare();
			mp.start();
			isPaused = false;
			// Each finished track calls nextSong, which chains playback through the list.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					nextSong();
				}
			});
		}catch (IOException e) {
			e.printStackTrace();
			Log.e(getString(R.string.app_name), e.getMessage());
		}
	}

	private void nextSong() {
		currentPosition++;
		// At the last track the index wraps to 0 and playback stops. For example, with 3 songs
		// index 2 becomes 3, then 0, and nothing plays.
		if (currentPosition >= songs.size()) {
			currentPosition = 0;
			nm.cancel(NOTIFY_ID);
		} else
			playSong(songs.get(currentPosition));
	}

	private void prevSong() {
		// Within the first 3000 ms of a track this steps back one song; later, or at index 0, it
		// restarts the current song. With no current song it does nothing.
		if (currentPosition >= songs.size())
			return;
		if (mp.getCurrentPosition() < 3000 && currentPosition >= 1)
			playSong(songs.get(--currentPosition));
		else
			playSong(songs.get(currentPosition));
	}
}
