/*
 * Shows one day of the forum programme as a list. newInstance stores a page position, onCreate
 * reads it back, and onCreateView uses it to pick the Thursday or Friday arrays. generateData
 * turns those arrays into ModelProg rows, and MyProgAdapter draws them. A click on a row starts
 * Programme_Fragment_Detail with the day and row index, which that activity uses to index the same
 * day's arrays.
 */
package com.lorlenor.forumisfa2013;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class Programme_Fragment extends SherlockFragment {

	/**
	 * Page index from the arguments; 0 selects the Thursday programme and any other value the
	 * Friday one.
	 */
	private int position;
	private static final String ARG_POSITION = "position";


	/**
	 * The position travels in the arguments Bundle, so it is still there when the system recreates
	 * the fragment.
	 */
	public static Programme_Fragment newInstance(int position) {
		Programme_Fragment f = new Programme_Fragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is only set when the fragment is built through newInstance, which calls
		// setArguments.
		position = getArguments().getInt(ARG_POSITION);

	}
	//add the right xml for each day
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.programme_listview, container, false); 
		ListView listview = (ListView) rootView.findViewById(R.id.listview_programme);
		Calendar maintenant = Calendar.getInstance();

		if (position == 0){ 
			listview.setAdapter(new MyProgAdapter(getActivity(),generateData(R.array.programme_jeudi_heures,R.array.programme_jeudi_titres,R.array.programme_jeudi_salles),0));
			// HOUR_OF_DAY runs from 0 to 23, so this holds from 13:00 on and the list opens at row
			// 5. At 12:30 the list stays at the top.
			if(maintenant.get(Calendar.HOUR_OF_DAY)>12){
				listview.setSelection(5);}
			} 
		
		else {
			listview.setAdapter(new MyProgAdapter(getActivity(),generateData(R.array.programme_vendredi_heures,R.array.programme_vendredi_titres,R.array.programme_vendredi_salles),1));
			if(maintenant.get(Calendar.HOUR_OF_DAY)>12){
				// Same afternoon rule for Friday, jumping to row 7 instead.
				listview.setSelection(7);}
			
		}
		return rootView;

	}


	/**
	 * The three string arrays are parallel and share one index. The titles array sets the row
	 * count, so the hours and rooms arrays need at least as many entries or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private ArrayList<ModelProg> generateData(int heuresArray, int titresArray,int sallesArray){
		String[] confHeures=getResources().getStringArray(heuresArray);
		String[] confTitres=getResources().getStringArray(titresArray);
		String[] confSalles=getResources().getStringArray(sallesArray);
		ArrayList<ModelProg> models = new ArrayList<ModelProg>();

		for(int cpt=0;cpt<confTitres.length;cpt++){
			models.add(new ModelProg(confHeures[cpt],confTitres[cpt],confSalles[cpt]));
		}
		return models;
	}


	//inner class
	//the object model
	public class ModelProg {

		private String heure;
		private String titre;
		private String salle;


		public ModelProg(String heure,String titre, String salle){
			this.heure = heure;
			this.titre = titre;
			this.salle=salle;
		}
		//getters
		public String getHoraire(){
			return heure;
		}
		public String getTitre(){
			return titre;
		}
		public String getSalle(){
			return salle;
		}


	}


	//inner class
	//the adapter
	public class MyProgAdapter extends ArrayAdapter<ModelProg> {

		private final Context context;
		private final ArrayList<ModelProg> modelsArrayList;
		/**
		 * 0 or 1 as passed by onCreateView; it is forwarded to the detail screen to choose that
		 * day's arrays.
		 */
		private int day;

		public MyProgAdapter(Context context, ArrayList<ModelProg> modelsArrayList, int day) {

			super(context, R.layout.programme_listview_item, modelsArrayList);

			this.context = context;
			this.modelsArrayList = modelsArrayList;
			this.day = day; 
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// 1. Create inflater 
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 2. Get rowView from inflater
			View rowView = inflater.inflate(R.layout.programme_listview_item, parent, false);

			// 3. Get icon, text views from the rowView
			TextView heureView = (TextView) rowView.findViewById(R.id.programme_list_heure);
			TextView titreView = (TextView) rowView.findViewById(R.id.programme_list_titre);
						
			String heure = modelsArrayList.get(position).getHoraire();
			String salle = modelsArrayList.get(position).getSalle();
						

			// 4. Set the text for textView 
			heureView.setText(heure);
			titreView.setText(modelsArrayList.get(position).getTitre());
			titreView.setTypeface(null, Typeface.BOLD);
			
			// The listener captures the final position and day, so each row opens the detail of
			// its own index.
			rowView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// intent to new detail initité à partir de la position
					Intent detailIntent = new Intent(getActivity(), Programme_Fragment_Detail.class);
					// Both extras are sent as strings, and Programme_Fragment_Detail parses them
					// back with Integer.parseInt.
					detailIntent.putExtra(Programme_Fragment_Detail.ARG_ITEM_DAY, day+"");
					detailIntent.putExtra(Programme_Fragment_Detail.ARG_ITEM_ID, position+"");
					startActivity(detailIntent);
				}
			});
	        
			
			 // An empty room marks a row that is not a talk. It gets the faded colour and is
			 // disabled, which keeps its click listener from firing, and its room text is left
			 // unset.
			 if(salle.length()==0){
					rowView.setBackgroundColor(getResources().getColor(R.color.colorIsfaFade));
					rowView.setEnabled(false);
			}else{
				TextView salleView = (TextView) rowView.findViewById(R.id.programme_list_salle);
				salleView.setText("Salle : "+salle);				
			}
			 
			// 5. return rowView
			return rowView;
		}


		@Override
		public boolean isEnabled(int position) {
			// Follows the same empty-room rule as getView, so the ListView also treats those rows
			// as not clickable.
			return !(modelsArrayList.get(position).getSalle().length()==0);
		}
	}	



}
