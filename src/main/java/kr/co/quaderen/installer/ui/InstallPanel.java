/*
 * Shows the install step: startInstall sizes the progress bar to the number of steps and starts an
 * InstallWorker on a background thread. The worker installs the binder, then the desktop shortcut
 * if requested, then each chosen extension. After each step it appends a status line and advances
 * the progress property, which a listener copies into the bar. Text is appended to the pane on the
 * event thread through appendSetupDesc. ManagerFrame must call setExtensionSetupAry and
 * setBinderSetupOption before startInstall, because the step count and the worker both read those
 * fields.
 */
package kr.co.quaderen.installer.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.comp.SDProgressBarUI;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.util.FileUtil;
import kr.co.quaderen.installer.util.FontManager;

/**
 * 설치를 진행하는 과정을 보여주는 패널입니다.
 */
public class InstallPanel extends DefaultPanel
{

	private JTextPane mSetupTextPane;

	/**
	 * Runs every install step off the event thread, so the panel stays responsive while files are
	 * copied.
	 */
	class InstallWorker extends SwingWorker<Void, Void>{
		
		/**
		 * Counts finished steps, whether they succeeded or failed. Each value becomes the next
		 * progress value, so with the binder, a shortcut and two extensions it goes 1, 2, 3, 4.
		 */
		int progress = 0;
		
		@Override
		protected Void doInBackground() throws Exception 
		{
			
			// The binder step runs here whatever setupBinder holds, and it always advances
			// progress once.
			appendSetupDesc(" \u25a0 mbook Binder : " + Installer.BINDER_VERSION);
			
			// Install
			try 
			{
				//바인더 설치를 진행합니다. 
				FileUtil.installBinderToDir(ProgramData.getDefaultBinderData());
				appendSetupSuccessDesc(" - \uc124\uce58 \uc644\ub8cc\n");				
			} 
			catch (Exception e) 
			{
				// Each step catches its own exception, so one failure prints a status line in the
				// fail style plus the exception message, and the remaining steps still run.
				e.printStackTrace();
				
				appendSetupFailDesc(" - \uc124\uce58 \uc2e4\ud328\n");
				appendSetupDesc("    " + e.getMessage() + "\n");				
			}
			
			// Progress advances after the try/catch, so the bar reaches its maximum even when
			// steps fail.
			setProgress(++progress);
			
			if(makeShortcut){
				
				appendSetupDesc("     - \ubc14\ud0d5\ud654\uba74\uc5d0 \ubc14\ub85c\uac00\uae30 \ub9cc\ub4e4\uae30");
				
				try 
				{ 
					FileUtil.installBinderShortcut();
					appendSetupSuccessDesc(" - \uc124\uce58 \uc644\ub8cc\n");
				} 
				catch (Exception e) 
				{
					e.printStackTrace();	
					appendSetupFailDesc(" - \uc124\uce58 \uc2e4\ud328\n");
					appendSetupDesc("    " + e.getMessage() + "\n");				
				}
					
				setProgress(++progress);		
			}
			
			appendSetupDesc("\n");
			
			// With an empty list, no extension heading is written.
			if(mAryExtensionInstall.size() > 0)
			{
				appendSetupDesc(" \u25a0 mbook Extension : " + Installer.EXTENSION_VERSION + "\n");
				
				for(ProgramData programData : mAryExtensionInstall)
				{
					
					appendSetupDesc("     - " + programData.getPath());
					
					try 
					{ 
						//mbook extension을 설치합니다. 
						FileUtil.installExtensionToDir(programData);
						appendSetupSuccessDesc(" - \uc124\uce58 \uc644\ub8cc\n");
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						
						appendSetupFailDesc(" - \uc124\uce58 \uc2e4\ud328\n");
						appendSetupDesc("    " + e.getMessage() + "\n");	
					}
					setProgress(++progress);		
				}	
			}
			return null;
		}

		@Override
		protected void process(List<Void> chunks) 
		{
			
		}

		/**
		 * Runs on the event thread once doInBackground returns or throws. It enables the next
		 * button, which initFrame disabled so the user cannot leave mid-install.
		 */
		@Override
		protected void done() 
		{
			// Installation End
			getRightButton().setEnabled(true);
		}
		
	}
		
	private boolean setupBinder = true;
	private boolean makeShortcut = false;
	/**
	 * Replaced by setExtensionSetupAry; the worker iterates whatever list was last set.
	 */
	private ArrayList<ProgramData> mAryExtensionInstall = new ArrayList<ProgramData>();
	private JProgressBar mProgressBar;
	
	private Style styleSuccess;
	private Style styleFail;
	private int totalProgress = 0;
	
	/**
	 * Constructor
	 * @param parentFrame
	 * 			- Frame 컨트롤러
	 */
	public InstallPanel(ManagerFrame parentFrame) 
	{
		super(parentFrame);
		
		initFrame();
	}

	/**
	 * Frame을 초기화 합니다.
	 */
	private void initFrame()
	{
		setPreferredSize(new Dimension(680, 460));
		
		setSubTitle("\uc124\uce58\ub97c \uc9c4\ud589\ud569\ub2c8\ub2e4.");
		setDesc("mbook 2.0\uacfc mbook Binder \uc124\uce58\ub97c \uc9c4\ud589\ud569\ub2c8\ub2e4.\n\uc124\uce58\ub420 \ud504\ub85c\uadf8\ub7a8\uc740 \uc544\ub798\uc640 \uac19\uc2b5\ub2c8\ub2e4.");
		
		setLeftButton(ButtonType.NONE);
		setRightButton(ButtonType.NEXT);
		setSubButton(ButtonType.NONE);
		// Stays disabled until InstallWorker.done enables it.
		getRightButton().setEnabled(false);
		
		StyleContext sc = new StyleContext();
		styleSuccess = sc.addStyle("success", null);
		styleFail = sc.addStyle("fail", null);

		StyleConstants.setForeground(styleSuccess, Color.decode("#6267a4"));
		StyleConstants.setForeground(styleFail, new Color(138, 8, 8));

		mSetupTextPane = new JTextPane(new DefaultStyledDocument());
		mSetupTextPane.setEditable(false);
		mSetupTextPane.setContentType("text/html");
		mSetupTextPane.setBackground(Color.WHITE);
		mSetupTextPane.setBounds(50, 192, 580, 125);
		mSetupTextPane.setFont(FontManager.Nanum.deriveFont(13f));
		mSetupTextPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
		add(mSetupTextPane);
		// Z-order 0 places the pane in front of the panel's other components.
		setComponentZOrder(mSetupTextPane, 0);

		mProgressBar = new JProgressBar(0, 100);
		mProgressBar.setBackground(Color.WHITE);
		mProgressBar.setBounds(50, 327, 580, 20);
		mProgressBar.setUI(new SDProgressBarUI());
		add(mProgressBar);
		setComponentZOrder(mProgressBar, 0);
	}
	
	/**
	 * 설치를 시작합니다 
	 */
	public void startInstall()
	{
		// The sum matches the worker's steps: one for the binder, one if a shortcut is made, one
		// per extension. For example, true, true and three extensions give a maximum of 5, so each
		// finished step fills one fifth of the bar.
		totalProgress += (setupBinder ? 1 : 0) + (makeShortcut ? 1 : 0) + mAryExtensionInstall.size();
		
		mProgressBar.setMaximum(totalProgress);
		
	    InstallWorker installWorker = new InstallWorker();
	    installWorker.addPropertyChangeListener(
	        new PropertyChangeListener() {
	            @Override
	            public void propertyChange(PropertyChangeEvent evt) {
	                // SwingWorker fires progress changes on the event thread, so the bar can be
	                // updated directly here.
	                if ("progress".equals(evt.getPropertyName())) {
	                    mProgressBar.setValue((Integer)evt.getNewValue());
	                }
	            }
        });
	    
	    installWorker.execute();
	}
	
	public void setBinderSetupOption(boolean doInstall, boolean makeShortcut)
	{
		this.setupBinder = doInstall;
		this.makeShortcut = makeShortcut;
	}
	
	public void setExtensionSetupAry(ArrayList<ProgramData> ary)
	{
		mAryExtensionInstall = ary;
	}
	
	private void appendSetupDesc(String text)
	{
		appendSetupDesc(text, null);		
	}	
	
	/**
	 * Appends at the end of the document, on the event thread, since the worker calls this from
	 * its own thread. A null style inserts with default attributes.
	 */
	private void appendSetupDesc(String text, Style style)
	{
		SwingUtilities.invokeLater(() -> {
			try 
			{
				Document doc = mSetupTextPane.getDocument();
				doc.insertString(doc.getLength(), text, style);
			} 
			catch (BadLocationException exc) 
			{
			    exc.printStackTrace();
			}
		});
	}
	
	private void appendSetupSuccessDesc(String text)
	{
		appendSetupDesc(text, styleSuccess);
	}
	
	private void appendSetupFailDesc(String text)
	{
		appendSetupDesc(text, styleFail);
	}
}
