/*
 * Prints a banner with the library's title, version and URL, read from the main attributes of the
 * manifest in the archive that holds this class. It finds that manifest by turning the class's own
 * resource URL into a path to META-INF/MANIFEST.MF. If the manifest cannot be read, or an
 * attribute is missing, a fixed default is used for that value.
 */
package net.sf.lorvomex.jdbc;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.Manifest;


public class Info {

	public static void main(String[] args){

		Class<?> clazz = Info.class;
		String classFileName = clazz.getSimpleName() + ".class";
		String classFilePath = clazz.getCanonicalName().replace('.', '/') + ".class";
		String pathToThisClass = clazz.getResource(classFileName).toString();
		// Strips the package path from this class's resource URL and appends the manifest path.
		// For example, jar:file:/x.jar!/net/sf/lorvomex/jdbc/Info.class becomes
		// jar:file:/x.jar!/META-INF/MANIFEST.MF. The -1 also removes the "/" before the package
		// path.
		String pathToManifest = pathToThisClass.substring(0, pathToThisClass.indexOf(classFilePath)-1) + "/META-INF/MANIFEST.MF";

		Manifest manifest = null;
		String version = null;
		String url = null;
		String title = null;

		// Any exception while opening or parsing the manifest only prints a message. The manifest
		// stays null, so all three values take their defaults below.
		try (InputStream in = new URL(pathToManifest).openStream()) {

			manifest = new Manifest(in);

		} catch (Exception e) {

			System.out.println("Unable to determine manifest of lorvomex-orm");
		}

		if(null != manifest){
			version = manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			url = manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_URL);
			title = manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_TITLE);
		}
		// Defaults apply per attribute, so a manifest that holds only a version still gets the
		// default title and URL.
		if(null==version){
			version="?";
		}

		if(null==url){
			url = "http://sourceforge.jp/projects/lorvomex/";
		}

		if(null==title){
			title = "lorvomex-orm";
		}
		System.out.println("------------------------------------");
		System.out.println("\u2502         THIRD-i\u3000Project          \u2502");
		System.out.println("------------------------------------");
		System.out.println("\u3000title\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb : " + title);
		System.out.println("\u3000version\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb : " + version);
		System.out.println("\u3000url\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb\u30fb : " + url);

	}

}
