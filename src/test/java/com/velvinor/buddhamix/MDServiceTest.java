/*
 * Every test starts with two tracks on the card, a.mp3 of 10 s and b.mp3 of 20 s, and one bound
 * service. The tests fix the queue rules. A file is queued once however often it is added or
 * played. An out-of-range position clears the current song. Skips walk the queue, and going back
 * restarts the song after three seconds. A finished track hands over to the next until the last
 * one stops playback.
 */
package com.velvinor.buddhamix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

/**
 * The rules of the player service's calls, over the binder that MDService returns.
 */
@RunWith(RobolectricTestRunner.class)
public class MDServiceTest {
	private MDSInterface player;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		Host.putTrack("a.mp3", 10000);
		Host.putTrack("b.mp3", 20000);
		player = Host.bindPlayer();
		notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void queueHoldsEachSongOnceAndIgnoresPositionsOutOfRange() throws Exception {
		player.addSongPlaylist("a.mp3");
		player.addSongPlaylist("a.mp3");
		player.playNow("a.mp3");
		player.playNow("b.mp3");
		assertEquals(Arrays.asList("a.mp3", "b.mp3"), player.getList());
		assertEquals("b.mp3", player.getCurrentSong());

		// Position 5 is past the two queued songs: the current song reads null while b.mp3 keeps
		// playing with its 20000 ms duration.
		player.playFile(5);
		assertNull(player.getCurrentSong());
		assertTrue(player.isPlaying());
		assertEquals(20000, player.getDuration());

		player.clearPlaylist();
		assertTrue(player.getList().isEmpty());
		// On an empty queue, pause and skipBack need only return without throwing.
		player.pause();
		player.skipBack();
	}

	@Test
	public void skipsFollowTheQueueAndTheThreeSecondRule() throws Exception {
		player.addSongPlaylist("a.mp3");
		player.addSongPlaylist("b.mp3");
		player.playNow("a.mp3");
		player.skipForward();
		assertEquals("b.mp3", player.getCurrentSong());

		// At 2 s into b.mp3, under three seconds, skipBack goes to a.mp3; at 4 s into a.mp3 it
		// stays there and rewinds to 0.
		Host.idle(2000);
		player.skipBack();
		assertEquals("a.mp3", player.getCurrentSong());

		Host.idle(4000);
		player.skipBack();
		assertEquals("a.mp3", player.getCurrentSong());
		assertEquals(0, player.getCurrentPosition());

		// Skipping from a.mp3 to b.mp3 keeps one notification; skipping past b.mp3, the last,
		// leaves a.mp3 current and no notification.
		player.skipForward();
		assertEquals(1, notifications.size());
		player.skipForward();
		assertEquals("a.mp3", player.getCurrentSong());
		assertEquals(0, notifications.size());
	}

	@Test
	public void finishedTrackPlaysTheNextAndTheLastEndsPlayback() throws Exception {
		player.playNow("a.mp3");
		player.addSongPlaylist("b.mp3");
		// 10500 ms passes a.mp3's 10000 ms, so completion starts b.mp3; another 20500 ms outlasts
		// b.mp3, the last in the queue, so playback stops and its notification goes.
		Host.idle(10500);
		assertEquals("b.mp3", player.getCurrentSong());
		assertTrue(player.isPlaying());

		Host.idle(20500);
		assertFalse(player.isPlaying());
		assertEquals(0, notifications.size());
	}
}
