/*
 * Copies one job post from the launching intent into the job-details screen. onCreate inflates the
 * layout, then reads thirteen String extras by fixed key and sets each into its own TextView; the
 * sender must use exactly these keys, including "divison" and "age limit" with its space.
 */
package com.torvovik.pharmajobs;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the job post that FindJobActivity hands on, one String extra per field, under the keys
 * that FindJobActivity writes.
 */
public class JobDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView so AppCompatActivity can set up its delegate and theme.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null
        // and its setText call throws.
        setContentView(R.layout.activity_job_details);

        // An absent extra comes back as null, which TextView shows as empty text, so a post
        // missing a field still opens.
        Intent intent=getIntent();
        ((TextView)findViewById(R.id.job_details_title)).setText(intent.getStringExtra("title"));
        ((TextView)findViewById(R.id.job_details_date)).setText(intent.getStringExtra("date"));
        ((TextView)findViewById(R.id.job_details_company)).setText(intent.getStringExtra("company"));
        ((TextView)findViewById(R.id.job_details_divison)).setText(intent.getStringExtra("divison"));
        ((TextView)findViewById(R.id.job_details_about)).setText(intent.getStringExtra("about"));
        ((TextView)findViewById(R.id.job_details_location)).setText(intent.getStringExtra("location"));
        ((TextView)findViewById(R.id.job_details_experience)).setText(intent.getStringExtra("experience"));
        ((TextView)findViewById(R.id.job_details_qualification)).setText(intent.getStringExtra("qualification"));
        ((TextView)findViewById(R.id.job_details_age_limit)).setText(intent.getStringExtra("age limit"));
        ((TextView)findViewById(R.id.job_details_salary)).setText(intent.getStringExtra("salary"));
        ((TextView)findViewById(R.id.job_details_contact)).setText(intent.getStringExtra("contact"));
        ((TextView)findViewById(R.id.job_details_contactn)).setText(intent.getStringExtra("contactn"));
        ((TextView)findViewById(R.id.job_details_email)).setText(intent.getStringExtra("email"));
    }
}
