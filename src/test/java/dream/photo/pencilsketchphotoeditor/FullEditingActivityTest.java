/*
 * Drives FullEditing_Activity under Robolectric, opened on a 40 x 30 picture picked through
 * Home_Activity. The seek bars set the image alpha and a brightness colour matrix. A tap in the
 * theme row starts the sketch task, and the done button saves a JPEG, broadcasts a media scan and
 * starts Shared_Activity. Tests also cover a missing permission, a failed write and a second tap
 * after saving. Shared_Activity reads the static savedImagePath and finalEditedBitmapImage that
 * the editor sets, and Glob.pos records the tapped theme.
 */
package dream.photo.pencilsketchphotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import dream.photo.pencilsketchphotoeditor.Activity.FullEditing_Activity;
import dream.photo.pencilsketchphotoeditor.Activity.Shared_Activity;
import dream.photo.pencilsketchphotoeditor.HorizontalListView.HorizontalList_View;
import dream.photo.pencilsketchphotoeditor.Model.Theme_Model;
import dream.photo.pencilsketchphotoeditor.Utility.Glob;
import dream.photo.pencilsketchphotoeditor.Utility.Utility_Folder;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullEditingActivityTest {

    private FullEditing_Activity editor;
    private ImageView mainImg;

    @Before
    public void openEditor() throws Exception {
        // SketchTask's background work runs at once on the calling thread; its result still goes
        // through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor = HomeActivityTest.pickAndOpenEditor(40, 30);
        // Runs everything the editor posted while starting, so each test sees a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        mainImg = (ImageView) editor.findViewById(R.id.main_img);
    }

    private Bitmap shown() {
        // Assumes the image view holds a BitmapDrawable.
        return ((BitmapDrawable) mainImg.getDrawable()).getBitmap();
    }

    /**
     * Down and up at the same point with no move, so HorizontalList_View sees a tap and clicks the
     * child whose position equals index.
     */
    private void tapTheme(int index) {
        HorizontalList_View row = (HorizontalList_View) editor.findViewById(R.id.horizontal_theme);
        View item = row.getChildAt(index);
        float x = (item.getLeft() + item.getRight()) / 2f;
        // The row's hit test uses only x; y just keeps the touch inside the row.
        float y = row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opacityBarSetsImageAlpha() {
        ((SeekBar) editor.findViewById(R.id.seek_theme_opacity)).setProgress(40);

        assertEquals(100, mainImg.getImageAlpha());
    }

    @Test
    public void brightnessBarDarkensThroughColorMatrix() {
        ((SeekBar) editor.findViewById(R.id.seek_brightness)).setProgress(55);

        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) mainImg.getColorFilter()).getColorMatrix(matrix);
        float[] m = matrix.getArray();
        // In the 4 x 5 ColorMatrix, entries 4, 9 and 14 are the offsets added to red, green and
        // blue, and entry 19 is the alpha offset. Progress 55 gives -100 to each colour and leaves
        // alpha alone.
        assertEquals(-100f, m[4], 0f);
        assertEquals(-100f, m[9], 0f);
        assertEquals(-100f, m[14], 0f);
        assertEquals(0f, m[19], 0f);
    }

    @Test
    public void backClosesEditor() {
        editor.findViewById(R.id.img_back).performClick();

        assertTrue(editor.isFinishing());
    }

    @Test
    public void themeTapTurnsPictureIntoSketch() {
        HorizontalList_View row = (HorizontalList_View) editor.findViewById(R.id.horizontal_theme);
        // One child per theme, all created at the first layout.
        assertEquals(29, row.getChildCount());
        SeekBar opacity = (SeekBar) editor.findViewById(R.id.seek_theme_opacity);
        View loading = editor.findViewById(R.id.loading_view);
        Bitmap picked = shown();

        tapTheme(2);
        // Index 2 selects theme number 3: Glob.pos is 1-based.
        assertEquals(3, Glob.pos);
        // Before the looper runs, the task's result is not yet delivered, so the loading view
        // shows and opacity is at 50.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(50, opacity.getProgress());

        // Idling delivers the task's result on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap sketch = shown();
        assertNotSame(picked, sketch);
        assertEquals(mainImg.getWidth(), sketch.getWidth());
        assertEquals(100, opacity.getProgress());
        assertEquals(View.GONE, loading.getVisibility());

        // A second tap runs the task again and replaces the sketch.
        tapTheme(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Glob.pos);
        assertNotSame(sketch, shown());

        // Each thumbnail selects the overlay of its own number, through e29.
        assertEquals(R.drawable.s19, ((Theme_Model) row.getAdapter().getItem(18)).getThemeImage());
        tapTheme(18);
        assertEquals(19, Glob.pos);
        tapTheme(28);
        // The last index, 28, selects theme 29.
        assertEquals(29, Glob.pos);
    }

    @Test
    public void noSketchShowsToast() {
        // A zero-size image view leaves nothing to sketch, so the toast appears and the loading
        // view is hidden again.
        mainImg.layout(0, 0, 0, 0);

        tapTheme(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Image Does Not exist or Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.loading_view).getVisibility());
    }

    private File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), Utility_Folder.Edit_Folder_name).listFiles();
        // listFiles gives null while the folder does not exist yet.
        return files == null ? new File[0] : files;
    }

    @Test
    public void doneSavesOnceAndOpensShareScreen() {
        // With the permission granted, done saves at once instead of asking.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        editor.findViewById(R.id.img_done).performClick();

        File[] files = savedFiles();
        assertEquals(1, files.length);
        // The name is eight digits, an underscore, six digits and .jpeg.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        assertEquals(files[0].getAbsolutePath(), FullEditing_Activity.savedImagePath);
        Bitmap decoded = BitmapFactory.decodeFile(files[0].getAbsolutePath());
        // In the default graphics mode the view draws the picture at its own size in its top
        // left corner; the rest of the view is transparent and cropped off.
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());
        // The first broadcast is the media scan of the new file.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Shared_Activity.class.getName(), share.getComponent().getClassName());

        // A second tap shows the toast and opens the share screen again without writing a second
        // file.
        editor.findViewById(R.id.img_done).performClick();

        assertEquals("Image already saved ", ShadowToast.getTextOfLatestToast());
        assertEquals(Shared_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, savedFiles().length);
    }

    @Test
    public void doneWithOpacityZeroSavesWholeView() {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((SeekBar) editor.findViewById(R.id.seek_theme_opacity)).setProgress(0);
        // The default graphics mode draws no alpha, so a transparent picture stands in for the
        // fully transparent view that opacity 0 gives on a device.
        mainImg.setImageBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

        editor.findViewById(R.id.img_done).performClick();

        Bitmap decoded = BitmapFactory.decodeFile(savedFiles()[0].getAbsolutePath());
        // The saved width is the whole view's width, not the picture's 40 px.
        assertEquals(mainImg.getWidth(), decoded.getWidth());
        assertEquals(Shared_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneWhenWritingFailsStaysAndSavesOnNextTap() throws Exception {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), Utility_Folder.Edit_Folder_name);
        // A plain file sitting where the folder should be makes the save fail.
        assertTrue(folder.createNewFile());

        editor.findViewById(R.id.img_done).performClick();

        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // After a failed save no activity starts.
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Removing the blocking file lets the next tap save, so the failed attempt did not count
        // as saved.
        assertTrue(folder.delete());
        editor.findViewById(R.id.img_done).performClick();

        assertEquals(1, savedFiles().length);
        assertEquals(Shared_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneWithoutPermissionAsksAndSavesNothing() {
        editor.findViewById(R.id.img_done).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        // Without the permission, done asks with request code 5 and writes nothing.
        assertEquals(5, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, savedFiles().length);
    }

    @Test
    public void shareScreenShowsAndSharesSavedPicture() {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.img_done).performClick();
        // Builds the share screen from the intent the editor started.
        Shared_Activity shared = Robolectric.buildActivity(Shared_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        ImageView saved = (ImageView) shared.findViewById(R.id.img_saved);
        // The share screen shows the same bitmap object the editor stored.
        assertSame(FullEditing_Activity.finalEditedBitmapImage, ((BitmapDrawable) saved.getDrawable()).getBitmap());
        shared.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(FullEditing_Activity.savedImagePath)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
