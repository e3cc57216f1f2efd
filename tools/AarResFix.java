import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rewrites the values*.xml files of exploded AARs (written by the Android Gradle plugin for aapt2)
 * into forms that aapt1 accepts. In place. Usage: java AarResFix.java RES_DIR...
 *  - <id name="x"/>                          -> <item type="id" name="x"/>
 *  - inside <declare-styleable>: <attr name="android:x" format=".."> loses format and enum/flag
 *    children (aapt1 reads that as a redefinition of the framework attribute)
 *  - inside <declare-styleable>: a repeated <attr name="x"> is dropped
 */
public class AarResFix {
  public static void main(String[] args) throws Exception {
    int changed = 0;
    for (String dir : args) {
      File[] sub = new File(dir).listFiles((d, n) -> n.startsWith("values"));
      if (sub == null) continue;
      for (File vd : sub) {
        File[] files = vd.listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null) continue;
        for (File f : files) if (fix(f)) changed++;
      }
    }
    System.out.println("AarResFix: rewrote " + changed + " values file(s)");
  }

  static boolean fix(File f) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(f);
    Element res = doc.getDocumentElement();
    boolean changed = false;
    List<Element> kids = new ArrayList<>();
    for (Node c = res.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) kids.add((Element) c);
    for (Element e : kids) {
      String tag = e.getTagName();
      if (tag.equals("id")) {
        Element item = doc.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        res.replaceChild(item, e);
        changed = true;
      } else if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        List<Element> attrs = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) attrs.add((Element) c);
        for (Element a : attrs) {
          if (!a.getTagName().equals("attr")) continue;
          String name = a.getAttribute("name");
          if (!seen.add(name)) { e.removeChild(a); changed = true; continue; }
          if (name.startsWith("android:")) {
            if (a.hasAttribute("format")) { a.removeAttribute("format"); changed = true; }
            while (a.getFirstChild() != null) { a.removeChild(a.getFirstChild()); changed = true; }
          }
        }
      }
    }
    if (changed) {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
      t.transform(new DOMSource(doc), new StreamResult(f));
    }
    return changed;
  }
}
