/*
 * Checks the rules for turning stored play addresses into playable URLs, judging server results
 * and formatting file sizes. The `movie` and `encrypted` helpers build fixtures: an address is
 * encrypted through `ApiServer.encryptAddress` with a JSON of the movie's id, director and name,
 * so those three fields make up the key. `PlayUrlUtils.resolveParseAddress` must then recover the
 * URL with the same movie. Each test builds its own objects and shares no state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import com.google.gson.JsonObject;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that playback and every server call rest on: address decryption, result success, sizes. */
@RunWith(RobolectricTestRunner.class)
public class PlayAddressRulesTest {

    private static Movie movie(String id, String director, String name) {
        Movie m = new Movie();
        m.setMovieId(id);
        m.setDirector(director);
        m.setName(name);
        return m;
    }

    /**
     * The key fields are read from m, so a movie differing in any of them yields an address that m
     * cannot decrypt.
     */
    private static String encrypted(Movie m, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("movieId", m.getMovieId());
        o.addProperty("director", m.getDirector());
        o.addProperty("name", m.getName());
        return ApiServer.encryptAddress(o, url);
    }

    @Test
    public void resolveParseAddressDecryptsTheAddressWithTheMovieKey() {
        Movie m = movie("m1002", "郭帆", "流浪地球2");
        MovieCacheDetail d = new MovieCacheDetail();
        d.setAddress(encrypted(m, "http://127.0.0.1/media/m1002/1.m3u8"));
        // The plain URL lands in the detail's parse address only when decryption with this movie's
        // key succeeds.
        PlayUrlUtils.resolveParseAddress(m, d);
        assertEquals("http://127.0.0.1/media/m1002/1.m3u8", d.getParseAddress());

        // An empty director counts as "0" in the key, on both sides.
        Movie noDirector = movie("m9", "", "片名");
        MovieCacheDetail d2 = new MovieCacheDetail();
        d2.setAddress(encrypted(noDirector, "http://127.0.0.1/x.m3u8"));
        PlayUrlUtils.resolveParseAddress(noDirector, d2);
        assertEquals("http://127.0.0.1/x.m3u8", d2.getParseAddress());
    }

    @Test
    public void resolveParseAddressKeepsAGivenParseAddressAndDropsAnUndecryptableAddress() {
        Movie m = movie("m1", "导演", "片名");
        MovieCacheDetail given = new MovieCacheDetail();
        given.setParseAddress("http://127.0.0.1/plain.m3u8");
        given.setAddress(encrypted(m, "http://127.0.0.1/other.m3u8"));
        // A parse address already set wins, so the encrypted address is not used to replace it.
        PlayUrlUtils.resolveParseAddress(m, given);
        assertEquals("http://127.0.0.1/plain.m3u8", given.getParseAddress());

        // Encrypted for another movie (another name, so another key): decryption fails and the address is cleared.
        MovieCacheDetail wrong = new MovieCacheDetail();
        wrong.setAddress(encrypted(movie("m1", "导演", "另一部片"), "http://127.0.0.1/y.m3u8"));
        PlayUrlUtils.resolveParseAddress(m, wrong);
        assertTrue(StringUtils.isEmpty(wrong.getParseAddress()));
        // The failed address is emptied as well, not left in place.
        assertEquals("", wrong.getAddress());
    }

    @Test
    public void successNeedsCode200AndHasSuccessDataAlsoNeedsData() {
        BaseResult<String> ok = new BaseResult<>();
        ok.setResultCode(200);
        assertTrue(StringUtils.isSuccess(ok));
        // Code 200 alone is success, but hasSuccessData stays false until data is set.
        assertFalse(StringUtils.hasSuccessData(ok));
        ok.setData("x");
        assertTrue(StringUtils.hasSuccessData(ok));

        BaseResult<String> business = new BaseResult<>();
        // A code that merely contains 200 is not success.
        business.setResultCode(10200);
        business.setData("x");
        assertFalse(StringUtils.isSuccess(business));
        assertFalse(StringUtils.hasSuccessData(business));
        // A null result counts as failure rather than throwing.
        assertFalse(StringUtils.isSuccess(null));
    }

    @Test
    public void fileSizesUseBinaryUnits() {
        // Zero has its own form with no space, unlike the other sizes.
        assertEquals("0kB", FileSizeFormatter.formatSize(0));
        assertEquals("512 B", FileSizeFormatter.formatSize(512));
        // 1536 / 1024 = 1.5, so units step by 1024; a whole 1024³ prints as "1 GB" with no
        // decimals.
        assertEquals("1.5 kB", FileSizeFormatter.formatSize(1536));
        assertEquals("1 GB", FileSizeFormatter.formatSize(1024L * 1024 * 1024));
    }
}
