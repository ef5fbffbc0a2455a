/*
 * Plays a looping series of short raw-resource clips, each with a caption and a running stopwatch.
 * The set of clips comes from the number that MainActivity stores in its static isWhatActivity
 * before starting this screen. onCreate builds two parallel arrays, clip ids and captions, and the
 * shared index picks one entry of each. play() shows the caption and the 1-based position, then
 * starts both a VideoView and a separate MediaPlayer on that clip. The play button toggles between
 * started and stopped, and a Handler-posted Runnable redraws the elapsed time, adding time from
 * earlier runs kept in timeSwap.
 */
package com.lannotro.japloos.makebeautyyp.designes;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.appnext.appnextsdk.Appnext;

public class ABclass extends Activity implements OnClickListener {

	
	
	/**
	 * Captions for the chosen set; entry i belongs to clip arrayvid[i], and each case below fills
	 * both arrays with the same count.
	 */
	String[] arraytxt;
	/**
	 * Raw resource ids of the clips; play() uses one id both to create the MediaPlayer and as the
	 * last segment of the resource URI.
	 */
	int[] arrayvid;
	TextView workText,timerText,countText;

	/**
	 * Position in both arrays; prev, next and play bring it back inside 0..arrayvid.length-1
	 * before they call play().
	 */
	int index = 0;
	String uriPath;
	Uri uri;
	SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;
	VideoView mVideoView;
	MediaPlayer mediaPlayer;
	ImageButton play, prev, next;
	
	/**
	 * Uptime at the latest start; the timer measures the current run from here.
	 */
	private long startTime = 0L;
	 
	private Handler myHandler = new Handler();
	CountDownTimer countDownTimer;
	

	long timeInMillies = 0L;
	/**
	 * Total of earlier runs, grown by the last run's length at each stop, so a restart continues
	 * the count instead of starting at zero.
	 */
	long timeSwap = 0L;
	long finalTime = 0L;
   /**
    * True until play is first pressed and again after each stop; onClick uses it to choose between
    * starting and stopping.
    */
   boolean isStopped=true;
   boolean test=true;
    String status;
	Appnext appnext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.abclass);
		
		appnext = new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
	
		appnext.showBubble();
		
		// Views are looked up before the switch and before any click, since play() writes to
		// workText and countText.
		initialization();
		
		
		// MainActivity sets this just before it starts this screen: 1 to 6 each pick a clip set
		// with matching captions (9, 9, 4, 11, 6 and 8 entries), and any other value leaves both
		// arrays unset.
		switch (MainActivity.isWhatActivity) {
		case 1:
			
			arrayvid = new int[] { R.raw.b_1, R.raw.b_2, R.raw.b_3, R.raw.b_4,
					R.raw.b_5, R.raw.b_6, R.raw.b_7 ,R.raw.b_8,R.raw.b_9};
			arraytxt = new String[] {
					"Wedding day is very special day for everyone:\n"
							+". In Wedding day everyonw wants to looking .\n"
							+ "Every one wants to look more beautiful on her or his weeding day",
					 "she wants perfect Mehndi:\n. Bridal Dress Bridal shoes.\n"
							+ "Bridal Jeewellery:\n.Bridal Makeup:\n. And many more things", 
							"In Weeding Day Specially girls prepared:\n Her self to "
							+"looking smart and beauteful:\n.You must be like all of them :\n "
							+ "just have a look on:\n all of brides",
							"In wedding day in spite of all these necessary things\nif bridal make up was not done " 
							+"\n in good way bridal's all "
							+ "\npreparation goes waste ",
							"In Weeding day so first choice is to choose"
							+ " \nperfasionalist make up "
							+  				
							"\ngood way bridal's all "
							+ "\npreparation goes waste",
							"In Weeding day much more giving "
							+ "\nsignature make up on "
							+  				
							"\nvery cheep prices\nnow a days trend "
							+ "\nis totly changed",
							"In Weeding day in this way she looks owe "
							+ "\nsum gorgeous and "
							+  				
							"\nstunning with simple "
							+ "\nand light make up",
							"In Weeding day you must be like all "
							+ "\nof them just have a\nlook on all brides and tell "
							+  				
							"\nus about make-up of brides",
							"In weeding day As wedding day is consider "
							+ "\n very special day for a bride\ntherefore she wants a"
							+ "\nperfect look and makeup on this day " };
				
			break;
		case 2:
			
			arrayvid = new int[] { R.raw.e_1, R.raw.e_2, R.raw.e_3, R.raw.e_4,
					R.raw.e_5, R.raw.e_6, R.raw.e_7,R.raw.e_8, R.raw.e_9
					 };
			arraytxt = new String[] {
					"Important Makeup in the body\n"
							+"you are to japanese eye Brush\n"
							+ "To meaning to take  a small "
					 	 +"\nbrush  and  improving"
					        +"\nthe uper side of the eye",
					       
					        "you thinking  to "
					        +"\ngoving a hot chaper"
					        +"\n and tuning 25  brush"
					        +"\nand you joing the brown blackcolour",
					        
					        "first by in this case "
					        +"\nis to sparated to\n"
							+ "way and blane"
							+"\nmost two color",
					         "many pake down upto the first may"
							+"\nhave to  just plod\n"
							+"eye colour a line",
							"liries colour is goal \n" 
							+"shadow motives circle box "
							+ " make a shadow creame"
							+"\ncolour and baseecally  pake down the eye",
							"In eye colour first in this "
							+"\ncase the eye brow"
							+"\nto simple match "
							+"\na black colour",
							"In eye"
							+"\nlowr side of "
							+"\nthe have creame"
							+"\ncolour of the shadow",
							"In eye colour any have colour to"
							+"\nmacth of your eye"
							+ "\nbrow  so smart "
							+" and  stylish your eye",
							"you thinking you finish"
							+"\n the eye makeup"
							+"\nAnd your eyes looking very smart and"
							+"\n beauteful the finished  lookin is so  good" };
			
			break;
		case 3:
			
			arrayvid = new int[] { R.raw.f_1, R.raw.f_2, R.raw.f_3, R.raw.f_4};
		 
			arraytxt = new String[] { 
										"face makeup is very simple\n"
										+"Apply japanese blush\n"
										+ "to cheeks  temple\n" 
									    +"forehead and chain",
					 					 "Matte blush nis best i am using\n"
					 						+" everyday minerals blush apple", 
					 						"first in this case the \n"
					 								+"lightly dust  translucent\n"
					 							+"powder  to set face",
					 							
					 							"In last case  you can fell a best\n"
					 										+ " and whitw  face\n"
					 										+ " and you looking very best in all of them" 
					 							
					 						};
			
			break;
		case 4:
		
				arrayvid = new int[] {R.raw.h_1, R.raw.h_2, R.raw.h_3, R.raw.h_4, 
						R.raw.h_5, R.raw.h_6, R.raw.h_7 ,R.raw.h_8, R.raw.h_9,R.raw.h_10,R.raw.h_11};
				arraytxt = new String[] {
						"Hear style is very best for beauty\n"
						+"for both  male and female\n"
						+ "Apply japanese hear brush\n"
						+ "to cheeks  temple\n"+"forehead and chain",
						 "the first option is  you want to use\n"
								+"your hands on back"
								+"\nside to your hear",
							"it is another in hear style \n"
							+"option to securetty"
							+"\nsecure  your hear"
							+ "\nhear and lock your hear",
						 "many pake downupto the first "
								+"\nmay have to"
								+"\njust plod a line",
						"In these modern times hairstyles are"
										+"\nvery important in"
										+"\nthe new mode 2015",
										"one of the best option of hear colour\n"
										+"You can also "
										+"\nuse hair color"
										+ "\nthat could improve"
										+"\nits look like blond",
						"Hear styles  the give and impresive"
							+"\nlook to suit"
							+"\nyour beauty"
							+ "\nan dyour personality",
							"It may ask the beautician or someone"
										+ "\nelse to do it for stylish her",
							"they are all easy hairstyles"
									+"\n of in 2015" 
									+"\nToday women"
									+"\nand men step",
						"It boasts anunbeatable location "
									 + "\nsuits women of all "
									 +"\nages and to face shapes",
									 "Magic performing "
									 +" despite the fact that"
									+"\na very short length"
									+"\ncreated for the same "
									+"\ncapacity hairs"};
				break;	
		case 5:
			
			arrayvid = new int[] { R.raw.l_1, R.raw.l_2, R.raw.l_3, R.raw.l_4,
					R.raw.l_5, R.raw.l_6, };
			arraytxt = new String[] { "Apply japanese red Lipstik\n"
													+ "on your lips."
													+ "Magic performing\n"
													
											+"despite the fact that a "
											+"\nvery short length created "
											+"\nfor the same capacity lips",
					 						"first by in this case is to sparated\n"
					 								+ "to way and blane"
					 						+"\nmost two color",
					 		"lightly dusttranslucent  lipstik\n"
					 										+"to set lips Today "
					 							+"\nwomen love steps",
					 						"the finished  lookinso  goodToday\n"
					 							+"women love stepsboasts "	
					 								+ "\nan unbeatable location " 
					 							+"\n suits women of all "
					 						+"\nages and to face shapes",
					 						"boasts an unbeatable location suits women of "
					 								+  "\nall ages and to"
					 						+ "\nface shapes",
					 						"Magic performing despite"
					 									+ "\n the fact that a"
					 									+" \nvery short length"
					 					+" \ncreated for the "
					 					+"\nsame capacity lips"} 
					 				;
			
			break;
		case 6:
			
			arrayvid = new int[] { R.raw.n_1, R.raw.n_2, R.raw.n_3, R.raw.n_4,
					R.raw.n_5, R.raw.n_6, R.raw.n_7, R.raw.n_8};
			arraytxt = new String[] { "first by in this case is\n "
											 +"to sparated to way and blane "
											 + "\nmost two color many pake"
											 + "\n down upto the first may "
							+  "\nhave to  just plod a line",
					 				  "Nails polish  and tools\n "
					 								+ "used start with base\n coat and base colour "
					 					+"\nbuild up totoros shapes\n from the ceptre",
					 		     "ones your happy with \n"
					 												 + "the body shapes add in\n the ears whwn the first "
					 							+"\nlayer dries move onto the "
					 							+"\nwhite  furry  tummy",
									        "dots in the  eyes  nose and whiskers you can \n"
									        +"use a dotting tools on "
									        +"\nsome times pointing",
									        
									        "draw in the marking on the belly and \n"
									        +"two feet setting on"
									        +"\n the tree add in a lip "
									        + "\nfor the tree branch",
									        "finish of the  totoros adding in  his claws \n"
									        +"doting in a black fuzzy "
									        +"\n dustbunny and finishing  "
									   +"\noff with top coat",
										   
									 
									  "start with base coat and base colour \n"
												 +"build up totoros shapes\n from"
								 				  +" and finishing "
								 				+"\n off with top coat",
												"the body shapes add in the ears whwn the "
												+"\nfirst layer  build up" 
												+"\n totoros shapes from and "
												+"\nfinishing  off with top coat"
								 			};
			
			break;

		default:
			break;
		}
	}

	// looks up the views and wires up the player buttons

	private void initialization() {

		mVideoView = findViewById(R.id.myVideo);

		// Once the VideoView's clip is prepared, both its player and the separate mediaPlayer are
		// set to loop, so a clip repeats until prev, next, stop or back.
		mVideoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setLooping(true);
				mediaPlayer.setLooping(true);

			}
		});

		play = findViewById(R.id.btnPlayAB);
		prev = findViewById(R.id.btnprevAB);
		next = findViewById(R.id.btnNextAB);
	
		workText = findViewById(R.id.tvwork);
		countText = findViewById(R.id.tvcount);
		timerText = findViewById(R.id.tvtimer);

		// An android.resource URI for this package; play() appends the numeric raw resource id to
		// address one clip.
		uriPath = "android.resource://com.lannotro.japloos.makebeautyyp.designes/";

	
		play.setOnClickListener(this);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		
		// prev and next stay off until the first start, so the index only moves after play() has
		// set up a player.
		prev.setEnabled(false);
		next.setEnabled(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnprevAB:
			// The old player is released before play() replaces the field with a new one.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			index = index - 1;
			// Stepping back from the first clip wraps to the last: with 9 clips, index 0 becomes
			// -1 and then 8.
			if (index < 0) {
				index = arrayvid.length - 1;
			}
		
		
			play();

			break;

		case R.id.btnPlayAB:
			// An index past the end goes back to the first clip.
			if (index > arrayvid.length - 1) {
				index = 0;
			}

			// While stopped, this press starts the clip and the timer; while playing, it stops
			// both.
			if (isStopped) {
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}

				play();
				// Timing for this run starts after play(); a delay of 0 makes the first redraw run
				// as soon as the main thread's queue reaches it.
				startTime = SystemClock.uptimeMillis();
				myHandler.postDelayed(updateTimerMethod, 0);
				
				next.setEnabled(true);
				prev.setEnabled(true);
				isStopped=false;
				play.setBackgroundResource(R.drawable.paused);
				
				
			} else {

				if (mediaPlayer.isPlaying()) {

					mediaPlayer.stop();
				} 
				stopVideo();
				// Folds this run into the total: runs of 5000 and 3000 ms leave timeSwap at 8000,
				// so the next start counts on from 0:08:000.
				timeSwap += timeInMillies;
				// Removing the callback ends the redraw loop, so the shown time freezes at the
				// moment of the stop.
				myHandler.removeCallbacks(updateTimerMethod);
				
				next.setEnabled(false);
				prev.setEnabled(false);
				
				isStopped=true;
				play.setBackgroundResource(R.drawable.playd);
			}

			break;

		case R.id.btnNextAB:
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			index = index + 1;
			// Moving past the last clip wraps to the first: with 4 clips, index 3 becomes 4 and
			// then 0.
			if (index > arrayvid.length - 1) {
				index = 0;
			}
		
			
			play();

			break;

		default:
			break;
		}
	

	}

	/**
	 * Stops the VideoView's own playback and the separate mediaPlayer, which plays the same clip.
	 */
	private void stopVideo() {

		mVideoView.stopPlayback();
		mediaPlayer.stop();
	}

	/**
	 * Shows the caption and number for index, creates a new MediaPlayer from the raw resource,
	 * points the VideoView at the same resource by URI and starts both. Callers release any
	 * earlier mediaPlayer first, since this overwrites the field.
	 */
	private void play() {

	

		mVideoView = findViewById(R.id.myVideo);
		workText.setText(arraytxt[index]);
		// The sum is computed before the empty string is appended, so index 2 shows as 3, not as 2
		// followed by 1.
		countText.setText(index + 1 + "");
		mediaPlayer = MediaPlayer.create(this, arrayvid[index]);

		uri = Uri.parse(uriPath + arrayvid[index]);
		mVideoView.setVideoURI(uri);
		mVideoView.requestFocus();

		mVideoView.start();
		mediaPlayer.start();

	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    appnext.hideBubble();
	    // A screen closed while playing, without back, still stops its timer and frees its clip.
	    myHandler.removeCallbacks(updateTimerMethod);
	    if (mediaPlayer != null) {
	        mediaPlayer.release();
	    }
	   
	}
	
	@Override
	public void onBackPressed() {
		
		// Either way, video playback and the timer loop stop before the screen finishes; the
		// separate mediaPlayer is stopped only while it is playing, and onDestroy releases it.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mVideoView.stopPlayback();
			

			myHandler.removeCallbacks(updateTimerMethod);
			finish();
		} else {
			mVideoView.stopPlayback();
		
			myHandler.removeCallbacks(updateTimerMethod);

			finish();
			
		}
	
	}
	
	
	
	// shows the elapsed time as m:ss:mmm and reschedules itself
	private Runnable updateTimerMethod = new Runnable() {

		public void run() {
		 
			// Elapsed time of the current run; finalTime then adds the earlier runs.
			timeInMillies = SystemClock.uptimeMillis() - startTime;
		 
			finalTime = timeSwap + timeInMillies;
		 
			// For example, finalTime 83456 gives 83 seconds, that is 1 minute, 23 seconds and 456
			// ms, shown as 1:23:456 with seconds padded to two digits and ms to three.
			int seconds = (int) (finalTime / 1000);
			int minutes = seconds / 60;
			seconds = seconds % 60;
			int milliseconds = (int) (finalTime % 1000);
		 
			timerText.setText("" + minutes + ":" + String.format("%02d", seconds) + ":" + String.format("%03d", milliseconds));
		 
			// A zero delay re-posts the Runnable right away, so it redraws each time the main
			// thread's queue reaches it until removeCallbacks is called.
			myHandler.postDelayed(this, 0);
		}
	 
	};
	
	
}
