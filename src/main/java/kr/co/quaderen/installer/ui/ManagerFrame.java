/*
 * Builds a borderless, fixed-size installer window that shows one wizard panel at a time, in the
 * fixed order intro, extensions, binder, install, end. nextPanel and PreviousPanel move an index
 * through that list, and setPanel swaps the shown panel and resizes the frame to fit it. Entering
 * the install panel copies the choices from the extension and binder panels into it and starts the
 * installation. Since the window has no border, mouse listeners let the user drag it.
 */
package kr.co.quaderen.installer.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ManagerFrame extends JFrame
{
	private static final long serialVersionUID = 5165403000915847171L;
	
	ArrayList<JPanel> mAryFrameStep = new ArrayList<JPanel>();

	IntroPanel mIntroPanel;
	ExtensionInstallPanel mExtensionInstallPanel;
	BinderInstallPanel mBinderInstallPanel;
	InstallPanel mInstallPanel;
	SetupEndPanel mSetupEndPanel;
	
	/**
	 * Starts at -1 so the constructor's nextPanel call shows index 0, the intro panel.
	 */
	int currentFrameIndex = -1;
	
	/**
	 * Pointer position inside the frame at the last mouse press, used as the drag offset.
	 */
	int mpX, mpY;
	
	JPanel exPanel;
	
	/**
	 * Constructor
	 */
	public ManagerFrame() 
	{
		super();
		
		this.setUndecorated(true);
		this.setTitle("mbook Installer");
		this.setResizable(false);
		
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		try 
		{
			this.setIconImage(ImageIO.read(getClass().getResource("/kr/co/quaderen/installer/resource/install_icon.png")));
		} 
		catch (IOException e) { }
		
		// 창 테두리가 없으므로 마우스 드래그로 창을 이동합니다.
		addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mousePressed(MouseEvent e) 
			{
				mpX = e.getX(); 
				mpY = e.getY();
			}
		});
		
		addMouseMotionListener(new MouseMotionAdapter() 
		{
			@Override
			public void mouseDragged(MouseEvent e) 
			{
				// Moves the frame by the pointer's offset from the press point. If the press was
				// at (10,5) and the drag event is at (30,8), the frame shifts by (20,3).
				setLocation(getLocation().x + e.getX() - mpX, getLocation().y + e.getY() - mpY);
			}
		});
		
		mIntroPanel = new IntroPanel(this);
		mExtensionInstallPanel = new ExtensionInstallPanel(this);
		mBinderInstallPanel = new BinderInstallPanel(this);
		mInstallPanel = new InstallPanel(this);
		mSetupEndPanel = new SetupEndPanel(this);
		
		mAryFrameStep.add(mIntroPanel);
		mAryFrameStep.add(mExtensionInstallPanel);
		mAryFrameStep.add(mBinderInstallPanel);
		mAryFrameStep.add(mInstallPanel);
		mAryFrameStep.add(mSetupEndPanel);
		
		// Shows the first panel and packs the frame before it is centred, so centring uses the
		// packed size.
		nextPanel();
		
		this.setLocationRelativeTo(null);
	}
	
	public void nextPanel()
	{
		if(currentFrameIndex < mAryFrameStep.size() - 1)
			setPanel(++currentFrameIndex);
	}
	
	public void PreviousPanel()
	{
		if(currentFrameIndex > 0)
			setPanel(--currentFrameIndex);
	}
	
	private void setPanel(int index)
	{
		if(exPanel != null)
			remove(exPanel);
		
		exPanel = mAryFrameStep.get(index);
		
		// The install starts each time this panel is shown, and it reads the other panels' current
		// choices at that moment. The binder is always requested; only the shortcut choice comes
		// from the binder panel.
		if(exPanel == mInstallPanel)
		{
			mInstallPanel.setExtensionSetupAry(mExtensionInstallPanel.getCheckData());
			mInstallPanel.setBinderSetupOption(true, mBinderInstallPanel.makeShortcut());
			mInstallPanel.startInstall();
		}
		
		// The previous panel was removed above, so the frame holds only one step panel at a time.
		add(exPanel);
		
	    setPreferredSize(exPanel.getPreferredSize());
		
		repaint();
		// pack resizes the frame to the preferred size taken from the new panel.
		pack();
	}
	
	/**
	 * 프로그램을 종료합니다. 
	 */
	public void closeFrame()
	{
		// Ends the whole JVM immediately, including any running install worker thread.
		System.exit(0);
	}
}
