/*
 * Shows the speaker list. generateData joins three parallel string-array resources (photo names,
 * names and companies) into ModelConf rows, MyConfAdapter draws each row, and a tap opens
 * Conferenciers_List_Detail with the row index as a string extra. The detail screen reads the same
 * arrays by that index, so the arrays must keep the same order. The fragment is retained across
 * configuration changes, yet onCreateView still rebuilds the data each time it runs.
 */
package com.lorlenor.forumisfa2013;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class Conferenciers_List extends Fragment {
	public static final String TAG = Conferenciers_List.class.getSimpleName();

	public static Conferenciers_List newInstance() {
		return new Conferenciers_List();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// retain this fragment
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.conferenciers_listview,
				container, false);

		ListView listview = (ListView) rootView
				.findViewById(R.id.listview_conferenciers);

		// Rebuilt from resources on every onCreateView call, not kept in a field.
		ArrayList<ModelConf> models = generateData();
		MyConfAdapter adapter = new MyConfAdapter(getActivity(), models);
		listview.setAdapter(adapter);

		return rootView;
	}

	private ArrayList<ModelConf> generateData() {

		String[] conf_photos = getResources().getStringArray(
				R.array.conferenciers_images);
		String[] conf_noms = getResources().getStringArray(
				R.array.conferenciers_noms);
		String[] conf_entreprise = getResources().getStringArray(
				R.array.conferenciers_entreprise);

		// Holds one drawable id per photo entry and is filled before the model loop reads it.
		int[] conf_id_res = new int[conf_photos.length];

		ArrayList<ModelConf> models = new ArrayList<ModelConf>();

		for (int i = 0; i < conf_photos.length; i++) {
			// An empty photo name falls back to the default picture. Otherwise the name is
			// lower-cased, since resource names are lower case, and looked up as a drawable of
			// this package; getIdentifier returns 0 when no drawable has that name.
			if (conf_photos[i].length() == 0)
				conf_id_res[i] = R.drawable.photo_defaut;
			else
				conf_id_res[i] = getResources().getIdentifier(
						conf_photos[i].toLowerCase(Locale.getDefault()),
						"drawable", getActivity().getPackageName());
		}

		// The loop bound is the number of names, but it also indexes conf_id_res and
		// conf_entreprise, so the photo and company arrays need at least as many entries as the
		// names array.
		for (int i = 0; i < conf_noms.length; i++) {
			models.add(new ModelConf(conf_id_res[i], conf_noms[i],
					conf_entreprise[i]));
		}

		return models;
	}

	/**
	 * One list row: a drawable id, the speaker name, and the company shown as the detail line.
	 */
	public class ModelConf {

		private int photo;
		private String name;
		private String detail;

		public ModelConf(int photo, String name, String detail) {
			super();
			this.photo = photo;
			this.name = name;
			this.detail = detail;
		}

		public int getPhoto() {
			return photo;
		}

		public String getName() {
			return name;
		}

		public String getDetail() {
			return detail;
		}

	}

	public class MyConfAdapter extends ArrayAdapter<ModelConf> {

		private final Context context;
		private final ArrayList<ModelConf> modelsArrayList;

		public MyConfAdapter(Context context, ArrayList<ModelConf> modelsArrayList) {

			super(context, R.layout.conferenciers_listview_item,
					modelsArrayList);

			this.context = context;
			this.modelsArrayList = modelsArrayList;
		}

		/**
		 * Inflates a fresh row on each call and fills it from modelsArrayList at the given
		 * position, so the row always matches the model list passed to the constructor.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// 1. Create inflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 2. Get rowView from inflater
			View rowView = inflater.inflate(
					R.layout.conferenciers_listview_item, parent, false);

			// 3. Get icon, title & detail views from the rowView
			ImageView imgView = (ImageView) rowView
					.findViewById(R.id.conferenciers_list_icon);
			TextView titleView = (TextView) rowView
					.findViewById(R.id.conferenciers_list_text1);
			TextView detailView = (TextView) rowView
					.findViewById(R.id.conferenciers_list_text2);

			// 4. Set the text for textView
			imgView.setImageResource(modelsArrayList.get(position).getPhoto());
			titleView.setText(modelsArrayList.get(position).getName());
			detailView.setText(modelsArrayList.get(position).getDetail());
			// Passing null keeps the view's current font family and only makes the company line
			// italic.
			detailView.setTypeface(null, Typeface.ITALIC);

			rowView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent detailIntent = new Intent(getActivity(),
                            Conferenciers_List_Detail.class);
                    // The index is sent as a string because the detail activity reads it with
                    // getStringExtra and Integer.parseInt; for example, the third row sends "2".
                    detailIntent.putExtra(Conferenciers_List_Detail.ARG_ITEM_ID, "" + position);
                    startActivity(detailIntent);
				}
			});
			
			return rowView;
		}
	}
}
