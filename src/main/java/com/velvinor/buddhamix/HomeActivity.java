/*
 * Builds the home list by drawing Content objects from the shared ContentFactory until it reports
 * isOver, then shows their descriptions. contents and titles are filled in step, so a list
 * position indexes both. Options menu selections are handed to MenuUtil with the item id.
 */
package com.velvinor.buddhamix;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the catalogue in shuffled order and opens the playlist screen for a track on
 * the SD card, else the download screen.
 */
public class HomeActivity extends Activity {
	private List<Content> contents = new ArrayList<Content>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ContentFactory factory = ContentFactory.GetContentFactory();
		// The factory is shared, so it is reset before the draw loop below relies on isOver.
		factory.Reset();
		List<String> titles = new ArrayList<String>();
		// Each draw is appended to contents and titles at the same index, so title i always
		// belongs to contents.get(i).
		while (!factory.isOver()) {
			Content content = factory.GetRandomContent();
			contents.add(content);
			titles.add(content.mDesc);
		}

		ListView view = (ListView) findViewById(R.id.view);
		view.setAdapter(new ArrayAdapter<String>(this, R.layout.row_layout,
				R.id.text1, titles));
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Content content = contents.get(position);
				// The route depends only on Utils.fileExists for the file name; both screens
				// receive the same Content through their createIntent.
				if (Utils.fileExists(content.mFileName)) {
					startActivity(PlayListActivity.createIntent(content));
				} else {
					startActivity(DownloadActivity.createIntent(content));
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MenuUtil.onMenuItemSelected(this, item.getItemId());
		return true;
	}
}
