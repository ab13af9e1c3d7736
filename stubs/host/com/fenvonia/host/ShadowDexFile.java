// Host part (Robolectric) of the start and the tests; see README, "Start".
package com.fenvonia.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * Host stand-in (Robolectric shadow): ARouter finds its generated route tables by listing the
 * APK's dex, which the host has not; here the "dex" lists the classes of the class-path folders.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources("");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                File dir = new File(root.toURI());
                collect(dir, dir.getAbsolutePath().length() + 1, names);
            }
        }
        return names.toArray(new String[0]);
    }

    private static void collect(File file, int prefix, List<String> names) {
        File[] children = file.listFiles();
        if (children == null) {
            String path = file.getAbsolutePath();
            if (path.endsWith(".class")) {
                names.add(path.substring(prefix, path.length() - 6).replace(File.separatorChar, '.'));
            }
            return;
        }
        for (File child : children) {
            collect(child, prefix, names);
        }
    }
}
