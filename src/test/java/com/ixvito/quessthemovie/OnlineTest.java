/*
 * Checks the hints that need the network (Ask A Friend, Share & Get and Buy Coins), each online
 * and then after Offline clears the active network, plus how often a received interstitial is
 * shown.
 */
package com.ixvito.quessthemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvito.quessthemovie.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

public class OnlineTest extends GameTest {
	
	/**
	 * Leaves the device with no active network, which the game's connection checks treat as
	 * offline.
	 */
	void Offline(){
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
	
	/** The text that the share chooser just started carries. */
	String Shared(){
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT; its EXTRA_TEXT is what the user
		// would send.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}
	
	@Test
	public void AskAFriendSharesTheClipOnline(){
		Play();
		Hint(0);
		assertEquals("https://www.youtube.com/watch?v=" + Current().getClip(), Shared());
		Offline();
		Hint(0);
		assertEquals("Problem Accured Try Again Later ..", Dialog());
	}
	
	@Test
	public void ShareAndGetPaysOnceADay() throws Exception {
		Play();
		Hint(4);
		assertTrue(Shared().contains("id=com.ixvito.quessthemovie"));
		assertEquals("50", Points());
		assertEquals(50, Prefs().getInt("score", 0));
		
		Hint(4);
		assertEquals("You Can't Get Points More Than One Time Per Day ..", Dialog());
		assertEquals("50", Points());
		
		// the last claim a week ago: the same weekday, another day
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// The stored yyyy-MM-dd day is parsed, moved back 604800000 ms and formatted again; with a
		// different date the claim pays 50 more, taking 50 to 100.
		long weekAgo = format.parse(Prefs().getString("day", "")).getTime() - 7L*24*60*60*1000;
		Prefs().edit().putString("day", format.format(weekAgo)).commit();
		Hint(4);
		assertEquals("100", Points());
		assertEquals(100, Prefs().getInt("score", 0));
		
		Offline();
		Hint(4);
		assertEquals("Problem Accured Try Again Later ..", Dialog());
		assertEquals("100", Points());
	}
	
	@Test
	public void BuyCoinsCreditsOnlyAPaidPack(){
		Play();
		Hint(5);
		assertEquals(View.VISIBLE, game.buy.getVisibility());
		String[] packs = {"350 Points", "750 Points", "2000 Points", "4500 Points", "11000 Points"};
		for(int i=0;i<packs.length;i++){
			assertEquals(packs[i], ((TextView) ((ViewGroup) game.buy.getChildAt(i)).getChildAt(0)).getText().toString());
		}
		// Pack 2 is the 2000-point pack; without markPaid its purchase fails and the points stay
		// at 0.
		game.buy.getChildAt(2).performClick();
		assertEquals("0", Points());
		
		// markPaid pays for one purchase only, so a second tap on this pack would fail again.
		IabHelper.markPaid("2000");
		game.buy.getChildAt(2).performClick();
		assertEquals("2000", Points());
		assertEquals(2000, Prefs().getInt("score", 0));
		
		// Closes the packs panel before going offline, so Hint(5) opens it again from the hints
		// panel.
		game.onBackPressed();
		Offline();
		Hint(5);
		assertEquals(View.GONE, game.buy.getVisibility());
		assertEquals("Eroor in internet connection", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void InterstitialShowsAboutOneLoadInEight(){
		Play();
		// The loop makes 799 direct onReceiveAd calls; at one in eight about 100 shows are
		// expected, and the bounds 50 to 150 leave room for chance.
		for(int load=1;load<800;load++){
			game.onReceiveAd(game.interstitialAds);
		}
		int shown = game.interstitialAds.getShownCount();
		assertTrue("shown " + shown + " of 800", shown > 50 && shown < 150);
	}
}
