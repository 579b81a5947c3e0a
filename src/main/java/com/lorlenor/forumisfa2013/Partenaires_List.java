package com.lorlenor.forumisfa2013;

import android.content.Context;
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

/**
 * Fragment listing the forum partners: each row pairs the drawable named in partenaires_image with
 * the name at the same index in partenaires_noms.
 */
public class Partenaires_List extends Fragment {
	public final static String TAG = Partenaires_List.class.getSimpleName();
	public Partenaires_List() {}

	public static Partenaires_List newInstance(){
		return new Partenaires_List();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance across configuration changes, but onCreateView still runs
		// again and rebuilds the list.
		setRetainInstance(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.partenaires_listview, container, false); 
		ListView listview = (ListView) rootView.findViewById(R.id.listview_partenaires);
		listview.setAdapter(new MyPartenairesAdapter(getActivity(), generateData()));
		return rootView;

	}
	
	// build the partner list from the resource arrays
	private ArrayList<ModelPartenaires> generateData(){	
		String[] partenairesImages=getResources().getStringArray(R.array.partenaires_image);
		String[] partenairesNoms=getResources().getStringArray(R.array.partenaires_noms);
		// Same indexes as partenairesImages. Resource names are lowercase, so each name is
		// lowercased before lookup. getIdentifier yields 0 when no drawable matches.
		int[] partenairesImagesId=new int[partenairesImages.length];
		ArrayList<ModelPartenaires> models = new ArrayList<ModelPartenaires>();
		
		for (int cpt=0;cpt<partenairesImages.length;cpt++){
			partenairesImagesId[cpt]=getResources().getIdentifier(partenairesImages[cpt].toLowerCase(Locale.getDefault()), "drawable", getActivity().getPackageName());
		}
		// The name count drives the rows, so partenaires_noms must not be longer than
		// partenaires_image or partenairesImagesId[cpt] goes out of bounds. Extra image entries
		// are ignored.
		for(int cpt=0;cpt<partenairesNoms.length;cpt++){
				models.add(new ModelPartenaires(partenairesImagesId[cpt],partenairesNoms[cpt]));
			}
		return models;
	}

	//inner class
	//the object model
	public class ModelPartenaires {

		private String name;
		private int photo;


		public ModelPartenaires(int photo,String name){
			this.photo=photo;
			this.name=name;
		}
		//getters
		public int getPhoto(){
			return photo;
		}
		public String getName(){
			return name;
		}

	}


	//inner class
	//the adapter
	public class MyPartenairesAdapter extends ArrayAdapter<ModelPartenaires> {

		private final Context context;
		private final ArrayList<ModelPartenaires> modelsArrayList;

		public MyPartenairesAdapter(Context context, ArrayList<ModelPartenaires> modelsArrayList) {

			super(context, R.layout.partenaires_listview_item, modelsArrayList);

			this.context = context;
			this.modelsArrayList = modelsArrayList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 1. Create inflater 
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 2. Get rowView from inflater
			View rowView = inflater.inflate(R.layout.partenaires_listview_item, parent, false);

			// 3. Get icon, text views from the rowView
			ImageView imgView = (ImageView) rowView.findViewById(R.id.partenaires_list_icon);
			TextView titleView = (TextView) rowView.findViewById(R.id.partenaires_list_text);

			// 4. Set the image and the text
			imgView.setImageResource(modelsArrayList.get(position).getPhoto());
			titleView.setText(modelsArrayList.get(position).getName());

			// 5. return rowView
			return rowView;
		}


		@Override
		public boolean isEnabled(int position) {
				// Every row is disabled, so the list is display only and no row can be selected or
				// clicked.
				return false;
		}
	}	


}
