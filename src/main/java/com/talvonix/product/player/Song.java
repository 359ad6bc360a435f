/*
 * A plain data holder with no logic; Player reads its id, title, path, album and duration and
 * writes the duration back once the media is prepared.
 */
package com.talvonix.product.player;

import java.io.Serializable;

/**
 * A track of an audio book: id is the media id, title the book it belongs to, path the network
 * address (or local file), album the cover image. favorite marks a downloaded track, check the
 * track chosen for the sleep timer. Cached with its play list, so it stays Serializable.
 */
public class Song implements Serializable {
    /**
     * Player compares it with the sleep timer's stop id and uses it as the song id of play status
     * events.
     */
    private String id;
    /**
     * Also the folder name under app data where Player looks for a downloaded file.
     */
    private String title;
    private String displayName;
    private String artist;
    private String album;
    /**
     * Its last path part is the file name Player looks for in the download folder; when it names
     * an existing file, that file plays directly.
     */
    private String path;
    /**
     * In milliseconds, 0 until set or until the media is prepared; seekTo treats 0 as an unknown
     * length and never ends the song early on it.
     */
    private int duration;
    private boolean favorite;
    private String timeLine;
    private String fileId;
    private String bookId;
    private String bookCode;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getTimeLine() {
        return timeLine;
    }

    public void setTimeLine(String timeLine) {
        this.timeLine = timeLine;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookCode() {
        return bookCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
