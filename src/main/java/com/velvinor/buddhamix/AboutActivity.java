/*
 * Shows the about screen by inflating the about layout; it has no other behaviour.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
