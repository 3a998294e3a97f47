/*
 * Binds MDService in onCreate and fills the list only once onServiceConnected has fetched the
 * queue, so the screen stays empty until the service connects. The list view is found before
 * binding because the connection callback sets its adapter. songs keeps the queued file names, so
 * a tapped position maps back to a file name for ReaderActivity.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the songs queued in MDService by title; tapping one plays it in the player.
 */
public class SongListActivity extends Activity {
	private List<String> songs = new ArrayList<String>();
	private ListView view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		view = (ListView) findViewById(R.id.view);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(ReaderActivity.createIntent(songs.get(position)));
			}
		});

		bindService(new Intent(this, MDService.class), mConnection,
				Context.BIND_AUTO_CREATE);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Releases the connection bound in onCreate, so the service is not left bound once this
		// screen is destroyed.
		unbindService(mConnection);
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			List<String> titles = new ArrayList<String>();
			try {
				songs = MDSInterface.Stub.asInterface(service).getList();
				for (String song : songs) {
					// Each title is looked up from a queued file name in queue order, so titles
					// line up with songs by position.
					titles.add(ContentFactory.GetContentFactory().getContent(song).mDesc);
				}
			} catch (Exception e) {
			}
			view.setAdapter(new ArrayAdapter<String>(SongListActivity.this,
					R.layout.row_layout, R.id.text1, titles));
		}

		public void onServiceDisconnected(ComponentName className) {
		}
	};
}
