/*
 * Checks Home_Activity under Robolectric: the pick button starts an ACTION_GET_CONTENT picker for
 * images. A RESULT_OK answer carrying a file URI decodes into SelectedBitmap and starts
 * FullEditing_Activity, while a cancelled answer starts nothing. FullEditingActivityTest reuses
 * pickAndOpenEditor to get a running editor.
 */
package dream.photo.pencilsketchphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import dream.photo.pencilsketchphotoeditor.Activity.FullEditing_Activity;
import dream.photo.pencilsketchphotoeditor.Activity.Home_Activity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts the launcher, picks a written w x h picture through its button and opens the editor. */
    static FullEditing_Activity pickAndOpenEditor(int width, int height) throws Exception {
        // setupActivity runs create, start and resume, so the button is in place.
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        home.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadowHome = shadowOf(home);
        // getNextStartedActivity removes the intent it returns, so the later call yields the
        // editor's intent.
        Intent picker = shadowHome.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Columns with x < width / 2 (0 to 19 for width 40) get one opaque colour, the
                // rest another.
                image.setRGB(x, y, x < width / 2 ? 0x3366CC : 0xEEDD88);
            }
        }
        // Written to the app's cache folder so the file URI can be opened through the content
        // resolver.
        File file = new File(home.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        // receiveResult hands the result to onActivityResult with the request code the picker was
        // started with.
        shadowHome.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        Intent editor = shadowHome.getNextStartedActivity();
        assertEquals(FullEditing_Activity.class.getName(), editor.getComponent().getClassName());
        // setup runs the editor's whole start-up, so it has already read SelectedBitmap.
        return Robolectric.buildActivity(FullEditing_Activity.class, editor).setup().get();
    }

    @Test
    public void pickedPictureOpensInTheEditor() throws Exception {
        FullEditing_Activity editor = pickAndOpenEditor(40, 30);

        assertEquals(40, Home_Activity.SelectedBitmap.getWidth());
        assertEquals(30, Home_Activity.SelectedBitmap.getHeight());
        ImageView mainImg = (ImageView) editor.findViewById(R.id.main_img);
        // The editor shows the decoded bitmap object itself.
        assertSame(Home_Activity.SelectedBitmap, ((BitmapDrawable) mainImg.getDrawable()).getBitmap());
    }

    @Test
    public void cancelledPickStartsNothing() {
        Home_Activity home = Robolectric.setupActivity(Home_Activity.class);
        home.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadowHome = shadowOf(home);
        Intent picker = shadowHome.getNextStartedActivity();

        // A cancelled result with null data fails the check in onActivityResult.
        shadowHome.receiveResult(picker, Activity.RESULT_CANCELED, null);

        // Null means no activity was started after the picker.
        assertNull(shadowHome.getNextStartedActivity());
    }
}
