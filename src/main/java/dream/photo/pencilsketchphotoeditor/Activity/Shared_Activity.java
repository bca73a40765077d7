/*
 * Shows FullEditing_Activity's static finalEditedBitmapImage. The share button sends a chooser
 * wrapping an ACTION_SEND whose stream is a file URI built from the static savedImagePath. This
 * screen only reads both fields, so the editor must have saved before it starts.
 */
package dream.photo.pencilsketchphotoeditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import dream.photo.pencilsketchphotoeditor.R;

import java.io.File;

/**
 * Shows the picture that the editor saved and shares the saved file through the system share
 * sheet.
 */
public class Shared_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);

        ImageView ivSaved = (ImageView) findViewById(R.id.img_saved);
        ivSaved.setImageBitmap(FullEditing_Activity.finalEditedBitmapImage);

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The path is read when the button is tapped, not when the screen is created.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FullEditing_Activity.savedImagePath)));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
