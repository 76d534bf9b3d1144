/*
 * Plays single movies placed with Store before Play: spelling titles into the slots, right and
 * wrong answers, undo and clear, the Back order of the panels, the paid hints and their costs, and
 * the end once every movie is answered.
 */
package com.ixvito.quessthemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.TimerTask;

public class PlayTest extends GameTest {
	
	@Test
	public void TilesFillAOneWordTitleInOrder() throws Exception {
		Store("TITANIC", "NO");
		Play();
		Button first = Tile("T");
		Spell("TITAN");
		assertEquals("TITAN", Answer());
		// That first T tile is already in the answer, so tapping it again must leave the slots
		// unchanged.
		first.performClick();
		assertEquals("TITAN", Answer());
	}
	
	@Test
	public void TilesFillSeveralWordsRowByRow() throws Exception {
		Store("THE LION KING", "NO");
		Play();
		Spell("THELIONKIN");
		assertEquals("THELIONKIN", Answer());
		// Each word gets its own row: THE in row 0, LION in row 1, KING in row 2, so after ten of
		// eleven letters slot 2 of row 2 holds N and slot 3 is still empty.
		assertEquals("E", game.AnswerButton[0][2].getText().toString());
		assertEquals("L", game.AnswerButton[1][0].getText().toString());
		assertEquals("N", game.AnswerButton[2][2].getText().toString());
		assertEquals("", game.AnswerButton[2][3].getText().toString());
	}
	
	@Test
	public void RightAnswerScoresAndDealsTheNextMovie() throws Exception {
		Store("JAWS", "NO");
		Play();
		Spell("JAWS");
		// This wait lets the check score 10 and mark JAWS YES; the next lets TheGame start its
		// next activity, which the test then opens itself.
		Wait(500);
		assertEquals(10, Prefs().getInt("score", 0));
		assertEquals(View.VISIBLE, game.therightimage.getVisibility());
		assertEquals("YES", Current().getAnswred());
		Wait(800);
		Open(shadowOf(game).getNextStartedActivity());
		assertNotEquals("JAWS", Current().getTitle());
		assertEquals("NO", Current().getAnswred());
		assertEquals("2", game.numoffilm.getText().toString());
		assertEquals("10", Points());
	}
	
	@Test
	public void WrongAnswerSendsEveryLetterBack() throws Exception {
		Store("JAWS", "NO");
		Play();
		String tiles = Tiles();
		// SWAJ has the right letters in the wrong order, so the check fails, sends every letter
		// back to its tile and scores nothing.
		Spell("SWAJ");
		Wait(500);
		assertEquals("", Answer());
		assertEquals(tiles, Tiles());
		assertEquals("0", Points());
		assertEquals("NO", Current().getAnswred());
	}
	
	@Test
	public void UndoTheLastLetterThenClearAll() throws Exception {
		Store("GLADIATOR", "NO");
		Play();
		String tiles = Tiles();
		Spell("GL");
		Button a = Tile("A");
		a.performClick();
		// Undo takes back only the last letter, A, to its own tile; clear all then returns G and L
		// too.
		game.findViewById(R.id.imgremoveletter).performClick();
		assertEquals("GL", Answer());
		assertEquals("A", a.getText().toString());
		game.findViewById(R.id.omgremoveallletters).performClick();
		assertEquals("", Answer());
		assertEquals(tiles, Tiles());
	}
	
	@Test
	public void BackClosesThePacksThenTheHintsThenLeaves(){
		Play();
		game.findViewById(R.id.helpmenow).performClick();
		assertEquals(View.VISIBLE, game.solution.getVisibility());
		Hint(5);
		assertEquals(View.VISIBLE, game.buy.getVisibility());
		game.onBackPressed();
		assertEquals(View.GONE, game.buy.getVisibility());
		assertEquals(View.VISIBLE, game.solution.getVisibility());
		game.onBackPressed();
		assertEquals(View.GONE, game.solution.getVisibility());
		assertFalse(game.isFinishing());
		Leave();
		assertTrue(game.isFinishing());
		// the help icon's timer ends with its game
		assertThrows(IllegalStateException.class, new ThrowingRunnable() {
			@Override
			public void run() {
				// A java.util.Timer throws IllegalStateException from schedule once it has been
				// cancelled, which shows the game stopped it.
				game.helptimer.schedule(new TimerTask() {
					@Override
					public void run() {
					}
				}, 0);
			}
		});
	}
	
	@Test
	public void RemoveLettersEmptiesFiveTilesNotInTheTitle(){
		// Remove Letters costs 50: 200 drops to 150, and five of the 19 tiles, none of them J, A,
		// W or S, are emptied to leave 14; the hints panel then closes.
		Prefs().edit().putInt("score", 200).commit();
		Store("JAWS", "NO");
		Play();
		game.findViewById(R.id.helpmenow).performClick();
		Hint(1);
		assertEquals("150", Points());
		assertEquals(14, Tiles().length());
		for(String letter : new String[]{"J", "A", "W", "S"}){
			Tile(letter);
		}
		assertEquals(View.GONE, game.solution.getVisibility());
	}
	
	@Test
	public void RevealWordFillsTheFirstWord(){
		Prefs().edit().putInt("score", 200).commit();
		Store("THE MATRIX", "NO");
		Play();
		// Reveal Word costs 80: 200 becomes 120, THE fills the first row and its three tiles go,
		// 19 to 16, while the movie stays unanswered.
		Hint(2);
		assertEquals("120", Points());
		assertEquals("THE", Answer());
		assertEquals(16, Tiles().length());
		assertEquals("NO", Current().getAnswred());
	}
	
	@Test
	public void RevealWordSolvesAOneWordTitle(){
		Prefs().edit().putInt("score", 80).commit();
		Store("TITANIC", "NO");
		Play();
		// With one word, revealing it answers the movie: 80 points pay the 80 cost, then the
		// answer scores 10.
		Hint(2);
		assertEquals("TITANIC", Answer());
		assertEquals("YES", Current().getAnswred());
		assertEquals("10", Points());
	}
	
	@Test
	public void RevealAnswerSolvesTheMovie(){
		Prefs().edit().putInt("score", 150).commit();
		Store("TOY STORY", "NO");
		Play();
		// Reveal Answer costs 150: 150 drops to 0 and the solved movie scores 10; eight letters
		// leave 19 - 8 = 11 tiles.
		Hint(3);
		assertEquals("TOYSTORY", Answer());
		assertEquals(11, Tiles().length());
		assertEquals("YES", Current().getAnswred());
		assertEquals("10", Points());
	}
	
	@Test
	public void TooFewPointsSpendNothing(){
		// 49 is below the 50 of the cheapest hint, so each of hints 1 to 3 refuses; reset makes
		// each Dialog read that hint's own dialog.
		Prefs().edit().putInt("score", 49).commit();
		Play();
		String tiles = Tiles();
		for(int hint=1;hint<=3;hint++){
			Hint(hint);
			assertEquals("You Don't Have Enough Points To Do This Option", Dialog());
			ShadowAlertDialog.reset();
		}
		assertEquals("49", Points());
		assertEquals(tiles, Tiles());
		assertEquals("", Answer());
	}
	
	@Test
	public void AnsweringTheLastMovieFinishesTheGame() throws Exception {
		String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.titles);
		// Every other title is stored answered and the first one last, so it becomes the current
		// and only unanswered movie.
		for(int i=1;i<titles.length;i++){
			Store(titles[i], "YES");
		}
		Store(titles[0], "NO");
		Play();
		Spell(titles[0].replace(" ", ""));
		Wait(500);
		Wait(800);
		String finish = "You Finish All The Movies Waiting For Updates .. Your Scroe Is : 10";
		assertEquals(finish, Dialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait(0);
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();
		
		Play();
		assertEquals(finish, Dialog());
		for(Button[] row : game.AnswerButton){
			for(Button slot : row){
				assertEquals(View.GONE, slot.getVisibility());
			}
		}
		for(Button tile : game.BluButtons){
			assertEquals(View.GONE, tile.getVisibility());
		}
	}
}
