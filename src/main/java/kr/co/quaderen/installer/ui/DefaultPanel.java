package kr.co.quaderen.installer.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import kr.co.quaderen.installer.util.FontManager;

/**
 * 각 패널이 상속 받아야 하는 공통 Panel 입니다.<br/>
 * 타이틀 로고이미지(본 프로그램 제목, 각 단계별 Icon)가 부착되어 진 JPanel입니다.
 *
 */
public class DefaultPanel extends JPanel {
	private JButton btnLeft;
	private JButton btnRight;
	private JButton btnSub;
	private JPanel footerPanel;
	
	/** 전역선언 */
	private static ManagerFrame mParentFrame;
	
	/** 각 단계별 타이틀 로고 이미지 */
	private JLabel lblTitleLogo;
	
	/** 본문 제목*/
	private JLabel lblSubTitlePane;
	/** 본문 설명글 */
	private JTextPane taDesc;

	private JLabel lblCopyright;
	private JLabel lblLogo;
	
	/** 생성된 패널 수. 단계별 타이틀 로고 이미지 번호로 사용합니다. */
	private static int panelIndex = 0;
	
	/**
	 * 기본 패널을 생성합니다. 
	 */
	public DefaultPanel(ManagerFrame parentFrame) {
		// Incremented before setTitleLogo runs at the end of the constructor, so the first panel
		// built loads step_1.png and the second loads step_2.png; the counter never goes down, so
		// building extra panels keeps raising the number.
		panelIndex++;

		setBackground(Color.white);
		setBorder(BorderFactory.createLineBorder(Color.decode("#dcdddd"), 1));
		
		// The frame reference is static, so each new panel overwrites it for every existing
		// instance, and all button actions go to the most recently passed frame.
		mParentFrame = parentFrame;
		setPreferredSize(new Dimension(680, 460));
		// With a null layout nothing is positioned automatically, so every child added below needs
		// explicit bounds within the 680x460 area.
		setLayout(null);
		
		
		/** 타이틀 Logo기능 초기화 */
		lblTitleLogo = new JLabel("");
		add(lblTitleLogo);
		lblTitleLogo.setBounds(29, 25, 324, 38);
		
		/** 대제목 영역 초기화 */
		lblSubTitlePane = new JLabel();
		lblSubTitlePane.setBounds(28, 90, 533, 38);
		lblSubTitlePane.setFont(FontManager.Nanum_Bold.deriveFont(Font.PLAIN, 18f));
		lblSubTitlePane.setForeground(Color.decode("#898989"));
		lblSubTitlePane.setOpaque(false);
		lblSubTitlePane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
		add(lblSubTitlePane);
		
		/** 설명글 영역 초기화 */
		taDesc = new JTextPane(new DefaultStyledDocument());
		taDesc.setBounds(28, 135, 533, 192);
		taDesc.setOpaque(false);
		// Disabling the pane keeps the description from being edited or focused.
		taDesc.setEnabled(false);
		taDesc.addMouseListener(new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent e) {
				adjustEvent(e);
			}
			// Translates the press into panel coordinates by adding the pane's offset: a press at
			// (5, 5) inside the pane becomes (33, 140).
			private MouseEvent adjustEvent(MouseEvent e) {
				return new MouseEvent((Component) e.getSource(), e.getID(), e.getWhen(), e.getModifiers(), e.getX()+taDesc.getX(), e.getY()+taDesc.getY(), e.getClickCount(), e.isPopupTrigger());
			
			}
		});
		
		taDesc.setForeground(Color.decode("#898989"));
		taDesc.setFont(FontManager.Nanum.deriveFont(Font.PLAIN, 14f));
		
		/** 줄간격 조절 */
		MutableAttributeSet set = new SimpleAttributeSet(taDesc.getParagraphAttributes());
		// The line spacing value is a fraction of the line height added between lines, and passing
		// true replaces the pane's paragraph attributes rather than merging them.
		StyleConstants.setLineSpacing(set, 0.6f);
		taDesc.setParagraphAttributes(set, true);
		add(taDesc);
		
		
		/** 하단 버튼 초기화 */
		btnLeft = new JButton(""){
			// Keeps the fill colour tied to the enabled state: the accent colour when enabled,
			// grey when disabled.
			public void setEnabled(boolean b) {
				super.setEnabled(b);
				if(b){
					setBackground(Color.decode("#6267a4"));
				}else{
					setBackground(Color.gray);
				}
			};
		};
		btnLeft.setBackground(Color.decode("#6267a4"));
		btnLeft.setForeground(Color.WHITE);
		// With content-area filling off and opaque on, the look and feel draws no fill of its own,
		// so the background colour set above is what fills the button.
		btnLeft.setContentAreaFilled(false);
		btnLeft.setBorderPainted(false);
		btnLeft.setOpaque(true);
		btnLeft.setBounds(262, 368, 74, 27);
		btnLeft.setFont(FontManager.Nanum.deriveFont(Font.PLAIN, 14f));
		add(btnLeft);
		
		btnRight = new JButton(""){
			public void setEnabled(boolean b) {
				super.setEnabled(b);
				if(b){
					setBackground(Color.decode("#6267a4"));
				}else{
					setBackground(Color.gray);
				}
			};
		};
		btnRight.setForeground(Color.WHITE);
		btnRight.setContentAreaFilled(false);
		btnRight.setBorderPainted(false);
		btnRight.setOpaque(true);
		btnRight.setBackground(Color.decode("#6267a4"));
		btnRight.setBounds(346, 368, 74, 27);
		btnRight.setFont(FontManager.Nanum.deriveFont(Font.PLAIN, 14f));
		add(btnRight);
		
		// Starts as an outlined white button, but the inherited setEnabled override repaints it in
		// the solid accent colour once setEnabled(true) is called.
		btnSub = new JButton("ADD InDesign"){
			public void setEnabled(boolean b) {
				super.setEnabled(b);
				if(b){
					setBackground(Color.decode("#6267a4"));
				}else{
					setBackground(Color.gray);
				}
			};
		};
		btnSub.setBounds(537, 368, 112, 27);
		btnSub.setForeground(Color.decode("#6267a4"));
		btnSub.setBackground(Color.WHITE);
		btnSub.setOpaque(true);
		btnSub.setContentAreaFilled(false);
		btnSub.setBorder(BorderFactory.createLineBorder(Color.decode("#6267a4"), 1));
		btnSub.setFont(FontManager.Nanum.deriveFont(Font.PLAIN, 14f));
		add(btnSub);

		footerPanel = new JPanel();
		// Spans x 1 to 679 and y 421 to 459, so it sits just inside the panel's 1-pixel line
		// border.
		footerPanel.setBounds(new Rectangle(1, 421, 678, 38));
		footerPanel.setBackground(Color.decode("#cccccc"));
		add(footerPanel);
		footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.X_AXIS));
		
		lblCopyright = new JLabel("Copyright \u00a9 2016 Example Corp. All rights reserved.");
		// BoxLayout honours minimum and maximum sizes, so pinning both footer labels at 340 wide
		// splits the footer between text and logo.
		lblCopyright.setPreferredSize(new Dimension(340, 38));
		lblCopyright.setMaximumSize(new Dimension(340, 38));
		lblCopyright.setMinimumSize(new Dimension(340, 38));
		lblCopyright.setHorizontalAlignment(SwingConstants.LEFT);
		lblCopyright.setForeground(Color.white);
		lblCopyright.setBorder(new EmptyBorder(10, 20, 0, 0));
		lblCopyright.setFont(FontManager.Din_Regular.deriveFont(Font.PLAIN, 12f));
		footerPanel.add(lblCopyright);
		
		lblLogo = new JLabel("");
		ImageIcon imgIcon = new ImageIcon(DefaultPanel.class.getResource("/kr/co/quaderen/installer/resource/footer_logo.png"));
		lblLogo.setIcon(imgIcon);
		lblLogo.setSize(imgIcon.getIconWidth(), imgIcon.getIconHeight());
		lblLogo.setPreferredSize(new Dimension(340, 38));
		lblLogo.setMaximumSize(new Dimension(340, 38));
		lblLogo.setMinimumSize(new Dimension(340, 38));
		lblLogo.setBorder(new EmptyBorder(0, 0, 0, 25));
		// The label is created with leading alignment, so right-to-left orientation places the
		// icon at the right edge, 25 pixels in from the side.
		lblLogo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		footerPanel.add(lblLogo);
		
		/** 타이틀 로고 이미지 설정 */
		setTitleLogo();
	}
	
	/** 각 단계별 이미지를 삽입합니다. */
	private void setTitleLogo(){
		try {
			// Builds an absolute resource path from the counter; the third panel built loads
			// step_3.png, and the leading slash means the class used for lookup does not affect
			// where it is found.
			String logoPath = new StringBuilder("/kr/co/quaderen/installer/resource/step_").append(panelIndex).append(".png").toString();
			Image img = ImageIO.read(IntroPanel.class.getResource(logoPath));
			int imageWidth = img.getWidth(null);
			int imageHeight = img.getHeight(null);
			// The image is scaled to its own size, so its dimensions stay the same; the label is
			// then resized from 324x38 to the image size, keeping its position at (29, 25).
			lblTitleLogo.setIcon(new ImageIcon(img.getScaledInstance(imageWidth, imageHeight, Image.SCALE_AREA_AVERAGING)));	
			lblTitleLogo.setSize(imageWidth, imageHeight); 
			
		} catch (IOException e) {
			// Only an IOException is caught, and it is printed, leaving the title label without an
			// icon.
			e.printStackTrace();
		}
	}
	
	/**
	 * 해당 패널의 제목란 설명글을 Html 문법을 이용해서 작성합니다.<br/>
	 * @param htmlBody 작성할 html문서를 넣습니다.
	 */
	protected void setSubTitle(String htmlBody){
		// A JLabel renders its text as HTML only when the string begins with an html tag;
		// otherwise the string is shown as plain text.
		lblSubTitlePane.setText(htmlBody);
	}
	
	/**
	 * 해당 패널의 본문 설명글을 Html 문법을 이용해서 작성합니다.
	 * @param htmlBody 작성할 html문서를 넣습니다.
	 */
	protected void setDesc(String htmlBody){
		taDesc.setText(htmlBody);
	}
	
	/** 버튼 타입을 나타냅니다. */
	protected enum ButtonType{
		PREVIOUS, NEXT, COMPLETE, CANCEL, SETUP, ADD_INDESIGN, NONE;
	}
	/**
	 * 버튼의 공통적인 초기 설정 및 리스너 를 할당 합니다.
	 * @param buttonType 버튼 타입을 설정합니다.({@link DefaultPanel.ButtonType})
	 * @param btn 초기설정을 할 버튼 객체를 설정합니다.
	 */
	private void initButton(ButtonType buttonType, JButton btn) {
		// This switch sets only appearance; ADD_INDESIGN falls to the default branch and keeps the
		// label given in the constructor.
		switch (buttonType) {
		case PREVIOUS:
			btn.setText("\uc774\uc804");
			btn.setIcon(new ImageIcon(DefaultPanel.class.getResource("/kr/co/quaderen/installer/resource/pre.png")));
			btn.setIconTextGap(10);
			break;
 		case NEXT:
		case SETUP:
			// NEXT and SETUP share the icon and layout, and only the label text depends on the
			// type.
			btn.setText(buttonType == ButtonType.NEXT ? "\ub2e4\uc74c" : "\uc124\uce58");
			btn.setVerticalTextPosition(SwingConstants.BOTTOM);
			btn.setHorizontalTextPosition(SwingConstants.LEFT);
			btn.setIconTextGap(10);
			btn.setIcon(new ImageIcon(DefaultPanel.class.getResource("/kr/co/quaderen/installer/resource/next.png")));
			break;
		case COMPLETE:
			btn.setText("\uc644\ub8cc");
			btn.setIcon(new ImageIcon(DefaultPanel.class.getResource("/kr/co/quaderen/installer/resource/close.png")));
			break;
		case CANCEL:
			btn.setText("\ucde8\uc18c");
			break;
		case NONE:
			btn.setVisible(false);
			break;
		default:
			break;
		}
		// Each call adds another listener without removing earlier ones, so assigning a role twice
		// to the same button makes one click run both actions.
		btn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// The captured type decides the action: PREVIOUS goes back, NEXT and SETUP
				// advance, COMPLETE and CANCEL close the frame, ADD_INDESIGN calls the hook, and
				// NONE does nothing.
				switch (buttonType) {
				case PREVIOUS:
					mParentFrame.PreviousPanel();
					break;
				case  NEXT:
				case SETUP:
					mParentFrame.nextPanel();
					break;
				case COMPLETE:
				case CANCEL:
					mParentFrame.closeFrame();
					break;
				case ADD_INDESIGN:
					subActionPerformed();
					break;
				default:
					break;
				}				
			}});
	}
	/**
	 * 하단의 왼쪽 버튼을 설정합니다.
	 * @param buttonType 버튼 타입을 설정합니다.({@link DefaultPanel.ButtonType})
	 */
	protected void setLeftButton(ButtonType buttonType) {
		initButton(buttonType, btnLeft);
	}
	/**
	 * 하단의 오른쪽 버튼을 설정합니다.
	 * @param buttonType 버튼 타입을 설정합니다.({@link DefaultPanel.ButtonType})
	 */
	protected void setRightButton(ButtonType buttonType) {
		initButton(buttonType, btnRight);
	}
	/**
	 * 하단중앙 버튼을 설정합니다.
	 * @param buttonType 버튼 타입을 설정합니다.({@link DefaultPanel.ButtonType})
	 */
	protected void setSubButton(ButtonType buttonType) {
		initButton(buttonType, btnSub);
	}
	/**
	 * Subclasses can enable or disable the right button through this, and the setEnabled override
	 * recolours it.
	 */
	protected JButton getRightButton(){
		return btnRight;
	}
	protected ManagerFrame getMainFrame(){
		return mParentFrame;
	}
	/**
	 * Empty by default; subclasses override it to handle clicks on a button given the ADD_INDESIGN
	 * role.
	 */
	protected void subActionPerformed(){
		
	}
}
