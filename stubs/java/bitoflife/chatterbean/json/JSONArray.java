// Stand-in for ChatterBean's relocated org.json (bitoflife.chatterbean.json.JSONArray, not served), built on the platform's org.json.
package bitoflife.chatterbean.json;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {
    public JSONArray() {
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }
}
