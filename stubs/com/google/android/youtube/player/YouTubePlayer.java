// Stand-in for the YouTube Android Player API (not served by a registry).
package com.google.android.youtube.player;

public interface YouTubePlayer {
	
	void cueVideo(String videoId);
	
	interface Provider {
	}
	
	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}
}
