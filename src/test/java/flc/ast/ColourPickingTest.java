/*
 * Drives the colour features from the home screen under Robolectric: picking from a gallery
 * picture, from live camera frames and from a taken photo, then listing and showing saved records.
 * Every input is generated inside the test: PNG grids with known cell colours, NV21 frames with a
 * known centre block, and JPEGs from a shadowed camera. Because of that, each assertion can name
 * the exact hex string expected. Taps are spaced with later() because FastClickUtil treats clicks
 * within 500 ms as one. The @Before hook resets that shared click clock and registers a back
 * camera for the camera screens. Saved records are read back through CollectManager.
 */
package flc.ast;

import static flc.ast.AppTestSupport.addMedia;
import static flc.ast.AppTestSupport.grant;
import static flc.ast.AppTestSupport.idle;
import static flc.ast.AppTestSupport.latestToast;
import static flc.ast.AppTestSupport.next;
import static flc.ast.AppTestSupport.startHome;
import static flc.ast.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.ImageColorActivity;
import flc.ast.activity.PhotoColorActivity;
import flc.ast.activity.PhotoShowActivity;
import flc.ast.activity.PhotographColorActivity;
import flc.ast.activity.SelectPictureActivity;
import flc.ast.activity.ShotPhoActivity;
import flc.ast.adapter.PictureAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.views.CameraPreview;
import flc.ast.views.CollectManager;
import jian.ping.zpcl.R;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FastClickUtil;

/** The colour jobs from the home, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ColourPickingTest.JpegCamera.class)
public class ColourPickingTest {

    /** Robolectric's camera, whose takePicture hands over a 40x30 blue JPEG as a device's camera would. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Robolectric injects the shadowed Camera here, so the callback receives the same object
         * the app opened.
         */
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are never called; only the JPEG one runs,
            // synchronously. With orientation 90 from backCamera, the 40x30 image is saved as
            // 30x40.
            jpeg.onPictureTaken(jpeg(40, 30, Color.BLUE), camera);
        }
    }

    /**
     * Encodes a solid-colour bitmap at quality 100, which JPEG can still shift slightly, hence the
     * ranged colour check in shotPhotoOpensThePicker.
     */
    private static byte[] jpeg(int w, int h, int color) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Before
    public void backCamera() {
        // FastClickUtil keeps its last click time across tests, while each test's clock starts again.
        while (FastClickUtil.isFastClick()) ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // The loop's last check counts as a click at the current time, so one more second keeps
        // the test's first real click outside the 500 ms window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        // Added before each test, so every camera screen finds a back camera at index 0. Its
        // orientation of 90 is why cameraColoursAreSavedWithAPhoto expects the 40x30 shot as
        // 30x40.
        ShadowCamera.addCameraInfo(0, info);
    }

    /** A 400x400 PNG of a 4x4 grid of 100 px cells, cell i (row-major) in colors[i % length]. */
    private static File grid(String name, int... colors) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 16; i++) {
            for (int y = 0; y < 100; y++) {
                // Cell i starts at x = (i % 4) * 100 and y = (i / 4) * 100; cell 6, for example,
                // spans x 200-299 and y 100-199. With one colour given, every cell gets it.
                for (int x = 0; x < 100; x++) bmp.setPixel(i % 4 * 100 + x, i / 4 * 100 + y, colors[i % colors.length]);
            }
        }
        // Written into the cache dir, where MediaStore rows and picker intents can point at it; a
        // later grid with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Cell i is #(i*16)(255-i*16)80. */
    private static File sixteenColours() throws Exception {
        int[] colors = new int[16];
        // Red steps up by 16 while green steps down by 16, so every cell differs: cell 0 is (0,
        // 255, 128) and cell 15 is (240, 15, 128).
        for (int i = 0; i < 16; i++) colors[i] = Color.rgb(i * 16, 255 - i * 16, 0x80);
        return grid("grid.png", colors);
    }

    private static String cellHex(int i) {
        // Must stay in step with sixteenColours, in upper-case hex with a fixed 80 blue: cell 5
        // gives #50AF80.
        return String.format("#%02X%02X80", i * 16, 255 - i * 16);
    }

    /** Past the 500 ms that FastClickUtil counts as one click, running what falls due. */
    private static void later() {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static List<?> items(RecyclerView list) {
        // Reads the adapter's data list, so assertions compare items directly rather than bound
        // views.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the picker over the centre of grid cell i of its palette (its first child). */
    private static void tapCell(ColorPickerView picker, int cell) {
        ImageView palette = (ImageView) picker.getChildAt(0);
        // Bitmap pixels to the drawable's bounds, then through the palette's image matrix.
        Rect bounds = palette.getDrawable().getBounds();
        // The cell's centre in bitmap pixels, scaled to the drawable's bounds: cell 5 sits at
        // (150, 150) of 400, so 800-px bounds give (300, 300) before the image matrix maps it onto
        // the view.
        float[] pt = {bounds.left + (cell % 4 * 100 + 50) * bounds.width() / 400f, bounds.top + (cell / 4 * 100 + 50) * bounds.height() / 400f};
        palette.getImageMatrix().mapPoints(pt);
        // Both events carry the same time and point, which makes a tap with no movement; later()
        // then runs what the tap posted and clears the click window.
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pt[0], pt[1], 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, pt[0], pt[1], 0));
        later();
    }

    private static ImageColorActivity openPicker(String path) {
        // The picture path travels in the "path" extra, the key the picker's intent also carries
        // in shotPhotoOpensThePicker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageColorActivity.class).putExtra("path", path);
        ImageColorActivity picker = Robolectric.buildActivity(ImageColorActivity.class, intent).setup().get();
        later();
        return picker;
    }

    private static PhotographColorActivity openCamera(PhotographColorActivity act) {
        // The preview is added after setup, so this polls up to 5 s for a CameraPreview as the
        // first child of flPreview.
        waitFor(() -> act.mDataBinding.flPreview.getChildAt(0) instanceof CameraPreview, 5000);
        CameraPreview preview = (CameraPreview) act.mDataBinding.flPreview.getChildAt(0);
        // The device creates the preview's surface.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            // Robolectric creates no surface on its own, so each registered callback gets
            // surfaceCreated by hand.
            callback.surfaceCreated(preview.getHolder());
        }
        return act;
    }

    /** An NV21 frame in (y, u, v) whose 2x2 block at the centre is (cy, cu, cv). */
    private static void frame(PhotographColorActivity act, int y, int u, int v, int cy, int cu, int cv) {
        // Reads the screen's private camera by field name, so the frame size follows the preview
        // size the app set.
        Camera camera = ReflectionHelpers.getField(act, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height, x0 = w / 2, y0 = h / 2;
        // In NV21, w*h luma bytes are followed by w*h/2 bytes of interleaved V,U pairs, one pair
        // for each 2x2 pixel block.
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, 0, w * h, (byte) y);
        // Fills every chroma pair with the background, V before U as NV21 orders them.
        for (int i = w * h; i < data.length; i += 2) {
            data[i] = (byte) v;
            data[i + 1] = (byte) u;
        }
        // Sets centre luma on the 2x2 block from (x0, y0), the block one chroma pair covers when
        // x0 and y0 are even.
        for (int dy = 0; dy < 2; dy++) {
            data[(y0 + dy) * w + x0] = (byte) cy;
            data[(y0 + dy) * w + x0 + 1] = (byte) cy;
        }
        // Chroma row y0/2 starts at w*h + (y0/2)*w, because each row holds w/2 two-byte pairs. For
        // a 640x480 preview, y0 is 240 and x0 is 320, so the V byte lands at 307200 + 76800 + 320
        // = 384320.
        data[w * h + y0 / 2 * w + x0] = (byte) cv;
        data[w * h + y0 / 2 * w + x0 + 1] = (byte) cu;
        // Hands the bytes to the preview callback the app registered, as one camera frame; idle()
        // then runs what it posted.
        shadowOf(camera).invokePreviewCallback(data);
        idle();
    }

    @Test
    public void pictureColoursAreSavedWithThePicture() throws Exception {
        File older = grid("older.png", Color.BLACK);
        File newer = sixteenColours();
        // Times 100 and 200 make newer the latest picture, which the list must show first.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, older, 100);
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newer, 200);
        // The pair that StkPermissionHelper expands ACCESS_IMAGE_VIDEO to on SDK 33 and up;
        // granting them first means no prompt is shown.
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = startHome();
        home.mDataBinding.tvPictureColor.performClick();
        SelectPictureActivity select = next(home, SelectPictureActivity.class);
        RecyclerView list = select.mDataBinding.rvSelPicture;
        waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);
        PictureAdapter pictures = (PictureAdapter) list.getAdapter();
        assertEquals(newer.getPath(), pictures.getItem(0).getPath());

        // Finishing with nothing checked shows the selectImage toast and starts no screen.
        select.mDataBinding.ivSelFinish.performClick();
        idle();
        assertEquals(select.getString(R.string.selectImage), latestToast());
        assertNull(shadowOf(select).peekNextStartedActivity());

        // Waits out the click window that the finish tap opened.
        later();
        // Tapping item 1 and then item 0 leaves only item 0 checked, so selection is single.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(pictures.getItem(0).isChecked());
        assertFalse(pictures.getItem(1).isChecked());
        // A newer picture with time 300 arrives while the screen is open, so after the reload the
        // checked picture sits at position 1.
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, grid("newest.png", Color.WHITE), 300);
        select.onResume(); // back on the screen, which loads the list again with the new picture first
        waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);
        // The record saved below names newer, so the picture checked before the reload is the one
        // that opens.
        select.mDataBinding.ivSelFinish.performClick();
        ImageColorActivity picker = next(select, ImageColorActivity.class);
        // The select screen finishes itself once the picker starts.
        assertTrue(select.isFinishing());

        later();
        // Opening selects the picture's centre (cell 10); each tap adds the colour under it.
        tapCell(picker.mDataBinding.colorPickerView, 0);
        tapCell(picker.mDataBinding.colorPickerView, 5);
        // (200, 200), the centre of the 400x400 picture, is the top-left pixel of cell 10, which
        // is why cellHex(10) is among the colours.
        assertEquals(Arrays.asList(cellHex(0), cellHex(5), cellHex(10)), items(picker.mDataBinding.rvColor));
        // Leaving through back saves one record that ties the picture path to its picked colours.
        picker.mDataBinding.ivBack.performClick();
        idle();
        assertTrue(picker.isFinishing());
        List<ColorBean> records = CollectManager.getInstance().getAll();
        assertEquals(1, records.size());
        assertEquals(newer.getPath(), records.get(0).image);
        assertEquals(Arrays.asList(cellHex(0), cellHex(5), cellHex(10)), records.get(0).colors);
    }

    @Test
    public void cameraColoursAreSavedWithAPhoto() {
        HomeActivity home = startHome();
        home.mDataBinding.tvCameraColor.performClick();
        PhotographColorActivity act = openCamera(next(home, PhotographColorActivity.class));

        // A blue frame (41, 240, 110) with a red centre block (82, 90, 240) reads as red, so only
        // the centre block counts.
        frame(act, 41, 240, 110, 82, 90, 240);
        assertEquals("#FF0000", act.mDataBinding.tvColor.getText().toString());
        // The pointer ring's background carries a colour filter once a colour is picked.
        assertNotNull(act.mDataBinding.pointerRing.getBackground().getColorFilter());
        later();
        // Add lists the current colour and, as the wait below shows, also takes a photo whose
        // bitmap ends up in mPhotoImg.
        act.mDataBinding.flAdd.performClick();
        assertEquals(Arrays.asList("#FF0000"), items(act.mDataBinding.rvColor));
        waitFor(() -> ReflectionHelpers.getField(act, "mPhotoImg") != null, 5000);

        later();
        // Back saves the listed colours together with the photo taken on Add.
        act.mDataBinding.ivBack.performClick();
        idle();
        assertTrue(act.isFinishing());
        List<ColorBean> records = CollectManager.getInstance().getAll();
        assertEquals(1, records.size());
        assertEquals(Arrays.asList("#FF0000"), records.get(0).colors);
        // The 40x30 shot is kept turned upright.
        Bitmap photo = BitmapFactory.decodeFile(records.get(0).image);
        assertEquals(30, photo.getWidth());
        assertEquals(40, photo.getHeight());
    }

    @Test
    public void shotPhotoOpensThePicker() throws Exception {
        // CAMERA is granted first, so the shot screen opens its camera without a prompt.
        grant(Manifest.permission.CAMERA);
        HomeActivity home = startHome();
        home.mDataBinding.tvShotPhoto.performClick();
        ShotPhoActivity shot = next(home, ShotPhoActivity.class);

        // The camera engine hands CameraView an 800x600 JPEG; the app's own listener takes it from there.
        Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        // The result class is reached by reflection, and its size, format and data fields describe
        // an 800x600 green JPEG.
        Object stub = ReflectionHelpers.callConstructor(stubClass);
        ReflectionHelpers.setField(stub, "size", new Size(800, 600));
        ReflectionHelpers.setField(stub, "format", PictureFormat.JPEG);
        ReflectionHelpers.setField(stub, "data", jpeg(800, 600, Color.GREEN));
        // Dispatching through CameraView's own callback holder runs the listeners the app added,
        // as a real capture would.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(shot.mDataBinding.cameraView, "mCameraCallbacks"),
                "dispatchOnPictureTaken", ClassParameter.from(stubClass, stub));
        // Polls up to 5 s until the shot screen has started another screen.
        waitFor(() -> shadowOf(shot).peekNextStartedActivity() != null, 5000);

        ImageColorActivity picker = next(shot, ImageColorActivity.class);
        Bitmap saved = BitmapFactory.decodeFile(picker.getIntent().getStringExtra("path"));
        // The saved picture holds at most as many pixels as the screen.
        assertTrue(saved.getWidth() * saved.getHeight() <= DensityUtil.getWith(shot) * DensityUtil.getHeight(shot));
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // JPEG coding shifts pure green slightly, so the centre pixel is checked within ranges.
        assertTrue(Color.green(centre) > 240 && Color.red(centre) < 16 && Color.blue(centre) < 16);

        // The photo colour screen takes a tap before its picture has loaded.
        Intent photo = new Intent(shot, PhotoColorActivity.class).putExtra("path", new File(shot.getCacheDir(), "none.png").getPath());
        PhotoColorActivity colours = Robolectric.buildActivity(PhotoColorActivity.class, photo).setup().get();
        long t = SystemClock.uptimeMillis();
        assertTrue(colours.mDataBinding.ivPhotoColor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0)));
    }

    @Test
    public void savedColoursAreListedAndShown() throws Exception {
        File picture = grid("saved.png", Color.RED);
        // Times 1 and 2 order the records, and the record with time 2 is expected at the top.
        CollectManager.getInstance().add(new ColorBean(picture.getPath(), Arrays.asList("#111111", "#222222"), 1));
        CollectManager.getInstance().add(new ColorBean(picture.getPath(),
                Arrays.asList("#000001", "#000002", "#000003", "#000004", "#000005", "#000006"), 2));
        HomeActivity home = startHome();
        later();
        RecyclerView rows = home.mDataBinding.rvColors;
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first row's swatch list shows only the first four of that record's six colours.
        RecyclerView swatches = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvPhotoColorList);
        assertEquals(Arrays.asList("#000001", "#000002", "#000003", "#000004"), items(swatches));

        // Tapping a row opens that record's full picture.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        PhotoShowActivity show = next(home, PhotoShowActivity.class);
        waitFor(() -> show.mDataBinding.ivShowImg.getDrawable() != null, 5000);
        show.mDataBinding.ivShowBack.performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void pictureColoursAreCappedAtFifteenDistinct() throws Exception {
        File picture = sixteenColours();
        ImageColorActivity picker = openPicker(picture.getPath());
        // Each cell is tapped twice, so repeated colours are offered alongside new ones.
        for (int cell = 0; cell < 16; cell++) {
            tapCell(picker.mDataBinding.colorPickerView, cell);
            tapCell(picker.mDataBinding.colorPickerView, cell);
        }
        List<?> colours = items(picker.mDataBinding.rvColor);
        // Sixteen distinct colours were offered and the list stops at 15, so cell 15, tapped last,
        // is left out and the Optional15 toast is the last shown.
        assertEquals(15, colours.size());
        assertFalse(colours.contains(cellHex(15)));
        assertEquals(picker.getString(R.string.Optional15), latestToast());
    }

    @Test
    public void cameraColoursAreCappedAtTwelveAndNeedAPick() {
        // Left at once, the screen opens no camera; back on it, it does.
        ActivityController<PhotographColorActivity> left = Robolectric.buildActivity(PhotographColorActivity.class).setup().pause();
        later();
        // The later() before this check gives any delayed camera start its chance to run.
        assertNull(ReflectionHelpers.getField(left.get(), "mCameraAsyncTask"));
        // Before any frame nothing is picked: Add does nothing and Back saves nothing.
        PhotographColorActivity empty = openCamera(left.resume().get());
        later();
        empty.mDataBinding.flAdd.performClick();
        assertTrue(items(empty.mDataBinding.rvColor).isEmpty());
        later();
        empty.mDataBinding.ivBack.performClick();
        idle();
        assertTrue(empty.isFinishing());
        // A visit without a pick saves nothing, and the zero also shows that records from other
        // tests don't carry over.
        assertEquals(0, CollectManager.getInstance().getAll().size());

        // A new screen, built and left open, gets its camera with an empty colour list.
        PhotographColorActivity act = openCamera(Robolectric.buildActivity(PhotographColorActivity.class).setup().get());

        // NV21 to colour, read at the centre block only: BT.601 green and blue on a red frame.
        frame(act, 82, 90, 240, 145, 54, 34);
        // The background (82, 90, 240) is the red from the photo test, so the centre block alone
        // makes the green.
        assertEquals("#00FF00", act.mDataBinding.tvColor.getText().toString());
        frame(act, 82, 90, 240, 41, 240, 110);
        assertEquals("#0000FF", act.mDataBinding.tvColor.getText().toString());
        // Greys: Y 16 + 16k with neutral chroma gives (Y - 16) * 255 / 219.
        for (int k = 0; k < 13; k++) {
            frame(act, 82, 90, 240, 16 + 16 * k, 128, 128);
            int shown = Color.parseColor(act.mDataBinding.tvColor.getText().toString());
            // Worked case: k = 12 gives Y 208, and (208 - 16) * 255 / 219 is about 223.6, so 223
            // or 224 passes within the delta of 1.
            assertEquals(16 * k * 255 / 219f, Color.red(shown), 1);
            assertTrue(Color.red(shown) == Color.green(shown) && Color.green(shown) == Color.blue(shown));
            later();
            // Each grey gets two Adds spaced past the click window; offering 13 greys against a
            // cap of 12 ends with 12 listed and the Optional12 toast.
            act.mDataBinding.flAdd.performClick();
            later();
            act.mDataBinding.flAdd.performClick();
        }
        assertEquals(12, items(act.mDataBinding.rvColor).size());
        assertEquals(act.getString(R.string.Optional12), latestToast());
    }

    @Test
    public void recordsSurviveANewCollectManager() {
        CollectManager.getInstance().add(new ColorBean("/a.png", Arrays.asList("#010203"), 1));
        CollectManager.getInstance().add(new ColorBean("/b.png", Arrays.asList("#040506", "#070809"), 2));
        // A new CollectManager, not the singleton, must see both records the singleton added,
        // newest (time 2) first.
        List<ColorBean> records = new CollectManager().getAll();
        assertEquals(2, records.size());
        assertEquals("/b.png", records.get(0).image);
        assertEquals(Arrays.asList("#040506", "#070809"), records.get(0).colors);
        assertEquals(2, records.get(0).time);
        assertEquals("/a.png", records.get(1).image);
    }
}
