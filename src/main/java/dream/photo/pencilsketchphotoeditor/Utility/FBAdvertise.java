package dream.photo.pencilsketchphotoeditor.Utility;

public class FBAdvertise {

    // Placeholder placement id: the ad stand-in in stubs/ never loads an ad.
    public static String fb_Interstitial_one = "placeholder-fb-interstitial-one";
}
