/*
 * Describes one install target, either the e-book binder folder or an InDesign folder, with its
 * detected version and setup state. The constructor reads the installed version first. It then
 * derives setupState by comparing that version against the bundled versions held in Installer, and
 * marks the target for setup unless it is already current. The static factories find default
 * locations through the registry on Windows or under /Applications on macOS.
 * transFileToProgramData accepts only folders that hold an InDesign executable.
 */
package kr.co.quaderen.installer.data;

import java.io.File;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.resource.Strings;
import kr.co.quaderen.installer.util.FileUtil;
import kr.co.quaderen.installer.util.WinRegistry;

/**
 * 전자책 바인더, 인디자인 엑스텐션 및 버전 및 설치정보 등을 담기 위한 클래스 
 *
 */
public class ProgramData {
	public static final String _NAME				= "Indesign Ver.";
	public static final String _PATH				= "path"; 
	public static final String _SETUPSTATE			= "situation"; 
	public static final String _VERSION				= "version"; 
	public static final String _WILLSETUP			= ""; 
	
	public String name								= null; 
	public String path								= null; 
	public SetupState setupState					= null;
	public Version version							= null;

	/**
	 * Set to true only by the two getDefault factories.
	 */
	private boolean isDefault						= false;
	private boolean isBinder						= false;
	private boolean willSetup						= false;

	public ProgramData() {}
	
	/**
	 * 프로그램데이터에 포함된 패스를 검색하여 파일로 변환한게 파람
	 * @param file
	 */
	public ProgramData(File file, boolean isBinder) {
		this.name 				= file.getName();
		this.path 				= file.getPath();
		this.isBinder 			= isBinder;
		// The version must be read before checkSetupStateChanged, which compares it against the
		// bundled version.
		this.version 			= Version.getVersion(this);
		checkSetupStateChanged();
		// Both NOT_INSTALL and NEED_UPDATE mark the target for setup; only a current install is
		// left unmarked.
		if(setupState != SetupState.INSTALL)
			willSetup = true;
	}
	
	/**
	 * 기본 설치 프로그램데이터 (전자책 바인더) 리턴
	 * @return
	 */
	public static ProgramData getDefaultBinderData() {
		// The binder target is the parent folder of FileUtil.setupBinderDir.
		ProgramData retProgramData = new ProgramData(FileUtil.setupBinderDir.getParentFile(), true);
		retProgramData.isDefault = true;
		return retProgramData;
	}

	/**
	 * 설치된 기본 설치 프로그램 데이터 (인디자인) 리턴 (없을경우 NULL)
	 * @return
	 */
	public static ProgramData getDefaultIndesignData(IndesignVersion indesignVersion) {
		ProgramData retProgramData = null;
		if(Installer.isWindow) {
			File programDir = null;
			String clsId = "";
	        // The plain class id key is tried first and the "_J" key only if that read throws; if
	        // both throw, clsId stays empty and no program folder is found.
	        try { clsId = WinRegistry.readValue(indesignVersion.getClsIdPath(), ""); } 
	        catch(Exception e) { try { clsId = WinRegistry.readValue(indesignVersion.getJClsIdPath(), ""); } catch (Exception e1) {} }
	        finally {
	        	if(!clsId.equals("")) {
	        		// The program folder is the parent of the path stored under the class id's
	        		// LocalServer32 key; any read failure leaves programDir null, so the method
	        		// returns null.
	        		try { programDir = new File(WinRegistry.readValue("HKEY_CLASSES_ROOT\\CLSID\\" + clsId + "\\LocalServer32", "")).getParentFile(); }
	        		catch(Exception e) {}
	        	}
	        }
	        if(programDir != null) {
				retProgramData = new ProgramData(programDir,false);
				retProgramData.isDefault = true;
	        }
		} else {
			File programDir = new File(File.separator + "Applications" + File.separator + indesignVersion.getMacName());
			if(programDir.exists()) {
				// The target is the folder that contains the .app bundle, for example
				// /Applications/Adobe InDesign CS6.
				retProgramData = new ProgramData(programDir.getParentFile(),false);
				retProgramData.isDefault = true;
			}
		}
		return retProgramData;
	}
	
	/**
	 * 설치된 프로그램 파일이 실행파일인지 아닌지 여부 확인하여 해당하면 파라미터에 넣어서 리턴
	 * @param sourceF
	 * @return
	 */
	public static ProgramData transFileToProgramData(File sourceF) {
		ProgramData retProgramData = null;
		if(Installer.isWindow) {
			// On Windows a folder qualifies if it holds indesign.exe; on macOS it must hold a
			// bundle named after the folder plus ".app". Otherwise null is returned.
			if(new File(sourceF.getPath()  + File.separator + "indesign.exe").exists())
				retProgramData = new ProgramData(sourceF,false);
		} else {
			if(new File(sourceF.getPath() + File.separator + sourceF.getName() + ".app").exists())
				retProgramData = new ProgramData(sourceF,false);
		}
		return retProgramData;
	}

	/**
	 * 설치된 내용을 확인하여 설치가 되었는지 안되었는지 여부 확인 (설치가 되었더라도 업데이트가 필요한지 여부 체크) <br>
	 * 1. 해당기기에 설치된 버전
	 * 2. 인스톨러에 포함된 버전
	 * 둘다 비교하여 0보다 작으면 UPDATE 아니면 INSTALL
	 */
	public void checkSetupStateChanged() {
		Version comparingVersion;
		SetupState comparingSetupState;
		
		// A version built by the constructor is never null, because Version.getVersion returns an
		// unknown version on failure; null comes only from the no-argument constructor or
		// setVersion.
		if(getVersion() != null) {
			// The target counts as present only if the binder executable exists for a binder, or
			// FileUtil.existsExtensionFile reports the extension for InDesign.
			if((isBinder && new File(getPath() + File.separator + Strings.STR_MBOOKBINDER_EXE).exists())
	    	|| (!isBinder && FileUtil.existsExtensionFile(getPath())) ) {
					comparingVersion = isBinder ? Installer.BINDER_VERSION : Installer.EXTENSION_VERSION;
					// Installed 1.0.3 against bundled 1.0.5 compares as -1, giving NEED_UPDATE; an
					// equal or newer version gives INSTALL. An unreadable installed version
					// compares as 0.0.0, so it is also reported as NEED_UPDATE.
					if(getVersion().compareTo(comparingVersion) < 0) {
						comparingSetupState = SetupState.NEED_UPDATE;
					} else {
						comparingSetupState = SetupState.INSTALL;
					}
			} else {
				comparingSetupState = SetupState.NOT_INSTALL;
			}
		} else {
			comparingSetupState = SetupState.NOT_INSTALL;
		}
		
		setupState = comparingSetupState;
	}
	
	public String getName() 						{ return name; }
	public String getPath() 						{ return path; }
	public SetupState getSetupStatus() 				{ return setupState; }

	public void setName(String name) 				{ this.name = name; }
	public void setPath(String path) 				{ this.path = path; }
	public void setSetupStatus(SetupState setupState) { this.setupState = setupState; }
	
	public void setVersion(String versionStr) 		{ this.version = new Version(versionStr); }
	public Version getVersion() 					{ return version; }
	
	public void setVersion(Version version) 		{ this.version = version; }

	public boolean isDefault() 						{ return isDefault; }
	public boolean isBinder() 						{ return isBinder; }

	public boolean isWillSetup() 					{ return willSetup; }
	public void setWillSetup(boolean willSetup) 	{ this.willSetup = willSetup; }


    @Override
    public String toString() {
        return "ProgramData [name=" + name + ", path=" + path + ", setupState=" + setupState + ", version=" + version 
        		+ ", isDefault=" + isDefault + ", isBinder=" + isBinder + ", willSetup=" + willSetup + "]";
    }
}
