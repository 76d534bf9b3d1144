// Stand-in for the YouTube Android Player API (not served by a registry): plays nothing and
// shows the id of the clip it was cued with.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
	
	public YouTubePlayerView(Context context, AttributeSet attrs){
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.BLACK);
	}
	
	/**
	 * Always succeeds whatever the key, unlike the real player, which can fail.
	 */
	public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener){
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer() {
					@Override
					public void cueVideo(String videoId) {
						setText(videoId);
					}
				}, false);
			}
		});
	}
}
