/*
 * Hosts a tab strip over a ViewPager whose pages depend on the position argument: 0 gives
 * programme pages, 1 gives exhibitor pages, and anything else gives access pages. newInstance
 * stores a string-array resource id and the position, and onCreate reads both. onViewCreated then
 * loads the array as tab titles, picks the adapter, may jump to a later tab on one fixed calendar
 * day, and only then binds the strip to the pager. The fragment is retained across configuration
 * changes.
 */
package com.lorlenor.forumisfa2013;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.astuetz.PagerSlidingTabStrip;

import java.util.Calendar;

public class PageSlidingTabStrip extends Fragment {
	public static final String TAG = PageSlidingTabStrip.class.getSimpleName();
	/**
	 * Holds a string-array resource id for the tab titles, not a count or a string.
	 */
	private int TITLES;
	/**
	 * Selects which of the three page sets the pager shows.
	 */
	private int ITEM_POSITION;
	private static final String ARG_TITLES = "titles";
	private static final String ARG_POSITION = "position";

	/**
	 * titles is a string-array resource id, and its length sets how many pages the pager has.
	 * Both go in the arguments Bundle, so that each instance, and one the framework recreates,
	 * keeps its own.
	 */
	public static PageSlidingTabStrip newInstance(int titles, int position) {
		PageSlidingTabStrip fragment = new PageSlidingTabStrip();
		Bundle b = new Bundle();
		b.putInt(ARG_TITLES, titles);
		b.putInt(ARG_POSITION, position);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TITLES = getArguments().getInt(ARG_TITLES);
		ITEM_POSITION = getArguments().getInt(ARG_POSITION);
		// retain this fragment
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.pager, container, false); // fragment's
																// view of pager.xml
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view
				.findViewById(R.id.tabs);
		tabs.setIndicatorColor(getResources().getColor(R.color.colorIsfa));
		tabs.setTabBackground(R.drawable.background_tab);

		ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
		
		// The length of this array becomes the page count through getCount in MyPagerAdapter.
		String[] titres_pages = getResources().getStringArray(TITLES);
		
		// Partie donnée pour le changement de page par défaut
		Calendar maintenant = Calendar.getInstance();
		int jour = maintenant.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0 for January, so adding 1 gives 1 to 12, which the date
		// checks below compare against.
		int mois = maintenant.get(Calendar.MONTH) + 1;
		int annee = maintenant.get(Calendar.YEAR);

		switch (ITEM_POSITION) {
		case 0:
			// getChildFragmentManager nests the page fragments inside this fragment. On the
			// matching day the pager opens on index 1 instead of 0.
			pager.setAdapter(new MyPagerAdapterConfs(getChildFragmentManager(), titres_pages));
	        // Si c'est le jour du forum, on se positionne sur le deuxième onglet
	        if (jour == 22 && mois == 11 && annee == 2013)
				pager.setCurrentItem(1);
				
			break;
		case 1:
			// On the same day the exhibitor pager opens on index 2.
			pager.setAdapter(new MyPagerAdapterStands(getChildFragmentManager(), titres_pages));
			// Si c'est le jour du forum, on se positionne sur le troisième onglet
			if (jour == 22 && mois == 11 && annee == 2013)
				pager.setCurrentItem(2);
			
			break;
		default:
			pager.setAdapter(new MyPagerAdapterAcces(getChildFragmentManager(), titres_pages));
			
			break;
		}
		
		// The strip reads its tab titles and count from the pager's adapter, so this call must
		// come after setAdapter.
		tabs.setViewPager(pager);
	}

	/**
	 * Shared base for the three adapters: one titles array supplies both the page titles and the
	 * page count, and each subclass only chooses which fragment getItem returns.
	 * FragmentPagerAdapter calls getItem only when that page's fragment is not already held by the
	 * FragmentManager.
	 */
	public abstract class MyPagerAdapter extends FragmentPagerAdapter {
		private String[] TITLES;

		public MyPagerAdapter(FragmentManager fm, String[] titles) {
			super(fm);
			TITLES = titles;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}
	}
	
	public class MyPagerAdapterConfs extends MyPagerAdapter {

		public MyPagerAdapterConfs(FragmentManager fm, String[] titres_pages) {
			super(fm, titres_pages);
		}

		@Override
		public SherlockFragment getItem(int position) {
			// The pager index is passed straight through as the page fragment's position argument.
			return Programme_Fragment.newInstance(position);
		}
	}

	public class MyPagerAdapterStands extends MyPagerAdapter {
		public MyPagerAdapterStands(FragmentManager fm, String[] titres_pages) {
			super(fm, titres_pages);
		}

		@Override
		public SherlockFragment getItem(int position) {
			return Exposants_Fragment.newInstance(position);
		}
	}

	public class MyPagerAdapterAcces extends MyPagerAdapter {
		public MyPagerAdapterAcces(FragmentManager fm, String[] titres_pages) {
			super(fm, titres_pages);
		}

		@Override
		public SherlockFragment getItem(int position) {
			return Acces_Fragment.newInstance(position);
		}
	}
}
