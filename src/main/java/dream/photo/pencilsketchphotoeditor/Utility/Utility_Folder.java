package dream.photo.pencilsketchphotoeditor.Utility;

public class Utility_Folder {

    // Folder under external storage that the edited pictures are saved into.
    public static String Edit_Folder_name = "PencilSketchPhotoEditor";
}
