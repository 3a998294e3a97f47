/*
 * setUp places two tracks of 125 s and 60 s on the card and only then binds the player. As a
 * result, every bind the screens make receives the binder the test holds, and the test can read
 * the queue and current song right after clicking controls. Screens are started from the intents
 * the app builds and resolved through the manifest.
 */
package com.velvinor.buddhamix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

/**
 * The playlist screen, the player and the song list, started through the manifest as the app
 * starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	private final ContentFactory factory = ContentFactory.GetContentFactory();
	private final Content first = factory.getContent("ZenBuddha.mp3");
	private final Content second = factory.getContent("BuddhaSong.mp3");
	private MDSInterface player;

	@Before
	public void setUp() throws Exception {
		// 125000 ms shows as 2:05 (125 s is 2 min 5 s) and 60000 ms as 1:00, which the player
		// assertions expect.
		Host.putTrack(first.mFileName, 125000);
		Host.putTrack(second.mFileName, 60000);
		player = Host.bindPlayer();
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void playlistScreenQueuesTheTrackAndOpensThePlayer() throws Exception {
		Activity screen = Host.start(PlayListActivity.createIntent(first));
		assertEquals(first.mDesc, text(screen, R.id.title));

		// Add queues only this track and finishes the screen; playnow is clicked on that same
		// finishing instance to check the intent it starts.
		screen.findViewById(R.id.add).performClick();
		assertEquals(Arrays.asList(first.mFileName), player.getList());
		assertTrue(screen.isFinishing());

		screen.findViewById(R.id.playnow).performClick();
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), Host.resolve(play));
		assertEquals(first.mFileName, play.getStringExtra("extra"));
	}

	@Test
	public void playerPlaysShowsTimeAndFollowsItsControls() throws Exception {
		player.addSongPlaylist(first.mFileName);
		player.addSongPlaylist(second.mFileName);
		// Opening the player on a queued file starts playing it at once, before any looper time
		// passes.
		Activity screen = Host.start(ReaderActivity.createIntent(first));
		assertTrue(player.isPlaying());
		assertEquals(first.mFileName, player.getCurrentSong());
		assertEquals(first.mDesc, text(screen, R.id.title));
		assertEquals("2:05", text(screen, R.id.duration));

		// Each tick advances the main looper a second and drains background work, so two ticks put
		// the position at 2 s: 0:02, and seek bar progress between 2000 and 2999 ms divides down
		// to 2.
		Host.tick();
		Host.tick();
		assertEquals("0:02", text(screen, R.id.currPostion));
		assertEquals(2, ((SeekBar) screen.findViewById(R.id.min)).getProgress() / 1000);

		ImageView pause = (ImageView) screen.findViewById(R.id.pause);
		// Pause toggles: the first click pauses and shows the play drawable, and the second
		// resumes and shows pause again.
		pause.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.play, shadowOf(pause.getDrawable()).getCreatedFromResId());
		pause.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.pause, shadowOf(pause.getDrawable()).getCreatedFromResId());

		// Skip forward moves to the second queued track, and the title and duration follow it, so
		// 60000 ms now reads 1:00.
		screen.findViewById(R.id.skipf).performClick();
		assertEquals(second.mFileName, player.getCurrentSong());
		assertEquals(second.mDesc, text(screen, R.id.title));
		assertEquals("1:00", text(screen, R.id.duration));

		ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
		// The player's notification uses R.layout.playlist_layout as its id, and its content
		// intent reopens the player on the current file.
		Notification playing = notifications.getNotification(R.layout.playlist_layout);
		Intent open = shadowOf(playing.contentIntent).getSavedIntent();
		assertEquals(ReaderActivity.class.getName(), Host.resolve(open));
		assertEquals(second.mFileName, open.getStringExtra("extra"));

		// Stop ends playback, cancels that notification and finishes the screen.
		screen.findViewById(R.id.stop).performClick();
		assertFalse(player.isPlaying());
		assertNull(notifications.getNotification(R.layout.playlist_layout));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void playerLeftWithBackGivesUpTheService() throws Exception {
		// Built with a controller rather than Host.start, so that after back the test can drive
		// pause, stop and destroy and then check that no connection stays bound.
		ActivityController<ReaderActivity> screen = Robolectric.buildActivity(ReaderActivity.class,
				ReaderActivity.createIntent(first)).setup();
		Host.idle(0);
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void songListShowsTheQueueAndPlaysTheTappedSong() throws Exception {
		player.addSongPlaylist(first.mFileName);
		player.addSongPlaylist(second.mFileName);
		Activity reader = Host.start(ReaderActivity.createIntent(first));
		reader.findViewById(R.id.playlist).performClick();
		Activity songs = Host.start(shadowOf(reader).getNextStartedActivity());
		assertEquals(SongListActivity.class, songs.getClass());

		ListView view = (ListView) songs.findViewById(R.id.view);
		// The list holds exactly the two queued files, in queue order, shown by description.
		assertEquals(2, view.getCount());
		assertEquals(first.mDesc, view.getItemAtPosition(0));
		assertEquals(second.mDesc, view.getItemAtPosition(1));

		// Tapping row 1 starts the player on the second file, which then becomes current and
		// plays.
		view.performItemClick(null, 1, 1);
		Host.start(shadowOf(songs).getNextStartedActivity());
		assertEquals(second.mFileName, player.getCurrentSong());
		assertTrue(player.isPlaying());
	}
}
