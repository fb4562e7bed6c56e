// Stand-in for ChatterBean's bot factory (bitoflife.chatterbean.AliceBotMother, not served): builds an AliceBot from AIML files.
package bitoflife.chatterbean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the categories (pattern, template) of the AIML file at a path, or of every file in the
 * directory at that path. A path with no categories gives no bot (null).
 */
public class AliceBotMother {
    private static final Pattern CATEGORY = Pattern.compile(
            "<category>\\s*<pattern>(.*?)</pattern>.*?<template>(.*?)</template>\\s*</category>", Pattern.DOTALL);
    private final List<String[]> categories = new ArrayList<>();

    public void setUp() {
        categories.clear();
    }

    public AliceBot newInstance(String path, String appId, String token) throws IOException {
        File source = new File(path);
        File[] files = source.isDirectory() ? source.listFiles() : new File[]{source};
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    Matcher m = CATEGORY.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    while (m.find()) {
                        categories.add(new String[]{m.group(1).trim(), m.group(2).trim()});
                    }
                }
            }
        }
        return categories.isEmpty() ? null : new AliceBot(categories);
    }
}
