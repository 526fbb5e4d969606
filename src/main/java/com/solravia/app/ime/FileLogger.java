package com.solravia.app.ime;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

/**
 * Appends one line (time, tag, message) per call to ime.log in the working directory.
 */
public final class FileLogger {

    private static final String FILE = "ime.log";

    private FileLogger() {
    }

    public static synchronized void log(String tag, String message) {
        try (Writer writer = new FileWriter(FILE, StandardCharsets.UTF_8, true)) {
            writer.write(LocalDateTime.now() + " " + tag + " " + message + System.lineSeparator());
        } catch (IOException e) {
            // logging must never break the caller; nothing else to report to
        }
    }
}
