/*
 * Resolves the launcher activity by package and category, builds it through setup, and prints the
 * activity's title followed by each list row, indented by two spaces. It asserts nothing, so it
 * passes whenever the launcher starts without throwing.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: plays Android's part under Robolectric, starting the launcher activity
 * that the manifest names and printing the titles that the home screen shows. Run it with
 * mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Activity home = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		ListView view = (ListView) home.findViewById(R.id.view);
		System.out.println(home.getTitle() + ":");
		for (int i = 0; i < view.getCount(); i++) {
			System.out.println("  " + view.getItemAtPosition(i));
		}
	}
}
