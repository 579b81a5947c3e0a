/*
 * Supplies one page of the exhibitors pager. Positions 0 to 3 inflate fixed stand layouts, and any
 * other position inflates a list in which each exhibitor's bold name and days are built from two
 * parallel string arrays into one Spanned row. The index travels through the Bundle made by
 * newInstance and is read in onCreate before onCreateView switches on it. The list is
 * display-only, because the adapter reports every row disabled.
 */
package com.lorlenor.forumisfa2013;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class Exposants_Fragment extends SherlockFragment {

	private static final String ARG_POSITION = "position";
	private int position;

	public static Exposants_Fragment newInstance(int position) {
		Exposants_Fragment f = new Exposants_Fragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		switch (position) {
		case 0:
			rootView = inflater.inflate(R.layout.stands_page1, container, false);
			break;
		case 1:
			rootView = inflater.inflate(R.layout.stands_page2, container, false);
			break;
		case 2:
			rootView = inflater.inflate(R.layout.stands_page3, container, false);
			break;
		case 3:
			rootView = inflater.inflate(R.layout.stands_page4, container, false);
			break;
		default:
			rootView = inflater.inflate(R.layout.exposants_listview, container, false);
	
			// Set the adapter
			ListView listview = (ListView) rootView.findViewById(R.id.listview_exposants);

			String[] list_exposants_noms = getResources().getStringArray(
					R.array.exposants_noms);
			String[] list_exposants_jours = getResources().getStringArray(
					R.array.exposants_jours);

			// There is one Spanned per name; the days array is read with the same index, so it
			// must have at least as many entries.
			Spanned[] list_exposants = new Spanned[list_exposants_noms.length];

			for (int i = 0; i < list_exposants_noms.length; i++) {

				// For example, the name "A" with days "X" gives "<b>A :</b> X", shown as a bold "A
				// :" followed by X. Html.fromHtml also parses any tags inside the resource text
				// itself.
				list_exposants[i] = Html.fromHtml("<b>"
						+ list_exposants_noms[i] + " :</b> "
						+ list_exposants_jours[i]);
			}

			MySimpleAdapter adapter = new MySimpleAdapter(getActivity(),
					R.layout.exposants_listview_item, list_exposants);

			listview.setAdapter(adapter);
			break;
		}

		return rootView;
	}

	/**
	 * Adapter over a plain Spanned array; it keeps the layout id so that getView inflates the same
	 * row layout that was passed to super.
	 */
	public class MySimpleAdapter extends ArrayAdapter<Spanned> {

		private final Context context;
		private final Spanned[] modelsArrayList;
		private int layout;

		public MySimpleAdapter(Context context, int layout,
				Spanned[] list_exposants) {

			super(context, layout, list_exposants);

			this.context = context;
			this.modelsArrayList = list_exposants;
			this.layout = layout;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 1. Create inflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 2. Get rowView from inflater
			View rowView = inflater.inflate(layout, parent, false);

			// 3. Get the text view from the rowView
			TextView titreView = (TextView) rowView
					.findViewById(R.id.exposants_list_text);

			// 4. Set the text for textView
			titreView.setText(modelsArrayList[position]);

			return rowView;
		}
		
		/**
		 * Returning false for every position makes the rows neither clickable nor selectable.
		 */
		@Override
		public boolean isEnabled(int position) {

			return false;
		}
	}
};
