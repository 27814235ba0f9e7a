/*
 * Groups a folder name with the Image objects in it; the constructor starts an empty list that
 * callers fill through getImages, which returns the live list, not a copy.
 */
package imagepicker;

import com.kakao.music.image.Image;

import java.util.ArrayList;

public class FolderInfo {

    public String folderName;
    public ArrayList<Image> images;

    public FolderInfo(String folderName) {
        this.folderName = folderName;
        this.images = new ArrayList<>();
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<Image> getImages() {
        return this.images;
    }

    /**
     * Replaces the list reference, so a list fetched earlier from getImages no longer belongs to
     * this folder.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }
}
