package com.lorlenor.forumisfa2013;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Detail page for one speaker, chosen by the index in ARG_ITEM_ID, plus that speaker's talks on
 * each of the two days.
 */
public class Conferenciers_List_Detail extends Activity {
	/**
	 * Carries the speaker index as a decimal string, not an int extra. onCreate parses it with
	 * Integer.parseInt, which throws on a missing or non-numeric value.
	 */
	public static final String ARG_ITEM_ID = "item";
	private int id;
	private int[] conferences_jeudi;
	private int[] conferences_vendredi;
	private int conferences_jeudi_nb, conferences_vendredi_nb;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// The action-bar up arrow closes this activity and returns to the list.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get the intent for this activity
		Intent intent = getIntent();
		// Get the speaker index passed in the intent
		id = Integer.parseInt(intent.getStringExtra(ARG_ITEM_ID));
		setTitle("Détails du conférencier");

		getActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.conferenciers_listview_item_detail);

		View rootView = findViewById(R.id.conferenciers_detail_layout);

		ImageView photo = (ImageView) rootView
				.findViewById(R.id.conferenciers_detail_icon);
		TextView nom = (TextView) rootView
				.findViewById(R.id.conferenciers_detail_nom);
		TextView entreprise = (TextView) rootView
				.findViewById(R.id.conferenciers_detail_entreprise);
		TextView poste = (TextView) rootView
				.findViewById(R.id.conferenciers_detail_poste);

		String[] tab_photos = getResources().getStringArray(
				R.array.conferenciers_images);

		// id indexes every speaker array directly, so it must be below the length of each one.
		String photo_conf = tab_photos[id];
		if (photo_conf.length() == 0)
			photo.setImageResource(R.drawable.photo_defaut);
		else
			photo.setImageResource(getResources().getIdentifier(
					photo_conf.toLowerCase(Locale.getDefault()), "drawable",
					getPackageName()));

		nom.setText(getResources().getStringArray(R.array.conferenciers_noms)[id]);
		nom.setTypeface(null, Typeface.BOLD);
		entreprise
				.setText(Html
						.fromHtml("<b>Société :</b> <br />"
								+ getResources()
										.getStringArray(
												R.array.conferenciers_entreprise)[id]));
		poste.setText(Html.fromHtml("<b>Poste :</b> <br />"
				+ getResources().getStringArray(R.array.conferenciers_poste)[id]));

		// Programme journée 1
		conferences_jeudi = new int[10];
		// The day's array has room for 10 matching rows; the count says how many slots are filled.
		conferences_jeudi_nb = 0;
		int[] tab_confs_jeudi = getResources().getIntArray(
				R.array.programme_conferenciers_jeudi);
		// The programme array is read in rows of 8 entries, and a match at index i belongs to row
		// i / 8, which is what gets stored. The first entry of each row (i % 8 == 0) is never
		// counted. Example: i = 19 stores row 2, while i = 16 is skipped.
		for (int i = 0; i < tab_confs_jeudi.length; i++) {
			if (tab_confs_jeudi[i] == id) {
				if (i % 8 != 0) {
					conferences_jeudi[conferences_jeudi_nb] = (i / 8);
					conferences_jeudi_nb++;
				}
			}
		}

		// Programme journée 2
		conferences_vendredi = new int[10];
		conferences_vendredi_nb = 0;
		int[] tab_confs_vendredi = getResources().getIntArray(
				R.array.programme_conferenciers_vendredi);

		// Same row rule as for the first day.
		for (int i = 0; i < tab_confs_vendredi.length; i++) {
			if (tab_confs_vendredi[i] == id) {
				if (i % 8 != 0) {
					conferences_vendredi[conferences_vendredi_nb] = (i / 8);
					conferences_vendredi_nb++;
				}
			}
		}

		// Applied only when a single day has talks, so that day's list fills the space left by the
		// hidden one.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		if (conferences_jeudi_nb > 0) {
			/*
			 * Jeudi
			 */
			ArrayList<ModelConfProg> models1 = generateData(R.array.programme_jeudi_heures_repet,
					R.array.programme_jeudi_titres,
					R.array.programme_jeudi_salles, conferences_jeudi,
					conferences_jeudi_nb);
			ListView listview1 = (ListView) rootView
					.findViewById(R.id.conferenciers_detail_listView1);

			MyConfProgAdapter adapter1 = new MyConfProgAdapter(this, models1, 0);
			listview1.setAdapter(adapter1);

			if (conferences_vendredi_nb == 0)
				listview1.setLayoutParams(params);

		} else {
			// With no talks that day, both the day header and its list are hidden.
			rootView.findViewById(R.id.conferenciers_detail_jeudi)
					.setVisibility(View.GONE);
			rootView.findViewById(R.id.conferenciers_detail_listView1)
					.setVisibility(View.GONE);
		}

		if (conferences_vendredi_nb > 0) {
			/*
			 * Vendredi
			 */
			ArrayList<ModelConfProg> models2 = generateData(R.array.programme_vendredi_heures_repet,
					R.array.programme_vendredi_titres,
					R.array.programme_vendredi_salles, conferences_vendredi,
					conferences_vendredi_nb);
			ListView listview2 = (ListView) rootView
					.findViewById(R.id.conferenciers_detail_listView2);

			MyConfProgAdapter adapter2 = new MyConfProgAdapter(this, models2, 1);
			listview2.setAdapter(adapter2);

			if (conferences_jeudi_nb == 0)
				listview2.setLayoutParams(params);

		} else {
			rootView.findViewById(R.id.conferenciers_detail_vendredi)
					.setVisibility(View.GONE);
			rootView.findViewById(R.id.conferenciers_detail_listView2)
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds an ArrayList with the hours, titles and rooms contained in the
	 * res/values for the conferences at the given positions
	 */
	private ArrayList<ModelConfProg> generateData(int resource_heures,
			int resource_titres, int resource_salles, int[] id_array,
			int id_array_nb) {

		String[] conf_heures = getResources().getStringArray(resource_heures);
		String[] conf_titres = getResources().getStringArray(resource_titres);
		String[] conf_salles = getResources().getStringArray(resource_salles);

		ArrayList<ModelConfProg> models = new ArrayList<ModelConfProg>();

		// Only the first id_array_nb slots are read. Each stored row number indexes the hours,
		// titles and rooms arrays, so those need one entry per programme row.
		for (int i = 0; i < id_array_nb; i++) {

			models.add(new ModelConfProg(conf_heures[id_array[i]],
					conf_titres[id_array[i]], conf_salles[id_array[i]]));
		}

		return models;
	}

	public class ModelConfProg {

		private String heure;
		private String titre;
		private String salle;

		public ModelConfProg(String heure, String titre, String salle) {
			super();
			this.heure = heure;
			this.titre = titre;
			this.salle = salle;
		}

		public String getHoraire() {
			return heure;
		}

		public String getTitre() {
			return titre;
		}

		public String getSalle() {
			return salle;
		}

	}

	/**
	 * day is 0 for the first day and 1 for the second. It selects which row array a click looks up
	 * and is forwarded as a string extra.
	 */
	public class MyConfProgAdapter extends ArrayAdapter<ModelConfProg> {

		private final Context context;
		private final ArrayList<ModelConfProg> modelsArrayList;
		private int day;

		public MyConfProgAdapter(Context context,
				ArrayList<ModelConfProg> modelsArrayList, int day) {

			super(context, R.layout.programme_listview_item, modelsArrayList);

			this.context = context;
			this.modelsArrayList = modelsArrayList;
			this.day = day;
		}

		/**
		 * Called when rendering the list.
		 * 
		 * @param position
		 *            The position of the item within the adapter's data set
		 *            whose view we want.
		 * @param convertView
		 *            The old view to reuse, if possible. Note: You should check
		 *            that this view is non-null and of an appropriate type
		 *            before using. If it is not possible to convert this view
		 *            to display the correct data, this method can create a new
		 *            view.
		 * @param parent
		 *            The parent that this view will eventually be attached to
		 * @return Returns a View corresponding to the data at the specified
		 *         position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// 1. Create inflater
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 2. Get rowView from inflater
			View rowView = inflater.inflate(R.layout.programme_listview_item,
					parent, false);

			// 3. Get hour & title views from the rowView
			TextView heureView = (TextView) rowView
					.findViewById(R.id.programme_list_heure);
			TextView titreView = (TextView) rowView
					.findViewById(R.id.programme_list_titre);
			String heure = modelsArrayList.get(position).getHoraire();
			String salle = modelsArrayList.get(position).getSalle();

			// 4. Set the text for textView
			heureView.setText(heure);
			titreView.setText(modelsArrayList.get(position).getTitre());
			titreView.setTypeface(null, Typeface.BOLD);

			rowView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent detailIntent = new Intent(
							Conferenciers_List_Detail.this,
							Programme_Fragment_Detail.class);

					detailIntent.putExtra(Programme_Fragment_Detail.ARG_ITEM_DAY, day + "");

					// Adapter positions match the slots of the day's row array, because
					// generateData added rows in that order.
					if (day == 0)
						detailIntent.putExtra(Programme_Fragment_Detail.ARG_ITEM_ID, ""
										+ conferences_jeudi[position]);
					else
						detailIntent.putExtra(Programme_Fragment_Detail.ARG_ITEM_ID, ""
										+ conferences_vendredi[position]);

					startActivity(detailIntent);
				}
			});

			TextView salleView = (TextView) rowView
					.findViewById(R.id.programme_list_salle);
			salleView.setText("Salle : " + salle);

			return rowView;
		}

		/**
		 * Checks whether the list item at the given position is enabled.
		 * 
		 * @param position
		 *            Index of the item
		 * @return True if this item is enabled, false otherwise.
		 */
		@Override
		public boolean isEnabled(int position) {

			// Rows whose room is empty are reported to the ListView as disabled.
			return !(modelsArrayList.get(position).getSalle().length() == 0);
		}
	}
}
