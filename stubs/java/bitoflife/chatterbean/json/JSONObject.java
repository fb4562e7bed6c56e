// Stand-in for ChatterBean's relocated org.json (bitoflife.chatterbean.json.JSONObject, not served), built on the platform's org.json.
package bitoflife.chatterbean.json;

import org.json.JSONException;

public class JSONObject extends org.json.JSONObject {
    public JSONObject() {
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }
}
