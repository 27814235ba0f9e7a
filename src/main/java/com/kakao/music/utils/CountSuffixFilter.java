/*
 * Accepts only names ending in "." plus the stored suffix, so suffix "temp" matches "42.temp" but
 * not "temp".
 */
package com.kakao.music.utils;

import java.io.File;
import java.io.FilenameFilter;

class CountSuffixFilter implements FilenameFilter {
    private final String suffix;

    CountSuffixFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith("." + suffix);
    }
}
