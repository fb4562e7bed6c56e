/*
 * Each hop runs Ping.run synchronously with -c 1 and -t ttl, parses its lines and appends "ttl
 * hop". The loop stops early when the host answered or the command printed nothing, and the
 * listener is then called once on the worker thread.
 */
package com.miraro.chatbot.diagnosis;

import com.miraro.chatbot.logging.LogListener;

/**
 * A traceroute made of single pings with a growing TTL (1 to MAX_HOPS) on a background thread;
 * the output holds one line per hop and ends at the first hop that is the host itself.
 */
public class TraceRoute {
    static final int MAX_HOPS = 30;

    public interface Listener {
        void onResult(Result result);
    }

    public static class Result {
        public String output = "";

        public String getOutput() {
            return output;
        }
    }

    public static void start(final String host, final LogListener logger, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                    String out = Ping.run(new String[]{"ping", "-c", "1", "-t", String.valueOf(ttl), host}, logger);
                    // A hop with no recognised line stays "*", giving for example "3 *".
                    String hop = "*";
                    boolean reached = false;
                    for (String line : out.split("\n")) {
                        // A "From " line names the router that dropped the probe; the word after
                        // it becomes the hop.
                        if (line.startsWith("From ")) {
                            hop = line.substring(5).split(" ")[0];
                        } else if (line.contains("bytes from ")) {
                            // 11 is the length of "bytes from ", so the hop is the first word
                            // after it; such a line means the host itself answered.
                            hop = line.substring(line.indexOf("bytes from ") + 11).split(" ")[0];
                            reached = true;
                        }
                    }
                    sb.append(ttl).append(' ').append(hop).append('\n');
                    // Empty output means the command could not start, so no further TTLs are
                    // tried.
                    if (reached || out.isEmpty()) {
                        break;
                    }
                }
                Result result = new Result();
                result.output = sb.toString();
                listener.onResult(result);
            }
        }, "elva-traceroute").start();
    }
}
