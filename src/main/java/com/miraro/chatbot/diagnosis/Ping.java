/*
 * Both entry points share run, which starts the command, merges error output into standard output,
 * echoes each line to the logger and collects the text. start then takes the average from the
 * summary line and calls the listener on the ping thread, not the UI thread.
 */
package com.miraro.chatbot.diagnosis;

import com.miraro.chatbot.logging.LogListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings a host with the system ping command on a background thread and reports its output and
 * average round trip in milliseconds (Float.MAX_VALUE when no reply came).
 */
public class Ping {
    /**
     * Takes the second number after "= " in a slash-separated summary: for "rtt min/avg/max/mdev =
     * 10.1/12.3/15.0/1.2 ms" group 1 is 12.3.
     */
    private static final Pattern RTT = Pattern.compile("= *[0-9.]+/([0-9.]+)/");

    public interface Listener {
        void onResult(Result result);
    }

    public static class Result {
        public float avg = Float.MAX_VALUE;
        public String output = "";

        public String getOutput() {
            return output;
        }
    }

    public static void start(final String host, final int count, final LogListener logger, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = new Result();
                result.output = Ping.run(new String[]{"ping", "-c", String.valueOf(count), host}, logger);
                Matcher m = RTT.matcher(result.output);
                // No match leaves avg at Float.MAX_VALUE.
                if (m.find()) {
                    result.avg = Float.parseFloat(m.group(1));
                }
                listener.onResult(result);
            }
        }, "elva-ping").start();
    }

    /** Runs a command and returns what it printed, line by line; a failure to start gives "". */
    static String run(String[] command, LogListener logger) {
        StringBuilder sb = new StringBuilder();
        try {
            // redirectErrorStream merges error output, so error messages also reach the logger and
            // the result.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    logger.print(line);
                    sb.append(line).append('\n');
                }
            }
            // Waits after the stream ends; the exit code is not checked, so a failed ping still
            // returns the text it printed.
            process.waitFor();
        } catch (IOException e) {
            logger.print("ping failed: " + e.getMessage());
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread can still see it; text read so
            // far is returned.
            Thread.currentThread().interrupt();
        }
        return sb.toString();
    }
}
