/*
 * Checks that the home list shows fourteen entries and that a tap opens the playlist screen only
 * for the one track placed on the card, and the download screen for every other. Each click's
 * intent is resolved through the manifest rather than compared by class.
 */
package com.velvinor.buddhamix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void listsTheCatalogueAndOpensDownloadOrPlaylist() throws Exception {
		Content onCard = ContentFactory.GetContentFactory().getContent("ZenBuddha.mp3");
		Host.putTrack(onCard.mFileName, 1000);
		Activity home = Host.start(Host.launcher());
		assertEquals(HomeActivity.class, home.getClass());

		ListView view = (ListView) home.findViewById(R.id.view);
		assertEquals(14, view.getCount());
		for (int i = 0; i < view.getCount(); i++) {
			view.performItemClick(null, i, i);
			Intent intent = shadowOf(home).getNextStartedActivity();
			// Rows are matched by title, because the home list's order comes from random draws.
			Class<?> screen = onCard.mDesc.equals(view.getItemAtPosition(i))
					? PlayListActivity.class : DownloadActivity.class;
			assertEquals(screen.getName(), Host.resolve(intent));
		}
	}
}
