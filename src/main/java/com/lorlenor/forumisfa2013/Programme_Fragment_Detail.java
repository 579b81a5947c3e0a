/*
 * Shows the detail of one programme item and its speakers. onCreate reads the day and item index
 * sent as string extras, picks that day's titles, alternate hours, rooms and speaker arrays, and
 * fills the header from entry id of each. generateData reads the item's block of the speaker
 * array, builds ModelProgConf rows and records each speaker index in conferenciers_id.
 * MyProgConfAdapter's click listener uses that index to open Conferenciers_List_Detail for the
 * chosen speaker.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class Programme_Fragment_Detail extends Activity {

	/**
	 * Intent extra holding the index of the clicked programme item.
	 */
	public static final String ARG_ITEM_ID = "item";
	public final static String ARG_ITEM_DAY = "day";

	/**
	 * Both values are parsed from the intent in onCreate. id indexes the titles, hours and rooms
	 * arrays and also selects the speaker block.
	 */
	private int day;
	private int id;
	private int programme_titre;
	private int programme_heures;
	private int programme_salles;
	private int programme_conferenciers;
	/**
	 * Maps each row position in the speaker list to a speaker index in the conferenciers arrays.
	 * generateData fills it before the adapter is created, so it is set before any click can
	 * happen.
	 */
	private int[] conferenciers_id;


	/**
	 * The Up button finishes this activity, returning to the screen that started it.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
           finish();
           return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The list fragment sends the day as a string such as "0". A missing extra or non-numeric
		// text makes parseInt throw NumberFormatException.
		this.day = Integer.parseInt(getIntent().getStringExtra(ARG_ITEM_DAY));
		if (day == 0) {
			programme_titre = R.array.programme_jeudi_titres;
			// The detail reads the _alt hours array, not the one shown in the list, but indexes it
			// by the same item id.
			programme_heures = R.array.programme_jeudi_heures_alt;
			programme_salles = R.array.programme_jeudi_salles;
			programme_conferenciers = R.array.programme_conferenciers_jeudi;
		} else {
			programme_titre = R.array.programme_vendredi_titres;
			programme_heures = R.array.programme_vendredi_heures_alt;
			programme_salles = R.array.programme_vendredi_salles;
			programme_conferenciers = R.array.programme_conferenciers_vendredi;
		}


		// l'id de l'item cliqué sur la listeView
		this.id = Integer.parseInt(getIntent().getStringExtra(ARG_ITEM_ID));

		// Set the title as the day of forum
		setTitle(getResources().getStringArray(R.array.days_programme)[day]);

		// The layout must be set before findViewById, which finds nothing until then.
		setContentView(R.layout.programme_listview_item_detail);
		View rootView = findViewById(R.id.programme_detail_layout);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		TextView titreView = (TextView) rootView.findViewById(R.id.programme_detail_titre);
		titreView.setText(getResources().getStringArray(programme_titre)[id]);
		titreView.setTypeface(null, Typeface.BOLD);
		
		TextView heureView = (TextView) rootView.findViewById(R.id.programme_detail_heures);
		// Html.fromHtml renders the bold label. The array text sits inside the markup, so any tags
		// it contains are rendered too.
		heureView.setText(Html.fromHtml("<b>Horaire :</b> "+getResources().getStringArray(programme_heures)[id]));

		TextView salleView = (TextView) rootView.findViewById(R.id.programme_detail_salle);
		salleView.setText(Html.fromHtml("<b>Salle :</b> "+getResources().getStringArray(programme_salles)[id]));

		ListView listview = (ListView) rootView.findViewById(R.id.Programme_detail_listView);
		listview.setAdapter(new MyProgConfAdapter(this, generateData()));
	}


	// build the speaker list of the selected item; each item owns a block of 8 ints
	// (count, then speaker indexes) in the speakers array of the day
	private ArrayList<ModelProgConf> generateData(){	
		String[] confPhotos=getResources().getStringArray(R.array.conferenciers_images);
		String[] confNames=getResources().getStringArray(R.array.conferenciers_noms);
		String[] confDetails=getResources().getStringArray(R.array.conferenciers_entreprise);
		int[] confPhotosId=new int[confPhotos.length];
		ArrayList<ModelProgConf> models = new ArrayList<ModelProgConf>();
		int idConferencier;
		// Each item owns 8 ints. For id 2, debut is 16 and entry 16 holds the speaker count; a
		// count of 3 means entries 17, 18 and 19 hold the speaker indexes. A count above 7 reads
		// into the next item's block.
		int debut = id*8;

		int nbConferenciers = getResources().getIntArray(programme_conferenciers)[debut];
		// Sized to the count, so slots 0 to n-1 line up with the rows added below in the same
		// order.
		conferenciers_id = new int[nbConferenciers];
		for (int cpt=debut+1; cpt<=debut+nbConferenciers; cpt++) {
			idConferencier = getResources().getIntArray(programme_conferenciers)[cpt];
			conferenciers_id[cpt-debut-1] = idConferencier; // Bidouillage dégueulasse
			// An empty image name falls back to photo_defaut. Otherwise the lowercased name is
			// looked up as a drawable, which gives 0 when none matches.
			if(confPhotos[idConferencier].length()==0){
				confPhotosId[idConferencier] = R.drawable.photo_defaut;	
			}else{confPhotosId[idConferencier] = getResources().getIdentifier(confPhotos[idConferencier].toLowerCase(Locale.getDefault()), "drawable", getPackageName());
			}
			// confPhotosId is indexed by speaker index, not by row, which is why it is sized from
			// the full photo array.
			models.add(new ModelProgConf(confPhotosId[idConferencier],confNames[idConferencier],confDetails[idConferencier]));
		}

		return models;
	}


	//inner class
	//the object model
	public class ModelProgConf {

		private String name;
		private String detail;
		private int photo;


		public ModelProgConf(int photo, String name, String detail){
			this.photo=photo;
			this.name=name;
			this.detail=detail;
		}
		//getters
		public int getPhoto(){
			return photo;
		}
		public String getName(){
			return name;
		}
		public String getDetail(){
			return detail;
		}

	}


	//inner class
	//the adapter
	public class MyProgConfAdapter extends ArrayAdapter<ModelProgConf> {

		private final Context context;
		private final ArrayList<ModelProgConf> modelsArrayList;

		public MyProgConfAdapter(Context context, ArrayList<ModelProgConf> modelsArrayList) {

			super(context, R.layout.conferenciers_listview_item, modelsArrayList);

			this.context = context;
			this.modelsArrayList = modelsArrayList;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// 1. Create inflater 
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 2. Get rowView from inflater
			View rowView = inflater.inflate(R.layout.conferenciers_listview_item, parent, false);

			// 3. Get icon, text views from the rowView
			ImageView imgView = (ImageView) rowView.findViewById(R.id.conferenciers_list_icon);
			TextView titleView = (TextView) rowView.findViewById(R.id.conferenciers_list_text1);
			TextView detailView = (TextView) rowView.findViewById(R.id.conferenciers_list_text2); 

			// 4. Set the image and the texts
			imgView.setImageResource(modelsArrayList.get(position).getPhoto());
			titleView.setText(modelsArrayList.get(position).getName());
			detailView.setText(modelsArrayList.get(position).getDetail());
			detailView.setTypeface(null, Typeface.ITALIC);
			
			// position is final, so the click sends conferenciers_id[position], the speaker index
			// of this row, as a string extra.
			rowView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// intent to new detail initité à partir de la position
					Intent detailIntent = new Intent(Programme_Fragment_Detail.this, Conferenciers_List_Detail.class);
					detailIntent.putExtra(Conferenciers_List_Detail.ARG_ITEM_ID, conferenciers_id[position]+"");
					startActivity(detailIntent);
				}
			});

			// 5. return rowView
			return rowView;
		}
	}	



}
