/*
 * Lazily creates one shared holder for a list of strings, reached through getInstance.
 */
package com.es.ease;

import java.util.ArrayList;

public class EaseRootValues {

    public static EaseRootValues instance;

    public ArrayList<String> ndkValues = new ArrayList<>();

    public static EaseRootValues getInstance() {
        if (instance == null) {
            instance = new EaseRootValues();
        }
        return instance;
    }

    public ArrayList<String> getNdkValues() {
        // Returns the live list, so changes made by any caller are seen by every other user of the
        // instance.
        return ndkValues;
    }


}
