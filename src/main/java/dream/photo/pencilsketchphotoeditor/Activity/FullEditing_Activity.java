/*
 * Runs the sketch editing screen. The photo chosen on the home screen is shown in an ImageView,
 * and a horizontal strip of 29 theme thumbnails turns the view's current rendering into a
 * black-and-white pencil sketch with a matching texture drawn over it. Two seek bars change the
 * view's alpha and a shared color matrix. A theme tap stores its 1-based index in Glob.pos and
 * starts SketchTask: its background step runs grayscale, invert, blur and a color-dodge blend, and
 * its UI step picks the texture from Glob.pos. Saving trims transparent borders from the view's
 * rendering, writes a JPEG to external storage, sets isAlreadySave and opens Shared_Activity.
 */
package dream.photo.pencilsketchphotoeditor.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dream.photo.pencilsketchphotoeditor.Adapter.Horizontal_Adapter;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Concurrent.Filters.Grayscale;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Concurrent.Filters.Invert;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.FastBitmap;
import dream.photo.pencilsketchphotoeditor.Catalano.Imaging.Filters.GaussianBlur;
import dream.photo.pencilsketchphotoeditor.HorizontalListView.HorizontalList_View;
import dream.photo.pencilsketchphotoeditor.Model.Theme_Model;
import dream.photo.pencilsketchphotoeditor.R;
import dream.photo.pencilsketchphotoeditor.Utility.FBAdvertise;
import dream.photo.pencilsketchphotoeditor.Utility.Glob;
import dream.photo.pencilsketchphotoeditor.Utility.Utility_Folder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.wangyuwei.loadingview.LoadingView;

public class FullEditing_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back closes the screen; save (img_done) drives the permission check and the write in
     * onClick.
     */
    private ImageView ivBack, ivSave;
    /**
     * Shows the image being edited and is also its source: sketches and saves both read this
     * view's drawing cache, so they include its current alpha and color filter.
     */
    ImageView mainImg;
    private SeekBar seekThemeOpacity;


    private SeekBar seekBrightness;

    /**
     * Set only after a JPEG is fully written. Once true, later taps on save just open
     * Shared_Activity, so edits made after the first save are not written again.
     */
    private boolean isAlreadySave = false;

    private AdView mAdView;

    /**
     * Holds the trimmed bitmap from the last save attempt in a static field that outlives this
     * activity instance.
     */
    public static Bitmap finalEditedBitmapImage;

    /**
     * A 4x5 color matrix in row-major order, shared by setBrightness and setcolor. Indices 4, 9
     * and 14 are the red, green and blue offsets, index 0 is the red scale and index 18 the alpha
     * scale. Each method changes only its own entries and reapplies the whole array, so earlier
     * changes from the other method stay in effect.
     */
    public float[] mainMatrix = new float[]
            {
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 1, 0,
            };

    private HorizontalList_View hlvTheme;
    private Horizontal_Adapter hlvAdapter;
    /**
     * Filled by setArraylistForTheme with thumbnails s1 to s29. A row's position plus one must
     * match the texture number e1 to e29 chosen in SketchTask.onPostExecute.
     */
    ArrayList<Theme_Model> themeList;
    /**
     * Replaced by a new ad object on every Show_Interstitial call. showInterstitial reads
     * whichever object was created last.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Made visible and started in SketchTask.onPreExecute and stopped in onPostExecute, on both
     * the success and the null path.
     */
    private LoadingView mLoadingView;



    private InterstitialAd interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        // setThemeList and bindComponents must run before the listeners below, because
        // seekBrightness and mainImg are assigned there.
        showBannerAd();
        setThemeList();
        bindComponents();

        seekThemeOpacity = (SeekBar) findViewById(R.id.seek_theme_opacity);


        seekThemeOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to an alpha of 2.5 per step: progress 50 gives 125, and progress
                // 100 gives 250.
                mainImg.setAlpha((int) (progress * 2.5));
                // Runs on every progress change, including the calls to setProgress made in code,
                // so each change starts a fresh interstitial request.
                Show_Interstitial();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Set after the listener is attached, so the listener runs and applies the alpha if the
        // progress differs from the layout's start value.
        seekThemeOpacity.setProgress(100);

        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Shifts progress by 100 before setBrightness subtracts 255. Progress 155 gives an
                // offset of 0, progress 0 gives -155, and progress 200 gives +45 on each color
                // channel.
                setBrightness(mainImg, progress + 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }



    private void setcolor(ImageView mainImg, int value) {

        // Index 0 scales the red channel: value 255 keeps red unchanged, and value 128 multiplies
        // it by about 0.5. The offsets last written by setBrightness stay in effect.
        float f = value / 255f;
        mainMatrix[0] = f;
        ColorFilter cf = new ColorMatrixColorFilter(mainMatrix);
        mainImg.setColorFilter(cf);

    }

    private void setBrightness(ImageView imageView, int value) {

        // Writes the same offset into the red, green and blue translation entries, so all three
        // channels move by one amount and alpha is untouched.
        mainMatrix[4] = value - 255;
        mainMatrix[9] = value - 255;
        mainMatrix[14] = value - 255;

        // A new filter is built from the array each time, so later writes to mainMatrix take
        // effect only when a filter is built again.
        ColorFilter cf = new ColorMatrixColorFilter(mainMatrix);
        imageView.setColorFilter(cf);

    }

    private void bindComponents() {

        mainImg = (ImageView) findViewById(R.id.main_img);
        // Shows the bitmap held in the static Home_Activity.SelectedBitmap; nothing in this class
        // copies it.
        mainImg.setImageBitmap(Home_Activity.SelectedBitmap);

        ivBack = (ImageView) findViewById(R.id.img_back);
        ivBack.setOnClickListener(this);

        ivSave = (ImageView) findViewById(R.id.img_done);
        ivSave.setOnClickListener(this);


        seekBrightness = (SeekBar) findViewById(R.id.seek_brightness);

        mLoadingView = (LoadingView) findViewById(R.id.loading_view);


    }

    public void setThemeList() {
        setArraylistForTheme();
        hlvTheme = (HorizontalList_View) findViewById(R.id.horizontal_theme);
        hlvAdapter = new Horizontal_Adapter(FullEditing_Activity.this, themeList);
        hlvTheme.setAdapter(hlvAdapter);

        hlvTheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stores a 1-based theme number in the shared static Glob.pos. Position 0 becomes
                // 1, which picks texture e1 in SketchTask.onPostExecute.
                Glob.pos = position + 1;

                // Captures the view as it is currently drawn, including its alpha and color
                // filter, so a second theme tap sketches the already sketched image and not the
                // original photo.
                mainImg.buildDrawingCache();
                Bitmap bmap = mainImg.getDrawingCache();

                // A new task is started on each tap, and each one replaces mainImg's bitmap when
                // it finishes.
                new SketchTask().execute(bmap);


            }
        });
    }


    private void setArraylistForTheme() {



        // Builds 29 entries in the order s1 to s29, so list position p matches texture e(p+1).
        themeList = new ArrayList<>();

        themeList.add(new Theme_Model(R.drawable.s1));

        themeList.add(new Theme_Model(R.drawable.s2));

        themeList.add(new Theme_Model(R.drawable.s3));

        themeList.add(new Theme_Model(R.drawable.s4));

        themeList.add(new Theme_Model(R.drawable.s5));

        themeList.add(new Theme_Model(R.drawable.s6));

        themeList.add(new Theme_Model(R.drawable.s7));

        themeList.add(new Theme_Model(R.drawable.s8));

        themeList.add(new Theme_Model(R.drawable.s9));

        themeList.add(new Theme_Model(R.drawable.s10));

        themeList.add(new Theme_Model(R.drawable.s11));

        themeList.add(new Theme_Model(R.drawable.s12));

        themeList.add(new Theme_Model(R.drawable.s13));

        themeList.add(new Theme_Model(R.drawable.s14));

        themeList.add(new Theme_Model(R.drawable.s15));

        themeList.add(new Theme_Model(R.drawable.s16));

        themeList.add(new Theme_Model(R.drawable.s17));

        themeList.add(new Theme_Model(R.drawable.s18));

        themeList.add(new Theme_Model(R.drawable.s19));

        themeList.add(new Theme_Model(R.drawable.s20));

        themeList.add(new Theme_Model(R.drawable.s21));

        themeList.add(new Theme_Model(R.drawable.s22));

        themeList.add(new Theme_Model(R.drawable.s23));


        themeList.add(new Theme_Model(R.drawable.s24));

        themeList.add(new Theme_Model(R.drawable.s25));


        themeList.add(new Theme_Model(R.drawable.s26));
        themeList.add(new Theme_Model(R.drawable.s27));
        themeList.add(new Theme_Model(R.drawable.s28));
        themeList.add(new Theme_Model(R.drawable.s29));




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.img_done:

                // The first save writes a file. Later taps, after a successful write, skip writing
                // and go straight to sharing.
                if (!isAlreadySave) {

                    // From API 23 the storage permission is checked at run time; older versions
                    // granted it at install and save directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            create_Save_Image();

                        } else {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {

                                // Only asks for the permission with request code 5. Nothing is
                                // saved during this tap.
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);


                            }
                        }
                    } else {
                        create_Save_Image();
                    }
                } else {

                    Toast.makeText(FullEditing_Activity.this, "Image already saved ", Toast.LENGTH_LONG).show();

                    Intent shareIntent = new Intent(this, Shared_Activity.class);
                    startActivity(shareIntent);

                }


        }
    }

    private static final int MY_REQUEST_CODE = 5;


    private void create_Save_Image() {
        Show_Interstitial();

        Log.v("TAG", "saveImageInCache is called");

        // The view's rendering is trimmed and kept in the static field before it is written.
        finalEditedBitmapImage = getMainFrameBitmap();

        saveImage(finalEditedBitmapImage);
        // saveImage sets isAlreadySave only when the file was written.
        if (isAlreadySave) {
            Intent shareIntent = new Intent(FullEditing_Activity.this, Shared_Activity.class);
            startActivity(shareIntent);
        }

    }

    // Crops the transparent border around the drawn image
    private Bitmap getMainFrameBitmap() {
        // Turning the cache on lets getDrawingCache return the rendered view. createBitmap copies
        // it, so turning the cache off below does not affect bmp.
        mainImg.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(mainImg.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setConfig needs API 19, which is why it is guarded.
            bmp.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainImg.setDrawingCacheEnabled(false);
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int smallX = 0;
        int largeX = imgWidth - 1;
        int smallY = 0;
        int largeY = imgHeight - 1;

        // Each "first" value is the smallest gap found from a non-transparent pixel to that edge.
        // Starting at the full width or height marks "none found yet".
        int firstleft = imgWidth;
        int firstright = imgWidth;
        int firsttop = imgHeight;
        int firstdown = imgHeight;
        // Scans every pixel with getPixel, so the cost grows with width times height. For a 4 by 3
        // bitmap whose only opaque pixels are at x 1 and 2 on row 1: left 1, right 3-2=1, top 1
        // and bottom 2-1=1.
        for (int i = 0; i < imgWidth; i++) {
            for (int j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    if (i - smallX < firstleft) {
                        firstleft = i - smallX;
                    }
                    if (largeX - i < firstright) {
                        firstright = largeX - i;
                    }
                    if (j - smallY < firsttop) {
                        firsttop = j - smallY;
                    }
                    if (largeY - j < firstdown) {
                        firstdown = largeY - j;
                    }
                }
            }
        }

        Log.d("Trimed bitmap", "left:" + firstleft + " right:" + firstright + " top:" + firsttop + " bottom:" + firstdown);
        // A fully transparent view, as at opacity 0, has nothing to crop to and is kept whole.
        if (firstleft == imgWidth) {
            return bmp;
        }
        // Continuing the 4 by 3 example, the crop starts at (1,1) with width 4-1-1=2 and height
        // 3-1-1=1, the box around the opaque pixels.
        return Bitmap.createBitmap(bmp, firstleft, firsttop, (imgWidth - firstleft) - firstright, (imgHeight - firsttop) - firstdown);
    }

    /**
     * Full path of the last file name built for saving. It is public and static, so it can be read
     * without a reference to this activity.
     */
    public static String savedImagePath;
    private void saveImage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");

        OutputStream fout = null;

        File sdCard = Environment.getExternalStorageDirectory();
        // Builds the folder under external storage root from Utility_Folder.Edit_Folder_name.
        // mkdirs does nothing when the folder already exists.
        File dir = new File(sdCard.getAbsolutePath() + "/" + Utility_Folder.Edit_Folder_name);
        dir.mkdirs();


        // The name has second resolution, so two saves within the same second get the same name
        // and the second overwrites the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String fileName = timeStamp + ".jpeg";
        File file = new File(dir, fileName);
        file.renameTo(file);

        // Used only for the log line below.
        String cacheUri = "file://" + sdCard.getAbsolutePath() + "/" + Utility_Folder.Edit_Folder_name + "/" + fileName;


        // Set before the write is tried, so it also holds the planned path when the write fails.
        savedImagePath = sdCard.getAbsolutePath() + "/" + Utility_Folder.Edit_Folder_name + "/" + fileName;




        Log.d("cache uri=", cacheUri);

        try {
            fout = new FileOutputStream(file);
            // JPEG at quality 100. JPEG has no alpha channel, so transparency is not kept in the
            // file. compress returns false when the stream can't be written, as on a full storage.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                throw new IOException("JPEG not written");
            }
            fout.flush();
            fout.close();
            // Reached only after compress succeeded and the stream was flushed and closed, so this
            // flag always means a complete file exists.
            isAlreadySave = true;
            // Asks the media scanner to index the new file, so gallery apps can list it without a
            // rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from opening the stream to the scan broadcast, ends here. isAlreadySave
            // stays false, so the next tap on save tries again.
            Toast.makeText(FullEditing_Activity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public void Show_Interstitial() {


        // Builds a new ad object each call and overwrites the field, so rapid calls, such as while
        // dragging the opacity bar, each start their own request.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial2));

        AdRequest adRequest = new AdRequest.Builder().build();


        // The listener is attached right after loadAd is called. It shows the ad as soon as the
        // load finishes.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


                showInterstitial();
            }
        });


    }

    private void showInterstitial() {
        // Guards show so it runs only on a loaded ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }




    /**
     * Requests the banner in the layout's adView and makes it visible; this happens once, when the
     * screen is created.
     */
    private void showBannerAd() {
        mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);

        //Admob Banner Ad

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }




    /**
     * Turns the captured view rendering into a black-and-white sketch off the UI thread, then
     * draws the theme texture chosen by Glob.pos over it on the UI thread.
     */
    private class SketchTask extends AsyncTask<Bitmap, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mLoadingView.setVisibility(View.VISIBLE);

            // Drops the view to half opacity (alpha 125) while the sketch is built. This runs
            // after the tap handler captured the bitmap, so the capture is not affected.
            seekThemeOpacity.setProgress(50);


            mLoadingView.start();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... args) {

            try {

                // Grayscale, inverted and blurred layer
                FastBitmap fb = new FastBitmap(args[0]);
                Grayscale grayscale = new Grayscale();
                grayscale.applyInPlace(fb);

                Invert invert = new Invert();
                invert.applyInPlace(fb);

                GaussianBlur blur = new GaussianBlur();
                blur.applyInPlace(fb);

                // Plain grayscale layer
                FastBitmap fb2 = new FastBitmap(args[0]);
                grayscale.applyInPlace(fb2);
                // result is an activity field, so if a filter throws, the value from an earlier
                // run (null on the first run) is returned instead.
                result = ColorDodgeBlend(fb.toBitmap(), fb2.toBitmap());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;


        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // Requests a second-SDK interstitial on every completion, which is shown as soon as it
            // loads.
            loadInterstitialAd();

            if (image != null) {

                // Each branch decodes texture eN for Glob.pos N and passes it to setEffect. The
                // base is always at full alpha 255. Theme 1 draws its texture at alpha 100, about
                // 39 percent, and themes 2 to 29 at alpha 40, about 16 percent. Theme 2 is written
                // here as its own branch with the same numbers as theme 1. A Glob.pos outside 1 to
                // 29 matches no branch, so mainImg keeps its old bitmap.
                if (Glob.pos == 1) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e1);

                    Bitmap result1 = setEffect(image, bm1, 255, 100);

                    mainImg.setImageBitmap(result1);
                }

                if (Glob.pos == 2) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e2);

                    Bitmap result1 = setEffect(image, bm1, 255, 100);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 3) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e3);

                    Bitmap result1 = setEffect(image, bm1,  255,40);

                    mainImg.setImageBitmap(result1);
                }


                if (Glob.pos == 4) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e4);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }

                if (Glob.pos == 5) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e5);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 6) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e6);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 7) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e7);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 8) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e8);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 9) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e9);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 10) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e10);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 11) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e11);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 12) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e12);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 13) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e13);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 14) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e14);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 15) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e15);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 16) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e16);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 17) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e17);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 18) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e18);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }

                if (Glob.pos == 19) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e19);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 20) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e20);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 21) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e21);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 22) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e22);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 23) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e23);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 24) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e24);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 25) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e25);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }

                if (Glob.pos == 26) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e26);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 27) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e27);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }

                if (Glob.pos == 28) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e28);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }
                if (Glob.pos == 29) {

                    Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.e29);

                    Bitmap result1 = setEffect(image, bm1, 255, 40);

                    mainImg.setImageBitmap(result1);
                }











                // Restores the opacity lowered in onPreExecute to alpha 250, which also starts
                // another interstitial request through the opacity listener.
                seekThemeOpacity.setProgress(100);
                mLoadingView.stop();
            } else {
                // The null path also restores opacity and stops the loading view before telling
                // the user.
                seekThemeOpacity.setProgress(100);

                mLoadingView.stop();

                Toast.makeText(FullEditing_Activity.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Bitmap result;


    /**
     * baseAlpha and overlayAlpha are Paint alphas in 0 to 255 for the base and the overlay. The
     * overlay is drawn last, on top of the base.
     */
    public static Bitmap setEffect(Bitmap base, Bitmap overlay, int baseAlpha, int overlayAlpha) {
        // The result takes the size of base. Drawing both layers at (0,0) keeps them aligned.
        int width = base.getWidth();
        int height = base.getHeight();
        // The result takes the size of base. The overlay is stretched to that size without
        // filtering, so its aspect ratio is not kept.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        overlay = Bitmap.createScaledBitmap(overlay, width, height, false);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        // With baseAlpha 255 the base is copied opaque, so overlayAlpha alone sets how strongly
        // the texture shows.
        paint.setAlpha(baseAlpha);
        canvas.drawBitmap(base, 0, 0, paint);
        Paint overlayPaint = new Paint();
        overlayPaint.setAlpha(overlayAlpha);
        canvas.drawBitmap(overlay, 0, 0, overlayPaint);
        return resultBitmap;
    }


    /**
     * Combines the two layers with a per-channel color dodge, then reduces each pixel to pure
     * black or pure white. The result is written into a mutable copy of source. source and layer
     * must have the same pixel count, because one buffer index walks both.
     */
    public Bitmap ColorDodgeBlend(Bitmap source, Bitmap layer) {
        Log.d("", "logger enter colorDodgeBlend");
        Bitmap base = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap blend = layer.copy(Bitmap.Config.ARGB_8888, false);
        // Each buffer holds one int per pixel. The loop below ends when buffOut, sized from base,
        // is full.
        IntBuffer buffBase = IntBuffer.allocate(base.getWidth() * base.getHeight());
        base.copyPixelsToBuffer(buffBase);
        buffBase.rewind();
        IntBuffer buffBlend = IntBuffer.allocate(blend.getWidth() * blend.getHeight());
        blend.copyPixelsToBuffer(buffBlend);
        buffBlend.rewind();
        IntBuffer buffOut = IntBuffer.allocate(base.getWidth() * base.getHeight());
        buffOut.rewind();
         while (buffOut.position() < buffOut.limit()) {
            // blend is the grayscale layer and base the inverted blurred one. The colordodge calls
            // pass them as mask and image.
            int filterInt = buffBlend.get();
            int srcInt = buffBase.get();
            int redValueFilter = Color.red(filterInt);
            int greenValueFilter = Color.green(filterInt);
            int blueValueFilter = Color.blue(filterInt);
            int redValueSrc = Color.red(srcInt);
            int greenValueSrc = Color.green(srcInt);
            int blueValueSrc = Color.blue(srcInt);
            int redValueFinal = colordodge(redValueFilter, redValueSrc);
            int greenValueFinal = colordodge(greenValueFilter, greenValueSrc);
            int blueValueFinal = colordodge(blueValueFilter, blueValueSrc);
            int pixel = Color.argb(255, redValueFinal, greenValueFinal, blueValueFinal);
            float[] hsv = new float[3];
            Color.colorToHSV(pixel, hsv);
            // Saturation 0 makes the pixel gray. The value test then keeps white only where the
            // brightest channel is above 0.95 of 255, roughly 243 or more, and makes every other
            // pixel black.
            hsv[1] = 0.0f;
            if (hsv[2] <= 0.95f) {
                hsv[2] = 0.0f;
            } else {
                hsv[2] = 1.0f;
            }
            pixel = Color.HSVToColor(hsv);
            buffOut.put(pixel);
        }
        buffOut.rewind();
        // Overwrites base with the thresholded pixels and returns it. Only the blend copy is
        // recycled, so source and layer stay usable by the caller.
        base.copyPixelsFromBuffer(buffOut);
        blend.recycle();
        Log.d("", "logger executed colorDodgeBlend");
        return base;
    }

    /**
     * mask is the channel from the blend layer and image the channel from the base; ColorDodgeBlend
     * passes them in that order.
     */
    private int colordodge(int mask, int image) {
        // Computes mask times 256 divided by (255 minus image), capped at 255, and returns 255
        // when image is 255 to avoid dividing by zero. For example, mask 50 and image 55 give
        // 12800 / 200 = 64. Mask 100 and image 155 give 25600 / 100 = 256, which is capped to 255.
        return (int) (image == 255.0f ? image : Math.min(255.0f, (((long) mask) << 8) / (255.0f - image)));
    }


    private void loadInterstitialAd() {

        // A new ad object is created per call, and the final local lets the listener below check
        // and show that same object.
        final InterstitialAd interstitialAd = new InterstitialAd(this, FBAdvertise.fb_Interstitial_one);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad right after loading, on top of this screen. Errors and other events
                // are ignored.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

}
