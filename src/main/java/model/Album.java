package model;

import app.album.QAlbum;

/** An album folder the user can pick in the album page: its name, path and cover. */
public class Album extends QAlbum {
    public Album(String name, String path) {
        super(name, path);
    }
}
