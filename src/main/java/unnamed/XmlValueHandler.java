/*
 * SAX handler that collects the text of chosen elements into the values map, keyed by element
 * local name. A tag listed plainly captures its element's text. A tag listed with a "--" suffix
 * marks a group element; its captured children go into a nested map, which is stored under the
 * group's name when the group closes. characters gathers text only inside a target, and endElement
 * stores and resets it.
 */
package unnamed;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlValueHandler extends DefaultHandler
{
  public HashMap<String,Object> values;
  private String text = "";
  private String[] tags = null;
  private String currentElement;
  private boolean inNested;
  private boolean inTarget;
  
  private HashMap<String, String> nestedValues;

  public XmlValueHandler(String[] tags)
  {
    this.tags = tags;
    this.values = new HashMap();
  }

  public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
  {
    // The first matching tag wins. For example, with tags {"row--", "id"}, the input
    // <row><id>7</id></row> yields values {row={id=7}}.
    for (String tag : tags) {
      if (tag.equals(localName + "--")) {
        inNested = true;
        nestedValues = new HashMap<String, String>();
        break;
      } else if (tag.equals(localName)) {
        inTarget = true;
        currentElement = localName;
        break;
      }
    }
  }

  public final void endElement(String uri, String localName, String name) throws SAXException
  {
    for (String tag : tags) {
      if (tag.equals(localName + "--")) {
        inNested = false;
        values.put(localName, nestedValues);
        break;
      } else if (tag.equals(localName)) {
        inTarget = false;
        if (inNested)
          nestedValues.put(currentElement, text);
        else
          values.put(currentElement, text);
        text = "";
        break;
      }
    }
    super.endElement(uri, localName, name);
  }

  public final void characters(char[] ch, int start, int length) throws SAXException
  {
    if (inTarget) {
      String chunk = new String(ch, start, length);
      text += chunk;
    }
  }

}
