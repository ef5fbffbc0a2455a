/*
 * Home screen that loads a banner ad and an interstitial ad, then turns taps on six images into a
 * choice of content set for ABclass. Each tap stores a number from 1 to 6 in the static
 * isWhatActivity and starts ABclass, which reads that number in its onCreate to choose which clips
 * and captions to load.
 */
package com.lannotro.japloos.makebeautyyp.designes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class MainActivity extends Activity implements OnClickListener {

	/**
	 * Shared with ABclass through this static field rather than an Intent extra, so it must be set
	 * before startActivity; its starting value 0 matches none of ABclass's sets.
	 */
	public static int isWhatActivity = 0;
	ImageView armImage, legImage, cardioImage, spareImage;
	ImageView allImage, buttImage, abImage;
	Intent intent;
	
	
	
	private PublisherInterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		AdView adview = findViewById(R.id.adView);
	    

	    AdRequest adRequest = new AdRequest.Builder().build();

	    adview.loadAd(adRequest);
	    
	    InitAdmobInterstitial();

		armImage = findViewById(R.id.armnew);
		legImage = findViewById(R.id.legnew);
		cardioImage = findViewById(R.id.cardionew);
		allImage = findViewById(R.id.allnew);
		buttImage = findViewById(R.id.buttnew);
		abImage = findViewById(R.id.abnewnew);

		armImage.setOnClickListener(this);
		legImage.setOnClickListener(this);
		cardioImage.setOnClickListener(this);
		allImage.setOnClickListener(this);
		buttImage.setOnClickListener(this);
		abImage.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// The image ids map to sets as legnew 1, abnewnew 2, armnew 3, buttnew 4, cardionew 5 and
		// allnew 6; the value stays in place until the next tap.
		switch (v.getId()) {

		case R.id.legnew:
			isWhatActivity = 1;
			startActivity(new Intent(getApplicationContext(), ABclass.class));

			break;

		case R.id.armnew:
			isWhatActivity = 3;
			startActivity(new Intent(getApplicationContext(), ABclass.class));
			break;

		case R.id.cardionew:
			isWhatActivity = 5;
			startActivity(new Intent(getApplicationContext(), ABclass.class));
			break;

		case R.id.abnewnew:
			isWhatActivity = 2;
			startActivity(new Intent(getApplicationContext(), ABclass.class));
			break;

		case R.id.buttnew:
			isWhatActivity = 4;
			startActivity(new Intent(getApplicationContext(), ABclass.class));
			break;

		case R.id.allnew:
			isWhatActivity = 6;
			startActivity(new Intent(getApplicationContext(), ABclass.class));
			break;

		}
	}
	
	
	
	
	
/**
 * Requests an interstitial ad and shows it from the listener as soon as the load completes, over
 * whatever this screen is showing.
 */
public void InitAdmobInterstitial() {
		
		interstitialAd = new PublisherInterstitialAd(this);		
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		
		PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
		interstitialAd.loadAd(publisherAdRequest); 
		
		// The listener is attached after loadAd has been called, and show() runs only when the ad
		// reports itself loaded.
		interstitialAd.setAdListener(new AdListener()
		{
		        @Override
		        public void onAdLoaded() 
		        { 
		                if ( interstitialAd.isLoaded() ) 
		                {
		                	interstitialAd.show();
		                }
		        }
		});
}
	
	
}
