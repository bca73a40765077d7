/*
 * Lets the user choose an image through the system content picker, decodes it into the static
 * SelectedBitmap and then starts FullEditing_Activity, which reads that field. The button starts
 * the picker with request code PICK_IMAGE. onActivityResult acts only on that code, a RESULT_OK
 * result and a non-null URI. An exception while opening shows a toast instead of starting the
 * editor.
 */
package dream.photo.pencilsketchphotoeditor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import dream.photo.pencilsketchphotoeditor.R;

import java.io.InputStream;

/**
 * Start screen. The user picks a picture with the system image picker; it is kept in
 * SelectedBitmap and the editor opens with it.
 */
public class Home_Activity extends AppCompatActivity {

    /**
     * Shared with the editor, so it must be assigned before the editor starts. It stays null until
     * a pick succeeds, and decodeStream gives null for data it cannot decode.
     */
    public static Bitmap SelectedBitmap;

    /**
     * Request code that matches the picker's result in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the user here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // Assigned before startActivity so that the new editor finds this picture when it
                // is created.
                SelectedBitmap = BitmapFactory.decodeStream(in);
                in.close();
                startActivity(new Intent(this, FullEditing_Activity.class));
            } catch (Exception e) {
                e.printStackTrace();
                // SelectedBitmap keeps its previous value if openInputStream threw.
                Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
