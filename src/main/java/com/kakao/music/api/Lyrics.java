package com.kakao.music.api;

/**
 * 가사 관련 클래스
 */
public class Lyrics {
    public String[] lines;
    private int[] times;
    protected String text = null;
    private boolean timed = true;

    public Lyrics(String t, boolean tt) {
        setLyrics(t, tt);
    }

    /**
     * 가사를 설정합니다.
     * @param lyrics 가사문자열
     * @param isTimeLyrics 싱크가사 여부
     */
    protected void setLyrics(String lyrics, boolean isTimeLyrics) {
        text = lyrics;
        timed = isTimeLyrics;
        if (text != null) {
            parseLyrics();
        }
    }

    /**
     * 가사 문자열을 파싱하여 개행단위로 나눕니다.
     */
    public void parseLyrics() {
        if (timed) {
            parseTimedLyrics();
        } else {
            parsePlainLyrics();
        }
    }

    /**
     * 가사 문자열을 파싱하여 개행단위로 나눕니다.( 시간연동 가사. 싱크가사(? ))
     */
    private void parseTimedLyrics() {
        try {
            // Timed entries are separated by the full-width '＃' and each has the form
            // "seconds|text". For example, "12.5|Hello" gives a time of 12500 ms and the line
            // "Hello". An entry without '|' keeps time 0, as does an entry whose time cannot be
            // parsed.
            String[] rawdata = text.split("＃");
            times = new int[rawdata.length];
            lines = new String[rawdata.length];

            for (int i = 0; i < rawdata.length; i++) {
                String string = rawdata[i];
                if (string.indexOf("|") != -1) {
                    String[] array = string.split("\\|");
                    try {
                        double time = Double.valueOf(array[0]);
                        times[i] = (int) (time * 1000);
                    } catch (Exception ignored) {}
                    if (array.length >= 2) {
                        lines[i] = array[1];
                    } else {
                        // A blank placeholder keeps lines aligned with times.
                        lines[i] = "    ";
                    }
                } else {
                    lines[i] = string;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * 가사 문자열을 파싱하여 개행단위로 나눕니다.( 일반가사. 기존가사 )
     */
    private void parsePlainLyrics() {
        // Only CRLF splits lines, so a bare "\n" stays inside one line. times stays null here, so
        // getLineIndex returns 0.
        String[] rawdata = text.split("\r\n");
        lines = new String[rawdata.length];
        for (int i = 0; i < rawdata.length; i++) {
            lines[i] = rawdata[i];
        }
    }

    /**
     * 파싱된 가사의 라인수를 가져옴
     */
    public int getLineCount() {
        return (lines != null) ? lines.length : 0;
    }

    /**
     * 해당 시간의 가사 위치를 가져옴.
     *
     * @param time time
     */
    public int getLineIndex(int time) {
        // This returns -1 when time is at or before the first timestamp. For example, times
        // {0,1000,2000} with time 1500 gives 1.
        int result = 0;
        if (!timed || times == null) {
            result = 0;
        } else {
            int currentLine = 0;
            for (int i = 0; i < times.length; i++) {
                if (times[i] < time) {
                    currentLine++;
                    if (times[currentLine - 1] > time)
                        break;
                }
            }
            result = currentLine - 1;
        }
        return result;
    }
}
