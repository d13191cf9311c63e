/*
 * Copies the binder and extension files bundled as classpath resources into the directory held by
 * a ProgramData, removes them again, and sets up a shortcut and a .bind file association for the
 * installed binder. The install methods take resource paths from Strings, build each target from
 * the text after the last '/', and pass each pair to copyResourceToFile, which copies through
 * commons-io and then widens permissions. The update methods run remove, then install.
 * setupBinderDir is the fixed binder location shared by the shortcut, the registry command and the
 * icon path.
 */
package kr.co.quaderen.installer.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.resource.Strings;

import org.apache.commons.io.FileUtils;

public class FileUtil {

	/**
	 * Set once at class load from Installer.isWindow: the exe under ProgramFiles on Windows,
	 * otherwise the jar under /Applications.
	 */
	public static File setupBinderDir = new File(Installer.isWindow ? 
			System.getenv("ProgramFiles") + File.separator + "mbook Binder" + File.separator + Strings.STR_MBOOKBINDER_EXE
			: File.separator + "Applications" + File.separator + "mbook Binder" + File.separator + Strings.STR_MBOOKBINDER_JAR);
	private static final String BINDER_EXTENSION = ".bind";
	private static final String BINDER_PROGID = "binderfile";
	private static final String BINDER_EXTENSION_ROOT = "HKEY_CLASSES_ROOT\\.bind";	 
	private static final String BINDER_PROGID_ROOT = "HKEY_CLASSES_ROOT\\binderfile";

	public static void installBinderToDir(ProgramData programData) throws IOException {
		// setAssociationBinder returns at once when WinRegistry is unavailable, so this is
		// harmless off Windows.
		setAssociationBinder();
		for (String resPath : Strings.getBinderPath()) {
			String targetFilePath = programData.getPath();
			// For example, "/res/Binder.exe" with path "D" gives "D" + separator + "Binder.exe".
			targetFilePath += File.separator + resPath.substring(resPath.lastIndexOf("/") + 1);
			copyResourceToFile(resPath, targetFilePath);
		}
	}

	public static void installBinderShortcut() throws IOException, InterruptedException {
		File target = new File(setupBinderDir.getPath());
		File link = new File(Strings.getBinderLnkTargetPath());
		// An existing link is removed first because both Files.createLink and ln -s fail when the
		// link path already exists.
		if(link.exists())
			link.delete();
		System.out.println("installBinderShortcut : target - " + target.getPath() + " exists ? " + target.exists() + "  link - " + link.getPath() + " exists ? "+ link.exists());
		        
		if(Installer.isWindow)
			Files.createLink(Paths.get(link.getPath()), Paths.get(target.getPath()));
		else {
			String[] cmd = new String[] { "ln", "-s", target.getAbsolutePath(), link.getAbsolutePath() };

			// waitFor blocks until ln exits, so a non-zero status is reported as an IOException.
			int exitCode = Runtime.getRuntime().exec(cmd).waitFor();
			if (exitCode != 0) {
				throw new IOException("ln signaled an error with exit code " + exitCode);
			}
		}
	}

	public static void installExtensionToDir(ProgramData programData) throws IOException {
		for (String resPath : Strings.getExtensionPath()) {
			String targetFilePath = programData.getPath(); // path + 상대경로
			// No separator is added here, so the SD and startup constants must supply their own;
			// resources whose path contains "/SD/" go under the SD path, all others under the
			// startup path.
			targetFilePath += (resPath.contains("/SD/")? Strings.STR_ORIGINAL_PATH_EXTENSION_SD : Strings.STR_ORIGINAL_PATH_EXTENSION_STARTUP) 
					+ resPath.substring(resPath.lastIndexOf("/") + 1);
			copyResourceToFile(resPath, targetFilePath);
		}
	}

	public static void removeBinderToDir(ProgramData programData) {
		// Only the single platform-specific binder file is deleted, by name, not each entry of
		// getBinderPath.
		File targetFile = new File(programData.getPath() + File.separator + (Installer.isWindow ? Strings.STR_MBOOKBINDER_EXE : Strings.STR_MBOOKBINDER_JAR));
		targetFile.delete();
	}

	public static void removeExtensionToDir(ProgramData programData) {
		for (String resPath : Strings.getExtensionPath()) {
			deleteFileReferResource(resPath, programData.getPath());
		}
	}
	
	public static void updateBinderToDir(ProgramData programData) throws IOException {
		removeBinderToDir(programData);
		installBinderToDir(programData);
	}
	
	public static void updateExtensionToDir(ProgramData programData) throws IOException {
		removeExtensionToDir(programData);
		installExtensionToDir(programData);
	}

	private static void showOptionPane(String title, String message) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.PLAIN_MESSAGE, null);
	}

	/**
	 * Declared after setupBinderDir, so static initialization order guarantees that field is
	 * already set here.
	 */
	private static final String BINDER_ICON_PATH = setupBinderDir.getParent() + File.separator + Strings.STR_BINDER_FILE_ICO;
	private static void setAssociationBinder() {
		if(!WinRegistry.isAvailable())
			return;
		
		WinRegistry.createKey(BINDER_EXTENSION_ROOT);
		// An empty value name writes the key's default value; the open command quotes the binder
		// path, and "%1" receives the opened file.
		WinRegistry.writeValue(BINDER_EXTENSION_ROOT, "", BINDER_PROGID);
		WinRegistry.createKey(BINDER_PROGID_ROOT + "\\DefaultIcon");
		WinRegistry.writeValue(BINDER_PROGID_ROOT + "\\DefaultIcon", "", BINDER_ICON_PATH);
		WinRegistry.createKey(BINDER_PROGID_ROOT + "\\shell\\open\\command");
		WinRegistry.writeValue(BINDER_PROGID_ROOT + "\\shell\\open\\command", "", "\"" + setupBinderDir.getPath() + "\"" + " \"%1\"");
	}
	
	public static boolean existsExtensionFile(String compareDirPath) {
		try {
			for (String extensionRes : Strings.getExtensionPath()) {
				// Resource folder names are mapped to installed names; for example,
				// "/res/scripts/SD/a.js" becomes "/Scripts/SDScripts/a.js" after the substring
				// below, with '/' as separator.
				extensionRes = extensionRes.replace("/scripts/", "/Scripts/");
				extensionRes = extensionRes.replace("/SD/", "/SDScripts/");
				extensionRes = extensionRes.replace("/startup/", "/startup scripts/");
				extensionRes = extensionRes.replace("/", File.separator);
				// keep only the part starting at the Scripts directory
				extensionRes = extensionRes
						.substring(extensionRes.indexOf(File.separator + "Scripts" + File.separator));
				File compareFile = new File(compareDirPath + extensionRes);
				// The first missing file gives false; true only when every mapped file exists.
				if (!compareFile.exists()) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private static void copyResourceToFile(String resPath, String targetFilePath) throws IOException {
		URL url = FileUtil.class.getResource(resPath);
		File targetFile = new File(targetFilePath);
		// A missing resource leaves url null, so this line throws NullPointerException.
		System.out.println("copyResourceToFile " + url.getPath() + "       " + targetFilePath);
		FileUtils.copyURLToFile(url, targetFile);
		// Every user may read and execute, but only the owner may write.
		targetFile.setReadable(true, false);
		targetFile.setWritable(true);
		targetFile.setExecutable(true, false);
	}

	private static void deleteFileReferResource(String resPath, String targetDirPath) {
		FileUtil.class.getResource(resPath);
		String targetFilePath = targetDirPath;
		// The substring keeps the leading '/', so "/x/y.js" with directory "D" yields "D/y.js".
		targetFilePath += resPath.substring(resPath.lastIndexOf("/"));
		try {
			System.out.println(targetFilePath);
		} catch (Exception e) {

			e.printStackTrace();

		}
	}
}
