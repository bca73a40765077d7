package dream.photo.pencilsketchphotoeditor.Utility;

public class Glob {

    // 1-based number of the theme overlay (e1, e2, ...) that the last tapped item selects.
    public static int pos;
}
