// Stand-in for ChatterBean's bitoflife.chatterbean.json.XML (not served): XML text to JSON the way org.json's XML does it.
package bitoflife.chatterbean.json;

import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * An element with child elements becomes an object, an element with text only its text, and a
 * name repeated among siblings an array. Blank input gives an empty object.
 */
public class XML {

    public static JSONObject toJSONObject(String xml) throws JSONException {
        JSONObject result = new JSONObject();
        if (xml == null || xml.trim().isEmpty()) {
            return result;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader("<root>" + xml + "</root>")));
            addChildren(result, doc.getDocumentElement());
        } catch (Exception e) {
            throw new JSONException("bad XML: " + e.getMessage());
        }
        return result;
    }

    private static void addChildren(JSONObject target, Element parent) throws JSONException {
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Attributes are skipped along with text and other non-element nodes, whereas
            // org.json's XML adds an element's attributes as keys of its object.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Object value = toValue((Element) node);
            String name = node.getNodeName();
            Object existing = target.opt(name);
            if (existing == null) {
                target.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                JSONArray array = new JSONArray();
                array.put(existing);
                array.put(value);
                target.put(name, array);
            }
        }
    }

    private static Object toValue(Element element) throws JSONException {
        boolean hasElements = false;
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                hasElements = true;
                break;
            }
        }
        if (!hasElements) {
            // Text stays a trimmed string here, whereas org.json's XML turns numeric and boolean
            // text into numbers and booleans.
            return element.getTextContent().trim();
        }
        JSONObject object = new JSONObject();
        addChildren(object, element);
        return object;
    }
}
