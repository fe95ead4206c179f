/*
 * Robolectric tests that drive every video tool from the home screen on real clips that ffmpeg
 * makes, then check the rules the tools rest on. ffprobe measures each clip, and that size and
 * length feed both ShadowMediaMetadataRetriever and a MediaPlayer subclass handed to onPrepared,
 * so the screens see true values. A test goes openPicker, then openClip, then openTool; each edit
 * plays a new file, which nextPath waits for, and export waits for the copy in the public movies
 * folder. Results are judged by ffprobe and by how many pixels differ between decoded frames, so
 * ffmpeg and ffprobe must be on the PATH.
 */
package flc.ast;

import static flc.ast.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import flc.ast.activity.*;
import flc.ast.databinding.*;
import jian.ping.zpcl.R;

/** The video jobs, each from the home on a real video made by ffmpeg, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoJobsTest {
    /**
     * Holds the made clips and the reference file; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs a command, fails the test on a nonzero exit and returns its trimmed standard output;
     * stdout is read to the end before waiting, and "-v error" keeps stderr short.
     */
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** {width, height, duration ms} of a video, by ffprobe. */
    static int[] probe(String path) throws Exception {
        // With csv=p=0 the stream line prints "width,height" and the format line the duration in
        // seconds, so "320,240\n2.000000" splits into {320, 240, 2000}.
        String[] v = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration",
                "-of", "csv=p=0", path).split("\\s+");
        String[] wh = v[0].split(",");
        return new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), (int) (Double.parseDouble(v[1]) * 1000)};
    }

    /** What the device's MediaMetadataRetriever reports for the file. */
    static void describe(File video) throws Exception {
        int[] p = probe(video.getPath());
        // Keyed by path, so any retriever the app opens on this file reads these values.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + p[0]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + p[1]);
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + p[2]);
    }

    /** A player that has opened a video of the given size, as the device hands it to onPrepared. */
    static class Player extends MediaPlayer {
        final int width, height;
        /**
         * Starts as default params; the setter below keeps what a screen sets, so a test can read
         * back the speed.
         */
        PlaybackParams params = new PlaybackParams();

        Player(String path) throws Exception {
            int[] p = probe(path);
            width = p[0];
            height = p[1];
        }

        @Override
        public int getVideoWidth() {
            return width;
        }

        @Override
        public int getVideoHeight() {
            return height;
        }

        @Override
        public PlaybackParams getPlaybackParams() {
            return params;
        }

        @Override
        public void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /** Reports the view's current video as prepared; the player. */
    static Player prepared(VideoView view) throws Exception {
        // Builds a player sized from the file now in the view and calls the view's registered
        // listener, as playback start would.
        Player player = new Player(shadowOf(view).getVideoPath());
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        idle();
        return player;
    }

    /** The frame at the given second as RGB bytes. */
    static byte[] frame(String path, double at) throws Exception {
        // Putting -ss before -i seeks the input; rgb24 gives three bytes a pixel, so a 320x240
        // frame is 230400 bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "" + at, "-i", path, "-frames:v", "1", "-f", "rawvideo",
                "-pix_fmt", "rgb24", "-").start();
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** How many pixels of two frames differ clearly. */
    static int changed(String a, double atA, String b, double atB) throws Exception {
        // Equal lengths mean both frames have the same size; otherwise the pixel walk below would
        // go out of step.
        byte[] x = frame(a, atA), y = frame(b, atB);
        assertEquals(x.length, y.length);
        int n = 0;
        for (int i = 0; i < x.length; i += 3) {
            int d = 0;
            // The largest of the three channel differences; a pixel counts only past 60, so coding
            // noise is ignored. A 320x240 frame has 76800 pixels.
            for (int c = 0; c < 3; c++) d = Math.max(d, Math.abs((x[i + c] & 255) - (y[i + c] & 255)));
            if (d > 60) n++;
        }
        return n;
    }

    static File[] movies() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        // listFiles gives null when the folder does not exist, so that reads as no copies.
        return files == null ? new File[0] : files;
    }

    /** Waits for the path the view plays to change from the given one; the new path. */
    static String nextPath(VideoView view, String from) {
        // Edits run in the background, so this polls for up to 30 s.
        waitFor(() -> !from.equals(shadowOf(view).getVideoPath()), 30000);
        return shadowOf(view).getVideoPath();
    }

    /** Runs the export, waits for its copy in the public movies and the toast; the copy. */
    static File export(View button, String toast) {
        int before = movies().length;
        ShadowToast.reset(); // an earlier screen's toast must not stand for this one
        button.performClick();
        waitFor(() -> movies().length > before && toast.equals(latestToast()), 30000);
        File newest = null;
        // The most recently modified file wins, taken as the copy this export made.
        for (File f : movies()) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        return newest;
    }

    static boolean shows(ImageView view, int drawable) {
        // Drawables from the same resource share a ConstantState, so this tells which icon is
        // shown.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    static View item(RecyclerView list, int position, int id) {
        // Scrolling first makes the list bind the row; an id of 0 returns the row view itself.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /**
     * Path of the first clip made, the one the picker lists first and the tools edit.
     */
    String video;

    /** Makes the device's videos, opens the home, then the video picker; the picker. */
    SelectVideoActivity openPicker(int width, int height, int seconds, int count) throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            // File names carry the current time, so clips from earlier tests are never matched.
            File f = makeVideo(tmp.getRoot(), "v" + now + "_" + i + ".mp4", width, height, seconds);
            describe(f);
            // The first video is the newest, so the picker lists it first.
            addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, f, now + count - i);
            if (i == 0) video = f.getPath();
        }
        // Lets the picker query the media store.
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        HomeActivity home = startHome();
        home.mDataBinding.tvVideo.performClick();
        SelectVideoActivity picker = next(home, SelectVideoActivity.class);
        // The picker loads in the background; this waits until every made clip is listed.
        waitFor(() -> picker.mDataBinding.rvSelVideo.getAdapter().getItemCount() >= count, 10000);
        return picker;
    }

    ClipActivity openClip(int width, int height, int seconds) throws Exception {
        SelectVideoActivity picker = openPicker(width, height, seconds, 1);
        // Selects the top row, the newest clip, and confirms it.
        item(picker.mDataBinding.rvSelVideo, 0, R.id.llVideoAll).performClick();
        picker.mDataBinding.ivSelFinish.performClick();
        return next(picker, ClipActivity.class);
    }

    /** Picks a width x height video of the given length and opens the tool behind the preview's button. */
    <T extends Activity> T openTool(Function<ActivityClipBinding, View> button, Class<T> tool, int width, int height, int seconds) throws Exception {
        ClipActivity clip = openClip(width, height, seconds);
        button.apply(clip.mDataBinding).performClick();
        return next(clip, tool);
    }

    @Test
    public void pickAVideo() throws Exception {
        SelectVideoActivity picker = openPicker(160, 120, 1, 2);
        // Confirming with nothing selected must toast and start no screen.
        picker.mDataBinding.ivSelFinish.performClick();
        assertEquals(picker.getString(R.string.select_video), latestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        RecyclerView grid = picker.mDataBinding.rvSelVideo;
        // Selecting row 1 and then row 0 leaves only row 0 marked, so selection is single.
        item(grid, 1, R.id.llVideoAll).performClick();
        item(grid, 0, R.id.llVideoAll).performClick();
        idle();
        assertNotNull(item(grid, 0, R.id.llVideoAll).getBackground());
        assertNull(item(grid, 1, R.id.llVideoAll).getBackground());
        picker.mDataBinding.ivSelFinish.performClick();
        next(picker, ClipActivity.class);
        assertEquals(video, ClipActivity.videoPath);
    }

    @Test
    public void previewAndOpenTools() throws Exception {
        ClipActivity clip = openClip(320, 240, 2);
        ActivityClipBinding b = clip.mDataBinding;
        assertTrue(b.videoView.isPlaying());
        assertEquals(video, shadowOf(b.videoView).getVideoPath());
        assertEquals("00:00", b.tvCurrentTime.getText().toString());
        // A 2 s clip shows its length as "/00:02".
        assertEquals("/00:02", b.tvTotalTime.getText().toString());
        b.ivClipStartPlay.performClick();
        assertFalse(b.videoView.isPlaying());
        // icon_zt is shown while paused and icon_bf while playing.
        assertTrue(shows(b.ivClipStartPlay, R.drawable.icon_zt));
        b.ivClipStartPlay.performClick();
        assertTrue(b.videoView.isPlaying());
        assertTrue(shows(b.ivClipStartPlay, R.drawable.icon_bf));
        View[] buttons = {b.ivCrop, b.ivFilter, b.ivFormat, b.ivInvert, b.ivSpeed, b.ivStickers, b.ivWriting, b.ivClipFullScreen};
        Class<?>[] tools = {ClipCropActivity.class, ClipFilterActivity.class, ClipFormatActivity.class, ClipInvertActivity.class,
                ClipSpeedActivity.class, ClipStickersActivity.class, ClipWritingActivity.class, ClipFullActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(tools[i].getName(), shadowOf(clip).getNextStartedActivity().getComponent().getClassName());
            // Each tool reads the clip from its static videoPath, so the field is read with a null
            // receiver.
            assertEquals(video, tools[i].getField("videoPath").get(null));
        }
    }

    @Test
    public void fullScreenPlayback() throws Exception {
        ActivityClipFullBinding f = openTool(b -> b.ivClipFullScreen, ClipFullActivity.class, 320, 240, 2).mDataBinding;
        assertTrue(f.videoView.isPlaying());
        // The seek bar counts whole seconds: 2 for a 2 s clip.
        assertEquals(2, f.sbProgress.getMax());
        assertEquals("/00:02", f.tvTotalTime.getText().toString());
        f.videoView.seekTo(1200); // playback has got this far
        // Lets the periodic update run; 1200 ms shows as second 1.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, f.sbProgress.getProgress());
        assertEquals("00:01", f.tvCurrentTime.getText().toString());
        f.ivClipStartPlay.performClick();
        assertFalse(f.videoView.isPlaying());
        assertTrue(shows(f.ivClipStartPlay, R.drawable.icon_zt));
    }

    @Test
    public void cropAndRotate() throws Exception {
        ClipCropActivity crop = openTool(b -> b.ivCrop, ClipCropActivity.class, 320, 240, 1);
        ActivityClipCropBinding c = crop.mDataBinding;
        prepared(c.videoView);
        c.ivClipExport.performClick();
        // Exporting before any edit is refused.
        assertEquals(crop.getString(R.string.NotBeenProcessed), latestToast());
        View[] ratios = {c.sllCut1, c.sllCut2, c.sllCut3, c.sllCut4, c.sllCut5};
        // The largest frame of each ratio inside 320x240: for 3:4, 240 * 3 / 4 = 180 wide; for
        // 9:16, 240 * 9 / 16 = 135.
        int[][] sizes = {{240, 240}, {180, 240}, {320, 240}, {135, 240}, {320, 180}}; // 1:1, 3:4, 4:3, 9:16, 16:9
        String path;
        for (int i = 0; i < ratios.length; i++) {
            ratios[i].performClick();
            path = nextPath(c.videoView, video);
            int[] size = probe(path);
            // Sizes may be off by up to 2 pixels of rounding.
            assertEquals(sizes[i][0], size[0], 2);
            assertEquals(sizes[i][1], size[1], 2);
            assertTrue(c.videoView.isPlaying());
            // The original ratio goes back to the source file, which must be reported prepared
            // again before the next crop.
            c.sllCut0.performClick();
            assertEquals(video, shadowOf(c.videoView).getVideoPath());
            prepared(c.videoView);
        }
        c.slClipRotate.performClick();
        assertEquals(View.VISIBLE, c.rotateOptionsLayout.getVisibility());
        c.tvHorizontal.performClick();
        path = nextPath(c.videoView, video);
        assertTrue(changed(path, 0, ref("hflip"), 0) < 500); // mirrored left to right
        c.tvLeft.performClick();
        // Each rotation works on the latest result, not on the source.
        path = nextPath(c.videoView, path);
        assertTrue(changed(path, 0, ref("hflip,transpose=2"), 0) < 500); // then a quarter turn anticlockwise
        c.tvVertical.performClick();
        String turned = nextPath(c.videoView, path);
        // The vertical flip keeps the 240x320 of the turned clip, yet it must change many pixels.
        assertArrayEquals(new int[]{240, 320}, Arrays.copyOf(probe(turned), 2));
        assertTrue(changed(turned, 0, path, 0) > 10000);
        File copy = export(c.ivClipExport, crop.getString(R.string.ExportSuccessful));
        // The export copies the last result, so the two lengths match.
        assertEquals(new File(turned).length(), copy.length());
    }

    @Test
    public void filter() throws Exception {
        ClipFilterActivity filter = openTool(b -> b.ivFilter, ClipFilterActivity.class, 320, 240, 1);
        ActivityClipFilterBinding f = filter.mDataBinding;
        item(f.rvFilters, 5, R.id.sllVideoAll).performClick(); // negative
        String negative = nextPath(f.videoView, video);
        // Most of the 76800 pixels must differ from the source.
        assertTrue(changed(negative, 0, video, 0) > 50000);
        item(f.rvFilters, 5, R.id.sllVideoAll).performClick(); // again from the original, so not back to it
        String again = nextPath(f.videoView, negative);
        assertTrue(changed(again, 0, video, 0) > 50000);
        // Row 0 returns to the source, and with it exporting is refused again.
        item(f.rvFilters, 0, R.id.sllVideoAll).performClick();
        assertEquals(video, shadowOf(f.videoView).getVideoPath());
        f.ivClipExport.performClick();
        assertEquals(filter.getString(R.string.NotBeenProcessed), latestToast());
        item(f.rvFilters, 1, R.id.sllVideoAll).performClick(); // mono
        String mono = nextPath(f.videoView, video);
        File copy = export(f.ivClipExport, filter.getString(R.string.ExportSuccessful));
        assertEquals(new File(mono).length(), copy.length());
    }

    @Test
    public void convertFormat() throws Exception {
        ClipFormatActivity format = openTool(b -> b.ivFormat, ClipFormatActivity.class, 320, 240, 1);
        ActivityClipFormatBinding f = format.mDataBinding;
        View[] buttons = {f.tvMp4, f.tvMov, f.tvAvi, f.tvMkv, f.tv3gp};
        String[] suffixes = {".mp4", ".mov", ".avi", ".mkv", ".3gp"}, kinds = {"isom", "qt", "avi", "matroska", "3gp"};
        String path = video;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            path = nextPath(f.videoView, path);
            assertTrue(path, path.endsWith(suffixes[i]));
            // The mp4, mov and 3gp containers all share one ffprobe format name, so for those the
            // major brand tells them apart.
            String kind = run("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "default=nw=1:nk=1", path);
            if (kind.contains("mp4")) kind = run("ffprobe", "-v", "error", "-show_entries", "format_tags=major_brand", "-of", "default=nw=1:nk=1", path);
            assertTrue(kind, kind.startsWith(kinds[i]));
            // Converting never changes the width.
            assertEquals(320, probe(path)[0]);
        }
        File copy = export(f.ivClipExport, format.getString(R.string.ExportSuccessful));
        assertEquals(new File(path).length(), copy.length());
    }

    @Test
    public void reverse() throws Exception {
        ClipInvertActivity invert = openTool(b -> b.ivInvert, ClipInvertActivity.class, 320, 240, 1);
        ActivityClipInvertBinding v = invert.mDataBinding;
        v.tvReverseMode.performClick();
        String reversed = nextPath(v.videoView, video);
        assertTrue(v.videoView.isPlaying() && shows(v.ivClipStartPlay, R.drawable.icon_bf));
        // The reversed clip keeps the source length within 100 ms.
        assertEquals(probe(video)[2], probe(reversed)[2], 100);
        // Its first frame must match the source near its one-second end, and not its start.
        assertTrue(changed(reversed, 0, video, 0.96) < 2000);
        assertTrue(changed(reversed, 0, video, 0) > 2000);
        v.tvNormalMode.performClick();
        assertEquals(video, shadowOf(v.videoView).getVideoPath());
        File copy = export(v.ivClipExport, invert.getString(R.string.ExportSuccessful));
        // Normal mode exports the source itself.
        assertEquals(new File(video).length(), copy.length());
    }

    @Test
    public void changeSpeed() throws Exception {
        ClipSpeedActivity speed = openTool(b -> b.ivSpeed, ClipSpeedActivity.class, 320, 240, 2);
        ActivityClipSpeedBinding s = speed.mDataBinding;
        s.tvSpeed5.performClick();
        // The speed 5 button asks the player for 2x.
        assertEquals(2f, prepared(s.videoView).params.getSpeed(), 0);
        File copy = export(s.ivClipExport, speed.getString(R.string.ExportSuccessful));
        // At 2x the 2 s clip exports at about 1000 ms, give or take 150.
        assertEquals(1000, probe(copy.getPath())[2], 150);
    }

    @Test
    public void stickers() throws Exception {
        ClipStickersActivity stickers = openTool(b -> b.ivStickers, ClipStickersActivity.class, 320, 240, 1);
        ActivityClipStickersBinding s = stickers.mDataBinding;
        prepared(s.videoView);
        s.ivClipExport.performClick();
        assertEquals(stickers.getString(R.string.NotBeenProcessed), latestToast());
        item(s.rvStickers, 0, 0).performClick();
        // A tap on the first sticker row puts one sticker on the view.
        assertEquals(1, s.ivStickerView.stickers.size());
        File copy = export(s.ivClipExport, stickers.getString(R.string.ExportSuccessful));
        assertTrue(changed(copy.getPath(), 0, video, 0) > 1000);
        // The sticker is drawn into the frame without changing the frame size.
        assertArrayEquals(Arrays.copyOf(probe(video), 2), Arrays.copyOf(probe(copy.getPath()), 2));
    }

    @Test
    public void text() throws Exception {
        ClipWritingActivity writing = openTool(b -> b.ivWriting, ClipWritingActivity.class, 320, 240, 1);
        ActivityClipWritingBinding w = writing.mDataBinding;
        prepared(w.videoView);
        w.ivClipExport.performClick();
        // Exporting without text is refused.
        assertEquals(writing.getString(R.string.enter_text), latestToast());
        w.etText.setText("HI");
        w.ivWritingShow.performClick();
        assertEquals("HI", w.tvWritingText.getText().toString());
        // Export takes the field's text onto the overlay, as the next check shows.
        w.etText.setText("HELLO"); // exported as typed, without showing it first
        File copy = export(w.ivClipExport, writing.getString(R.string.ExportSuccessful));
        assertEquals("HELLO", w.tvWritingText.getText().toString());
        assertTrue(changed(copy.getPath(), 0, video, 0) > 100);
    }

    // The rules the jobs rest on.

    /** The picked video through an ffmpeg video filter. */
    String ref(String filter) throws Exception {
        // Every call writes the same file, with -y to overwrite, so only the latest reference
        // exists.
        String ref = new File(tmp.getRoot(), "ref.mp4").getPath();
        run("ffmpeg", "-v", "error", "-y", "-i", video, "-vf", filter, ref);
        return ref;
    }

    /** How far the cropped file is from the video's part of its size at (x, y), give or take a pixel of rounding. */
    int offCrop(String cropped, int x, int y) throws Exception {
        int[] size = probe(cropped);
        int best = Integer.MAX_VALUE;
        // Tries offsets of -1 to 1 around (x, y), never below 0; for (0, 40) that is 2 x 3 = 6
        // crops, and the fewest differing pixels wins.
        for (int dx = Math.max(-x, -1); dx <= 1; dx++) {
            for (int dy = Math.max(-y, -1); dy <= 1; dy++) {
                best = Math.min(best, changed(cropped, 0, ref("crop=" + size[0] + ":" + size[1] + ":" + (x + dx) + ":" + (y + dy)), 0));
            }
        }
        return best;
    }

    @Test
    public void cropFrameMapsOntoTheVideo() throws Exception {
        // The portrait 240x320 source sits in a wider view.
        ClipCropActivity crop = openTool(b -> b.ivCrop, ClipCropActivity.class, 240, 320, 1); // letterboxed left and right
        ActivityClipCropBinding c = crop.mDataBinding;
        prepared(c.videoView);
        c.sllCut1.performClick();
        String square = nextPath(c.videoView, video);
        assertEquals(240, probe(square)[0], 2);
        assertEquals(240, probe(square)[1], 2);
        // A square of 240 taken from the middle starts at y = (320 - 240) / 2 = 40.
        assertTrue(offCrop(square, 0, 40) < 500);
        c.sllCut0.performClick();
        prepared(c.videoView);
        c.sllCut4.performClick();
        String tall = nextPath(c.videoView, video);
        assertEquals(180, probe(tall)[0], 2);
        assertEquals(320, probe(tall)[1], 2);
        // 9:16 at full height is 180 wide, centred at x = (240 - 180) / 2 = 30.
        assertTrue(offCrop(tall, 30, 0) < 500);
    }

    @Test
    public void saveDialogOrFinish() throws Exception {
        ClipCropActivity crop = openTool(b -> b.ivCrop, ClipCropActivity.class, 320, 240, 1);
        ActivityClipCropBinding c = crop.mDataBinding;
        prepared(c.videoView);
        c.sllCut1.performClick();
        nextPath(c.videoView, video);
        c.ivCropClose.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling closes the dialog and keeps the screen open.
        dialog.findViewById(R.id.ivSaveCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(crop.isFinishing());
        c.ivCropClose.performClick();
        assertTrue(dialog.isShowing());
        int before = movies().length;
        // Confirming saves a copy to movies and closes the screen.
        dialog.findViewById(R.id.ivSaveConfirm).performClick();
        waitFor(() -> crop.isFinishing() && movies().length > before, 30000);

        ClipStickersActivity stickers = openTool(b -> b.ivStickers, ClipStickersActivity.class, 320, 240, 1);
        prepared(stickers.mDataBinding.videoView);
        item(stickers.mDataBinding.rvStickers, 2, 0).performClick();
        stickers.mDataBinding.ivStickersClose.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivSaveConfirm).performClick();
        int copies = movies().length;
        waitFor(() -> stickers.isFinishing() && movies().length > copies, 30000);

        ClipWritingActivity writing = openTool(b -> b.ivWriting, ClipWritingActivity.class, 320, 240, 1);
        ActivityClipWritingBinding w = writing.mDataBinding;
        prepared(w.videoView);
        w.etText.setText("Hi");
        w.ivWritingShow.performClick();
        export(w.ivClipExport, writing.getString(R.string.ExportSuccessful));
        // A second export of the same result only says it is already saved.
        w.ivClipExport.performClick();
        assertEquals(writing.getString(R.string.SavedToAlbum), latestToast());
        // After the save, closing finishes at once with no dialog.
        w.ivWritingClose.performClick();
        assertTrue(writing.isFinishing());
    }

    /** Runs the action on a screen opened on a file that is no video; ffmpeg fails and the screen says so. */
    void fails(String toast, Runnable action) {
        // Cleared so only this action's toast is matched; afterwards the latest dialog must no
        // longer be showing.
        ShadowToast.reset();
        action.run();
        waitFor(() -> toast.equals(latestToast()), 30000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failuresAreToasted() throws Exception {
        File bad = tmp.newFile("bad.mp4");
        Files.write(bad.toPath(), "no video".getBytes());
        // Every tool reads its clip from its own static field, so each is pointed at the text
        // file.
        ClipFormatActivity.videoPath = ClipFilterActivity.videoPath = ClipCropActivity.videoPath = ClipInvertActivity.videoPath =
                ClipSpeedActivity.videoPath = ClipStickersActivity.videoPath = ClipWritingActivity.videoPath = bad.getPath();
        // Screens are built directly, skipping the home and the picker.
        ClipFormatActivity format = Robolectric.buildActivity(ClipFormatActivity.class).setup().get();
        fails(format.getString(R.string.NotVideoConversion), () -> format.mDataBinding.tvMp4.performClick());
        ClipFilterActivity filter = Robolectric.buildActivity(ClipFilterActivity.class).setup().get();
        fails(filter.getString(R.string.Not_support_it), () -> item(filter.mDataBinding.rvFilters, 1, R.id.sllVideoAll).performClick());
        ClipCropActivity crop = Robolectric.buildActivity(ClipCropActivity.class).setup().get();
        fails(crop.getString(R.string.NotCut), () -> crop.mDataBinding.sllCut1.performClick());
        fails(crop.getString(R.string.NotRotation), () -> crop.mDataBinding.tvLeft.performClick());
        ClipInvertActivity invert = Robolectric.buildActivity(ClipInvertActivity.class).setup().get();
        fails(invert.getString(R.string.not_support_reverse), () -> invert.mDataBinding.tvReverseMode.performClick());
        ClipSpeedActivity speed = Robolectric.buildActivity(ClipSpeedActivity.class).setup().get();
        // The speed tool fails only on export, since the preview speed is set on the player.
        fails(speed.getString(R.string.ExportFailed), () -> speed.mDataBinding.ivClipExport.performClick());
        ClipStickersActivity stickers = Robolectric.buildActivity(ClipStickersActivity.class).setup().get();
        fails(stickers.getString(R.string.ExportFailed), () -> {
            item(stickers.mDataBinding.rvStickers, 0, 0).performClick();
            stickers.mDataBinding.ivClipExport.performClick();
        });
        ClipWritingActivity writing = Robolectric.buildActivity(ClipWritingActivity.class).setup().get();
        fails(writing.getString(R.string.ExportFailed), () -> {
            writing.mDataBinding.etText.setText("Hi");
            writing.mDataBinding.ivClipExport.performClick();
        });
        // A failed export leaves the screen open.
        assertFalse(writing.isFinishing());
    }
}
