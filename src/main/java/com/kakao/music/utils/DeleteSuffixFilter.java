/*
 * Accepts names ending in "." plus the stored suffix; deleteFilesWithSuffix passes it to File.list
 * to choose which files to delete.
 */
package com.kakao.music.utils;

import java.io.File;
import java.io.FilenameFilter;

class DeleteSuffixFilter implements FilenameFilter {
    private final String suffix;

    DeleteSuffixFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith("." + suffix);
    }
}
