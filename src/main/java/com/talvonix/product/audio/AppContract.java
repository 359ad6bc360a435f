/*
 * Declares the playlist and song storage operations as RxJava Observables; cachedPlayLists is the
 * only one that returns its result directly.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.PlayList;
import com.talvonix.product.player.Song;

import java.util.List;

import rx.Observable;

interface AppContract {
    Observable<PlayList> create(PlayList playList);

    Observable<List<PlayList>> playLists();

    Observable<PlayList> delete(PlayList playList);

    Observable<PlayList> update(PlayList playList);

    Observable<List<Song>> insert(List<Song> songs);

    Observable<Song> update(Song song);

    Observable<Song> setSongAsFavorite(Song song, boolean isFavorite);

    List<PlayList> cachedPlayLists();
}
