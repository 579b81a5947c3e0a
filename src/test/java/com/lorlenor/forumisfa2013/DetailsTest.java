/*
 * Robolectric tests that start each detail activity with the string extras the lists put in their
 * intents, then read back the views it built. Three static helpers are shared with
 * MainActivityTest: texte reads a TextView, image returns the drawable resource an ImageView was
 * built from, and cliquer clicks a view and returns the intent it started. Rows are built straight
 * from the adapter with getView and clicked on their own. The tests therefore show that each row
 * carries its own click handler, rather than relying on the ListView's item click.
 */
package com.lorlenor.forumisfa2013;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two detail screens, opened with the intents that the lists send.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	static String texte(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static int image(View parent, int id) {
		// The shadow records the resource id the drawable came from, so an image compares as an
		// R.drawable constant instead of by its pixels.
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static Intent cliquer(Activity activity, View row) {
		row.performClick();
		// Takes the next intent from the shadow's queue of started activities, or null if nothing
		// was started. Each call therefore sees only the intent from its own click.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void detailConference() {
		// vendredi, ligne 8 : la clôture, par les conférenciers 0 et 1
		Intent intent = new Intent().putExtra("day", "1").putExtra("item", "8");
		Programme_Fragment_Detail activity = Robolectric
				.buildActivity(Programme_Fragment_Detail.class, intent).setup().get();

		assertEquals("Vendredi 22 novembre", activity.getTitle().toString());
		TextView titre = (TextView) activity.findViewById(R.id.programme_detail_titre);
		assertEquals("Clôture du forum", titre.getText().toString());
		assertEquals(Typeface.BOLD, titre.getTypeface().getStyle());
		View vue = activity.findViewById(R.id.programme_detail_layout);
		assertEquals("Horaire : de 16h00 à 17h00", texte(vue, R.id.programme_detail_heures));
		assertEquals("Salle : Amphi A", texte(vue, R.id.programme_detail_salle));

		ListView liste = (ListView) activity.findViewById(R.id.Programme_detail_listView);
		// The closing talk lists two speakers. Row 1 is the second one, and clicking it must open
		// speaker 1.
		assertEquals(2, liste.getAdapter().getCount());
		View ligne = liste.getAdapter().getView(1, null, liste);
		assertEquals("Jean Martin", texte(ligne, R.id.conferenciers_list_text1));
		assertEquals("Beta Assurances", texte(ligne, R.id.conferenciers_list_text2));
		assertEquals(R.drawable.conf_martin, image(ligne, R.id.conferenciers_list_icon));

		Intent suivant = cliquer(activity, ligne);
		assertEquals(Conferenciers_List_Detail.class.getName(), suivant.getComponent().getClassName());
		// The extra is the speaker's index in the full list, the same form detailConferencier
		// passes in as item "2".
		assertEquals("1", suivant.getStringExtra("item"));
	}

	@Test
	public void detailConferencier() {
		// Sophie Bernard : pas de photo, deux interventions le vendredi seulement
		Conferenciers_List_Detail activity = Robolectric.buildActivity(
				Conferenciers_List_Detail.class, new Intent().putExtra("item", "2")).setup().get();
		View vue = activity.findViewById(R.id.conferenciers_detail_layout);

		// Speaker 2 has no photo of its own and falls back to photo_defaut.
		assertEquals(R.drawable.photo_defaut, image(vue, R.id.conferenciers_detail_icon));
		assertEquals("Sophie Bernard", texte(vue, R.id.conferenciers_detail_nom));
		assertEquals("Société : \nGamma Ré", texte(vue, R.id.conferenciers_detail_entreprise));
		assertEquals("Poste : \nResponsable du provisionnement", texte(vue, R.id.conferenciers_detail_poste));
		// A day with no talk hides both its header and its list. GONE, unlike INVISIBLE, keeps no
		// space for them.
		assertEquals(View.GONE, vue.findViewById(R.id.conferenciers_detail_jeudi).getVisibility());
		assertEquals(View.GONE, vue.findViewById(R.id.conferenciers_detail_listView1).getVisibility());

		ListView vendredi = (ListView) vue.findViewById(R.id.conferenciers_detail_listView2);
		assertEquals(2, vendredi.getAdapter().getCount());
		View ligne = vendredi.getAdapter().getView(1, null, vendredi);
		assertEquals("14h00 - 16h00", texte(ligne, R.id.programme_list_heure));
		assertEquals("Table ronde : carrières internationales", texte(ligne, R.id.programme_list_titre));
		assertEquals("Salle : Amphi A", texte(ligne, R.id.programme_list_salle));

		Intent suivant = cliquer(activity, ligne);
		assertEquals(Programme_Fragment_Detail.class.getName(), suivant.getComponent().getClassName());
		assertEquals("1", suivant.getStringExtra("day"));
		assertEquals("7", suivant.getStringExtra("item"));
	}

	@Test
	public void detailConferencierDeuxJours() {
		// Jean Martin : sa photo nommée Conf_Martin, lignes 3 et 5 du jeudi, 4 et 8 du vendredi
		Conferenciers_List_Detail activity = Robolectric.buildActivity(
				Conferenciers_List_Detail.class, new Intent().putExtra("item", "1")).setup().get();
		View vue = activity.findViewById(R.id.conferenciers_detail_layout);

		// Android resource names are lowercase, so the photo name written with a capital still has
		// to resolve to conf_martin.
		assertEquals(R.drawable.conf_martin, image(vue, R.id.conferenciers_detail_icon));
		ListView jeudi = (ListView) vue.findViewById(R.id.conferenciers_detail_listView1);
		ListView vendredi = (ListView) vue.findViewById(R.id.conferenciers_detail_listView2);
		assertEquals(View.VISIBLE, vue.findViewById(R.id.conferenciers_detail_jeudi).getVisibility());
		assertEquals(View.VISIBLE, vue.findViewById(R.id.conferenciers_detail_vendredi).getVisibility());
		assertEquals(2, jeudi.getAdapter().getCount());
		assertEquals(2, vendredi.getAdapter().getCount());

		Intent suivant = cliquer(activity, jeudi.getAdapter().getView(1, null, jeudi));
		assertEquals("0", suivant.getStringExtra("day"));
		assertEquals("5", suivant.getStringExtra("item"));
	}
}
