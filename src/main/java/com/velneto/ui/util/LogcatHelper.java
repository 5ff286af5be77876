/*
 * Keeps one process-wide LogcatHelper that runs at most one LogDumper thread at a time. start
 * creates a dumper that writes to logcat-<pid>.txt in the log directory and launches it. stop
 * tells the dumper to end and kills its logcat child; a later start begins a new thread that
 * appends to the same file. Both methods are synchronized on the instance, so concurrent calls
 * cannot create two dumpers.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.os.Process;

import com.common.lib.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * 日志记录: while started, the app's log lines are written to
 * Android/data/cacheData/log/logcat-<pid>.txt on the phone's storage.
 */
public class LogcatHelper {

    private static LogcatHelper instance;

    private final File dir;
    private LogDumper dumper;

    private LogcatHelper(Context context) {
        dir = new File(Utils.getMemeoryPath("Android/data/cacheData/log"));
    }

    /**
     * Synchronized so that two first calls on different threads still make a single instance. Only
     * the first call's context is passed on.
     */
    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public synchronized void start() {
        if (dumper == null) {
            // The pid sets both the file name and the filter text, e.g. pid 4821 gives
            // logcat-4821.txt. Later runs of the same process append to that file.
            dumper = new LogDumper(String.valueOf(Process.myPid()), new File(dir, "logcat-" + Process.myPid() + ".txt"));
            dumper.start();
        }
    }

    public synchronized void stop() {
        if (dumper != null) {
            dumper.stopLogs();
            // Dropping the reference lets start make a fresh dumper; the old thread ends on its
            // own.
            dumper = null;
        }
    }

    /** Reads this process's lines from logcat into the file. */
    private static class LogDumper extends Thread {
        private final String pid;
        private final File file;
        /**
         * Volatile so the reading loop sees the flag that stopLogs sets from the caller's thread.
         */
        private volatile boolean running = true;
        private java.lang.Process logcat;

        LogDumper(String pid, File file) {
            this.pid = pid;
            this.file = file;
        }

        void stopLogs() {
            // readLine may be blocked waiting for output. Destroying the process ends that read,
            // so the loop does not wait for the next log line.
            running = false;
            if (logcat != null) {
                logcat.destroy();
            }
        }

        @Override
        public void run() {
            try {
                // Creates the log directory if it is missing. The file opens in append mode, so
                // earlier output is kept.
                file.getParentFile().mkdirs();
                logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file, true);
                    String line;
                    // Only lines whose text contains the pid string are written; "-v time" puts a
                    // timestamp on each line.
                    while (running && (line = reader.readLine()) != null) {
                        if (line.contains(pid)) {
                            out.write((line + "\n").getBytes());
                        }
                    }
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } finally {
                        reader.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Destroys the child on every exit path, including when exec or opening the file
                // fails.
                if (logcat != null) {
                    logcat.destroy();
                }
            }
        }
    }
}
