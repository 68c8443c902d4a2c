package subtitle.pgs;

import java.util.List;

import l6.b_2;
import l6.h_2;

final class PgsSubtitle implements h_2 {

    private final List<b_2> cues;

    public PgsSubtitle(List<b_2> cues) {
        this.cues = cues;
    }

    @Override
    public int a(long timeUs) {
        return -1;
    }

    @Override
    public long b(int index) {
        return 0;
    }

    @Override
    public List<b_2> c(long timeUs) {
        return cues;
    }

    @Override
    public int e() {
        return 1;
    }

}
