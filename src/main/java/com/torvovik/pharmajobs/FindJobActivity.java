/*
 * Lists job posts from the "Public database" node of Firebase Realtime Database in a RecyclerView,
 * puts an ad row at every fourth position, and lets the user filter the list by location. onCreate
 * sets up the toolbar, shows a blocking progress dialog and attaches the first adapter. The search
 * view built in onCreateOptionsMenu calls firebaseSearch on every submit and text change. Each
 * call stops the current adapter and swaps in a new one bound to a location-prefix query. Both
 * adapters share the view holder classes, the ad-position rule, the field mDialog and the extras
 * handed to JobDetailsActivity when a post row is tapped.
 */
package com.torvovik.pharmajobs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovik.pharmajobs.Model.Data;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;

public class FindJobActivity extends AppCompatActivity {

    /**
     * Root reference for the main listing, and the base that every search query in firebaseSearch
     * orders and filters.
     */
    private DatabaseReference mAllJobPost;
    /**
     * Closed from the first bind, from onDataChanged, from onError and from firebaseSearch; each
     * site checks isShowing first, so whichever runs later does nothing.
     */
    private ProgressDialog mDialog;
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Created in onCreate and, in the code here, only released in onDestroy.
     */
    private MediaPlayer mPlayer;

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder builds an ad holder for any
     * type other than CONTENT_TYPE.
     */
    private int CONTENT_TYPE=1;
    private int AD_TYPE=2;
    /**
     * One flag per adapter position, read before an ad row loads a banner. A position past the
     * end of the list has no flag yet and counts as false.
     */
    ArrayList<Boolean> isAdDisplayed=new ArrayList<>();
    /**
     * Same role as isAdDisplayed for the search adapters, with one list shared by every search.
     */
    ArrayList<Boolean> isAdForSearchDisplayed=new ArrayList<>();
    /**
     * Set in onCreate and cleared at the first bind, so the main flag list is built once per
     * activity creation; isSearchFirstTime is set again by each firebaseSearch call.
     */
    boolean isFirstTime=false;
    boolean isSearchFirstTime=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_job);

        toolbar=findViewById(R.id.all_job_post);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setTitle("AVAILABLE VACANCIES");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isFirstTime=true;

        mDialog=new ProgressDialog(this);
        mDialog.setMessage("Processing...");
        mDialog.setCancelable(false);
        // The dialog cannot be cancelled. It closes when the first row is bound, when the node has
        // loaded or cannot be read, or when a search starts.
        mDialog.show();

        mAllJobPost= FirebaseDatabase.getInstance().getReference().child("Public database");
        // Keeps this node's local copy synced even while no listener is attached, so a reopened
        // list can be filled from the cache.
        mAllJobPost.keepSynced(true);

        recyclerView=findViewById(R.id.recycler_all_job);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(FindJobActivity.this);
        // With a reverse layout, adapter position 0 sits at the bottom, so the last child of the
        // query in key order is drawn at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager );
        mPlayer=MediaPlayer.create(this,R.raw.magic);

        // Giving the activity as lifecycle owner lets FirebaseUI start and stop listening with the
        // activity's start and stop.
        FirebaseRecyclerOptions<Data>options=new FirebaseRecyclerOptions.Builder<Data>().setQuery(mAllJobPost,Data.class).setLifecycleOwner(this).build();

        FirebaseRecyclerAdapter<Data, ViewHolder > firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<Data, ViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull final ViewHolder holder, int position, final Data model) {

                // Sizes the ad flags only once, from getItemCount at the first bind. Positions at
                // or beyond that count have no flag and count as false.
                if(isFirstTime)
                {
                    isFirstTime=false;
                    isAdDisplayed=new ArrayList<>();
                    for(int i=0;i<getItemCount();i++)
                    {
                        isAdDisplayed.add(false);
                    }
                }

                // The first bound row means data has arrived, so the dialog can close even before
                // onDataChanged runs.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();

                }

                // The view type is worked out again from the position so the holder cast matches
                // what onCreateViewHolder built for that type.
                if(getItemViewType(position)==CONTENT_TYPE) {
                    AllJobPostViewHolder postViewHolder = (AllJobPostViewHolder) holder;

                    postViewHolder.mTitle.setText(model.getTitle());
                    postViewHolder.mDate.setText(model.getDate());
                    postViewHolder.mCompany.setText(model.getCname());
                    postViewHolder.mLocation.setText(model.getClocation());
                    postViewHolder.mExperience.setText(model.getCexperience());
                    postViewHolder.mSalary.setText(model.getCsalary());

                    // The listener captures the model of this bind; when the holder is recycled,
                    // the next bind replaces it with one for the new post.
                    postViewHolder.myView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // All post fields travel as extras under these exact keys, so renaming
                            // a key here changes what the detail screen receives.
                            Intent jobdetailintent = new Intent(getApplicationContext(), JobDetailsActivity.class);
                            jobdetailintent.putExtra("title", model.getTitle());
                            jobdetailintent.putExtra("date", model.getDate());
                            jobdetailintent.putExtra("company", model.getCname());
                            jobdetailintent.putExtra("divison", model.getDname());
                            jobdetailintent.putExtra("about", model.getAbtcompany());
                            jobdetailintent.putExtra("location", model.getClocation());
                            jobdetailintent.putExtra("experience", model.getCexperience());
                            jobdetailintent.putExtra("qualification", model.getQcompany());
                            jobdetailintent.putExtra("age limit", model.getLimit());
                            jobdetailintent.putExtra("salary", model.getCsalary());
                            jobdetailintent.putExtra("contact", model.getContact());
                            jobdetailintent.putExtra("contactn", model.getNcontact());
                            jobdetailintent.putExtra("email", model.getEcompany());
                            startActivity(jobdetailintent);

                        }
                    });
                }
                else if(getItemViewType(position)==AD_TYPE)
                {
                    // The post at an ad position is not drawn; the row shows a banner in its
                    // place.
                    ViewHolderAds viewHolderAds=(ViewHolderAds)holder;

                    // Each time this row is bound and its flag is false, a new banner request is
                    // sent; the listener passes load failures on to the default handler and does
                    // nothing else.
                    if(position>=isAdDisplayed.size()||!isAdDisplayed.get(position)) {

                            viewHolderAds.mAdView.setAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);

                                }
                            });
                            viewHolderAds.mAdView.loadAd(new AdRequest.Builder().build());

                    }
                }
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if(viewType==CONTENT_TYPE) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alljobpost, parent, false);
                    return new AllJobPostViewHolder(view);
                }
                else
                {
                    View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.common_layout_ads,parent,false);
                    return new ViewHolderAds(view);
                }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            // FirebaseUI calls this after the first load and after each later batch of changes, so
            // an empty node still closes the dialog.
            @Override
            public void onDataChanged() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(@NonNull DatabaseError error) {
                // Routing errors through onDataChanged closes the dialog when the node cannot be
                // read, instead of leaving the screen blocked.
                super.onError(error);
                onDataChanged();
            }

            // Every fourth row shows an ad
            @Override
            public int getItemViewType(int position) {
                 // Example: position 3 gives (3+1)%4 = 0, so it is an ad; positions 0, 1 and 2
                 // give 1, 2 and 3 and are posts. Positions 7, 11 and so on follow.
                 if((position+1)%4==0)
                {
                    return AD_TYPE;
                }
                return CONTENT_TYPE;
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
        // Listening starts at once, not only through the lifecycle owner, so data begins loading
        // during onCreate.
        firebaseRecyclerAdapter.startListening();

    }

    /**
     * Builds a new adapter for each query and swaps it in, so each text change starts a fresh
     * listener and stops the replaced one.
     */
    public void firebaseSearch(String query)
    {

        // Upper-casing means the search only finds locations stored in upper case; "pune" becomes
        // "PUNE", which matches "PUNE EAST" but not "Pune".
        query=query.toUpperCase();

        isSearchFirstTime=true;
        // Prefix match on the location field
        Query firebaseSearchQuery = mAllJobPost.orderByChild("clocation").startAt(query).endAt(query + "\uf8ff");

        // The search adapter uses the same lifecycle owner as the main one, so it also stops with
        // the activity.
        FirebaseRecyclerOptions<Data>options=new FirebaseRecyclerOptions.Builder<Data>().setQuery(firebaseSearchQuery,Data.class).setLifecycleOwner(this).build();


        FirebaseRecyclerAdapter<Data, ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Data, ViewHolder>(
                options
        ) {

            @Override
            protected void onBindViewHolder(@NonNull final ViewHolder holder, int position, final Data model) {

                // The list is not recreated here, so each search adds getItemCount more false
                // flags after those of earlier searches.
                if(isSearchFirstTime)
                {
                    isSearchFirstTime=false;

                    for(int i=0;i<getItemCount();i++)
                    {
                        isAdForSearchDisplayed.add(false);
                    }
                }

                // Row binding and the detail intent are the same as in the main adapter.
                if(getItemViewType(position)==CONTENT_TYPE) {
                    AllJobPostViewHolder postViewHolder = (AllJobPostViewHolder) holder;

                    postViewHolder.mTitle.setText(model.getTitle());
                    postViewHolder.mDate.setText(model.getDate());
                    postViewHolder.mCompany.setText(model.getCname());
                    postViewHolder.mLocation.setText(model.getClocation());
                    postViewHolder.mExperience.setText(model.getCexperience());
                    postViewHolder.mSalary.setText(model.getCsalary());

                    postViewHolder.myView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent jobdetailintent = new Intent(getApplicationContext(), JobDetailsActivity.class);
                            jobdetailintent.putExtra("title", model.getTitle());
                            jobdetailintent.putExtra("date", model.getDate());
                            jobdetailintent.putExtra("company", model.getCname());
                            jobdetailintent.putExtra("divison", model.getDname());
                            jobdetailintent.putExtra("about", model.getAbtcompany());
                            jobdetailintent.putExtra("location", model.getClocation());
                            jobdetailintent.putExtra("experience", model.getCexperience());
                            jobdetailintent.putExtra("qualification", model.getQcompany());
                            jobdetailintent.putExtra("age limit", model.getLimit());
                            jobdetailintent.putExtra("salary", model.getCsalary());
                            jobdetailintent.putExtra("contact", model.getContact());
                            jobdetailintent.putExtra("contactn", model.getNcontact());
                            jobdetailintent.putExtra("email", model.getEcompany());
                            startActivity(jobdetailintent);

                        }
                    });
                }
                else if(getItemViewType(position)==AD_TYPE)
                {
                    // The ad rule is the same as in the main adapter, but it reads the shared
                    // search flag list.
                    ViewHolderAds viewHolderAds=(ViewHolderAds)holder;

                    // A position past the end of the list has no flag yet and counts as false.
                    if(position>=isAdForSearchDisplayed.size()||!isAdForSearchDisplayed.get(position)) {

                        viewHolderAds.mAdView.setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);

                            }
                        });
                        viewHolderAds.mAdView.loadAd(new AdRequest.Builder().build());

                    }
                }
            }



            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                if(viewType==CONTENT_TYPE) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alljobpost, parent, false);
                    return new AllJobPostViewHolder(view);
                }
                else
                {
                    View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.common_layout_ads,parent,false);
                    return new ViewHolderAds(view);
                }
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            // Every fourth row shows an ad
            @Override
            public int getItemViewType(int position) {
                if((position+1)%4==0)
                {
                    return AD_TYPE;
                }
                return CONTENT_TYPE;
            }
        };

        ((FirebaseRecyclerAdapter)recyclerView.getAdapter()).stopListening();
        // The old adapter must be stopped before the swap, or it would keep its database listener
        // and keep taking updates for a list no longer shown.
        recyclerView.setAdapter(firebaseRecyclerAdapter);
        // A search replaces the adapter whose callbacks would have closed the dialog, so it is
        // closed here. Called from the search view on the UI thread, the runnable runs at once.
        FindJobActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        // The new adapter only receives query results after this call.
        firebaseRecyclerAdapter.startListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when the player cannot be created, hence the check
        // before release.
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.searchmenu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);


        // The action view comes from the searchmenu item, which must declare the androidx
        // SearchView, or this cast fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setQueryHint("Search by Location");

        // Both callbacks search, so every keystroke, including clearing the box, builds and
        // attaches a new adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                firebaseSearch(query);

                // Returning false lets the SearchView carry out its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                firebaseSearch(newText);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Caches the six text views of a post row; myView is the whole row, which takes the tap that
     * opens the details.
     */
    public static class AllJobPostViewHolder extends ViewHolder {

        TextView mTitle, mDate, mCompany, mLocation, mExperience, mSalary;
        View myView;

        public AllJobPostViewHolder(View itemView) {
            super(itemView);

            myView = itemView;

            mTitle = myView.findViewById(R.id.all_job_post_title);
            mDate = myView.findViewById(R.id.all_job_post_date);
            mCompany = myView.findViewById(R.id.all_job_company);
            mExperience = myView.findViewById(R.id.all_job_experience);
            mSalary = myView.findViewById(R.id.all_job_salary);
            mLocation = myView.findViewById(R.id.all_job_location);
        }


    }
    /**
     * Common base type, so one adapter generic can hold both post and ad rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ViewHolder(@NonNull View itemView) {
            super(itemView);


        }
    }
    /**
     * Holds both a banner view and a native ad view from common_layout_ads; in the code here only
     * the banner is loaded.
     */
    public static class ViewHolderAds extends ViewHolder
    {

         private AdView mAdView;
        LinearLayout linearNativeAdsAdmob;
        RelativeLayout relativeAds;
        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        public ViewHolderAds(@NonNull View itemView) {
            super(itemView);

            mAdView=itemView.findViewById(R.id.adView);
            linearNativeAdsAdmob = itemView.findViewById(R.id.linearNativeAdsAdmob);
            relativeAds = itemView.findViewById(R.id.relativeAds);
            // The native ad view and every asset id below must exist in common_layout_ads, since
            // each lookup runs inside that view.
            adView = itemView.findViewById(R.id.native_ad_view);
            // Registering asset views tells UnifiedNativeAdView which child shows each part of a
            // native ad, such as headline, body or call to action.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }



}
