/*
 * Holds an ordered list of songs, a cursor (playingIndex) and a play mode, which Player uses to
 * choose what to play. prepare puts the cursor into range before playback. getCurrentSong returns
 * null whenever the cursor is outside the list. last and next move the cursor one step without
 * wrapping. hasNext decides whether playback goes on when a song ends.
 */
package com.talvonix.product.player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The songs to play and the one playing. playingIndex is -1 until a song is chosen; prepare()
 * then starts at the first. Cached per book, so it stays Serializable.
 */
public class PlayList implements Serializable {
    public static final int NO_POSITION = -1;

    private List<Song> songs = new ArrayList<>();
    /**
     * Kept in step by the constructors and setSongs only; setNumOfSongs and changes made through
     * the list from getSongs leave it as it is. Navigation uses songs.size() instead.
     */
    private int numOfSongs;
    private int playingIndex = NO_POSITION;
    private PlayMode playMode = PlayMode.LIST;

    public PlayList() {
    }

    public PlayList(Song song) {
        songs.add(song);
        numOfSongs = 1;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        // A null list becomes an empty one, so the size checks below never meet null.
        this.songs = songs == null ? new ArrayList<Song>() : songs;
        numOfSongs = this.songs.size();
    }

    public int getNumOfSongs() {
        return numOfSongs;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode == null ? PlayMode.LIST : playMode;
    }

    /**
     * Makes sure a song is chosen: false for an empty list, else the index is brought into range.
     */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        // Example: index -1 with three songs, or 5 after the list shrank to three, both become 0.
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = 0;
        }
        return true;
    }

    public Song getCurrentSong() {
        if (playingIndex >= 0 && playingIndex < songs.size()) {
            return songs.get(playingIndex);
        }
        return null;
    }

    public boolean hasLast() {
        return !songs.isEmpty() && playingIndex > 0;
    }

    /**
     * Moves to the previous song and returns it.
     */
    public Song last() {
        // At index 0 the cursor stays put and the first song is returned again, so callers check
        // hasLast first.
        if (playingIndex > 0) {
            playingIndex--;
        }
        return getCurrentSong();
    }

    /**
     * @param fromComplete true when asked because the playing song ended: in SINGLE mode it is
     *                     then played again
     */
    public boolean hasNext(boolean fromComplete) {
        if (songs.isEmpty()) {
            return false;
        }
        if (fromComplete && playMode == PlayMode.SINGLE) {
            return true;
        }
        // Example: with four songs, index 2 gives 2 < 3, true; index 3 gives false, and LIST
        // playback ends there.
        return playingIndex < songs.size() - 1;
    }

    /**
     * Moves to the next song and returns it; stays on the last one at the end of the list.
     */
    public Song next() {
        // From -1 the first step lands on index 0.
        if (playingIndex < songs.size() - 1) {
            playingIndex++;
        }
        return getCurrentSong();
    }
}
