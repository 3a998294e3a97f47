/*
 * Downloads one Content's audio file on its own thread into a fixed folder under external storage,
 * then posts a notification that opens ReaderActivity for that track. Calling start() runs run(),
 * which opens the URL, creates the folder if needed and copies the stream in 16384-byte chunks
 * into a file named by the content's file name. When the stream ends, run calls
 * processAudioDownloaded to build and show the notification. Any exception is printed, and the run
 * then ends without a notification.
 */
package com.velvinor.buddhamix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends Thread {

	private int totalKbRead = 0;
	/**
	 * MDService builds its playback paths from this same folder, so files saved here are the ones
	 * it can play.
	 */
	public static final String FILE_PATH = "/zen/buddhamix/";
	/**
	 * Every download posts with id 0, so a newer download notification replaces the previous one.
	 */
	private static int NOTIFICATION_ID = 0;
	private long mediaLengthInKb, mediaLengthInSeconds;

	private NotificationManager mNotificationManager;
	private Content content;
	private Context ctx;

	public DownloadService(Context context, Content content) {
		this.ctx = context;
		this.content = content;

		mNotificationManager = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void processAudioDownloaded() {
		String notifyTitle = ctx
				.getString(R.string.audio_notification_title);

		String notifyMessage = String.format(ctx
				.getString(R.string.audio_notification_message), content.mDesc);
		Intent intent = ReaderActivity.createIntent(content);
		// Request code 1 keeps this apart from the player's notification, whose intent differs
		// only in its extras; FLAG_UPDATE_CURRENT gives it this track.
		PendingIntent pt = PendingIntent.getActivity(ctx, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notify(pt, NOTIFICATION_ID, R.drawable.icon, notifyTitle,
				notifyTitle, notifyMessage);
	}

	private void notify(PendingIntent pt, int notify, int drawableId,
			String tickerText, String title, String message) {
		Notification notification = new Notification(drawableId, tickerText,
				System.currentTimeMillis());
		notification.setLatestEventInfo(ctx, title, message, pt);
		// AUTO_CANCEL dismisses the notification when it is tapped, and ONLY_ALERT_ONCE keeps an
		// update from sounding again.
		notification.flags = Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_ONLY_ALERT_ONCE
				| Notification.FLAG_AUTO_CANCEL;
		// The LED blinks in this colour, 5000 ms on and 5000 ms off.
		notification.ledARGB = 0xff84e4fa;
		notification.ledOnMS = 5000;
		notification.ledOffMS = 5000;
		notification.defaults |= Notification.DEFAULT_SOUND;
		mNotificationManager.notify(notify, notification);
	}

	public void run() {
		try {
			// A null URL skips the whole download and posts no notification.
			if (content.mUrl != null) {

				URLConnection cn = new URL(content.mUrl).openConnection();
				cn.connect();
				InputStream stream = cn.getInputStream();
				if (stream != null) {

					File dir = new File(Environment
							.getExternalStorageDirectory()
							+ FILE_PATH);
					// mkdirs also creates any missing parent folders in FILE_PATH.
					if (!dir.exists())
						dir.mkdirs();

					File downloadingMediaFile = new File(Environment
							.getExternalStorageDirectory()
							+ FILE_PATH + content.mFileName);
					FileOutputStream out = new FileOutputStream(
							downloadingMediaFile);
					byte buf[] = new byte[16384];
					int totalBytesRead = 0, incrementalBytesRead = 0;
					do {
						// read returns -1 at end of stream, and the loop also stops on 0.
						int numread = stream.read(buf);
						if (numread <= 0)
							break;
						out.write(buf, 0, numread);
						totalBytesRead += numread;
						incrementalBytesRead += numread;
						// Integer division by 1000, so 250999 bytes gives 250.
						totalKbRead = totalBytesRead / 1000;
					} while (true);
					stream.close();
					out.close();
					processAudioDownloaded();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
