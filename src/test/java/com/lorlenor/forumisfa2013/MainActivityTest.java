/*
 * Robolectric tests that drive MainActivity through its drawer as a user would, then check what
 * each section's fragment shows and which intents its rows and buttons start. ouvrir clicks a
 * drawer row and returns the content fragment, while page and pager reach one tab of a tab-strip
 * section. glisser steps the drawer animation by hand. The main looper is drained after each
 * action because fragment commits, pager changes and drawer moves only apply when queued work
 * runs.
 */
package com.lorlenor.forumisfa2013;

import static com.lorlenor.forumisfa2013.DetailsTest.cliquer;
import static com.lorlenor.forumisfa2013.DetailsTest.image;
import static com.lorlenor.forumisfa2013.DetailsTest.texte;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start and its six sections, each reached through the drawer as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test object per method, so every test gets its own created, started and
	 * resumed activity, already showing section 0.
	 */
	private ActivityController<MainActivity> controleur =
			Robolectric.buildActivity(MainActivity.class).setup();
	private MainActivity activity = controleur.get();

	private Fragment ouvrir(int section) {
		ListView tiroir = (ListView) activity.findViewById(R.id.left_drawer);
		// performItemClick reaches the listener set in onCreate, the same path a tap takes. The
		// section number serves as both position and id.
		tiroir.performItemClick(tiroir.getAdapter().getView(section, null, tiroir), section, section);
		// selectItem only commits the replace, so the new fragment is in the frame only after the
		// looper has run.
		shadowOf(Looper.getMainLooper()).idle();
		// Compares the title with the drawer's own label, so both must come from the one array.
		assertEquals(tiroir.getAdapter().getItem(section), activity.getTitle().toString());
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** The view of one page of the tab strip's pager, once the pager shows it. */
	private View page(Fragment onglets, int position) {
		pager(onglets).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and
		// position. The lookup finds it only when the pages live in the tab strip's child fragment
		// manager.
		return onglets.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	/** Robolectric draws no frame: the drawer slides only as far as computeScroll takes it. */
	private static void glisser(DrawerLayout tiroir) {
		// Moves the shadow clock a full second, so the slide's scroller has reached its end before
		// computeScroll reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int frame = 0; frame < 2; frame++) {
			tiroir.computeScroll();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ViewPager pager(Fragment onglets) {
		return (ViewPager) onglets.getView().findViewById(R.id.pager);
	}

	@Test
	public void lancement() {
		ListAdapter sections = ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter();
		assertEquals(6, sections.getCount());
		assertEquals("Présentation", sections.getItem(0));
		assertEquals("Accès", sections.getItem(5));
		assertEquals("Présentation", activity.getTitle().toString());
		assertTrue(activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof PlanetFragment);

		// le bouton home ouvre puis ferme le tiroir
		DrawerLayout tiroir = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		View liste = activity.findViewById(R.id.left_drawer);
		// clickMenuItem goes through onOptionsItemSelected with android.R.id.home, exactly like
		// the action bar button.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		glisser(tiroir);
		assertTrue(tiroir.isDrawerOpen(liste));
		shadowOf(activity).clickMenuItem(android.R.id.home);
		glisser(tiroir);
		// isDrawerVisible is stricter than a negated isDrawerOpen: it is false only once the
		// drawer is wholly off-screen.
		assertFalse(tiroir.isDrawerVisible(liste));
	}

	@Test
	public void programme() {
		Fragment onglets = ouvrir(1);
		assertEquals(2, pager(onglets).getAdapter().getCount());
		assertEquals("Vendredi 22 novembre", pager(onglets).getAdapter().getPageTitle(1));

		ListView jeudi = (ListView) page(onglets, 0).findViewById(R.id.listview_programme);
		View ligne = jeudi.getAdapter().getView(1, null, jeudi);
		assertEquals("09h00", texte(ligne, R.id.programme_list_heure));
		assertEquals("Ouverture du forum", texte(ligne, R.id.programme_list_titre));
		assertEquals("Salle : Amphi A", texte(ligne, R.id.programme_list_salle));
		// une pause (salle vide) n'ouvre rien
		assertFalse(jeudi.getAdapter().isEnabled(0));
		// Row 0 is a pause with an empty room. The adapter reports it disabled and the built row
		// is disabled too, so clicking it starts nothing.
		assertFalse(jeudi.getAdapter().getView(0, null, jeudi).isEnabled());

		Intent suivant = cliquer(activity, ligne);
		assertEquals(Programme_Fragment_Detail.class.getName(), suivant.getComponent().getClassName());
		// On this page the row's position is also its line: row 1 gives day "0" and item "1".
		assertEquals("0", suivant.getStringExtra("day"));
		assertEquals("1", suivant.getStringExtra("item"));

		ListView vendredi = (ListView) page(onglets, 1).findViewById(R.id.listview_programme);
		// Nine Friday rows, and row 2 carries day "1", so each page passes its own day.
		assertEquals(9, vendredi.getAdapter().getCount());
		assertEquals("1", cliquer(activity, vendredi.getAdapter().getView(2, null, vendredi))
				.getStringExtra("day"));
	}

	@Test
	public void conferenciers() {
		ListView liste = (ListView) ouvrir(2).getView().findViewById(R.id.listview_conferenciers);
		assertEquals(4, liste.getAdapter().getCount());
		View ligne = liste.getAdapter().getView(2, null, liste);
		assertEquals("Sophie Bernard", texte(ligne, R.id.conferenciers_list_text1));
		assertEquals("Gamma Ré", texte(ligne, R.id.conferenciers_list_text2));
		// Row 2's speaker has no photo and gets photo_defaut, while row 0 shows its own; both rows
		// come from the same layout.
		assertEquals(R.drawable.photo_defaut, image(ligne, R.id.conferenciers_list_icon));
		assertEquals(R.drawable.conf_dupont,
				image(liste.getAdapter().getView(0, null, liste), R.id.conferenciers_list_icon));

		Intent suivant = cliquer(activity, ligne);
		assertEquals(Conferenciers_List_Detail.class.getName(), suivant.getComponent().getClassName());
		assertEquals("2", suivant.getStringExtra("item"));
	}

	@Test
	public void exposants() {
		Fragment onglets = ouvrir(3);
		// Five exhibitor tabs. The last one's rows read as the exhibitor's name followed by the
		// day it exhibits.
		assertEquals(5, pager(onglets).getAdapter().getCount());
		ListView liste = (ListView) page(onglets, 4).findViewById(R.id.listview_exposants);
		assertEquals(4, liste.getAdapter().getCount());
		assertEquals("Beta Assurances : jeudi",
				texte(liste.getAdapter().getView(1, null, liste), R.id.exposants_list_text));
	}

	@Test
	public void partenaires() {
		ListView liste = (ListView) ouvrir(4).getView().findViewById(R.id.listview_partenaires);
		// Three partners, each row pairing a name with a logo drawable.
		assertEquals(3, liste.getAdapter().getCount());
		View ligne = liste.getAdapter().getView(1, null, liste);
		assertEquals("Beta Assurances", texte(ligne, R.id.partenaires_list_text));
		assertEquals(R.drawable.logo_beta, image(ligne, R.id.partenaires_list_icon));
	}

	@Test
	public void acces() {
		Fragment onglets = ouvrir(5);
		assertEquals(2, pager(onglets).getAdapter().getCount());
		// Each access button starts a chooser wrapping an ACTION_VIEW intent whose data is a geo:
		// URI.
		assertEquals("geo:0,0?q=1+rue+Exemple,+00000+Exempleville",
				itineraire(page(onglets, 0).findViewById(R.id.button_isfa)));
		assertEquals("geo:0,0?q=2+avenue+Exemple,+00000+Exempleville",
				itineraire(page(onglets, 1).findViewById(R.id.button_gala)));

		// restauré par le système après qu'un autre onglet a été créé, il garde ses propres pages
		Bundle etat = new Bundle();
		// The state is saved while the access section is shown. Opening the programme afterwards
		// creates a second tab strip under the same tag.
		controleur.pause().saveInstanceState(etat).resume();
		ouvrir(1);
		// A new activity built from that bundle restores the access strip, and its second title
		// must still be its own. Each strip therefore has to keep its titles itself instead of
		// taking them from the instance made last.
		Fragment restaure = Robolectric.buildActivity(MainActivity.class).setup(etat).get()
				.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertEquals("Soirée de gala", pager(restaure).getAdapter().getPageTitle(1));
	}

	private String itineraire(View bouton) {
		Intent choix = cliquer(activity, bouton);
		assertEquals(Intent.ACTION_CHOOSER, choix.getAction());
		Intent carte = choix.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, carte.getAction());
		// Returns only the map URI, so the caller compares just the destination.
		return carte.getDataString();
	}
}
