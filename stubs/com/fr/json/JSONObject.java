// Stand-in for the maker's com.fr.json.JSONObject (fine-core), which cannot be had.
package com.fr.json;

public class JSONObject extends org.json.JSONObject {
    public static JSONObject create() {
        return new JSONObject();
    }
}
