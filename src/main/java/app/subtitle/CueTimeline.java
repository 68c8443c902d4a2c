package app.subtitle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import l6.b_2;
import l6.h_2;
import app.subtitle.e_2;
import z6.a_2;
import z6.r0_2;

/**
 * Lookup over a fixed list of timed cues. The sorted time table holds each cue's b and c, so its
 * length is twice the cue count.
 */
final class CueTimeline implements h_2 {
    private final List<e_2> cues;
    private final long[] intervalBounds;
    private final long[] sortedTimes;

    public CueTimeline(List<e_2> list) {
        cues = Collections.unmodifiableList(new ArrayList<>(list));
        // Slot 2i holds cue i's b and slot 2i+1 its c, so c(long) can test cue i without reading
        // the cue.
        intervalBounds = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            e_2 cueInfo = list.get(i);
            int index = i * 2;
            long[] bounds = intervalBounds;
            bounds[index] = cueInfo.b;
            bounds[index + 1] = cueInfo.c;
        }
        long[] bounds = intervalBounds;
        // Sorted copy of every bound, duplicates kept; a(long) and b(int) index into this array,
        // not intervalBounds.
        sortedTimes = Arrays.copyOf(bounds, bounds.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int a(long time) {
        int index = r0_2.e(sortedTimes, time, false, false);
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long b(int i) {
        a_2.a(i >= 0);
        a_2.a(i < sortedTimes.length);
        return sortedTimes[i];
    }

    @Override
    public List<b_2> c(long time) {
        List<b_2> result = new ArrayList<>();
        List<e_2> unsetCues = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            long[] bounds = intervalBounds;
            int index = i * 2;
            // Half-open interval: a cue spanning 1000 to 2000 is included at 1000 but not at 2000.
            if (bounds[index] <= time && time < bounds[index + 1]) {
                e_2 cueInfo = cues.get(i);
                b_2 cue = cueInfo.a;
                // Cues whose e is -Float.MAX_VALUE are held back and appended after the others.
                if (cue.e == -3.4028235E38f) {
                    unsetCues.add(cueInfo);
                } else {
                    result.add(cue);
                }
            }
        }
        Collections.sort(unsetCues, (first, second) -> CueTimeline.compareByStartTime(first, second));
        // Ordered by start time, stable for ties. The copies get -1, -2, -3 in that order, so with
        // three such cues the earliest gets -1.
        for (int i = 0; i < unsetCues.size(); i++) {
            result.add(unsetCues.get(i).a.b().h(-1 - i, 1).a());
        }
        return result;
    }

    private static int compareByStartTime(e_2 first, e_2 second) {
        return Long.compare(first.b, second.b);
    }

    @Override
    public int e() {
        return sortedTimes.length;
    }
}
