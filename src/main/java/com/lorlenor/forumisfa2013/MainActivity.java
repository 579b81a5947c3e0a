/*
 * Builds the drawer from the sections string array and swaps the fragment in the content frame
 * whenever a row is picked. selectItem is the single path for every section, called both from the
 * drawer's click listener and on first creation. It also indexes the same array for the title, so
 * drawer rows, switch cases and array entries must stay in the same order. On a restore the
 * fragment manager brings back the shown fragment itself, which is why the first selection runs
 * only when there is no saved state.
 */
package com.lorlenor.forumisfa2013;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * Start of the app: a drawer lists the six sections, and the content frame shows the chosen one.
 * A SherlockFragmentActivity, because SherlockFragment accepts no other host.
 */
public class MainActivity extends SherlockFragmentActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Labels in drawer order; setTitle reads them by the clicked position, so a position past the
	 * array's end would throw.
	 */
	private String[] sections;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		sections = getResources().getStringArray(R.array.sections);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1, sections));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		// Shows the home affordance, so that onOptionsItemSelected receives android.R.id.home
		// clicks to toggle the drawer.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// On ouvre sur la présentation
		if (savedInstanceState == null)
			selectItem(0);
	}

	/**
	 * The action bar's home button opens and closes the drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);
			// Consumes the click, so the superclass never handles home as well.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void selectItem(int position) {
		Fragment fragment;
		String tag = null;
		// Position 5 and any other value fall to default. Three sections share
		// PageSlidingTabStrip.TAG and differ only in the array and index passed to newInstance.
		// PlanetFragment keeps a null tag.
		switch (position) {
		case 0:
			fragment = new PlanetFragment();
			break;
		case 1:
			fragment = PageSlidingTabStrip.newInstance(R.array.days_programme, 0);
			tag = PageSlidingTabStrip.TAG;
			break;
		case 2:
			fragment = Conferenciers_List.newInstance();
			tag = Conferenciers_List.TAG;
			break;
		case 3:
			fragment = PageSlidingTabStrip.newInstance(R.array.titres_stands, 1);
			tag = PageSlidingTabStrip.TAG;
			break;
		case 4:
			fragment = Partenaires_List.newInstance();
			tag = Partenaires_List.TAG;
			break;
		default:
			fragment = PageSlidingTabStrip.newInstance(R.array.titres_acces, 2);
			tag = PageSlidingTabStrip.TAG;
			break;
		}
		// replace drops whatever fragment the frame held. commit only queues the change, so the
		// new fragment is attached on a later pass of the main thread.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment, tag).commit();

		// Marks the row so the activated list layout highlights the current section, also when the
		// selection comes from onCreate rather than a tap.
		mDrawerList.setItemChecked(position, true);
		setTitle(sections[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}
}
