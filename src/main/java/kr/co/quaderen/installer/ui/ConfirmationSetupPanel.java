/*
 * Builds the installer's confirmation step, a panel showing an HTML summary of what will be
 * installed before the user presses Setup. Callers store the binder options and the extension list
 * through the two setters, then call initSetupTextPane, which reads that state and renders it. The
 * pane does not refresh by itself, so the setters must run before that call. The pane is read-only
 * and is drawn above the panel's other children.
 */
package kr.co.quaderen.installer.ui;

import java.awt.SystemColor;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;

public class ConfirmationSetupPanel extends DefaultPanel {
    private JTextPane mSetupTextPane;

    /**
     * Both flags start false and the list starts empty, so calling initSetupTextPane before either
     * setter leaves the pane blank.
     */
    private boolean setupBinder = false;
    private boolean makeShortcut = false;
    private ArrayList<ProgramData> mAryExtensionInstall = new ArrayList<>();

    public ConfirmationSetupPanel(ManagerFrame parentFrame) {
        super(parentFrame);
        initFrame();
    }

    private void initFrame() {
        setSubTitle("Step 04. Confirmation Setup");
        setDesc("설치할 내역을 확인하시고 \"설치\"버튼을 눌러주세요.");

        setLeftButton(ButtonType.PREVIOUS);
        setRightButton(ButtonType.SETUP);
        setSubButton(ButtonType.NONE);

        mSetupTextPane = new JTextPane(new DefaultStyledDocument());
        mSetupTextPane.setEditable(false);
        mSetupTextPane.setContentType("text/html");
        mSetupTextPane.setBackground(SystemColor.inactiveCaptionBorder);
        mSetupTextPane.setBounds(50, 192, 580, 160);

        //html 렌더링에 컴포넌트의 폰트/색상을 적용하기 위한 설정값
        mSetupTextPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);

        add(mSetupTextPane);
        // Z-order 0 draws the pane above the other children of the panel.
        setComponentZOrder(mSetupTextPane, 0);
    }

    public void setBinderSetupOption(boolean setupBinder, boolean makeShortcut) {
        this.setupBinder = setupBinder;
        this.makeShortcut = makeShortcut;
    }

    /**
     * Keeps the caller's list reference as given; a null list would make initSetupTextPane throw
     * on size().
     */
    public void setExtensionSetupAry(ArrayList<ProgramData> aryExtensionInstall) {
        mAryExtensionInstall = aryExtensionInstall;
    }

    public void initSetupTextPane() {
        StringBuilder sb = new StringBuilder();

        if (setupBinder) {
            sb.append(" * 설치 프로그램 : mbook Binder v").append(Installer.BINDER_VERSION).append("<br>");

            if (makeShortcut) {
                // Four &nbsp; entities indent the sub-item, because HTML collapses ordinary
                // repeated spaces.
                for(int i=0; i<4; i++) {
                    sb.append("&nbsp;");
                }
                sb.append(" - 바탕화면에 바로가기 만들기<br>");
            }
        }

        // The leading <br> leaves a blank line after the binder block; for example, two entries
        // give one header line plus two indented path lines.
        if (mAryExtensionInstall.size() != 0) {
            sb.append("<br> * 설치 프로그램 : mbook Extension v").append(Installer.EXTENSION_VERSION).append("<br>");

            for (ProgramData programData : mAryExtensionInstall) {
                for(int i=0; i<4; i++) {
                    sb.append("&nbsp;");
                }
                sb.append(" - ").append(programData.getPath()).append("<br>");
            }
        }

        mSetupTextPane.setText(sb.toString());
    }

}
