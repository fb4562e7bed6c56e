/*
 * Converts maps to JSON text and reads text files into single strings. readFirstFileInDir picks
 * one entry from a directory listing and passes its path to readFileAsString, which returns an
 * empty string on any read failure.
 */
package com.miraro.chatbot.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

public class FileUtils {

    // return a json string from a map with String as key and Object as value
    public static String toJsonString(Map<String, Object> map) {
        JSONObject json = new JSONObject(map);
        return json.toString();
    }

    public static String readFirstFileInDir(String dirPath) {
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files == null || files.length <= 0) {
            return "";
        }

        // File.listFiles gives no ordering guarantee, and the name is appended to dirPath with no
        // separator added, so dirPath needs a trailing one to reach the file.
        String fileName = files[0].getName();
        if (!StringUtils.isBlank(fileName)) {
            return readFileAsString(dirPath + fileName);
        }
        return "";
    }

    // read file and return a string
    public static String readFileAsString(String filePath) {
        StringBuilder jString = new StringBuilder();
        try (FileInputStream stream = new FileInputStream(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped: lines "a" and "b" become "ab".
                jString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return jString.toString();
    }
}
