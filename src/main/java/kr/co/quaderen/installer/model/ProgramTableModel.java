/*
 * Backs a JTable with a list of ProgramData rows across four columns: the setup flag, name, path
 * and a version comparison string. Only column 0 can be edited, so the checkbox is the one user
 * change, and setValueAt writes it back to the row. Rows come from one default entry per
 * IndesignVersion. notifySetupStateChanged re-checks every row and repaints, and getCheckData
 * returns the rows ticked for installation.
 */
package kr.co.quaderen.installer.model;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import kr.co.quaderen.installer.Installer;
import kr.co.quaderen.installer.data.IndesignVersion;
import kr.co.quaderen.installer.data.ProgramData;

public class ProgramTableModel extends AbstractTableModel {

	private String[] tableColumn = { ProgramData._WILLSETUP, ProgramData._NAME, ProgramData._PATH, ProgramData._SETUPSTATE};
	private ArrayList<ProgramData> aryProgramData = new ArrayList<ProgramData>();
	
	@Override
	public Object getValueAt(int row, int col) {
		ProgramData programData = aryProgramData.get(row);
		switch(col) {
		case 0:			//installation				
			return programData.isWillSetup();
		case 1:			//name
			return programData.getName();
		case 2:			//path
			return programData.getPath();
		case 3:			//current Extension version.
			// The row's version is compared with the extension version being installed, giving a
			// String that matches getColumnClass.
			return programData.getVersion().getCompareString(Installer.EXTENSION_VERSION);
		default:
			return null;
		}
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int col) {
		ProgramData programData = aryProgramData.get(row);
		switch(col) {
		case 0:
			// The Boolean from the checkbox editor is unboxed into the row's flag.
			programData.setWillSetup((boolean)aValue);
			break;
		case 1:
			programData.setName((String)aValue);
			break;
		case 2:
			programData.setPath((String)aValue);
			break;
		// Column 3 and unknown columns change nothing, but the update event still fires.
		default :
			break;
		}
		
		//업데이트 시킨다. 
		this.fireTableCellUpdated(row, col);
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if(columnIndex == 0) {
			return true;
		}
		
		return false;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Class getColumnClass(int columnIndex) {
		switch(columnIndex) {
		case 0:
			// Declaring Boolean makes JTable use its checkbox editor, and the renderer draws the
			// value as a checkbox because it arrives as a Boolean.
			return Boolean.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		default:
			return null;
		}
	}
	
	public int getRowCount() {
		return aryProgramData.size();
	}
	

	public ProgramData getProgramDataByRow(int index) {
		return aryProgramData.get(index);
	}
	
	public int getColumnCount() {
		return tableColumn.length;
	}
	
	public String getColumnName(int column) {
		return tableColumn[column];
	}
	
	public void addRow(ProgramData programData) {
		aryProgramData.add(programData);
		
		// A full data-changed event is fired even though only one row was appended.
		this.fireTableDataChanged();
	}
	
	public void removeRow(int index) {
		this.aryProgramData.remove(index);
		
		// Removing the row shifts every later row up by one index.
		this.fireTableRowsDeleted(index, index);
	}
	
	public void detectDefaultData() {
		detectDefaultIndesignData();
	}
	
	private void detectDefaultBinderData() {
		aryProgramData.add(ProgramData.getDefaultBinderData());
	}
	
	public void detectDefaultIndesignData() {
		// Versions with no default data (null) are skipped. The list is never cleared here, so
		// calling this twice adds duplicate rows.
		for(IndesignVersion indesignVersion : IndesignVersion.values()) {
			ProgramData programData = ProgramData.getDefaultIndesignData(indesignVersion);
			if(programData != null) {
				aryProgramData.add(programData);
			}
		}
		
		this.fireTableDataChanged();
	}
	
	public void notifySetupStateChanged() {

		for(ProgramData programData : aryProgramData) {
			programData.checkSetupStateChanged();
		}
		
		this.fireTableDataChanged();
	}
	
	/**
	 * Returns a new list in table order, which is empty when nothing is ticked.
	 */
	public ArrayList<ProgramData> getCheckData() {
		ArrayList<ProgramData> retAry = new ArrayList<ProgramData>();
		for(ProgramData programData : aryProgramData) {
			if(programData.isWillSetup()) {
				retAry.add(programData);
			}
		}
		return retAry;
	}
}
