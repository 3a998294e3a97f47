/*
 * Tests that use both a player and a screen must call bindPlayer before starting the screen, so
 * the screen's bind receives the same binder the test holds. Intents are resolved through the
 * package manager, so the tests follow the manifest rather than naming classes.
 */
package com.velvinor.buddhamix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.FutureTask;

/**
 * Android's part for the tests: the SD card, the decoder's media info, the binding of MDService
 * and the starting of the screen that the manifest resolves for an intent.
 */
class Host {

	static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	static String resolve(Intent intent) {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(resolve(intent));
		// setup runs the activity through create, start and resume, and idle(0) then runs what
		// those steps posted to the main looper without moving the clock.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle(0);
		return activity;
	}

	/** Mounts the SD card, puts the file there and gives the decoder's media info for it. */
	static void putTrack(String fileName, int durationMs) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The path is built from DownloadService.FILE_PATH, so the file sits where the app's
		// download path puts tracks.
		String path = Environment.getExternalStorageDirectory() + DownloadService.FILE_PATH + fileName;
		new File(path).getParentFile().mkdirs();
		new File(path).createNewFile();
		// durationMs is the length the shadow player reports for this path; for example, 125000 ms
		// is shown by the player as 2:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	/** Creates MDService and hands its binder to every bindService for it. */
	static MDSInterface bindPlayer() {
		Application app = RuntimeEnvironment.getApplication();
		IBinder binder = Robolectric.buildService(MDService.class).create().get().onBind(null);
		// Every later bindService for MDService gets this binder, so the test and the screens talk
		// to one service instance.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MDService.class), binder);
		return MDSInterface.Stub.asInterface(binder);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** One second on the main looper, then the background work that it started and its results. */
	static void tick() throws Exception {
		idle(1000);
		// An empty task queued on AsyncTask's serial executor finishes only after the tasks queued
		// before it, so get() waits for the background work that the second of looper time
		// started; the final idle(0) then delivers their onPostExecute calls.
		FutureTask<Void> done = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get();
		idle(0);
	}
}
