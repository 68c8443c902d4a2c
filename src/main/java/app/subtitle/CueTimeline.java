/*
 * Turns a list of WebVTT cues into a Subtitle. Each cue's start and end go into a flat pair array,
 * and a sorted copy of all those times forms the event timeline the player steps through. getCues
 * scans every cue for the ones active at a given time, keeps cues that carry a line value as they
 * are, and stacks the rest in start-time order.
 */
package app.subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

final class CueTimeline implements Subtitle {
    private final List<WebvttCueInfo> cues;
    private final long[] intervalBounds;
    private final long[] sortedTimes;

    public CueTimeline(List<WebvttCueInfo> list) {
        cues = Collections.unmodifiableList(new ArrayList<>(list));
        // Cue i's start is stored at 2*i and its end at 2*i+1. An empty list gives empty arrays
        // and therefore no events.
        intervalBounds = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            WebvttCueInfo cueInfo = list.get(i);
            int index = i * 2;
            long[] bounds = intervalBounds;
            bounds[index] = cueInfo.startTimeUs;
            bounds[index + 1] = cueInfo.endTimeUs;
        }
        long[] bounds = intervalBounds;
        // Duplicate times are kept, so two cues that share a boundary produce two equal event
        // times.
        sortedTimes = Arrays.copyOf(bounds, bounds.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventTimeIndex(long time) {
        // Finds the first time strictly greater than the given time, or the array length if there
        // is none, which is returned as -1. Example: for times [0, 1000, 2000], time 1000 gives
        // index 2.
        int index = Util.binarySearchCeil(sortedTimes, time, false, false);
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long getEventTime(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < sortedTimes.length);
        return sortedTimes[i];
    }

    @Override
    public List<Cue> getCues(long time) {
        List<Cue> result = new ArrayList<>();
        List<WebvttCueInfo> unsetCues = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            long[] bounds = intervalBounds;
            int index = i * 2;
            // The interval is half-open: a cue from 1000 to 2000 shows at 1000 but not at 2000.
            if (bounds[index] <= time && time < bounds[index + 1]) {
                WebvttCueInfo cueInfo = cues.get(i);
                Cue cue = cueInfo.cue;
                // Cues with this line value go to unsetCues and are given a line below.
                if (cue.line == -3.4028235E38f) {
                    unsetCues.add(cueInfo);
                } else {
                    result.add(cue);
                }
            }
        }
        Collections.sort(unsetCues, (first, second) -> CueTimeline.compareByStartTime(first, second));
        for (int i = 0; i < unsetCues.size(); i++) {
            // The cue with the earliest start gets line -1, the next gets -2, and so on.
            // Collections.sort is stable, so cues with equal starts keep their list order.
            result.add(unsetCues.get(i).cue.buildUpon().setLine(-1 - i, 1).build());
        }
        return result;
    }

    private static int compareByStartTime(WebvttCueInfo first, WebvttCueInfo second) {
        return Long.compare(first.startTimeUs, second.startTimeUs);
    }

    @Override
    public int getEventTimeCount() {
        return sortedTimes.length;
    }
}
