/*
 * Stand-in for EpMedia's VideoHandle.EpEditor (the ffmpeg video-editing library, not served by any registry here).
 * Each edit runs the system's ffmpeg (Debian package ffmpeg) on a thread of its own and reports to the listener from
 * that thread: onProgress (0..1) while it runs, then onSuccess or onFailure. Output is H.264/AAC in the container the
 * output path's suffix names.
 */
package VideoHandle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    private static final Pattern TIME = Pattern.compile("(Duration: |time=)(\\d+):(\\d+):(\\d+\\.\\d+)");

    public interface OnEditorListener {
        void onSuccess();

        void onFailure();

        void onProgress(float progress);
    }

    public static class OutputOption {
        final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Applies the video's filters, then its draws, and writes the result (sound kept) to the output path. */
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", epVideo.videoPath));
        StringBuilder graph = new StringBuilder("[0:v]").append(epVideo.filters.length() > 0 ? epVideo.filters : "null").append("[v0]");
        for (int i = 0; i < epVideo.draws.size(); i++) {
            EpDraw draw = epVideo.draws.get(i);
            args.addAll(Arrays.asList("-i", draw.picPath));
            graph.append(";[").append(i + 1).append(":v]scale=").append((int) draw.picWidth).append(':').append((int) draw.picHeight)
                    .append(draw.rotate != 0 ? ",rotate=" + draw.rotate + "*PI/180:c=none" : "")
                    .append("[d").append(i).append("];[v").append(i).append("][d").append(i).append("]overlay=")
                    .append(draw.picX).append(':').append(draw.picY).append("[v").append(i + 1).append(']');
        }
        // H.264 in 4:2:0 needs even sides (a crop may give odd ones).
        graph.append(";[v").append(epVideo.draws.size()).append("]scale=trunc(iw/2)*2:trunc(ih/2)*2[out]");
        args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]", "-map", "0:a?"));
        run(args, outputOption.outPath, onEditorListener);
    }

    /** Plays the video backwards: the picture when vr, the sound when ar. */
    public static void reverse(String videoin, String out, boolean vr, boolean ar, OnEditorListener onEditorListener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", videoin));
        if (vr) args.addAll(Arrays.asList("-vf", "reverse"));
        if (ar) args.addAll(Arrays.asList("-af", "areverse"));
        run(args, out, onEditorListener);
    }

    /** Picture and sound at times the speed (0.5 to 2), so the video lasts 1 / times as long. */
    public static void changePTS(String videoin, String out, float times, OnEditorListener onEditorListener) {
        run(Arrays.asList("-i", videoin, "-vf", "setpts=PTS/" + times, "-af", "atempo=" + times), out, onEditorListener);
    }

    private static void run(List<String> args, String out, OnEditorListener listener) {
        new Thread(() -> {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
            cmd.addAll(args);
            cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", out));
            try {
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                double total = 0;
                for (String line; (line = reader.readLine()) != null; ) {
                    Matcher m = TIME.matcher(line);
                    while (m.find()) {
                        double seconds = Integer.parseInt(m.group(2)) * 3600 + Integer.parseInt(m.group(3)) * 60 + Double.parseDouble(m.group(4));
                        if (m.group(1).startsWith("D")) {
                            if (total == 0) total = seconds;
                        } else if (total > 0) {
                            listener.onProgress((float) Math.min(1, seconds / total));
                        }
                    }
                }
                if (process.waitFor() == 0) listener.onSuccess();
                else listener.onFailure();
            } catch (Exception e) {
                listener.onFailure();
            }
        }).start();
    }
}
