/*
 * Collects the names of classes lying directly in one package's folder, across every directory or
 * jar on the test class path that holds that folder.
 */
package testsupport;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * The host's part of ARouter's route scan: on a device ARouter lists the classes of a package from the APK's dex
 * files; Robolectric has no dex, so this lists them from the JVM class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // Resource names use slashes, so "com.a.route" becomes "com/a/route".
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // The URL path is percent-encoded. listFiles gives null when the path is not a
                // directory, hence the empty array.
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                for (File f : files == null ? new File[0] : files) {
                    if (f.getName().endsWith(".class")) {
                        // Drops ".class", six characters, so "Foo$1.class" gives
                        // "com.a.route.Foo$1".
                        names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    // Keeps entries only in the folder itself: "com/a/route/X.class" passes, while
                    // "com/a/route/sub/X.class" has a further slash and is skipped.
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        // A set, so a class found in two class-path roots counts once.
        return names;
    }
}
