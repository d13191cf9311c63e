package kr.co.quaderen.installer.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.ProgramData;
import kr.co.quaderen.installer.model.IndesignTableRenderer;
import kr.co.quaderen.installer.model.ProgramTableModel;

/**
 * 인다자인버전을 선택하는 패널입니다.
 *
 */
public class ExtensionInstallPanel extends DefaultPanel{

	private JButton mBtnUpdateExtension;
	private JButton mBtnViewChangeLog;

	/** 인다자인 목록이 들어가는 테이블 */
	private JTable mTableIndesign;
	/** 테이블 모델. detectDefaultData()로 기본 인다자인 목록을 읽는다.*/
	private ProgramTableModel programTableModel;
	
	/** "add Indesign"버튼*/
	private JButton mBtnAddProgramDir;
	/** Add indesign 버튼 클릭시 팝업되는 파일선택 다이얼로그*/
	private JFileChooser mFcAddIndesignDir;
	
	public ExtensionInstallPanel(ManagerFrame parentFrame) throws HeadlessException {
		// The super constructor runs first, so the step logo is chosen before this panel adds its
		// own content.
		super(parentFrame);
		initFrame();
	}
	private void initFrame(){
		setPreferredSize(new Dimension(680, 460));
		
		/**
		 * 1. 제목 및 설명글 초기화
		 */
		setSubTitle("\uc124\uce58\ud560 \uc778\ub514\uc790\uc778 \ubc84\uc804\uc744 \uc120\ud0dd\ud558\uc138\uc694.");
		setDesc(new StringBuilder("mbook ").append(Installer.EXTENSION_VERSION.toString()).append("\uc744 \uc124\uce58\ud558\ub824\uace0 \ud569\ub2c8\ub2e4.\n")
				.append("\uc124\uce58\ub97c \uc6d0\ud558\ub294 \uc778\ub514\uc790\uc778 \ubc84\uc804\uc744 \uc120\ud0dd\ud558\uc138\uc694.\n")
				.append("\uc790\ub3d9 \ud0d0\uc0c9\ub418\uc9c0 \uc54a\uc740 \uc778\ub514\uc790\uc778\uc740 \"Add Indesign\"\ubc84\ud2bc\uc744 \ub20c\ub7ec\uc11c \ucd94\uac00\ud574 \uc8fc\uc138\uc694.").toString());
		
		/** 2. 버튼 초기화*/
		setLeftButton(ButtonType.PREVIOUS);
		setRightButton(ButtonType.NEXT);
		setSubButton(ButtonType.ADD_INDESIGN);
		
		/** 3. 인다자인 추가 버튼 클릭시 활성화되는 파일선택기능 */
		mFcAddIndesignDir = new JFileChooser();
		// Only on Windows does the chooser start in the folder named by the ProgramFiles variable.
		// Elsewhere it uses its own default start folder.
		if(Installer.isWindow){ ///< 윈도우즈에 한해서 프로그램 폴더 기본 위치를 지정한다.
			mFcAddIndesignDir.setCurrentDirectory(new File(System.getenv("ProgramFiles")));
		}
		mFcAddIndesignDir.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); ///< 폴더만 선택할 수 있도록
		
		/** 4. 인다자인 버전 테이블 생성 */
		JScrollPane centerScrollPane = new JScrollPane();
		centerScrollPane.setBounds(12, 220, 656, 130);
		centerScrollPane.setBorder(BorderFactory.createEmptyBorder());
		
		/** 인다자인 자동으로 목록 읽음 */
		programTableModel = new ProgramTableModel();
		// The model is filled before the table exists, so detected rows appear as soon as the
		// model is set.
		programTableModel.detectDefaultData();
		IndesignTableRenderer indesignTableRenderer = new IndesignTableRenderer(programTableModel.getColumnCount());
		
		
		mTableIndesign = new JTable(){
			/** situation 컬럼의 글꼴 및 색상 처리 */
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
				// The column is matched by its name, the same ProgramData._SETUPSTATE that the model uses.
				if(programTableModel.getColumnName(column).equals(ProgramData._SETUPSTATE)){
					JComponent comp = (JComponent) super.prepareRenderer(renderer, row, column);
					Font compFont = comp.getFont();
					
					/** 확장버전 비교 결과가 Done이 아니면 볼드 및 강조색 처리함 */
					if(!programTableModel.getProgramDataByRow(row).getVersion().getCompareString(Installer.EXTENSION_VERSION).equals("Done")){
						comp.setFont(compFont.deriveFont(Font.BOLD, compFont.getSize()));
						comp.setForeground(Color.decode("#6267a4"));
					}else{
						comp.setFont(compFont.deriveFont(Font.PLAIN, compFont.getSize()+1));
					}
					return comp;
				}
				return super.prepareRenderer(renderer, row, column);
			}
			
		};
		/** 자동으로 읽은 기본 데이터들을 GUI상에 표시하도록 */
		mTableIndesign.setRowHeight(25);
		mTableIndesign.getTableHeader().setPreferredSize(new Dimension(0, 25));
		mTableIndesign.setModel(programTableModel);
		mTableIndesign.setDefaultRenderer(String.class, indesignTableRenderer);
		mTableIndesign.setDefaultRenderer(Boolean.class, indesignTableRenderer);
		mTableIndesign.getTableHeader().setDefaultRenderer(indesignTableRenderer);
		mTableIndesign.getTableHeader().setReorderingAllowed(false);
		mTableIndesign.setBackground(Color.white);
		mTableIndesign.setGridColor(Color.decode("#E4E4E4"));
		mTableIndesign.setShowVerticalLines(false);
		mTableIndesign.setShowHorizontalLines(true);
		
		/**
		 * 테이블 컬럼 사이즈 조절
		 * mTableIndesign.getColumn 값은 컬럼 이름을 기반으로 조절한다.
		 */
		mTableIndesign.getColumn(ProgramData._WILLSETUP).setMinWidth(30);
		mTableIndesign.getColumn(ProgramData._WILLSETUP).setMaxWidth(30);
		
		mTableIndesign.getColumn(ProgramData._NAME).setMinWidth(160);
		mTableIndesign.getColumn(ProgramData._NAME).setMaxWidth(160);

		mTableIndesign.getColumn(ProgramData._SETUPSTATE).setMinWidth(110);
		mTableIndesign.getColumn(ProgramData._SETUPSTATE).setMaxWidth(110);

		
		// The table stretches to the viewport height so its white background also covers the empty
		// area below the rows.
		mTableIndesign.setFillsViewportHeight(true);
		
		centerScrollPane.setViewportView(mTableIndesign);
		add(centerScrollPane);
		
	}
	/**
	 * "add Indesign"버튼이 눌렸을때
	 */
	@Override
	protected void subActionPerformed() {
		addIndesign();
	}

	/**
	 * 기본적으로 읽어들인 목록이외로 사용자가 직접 추가 할 수 있도록 한다.
	 */
	private void addIndesign() {
        // Cancelling or closing the chooser leaves the table unchanged.
        if( mFcAddIndesignDir.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
        	return;
		ProgramData transedData = ProgramData.transFileToProgramData(mFcAddIndesignDir.getSelectedFile());
		// A null result means the folder was not recognised. The path is reported and no row is
		// added.
		if(transedData != null){
			programTableModel.addRow(transedData);
		}else{
			JOptionPane.showMessageDialog(null, new StringBuilder(mFcAddIndesignDir.getSelectedFile().getPath()).append("\n\ud574\ub2f9 \ud3f4\ub354\uc548\uc5d0 \uc778\ub514\uc790\uc778 \uc2e4\ud589 \ud30c\uc77c\uc774 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.").toString());
		}
	}
	
	public ArrayList<ProgramData> getCheckData(){
		return programTableModel.getCheckData();
	}
}
