/*
 * Holds a major.minor.patch version with an optional lowercase suffix and reads it from three
 * sources. These are the Windows file-version resource of the binder executable read through JNA,
 * the first output line of the binder jar run with -version, and the second line of the
 * extension's MBook.jsx script. Readers return an unknown version on failure; that version comes
 * from the no-argument constructor, which is flagged by isNull and prints a no-info text.
 * compareTo orders versions by number first, then by suffix.
 */
package kr.co.quaderen.installer.data;

import com.sun.jna.Memory;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.VerRsrc;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.resource.Strings;

/**
 * 버전관리를 위한 클래스 <br>
 * 사용법)이클래스를 이용하여 관리할 데이터에서 버전을 가져오는 메소드를 이용하여 메이져, 마이너, 패치의 버전을가져옴 <br> 
 * ex) Version.getVersion(프로그램데이터); </br>
 * 
 */
public class Version implements Comparable<Version> {
    private int major;
    private int minor;
    private int patch;
    private String patch_str = "";
    /**
     * Only the no-argument constructor sets this; an unparsable string gives 0.0.0 with isNull
     * still false.
     */
    private boolean isNull = false;
    
    public Version() {
    	patch_str = null;
    	isNull = true;
    }
    public Version(String versionStr) {
    	System.out.println(versionStr);
    	try{
    		// 주석 기호(#, /)를 제거하고 버전 숫자만 남김
        	versionStr = versionStr.replace("#", "").replace("/", "").trim();
        	String[] splits = versionStr.split("\\.");
        	major = Integer.parseInt(splits[0]);
        	minor = Integer.parseInt(splits[1]);
        	try { 
        		patch = Integer.parseInt(splits[2]); 
        		patch_str = ""; 
        	} catch (Exception e) {
        		// Splits at digit/non-digit boundaries, so "5beta" gives patch 5 and suffix
        		// "beta". For "1.2" the missing third part throws inside this catch, and the outer
        		// catch keeps patch at 0.
        		String[] splitPatch = splits[2].split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
        		patch = Integer.parseInt(splitPatch[0]);
        		patch_str = splitPatch[1].toLowerCase();
			}
    	} catch(Exception e) {
    		// 버전 정보 없음
    	}
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public int compareTo(Version o) {
        if (major != o.major) 	return major > o.major ? 1 : -1;
        if (minor != o.minor) 	return minor > o.minor ? 1 : -1;
        if (patch != o.patch) 	return patch > o.patch ? 1 : -1;
        // Suffixes are compared by text, so "alpha" sorts before "beta". A suffixed version sorts
        // after the same numbers without a suffix, because "" sorts first: 1.0.5 is less than
        // 1.0.5b.
        if (patch_str != o.patch_str) return patch_str.compareTo(o.patch_str);
        return 0;
    }
    
    /**
     * Here this is the installed version and o is the bundled one; an unknown installed version
     * asks for install, an older one asks for update.
     */
    public String getCompareString(Version o) { 
    	if(isNull()) {
    		return "Install Please !";
    	} else {
    		if(o.compareTo(this) > 0) {
    			return "Update Please !";
    		} else {
    			return "Done";
    		}
    	}
    }
    
    public static Version getVersion(ProgramData programData) {
		try {
			if(programData.isBinder()) {
		    	if(Installer.isWindow) {
					String filePath = programData.getPath() + File.separator + Strings.STR_MBOOKBINDER_EXE;
			    	IntByReference dwDummy = new IntByReference();
			        dwDummy.setValue(0);
			        
			        // The size call gives the buffer length, and querying "\\" returns the root
			        // VS_FIXEDFILEINFO block.
			        int versionlength = com.sun.jna.platform.win32.Version.INSTANCE.GetFileVersionInfoSize(filePath, dwDummy);

			        Pointer lpData = new Memory(versionlength);
			        PointerByReference lplpBuffer = new PointerByReference();
			        IntByReference puLen = new IntByReference();

			        com.sun.jna.platform.win32.Version.INSTANCE.GetFileVersionInfo(filePath, 0, versionlength, lpData);

			        com.sun.jna.platform.win32.Version.INSTANCE.VerQueryValue(lpData, "\\", lplpBuffer, puLen);

			        VerRsrc.VS_FIXEDFILEINFO lplpBufStructure = new VerRsrc.VS_FIXEDFILEINFO(lplpBuffer.getValue());
			        lplpBufStructure.read();

			        // The high 16 bits of dwFileVersionMS hold the major part and the low 16 bits
			        // the minor part; the high 16 bits of dwFileVersionLS hold the patch part. For
			        // example, MS 0x00010002 gives 1.2, and the fourth part is dropped.
			        int fileMajor = (lplpBufStructure.dwFileVersionMS.intValue() >> 16);
			        int fileMinor = (lplpBufStructure.dwFileVersionMS.intValue() & 0xffff);
			        int filePatch = (lplpBufStructure.dwFileVersionLS.intValue() >> 16);
			        
			        return new Version(fileMajor, fileMinor, filePatch);
		    	} else {
		    		return getBinderVersion(programData.getPath() + File.separator + Strings.STR_MBOOKBINDER_JAR);
		    	}
			} else {
				// The stream opened here is closed by getExtensionVersion.
				return getExtensionVersion(new FileInputStream(programData.getPath() + Strings.STR_ORIGINAL_PATH_EXTENSION_STARTUP + "MBook.jsx"));
			}
		} catch (Exception e) {
			// Any failure, such as a missing file or a failed native call, gives an unknown
			// version.
			return new Version();
		}
	} 
	
	public static Version getExtensionVersion(String resourceStr) { return getExtensionVersion(Version.class.getResourceAsStream(resourceStr)); }
	/**
	 * The version is read from the second line of the stream, and the first line is skipped.
	 * Returns an unknown version (new Version()) if reading fails.
	 */
	private static Version getExtensionVersion(InputStream inputStream) {
		Version version = new Version();
		BufferedReader in = null;
		try{
	    	in = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
	    	// The first line is skipped; a null or unreadable stream is caught and leaves the
	    	// unknown version.
	    	in.readLine();
	    	version = new Version(in.readLine());
    	} catch(Exception e) {
		} finally {
			try { in.close(); }
			catch(Exception e) {}
		}
    	return version;
	}

	/**
	 * Runs the jar with -version, using the java of the running runtime, and parses the first line
	 * of its output. Returns an unknown version (new Version()) if the process cannot be started or
	 * read.
	 */
	public static Version getBinderVersion(String binderJarPath) {
		Version version = new Version();
		BufferedReader in = null;
		try { 
	 		String JAVA_HOME = System.getProperty("java.home");
	 		// Uses the java executable of the running runtime, with java.home as the working
	 		// directory.
	 		ProcessBuilder pb = new ProcessBuilder(JAVA_HOME + File.separator + "bin" + File.separator + "java", "-jar", binderJarPath, "-version");
	 		pb.directory(new File(JAVA_HOME));
	 		Process p = pb.start();
	 	    in = new BufferedReader(new InputStreamReader(p.getInputStream()));
	 	    // Only the first output line is read, before waiting for the process to exit. Empty
	 	    // output passes null to the constructor, which gives 0.0.0 rather than an unknown
	 	    // version.
	 	    version = new Version(in.readLine());
	 	    p.waitFor();
 	    } catch(Exception e) {
		} finally {
			try { in.close(); }
			catch(Exception e) {}
			
		}
		return version;
	}
	
	public boolean isNull() {
		return isNull;
	}
    
    @Override
    public String toString() { return patch_str == null ? "정보 없음" : major + "." + minor + "." + patch + patch_str; }
}
