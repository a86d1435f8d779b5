// Stand-in for the YouTube Android Player API's YouTubePlayerFragment (that library is not on Maven):
// initialize succeeds once the view exists; the view is a text line with the video id and its state.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView screen;
    private YouTubePlayer.OnInitializedListener pending;

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pending = listener;
        if (screen != null) deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        if (pending != null) screen.post(this::deliver);
        return screen;
    }

    @Override
    public void onDestroyView() {
        screen = null;
        super.onDestroyView();
    }

    private void deliver() {
        YouTubePlayer.OnInitializedListener listener = pending;
        pending = null;
        // A new Player is handed out on each delivery, with wasRestored always false; the YouTube
        // API's fragment can report a restored player.
        if (listener != null && screen != null) listener.onInitializationSuccess(this, new Player(screen), false);
    }

    private static final class Player implements YouTubePlayer {
        private final TextView screen;
        private String videoId;
        private boolean playing;
        private boolean released;

        Player(TextView screen) {
            this.screen = screen;
        }

        private void show(String id, boolean play, String state) {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
            videoId = id;
            playing = play && id != null;
            screen.setText(videoId == null ? "" : videoId + " " + state);
        }

        @Override
        public void cueVideo(String id) {
            show(id, false, "cued");
        }

        @Override
        public void loadVideo(String id) {
            show(id, true, "playing");
        }

        @Override
        public void play() {
            show(videoId, true, "playing");
        }

        @Override
        public void pause() {
            show(videoId, false, "paused");
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void release() {
            released = true;
            playing = false;
            screen.setText("");
        }
    }
}
