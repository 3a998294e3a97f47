/*
 * Shows one Content passed in its intent with two buttons. Add puts its file name on the MDService
 * playlist through the bound interface, and play now opens ReaderActivity for it. The activity
 * binds to MDService in onCreate and unbinds in onDestroy. mpInterface stays null until
 * onServiceConnected runs.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PlayListActivity extends Activity {
	private static final String EXTRA = "extra";
	private static final String LAUNCH_ACTION = "com.mob4.orientsound.PLAYLIST";

	private Content content;
	private MDSInterface mpInterface;

	private TextView title;
	private Button add;
	private Button play;

	public static Intent createIntent(Content content) {
		Intent intent = new Intent(LAUNCH_ACTION);
		intent.putExtra(EXTRA, content);
		return intent;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.playlist_layout);

		content = (Content) getIntent().getParcelableExtra(EXTRA);

		title = (TextView) findViewById(R.id.title);
		// Needs the Content extra; without it content is null and this line throws.
		title.setText(content.mDesc);
		add = (Button) findViewById(R.id.add);

		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// A tap before the service connects hits a null mpInterface. The exception is
					// swallowed and the screen stays open.
					mpInterface.addSongPlaylist(content.mFileName);
					finish();
				} catch (Exception e) {
				}

			}
		});

		play = (Button) findViewById(R.id.playnow);
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					 startActivity(ReaderActivity.createIntent(content));
					 finish();
				} catch (Exception e) {
				}
				finish();
			}
		});

		// BIND_AUTO_CREATE starts MDService if it is not already running.
		bindService(new Intent(this, MDService.class), mConnection,
				Context.BIND_AUTO_CREATE);

	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bindService call in onCreate.
		unbindService(mConnection);
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			mpInterface = MDSInterface.Stub.asInterface(service);
		}

		public void onServiceDisconnected(ComponentName className) {
			// Cleared when the service goes away, so later Add taps fail quietly until a
			// reconnect.
			mpInterface = null;
		}
	};

}
