/*
 * Describes an album by name, path, a surface string and a file count. Every field but the path
 * has a getter and a setter, and the path is set only by the constructor or by writing the public
 * field. Both equals and hashCode use all four fields, so changing any of them while the object is
 * in a hash-based collection leaves it under a stale hash. Each override first offers the call to
 * a patch hook and uses the hook's result unless it is the PatchProxyResult.class sentinel.
 */
package app.album;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import java.util.Arrays;

public class QAlbum {
    public String mName;
    /**
     * Stays 0 until setNumOfFiles is called, because the constructor does not set it.
     */
    public int mNumOfFiles;
    public String mPath;
    public String mSurface;

    public QAlbum(String name, String path) {
        this.mName = name;
        this.mPath = path;
    }

    public String getName() {
        return this.mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getNumOfFiles() {
        return this.mNumOfFiles;
    }

    public void setNumOfFiles(int numOfFiles) {
        this.mNumOfFiles = numOfFiles;
    }

    public String getPath() {
        return this.mPath;
    }

    public String getSurface() {
        return this.mSurface;
    }

    public void setSurface(String surface) {
        this.mSurface = surface;
    }

    @Override
    public boolean equals(Object o) {
        Object apply = PatchProxy.applyOneRefs(o, this, QAlbum.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (!(o instanceof QAlbum)) {
                return false;
            }
            QAlbum media = (QAlbum) o;
            // Two albums match only when their counts are equal and TextUtils.h holds for each of
            // name, path and surface. A mismatch in any one of them yields false.
            if (this.mNumOfFiles == media.mNumOfFiles && TextUtils.h(this.mName, media.mName) && TextUtils.h(this.mPath, media.mPath) && TextUtils.h(this.mSurface, media.mSurface)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, QAlbum.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Hashes the same four fields that equals reads, with the count boxed through
        // Integer.valueOf so it fits the Object array.
        return Arrays.hashCode(new Object[]{this.mName, this.mPath, this.mSurface, Integer.valueOf(this.mNumOfFiles)});
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, QAlbum.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The string fields are shown in single quotes, and a null field prints as null.
        return "QAlbum{mName='" + this.mName + '\'' + ", mPath='" + this.mPath + '\'' + ", mSurface='" + this.mSurface + '\'' + ", mNumOfFiles=" + this.mNumOfFiles + '}';
    }
}
