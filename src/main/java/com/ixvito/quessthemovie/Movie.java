package com.ixvito.quessthemovie;

/**
 * One movie of the game: its title, the YouTube id of its clip, and whether it is answered
 * ("YES" or "NO"). Two movies are the same movie when their titles are.
 */
public class Movie {
	
	private String title,clip,answred;
	
	public Movie(String title, String clip, String answred){
		this.title = title;
		this.clip = clip;
		this.answred = answred;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getClip(){
		return clip;
	}
	
	public String getAnswred(){
		return answred;
	}
	
	public void setAnswred(String answred){
		this.answred = answred;
	}
	
	/**
	 * Only the title counts, so two rows of one title but another clip or state are equal; a null
	 * title throws.
	 */
	@Override
	public boolean equals(Object other){
		return other instanceof Movie && title.equals(((Movie) other).title);
	}
}
