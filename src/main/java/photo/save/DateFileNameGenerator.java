/*
 * Makes file names from the current time to the second, plus an optional prefix, and adds a
 * counter when several names fall in one second. generate is synchronized because the last time
 * and the counter carry across calls.
 */
package photo.save;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 파일명 중복을 방지하기 위한 날짜 문자열을 추가하는 기능을 담당하는 클래스
 */

public class DateFileNameGenerator implements FileNameGenerator {

    public final String prefix;
    public long lastTimeMillis;
    public int counter;

    public DateFileNameGenerator(String prefix) {
        this.prefix = prefix;
        this.lastTimeMillis = 0;
        this.counter = 0;
    }

    @Override
    public synchronized String generate(String imageUri) {
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String dateString = df.format(date);
        // Compares whole seconds. Calls at 5000 and 5999 ms give stamp and stamp_1, while a call
        // at 6000 ms resets counter to 0 and adds no suffix.
        if ((timeMillis / 1000L) == (lastTimeMillis / 1000L)) {
            ++counter;
            dateString = dateString + "_" + counter;
        } else {
            counter = 0;
        }
        lastTimeMillis = timeMillis;

        if (prefix == null || prefix.length() == 0) {
            return dateString;
        } else {
            return prefix + "_" + dateString;
        }
    }
}
