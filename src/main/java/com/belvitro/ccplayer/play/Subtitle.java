/*
 * Splits SRT text into blocks on blank lines. From each block it keeps the first timing line as a
 * start and end in milliseconds, with the lines after it as the text. Lookups scan these cues in
 * file order.
 */
package com.belvitro.ccplayer.play;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subtitle lines of one video, read from SRT text, looked up by play position.
 */
public class Subtitle {
    private static final Pattern TIME = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");
    private final List<long[]> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    public Subtitle(String srt) {
        // Carriage returns are removed first so that CRLF files also split on blank lines; a null
        // srt throws here.
        String[] blocks = srt.replace("\r", "").split("\n\\s*\n");
        for (String block : blocks) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher m = TIME.matcher(lines[i]);
                if (m.find()) {
                    StringBuilder text = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        text.append(lines[j]);
                    }
                    times.add(new long[]{toMs(m, 1), toMs(m, 5)});
                    texts.add(text.toString());
                    // Only the first timing line of a block counts, and any later one becomes part
                    // of the text; a block with none, including an empty input, adds no cue.
                    break;
                }
            }
        }
    }

    /**
     * Example: 01:02:03,456 gives ((1*60+2)*60+3)*1000+456 = 3723456; the fraction digits are
     * added as they stand.
     */
    private static long toMs(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    /**
     * The line shown at the given position, or "" between lines.
     */
    public String getSubtitleByTime(long position) {
        for (int i = 0; i < times.size(); i++) {
            // Both ends are inclusive and the first match wins, so when one cue ends at the time
            // the next starts, the earlier cue's text is returned.
            if (position >= times.get(i)[0] && position <= times.get(i)[1]) {
                return texts.get(i);
            }
        }
        return "";
    }
}
