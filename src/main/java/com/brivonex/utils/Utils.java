/*
 * Holds a lazily created singleton with one helper, which flattens several string arrays into one.
 */
package com.brivonex.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {
    private static Utils _instance;

    public static Utils getInstance() {
        if (_instance == null) {
            _instance = new Utils();
        }
        return _instance;
    }

    /**
     * Joins the groups into one array, in the order given.
     */
    public String[] concatAll(String[]... groups) {
        List<String> all = new ArrayList<>();
        for (String[] group : groups) {
            // For example, {"a"}, {} and {"b","c"} give {"a","b","c"}; a null group throws
            // NullPointerException.
            all.addAll(Arrays.asList(group));
        }
        return all.toArray(new String[0]);
    }
}
