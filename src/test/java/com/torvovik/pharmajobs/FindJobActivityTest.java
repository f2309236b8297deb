/*
 * Drives the launcher activity under Robolectric through the Start helpers: controller or launch
 * starts it, rows runs posted work and lays the list out, and texts reads one row. The tests check
 * list order with its ad row, listening across stop and start, closing of the loading dialog on
 * empty or unreadable data, search by location, and the extras handed to JobDetailsActivity. The
 * database file comes from the system property firebase.database.file, read once per database
 * instance, so useDatabase resets that instance and the finally block restores the shared file for
 * later tests.
 */
package com.torvovik.pharmajobs;

import static com.torvovik.pharmajobs.Start.controller;
import static com.torvovik.pharmajobs.Start.launch;
import static com.torvovik.pharmajobs.Start.rows;
import static com.torvovik.pharmajobs.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/** The jobs of FindJobActivity, started as the manifest starts it, on stubs/firebase/database.json. */
@RunWith(RobolectricTestRunner.class)
public class FindJobActivityTest {

    @Test
    public void listsPostsLastChildFirstWithAnAdRowAtPositionThree() throws Exception {
        ActivityController<? extends Activity> controller = controller();
        Activity activity = controller.get();
        Toolbar toolbar = activity.findViewById(R.id.all_job_post);
        List<View> rows = rows(activity);

        assertEquals("AVAILABLE VACANCIES", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        // Once the first delivery has arrived, the loading dialog must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Six rows: five posts plus one ad row, traced below as title, ad, then three more titles
        // after the first two.
        assertEquals(6, rows.size());
        assertEquals(Arrays.asList("Regulatory Associate", "06/12/2026", "Orbit Pharma", "BENGALURU", "4 years", "7 LPA"),
                texts(rows.get(0)));
        assertEquals("Hospital Pharmacist", texts(rows.get(1)).get(0));
        // The fourth child, at position 3, is counted but an ad row stands in its place.
        assertNotNull(rows.get(2).findViewById(R.id.adView));
        // texts returns nothing here because the ad row holds no visible TextView once the ad view
        // reports no fill.
        assertEquals(0, texts(rows.get(2)).size());
        // AdView.loadAd logs one line under the tag "Ads" per request, so exactly one ad row was
        // bound.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertEquals("QC Analyst", texts(rows.get(3)).get(0));
        assertEquals("Medical Representative", texts(rows.get(4)).get(0));
        assertEquals("Pharmacist", texts(rows.get(5)).get(0));

        // The list stops listening while the screen is stopped, and fills again when it starts.
        FirebaseRecyclerAdapter<?, ?> adapter = (FirebaseRecyclerAdapter<?, ?>)
                ((RecyclerView) activity.findViewById(R.id.recycler_all_job)).getAdapter();
        // The controller moves through pause before stop, as a real lifecycle does.
        controller.pause().stop();
        assertFalse(adapter.getSnapshots().isListening(adapter));
        controller.start().resume();
        // Delivery is posted to the main looper, so rows idles it before counting; six rows show
        // the list came back in full.
        assertEquals(6, rows(activity).size());
    }

    @Test
    public void loadingDialogClosesWhenTheNodeIsEmptyOrCannotBeRead() throws Exception {
        // Kept so the finally block can point later tests back at the shared data.
        String file = System.getProperty("firebase.database.file");
        // An empty object has no children, so the list stays empty but a delivery still arrives.
        Path empty = Files.write(Files.createTempFile("empty", ".json"), "{}".getBytes());
        try {
            // The ".missing" path does not exist, so reading it fails and listeners get
            // onCancelled instead of data; the dialog must close in both cases.
            for (String other : new String[] {empty.toString(), file + ".missing"}) {
                useDatabase(other);
                // Launched only after useDatabase, so getInstance builds a new database from the
                // file just named.
                Activity activity = launch();
                assertEquals(0, rows(activity).size());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            useDatabase(file);
            Files.delete(empty);
        }
    }

    /** Points the database stand-in at another file, read at the next getInstance. */
    private static void useDatabase(String file) throws Exception {
        System.setProperty("firebase.database.file", file);
        // Reflection reaches the private static singleton; the name must match that field exactly.
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static; the next getInstance then reads the
        // property again.
        instance.set(null, null);
    }

    @Test
    public void searchListsPostsWhoseLocationStartsWithTheText() throws Exception {
        Activity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.all_job_post);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        RecyclerView list = activity.findViewById(R.id.recycler_all_job);
        assertEquals("Search by Location", search.getQueryHint());

        // Passing false fires the query-text listener without submitting; lower-case "pun" still
        // matches the upper-case "PUNE" and "PUNJAB".
        search.setQuery("pun", false);
        List<View> rows = rows(activity);
        // In location order, the first at the bottom.
        assertEquals(2, rows.size());
        // Index 3 of a row's texts is its location, as the Bengaluru row above shows.
        assertEquals("PUNJAB", texts(rows.get(0)).get(3));
        assertEquals("PUNE", texts(rows.get(1)).get(3));
        // The PUNE row opens "Hospital Pharmacist", so a tap on a filtered row sends that row's
        // own post.
        rows.get(1).performClick();
        assertEquals("Hospital Pharmacist", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        search.setQuery("goa", false);
        // Called only to run posted work and lay out; the count is read from the adapter.
        rows(activity);
        assertEquals(0, list.getAdapter().getItemCount());

        // An empty query brings back the full list of six items, ad row included.
        search.setQuery("", false);
        rows(activity);
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAPostShowsItsDetails() throws Exception {
        Activity activity = launch();
        rows(activity).get(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String[] keys = {"title", "date", "company", "divison", "about", "location", "experience",
                "qualification", "age limit", "salary", "contact", "contactn", "email"};
        String[] values = {"Regulatory Associate", "06/12/2026", "Orbit Pharma", "Regulatory Affairs",
                "Exports to 30 countries.", "BENGALURU", "4 years", "M.Pharm", "38", "7 LPA", "Suresh Kumar",
                "9880000006", "ra@orbit.example"};
        assertEquals(JobDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries exactly the thirteen keys below and no others.
        assertEquals(keys.length, intent.getExtras().size());

        // Robolectric only records the started intent, so the details screen is built here from
        // that same intent.
        Activity details = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup().get();
        int[] views = {R.id.job_details_title, R.id.job_details_date, R.id.job_details_company,
                R.id.job_details_divison, R.id.job_details_about, R.id.job_details_location,
                R.id.job_details_experience, R.id.job_details_qualification, R.id.job_details_age_limit,
                R.id.job_details_salary, R.id.job_details_contact, R.id.job_details_contactn,
                R.id.job_details_email};
        // keys, values and views are parallel arrays, so each index must name the same field in
        // all three.
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], intent.getStringExtra(keys[i]));
            assertEquals(values[i], ((TextView) details.findViewById(views[i])).getText().toString());
        }
    }
}
