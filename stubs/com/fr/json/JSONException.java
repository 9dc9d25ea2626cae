// Stand-in for the maker's com.fr.json.JSONException (fine-core), which cannot be had.
package com.fr.json;

public class JSONException extends org.json.JSONException {
    public JSONException(String message) {
        super(message);
    }
}
