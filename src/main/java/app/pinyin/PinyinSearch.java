/*
 * Builds cached pinyin data for a named item and matches a search keyword against its code, its
 * name, the initials of its syllables or a run of whole syllables. fillPinyinNick must run on an
 * item before matchKeyword, because the pinyin stages read the syllable array, initials string and
 * total length it stores there. Conversion results are shared across calls through
 * AppState.pinyinCache, keyed by the trimmed name. Each successful match records a start and end
 * on the item, counted in name characters or in syllable indices depending on which stage matched.
 */
package app.pinyin;

import android.text.TextUtils;

import app.util.StringUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.lorbetro.tv.yiqikantv.mode.PinYinCacheItem;
import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;

import app.config.AppState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.collection.ArrayMap;

public class PinyinSearch {

    // 定制的拼音表
    static final ArrayMap<Character, String> customPinyinMap;

    static {
        customPinyinMap = new ArrayMap<>();
        customPinyinMap.put('仇', "QIU");
        customPinyinMap.put('柏', "BO");
        customPinyinMap.put('牟', "MU");
        customPinyinMap.put('颉', "XIE");
        customPinyinMap.put('解', "XIE");
        customPinyinMap.put('尉', "YU");
        customPinyinMap.put('奇', "JI");
        customPinyinMap.put('单', "SHAN");
        customPinyinMap.put('谌', "SHEN");
        customPinyinMap.put('乐', "YUE");
        customPinyinMap.put('召', "SHAO");
        customPinyinMap.put('朴', "PIAO");
        customPinyinMap.put('区', "OU");
        customPinyinMap.put('查', "ZHA");
        customPinyinMap.put('曾', "ZENG");
        customPinyinMap.put('缪', "MIAO");
    }

    /**
     * Returns the custom reading when idx is 0 and the map has the character, otherwise the
     * library's reading, and falls back to the character itself as a one-letter string when the
     * library gives null, so callers never receive null.
     */
    private static String charPinyin(char c, int idx) {
        String pinyin = null;
        if (idx == 0) {
            String s = customPinyinMap.get(c);
            if (s != null) {
                return s;
            }
        }
        pinyin = Pinyin.toPinyin(c);
        if (pinyin == null) {
            pinyin = String.valueOf(c);
        }
        return pinyin;
    }

    /**
     * 根据名称拼音信息
     */
    public static SelectAreaCodeItem fillPinyinNick(SelectAreaCodeItem items) {
        if (items == null) {
            return null;
        }
        // A null or empty name leaves the item untouched and returns it as is.
        if (!StringUtils.isEmpty(items.getName())) {
            String nickName = items.getName().trim();
            // A cache hit copies the stored values and skips conversion; because the key is
            // trimmed, names that differ only in outer spaces share one entry.
            PinYinCacheItem pinYinCacheItem = AppState.pinyinCache.get(nickName);
            if (pinYinCacheItem != null) {
                items.setPinyinNickAll(pinYinCacheItem.getPinyinAll());
                items.setPinyinNickFirstChar(pinYinCacheItem.getPinyinFirstChar());
                items.setPinyinNickFirstChars(pinYinCacheItem.getPinyinFirstChars());
                items.setPinyinNickLength(pinYinCacheItem.getPinyinLength());
                return items;
            }
            // One syllable per char. For syllables {"SHAN","LI"}, the initials string is "SL", the
            // total length is 6 and the first letter is 'S'.
            char[] chars = nickName.toCharArray();
            String[] allPinyins = new String[chars.length];
            StringBuilder sb = new StringBuilder();
            int pinyinLength = 0;
            int idx = 0;
            for (char c : chars) {
                String pinyin = charPinyin(chars[idx], idx);
                allPinyins[idx] = pinyin;
                // An empty syllable contributes the raw character, so the initials string keeps
                // exactly one char per name char.
                if (pinyin.length() > 0) {
                    sb.append(pinyin.charAt(0));
                } else {
                    sb.append(c);
                }
                pinyinLength += pinyin.length();
                idx++;
            }
            PinYinCacheItem item = new PinYinCacheItem();
            item.setPinyinAll(allPinyins);
            item.setPinyinFirstChar(firstLetterOf(allPinyins));
            item.setPinyinFirstChars(sb.toString());
            item.setPinyinLength(pinyinLength);
            // Stored before the item is filled, so later calls for the same name take the cache
            // path above.
            AppState.pinyinCache.put(nickName, item);

            items.setPinyinNickAll(item.getPinyinAll());
            items.setPinyinNickFirstChar(item.getPinyinFirstChar());
            items.setPinyinNickFirstChars(item.getPinyinFirstChars());
            items.setPinyinNickLength(item.getPinyinLength());
        }
        return items;
    }

    /**
     * Continues a syllable match and returns the exclusive end index. When append is a
     * case-insensitive prefix of pinyins[idx], it returns idx + 1. When append is longer, it
     * strips that whole syllable from the front and recurses. It returns -1 on a mismatch or when
     * the syllables run out. With {"ZHANG","SAN","FENG"}, append "sa" at idx 1 gives 2.
     */
    private static int matchPinyinFrom(String[] pinyins, String append, int idx) {
        if (idx >= pinyins.length) return -1;
        String pinyin = pinyins[idx];
        if (pinyin.length() >= append.length()) {
            Matcher innerMatcher = Pattern.compile(Pattern.quote(append), Pattern.CASE_INSENSITIVE)
                    .matcher(pinyin);
            // find() plus start 0 accepts only a prefix; a hit in the middle of a syllable counts
            // as a miss.
            if (innerMatcher.find() && innerMatcher.start() == 0) {
                return idx + 1;
            }
        } else {
            Matcher innerMatcher = Pattern.compile(Pattern.quote(pinyin), Pattern.CASE_INSENSITIVE)
                    .matcher(append);
            if (innerMatcher.find() && innerMatcher.start() == 0) {
                return matchPinyinFrom(pinyins, innerMatcher.replaceFirst(""), idx + 1);
            }
        }
        return -1;
    }

    /**
     * Returns the upper-case first letter of the first syllable, or '#' for a null or empty array,
     * an empty first syllable, or a first character that is not an ASCII letter.
     */
    private static char firstLetterOf(String[] pinyins) {
        if (pinyins != null && pinyins.length > 0) {
            String python = pinyins[0];
            if (python.length() > 0) {
                return toUpperLetter(python.charAt(0));
            }
        }
        return '#';
    }

    /**
     * 通过关键字匹配
     */
    public static SelectAreaCodeItem matchKeyword(SelectAreaCodeItem items, String keyword) {
        // A null item or an empty keyword yields null before any of the item's match fields are
        // touched.
        if (items == null || TextUtils.isEmpty(keyword)) {
            return null;
        }
        // Match state is reset first, so a range left by an earlier keyword never survives a miss
        // or a code hit.
        items.setInNickname(false);
        items.setPinyinNickMatchStart(0);
        items.setPinyinNickMatchEnd(0);

        // 根据code排查
        String code = items.getCode();
        // A code hit returns the item with inNickname false and range 0..0, so nothing in the name
        // is marked.
        if (code.contains(keyword)) {
            return items;
        }

        String regex = Pattern.quote(keyword);
        SelectAreaCodeItem redCates = matchName(items, keyword, regex);
        // A keyword containing any Chinese character can only match the name; the pinyin stages
        // are skipped even when the name misses.
        if (containsChinese(keyword)) {
            return redCates;
        }
        // The pinyin fallbacks run in order, initials first and then whole-syllable runs; the
        // first non-null result wins, and null means no match.
        if (redCates == null) {
            redCates = matchPinyinFirstChars(items, keyword, regex);
            if (redCates == null) {
                redCates = matchPinyinSegments(items, keyword, regex);
            }
        }
        return redCates;
    }

    private static boolean containsChinese(String str) {
        // True when some char lies in U+4E00 to U+9FA5; Latin letters, digits and other scripts
        // give false.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    /**
     * 根据名称查找
     */
    static SelectAreaCodeItem matchName(SelectAreaCodeItem cates, String keyword, String regex) {
        String name = StringUtils.nullToEmpty(cates.getName());
        // A keyword longer than the name cannot occur in it, so the search is skipped and null is
        // returned.
        if (StringUtils.isEmpty(name) || keyword.length() > name.length()) {
        } else {
            Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(name);
            if (matcher.find()) {
                // The range is in name characters, with the end exclusive.
                cates.setPinyinNickMatchStart(matcher.start());
                cates.setPinyinNickMatchEnd(matcher.end());
                cates.setInNickname(true);
                return cates;
            }
        }
        return null;
    }

    //根据姓名拼音最前面的字母去匹配
    static SelectAreaCodeItem matchPinyinFirstChars(SelectAreaCodeItem cates, String keyword, String regex) {
        // The initials string has one char per syllable, so a keyword longer than the syllable
        // count cannot fit. Example: keyword "sl" against initials "SL" sets the range 0..2.
        if (StringUtils.isArrayEmpty(cates.getPinyinNickAll()) || keyword.length() > cates.getPinyinNickAll().length) {
        } else {
            Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(cates.getPinyinNickFirstChars());
            if (matcher.find()) {
                cates.setPinyinNickMatchStart(matcher.start());
                cates.setPinyinNickMatchEnd(matcher.end());
                cates.setInNickname(true);
                return cates;
            }
        }
        return null;
    }

    /**
     * Matches the keyword either as a prefix of one syllable or spelled across consecutive
     * syllables starting at a syllable boundary; the range is in syllable indices, end exclusive.
     * A keyword longer than the total letters of all syllables is rejected up front. Example: with
     * syllables {"ZHANG","SAN","FENG"} and keyword "zhangsa", "ZHANG" is shorter than the keyword,
     * so it is stripped and matchPinyinFrom finds "sa" at the start of "SAN", giving 0..2.
     */
    static SelectAreaCodeItem matchPinyinSegments(SelectAreaCodeItem cates, String keyword, String regex) {
        if (StringUtils.isArrayEmpty(cates.getPinyinNickAll())) {
        } else if (keyword.length() > cates.getPinyinNickLength()) {
        } else {
            int matchStart = -1;
            int matchEnd = -1;

            for (int i = 0; i < cates.getPinyinNickAll().length; i++) {
                String pinyin = cates.getPinyinNickAll()[i];
                // A syllable at least as long as the keyword must start with it, and the first
                // such hit ends the search.
                if (pinyin.length() >= keyword.length()) {
                    Matcher matcher = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(pinyin);
                    if (matcher.find()) {
                        if (matcher.start() == 0) {
                            matchStart = i;
                            matchEnd = i + 1;
                            break;
                        }
                    }
                } else {
                    // keyword is larger
                    Matcher matcher = Pattern.compile(Pattern.quote(pinyin), Pattern.CASE_INSENSITIVE).matcher(keyword);
                    if (matcher.find()) {
                        if (matcher.start() == 0) {
                            matchEnd = matchPinyinFrom(cates.getPinyinNickAll(), matcher.replaceFirst(""), i + 1);
                            // The first syllable from which the whole keyword can be spelled ends
                            // the search; if the rest cannot be continued, later syllables are
                            // tried.
                            if (matchEnd >= 0) {
                                matchStart = i;
                                break;
                            }
                        }
                    }
                }
            }
            if (matchStart < 0 || matchEnd < matchStart) {
            } else {
                cates.setPinyinNickMatchStart(matchStart);
                cates.setPinyinNickMatchEnd(matchEnd);
                cates.setInNickname(true);
                return cates;
            }
        }
        return null;
    }

    //转换成大写字母
    private static char toUpperLetter(char c) {
        // Subtracting 'a' - 'A' (32) turns ASCII lower case into upper case; anything still
        // outside A to Z becomes '#'.
        if (c >= 'a' && c <= 'z') {
            c -= 'a' - 'A';
        }
        if (c >= 'A' && c <= 'Z') {
            return c;
        }
        return '#';
    }
}
