import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Turns data-binding layouts (root element <layout>) into plain layouts that aapt1 can compile,
 * the way the data-binding compiler does before aapt2 runs:
 *  - drops <layout> and <data>; the one remaining child becomes the root and gets the xmlns
 *    declarations of <layout>;
 *  - the new root gets android:tag="layout/NAME_0" (NAME = file name without .xml) unless it
 *    already has a tag;
 *  - attributes whose value is a binding expression (@{...} or @={...}) are removed (the
 *    generated *BindingImpl sets those values in executeBindings()); explicit android:tag values
 *    such as "binding_3" are kept as written.
 * Usage: java DbLayouts.java RES_DIR   (rewrites RES_DIR/layout*&#47;*.xml in place)
 */
public class DbLayouts {
  static final String ANDROID = "http://schemas.android.com/apk/res/android";

  public static void main(String[] args) throws Exception {
    File res = new File(args[0]);
    int n = 0;
    File[] dirs = res.listFiles((d, name) -> name.startsWith("layout"));
    if (dirs == null) return;
    for (File dir : dirs) {
      File[] files = dir.listFiles((d, name) -> name.endsWith(".xml"));
      if (files == null) continue;
      for (File f : files) {
        String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        if (!text.contains("<layout")) continue;
        if (convert(f)) n++;
      }
    }
    System.out.println("DbLayouts: converted " + n + " data-binding layout(s) in " + res);
  }

  static boolean convert(File f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f);
    Element layout = doc.getDocumentElement();
    if (!"layout".equals(layout.getTagName())) return false;
    Element root = null;
    for (Node c = layout.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element && !"data".equals(((Element) c).getTagName())) {
        root = (Element) c;
        break;
      }
    }
    if (root == null) throw new IllegalStateException(f + ": <layout> has no view child");
    layout.removeChild(root);
    NamedNodeMap attrs = layout.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getName().startsWith("xmlns") && !root.hasAttribute(a.getName())) {
        root.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
      }
    }
    doc.replaceChild(root, layout);
    String name = f.getName().substring(0, f.getName().length() - 4);
    if (!root.hasAttributeNS(ANDROID, "tag")) {
      root.setAttributeNS(ANDROID, "android:tag", "layout/" + name + "_0");
    }
    stripExpressions(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(doc), new StreamResult(f));
    return true;
  }

  static void stripExpressions(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> drop = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue().trim();
      if (v.startsWith("@{") || v.startsWith("@={")) drop.add(a);
    }
    for (Attr a : drop) e.removeAttributeNode(a);
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element) stripExpressions((Element) c);
    }
  }
}
