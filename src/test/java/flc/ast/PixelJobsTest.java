/*
 * End-to-end Robolectric tests of the pixel-art features, each driven from HomeActivity with real
 * clicks and touch events under native graphics, so bitmaps hold real pixels. Static helpers do
 * the shared work: stroke turns cell indexes into touches on a PixelDrawView, openCreate and
 * openPreview walk to the drawing and preview screens, pick answers the image-picker intent with a
 * saved PNG, and item, waitForImage and cells wait until asynchronous lists, images and grids are
 * ready. The tests then check cell colours, PdDbUtil records, toasts and dialogs. Tests that need
 * online data call ensureResServer first.
 */
package flc.ast;

import static flc.ast.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.valtaza.pixeldraw.lib.db.PdDbUtil;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.ui.PixelDrawEditActivity;
import com.valtaza.pixeldraw.lib.ui.PixelDrawImportActivity;
import com.valtaza.pixeldraw.lib.ui.PixelDrawPreviewActivity;
import com.valtaza.pixeldraw.lib.ui.PixelDrawRetActivity;
import com.valtaza.pixeldraw.lib.util.PixelDrawUtil;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;
import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import flc.ast.activity.*;
import jian.ping.zpcl.R;

/** The pixel-art jobs, each from the home as a user goes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelJobsTest {
    /**
     * BLACK is what a pen stroke leaves on a new canvas and in the edit screen before a colour is
     * chosen; RED is palette entry 6 of the edit screen.
     */
    static final int BLACK = 0xFF000000, RED = 0xFFED1C24;

    /** A stroke through the given cells of the view's grid. */
    static void stroke(PixelDrawView view, int... cells) {
        // Cells are numbered row by row, cell = row * cols + column, and the row count comes from
        // the cell count, e.g. 512 cells at 32 per row gives 16 rows.
        PixelDrawRetInfo info = view.getPixelDrawRetInfo();
        int cols = info.pixelCountOneRow, rows = info.pixelCells.length / cols;
        // Cells are square, so their size is the smaller of the two fits, and the grid is taken to
        // be centred, which gives the half-leftover offsets below. Example: in a 640 by 480 view a
        // 32 by 16 grid gets size min(20, 30) = 20, no x offset and a y offset of (480 - 320) / 2
        // = 80.
        float size = Math.min(view.getWidth() / (float) cols, view.getHeight() / (float) rows);
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k < cells.length; k++) {
            // Adding .5f aims at the middle of the cell; continuing the example, cell 33 (column
            // 1, row 1) is touched at x = 0 + 1.5 * 20 = 30 and y = 80 + 1.5 * 20 = 110.
            float x = (view.getWidth() - size * cols) / 2 + (cells[k] % cols + .5f) * size;
            float y = (view.getHeight() - size * rows) / 2 + (cells[k] / cols + .5f) * size;
            // The first cell opens the gesture with DOWN and later cells extend it with MOVE, so
            // several cells make one continuous stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // UP is sent at the last point to end the gesture; with a single cell this is DOWN
            // then UP at the same spot, which is a tap.
            if (k == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Runs posted main-looper work, so the view's updates are applied before the caller reads
        // colours or button states.
        idle();
    }

    static int color(PixelDrawView view, int cell) {
        return view.getPixelDrawRetInfo().pixelCells[cell].color;
    }

    static PixelCell[] cells(PixelDrawView view) {
        try {
            return view.getPixelDrawRetInfo().pixelCells;
        } catch (NullPointerException notYetSet) {
            return null;
        }
    }

    static View item(RecyclerView list, int position, int id) {
        // Rows are laid out asynchronously, so this waits until a holder for the position exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row, for rows that are clicked as a whole.
        return id == 0 ? row : row.findViewById(id);
    }

    /** Sleeps and runs the main looper until Glide has put a picture into the view. */
    static void waitForImage(ImageView view) {
        waitFor(() -> view.getDrawable() != null, 10000);
        // After the first drawable appears, five rounds of a 30 ms sleep followed by a looper run
        // give work posted just afterwards a chance to run before pixels are read.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Wrapping the interrupt spares callers a checked exception while still failing
                // the test.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    static PixelCreateActivity openCreate() {
        HomeActivity home = startHome();
        home.mDataBinding.tvNewPixel.performClick();
        PixelCanvasSizeActivity sizes = next(home, PixelCanvasSizeActivity.class);
        // This size entry gives a grid of 32 columns and 512 cells, i.e. 32 by 16, as
        // newDrawingOnAChosenCanvas asserts.
        sizes.mDataBinding.tvPixelSize1632.performClick();
        PixelCreateActivity create = next(sizes, PixelCreateActivity.class);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the screen listens for changes after a second
        return create;
    }

    /** A picture of two muted colours side by side. */
    static Bitmap twoColours() {
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Columns 0 to 99 get the first colour and columns 100 to 199 the second, so the picture
        // is two equal halves split vertically.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) picture.setPixel(x, y, x < 100 ? 0xFF804020 : 0xFF204080);
        return picture;
    }

    /** The picture, if any, picked on the import screen, then its preview. */
    static PixelDrawPreviewActivity openPreview(Bitmap picture) throws Exception {
        HomeActivity home = startHome();
        home.mDataBinding.tvImport.performClick();
        PixelDrawImportActivity imp = next(home, PixelDrawImportActivity.class);
        // With a null picture the picker is skipped and the import screen goes to the preview
        // without a picked image.
        if (picture != null) pick(imp, picture);
        imp.mDataBinding.ivPreview.performClick();
        PixelDrawPreviewActivity preview = next(imp, PixelDrawPreviewActivity.class);
        // The tests treat a non-empty colour-count label as the sign that the preview is ready.
        waitFor(() -> preview.mDataBinding.tvColorCount.getText().length() > 0, 10000);
        return preview;
    }

    static void pick(PixelDrawImportActivity imp, Bitmap picture) throws Exception {
        imp.mDataBinding.ivImportImg.performClick();
        // The click must start a pick intent for a result; that captured intent is answered below.
        Intent pick = shadowOf(imp).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture is saved as a PNG in the app's cache directory and returned to the screen as
        // a file Uri with RESULT_OK.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        assertTrue(ImageUtils.save(picture, file, Bitmap.CompressFormat.PNG));
        shadowOf(imp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits until the picked picture is shown, so callers can transform or preview it straight
        // away.
        waitForImage(imp.mDataBinding.ivImg);
    }

    @Test
    public void newDrawingOnAChosenCanvas() throws Exception {
        PixelCreateActivity create = openCreate();
        flc.ast.databinding.ActivityPixelCreateBinding b = create.mDataBinding;
        assertEquals(32, b.pixelDrawView.getPixelDrawRetInfo().pixelCountOneRow);
        assertEquals(512, b.pixelDrawView.getPixelDrawRetInfo().pixelCells.length);
        b.tvCreateComplete.performClick();
        // Completing an untouched canvas is refused with the NotEdited toast.
        assertEquals(create.getString(R.string.NotEdited), latestToast());

        stroke(b.pixelDrawView, 1, 32, 5); // shuts the corner cell 0 off
        // Cell 32 is the first cell of row 1, directly below cell 0, and one stroke is enough to
        // enable undo.
        assertEquals(BLACK, color(b.pixelDrawView, 32));
        assertTrue(b.ivCreateUndo.isEnabled());
        // In erase mode a touched cell goes back to 0.
        b.ivCreateErase.performClick();
        stroke(b.pixelDrawView, 5);
        assertEquals(0, color(b.pixelDrawView, 5));
        // A fill started at cell 100 spreads over the connected empty cells, reaching the far
        // corner 511 but not cell 0, which its painted neighbours 1 and 32 cut off.
        b.ivCreateFill.performClick();
        stroke(b.pixelDrawView, 100);
        assertEquals(BLACK, color(b.pixelDrawView, 511));
        assertEquals(0, color(b.pixelDrawView, 0));
        // One undo takes back the whole fill and enables redo, and redo puts the fill back.
        b.ivCreateUndo.performClick();
        assertEquals(0, color(b.pixelDrawView, 511));
        assertTrue(b.ivCreateRedo.isEnabled());
        b.ivCreateRedo.performClick();
        assertEquals(BLACK, color(b.pixelDrawView, 511));
        b.tvCreateClear.performClick();
        assertEquals(0, color(b.pixelDrawView, 511));

        b.tvCreateSave.performClick();
        // isSave reads 2 once the background save has finished, and the saved record's image file
        // must exist on disk.
        waitFor(() -> create.isSave == 2, 10000);
        PdRecord first = PdDbUtil.getAllPdRecords().get(0);
        assertTrue(new File(first.getImgPath()).isFile());
        // Saving again with no change since the last save is refused with AlreadySaved.
        b.tvCreateSave.performClick();
        assertEquals(create.getString(R.string.AlreadySaved), latestToast());
        // Back in pen mode, the stroke on cell 5 paints and marks the drawing as changed.
        b.ivCreatePen.performClick();
        stroke(b.pixelDrawView, 5);
        Thread.sleep(2); // a new file name
        b.tvCreateSave.performClick();
        waitFor(() -> create.isSave == 2, 10000);
        // The second save overwrites the same record, so there is still one row with the same id,
        // and the old image file is deleted.
        assertEquals(1, PdDbUtil.getPdRecordsCount());
        PdRecord second = PdDbUtil.getAllPdRecords().get(0);
        assertEquals(first.getId(), second.getId());
        assertFalse(new File(first.getImgPath()).exists());

        stroke(b.pixelDrawView, 6);
        // With an unsaved stroke, back opens a save prompt, and cancelling it finishes the screen
        // without saving.
        b.ivCreateBack.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ivSaveCancel).performClick();
        assertTrue(create.isFinishing());
    }

    @Test
    public void finishedDrawingSavedToTheGallery() {
        PixelCreateActivity create = openCreate();
        // Two neighbouring cells in the default black, so the finished picture has one colour and
        // the material list one row.
        stroke(create.mDataBinding.pixelDrawView, 0, 1);
        create.mDataBinding.tvCreateComplete.performClick();
        CompletePixelCreateActivity done = next(create, CompletePixelCreateActivity.class);
        flc.ast.databinding.ActivityCompletePixelCreateBinding b = done.mDataBinding;
        // The size label shows columns by rows, 32x16 for this canvas.
        assertEquals("Size: 32x16", b.tvSize.getText().toString());
        assertEquals(1, b.rvMaterial.getAdapter().getItemCount());
        // Grid lines start switched on; each checkbox click flips one display option of the result
        // view.
        assertTrue(b.cbGridLine.isChecked());
        b.cbGridLine.performClick();
        assertFalse(b.pixelDrawRetView.isShowGridLine());
        b.cbColorNum.performClick();
        assertTrue(b.pixelDrawRetView.isShowColorNum());
        // The storage permission is granted first so the gallery save can go ahead.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        b.tvSave.performClick();
        waitFor(() -> done.getString(R.string.save_success).equals(latestToast()), 10000);
    }

    @Test
    public void onlineResourcesAndAResourcePage() throws Exception {
        ensureResServer();
        HomeActivity home = startHome();
        home.mDataBinding.tvPixelRes.performClick();
        PixelDrawingActivity res = next(home, PixelDrawingActivity.class);
        RecyclerView.Adapter<?> adapter = res.mDataBinding.rvDrawing.getAdapter();
        // The first page fills 20 rows, loading more adds 4 for 24, and a refresh goes back to the
        // first page alone, 20 again.
        waitFor(() -> adapter.getItemCount() == 20, 10000);
        res.mDataBinding.refreshLayout.autoLoadMore();
        waitFor(() -> adapter.getItemCount() == 24, 10000);
        res.mDataBinding.refreshLayout.autoRefresh();
        waitFor(() -> adapter.getItemCount() == 20, 10000);
        // Each row's popularity label starts with the "Hot " prefix.
        assertTrue(((android.widget.TextView) item(res.mDataBinding.rvDrawing, 0, R.id.tvPixelHot)).getText().toString().startsWith("Hot "));
        waitForImage((ImageView) item(res.mDataBinding.rvDrawing, 0, R.id.ivPixelImg));

        item(res.mDataBinding.rvDrawing, 0, R.id.sllPixelAll).performClick();
        PixelDesActivity des = next(res, PixelDesActivity.class);
        // The detail screen loads the resource's page from the local resource server into its web
        // view and also shows the resource's image.
        assertEquals("http://127.0.0.1:18765/pages/res_1.html", shadowOf(des.mDataBinding.webView).getLastLoadedUrl());
        waitForImage(des.mDataBinding.ivDesImg);
    }

    @Test
    public void templateTurnedIntoAnEightyGrid() throws Exception {
        ensureResServer();
        HomeActivity home = startHome();
        // The server offers 3 template tags; the first is Animals, and its first page lists 3
        // templates.
        waitFor(() -> home.mDataBinding.rvTemplates.getAdapter().getItemCount() == 3, 10000);
        item(home.mDataBinding.rvTemplates, 0, 0).performClick();
        PixelTemplateActivity tags = next(home, PixelTemplateActivity.class);
        assertEquals("Animals", tags.mDataBinding.tvTemplateTitle.getText().toString());
        waitFor(() -> tags.mDataBinding.rvTemplate.getAdapter().getItemCount() == 3, 10000);
        tags.mDataBinding.refreshLayout.autoLoadMore(); // asks for page 2, which is empty: nothing is added
        // An empty page changes nothing that could be waited on, so the test lets 1.5 s of
        // wall-clock time pass and then checks that the count stayed at 3.
        long loaded = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > loaded, 5000);
        assertEquals(3, tags.mDataBinding.rvTemplate.getAdapter().getItemCount());
        waitForImage((ImageView) item(tags.mDataBinding.rvTemplate, 0, R.id.ivPixelImg));

        item(tags.mDataBinding.rvTemplate, 0, R.id.sllPixelAll).performClick();
        PixelTempEditActivity edit = next(tags, PixelTempEditActivity.class);
        // The template grid is built asynchronously from the picture, so cells() returns null
        // until it exists.
        waitFor(() -> cells(edit.mDataBinding.pixelDrawView) != null, 10000);
        PixelCell[] cells = cells(edit.mDataBinding.pixelDrawView);
        // 6400 cells make an 80 by 80 grid; cell i must match pixel (i % 80, i / 80) of the
        // template's thumbnail, e.g. cell 85 is pixel (5, 1).
        assertEquals(6400, cells.length);
        Bitmap picture = BitmapFactory.decodeFile("stubs/resserver/data/thumbs/tplAnimals_cat.png");
        for (int i = 0; i < 6400; i++) assertEquals("cell " + i, picture.getPixel(i % 80, i / 80), cells[i].color);
        idle();
        stroke(edit.mDataBinding.pixelDrawView, 0);
        // A stroke marks the screen as changed (isSave 1) and enables undo; a finished save sets
        // isSave to 2.
        assertEquals(1, edit.isSave);
        assertTrue(edit.mDataBinding.ivTempUndo.isEnabled());
        edit.mDataBinding.tvTempSave.performClick();
        waitFor(() -> edit.isSave == 2, 10000);
        assertEquals(1, PdDbUtil.getPdRecordsCount());
        stroke(edit.mDataBinding.pixelDrawView, 1);
        edit.mDataBinding.tvTempBack.performClick();
        // Confirming the prompt after a further change saves first; the count still being 1 shows
        // that this save overwrote the earlier record.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivSaveConfirm).performClick();
        assertFalse(edit.isFinishing()); // the screen closes once the save has ended
        waitFor(() -> edit.isSave == 2 && edit.isFinishing(), 10000);
        assertEquals(1, PdDbUtil.getPdRecordsCount());
    }

    @Test
    public void importZoomAndRotate() throws Exception {
        HomeActivity home = startHome();
        home.mDataBinding.tvImport.performClick();
        PixelDrawImportActivity imp = next(home, PixelDrawImportActivity.class);
        pick(imp, twoColours());
        ImageView img = imp.mDataBinding.ivImg;
        // If the 200 by 100 picture spans the view's width W it is W / 2 tall, so its top edge
        // lies W / 4 above the centre; this point is 8 pixels higher and must be transparent.
        int cx = img.getWidth() / 2, above = img.getHeight() / 2 - img.getWidth() / 4 - 8; // just above the picture
        assertEquals(0, Color.alpha(ImageUtils.view2Bitmap(img).getPixel(cx, above)));
        // Two zoom-in clicks enlarge the picture past that point, so 10 pixels left of centre it
        // now shows the left half's colour.
        imp.mDataBinding.ivScale.performClick();
        imp.mDataBinding.ivScale.performClick();
        assertEquals(0xFF804020, ImageUtils.view2Bitmap(img).getPixel(cx - 10, above));
        // Two zoom-out clicks bring it back, and one ivRotate2 click then puts picture content at
        // the test point again.
        imp.mDataBinding.ivNarrow.performClick();
        imp.mDataBinding.ivNarrow.performClick();
        imp.mDataBinding.ivRotate2.performClick(); // the left half now lies on top
        assertEquals(0xFF804020, ImageUtils.view2Bitmap(img).getPixel(cx, above));
        // ivRotate1 turns it back and leaves the point transparent, so the two buttons rotate in
        // opposite directions.
        imp.mDataBinding.ivRotate1.performClick();
        assertEquals(0, Color.alpha(ImageUtils.view2Bitmap(img).getPixel(cx, above)));

        imp.mDataBinding.ivPreview.performClick();
        PixelDrawPreviewActivity preview = next(imp, PixelDrawPreviewActivity.class);
        waitFor(() -> preview.mDataBinding.tvColorCount.getText().length() > 0, 10000);
        // Cell 16 * 32 + 8 is row 16, column 8 of the 32-wide preview grid, left of the middle, so
        // it carries the left half's colour.
        assertEquals(0xFF804020, color(preview.mDataBinding.pixelDrawView, 16 * 32 + 8));
    }

    @Test
    public void squarePictureFillsTheWholeGrid() throws Exception {
        // The four quarters in row order are top-left, top-right, bottom-left and bottom-right,
        // each chosen below by y / 80 * 2 + x / 80.
        int[] quarters = {0xFFC02020, 0xFF20C020, 0xFF2020C0, 0xFFC0C020};
        Bitmap picture = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 160; y++) picture.setPixel(x, y, quarters[y / 80 * 2 + x / 80]);
        PixelDrawView grid = openPreview(picture).mDataBinding.pixelDrawView;
        // A square picture fills a 32 by 32 grid of 1024 cells with no blank border; cell i is in
        // the lower half when i >= 512 and in the right half when column i % 32 is 16 or more,
        // e.g. cell 530 is row 16, column 18 and gets quarter 1 * 2 + 1 = 3.
        for (int i = 0; i < 1024; i++) assertEquals("cell " + i, quarters[i / 512 * 2 + i % 32 / 16], color(grid, i));
    }

    @Test
    public void pixelateBySizeAndAdjustments() throws Exception {
        PixelDrawPreviewActivity preview = openPreview(twoColours());
        PixelDrawView grid = preview.mDataBinding.pixelDrawView;
        assertEquals(32, grid.getPixelDrawRetInfo().pixelCountOneRow);
        // Size entry 1 switches the grid to 16 columns.
        item(preview.mDataBinding.rvSize, 1, 0).performClick();
        waitFor(() -> grid.getPixelDrawRetInfo().pixelCountOneRow == 16, 10000);
        // Row 8, column 4 of the 16-wide grid lies in the left half, so it keeps the left colour.
        int middle = 8 * 16 + 4;
        assertEquals(0xFF804020, color(grid, middle));

        preview.mDataBinding.tvTabAdjust.performClick();
        idle();
        assertEquals(View.VISIBLE, preview.mDataBinding.llAdjust.getVisibility());
        View bright = preview.mDataBinding.sbBright;
        long t = SystemClock.uptimeMillis();
        float y = bright.getHeight() / 2f;
        // A press and release at the slider's right end sets brightness to its maximum, shown as
        // 100, and the grid is recoloured asynchronously.
        bright.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bright.getWidth() - 1, y, 0));
        bright.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bright.getWidth() - 1, y, 0));
        assertEquals("100", preview.mDataBinding.tvBright.getText().toString());
        waitFor(() -> color(grid, middle) == 0xFFC06030, 10000);

        preview.mDataBinding.tvEdit.performClick();
        PixelDrawEditActivity edit = next(preview, PixelDrawEditActivity.class);
        // The edit screen opens with the adjusted colours, not the original ones.
        assertEquals(0xFFC06030, color(edit.mDataBinding.pixelDrawView, middle));
        stroke(edit.mDataBinding.pixelDrawView, middle);
        assertEquals(0xFFC06030, color(grid, middle)); // the preview keeps its own cells
        preview.mDataBinding.tvResult.performClick();
        PixelDrawRetActivity ret = next(preview, PixelDrawRetActivity.class);
        // The result screen follows the chosen size of 16 columns.
        assertEquals("Size: 16x16", ret.mDataBinding.tvSize.getText().toString());
    }

    @Test
    public void editSaveAndOverwrite() throws Exception {
        // With no picture picked the edit grid starts with nothing to undo, so undo is disabled.
        PixelDrawPreviewActivity preview = openPreview(null);
        preview.mDataBinding.tvEdit.performClick();
        PixelDrawEditActivity edit = next(preview, PixelDrawEditActivity.class);
        com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawEditBinding b = edit.mDataBinding;
        assertFalse(b.ivCancel.isEnabled());
        stroke(b.pixelDrawView, 0);
        assertEquals(BLACK, color(b.pixelDrawView, 0));
        // ivCancel takes the stroke back and ivForward replays it, working as undo and redo.
        b.ivCancel.performClick();
        assertEquals(0, color(b.pixelDrawView, 0));
        b.ivForward.performClick();
        assertEquals(BLACK, color(b.pixelDrawView, 0));
        item(b.rv, 6, 0).performClick();
        // Tapping palette entry 6 makes it the current colour, shown as the ColorDrawable of
        // ivCurColor.
        assertEquals(RED, ((ColorDrawable) b.ivCurColor.getDrawable()).getColor());
        b.ivTab3.performClick();
        assertTrue(b.ivTab3.isSelected());
        // After ivTab3 a touch at cell 500 also colours the far corner 1023, so that tab fills
        // connected cells; after ivTab2 a touched cell goes back to 0, and ivClear empties the
        // grid.
        stroke(b.pixelDrawView, 500);
        assertEquals(RED, color(b.pixelDrawView, 1023));
        b.ivTab2.performClick();
        stroke(b.pixelDrawView, 1023);
        assertEquals(0, color(b.pixelDrawView, 1023));
        b.ivClear.performClick();
        assertEquals(0, color(b.pixelDrawView, 0));
        b.ivTab1.performClick();
        // ivTab1 paints single cells again, so the grid holds one red cell before the first save.
        stroke(b.pixelDrawView, 3);

        b.ivSave.performClick();
        waitFor(() -> edit.getString(R.string.save_success).equals(latestToast()), 10000);
        PdRecord first = PdDbUtil.getAllPdRecords().get(0);
        Thread.sleep(2); // a new file name
        stroke(b.pixelDrawView, 4);
        b.ivSave.performClick();
        // The second save counts as done once the record's image path changes; the record keeps
        // its id and now also has cell 4 in red.
        waitFor(() -> !first.getImgPath().equals(PdDbUtil.getAllPdRecords().get(0).getImgPath()), 10000);
        assertEquals(1, PdDbUtil.getPdRecordsCount());
        PdRecord second = PdDbUtil.getAllPdRecords().get(0);
        assertEquals(first.getId(), second.getId());
        assertEquals(RED, PixelDrawUtil.getPixelDrawRetInfoFromPdRecord(second).pixelCells[4].color);

        // The preview button opens the result screen; back then asks for confirmation in an
        // AlertDialog, whose positive button finishes the edit screen.
        b.ivPreview.performClick();
        next(edit, PixelDrawRetActivity.class);
        edit.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void resultShareAndSave() throws Exception {
        PixelDrawPreviewActivity preview = openPreview(twoColours());
        preview.mDataBinding.tvResult.performClick();
        PixelDrawRetActivity ret = next(preview, PixelDrawRetActivity.class);
        com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawRetBinding b = ret.mDataBinding;
        assertEquals("Size: 32x32", b.tvSize.getText().toString());
        // The material list has one row per colour, the same number the preview's colour-count
        // label shows.
        assertEquals(preview.mDataBinding.tvColorCount.getText().toString(), String.valueOf(b.rvMaterial.getAdapter().getItemCount()));
        b.cbGridLine.performClick();
        assertFalse(b.pixelDrawRetView.isShowGridLine());
        b.cbColorNum.performClick();
        assertTrue(b.pixelDrawRetView.isShowColorNum());

        b.tvShare.performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent.
        Intent share = shadowOf(ret).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        b.tvSaveRet.performClick();
        waitFor(() -> ret.getString(R.string.save_success).equals(latestToast()), 10000);
        // Clearing the toasts stops the earlier success toast from ending the next wait too early.
        ShadowToast.reset();
        b.tvSaveMaterial.performClick();
        waitFor(() -> ret.getString(R.string.save_success).equals(latestToast()), 10000);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(FileUtils.delete(pictures) && pictures.createNewFile()); // no folder can be made there now
        // With a file where the Pictures folder should be, the save ends with the failure toast
        // and leaves no dialog showing.
        b.tvSaveRet.performClick();
        waitFor(() -> ret.getString(R.string.save_failure).equals(latestToast()), 10000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Close starts the home screen and finishes the result screen.
        b.tvClose.performClick();
        Intent close = shadowOf(ret).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), close.getComponent().getClassName());
        assertTrue(ret.isFinishing());
    }

    @Test
    public void reopenASavedDrawing() {
        PixelDrawRetInfo info = new PixelDrawRetInfo();
        // A 2 by 2 grid with cells 0 and 3 coloured, stored in a record that has no image path
        // yet.
        info.pixelCells = new PixelCell[]{new PixelCell(BLACK, 0), new PixelCell(0, 0), new PixelCell(0, 0), new PixelCell(0xFFFF0000, 0)};
        info.pixelCountOneRow = 2;
        PdRecord record = new PdRecord();
        record.setName("saved");
        record.setDataJson(info.getSaveJson());
        long id = PdDbUtil.insert(record);
        HomeActivity home = startHome();
        item(home.mDataBinding.rvDrawings, 0, 0).performClick();
        PixelDrawEditActivity edit = next(home, PixelDrawEditActivity.class);
        PixelDrawView grid = edit.mDataBinding.pixelDrawView;
        assertEquals(2, grid.getPixelDrawRetInfo().pixelCountOneRow);
        assertEquals(0xFFFF0000, color(grid, 3));
        // A stroke on cell 1 paints it black, which must reach the saved JSON.
        stroke(grid, 1);
        edit.mDataBinding.ivSave.performClick();
        // The record was inserted without an image path, so a path appearing marks the end of the
        // save; the unchanged id shows the record was updated, not duplicated.
        waitFor(() -> PdDbUtil.getAllPdRecords().get(0).getImgPath() != null, 10000);
        assertEquals(1, PdDbUtil.getPdRecordsCount());
        PdRecord saved = PdDbUtil.getAllPdRecords().get(0);
        assertEquals(id, saved.getId());
        assertEquals(BLACK, PixelDrawUtil.getPixelDrawRetInfoFromPdRecord(saved).pixelCells[1].color);
    }
}
