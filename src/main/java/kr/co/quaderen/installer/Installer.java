/*
 * Starts the installer by showing a transparent splash window, applying the system look and feel
 * and reading the binder and extension versions bundled with the installer. It then builds the
 * main frame and, on the event thread, shows it and hides the splash. initVersion runs before
 * ManagerFrame is built. ProgramData.checkSetupStateChanged compares installed versions against
 * BINDER_VERSION and EXTENSION_VERSION, so those fields must be filled before any ProgramData is
 * created.
 */
package kr.co.quaderen.installer;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.UIManager;

import kr.co.quaderen.installer.data.Version;
import kr.co.quaderen.installer.resource.Strings;
import kr.co.quaderen.installer.ui.IntroPanel;
import kr.co.quaderen.installer.ui.ManagerFrame;

public class Installer {
	private static final Logger logger = Logger.getLogger(Installer.class.getName());

	// installer 설치 프로그램의 버전
	public static final Version INSTALLER_VERSION = new Version("1.0.5");
	/**
	 * These stay null until initVersion runs, and stay null if the bundled binder cannot be copied
	 * out. A bundled file that cannot be read gives an unknown version (new Version()).
	 */
	public static Version BINDER_VERSION = null;
	public static Version EXTENSION_VERSION = null;
	
	// 윈도우인지 아닌지
	public final static boolean isWindow = System.getProperty("os.name").toLowerCase().startsWith("win");

	// 프레임
	private static ManagerFrame managerFrame;

	public static void main(String ...args){
		JWindow window = new JWindow();
		try {
			JLabel splashLabel = new JLabel();
			// A fully transparent background leaves only the splash image visible around its
			// edges.
			window.setBackground(new Color(0, 0, 0, 0));

			Image img = ImageIO.read(IntroPanel.class.getResource("/kr/co/quaderen/installer/resource/splash.png"));
			splashLabel.setIcon(new ImageIcon(img));

			window.getContentPane().add(splashLabel, 0);
			window.pack();

			window.setLocationRelativeTo(null);
			window.setVisible(true);
		} catch(Exception e) {
			// A missing or unreadable splash image is ignored, so startup goes on without a
			// splash.
			;
		}

		initInstaller();
		initVersion();
		managerFrame = new ManagerFrame();
		// The frame is already fully built here, so the splash is hidden only after the frame is
		// shown.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				managerFrame.setVisible(true);
				window.setVisible(false);
			}
		});
	}

	/**
	 * 프로그램을 초기화하는 메소드
	 */
	private static void initInstaller(){
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Set after the look and feel so this font overrides the one the look and feel
			// installs.
			UIManager.put("TextPane.font", new Font("gulim", Font.PLAIN, 12));
		} catch(Exception e) {
			;
		}
	}

	/**
	 * 파일 버전을 초기화
	 */
	private static void initVersion() {
		try {
			// The bundled binder jar is copied to a real file because getBinderVersion launches it
			// as a separate java process, which needs a filesystem path.
			File tmp = File.createTempFile("tempBinder", ".jar");
			try(ReadableByteChannel channel = Channels.newChannel(Installer.class.getResourceAsStream(Strings.getBinderJarPath()));
				FileChannel fileChannel = new RandomAccessFile(tmp, "rw").getChannel();){				
				ByteBuffer bb = ByteBuffer.allocate(1024);

				// Each pass fills the 1024-byte buffer, flips it to write what was read, then
				// clears it; the loop ends once read returns 0 or -1.
				while (channel.read(bb) > 0) {
					bb.flip();
					fileChannel.write(bb);
					bb.clear();
				}
			}
			tmp.setExecutable(true);
			BINDER_VERSION = Version.getBinderVersion(tmp.getPath());
			// The temp copy is deleted only after its version has been read.
			tmp.delete();
			EXTENSION_VERSION = Version.getExtensionVersion(Strings.getExtensionPath()[3]);
		} catch (Exception e) {
			// Any failure here leaves the version fields that were not yet assigned at null.
			e.printStackTrace();
		}
	}

}
