/*
 * Reflectively reads the attributes of the element an XMLReader is about to open, via its private
 * fields theNewElement, theAtts, data and length, and maps them into a Tag. Any reader class
 * without those exact fields triggers NoSuchFieldException, and null is returned.
 */
package ai.talbevan.haike.utils;

import ai.talbevan.haike.bean.Tag;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class XmlParseUtil {
    // Reads the attributes of the element being opened from the TagSoup parser's private fields
    public static Tag parseStart(XMLReader xmlReader) {
        Map<String, String> mapAttrs = new HashMap<>();
        Tag newTag = null;
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object attributes = attsField.get(element);
            Field dataField = attributes.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(attributes);
            Field lengthField = attributes.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            // length counts attributes rather than array slots, so the loop reaches slot len*5-1
            // of data.
            int len = (Integer) lengthField.get(attributes);
            // each attribute takes 5 slots; slot 1 is the local name, slot 4 the value
            for (int i = 0; i < len; i++) {
                // A repeated local name overwrites the earlier value, which shrinks the map size
                // checked below.
                mapAttrs.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
            // Only attribute counts of 2 or 3 fill fields; for example data_id and data_type give
            // size 2 and set both, while any other non-zero count returns an empty Tag.
            if (mapAttrs.size() > 0) {
                newTag = new Tag();
                if (mapAttrs.size() == 2) {
                    newTag.setData_id(mapAttrs.get("data_id"));
                    newTag.setData_type(mapAttrs.get("data_type"));
                } else if (mapAttrs.size() == 3) {
                    newTag.setData_type(mapAttrs.get("data_type"));
                    newTag.setData_mediaId(mapAttrs.get("data_mediaid"));
                    newTag.setData_mediaType(mapAttrs.get("data_mediatype"));
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        // Null when no attributes were found or reflection failed.
        return newTag;
    }
}
