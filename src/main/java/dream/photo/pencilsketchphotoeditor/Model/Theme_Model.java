/*
 * Holds the drawable resource id that Horizontal_Adapter shows as one theme thumbnail.
 */
package dream.photo.pencilsketchphotoeditor.Model;

public class Theme_Model {

    private int themeImage;

    public Theme_Model(int themeImage) {
        this.themeImage = themeImage;
    }

    public int getThemeImage() {
        return themeImage;
    }
}
