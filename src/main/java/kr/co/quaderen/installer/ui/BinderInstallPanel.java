/*
 * Wizard page for installing the binder. It shows the version about to be installed next to the
 * currently detected one, with Previous and Setup buttons. It also adds a desktop-shortcut
 * checkbox that starts ticked, and makeShortcut reports its state to the caller.
 */
package kr.co.quaderen.installer.ui;

import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.model.IndesignTableRenderer;
import kr.co.quaderen.installer.util.FontManager;

public class BinderInstallPanel extends DefaultPanel {

	JCheckBox cbMakeShortCut;
	public BinderInstallPanel(ManagerFrame parentFrame) {
		super(parentFrame);
		initFrame();
	}
	
	private void initFrame() {
		this.setPreferredSize(new Dimension(680, 460));		
		this.setSubTitle("mbook Binder를 설치하려고 합니다.");		
		this.setDesc(new StringBuilder()
							.append("mbook Binder ").append(Installer.BINDER_VERSION.toString()).append("을 설치하려고 합니다.\n")
							.append("바탕화면에 바로가기 설치를 원하시면 \"바탕화면에 바로가기 만들기\"옵션을 선택해 주세요.\n\n")
							.append("   ■ Ready to Install mbook Binder Version : ").append(Installer.BINDER_VERSION.toString()).append("\n")
							.append("   ■ Current mbook Binder Version : ").append(ProgramData.getDefaultBinderData().getVersion().toString()).append("\n")
							.toString());
		this.setLeftButton(ButtonType.PREVIOUS);
		this.setRightButton(ButtonType.SETUP);
		this.setSubButton(ButtonType.NONE);
		
		// These are the same selection images the table renderer uses, so this checkbox looks like
		// the table's checkboxes.
		ImageIcon noIcon = new ImageIcon(IndesignTableRenderer.class.getResource("/kr/co/quaderen/installer/resource/select_no.png"));
		ImageIcon yesIcon = new ImageIcon(IndesignTableRenderer.class.getResource("/kr/co/quaderen/installer/resource/select_yes.png"));
		
		cbMakeShortCut = new JCheckBox("바탕화면에 바로가기 만들기");
		cbMakeShortCut.setIcon(noIcon);
		cbMakeShortCut.setSelectedIcon(yesIcon);
		cbMakeShortCut.setBackground(SystemColor.window);
		// The position is set in absolute pixels inside the 680x460 panel.
		cbMakeShortCut.setBounds(28, 303, 207, 23);
		cbMakeShortCut.setFont(FontManager.Nanum.deriveFont(14f));
		this.add(cbMakeShortCut);
		// Z-order index 0 paints the checkbox above the panel's other children.
		this.setComponentZOrder(cbMakeShortCut, 0);
		
		// It starts ticked, so makeShortcut returns true unless the user clears it.
		cbMakeShortCut.setSelected(true);
	}
	
	public boolean makeShortcut() {
		return cbMakeShortCut.isSelected();
	}
}
