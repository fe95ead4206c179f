/*
 * Robolectric tests that pin down the pixel drawing rules: flood fill, stroke-by-stroke undo and
 * redo, the saved JSON round trip, turning a bitmap into cells, and the record store's overwrite
 * and hundred-record limit. grid builds a laid-out 4x4 drawing view that logs every value passed
 * to its do-change listener, and colors reads the cells back in row-major order. Touches go
 * through PixelJobsTest.stroke, which is given cell indices. Toasts and idling come from
 * AppTestSupport.
 */
package flc.ast;

import static flc.ast.AppTestSupport.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;

import com.valtaza.pixeldraw.lib.db.PdDbUtil;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.util.PixelDrawUtil;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelColorMaterial;
import com.valtaza.pixeldraw.lib.view.PixelDrawMode;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;
import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.PixelCreateActivity;
import jian.ping.zpcl.R;

/** The rules the pixel jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelRulesTest {
    /**
     * Three distinct opaque colours; 0 is the empty cell throughout.
     */
    static final int A = 0xFF112233, B = 0xFF445566, C = 0xFF778899;

    /** A 4x4 grid of the given colours, laid out 40 px a cell. */
    static PixelDrawView grid(List<Integer> changes, int... colors) {
        // Measured and laid out at 160x160 so that, with 4 cells a row, cell i sits at row i / 4,
        // column i % 4, 40 px square.
        PixelDrawView view = new PixelDrawView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 160, 160);
        PixelCell[] cells = new PixelCell[colors.length];
        for (int i = 0; i < colors.length; i++) cells[i] = new PixelCell(colors[i], 0);
        // The cells are passed in the order given, so the varargs read as rows of four.
        view.setPixelDatas(cells, 4);
        // Each entry is the listener's argument; the expected lists in these tests match the
        // number of steps that can be undone.
        view.setDoChangeListener(changes::add);
        return view;
    }

    static int[] colors(PixelDrawView view) {
        PixelCell[] cells = view.getPixelDrawRetInfo().pixelCells;
        int[] colors = new int[cells.length];
        for (int i = 0; i < cells.length; i++) colors[i] = cells[i].color;
        return colors;
    }

    /**
     * Touching cell 6 (row 1, column 2, colour 0) fills the four-way connected zeros 3, 6, 7, 9,
     * 10, 12 and 13 with C; zeros 0, 1 and 4 are cut off by the A diagonal, and 15 is walled in by
     * B at 11 and 14.
     */
    @Test
    public void fillTakesOnlyTheConnectedAreaOfTheTouchedColour() {
        List<Integer> changes = new ArrayList<>();
        PixelDrawView view = grid(changes,
                0, 0, A, 0,
                0, A, 0, 0,
                A, 0, 0, B,
                0, 0, B, 0);
        view.setPixelDrawMode(PixelDrawMode.FILL);
        view.setCurCellColor(C);
        PixelJobsTest.stroke(view, 6);
        // Cells reached only diagonally or past A or B stay; the right column does not run on into the next row.
        assertArrayEquals(new int[]{
                0, 0, A, C,
                0, A, C, C,
                A, C, C, B,
                C, C, B, 0}, colors(view));
        PixelJobsTest.stroke(view, 15, 14); // a fill is one touch, the move adds nothing
        assertEquals(C, colors(view)[15]);
        assertEquals(B, colors(view)[14]);
        // Cell 3 is already C, so no step is recorded and the listener is not called; the log
        // stays at the two fills.
        PixelJobsTest.stroke(view, 3); // the same colour again changes nothing
        assertEquals(List.of(1, 2), changes);
    }

    @Test
    public void undoAndRedoGoStrokeByStroke() {
        List<Integer> changes = new ArrayList<>();
        // new int[16] fills the varargs, giving an all-empty grid.
        PixelDrawView view = grid(changes, new int[16]);
        view.setCurCellColor(A);
        PixelJobsTest.stroke(view, 0, 1, 2);
        view.setPixelDrawMode(PixelDrawMode.ERASE);
        PixelJobsTest.stroke(view, 1);
        // clear counts as one undoable step, like the pen stroke and the erase before it.
        view.clear();
        assertEquals(0, colors(view)[0]);
        // Undo reverses clear first, leaving the pen stroke minus the erased cell 1.
        view.undo();
        assertArrayEquals(new int[]{A, 0, A, 0}, java.util.Arrays.copyOf(colors(view), 4));
        view.undo();
        assertArrayEquals(new int[]{A, A, A, 0}, java.util.Arrays.copyOf(colors(view), 4));
        view.redo();
        assertEquals(0, colors(view)[1]);
        assertTrue(view.canRedo());
        view.setPixelDrawMode(PixelDrawMode.PEN);
        PixelJobsTest.stroke(view, 15); // a new stroke drops what could be redone
        assertFalse(view.canRedo());
        // The three undos remove the stroke at 15, the erase and the first pen stroke, in that
        // order.
        view.undo();
        view.undo();
        view.undo();
        assertFalse(view.canUndo());
        assertArrayEquals(new int[16], colors(view));
        // Trace: pen 1, erase 2, clear 3, undo 2, undo 1, redo 2, new stroke 3, then three undos
        // 2, 1, 0.
        assertEquals(List.of(1, 2, 3, 2, 1, 2, 3, 2, 1, 0), changes);
    }

    @Test
    public void savedJsonRestoresTheDrawingAndItsMaterials() {
        PixelDrawRetInfo info = new PixelDrawRetInfo();
        // Two rows of three: B three times (at 0, 3 and 4), A once with num 7, and two empty
        // cells.
        info.pixelCells = new PixelCell[]{new PixelCell(B, 0), new PixelCell(0, 0), new PixelCell(A, 7), new PixelCell(B, 0),
                new PixelCell(B, 0), new PixelCell(0, 0)};
        info.pixelCountOneRow = 3;
        PdRecord record = new PdRecord();
        record.setDataJson(info.getSaveJson());
        PixelDrawRetInfo back = PixelDrawUtil.getPixelDrawRetInfoFromPdRecord(record);
        assertEquals(3, back.pixelCountOneRow);
        assertEquals(6, back.pixelCells.length);
        for (int i = 0; i < 6; i++) {
            assertEquals(info.pixelCells[i].color, back.pixelCells[i].color);
            assertEquals(info.pixelCells[i].num, back.pixelCells[i].num);
        }
        // Empty cells give no material, so there are two; B comes first, being first in the cells,
        // and is numbered 1 with a use count of 3, while A is numbered 2.
        List<PixelColorMaterial> materials = back.getColorMaterialList();
        assertEquals(2, materials.size());
        assertEquals(B, materials.get(0).colorValue);
        assertEquals(1, materials.get(0).colorNum);
        assertEquals(3, materials.get(0).useCount);
        assertEquals(A, materials.get(1).colorValue);
        assertEquals(2, materials.get(1).colorNum);
        assertEquals(2, PixelDrawUtil.getColorCount(back.pixelCells));
    }

    @Test
    public void pixelCellsFromAPictureOfKnownColours() {
        // Four 10x10 areas: two plain colours, a transparent one and one of two halves.
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Top left 0x804020, top right 0x606060, bottom left transparent, bottom right black for x
        // < 15 and 0xC8C8C8 from there on.
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                int c = y < 10 ? (x < 10 ? 0xFF804020 : 0xFF606060) : (x < 10 ? 0 : (x < 15 ? 0xFF000000 : 0xFFC8C8C8));
                picture.setPixel(x, y, c);
            }
        }
        // Each 10x10 area becomes one cell holding its mean colour, so the split area averages
        // (0x00 + 0xC8) / 2 = 0x64.
        int[] plain = cellColors(PixelDrawUtil.getPixelCell(picture, 2, 2));
        assertArrayEquals(new int[]{0xFF804020, 0xFF606060, 0, 0xFF646464}, plain);
        // The transparent cell is not counted, leaving three colours.
        assertEquals(3, PixelDrawUtil.getColorCount(PixelDrawUtil.getPixelCell(picture, 2, 2)));
        // A first factor of 0.5 halves every channel: 0x80 becomes 0x40 and 0x64 becomes 0x32.
        assertArrayEquals(new int[]{0xFF402010, 0xFF303030, 0, 0xFF323232},
                cellColors(PixelDrawUtil.getPixelCell(picture, 2, 2, 0.5f, 1f, 0f)));
        // A factor of 2 doubles channels and clamps at 0xFF: 0x80 doubled is 0x100, kept at 0xFF.
        assertArrayEquals(new int[]{0xFFFF8040, 0xFFC0C0C0, 0, 0xFFC8C8C8},
                cellColors(PixelDrawUtil.getPixelCell(picture, 2, 2, 2f, 1f, 0f)));
        // A second argument of 0 gives grey from the luma weights: 38.272 + 37.568 + 3.648 rounds
        // to 79.
        int grey = Math.round(0.299f * 0x80 + 0.587f * 0x40 + 0.114f * 0x20);
        assertEquals(0xFF000000 | grey * 0x010101, PixelDrawUtil.getPixelCell(picture, 2, 2, 1f, 0f, 0f)[0].color);
        // These values match doubling each channel's distance from 0x80 and clamping at 0: 0x60
        // becomes 0x40, 0x64 becomes 0x48, 0x20 becomes 0; -100 brings every channel to 0x80.
        assertArrayEquals(new int[]{0xFF800000, 0xFF404040, 0, 0xFF484848},
                cellColors(PixelDrawUtil.getPixelCell(picture, 2, 2, 1f, 1f, 100f)));
        assertArrayEquals(new int[]{0xFF808080, 0xFF808080, 0, 0xFF808080},
                cellColors(PixelDrawUtil.getPixelCell(picture, 2, 2, 1f, 1f, -100f)));
        // A 4x4 split gives 5 px cells; cell 14 covers x 10 to 14, y 15 to 19, which is all black.
        assertEquals(16, PixelDrawUtil.getPixelCell(picture, 4, 4).length);
        assertEquals(0xFF000000, PixelDrawUtil.getPixelCell(picture, 4, 4)[14].color);
    }

    static int[] cellColors(PixelCell[] cells) {
        int[] colors = new int[cells.length];
        for (int i = 0; i < cells.length; i++) colors[i] = cells[i].color;
        return colors;
    }

    @Test
    public void aRecordWithAnIdOverwritesItsRowAndSavingStopsAtAHundred() throws Exception {
        PdRecord record = new PdRecord();
        record.setName("a");
        // The returned row id is stored on the record, so the next insert of it targets that row.
        record.setId((int) PdDbUtil.insert(record));
        PdRecord other = new PdRecord();
        other.setName("b");
        long otherId = PdDbUtil.insert(other);
        assertNotEquals(record.getId(), otherId);
        record.setName("a2");
        assertEquals(record.getId(), PdDbUtil.insert(record));
        assertEquals(2, PdDbUtil.getPdRecordsCount());
        List<PdRecord> all = PdDbUtil.getAllPdRecords();
        assertEquals("b", all.get(0).getName());
        assertEquals("a2", all.get(1).getName());

        // Brings the store to 100 records: two so far plus 98 more.
        for (int i = 2; i < 100; i++) PdDbUtil.insert(new PdRecord());
        PixelCreateActivity create = PixelJobsTest.openCreate();
        PixelJobsTest.stroke(create.mDataBinding.pixelDrawView, 0);
        create.mDataBinding.tvCreateSave.performClick();
        assertEquals(create.getString(R.string.pd_max_record_limit_tip), latestToast());
        // The sleep and idle let any background save finish, so the unchanged count proves nothing
        // was written.
        Thread.sleep(100);
        idle();
        assertEquals(1, create.isSave);
        assertEquals(100, PdDbUtil.getPdRecordsCount());
        // Cleared so the toast checked next can only come from the back path.
        org.robolectric.shadows.ShadowToast.reset();
        create.mDataBinding.ivCreateBack.performClick(); // leaving asks to save; refused, the drawing stays open
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ivSaveConfirm).performClick();
        assertEquals(create.getString(R.string.pd_max_record_limit_tip), latestToast());
        assertFalse(create.isFinishing());
    }
}
