/*
 * Drives the download screen from the home list under Robolectric. One test serves a track from a
 * local HTTP server that the app reaches through Java's proxy settings, then checks the file on
 * the card and the notifications. The other test leaves the card unmounted and checks that nothing
 * is fetched. downloadScreen is the shared path: tap the title on home, start the screen that tap
 * opened, press download, and expect a return to home with the screen finishing.
 */
package com.velvinor.buddhamix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import media.MediaHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private Activity downloadScreen(String title) throws Exception {
		Activity home = Host.start(Host.launcher());
		ListView view = (ListView) home.findViewById(R.id.view);
		// Clicks every row whose text equals the title; the started activity is then the one
		// recorded for the last match.
		for (int i = 0; i < view.getCount(); i++) {
			if (title.equals(view.getItemAtPosition(i))) {
				view.performItemClick(null, i, i);
			}
		}
		Activity screen = Host.start(shadowOf(home).getNextStartedActivity());
		assertEquals(DownloadActivity.class, screen.getClass());
		screen.findViewById(R.id.download).performClick();
		assertEquals(HomeActivity.class.getName(), Host.resolve(shadowOf(screen).getNextStartedActivity()));
		assertTrue(screen.isFinishing());
		return screen;
	}

	@Test
	public void fetchesTheTrackToTheCardAndNotifies() throws Exception {
		byte[] bytes = "served bytes of a track".getBytes("UTF-8");
		Files.write(new File(served.getRoot(), "BuddhaSong.mp3").toPath(), bytes);
		// MediaHost binds a free port, so the proxy port is read back from the running server.
		HttpServer host = MediaHost.start(served.getRoot());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Another track is queued and played first so that the player's notification exists beside
		// the download's; the wait below is for both of them.
		Host.putTrack("ZenBuddha.mp3", 60000);
		Host.bindPlayer().playNow("ZenBuddha.mp3");
		try {
			downloadScreen("Buddha Song");
			// Polls up to 100 times at 100 ms, about ten seconds, because the download runs on its
			// own thread and posts its notification later.
			for (int i = 0; i < 100 && notifications.size() < 2; i++) {
				Thread.sleep(100);
			}
		} finally {
			host.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}

		assertArrayEquals(bytes, Files.readAllBytes(new File(
				Environment.getExternalStorageDirectory(), "zen/buddhamix/BuddhaSong.mp3").toPath()));
		// Notification id 0 is the download's, while the player's uses R.layout.playlist_layout as
		// its id; the download's must reopen the player on the downloaded file.
		Notification notification = notifications.getNotification(0);
		assertEquals(app.getString(R.string.audio_notification_title),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
				.contains("Buddha Song"));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ReaderActivity.class.getName(), Host.resolve(open));
		assertEquals("BuddhaSong.mp3", open.getStringExtra("extra"));
		open = shadowOf(notifications.getNotification(R.layout.playlist_layout).contentIntent).getSavedIntent();
		assertEquals("ZenBuddha.mp3", open.getStringExtra("extra"));
	}

	@Test
	public void withoutCardFetchesNothingAndOpensHome() throws Exception {
		// This test never mounts the card, so the download must start no DownloadService thread
		// and write no file.
		downloadScreen("Buddha Song");
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertFalse(thread instanceof DownloadService);
		}
		assertFalse(Utils.fileExists("BuddhaSong.mp3"));
	}
}
