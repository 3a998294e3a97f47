/*
 * Shows a download button for the Content carried by its launching intent. A tap starts a
 * background download when external storage is present, then opens HomeActivity and closes this
 * screen.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class DownloadActivity extends Activity {
	private static String LAUNCH_ACTION = "com.velvinor.buddhamix.DOWNLOAD";
	private static final String EXTRA = "extra";
	private Button download;
	private Content content;

	public static Intent createIntent(Content content) {
		Intent intent = new Intent(LAUNCH_ACTION);
		// CLEAR_TOP closes any activities above an existing instance of this screen in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(EXTRA, content);
		return intent;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_layout);

		download = (Button) findViewById(R.id.download);

		// Reads the Content that createIntent stored under EXTRA.
		content = (Content) getIntent().getParcelableExtra(EXTRA);

		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				download();
				// Home opens and this screen finishes right away, because the download runs on its
				// own thread.
				startActivity(new Intent(getApplicationContext(),
						HomeActivity.class));
				finish();
			}
		});
	}

	private void download() {
		// Without storage nothing happens and no message is shown.
		if (Utils.isSdPresent()) {
			DownloadService downloader = new DownloadService(
					getApplicationContext(), content);
			downloader.start();
		}
	}
}
