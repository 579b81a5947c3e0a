/*
 * Builds one page of access information, choosing its layout from the page index saved in the
 * arguments: index 0 gets one layout and its map button, and every other index gets the second
 * layout and its button. newInstance stores the index in a Bundle, onCreate reads it back into
 * position, and onCreateView switches on it, so the fragment must be created through newInstance
 * or getArguments() is null in onCreate.
 */
package com.lorlenor.forumisfa2013;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class Acces_Fragment extends SherlockFragment {

	private static final String ARG_POSITION = "position";
	private int position;

	public static Acces_Fragment newInstance(int position) {
		Acces_Fragment f = new Acces_Fragment();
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
			rootView = inflater.inflate(R.layout.acces_isfa, container, false);
			
			TextView val = (TextView)rootView.findViewById(R.id.acces_addr_isfa);
			// LinkMovementMethod makes links in the address text respond to taps; without it they
			// are drawn but do nothing.
			val.setMovementMethod(LinkMovementMethod.getInstance());
			
			Button btn = (Button) rootView.findViewById(R.id.button_isfa);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A geo: URI with coordinates 0,0 and a q= query asks a map app to search for
					// the query text.
					Uri gmmIntentUri = Uri.parse("geo:0,0?q=1+rue+Exemple,+00000+Exempleville");
					Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
					final String title = "Choisissez l'application de navigation à utiliser";
					// The chooser shows the app picker every time, headed by the title, instead of
					// going straight to a remembered default app.
					Intent chooser = Intent.createChooser(mapIntent, title);
					startActivity(chooser);
				}
			});
			
			break;
		// Every position other than 0 lands here, so with more than two pages this layout would
		// appear more than once.
		default:
			rootView = inflater.inflate(R.layout.acces_gala, container, false);
			
			TextView val2 = (TextView)rootView.findViewById(R.id.acces_addr_gala);
			val2.setMovementMethod(LinkMovementMethod.getInstance());
			
			Button btn2 = (Button) rootView.findViewById(R.id.button_gala);
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Uri gmmIntentUri = Uri.parse("geo:0,0?q=2+avenue+Exemple,+00000+Exempleville");
					Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
					final String title = "Choisissez l'application de navigation à utiliser";
					Intent chooser = Intent.createChooser(mapIntent, title);
					startActivity(chooser);
				}
			});
			
			break;
		}

		return rootView;
	}
};
