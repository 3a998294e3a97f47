/*
 * Checks the options menu on the home and player screens. Home shows three entries: two open store
 * search links through ACTION_VIEW, and one opens the about screen. The about screen opened from
 * the player shows its top and bottom texts in that order.
 */
package com.velvinor.buddhamix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void homeMenuOpensTheStoreSearchesAndAbout() throws Exception {
		Activity home = Host.start(Host.launcher());
		assertEquals(3, shadowOf(home).getOptionsMenu().size());

		shadowOf(home).clickMenuItem(R.id.buy);
		Intent buy = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		// The store URIs are compared as exact strings, so any change to their query form fails
		// here.
		assertEquals("market://search?q=pname:com.mob4.music.zen", buy.getDataString());

		shadowOf(home).clickMenuItem(R.id.other);
		Intent other = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals("market://search?q=pub:Mob4.com", other.getDataString());

		shadowOf(home).clickMenuItem(R.id.about);
		assertEquals(AboutActivity.class.getName(),
				Host.resolve(shadowOf(home).getNextStartedActivity()));
	}

	@Test
	public void aboutFromThePlayerShowsBothTexts() throws Exception {
		Content content = ContentFactory.GetContentFactory().getContent("ZenBuddha.mp3");
		Activity reader = Host.start(ReaderActivity.createIntent(content));
		shadowOf(reader).clickMenuItem(R.id.about);
		Activity about = Host.start(shadowOf(reader).getNextStartedActivity());

		// android.R.id.content wraps the inflated layout; its first child is the about layout's
		// root, whose first two children must be the two text views.
		ViewGroup root = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_top),
				((TextView) root.getChildAt(0)).getText().toString());
		assertEquals(about.getString(R.string.about_bottom),
				((TextView) root.getChildAt(1)).getText().toString());
	}
}
