// Stand-in for the maker's com.fr.json.JSONArray (fine-core), which cannot be had.
package com.fr.json;

public class JSONArray extends org.json.JSONArray {
}
