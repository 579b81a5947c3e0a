/*
 * Shows the presentation screen: a fragment whose view is just the inflated presentation layout,
 * with no state, arguments or data of its own.
 */
package com.lorlenor.forumisfa2013;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

public class PlanetFragment extends SherlockFragment {

	
	 @Override
		  public View onCreateView(LayoutInflater inflater, ViewGroup container,
		      Bundle savedInstanceState) {
		    View rootView = inflater.inflate(R.layout.presentation, container, false);
		    return rootView;
		  }
    }
