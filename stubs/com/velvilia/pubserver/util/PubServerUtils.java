package com.velvilia.pubserver.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the PubServer file utilities.
 */
public class PubServerUtils {

    private PubServerUtils(){}

    public static byte[] getFileIntoByteArray(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
