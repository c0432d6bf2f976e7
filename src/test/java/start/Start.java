package start;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The program's start, as the phone would do it: reads src/main/AndroidManifest.xml, and when its application and
 * launcher activity are built, runs {@link StartScreen} under Robolectric, which creates the application from the
 * manifest and launches the launcher activity, then prints the screen and writes target/start-screen.png.
 */
public final class Start {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getAttributeNS cannot match android:name and returns an
        // empty string.
        factory.setNamespaceAware(true);
        Document manifest = factory.newDocumentBuilder().parse(new File("src/main/AndroidManifest.xml"));
        Element application = (Element) manifest.getElementsByTagName("application").item(0);
        String launcher = null;
        NodeList activities = application.getElementsByTagName("activity");
        // The first activity declaring the LAUNCHER category wins; the outer loop stops once one
        // is found.
        for (int i = 0; i < activities.getLength() && launcher == null; i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttributeNS(ANDROID, "name"))) {
                    launcher = activity.getAttributeNS(ANDROID, "name");
                }
            }
        }
        for (String name : new String[] {application.getAttributeNS(ANDROID, "name"), launcher}) {
            try {
                // initialize=false only checks that the class exists, without running its static
                // initializers.
                Class.forName(name, false, Start.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The start can't run yet: " + name + " (from the manifest) is not built yet; see build-excludes.txt.");
                return;
            }
        }
        // The process exits with 0 only when StartScreen passed, and with 1 on any failure.
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(f -> System.out.println("The start failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
