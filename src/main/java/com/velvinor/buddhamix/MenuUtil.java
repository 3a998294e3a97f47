/*
 * Maps options-menu item ids to actions for any activity. Two ids open a Market search, one by
 * package name and one by publisher, and the third opens AboutActivity. Any other id does nothing.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MenuUtil {
	private static final String MARKET_APP = "com.mob4.music.zen";
	private static final String MARKET_OTHER = "Mob4.com";

	public static void onMenuItemSelected(Activity activity, int menuId) {
		Intent marketLaunch;
		switch (menuId) {
		case R.id.buy:
			marketLaunch = new Intent(Intent.ACTION_VIEW);
			marketLaunch.setData(Uri.parse("market://search?q=pname:"
					+ MARKET_APP));
			activity.startActivity(marketLaunch);
			break;
		case R.id.other:
			marketLaunch = new Intent(Intent.ACTION_VIEW);
			marketLaunch.setData(Uri.parse("market://search?q=pub:"
					+ MARKET_OTHER));
			activity.startActivity(marketLaunch);
			break;
		case R.id.about:
			Intent intent = new Intent(activity, AboutActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
