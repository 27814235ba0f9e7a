/*
 * Formatting helpers used across the app, gathered as static functions on a companion object. They
 * turn numbers, durations and sort keys into Korean display text, build resized CDN image URLs
 * from a size code, clean up HTML and line breaks, and work out Hangul initial consonants and
 * particle choice. Most helpers are independent: formatComma feeds textViewCountAdd,
 * getInitialSound feeds getFilterdInitialSound, and getCdnImageUrl is shared by both URL builders.
 * The SimpleDateFormat instances are shared companion state, reused on every call to
 * getCurrentDate and dateTimeToTime.
 */
package com.kakao.music.util

import android.text.TextUtils
import android.widget.TextView
import com.kakao.music.model.dto.ArtistSimpleDto
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.account.PreferenceStore
import app.image.ApiUrls
import app.navigation.Logger2
import app.navigation.MusicConstants
import crash.CrashReporter
class TextFormatUtils {

    companion object {
        /**
         * Computed through AccessTokenUtils on every read, so each access asks the session again
         * instead of caching a token.
         */
        @JvmStatic
        val accessToken: String
            get() = AccessTokenUtils.getAccessTokenBySession()

        /**
         * Sends a fixed message through CrashReporter.sendLogException; callers decide when to
         * invoke it.
         */
        @JvmStatic
        fun reportRepacking() {
            CrashReporter.sendLogException("repacking detected")
        }

        /**
         * Size codes passed as the size argument of getCdnImageUrl; none of them begins with "S",
         * so none of them adds the scode parameter there.
         */
        const val C50: String          = "C50x50"
        const val C60: String          = "C60x60"
        const val C150: String         = "C150x150"
        const val C150A: String        = "C150x150a"
        const val C150T: String        = "C150x150t"
        const val C150B: String        = "C150x150.g40"
        const val C200: String         = "C200x200"
        const val C250: String         = "C250x250"
        const val C250A: String        = "C250x250a"
        const val C250T: String        = "C250x250t"
        const val C250B: String        = "C250x250.g40"
        const val C320: String         = "C320x320"
        const val C500: String         = "C500x500"
        const val C500A: String        = "C500x500a"
        const val C500T: String        = "C500x500t"
        const val C1000A: String       = "C1000x1000a"
        const val C60T: String         = "C60x60t"
        const val R60: String          = "R60x0"
        const val R150: String         = "R150x0"
        const val R250: String         = "R250x0"
        const val R500A: String        = "R500x0a"
        const val R500: String         = "R500x0"
        const val R1000A: String       = "R1000x0a"
        const val R1000: String        = "R1000x0"
        const val R800T: String        = "R800x0t"

        @JvmStatic
        fun convertImageSize(size: String): String {
            PreferenceStore.getInstance().deviceWidth
            return size
        }

        /**
         * `<br>` 태그를 줄바꿈 문자로 바꾼다.
         */
        @JvmStatic
        fun replaceBR(str: String): String {
            // Only the exact lowercase "<br>" is replaced, so "<BR>" or "<br/>" stay in the text;
            // null-free empty input is returned as is.
            return if (TextUtils.isEmpty(str)) str else str.replace("<br>", "\n")
        }

        @JvmStatic
        fun replaceBR(str: String, replacement: String): String {
            return if (TextUtils.isEmpty(str)) str else str.replace("<br>", replacement)
        }

        @JvmStatic
        fun countNewLine(str: String): Int {
            // Counts non-overlapping matches of the shared pattern by repeated find(); text with
            // no match gives 0.
            val matcher = MusicConstants.NEW_LINE_PATTERN.matcher(str)

            var numOfMatches = 0
            while (matcher.find()) {
                ++numOfMatches
            }

            return numOfMatches
        }

        @JvmStatic
        fun decodeUrl(str: String): String {
            var str = str
            try {
                // Any failure, such as a malformed escape like "%zz", is swallowed and the input
                // is returned unchanged; note that decoding also turns '+' into a space.
                str = URLDecoder.decode(str, "utf-8")
            } catch (e: Exception) {
            }

            return str
        }

        @JvmStatic
        fun encodeUrl(str: String): String {
            var str = str
            try {
                // On failure the unencoded input is returned, so callers cannot tell an encoded
                // result from a raw one.
                str = URLEncoder.encode(str, "utf-8")
            } catch (e: Exception) {
            }

            return str
        }

        @JvmStatic
        fun cutString(str: String, length: Int): String {
            // Keeps length - 3 characters plus "...", so the result is exactly length long:
            // "abcdefghij" with 6 gives "abc...". Lengths of 3 or less return the text untouched.
            return if (!TextUtils.isEmpty(str) && str.length > length && length > 3) TextUtils.substring(str, 0, length - 3) + "..." else str
        }

        @JvmStatic
        fun formatComma(`val`: Long): String {
            val result: String
            // From 100000 upward the value is shown in units of 10000 with integer division, so
            // 123456 becomes "12만"; below that, 99999 becomes "99,999".
            if (`val` >= 100000) {
                result = DecimalFormat("#,##0").format(`val` / 10000) + "만"
            } else {
                val dec = DecimalFormat("#,##0")
                result = dec.format(`val`)
            }

            return result
        }

        @JvmStatic
        fun formatComma(`val`: Int): String {
            val result: String
            // Same rule as the Long overload, applied to Int values.
            if (`val` >= 100000) {
                result = DecimalFormat("#,##0").format(`val` / 10000) + "만"
            } else {
                val dec = DecimalFormat("#,##0")
                result = dec.format(`val`)
            }

            return result
        }

        @JvmStatic
        fun formatOnlyComma(`val`: Int): String {
            val dec = DecimalFormat("#,##0")
            return dec.format(`val`)
        }

        @JvmStatic
        fun formatOnlyCommaPrice(`val`: Int): String {
            val dec = DecimalFormat("#,##0")
            // Appends the won suffix, so 12000 becomes "12,000원".
            return dec.format(`val`) + "원"
        }

        @JvmStatic
        fun parseLong(str: String): Long {
            // Long.MIN_VALUE is the failure sentinel; callers must compare against it, since no
            // exception escapes.
            var ret = Long.MIN_VALUE
            try {
                ret = str.toLong()
            } catch (e: Exception) {
            }

            return ret
        }

        @JvmStatic
        fun parseInt(str: String): Int {
            // Int.MIN_VALUE marks unparsable input, matching parseLong.
            var ret = Int.MIN_VALUE
            try {
                ret = str.toInt()
            } catch (e: Exception) {
            }

            return ret
        }

        @JvmStatic
        fun parseFloat(str: String): Float {
            // Float.MIN_VALUE is the smallest positive float, not a negative number, so a failed
            // parse yields a tiny positive value.
            var result = Float.MIN_VALUE
            try {
                result = str.toFloat()
            } catch (e: Exception) {
            }

            return result
        }

        @JvmStatic
        fun getCdnImageUrl(url: String?, size: String): String {
            return getCdnImageUrl(url, size, false)
        }

        private val cdnImageUrlFormat: String = "http://t1.imagecdn.example/thumb/%s/?fname=%s"

        @JvmStatic
        fun getCdnImageUrl(url: String?, size: String?, convertOriginalSize: Boolean): String {
            // A null or empty url or size gives an empty string instead of a URL.
            if (!(url == null || url == "") && !(size == null || size == "")) {
                val encodedUrl = try {
                    URLEncoder.encode(url, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    // An unsupported encoding is logged and also produces an empty string.
                    Logger2.e(e)
                    return ""
                }
                // With convertOriginalSize true the size code goes into the URL as given;
                // otherwise it first passes through convertImageSize.
                val t = if (convertOriginalSize) {
                    String.format(cdnImageUrlFormat, size, encodedUrl)
                } else {
                    String.format(cdnImageUrlFormat, convertImageSize(size), encodedUrl)
                }
                // Size codes starting with "S" get an extra scode=default query parameter appended
                // after formatting.
                return if (size.startsWith("S")) t + "&scode=default" else t
            }

            return ""
        }

        @JvmStatic
        fun getCdnImageColorDetectUrl(url: String, size: String): String {
            // The colour parameter is appended to whatever getCdnImageUrl returns, so an empty url
            // or size yields only the parameter itself.
            return getCdnImageUrl(url, size) + "&x-thumb-prominent-color=4"
        }

        @JvmStatic
        fun removeHtml(html: String): String {
            // Removes whole tags first, then tags cut off by a newline, then everything up to the
            // first remaining '>'. &nbsp; and &amp; both become spaces.
            return html.replace("<(.*?)\\>".toRegex(), " ")
                    .replace("<(.*?)\\\n".toRegex(), " ")
                    .replaceFirst("(.*?)\\>".toRegex(), " ")
                    .replace("&nbsp;".toRegex(), " ")
                    .replace("&amp;".toRegex(), " ")
        }

        /**
         * 연속된 줄바꿈을 하나로 줄이고 맨 앞의 줄바꿈을 제거한다.
         */
        @JvmStatic
        fun replaceBoardBR(text: String): String {
            var text = text
            try {
                // Empty text is returned before any work, so the leading-newline check is never
                // reached for it.
                if (TextUtils.isEmpty(text)) {
                    return text
                }

                val sb = StringBuilder()
                val chars = text.toCharArray()

                var i: Int = 0
                val count: Int = chars.size
                while (i < count) {
                    val ch = chars[i]
                    // 줄바꿈이 아닌 경우에
                    if ("\n" != ch.toString()) {
                        sb.append(ch)
                    } else {
                        // A newline is kept only when it is the last character or the next one is
                        // not a newline, so each run keeps its final newline: "\n\na\n\n\nb"
                        // becomes "\na\nb", then the leading newline is dropped to give "a\nb".
                        if (chars.size == i + 1) {
                            sb.append(ch)
                        } else if ("\n" == ch.toString() && "\n" != chars[i + 1].toString()) {
                            sb.append(ch)
                        }
                    }
                    i++
                }

                text = sb.toString()
                if (text.startsWith("\n")) {
                    text = text.replaceFirst("\n".toRegex(), "")
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }

            return text
        }

        /**
         * 해당 String에서 정규식에 맞는 마지막 부분을 replacement로 바꾼다.
         */
        @JvmStatic
        fun replaceLast(text: String, regex: String, replacement: String): String {
            // The negative lookahead picks the match with no later match after it, and (?s) lets
            // the lookahead cross newlines: replaceLast("a-b-c", "-", "+") gives "a-b+c". The
            // regex text is inserted twice, so it must stay valid when repeated.
            val pattern = Regex("(?s)" + regex + "(?!.*?" + regex + ")")
            return pattern.replaceFirst(text, replacement)
        }

        /**
         * 초성 목록
         */
        val chs = arrayOf("ㄱ", "ㄲ", "ㄴ", "ㄷ", "ㄸ", "ㄹ", "ㅁ", "ㅂ", "ㅃ", "ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅉ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ")

        @JvmStatic
        fun getInitialSound(text: String): String {
            var text = text
            var c: Int
            // Each Hangul initial spans 21 vowels times 28 finals, so dividing the offset from '가'
            // by 588 gives the initial's index: '한' has offset 10588, and 10588 / 588 = 18 gives
            // "ㅎ". Only the first character is examined.
            if (text.length > 0) {
                c = text.toCharArray()[0].toInt()
                if (c >= '가'.toInt() && c <= '힣'.toInt()) {
                    // A Hangul first character yields just its consonant; any other first
                    // character leaves the whole text unchanged, and empty text stays empty.
                    value@ text = chs[(c - '가'.toInt()) / (21 * 28)]
                }
            }

            return text
        }

        @JvmStatic
        fun getFilterdInitialSound(text: String): String {
            var text = text
            text = getInitialSound(text)
            // 된소리 초성은 걸러낸다
            when (text) {
                "ㄲ", "ㄸ", "ㅃ", "ㅆ", "ㅉ" -> return ""
            }

            return text
        }

        val SPECIAL_CHARS = arrayOf('/', '*', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '\"', '{', '}', '[', ']', '|', '?', '/', '<', '>', ',', '.')
        val EXT_CHARS = arrayOf('ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'J', 'K', 'N', 'O', 'Q', 'U', 'V', 'X', 'Y')

        @JvmStatic
        fun getCurrentDate(): String {
            val c = Calendar.getInstance()
            // Uses the shared yyyy-MM-dd formatter with the device's current time.
            return dateFormat.format(c.getTime())
        }

        private val dateTimeFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
        private val dateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
        private val timeFormat = SimpleDateFormat("HH:mm", Locale.KOREA)
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)

        @JvmStatic
        fun dateTimeToTime(dateTime: String): String {
            try {
                // Expects input in the yyyy-MM-dd HH:mm:ss pattern and returns only hours and
                // minutes; any parse failure returns an empty string.
                return timeFormat.format(dateFormat1.parse(dateTime))
            } catch (e: Exception) {
                return ""
            }

        }

        @JvmStatic
        fun getDisplayNameListString(displayNameList: List<out ArtistSimpleDto>?): String {
            val b = StringBuilder()

            // A null or empty list gives an empty string.
            if (displayNameList != null && !displayNameList.isEmpty()) {
                var i = 0
                for (item in displayNameList) {
                    // Entries with artistOrder of 100 or more are left out; the counter only
                    // advances for included entries, so no leading separator appears. An included
                    // entry with an empty name still counts, so its separator is still written.
                    if (item.artistOrder == null || item.artistOrder!! < 100L) {
                        if (i > 0)
                            b.append(", ")

                        if (!TextUtils.isEmpty(item.name))
                            b.append(item.name)

                        i++
                    }
                }
            }

            val result = b.toString()

            return result
        }

        @JvmStatic
        fun textViewCountAdd(textView: TextView?, sympathyCount: Long, favoriteCount: Long, commentCount: Long, isOwner: Boolean): Boolean {
            if (textView == null)
                return false

            val descList = ArrayList<String>()
            if (sympathyCount > 0) {
                // Each count is shown through formatComma, so 150000 views read "감상 15만".
                val desc = String.format("감상 %s", formatComma(sympathyCount))
                descList.add(desc)
            }
            // Owners see only the view count; likes and comments are shown to other users only.
            if (!isOwner) {
                if (favoriteCount > 0) {
                    val desc = String.format("좋아요 %s", formatComma(favoriteCount))
                    descList.add(desc)
                }

                if (commentCount > 0) {
                    val desc = String.format("댓글 %s", formatComma(commentCount))
                    descList.add(desc)
                }
            }

            val sb = StringBuilder()
            var i: Int = 0
            val count: Int = descList.size
            // Parts are joined with " · "; with no parts the text view is set to an empty string,
            // clearing any earlier text.
            while (i < count) {
                if (i > 0)
                    sb.append(" · ")

                sb.append(descList[i])
                i++
            }

            textView!!.setText(sb.toString())

            // The result ignores isOwner, so an owner with only likes gets true while the text
            // view stays empty.
            return sympathyCount > 0 || favoriteCount > 0 || commentCount > 0
        }

        @JvmStatic
        fun getArtistTypeString(type: String): String {
            // Codes other than "D", "S" and "G" fall back to the unknown label.
            var ret: String = "알수없음"
            when (type) {
                "D" -> ret = "듀엣"
                "S" -> ret = "솔로"
                "G" -> ret = "그룹"
            }

            return ret
        }

        @JvmStatic
        fun getGenderString(genderType: String): String {
            // Codes other than "M", "F" and "X" fall back to the unknown label.
            var retStr: String = "알수없음"
            when (genderType) {
                "M" -> retStr = "남성"
                "F" -> retStr = "여성"
                "X" -> retStr = "혼성"
            }

            return retStr
        }

        /**
         * 마지막 글자에 받침이 있으면 firstValue, 없으면 secondValue를 붙인다.
         */
        @JvmStatic
        fun getCompleteWord(name: String, firstValue: String, secondValue: String): String {
            var `val`: Char
            var result: String

            try {
                `val` = name.get(name.length - 1)
                // Finals cycle every 28 syllables from '가', so a non-zero remainder means a final
                // consonant: '민' has offset 4092, 4092 % 28 = 4, so ("민", "을", "를") gives "민을". A
                // non-Hangul last character returns the name with no suffix.
                result = if ('가' <= `val` && `val` <= '힣') {
                    name + if ((`val` - '가') % 28 > 0) firstValue else secondValue
                } else {
                    name
                }
            } catch (e: Exception) {
                // An empty name makes the index -1 throw, giving both forms such as "을(를)".
                result = firstValue + "(" + secondValue + ")"
            }

            return result
        }

        @JvmStatic
        fun timeToSecond(time: String): Int {
            if (TextUtils.isEmpty(time)) {
                return 0
            }

            var hour = 0
            var minute = 0
            var second = 0
            // Semicolons and double quotes are read as colons; trailing empty pieces are dropped.
            // "1:02:03" gives 3723 and "05:30" gives 330. Non-numeric pieces make parseInt throw,
            // and that exception reaches the caller.
            val times = time.replace(";", ":")
                    .replace("\"", ":")
                    .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (times.size >= 3) {
                hour = Integer.parseInt(times[0])
                minute = Integer.parseInt(times[1])
                second = Integer.parseInt(times[2])
            } else if (times.size == 2) {
                minute = Integer.parseInt(times[0])
                second = Integer.parseInt(times[1])
            } else if (times.size == 1) {
                second = Integer.parseInt(times[0])
            }

            return hour * 60 * 60 + minute * 60 + second
        }

        @JvmStatic
        fun secondToTime(second: Long): String {
            if (second < 0L) {
                return ""
            } else if (second == 0L) {
                return "00:00"
            }
            // Hours wrap at 24 and only appear when non-zero: 3725 gives "1:02:05", 59 gives
            // "00:59".
            val sec = second.toInt() % 60
            val min = second / 60 % 60
            val hour = second / (60 * 60) % 24

            val b = StringBuilder()
            if (hour > 0) {
                b.append(String.format("%d", hour))
                b.append(":")
            }

            b.append(String.format("%02d", min)).append(":")
            b.append(String.format("%02d", sec))

            return b.toString()
        }

        @JvmStatic
        fun secondToTimeString(second: Long): String {
            if (second < 0L) {
                return ""
            } else if (second == 0L) {
                return "00분00초"
            }

            // Same split as secondToTime with Korean unit words: 3725 gives "1시간02분05초", 59 gives
            // "00분59초".
            val sec = second.toInt() % 60
            val min = second / 60 % 60
            val hour = second / (60 * 60) % 24

            val b = StringBuilder()
            if (hour > 0) {
                b.append(String.format("%d", hour))
                b.append("시간")
            }

            b.append(String.format("%02d", min)).append("분")
            b.append(String.format("%02d", sec)).append("초")

            return b.toString()
        }

        @JvmStatic
        fun stringArrayToLongArray(strArray: Array<String>): Array<Long?> {
            val returnArray = arrayOfNulls<Long>(strArray.size)

            var i: Int = 0
            val count: Int = strArray.size
            while (i < count) {
                // parseLong throws on any non-numeric entry, so a returned array holds no nulls.
                returnArray[i] = java.lang.Long.parseLong(strArray.get(i))
                i++
            }

            return returnArray
        }

        @JvmStatic
        fun sortTypeToString(sortType: String): String {
            if (ApiUrls.PARAM_SORT_NEW == sortType) {
                return "최신순"
            } else if (ApiUrls.PARAM_SORT_POP == sortType) {
                return "인기순"
            } else if (ApiUrls.PARAM_SEARCH_SORT_DEFALT == sortType || ApiUrls.PARAM_SORT_EXACT == sortType) {
                return "정확도"
            } else if (ApiUrls.PARAM_SORT_ALPHABET == sortType) {
                return "가나다순"
            } else if (ApiUrls.PARAM_SEARCH_SORT_COUNT == sortType) {
                return "보유곡수"
            } else if (ApiUrls.PARAM_GROUP_BGM_SORT_REG_AT == sortType) {
                return "구매일순"
            } else if (ApiUrls.PARAM_GROUP_BGM_TRACK_TITLE == sortType) {
                return "곡명순"
            } else {
                // Unknown sort keys show the same label as the newest-first sort.
                return "최신순"
            }
        }
    }

}
