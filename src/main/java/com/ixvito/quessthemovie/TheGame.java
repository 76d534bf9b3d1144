/*
 * Runs one round of a movie-guessing game: a clip is cued in a YouTube player and the player
 * spells its title by tapping letter tiles into answer slots. onCreate loads the stored movies,
 * binds a 3×10 grid of answer slots and 19 letter tiles, and builds the help and buy panels;
 * RandomMovie then resumes the last unanswered movie or deals a new one through SetMovie. Each tap
 * moves a letter into a slot, and a delayed check compares the slots with the title; a right
 * answer marks the movie answered, adds 10 coins and restarts the activity for the next movie. The
 * score and the board share one SharedPreferences file under three handles, are saved in onDestroy
 * and are restored by LoadAllSituations. Coins pay for hints and are earned by sharing once a day
 * or bought through in-app billing.
 */
package com.ixvito.quessthemovie;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.ixvito.quessthemovie.util.IabHelper;
import com.ixvito.quessthemovie.util.IabResult;
import com.ixvito.quessthemovie.util.Inventory;
import com.ixvito.quessthemovie.util.Purchase;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for the letter tiles, the listener for the interstitial ad and the
 * YouTube player's initialization listener, so all of those callbacks run here and share the
 * fields below.
 */
public class TheGame extends YouTubeBaseActivity implements View.OnClickListener,AdListener,YouTubePlayer.OnInitializedListener {
	
	
	/**
	 * Coin balance. It is static, so every instance shares one value, and MakingTopBar reloads it
	 * from the score preference each time the activity is created.
	 */
	static int MyPoints;
	MoviezDataBase db;
	/**
	 * Movies read from the database. Its last element is the current movie, and RandomMovie and
	 * onCreate's final check both depend on that order.
	 */
	ArrayList<Movie> theMoviezStored = new ArrayList<Movie>();
	Movie movie;
	String[] Englishletters;
	/**
	 * Answer slots in three rows of ten. Word n of the title fills row n from column 0, so a title
	 * fits only with at most three words of at most ten letters each.
	 */
	Button[][] AnswerButton;
	/**
	 * The 19 letter tiles. Each tile's tag is its own index, which onClick and SaveAllSituations
	 * use to find it again.
	 */
	Button[] BluButtons;
	HashMap<Button , String> BluButtons_itsletters = new HashMap<Button, String>();
	SharedPreferences prefs,scorepref,prefsButtons;
	Animation zoomin,move,moveback,blink,xmove,xmovback,zoomouthelp;
	TextView numoffilm,txtcoins,loading;
	ImageView repeat,therightimage;
	LinearLayout solution,buy,banner;
	/**
	 * Visible answer slots in reading order, word after word. onClick fills the first empty one,
	 * and the checker joins their texts in this order.
	 */
	ArrayList<Button> Buttons_In_Answer = new ArrayList<Button>();
	/**
	 * Tiles taken by the player, in press order and paired by position with helperButtonsInAnswer.
	 * The two lists grow and shrink together, so their sizes always match.
	 */
	ArrayList<Button> ButtonPressed = new ArrayList<Button>();
	/**
	 * Maps each taken tile to the slot its letter went into, so RemoveLetter, RemoveAllLetters and
	 * ThatsFalse can move the letter back.
	 */
	HashMap<Button , Button> ButtonPressed_itsAnswerButton = new HashMap<Button, Button>();
	/**
	 * Positions in Buttons_In_Answer of the filled slots. They are saved and restored as plain
	 * indexes.
	 */
	ArrayList<Integer> helperButtonsInAnswer = new ArrayList<Integer>();
	YouTubePlayerView youTubeView;
	boolean Firsttimemovie;
	/**
	 * addordowncoins holds the hint prices by help row (1 Remove Letters, 2 Reveal Word, 3 Reveal
	 * Answer) and, at index 4, the Share & Get reward. MinusTheCoins adds index 4 and subtracts
	 * any other index.
	 */
	int SizeOfButtonPressed, txtsize,addordowncoins[];
	ProgressBar progressBar1;
	/**
	 * title is the current movie's title. help holds it split on spaces, one word per entry: THE
	 * MATRIX gives {THE, MATRIX}.
	 */
	String title,help[];
	Tracker tracker;
	Typeface face;
	/**
	 * Set when the final dialog is closed, so that onDestroy saves and releases even in landscape.
	 */
	boolean flagcancel=false;
	/**
	 * Repeating timer for the help icon's animation, cancelled in onDestroy.
	 */
	Timer helptimer;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or the window rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (android.os.Build.VERSION.SDK_INT > 9) {
	        // Lifts the thread policy's checks, so network or disk work on the main thread is not
	        // flagged. This is applied only above API level 9.
	        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        StrictMode.setThreadPolicy(policy);
	    }
		
		setContentView(R.layout.thegame);
		
		youTubeView = (YouTubePlayerView) findViewById(R.id.videoView1);
		// Initialization finishes asynchronously. onInitializationSuccess then reads movie, which
		// RandomMovie sets later in this method.
		youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    	
		repeat = (ImageView) findViewById(R.id.repeat);
		repeat.setVisibility(View.GONE);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		loading = (TextView) findViewById(R.id.loading);
		loading.setTextColor(Color.BLUE);
		
		// Each ad step has its own try block. If one step fails, interstitialAds or adRequest
		// stays null, the later steps fail into their own catch, and the game starts without an
		// ad. A loaded ad arrives in onReceiveAd.
		try{
		 interstitialAds = new InterstitialAd(this,"YOUR_AD_UNIT_ID");
		}catch(Exception e){}
		AdRequest adRequest = null;
		try{
		adRequest = new AdRequest();
		}catch(Exception e){}
		try{
		interstitialAds.setAdListener(this);
		}catch(Exception e){}
		try{
		interstitialAds.loadAd(adRequest);
		}catch(Exception e){}
		
		// The four sound players are created once per instance and are released and set to null in
		// onDestroy.
		click = MediaPlayer.create(getApplicationContext(), R.raw.click);
		mpfalse = MediaPlayer.create(getApplicationContext(), R.raw.error);
		removeall = MediaPlayer.create(getApplicationContext(), R.raw.removeall);
		mptrue = MediaPlayer.create(getApplicationContext(), R.raw.winner);

		zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
		move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
		moveback = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.moveback);
		blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		xmove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xmove);
		xmovback = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.xmoveback);
		zoomouthelp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomouthelp);
		
		therightimage = (ImageView) findViewById(R.id.therightimage);
		
		// Index 0 is not shown in the help panel, because Ask A Friend is free. Indexes 1 to 3 are
		// deducted by the help rows and index 4 is added by Share & Get.
		addordowncoins = new int[5];
		addordowncoins[0] = 30; addordowncoins[1] = 50; addordowncoins[2] = 80;
		addordowncoins[3] = 150; addordowncoins[4] =50;
		
		// Index i of ITEM_SKU and of bonus describe the same pack: buy row i shows bonus[i] Points
		// and purchases ITEM_SKU[i]. Both arrays must be filled before BildBuyOptions reads bonus.
		ITEM_SKU[4] = "11000";ITEM_SKU[3] = "4500";ITEM_SKU[2] = "2000";ITEM_SKU[1] = "750"; ITEM_SKU[0] = "350";

		bonus[4] = 11000;bonus[3] = 4500;bonus[2] = 2000;bonus[1] = 750;bonus[0] = 350;
		
		
		//*************************** build available movies **********************
		db = new MoviezDataBase(this);
		// Read before any movie is added in this instance. SetMovie's empty check relies on this
		// snapshot.
		theMoviezStored  = db.getAllMovies();
		
		//**************************** the banner **************************
				banner= (LinearLayout) findViewById(R.id.banner);
				// adView is one view shared from MainActivity, and a view can have only one
				// parent. StartNewMovie and onDestroy therefore detach it from banner before
				// another instance adds it again.
				banner.addView(MainActivity.adView);
				
				EasyTracker.getInstance().setContext(getApplicationContext());
				tracker=EasyTracker.getTracker();
				
				// The dimension resource comes back as text such as 20.0dip. replaceAll takes a
				// regex, so ".0dip" matches any character followed by 0dip, and 20.0dip becomes
				// 20.
				txtsize = Integer.valueOf(getResources().getString(R.dimen.txtsize).replaceAll(".0dip", ""));

				face = Typeface.createFromAsset(getAssets(),"fonts/GROBOLD.ttf");
				loading.setTypeface(face);
		
		// The calls below depend on their order. MakingTopBar needs face and txtsize and creates
		// the tiles and preference handles, the two panels need addordowncoins and bonus, and
		// RandomMovie needs all of them.
		TheLetters();

		MakingTopBar();
		
		BuildHelpOptions();
		
		BildBuyOptions();
		
		// every movie is answered: hide the board and show the final score
		if(theMoviezStored.size()==MainActivity.Moviez.size() && theMoviezStored.get(theMoviezStored.size()-1).getAnswred().equalsIgnoreCase("YES")){
			for(int i=0;i<AnswerButton.length;i++){
				for(int h=0;h<AnswerButton[i].length;h++){
					AnswerButton[i][h].setVisibility(View.GONE);
				}
			}
			for(int i=0;i<BluButtons.length;i++){
				BluButtons[i].setVisibility(View.GONE);
			}
		    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
		    alertDialogBuilder.setTitle("Guess The Movie");
		    alertDialogBuilder.setMessage("You Finish All The Movies Waiting For Updates .. Your Scroe Is : "+ String.valueOf(MyPoints))
		            .setCancelable(false)
		            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog,int id) {
		                    dialog.cancel();
		                    // flagcancel makes onDestroy save the board and release the players
		                    // even when dontdestroy is set.
		                    flagcancel=true;
		                    finish();
		                }
		              });
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
	     }
	else{
		// Deals or resumes a movie. The loading indicator is hidden only on this path; after the
		// final dialog it stays on screen.
		RandomMovie();	
		progressBar1.setVisibility(View.GONE);
		loading.setVisibility(View.GONE);
	}
	}

	/**
	 * Alphabet from which RandomOtherLetters draws filler letters, at indexes 0 to 25.
	 */
	public void TheLetters(){
		Englishletters=new String[26];
		Englishletters[0]="A";Englishletters[1]="B";Englishletters[2]="C";
		Englishletters[3]="D";Englishletters[4]="E";Englishletters[5]="F";
		Englishletters[6]="G";Englishletters[7]="H";Englishletters[8]="I";
		Englishletters[9]="J";Englishletters[10]="K";Englishletters[11]="L";
		Englishletters[12]="M";Englishletters[13]="N";Englishletters[14]="O";
		Englishletters[15]="P";Englishletters[16]="Q";Englishletters[17]="R";
		Englishletters[18]="S";Englishletters[19]="T";Englishletters[20]="U";
		Englishletters[21]="V";Englishletters[22]="W";Englishletters[23]="X";
		Englishletters[24]="Y";Englishletters[25]="Z";
	}
	
	/**
	 * Sizes the top bar and its views as fractions of the screen size kept in MainActivity, loads
	 * the score, starts the help animation timer and binds the answer slots and letter tiles. For
	 * a screen height of 1300 the bar is 1300/13 = 100 px high. The three preference handles
	 * opened here all name one file, so a write through any of them is seen by the others.
	 */
	public void MakingTopBar(){
		FrameLayout topbar = (FrameLayout) findViewById(R.id.topbar);
		float myheight = MainActivity.height/13;
		LinearLayout.LayoutParams topbarparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT , (int) myheight);
		topbar.setLayoutParams(topbarparams);
		
		final ImageView helpmenow = (ImageView) findViewById(R.id.helpmenow);
		float helpwidth = MainActivity.width/12;
		float helpheight = MainActivity.height/12;
		FrameLayout.LayoutParams helpparams = new FrameLayout.LayoutParams((int) helpwidth , (int) helpheight);
		float marginleft = MainActivity.width/20;
		helpparams.setMargins((int) marginleft, 0, 0, 0);
		helpmenow.setLayoutParams(helpparams);
		
		numoffilm = (TextView) findViewById(R.id.numoffilm);
		numoffilm.setText("0");
		numoffilm.setTextSize(txtsize);
		numoffilm.setTypeface(face);
		FrameLayout.LayoutParams txtparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		float rightmargin = MainActivity.width/20;
		txtparams.setMargins(0, 0, (int) rightmargin, 0);
		txtparams.gravity = Gravity.CENTER;
		numoffilm.setLayoutParams(txtparams);

		
		txtcoins = (TextView) findViewById(R.id.coins);
		prefs = getSharedPreferences("net.Nadsoft.quessthemovie",MODE_PRIVATE);
		scorepref = getSharedPreferences("net.Nadsoft.quessthemovie",MODE_PRIVATE);
		prefsButtons = getSharedPreferences("net.Nadsoft.quessthemovie",MODE_PRIVATE);
		// The balance is 0 when no score has been stored yet.
		MyPoints = scorepref.getInt("score", 0);
		txtcoins.setText(String.valueOf(MyPoints));
		txtcoins.setTypeface(face);
		txtcoins.setTextSize(txtsize);
		FrameLayout.LayoutParams txtparams1 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		txtparams1.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		float marginright = MainActivity.width/8;
		txtparams1.setMargins(0, 0, (int) marginright, 0);
		txtcoins.setLayoutParams(txtparams1);
		
		ImageView imgblu = (ImageView) findViewById(R.id.imgblu);
		float mywidth = MainActivity.width/20;
		float hieght = MainActivity.height/25;
		FrameLayout.LayoutParams imgparams = new FrameLayout.LayoutParams((int) mywidth , (int) (hieght));
		marginright = MainActivity.width/18;
		imgparams.setMargins(0, 0, (int) marginright , 2);
		imgparams.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		imgblu.setLayoutParams(imgparams);
		
		// Plays the help icon's animation every 10 seconds, starting right away, until onDestroy
		// cancels the Timer.
		TimerTask task = new TimerTask() {
	           @Override
	           public void run() {
	        	   
	               // Views may be touched only on the UI thread, so the timer's thread hands the
	               // animation to runOnUiThread.
	               Thread background = new Thread(new Runnable() {
	                   public void run() {
	                       runOnUiThread(new Runnable() {
	                           @Override
	                           public void run() {
	                        	 helpmenow.startAnimation(zoomouthelp);   
	                           }
	                       });
	                   }
	              });

	              background.start();
	              
	           }
	       };
	       helptimer = new Timer();
	       helptimer.schedule(task, 0, 10000);

		// Slot ids run from a0 to a29 row by row, so row f, column i has the id a(f*10+i); row 1,
		// column 3 is a13.
		AnswerButton = new Button[3][10];
		int index = 0;
		float buttonwidth = MainActivity.width / 10;
		float buttonhieght = MainActivity.height/15;
		LinearLayout.LayoutParams butonparams = new LinearLayout.LayoutParams(
				(int) buttonwidth, (int) buttonhieght);
		
		float butmarginleft = MainActivity.width/300;
		float butmargintop = MainActivity.height/80;
		butonparams.setMargins((int) butmarginleft, 0, (int) butmarginleft, 0);

		for (int f = 0; f < AnswerButton.length; f++) {
			for (int i = 0; i < AnswerButton[f].length; i++) {
				
				if(i==0){
					butonparams.setMargins((int) butmarginleft, 0, 0, 0);
				}
				else if(i==AnswerButton[f].length-1){
					butonparams.setMargins(0, 0, (int) butmarginleft, 0);
				}
				else{
					butonparams.setMargins((int) butmarginleft, 0, 0, 0);
				}
				
				AnswerButton[f][i] = (Button) findViewById(getResources().getIdentifier("a" + index, "id",getPackageName()));
				AnswerButton[f][i].setLayoutParams(butonparams);
				AnswerButton[f][i].setTextSize(txtsize);
				index++;
			}
		}
		
		
		BluButtons = new Button[19];
		buttonwidth = MainActivity.width / 10;
		buttonhieght = MainActivity.height/15;
		butonparams = new LinearLayout.LayoutParams(
				(int) buttonwidth, (int) buttonhieght);
		butmarginleft = MainActivity.width/50;
		butmargintop = MainActivity.height/80;
		butonparams.setMargins((int) butmarginleft, (int) butmargintop, (int) butmarginleft, 0);
		for (int j = 0; j < BluButtons.length; j++) {
			// Tile j is bound to the view id b followed by j, from b0 to b18.
			BluButtons[j] = (Button) findViewById(getResources().getIdentifier("b" + j, "id",getPackageName()));
			BluButtons[j].setLayoutParams(butonparams);
			BluButtons[j].setTextSize(txtsize);
			
		}
		
		ImageView imgremoveletter = (ImageView) findViewById(R.id.imgremoveletter);
		ImageView omgremoveallletters = (ImageView) findViewById(R.id.omgremoveallletters);
		// The two delete icons get the same size and margins as the tiles.
		imgremoveletter.setLayoutParams(butonparams);
		omgremoveallletters.setLayoutParams(butonparams);
		
		LinearLayout answerlabel = (LinearLayout) findViewById(R.id.answerlabel);
		LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		float margintopline = hieght/100;
		linparams.setMargins(0, (int) margintopline, 0, 0);
		linparams.gravity = Gravity.CENTER;
		answerlabel.setLayoutParams(linparams);
		
		LinearLayout labelbutton = (LinearLayout) findViewById(R.id.labelbutton);
		LinearLayout.LayoutParams labelbuttonparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		margintopline = hieght/100;
		labelbuttonparams.setMargins(0, (int) margintopline, 0, 0);
		labelbuttonparams.gravity = Gravity.CENTER;
		labelbutton.setLayoutParams(labelbuttonparams);
	}

	/**
	 * Chooses the movie to show. With no stored movie, a random one is stored and dealt. If the
	 * last stored movie is answered, a random movie not yet stored is picked, the saved board is
	 * cleared, and the new movie is stored and dealt. Otherwise the last stored movie is resumed.
	 */
	public void RandomMovie(){
		
		if(theMoviezStored.isEmpty()){
			Random randomGenerator = new Random();
			// nextInt needs a positive bound, so MainActivity.Moviez must not be empty here.
			int randomInt = randomGenerator.nextInt(MainActivity.Moviez.size());
			 db.addMovie(MainActivity.Moviez.get(randomInt));
			 movie = MainActivity.Moviez.get(randomInt);
			 SetMovie(MainActivity.Moviez.get(randomInt));
		}
		else{
			movie = theMoviezStored.get(theMoviezStored.size()-1);
			if(movie.getAnswred().equalsIgnoreCase("YES")){
			Random randomGenerator = new Random();
			int randomInt = randomGenerator.nextInt(MainActivity.Moviez.size());
			// Redraws until the pick is not in the stored list, which needs at least one movie
			// that is not stored yet.
			while(theMoviezStored.contains(MainActivity.Moviez.get(randomInt))){
				randomInt = randomGenerator.nextInt(MainActivity.Moviez.size());
			}
			// All three handles name one file, so this also removes firsttimemovie, the stored
			// score and the daily-share day. SetMovie then reads firsttimemovie with its default
			// of true and deals fresh letters, while MyPoints still holds the score in memory.
			prefsButtons.edit().clear().commit();
			db.addMovie(MainActivity.Moviez.get(randomInt));
			movie = MainActivity.Moviez.get(randomInt);
			SetMovie(MainActivity.Moviez.get(randomInt));
		}
		else{
			// SetMovie throws ArrayIndexOutOfBoundsException for a title that does not fit the
			// 3×10 grid. ThatsTrue then marks that movie answered and moves on to the next one.
			try{
				SetMovie(theMoviezStored.get(theMoviezStored.size()-1));
			}
			catch(ArrayIndexOutOfBoundsException e){
			    ThatsTrue();
			}
		}
		}
	}
	
	/**
	 * Picks a random movie that is not yet stored and restarts through StartNewMovie. Once every
	 * movie is stored, it shows the final score and finishes when the dialog is closed.
	 */
	public void WhenItsNewMovie(){
		if(theMoviezStored.size()!=MainActivity.Moviez.size()){
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(MainActivity.Moviez.size());
		while(theMoviezStored.contains(MainActivity.Moviez.get(randomInt))){
			randomInt = randomGenerator.nextInt(MainActivity.Moviez.size());
		}
		StartNewMovie(MainActivity.Moviez.get(randomInt));
		}
		else{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
		    alertDialogBuilder.setTitle("Guess The Movie");
		    alertDialogBuilder.setMessage("You Finish All The Movies Waiting For Updates .. Your Scroe Is : "+ String.valueOf(MyPoints))
		            .setCancelable(false)
		            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog,int id) {
		                    dialog.cancel();
		                    flagcancel=true;
		                    finish();
		                }
		              });
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
		}
	}
	
	/**
	 * Stores the movie unanswered, then starts a fresh instance of this activity, whose
	 * RandomMovie resumes the last stored movie. The banner is emptied first so that the shared ad
	 * view can join the next instance's banner.
	 */
	public void StartNewMovie(Movie movie){
		db.addMovie(movie);
        banner.removeAllViews();
		Intent intent = new Intent(TheGame.this,TheGame.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Lays out the answer slots for the title, then either deals new tiles or restores the saved
	 * board, refreshes the movie counter and calls PlayVideo.
	 */
	public void SetMovie(Movie movie) throws ArrayIndexOutOfBoundsException{
		
		Firsttimemovie = prefs.getBoolean("firsttimemovie", true);
		
		title=movie.getTitle();
		Log.e("the title is : ",title);
		
		// Counts spaces, so the word count is countparts+1. Two spaces in a row give an empty
		// word.
		int countparts=0;
		for(int i=0;i<title.length();i++){
			if(title.charAt(i)==' '){
				countparts++;
			}
		}
		
		
		// Example: for THE MATRIX, countparts is 1, so rows 0 and 1 start GONE and row 2
		// INVISIBLE; the loop below then shows row 0, columns 0 to 2, and row 1, columns 0 to 5.
		// With three or more words, every row starts GONE.
		if(countparts==0){
		//**************** remove two lines of buttons ***************
			for(int f=0;f<AnswerButton.length;f++){
			for(int i=0;i<AnswerButton[f].length;i++){
				if(f==0){
				AnswerButton[f][i].setVisibility(View.GONE);
				}
				else{
					AnswerButton[f][i].setVisibility(View.INVISIBLE);
				}
			}
		}
		}
		else if(countparts==1){
			for(int f=0;f<AnswerButton.length;f++){
				for(int i=0;i<AnswerButton[f].length;i++){
					if(f==0){
					AnswerButton[f][i].setVisibility(View.GONE);
					}
					else if(f==1){
						AnswerButton[f][i].setVisibility(View.GONE);
					}
					else if(f==2){
						AnswerButton[f][i].setVisibility(View.INVISIBLE);
					}
				}
			}
		}
		else{
			for(int f=0;f<AnswerButton.length;f++){
				for(int i=0;i<AnswerButton[f].length;i++){
				    AnswerButton[f][i].setVisibility(View.GONE);
				}
			}
		}
		
		help = new String[countparts+1];
		for(int i=0;i<help.length;i++){
			help[i] = "";
		}
		int index = 0;
		// Each space moves to the next word, and every other character is appended to the current
		// word.
		for (int i = 0; i < title.length(); i++) {
			if (title.charAt(i) == ' ') {
				index++;
			} else {
				help[index] = help[index] + title.charAt(i);
			}
		}
		ArrayList<String> helperlist = new ArrayList<String>();
		// A word of more than ten letters, or a fourth word, indexes past the grid. The exception
		// is passed on to RandomMovie.
		try{
		for(int f=0;f<help.length;f++){
			for(int i=0;i<help[f].length();i++){
				helperlist.add(String.valueOf(help[f].charAt(i)));
				AnswerButton[f][i].setVisibility(View.VISIBLE);
				Buttons_In_Answer.add(AnswerButton[f][i]);
			}
		}
		}catch(ArrayIndexOutOfBoundsException e){
			throw new ArrayIndexOutOfBoundsException();
		}
		//**************** random the help letters *************
		
		if(theMoviezStored.isEmpty()){
		prefs.edit().putBoolean("firsttimemovie", false).commit();
		RandomRightLettersInBlue(helperlist);
		RandomOtherLetters();
		}
		else{
			if(Firsttimemovie){
				prefs.edit().putBoolean("firsttimemovie", false).commit();
				RandomRightLettersInBlue(helperlist);
				RandomOtherLetters();
			}
			else{
				LoadAllSituations();
			}
		}
		
		// Reread here so the counter includes the movie that was just stored.
		theMoviezStored = db.getAllMovies();
		numoffilm.setText(String.valueOf(theMoviezStored.size()));
		
		PlayVideo(movie);
	}
	
	/**
	 * Places each title letter on a random empty tile and sets the tag, listener and style of the
	 * tiles it fills. The retry loop needs an empty tile for every letter, so a title may have at
	 * most 19 letters, not counting spaces.
	 */
	public void RandomRightLettersInBlue(ArrayList<String> helperlist){
		Random randomGenerator = new Random();
		for(int i=0;i<helperlist.size();i++){
			int randomInt = randomGenerator.nextInt(BluButtons.length);
			while (BluButtons[randomInt].getText().toString().length() > 0) {
				randomInt = randomGenerator.nextInt(BluButtons.length);
			}
			      BluButtons[randomInt].setText(helperlist.get(i));
				  BluButtons[randomInt].setTextSize(txtsize);
				  BluButtons[randomInt].setTypeface(face);
				  BluButtons[randomInt].setTextColor(Color.WHITE);
				  BluButtons[randomInt].setTag(randomInt);
				  BluButtons[randomInt].setOnClickListener(this);
				  BluButtons_itsletters.put(BluButtons[randomInt], helperlist.get(i));
			
	    }
	}
	
	/**
	 * Fills every tile still empty with a random letter from A to Z. Filler letters may repeat
	 * each other or match title letters.
	 */
	public void RandomOtherLetters(){
		Random randomGenerator = new Random();
		for (int i = 0; i < BluButtons.length; i++) {
			if (BluButtons[i].getText().toString().length() <= 0) {
				int randomInt = randomGenerator.nextInt(Englishletters.length);
				BluButtons[i].setText(Englishletters[randomInt]);
				BluButtons[i].setTextColor(Color.WHITE);
				BluButtons_itsletters.put(BluButtons[i], Englishletters[randomInt]);
				BluButtons[i].setTypeface(face);
				BluButtons[i].setTag(i);
				BluButtons[i].setTextSize(txtsize);
				BluButtons[i].setOnClickListener(this);
			}
		}
	}
	
	
	/**
	 * Returns true when there is an active network that is connected or connecting, and false when
	 * there is no active network.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	@Override
	  protected void onStart() {
	    super.onStart();
	    // Reports the activity's start and stop to the analytics tracker.
	    EasyTracker.getInstance().activityStart(this); 
	  }

	@Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this); 
	  }
	
	
	/**
	 * Created in onCreate, then released and set to null in onDestroy.
	 */
	MediaPlayer click, mpfalse, mptrue, removeall;
	
	/**
	 * Moves a tapped tile's letter into the first empty slot, records the move for undo and
	 * saving, and schedules the answer check.
	 */
	@Override
	public void onClick(View view) {
		
		// The tag is the tile's index. A taken tile has empty text, so tapping it does nothing.
		if (BluButtons[Integer.valueOf(String.valueOf(view.getTag()))].getText()
						.toString().length() > 0) {

					// Fills the first empty slot in reading order. If every slot is full, no
					// letter moves, but the check below is still scheduled.
					for (int i = 0; i < Buttons_In_Answer.size(); i++) {
						if (Buttons_In_Answer.get(i).getText().toString()
								.length() > 0) {
						} else {
							click.start();
							Buttons_In_Answer.get(i).startAnimation(blink);
							Buttons_In_Answer
									.get(i)
									.setText(
											BluButtons[Integer.valueOf(String
													.valueOf(view.getTag()))]
													.getText().toString());
							Buttons_In_Answer.get(i).setBackgroundResource(
									R.drawable.letter_button);
							Buttons_In_Answer.get(i).setTextColor(Color.WHITE);
							Buttons_In_Answer.get(i).setTypeface(face);
							
							BluButtons[Integer.valueOf(String
									.valueOf(view.getTag()))].setText("");
							BluButtons[Integer.valueOf(String
									.valueOf(view.getTag()))]
									.setBackgroundResource(R.drawable.input_letter);
							ButtonPressed
									.add(BluButtons[Integer.valueOf(String
											.valueOf(view.getTag()))]);
							ButtonPressed_itsAnswerButton.put(BluButtons[Integer
									.valueOf(String.valueOf(view.getTag()))],
									Buttons_In_Answer.get(i));
							// The slot's position is recorded alongside the tile so the pair can
							// be saved and restored by index.
							helperButtonsInAnswer.add(i);
							break;
						}
					}
						
						// Runs 200 ms later on the UI thread. The slot texts are joined in
						// Buttons_In_Answer order and compared only when the count equals the
						// title's letter count. For THE MATRIX that count is 3+6 = 9: THEMATRIX
						// calls ThatsTrue, THEMATRIY differs at index 8 and calls ThatsFalse, and
						// fewer letters do nothing.
						TimerTask task = new TimerTask() {

							@Override
							public void run() {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										String answer = "";
										for (int i = 0; i < Buttons_In_Answer
												.size(); i++) {
											answer = answer
													+ Buttons_In_Answer.get(i)
															.getText()
															.toString();
										}
										int index = 0;
										int thelength = 0 ;
										for(int i=0;i<help.length;i++){
											thelength = thelength + help[i].length();
										}
										if (answer.length() == thelength) {
											for(int i=0;i<help.length;i++){
											for (int f = 0; f < help[i].length(); f++) {
												if (help[i].charAt(f) != answer
														.charAt(index)) {
													ThatsFalse();
													return;
												}
												index++;
											}
										  }
											ThatsTrue();
											return;
										}
									}
								});
							}

						};
						Timer t = new Timer();
						t.schedule(task, 200);
		}
	}

	/**
	 * Undoes the latest tap. The slot it filled gets its empty look, the tile gets its letter back
	 * from that slot, and the last entries of ButtonPressed and helperButtonsInAnswer are dropped
	 * together. Nothing happens when no letter has been placed.
	 */
	public void RemoveLetter(View v){
		
		if (helperButtonsInAnswer.size() > 0) {
			ButtonPressed_itsAnswerButton.get(ButtonPressed.get(ButtonPressed.size() - 1))
					.setBackgroundResource(R.drawable.input_letter);
			ButtonPressed.get(ButtonPressed.size() - 1).setBackgroundResource(
					R.drawable.letter_button);
			ButtonPressed.get(ButtonPressed.size() - 1).setText(
					ButtonPressed_itsAnswerButton.get(ButtonPressed.get(ButtonPressed.size() - 1))
							.getText().toString());
			ButtonPressed_itsAnswerButton.get(ButtonPressed.get(ButtonPressed.size() - 1))
					.setText("");
			helperButtonsInAnswer.remove(helperButtonsInAnswer.size() - 1);
			// ButtonPressed_itsAnswerButton is keyed by Button, so removing an Integer key leaves
			// the map unchanged; the stale pair is overwritten on the tile's next use.
			ButtonPressed_itsAnswerButton.remove(Integer.valueOf(ButtonPressed.size() - 1));
			ButtonPressed.remove(ButtonPressed.size() - 1);
		}
	}
	
	/**
	 * Returns every placed letter to its tile in press order and empties the three tracking
	 * collections. Slots filled by RevealWord or RevealAnswer are not tracked, so they keep their
	 * letters.
	 */
	public void RemoveAllLetters(View v){

		removeall.start();
		
			for (int i = 0; i < ButtonPressed.size(); i++) {
				ButtonPressed_itsAnswerButton.get(ButtonPressed.get(i)).setBackgroundResource(
						R.drawable.input_letter);
				ButtonPressed.get(i).setBackgroundResource(
						R.drawable.letter_button);
				ButtonPressed.get(i).setText(
						ButtonPressed_itsAnswerButton.get(ButtonPressed.get(i)).getText()
								.toString());
				ButtonPressed_itsAnswerButton.get(ButtonPressed.get(i)).setText("");
			}
			helperButtonsInAnswer.clear();
			ButtonPressed_itsAnswerButton.clear();
			ButtonPressed.clear();
	}
	
	/**
	 * Marks the current movie answered by deleting its record and adding it back with YES, adds 10
	 * coins, and moves on through WhenItsNewMovie 500 ms later on the UI thread.
	 */
	public void ThatsTrue(){
				db.deleteMovie(movie);
				movie.setAnswred("YES");
				db.addMovie(movie);
				mptrue.start();
				// Clearing this file also clears the score and the saved board, since all three
				// handles read one preferences file; the day of the last Share & Get is kept, and
				// the score is written back just below.
				prefs.edit().clear().putString("day", prefs.getString("day", "")).commit();
				therightimage.setVisibility(View.VISIBLE);
				therightimage.startAnimation(zoomin);
				MyPoints = MyPoints + 10;
				scorepref.edit().putInt("score", MyPoints).commit();
				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								   WhenItsNewMovie();
							}
						});
					}

				};
				Timer t = new Timer();
				t.schedule(task, 500);
	}
	
	/**
	 * Plays the error sound and returns every placed letter to its tile, as RemoveAllLetters does,
	 * so the player spells the title again from empty slots.
	 */
	public void ThatsFalse(){
		mpfalse.start();
		for (int i = 0; i < ButtonPressed.size(); i++) {
			ButtonPressed_itsAnswerButton.get(ButtonPressed.get(i)).setBackgroundResource(
					R.drawable.input_letter);
			ButtonPressed.get(i).setBackgroundResource(R.drawable.letter_button);
			ButtonPressed.get(i).setText(
					ButtonPressed_itsAnswerButton.get(ButtonPressed.get(i)).getText().toString());
			ButtonPressed_itsAnswerButton.get(ButtonPressed.get(i)).setText("");
		}
		helperButtonsInAnswer.clear();
		ButtonPressed_itsAnswerButton.clear();
		ButtonPressed.clear();
	}
	
	public void PlayVideo(Movie movie){
		float videowidth = (float) (MainActivity.width/1.2) ;
		float videohieght = MainActivity.height/3;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) videowidth, (int) videohieght);
		params.gravity = Gravity.CENTER;
		
	}
	
	
	/**
	 * Writes the score and the whole board to the shared preference file: the tile texts, the slot
	 * texts and visibilities, and the taken tiles with their slots. Each key joins row and column,
	 * so row 1, column 2 gives AnswerButton12; with rows under 3 and columns under 10, no two keys
	 * collide.
	 */
	public void SaveAllSituations(){
		
		scorepref.edit().putInt("score", MyPoints).commit();
		
		SizeOfButtonPressed = ButtonPressed.size();
		prefsButtons.edit().putInt("SizeOfButtonPressed", SizeOfButtonPressed).commit();
		// Pressed tiles are saved in press order, so the n-th pressed tile matches the n-th saved
		// slot index.
		for(int i=0;i<ButtonPressed.size();i++){
			prefsButtons.edit().putInt("ButtonPressed"+i, Integer.valueOf(String.valueOf(ButtonPressed.get(i).getTag()))).commit();
		}
		// helperButtonsInAnswer has the same size as ButtonPressed, so LoadAllSituations reads
		// both under SizeOfButtonPressed.
		for(int i=0;i<helperButtonsInAnswer.size();i++){
			prefsButtons.edit().putInt("helperButtonsInAnswer"+i, helperButtonsInAnswer.get(i)).commit();
		}
		for(int i=0;i<BluButtons.length;i++){
			prefsButtons.edit().putString("BluButtons"+i, BluButtons[i].getText().toString()).commit();
		}
		for(int i=0;i<AnswerButton.length;i++){
			for(int f=0;f<AnswerButton[i].length;f++){
				prefsButtons.edit().putString("AnswerButton"+i+f, AnswerButton[i][f].getText().toString()).commit();
				
				// Visibility is stored as the text Visible, Gone or Invisible, and
				// LoadAllSituations maps anything else to INVISIBLE.
				if(AnswerButton[i][f].getVisibility()==View.VISIBLE){
					prefsButtons.edit().putString("AnswerButtonVisibility"+i+f, "Visible").commit();
				}
				else if(AnswerButton[i][f].getVisibility()==View.GONE){
					prefsButtons.edit().putString("AnswerButtonVisibility"+i+f, "Gone").commit();
				}
				else{
					prefsButtons.edit().putString("AnswerButtonVisibility"+i+f, "Invisible").commit();
				}
			}
		}
		}

	/**
	 * Restores a board saved by SaveAllSituations. It must run after SetMovie has filled
	 * Buttons_In_Answer, because taken tiles are linked back to their slots by their saved
	 * positions in that list.
	 */
	public void LoadAllSituations(){
		for(int i=0;i<BluButtons.length;i++){
			String txtbut =prefsButtons.getString("BluButtons"+i, "");
			if(txtbut.length()<1){
			// An empty saved tile is shown as taken, with the input_letter background; onClick
			// ignores it because its text is empty.
			BluButtons[i].setText("");
			BluButtons[i].setBackgroundResource(R.drawable.input_letter);
			BluButtons[i].setTypeface(face);
			BluButtons[i].setTextColor(Color.WHITE);
			BluButtons[i].setTag(i);
			BluButtons[i].setOnClickListener(this);
			}
			else{
			BluButtons[i].setText(txtbut);
			BluButtons[i].setTypeface(face);
			BluButtons[i].setTextColor(Color.WHITE);
			BluButtons[i].setTag(i);
			BluButtons[i].setOnClickListener(this);
			BluButtons_itsletters.put(BluButtons[i], BluButtons[i].getText().toString());
			}
		}
		for(int i=0;i<AnswerButton.length;i++){
			for(int f=0;f<AnswerButton[i].length;f++){
				String visibility = prefsButtons.getString("AnswerButtonVisibility"+i+f, "");
				if(visibility.equalsIgnoreCase("Visible")){
					AnswerButton[i][f].setVisibility(View.VISIBLE);
					String txtbut = prefsButtons.getString("AnswerButton"+i+f, "");
					// A visible slot with no saved text keeps its layout look and stays empty.
					if(txtbut.length()>0){
					AnswerButton[i][f].setBackgroundResource(R.drawable.letter_button);
					AnswerButton[i][f].setText(txtbut);
					AnswerButton[i][f].setTypeface(face);
					AnswerButton[i][f].setTextColor(Color.WHITE);
					}
				}
				else if(visibility.equalsIgnoreCase("Gone")){
					AnswerButton[i][f].setVisibility(View.GONE);
				}
				else{
					AnswerButton[i][f].setVisibility(View.INVISIBLE);
				}
			}
		}
		
		// Entry i of the pressed tiles and entry i of the slot positions were written together, so
		// reading them under the same i restores each pair.
		SizeOfButtonPressed = prefsButtons.getInt("SizeOfButtonPressed", 0);
		for(int i=0;i<SizeOfButtonPressed;i++){
			int index = prefsButtons.getInt("ButtonPressed"+i, -1);
			ButtonPressed.add(BluButtons[index]);
			index = prefsButtons.getInt("helperButtonsInAnswer"+i, -1);
			helperButtonsInAnswer.add(index);
			ButtonPressed_itsAnswerButton.put(ButtonPressed.get(i), Buttons_In_Answer.get(index));
		}
	}
	
	
	/**
	 * Shows the help panel and slides it in; onBackPressed or a used hint closes it again.
	 */
	public void Help(View v){
		solution.setVisibility(View.VISIBLE);
		solution.startAnimation(move);
	    }
	
	/**
	 * Builds the six help rows inside solution: Ask A Friend, Remove Letters, Reveal Word, Reveal
	 * Answer, Share & Get and Buy Coins. Row 0 is a centred title with no coin icon, and rows 1 to
	 * 5 get a coin icon. Inside this method, the local txtcoins array holds the rows' price labels
	 * and hides the score field of the same name.
	 */
	public void BuildHelpOptions(){
		solution = (LinearLayout) findViewById(R.id.solution);
		ImageView helpimage = (ImageView) findViewById(R.id.imageView3);
		
		float mywidth = MainActivity.width/5;
		float myhieght= MainActivity.height/5;
		LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams((int) mywidth, (int) myhieght);
		imgparams.gravity = Gravity.CENTER;
		helpimage.setLayoutParams(imgparams);
		
		final FrameLayout line[] = new FrameLayout[6];
		final TextView txt[] = new TextView[6];
		final TextView txtcoins[] = new TextView[6];
		 
	    myhieght = MainActivity.height/12;
		LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,(int) myhieght);
		float margintop = MainActivity.height/50;
		float margin = MainActivity.width/50;
		linparams.setMargins((int) margin, (int) margintop, (int) margin, 0);
		
		FrameLayout.LayoutParams txtparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		margin = MainActivity.width/25;
		txtparams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		txtparams.setMargins((int) margin, 0, 0, 0);
		
		FrameLayout.LayoutParams txtparamscoins = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		margin = MainActivity.width/5;
		txtparamscoins.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		txtparamscoins.setMargins(0, 0, (int) margin, 0);
		
		mywidth = MainActivity.width/10;
		myhieght = MainActivity.height/18;
		FrameLayout.LayoutParams imgparamscoin = new FrameLayout.LayoutParams((int) mywidth, (int) myhieght);
		imgparamscoin.gravity = Gravity.RIGHT|Gravity.CENTER_VERTICAL;
		imgparamscoin.setMargins(0, 0, MainActivity.width/15,0);
		
		for(int i=0;i<line.length;i++){
			line[i] = new FrameLayout(this);
			line[i].setLayoutParams(linparams);
			line[i].setBackgroundResource(R.drawable.btn);
			solution.addView(line[i]);
			txt[i] = new TextView(this);
			txt[i].setTypeface(face);
			txt[i].setTextSize(txtsize);
			txt[i].setTextColor(Color.WHITE);
			txt[i].setLayoutParams(txtparams);
			line[i].addView(txt[i]);
			
			txtcoins[i] = new TextView(this);
			txtcoins[i].setTypeface(face);
			txtcoins[i].setTextSize(txtsize);
			txtcoins[i].setTextColor(Color.WHITE);
			txtcoins[i].setLayoutParams(txtparamscoins);
			line[i].addView(txtcoins[i]);
			
			ImageView img = new ImageView(this);
			img.setBackgroundResource(R.drawable.coin);
			img.setLayoutParams(imgparamscoin);
			
			if(i==0){
				FrameLayout.LayoutParams txtparams1 = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				margin = MainActivity.width/25;
				txtparams1.gravity = Gravity.CENTER;
				txtparams1.setMargins(0, 0, 0, 0);
				txt[0].setLayoutParams(txtparams1);
			}
			else{
			 line[i].addView(img);
			}
			
		}
		txt[0].setText("Ask A Friend");
		txt[1].setText("Remove Letters");
		txt[2].setText("Reveal Word");
		txt[3].setText("Reveal Answer");
		txt[4].setText("Share & Get");
		txt[5].setText("Buy Coins");
		
		// Labels rows 1 to 4 from addordowncoins with 50, 80, 150 and the 50-coin reward. Buy
		// Coins gets no number because the array has only five entries.
		for(int i=0;i<addordowncoins.length;i++){
			if(i==0){
				continue;
			}
			else{
			txtcoins[i].setText(String.valueOf(addordowncoins[i]));
			}
		}
		
		
		line[0].setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AskFriend();
			}
		});
		
		line[4].setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareAndGet();
			}
		});
		
		// Paid hints run only when the balance covers the price. With 60 coins, Remove Letters
		// (50) runs and leaves 10, while Reveal Word (80) shows the dialog instead.
		line[1].setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyPoints>=addordowncoins[1]){
				RemoveWrongLetters();
				MinusTheCoins(1);
			   }
				else{
				    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
				    alertDialogBuilder.setTitle("Guess The Movie");
				    alertDialogBuilder.setMessage("You Don't Have Enough Points To Do This Option")
				            .setCancelable(false)
				            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog,int id) {
				                    dialog.cancel();
				                }
				              });
				    AlertDialog alertDialog = alertDialogBuilder.create();
				    alertDialog.show();
				}
			}
		});
		
		// RevealWord runs before the deduction. For a one-word title it calls ThatsTrue, which
		// adds 10 coins first: 100 becomes 110, then 30.
		line[2].setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyPoints>=addordowncoins[2]){
					RevealWord();
					MinusTheCoins(2);
				}
				else{
				    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
				    alertDialogBuilder.setTitle("Guess The Movie");
				    alertDialogBuilder.setMessage("You Don't Have Enough Points To Do This Option")
				            .setCancelable(false)
				            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog,int id) {
				                    dialog.cancel();
				                }
				              });
				    AlertDialog alertDialog = alertDialogBuilder.create();
				    alertDialog.show();
				}
			}
		});
		
		// RevealAnswer calls ThatsTrue, which adds 10 coins at once, before the 150 are taken: 200
		// becomes 210, then 60.
		line[3].setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(MyPoints>=addordowncoins[3]){
					RevealAnswer();
					MinusTheCoins(3);
				}
				else{
				    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
				    alertDialogBuilder.setTitle("Guess The Movie");
				    alertDialogBuilder.setMessage("You Don't Have Enough Points To Do This Option")
				            .setCancelable(false)
				            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog,int id) {
				                    dialog.cancel();
				                }
				              });
				    AlertDialog alertDialog = alertDialogBuilder.create();
				    alertDialog.show();
				}
			}
		});
		line[5].setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BuyCoins();
			}
		});
	    }
	
	/**
	 * Index 4 adds the Share & Get amount, and any other index subtracts that row's price; index 2
	 * from 100 leaves 20. Callers check the balance first. Each change is shown and stored at
	 * once.
	 */
	public void MinusTheCoins(int index){
		if(index==4){
			MyPoints = MyPoints + addordowncoins[index] ;
			txtcoins.setText(String.valueOf(MyPoints));
			scorepref.edit().putInt("score", MyPoints).commit();
		}
		else{
			MyPoints = MyPoints - addordowncoins[index];
			txtcoins.setText(String.valueOf(MyPoints));
			scorepref.edit().putInt("score", MyPoints).commit();
		}
	}
	
	/**
	 * Clears up to five tiles whose letter does not occur in the title, then closes the help
	 * panel. The test is case sensitive and looks at the whole title. Because the scan before each
	 * pick guarantees such a tile exists, the retry loop always finds one. If only two tiles hold
	 * letters outside the title, two are cleared and the third pass stops.
	 */
	public void RemoveWrongLetters(){
		Random randomGenerator = new Random();
		int randomInt = randomGenerator.nextInt(BluButtons.length);
		for(int i=0;i<5;i++){
			// stop when no removable letter is left
			boolean anyLeft = false;
			for(int g=0;g<BluButtons.length;g++){
				String text = BluButtons[g].getText().toString();
				if(!text.equals("") && !title.contains(text)){
					anyLeft = true;
					break;
				}
			}
			if(!anyLeft){
				break;
			}
			while(title.contains(BluButtons[randomInt].getText().toString()) || BluButtons[randomInt].getText().toString().equals("")){
				randomInt = randomGenerator.nextInt(BluButtons.length);
			}
			BluButtons[randomInt].setText("");
			BluButtons[randomInt].setBackgroundResource(R.drawable.input_letter);
		}
		solution.setVisibility(View.GONE);
		solution.startAnimation(moveback);
	}
	
	/**
	 * Writes the first word into row 0 and, for each of its letters, clears the first tile whose
	 * letter matches, ignoring case. These slots are not added to ButtonPressed, so undo leaves
	 * them in place. For a one-word title the whole answer is now shown, so ThatsTrue is called.
	 */
	public void RevealWord(){
		for(int f=0;f<help[0].length();f++){
			AnswerButton[0][f].setText(String.valueOf(help[0].charAt(f)));
			AnswerButton[0][f].setTextColor(Color.WHITE);
			AnswerButton[0][f].setTypeface(face);
			AnswerButton[0][f].setBackgroundResource(R.drawable.letter_button);
		}
		for(int i=0;i<help[0].length();i++){
			for(int f=0;f<BluButtons.length;f++){
				if(BluButtons[f].getText().toString().equalsIgnoreCase(String.valueOf(help[0].charAt(i)))){
					BluButtons[f].setText("");
					BluButtons[f].setBackgroundResource(R.drawable.input_letter);
					break;
				}
			}
		}
		solution.setVisibility(View.GONE);
		solution.startAnimation(moveback);
		if(help.length<=1){
		ThatsTrue();
		}
	}
	
	/**
	 * Writes every word into its row and clears one matching tile per letter, then calls
	 * ThatsTrue.
	 */
	public void RevealAnswer(){
		for(int i=0;i<help.length;i++){
			for(int f=0;f<help[i].length();f++){
				AnswerButton[i][f].setText(String.valueOf(help[i].charAt(f)));
				AnswerButton[i][f].setTextColor(Color.WHITE);
				AnswerButton[i][f].setTypeface(face);
				AnswerButton[i][f].setBackgroundResource(R.drawable.letter_button);
				boolean yes = false;
				// The yes flag ends the search after the first match, so each repeated letter
				// clears its own tile.
				for(int g=0;!yes && g<BluButtons.length;g++){
					if(BluButtons[g].getText().toString().equalsIgnoreCase(String.valueOf(help[i].charAt(f)))){
						yes=true;
						BluButtons[g].setText("");
						BluButtons[g].setBackgroundResource(R.drawable.input_letter);
					}
				}
			}
		  }
		solution.setVisibility(View.GONE);
		solution.startAnimation(moveback);
		ThatsTrue();
		}
	
    @Override
    protected void onDestroy() {
        super.onDestroy(); 
        // Stops the repeating help animation together with the activity.
        helptimer.cancel();
		try{
	        // Detaches the shared ad view. The try block keeps a failure here from skipping the
	        // saving below.
	        banner.removeAllViews();
		}catch(Exception e){}
        
        // In landscape the board is saved and the sound players released only when the game is
        // left (the final dialog closed or the activity finishing); in portrait always.
        if(dontdestroy){
        	if(flagcancel || isFinishing()){
		        	SaveAllSituations();
		        	        click.release();
		        			click = null;
		        			mpfalse.release();
		        			mpfalse = null;
		        			mptrue.release();
		        			mptrue = null;
		        			removeall.release();
		        			removeall = null;
	        	}
        }
        else{
        	SaveAllSituations();
        	        click.release();
        			click = null;
        			mpfalse.release();
        			mpfalse = null;
        			mptrue.release();
        			mptrue = null;
        			removeall.release();
        			removeall = null;
        }
    }
    
    /**
     * Back closes the buy panel first, then the help panel, and leaves the activity only when
     * neither is showing.
     */
    @Override
    public void onBackPressed() {
        
        if(buy.getVisibility()==View.VISIBLE){
          buy.setVisibility(View.GONE);
          buy.startAnimation(xmovback);
        }
        else{
	        if(solution.getVisibility()==View.VISIBLE){
	          solution.setVisibility(View.GONE);
	          solution.startAnimation(moveback);
	        }
	        else{
	           super.onBackPressed();
	        }
        }
        
     }
    
    /**
     * Five purchase rows and the coins each pack adds; index i pairs with ITEM_SKU[i].
     */
    FrameLayout[] buylayouts = new FrameLayout[5];
	int[] bonus = new int[5];
	
	/**
	 * Builds one row per pack inside buy. Each listener captures its own copy of the index in the
	 * final tag, because an anonymous class can capture only final locals.
	 */
	public void BildBuyOptions(){
		 buy = (LinearLayout) findViewById(R.id.buy);
		 float myhieght = MainActivity.height/12;
		 LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,(int) myhieght);
		 float margintop = MainActivity.height/50;
		 float margin = MainActivity.width/50;
		 linparams.setMargins((int) margin, (int) margintop, (int) margin, 0);

		 FrameLayout.LayoutParams txtparams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		 txtparams.gravity = Gravity.CENTER;
		 TextView txt[] = new TextView[buylayouts.length];
		 for(int i=0;i<buylayouts.length;i++){
			 buylayouts[i] = new FrameLayout(this);
			 buylayouts[i].setBackgroundResource(R.drawable.bgbuy);
			 buylayouts[i].setLayoutParams(linparams);
			 final int tag = i;
			 buylayouts[i].setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Buy(tag);
				}
			});
			 txt[i] = new TextView(this);
			 txt[i].setTypeface(face);
			 txt[i].setTextColor(Color.WHITE);
			 txt[i].setTextSize(txtsize);
			 txt[i].setText(String.valueOf(bonus[i])+" Points");
			 txt[i].setLayoutParams(txtparams);
			 buylayouts[i].addView(txt[i]);
			 buy.addView(buylayouts[i]);
		 }
		}
	
	
	/**
	 * Billing helper; a new one is created by each InApp call.
	 */
	IabHelper mHelper;
	String[] ITEM_SKU = new String[5];
	/**
	 * Index of the pack being bought. Buy sets it, and the purchase, inventory and consume
	 * callbacks read it, so it must still name the tapped pack when they run.
	 */
	int indexpurchase;
	
	/**
	 * Creates a billing helper and starts its setup. On success the buy panel slides in; on
	 * failure a toast is shown and the panel stays hidden.
	 */
	public void InApp(){
		
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(TheGame.this, base64EncodedPublicKey);
        
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
               if (!result.isSuccess()) {
                  // Oh noes, there was a problem.
                  Log.d("", "In-app Billing setup failed: " + result);
                  Toast.makeText(getApplicationContext(),"An Error Accured Try Again", Toast.LENGTH_SHORT).show();
               } else {
                  // Hooray, IAB is fully set up!
            	  Log.d("", "In-app Billing is set up OK");
                  buy.setVisibility(View.VISIBLE);
                  buy.startAnimation(xmove);
               }
            }
         }); 
	}
	
	/**
	 * Starts the purchase of pack tag, using tag as the request code that onActivityResult hands
	 * back to the helper.
	 */
	public void Buy(int tag){
		
		indexpurchase=tag;
		mHelper.launchPurchaseFlow(this, ITEM_SKU[indexpurchase], indexpurchase, mPurchaseFinishedListener, "");
	    }
    
    /**
     * A failed purchase does nothing. A successful one for the expected SKU goes on to
     * consumption, and the coins are granted only after the consume succeeds.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
           if (result.isFailure()) {
           }
           else if (purchase.getSku().equals(ITEM_SKU[indexpurchase])) {
              consumeItem();
           }

        }
     };
     

     /**
      * The billing helper gets the first chance at the result; results it does not handle go to
      * the default handling.
      */
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data)
     {
        if (!mHelper.handleActivityResult(requestCode, 
           resultCode, data)) {
           super.onActivityResult(requestCode, resultCode, data);
        }
     }
     
     /**
      * Queries the inventory to get the purchase record that consumeAsync needs.
      */
     public void consumeItem() {
         mHelper.queryInventoryAsync(mReceivedInventoryListener);
      }
      
     IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
        = new IabHelper.QueryInventoryFinishedListener() {
           public void onQueryInventoryFinished(IabResult result,
              Inventory inventory) {

              if (result.isFailure()) {
              } else {
                  // Consumes the purchase of ITEM_SKU[indexpurchase] from the queried inventory,
                  // so that the same pack can be bought again.
                  mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU[indexpurchase]), mConsumeFinishedListener);
              }
           }
    };
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {

               // Credits the pack's coins only after a successful consume; pack 1 adds 750.
               if (result.isSuccess()) {
            	   MyPoints+=bonus[indexpurchase];
            	   scorepref.edit().putInt("score", MyPoints).commit();
            	   txtcoins.setText(String.valueOf(MyPoints));
                 }
              }
           };   
	
	public void BuyCoins(){
	   // Billing setup is attempted only with a network connection; otherwise a toast explains why
	   // the panel does not open.
	   if(isOnline()){
		   InApp();
	   }else{
		   Toast.makeText(getApplicationContext(),"Eroor in internet connection", Toast.LENGTH_SHORT).show();
	   }
	}
	
	/**
	 * Opens a share chooser with the current clip's YouTube watch link; without a connection it
	 * shows a dialog instead.
	 */
	public void AskFriend(){
		if(isOnline()){
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("video/mp4");
			Uri apkURI = Uri.parse("https://www.youtube.com/watch?v="+movie.getClip());
			sharingIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "Help Me ... Whats the name of this video !?");

		        String shareBody = "https://www.youtube.com/watch?v="+movie.getClip();
		        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Guess The Movie ");
		        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		        startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
		else{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
		    alertDialogBuilder.setTitle("Guess The Movie");
		    alertDialogBuilder.setMessage("Problem Accured Try Again Later ..")
		            .setCancelable(false)
		            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog,int id) {
		                    dialog.cancel();
		                }
		              });
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
		}
	}
	/**
	 * The reward is tied to the date, so it is refused only when the last claim fell on the same
	 * day.
	 */
	public void ShareAndGet(){
		// Dates are compared as yyyy-MM-dd text in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = new Date();
		String today = sdf.format(d);

		if(isOnline()){
			// The chooser opens before the daily check, and the reward is given right after it is
			// shown, whether or not anything is shared.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
		        String shareBody = "https://play.google.com/store/apps/details?id=com.ixvito.quessthemovie&hl=en";
		        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Guess The Movie ");
		        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		        startActivity(Intent.createChooser(sharingIntent, "Share via"));
		        
		        String todayis = prefs.getString("day", "");
		        if(today.equalsIgnoreCase(todayis)){
		    		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
				    alertDialogBuilder.setTitle("Guess The Movie");
				    alertDialogBuilder.setMessage("You Can't Get Points More Than One Time Per Day ..")
				            .setCancelable(false)
				            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog,int id) {
				                    dialog.cancel();
				                }
				              });
				    AlertDialog alertDialog = alertDialogBuilder.create();
				    alertDialog.show();
		        }
		        else{
		        	prefs.edit().putString("day", today).commit();
		        	// The score is reread through prefs, the same file that scorepref writes, and
		        	// then 50 is added, so 120 becomes 170.
		        	MyPoints = prefs.getInt("score", MyPoints);
		        	MyPoints = MyPoints + addordowncoins[4];
		        	prefs.edit().putInt("score", MyPoints).commit();
		        	txtcoins.setText(String.valueOf(MyPoints));
		        }
		}
		else{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TheGame.this);
		    alertDialogBuilder.setTitle("Guess The Movie");
		    alertDialogBuilder.setMessage("Problem Accured Try Again Later ..")
		            .setCancelable(false)
		            .setPositiveButton("Close",new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog,int id) {
		                    dialog.cancel();
		                }
		              });
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.show();
		}
	}

	/**
	 * Set in onCreate; onReceiveAd compares the loaded ad against it.
	 */
	InterstitialAd interstitialAds = null;
	/**
	 * True after a change to landscape and false after a change to portrait; onDestroy reads it.
	 */
	boolean dontdestroy=false;
	
	/**
	 * Records the new orientation in dontdestroy for onDestroy.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	    	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
            try {
                Field field = VideoView.class.getDeclaredField("mUri");
                field.setAccessible(true);
            } 

            catch (Exception e) { }
	    	dontdestroy=true;
	    }
	    else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	    	dontdestroy=false;

	    }
	}
	
	/**
	 * AdListener requires these callbacks; only onReceiveAd acts.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}
	@Override
	public void onLeaveApplication(Ad ad) {
	}
	@Override
	public void onPresentScreen(Ad ad) {
	}
	/**
	 * Shows the interstitial on about one load in eight: nextInt(8) returns 0 to 7, and only 0
	 * shows the ad.
	 */
	@Override
	public void onReceiveAd(Ad ad) {
		if (ad == interstitialAds) {
			Random r = new Random();
		    int randomInt = r.nextInt(8);
			if(randomInt==0){
	        	interstitialAds.show();
			}
		}
	}

    /**
     * On failure no clip is cued and the game goes on without video.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
    	    // Only cues a video for a clip id longer than two characters, and leaves a restored
    	    // player as it was; with every movie answered no movie is dealt.
    	    if(movie!=null && movie.getClip().length()>2 && !wasRestored){	
                player.cueVideo(movie.getClip());
           }
    }
	
}
