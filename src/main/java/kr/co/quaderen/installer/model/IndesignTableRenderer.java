/*
 * Renders each JTable cell as a new component built on every call. A Boolean value becomes a
 * checkbox drawn with the two selection images, and any other value becomes a label. Every
 * component gets the 12pt font, a white opaque background and an inner border. That border chooses
 * its grid lines from the cell's row and column and from the column count given to the renderer's
 * constructor.
 */
package kr.co.quaderen.installer.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.AbstractBorder;
import javax.swing.table.TableCellRenderer;

import kr.co.quaderen.installer.util.FontManager;

public class IndesignTableRenderer implements TableCellRenderer {

	private int columnCount = 0;
	
	/**
	 * The count decides which columns are inner columns and so get a dashed right-hand line.
	 */
	public IndesignTableRenderer(int columnCount) {
		this.columnCount = columnCount;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		JComponent comp = null;
		// instanceof is false for null, so a null value falls through to the label branch and
		// shows empty text.
		if(value instanceof Boolean) { //체크박스 선택 해야하는 상태. 
			comp = new JCheckBox();
			
			ImageIcon noIcon = new ImageIcon(IndesignTableRenderer.class.getResource("/kr/co/quaderen/installer/resource/select_no.png"));
			ImageIcon yesIcon = new ImageIcon(IndesignTableRenderer.class.getResource("/kr/co/quaderen/installer/resource/select_yes.png"));
					
			((JCheckBox)comp).setIcon(noIcon);
			((JCheckBox)comp).setSelectedIcon(yesIcon);
			
			((JCheckBox)comp).setSelected((value != null && (boolean)value));
			((JCheckBox)comp).setBorderPainted(true);
			((JCheckBox)comp).setHorizontalAlignment(JCheckBox.CENTER);
		} else {
			
			// A single leading space pads the text, so "abc" is shown as " abc".
			comp = new JLabel();
			((JLabel)comp).setText(value == null ? "" : new StringBuilder(" ").append(value.toString()).toString());
		}
		
		comp.setFont(FontManager.Nanum.deriveFont(12f));
		comp.setBackground(Color.white);
		
		//테이블 보더 설정. 		
		comp.setBorder(new IndesignBorder(row, column));
		// Labels are transparent by default, so without this the white background would not be
		// painted.
		comp.setOpaque(true);
		
		return comp;
	}
	
	class IndesignBorder extends AbstractBorder {

		private Color verticalColor = Color.decode("#A8A8A8");
		private Color horizontalColor = Color.decode("#E4E4E4");
		
		private int row, column;
		private int thickness = 2;
		
		public IndesignBorder(int row, int column) {
			this.row = row;
			this.column = column;
		}
		
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			// The insets come from the row and column alone, not from the component being painted.
			Insets insets = getBorderInsets();
			
			Graphics2D g2 = (Graphics2D)g;
			// After the shift, every coordinate below is relative to the cell's top-left corner.
			g2.translate(x, y);
			
			//색 채우기 
			g2.setColor(this.horizontalColor);
			//사각형 채우기 
			g2.fillRect(insets.left, height - insets.bottom, width - insets.left, insets.bottom);
			
			// The light band above covers the bottom inset, which is non-zero only when the row is
			// -1.
			g2.setColor(this.verticalColor);
			if(insets.right != 0) {
				// The stroke is as wide as the inset (2) and dashed 2 on, 2 off, starting 1 into
				// the pattern.
				g2.setStroke(new BasicStroke(insets.right, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1f, new float[]{2, }, 1));
				g2.drawLine(width - insets.right, 0, width - insets.right, height);
			}
		}
		
		public Insets getBorderInsets() {
			Insets insets = new Insets(0, 0, 0, 0);

			// A row of -1 is what a header cell receives. With columnCount 4, only columns 1 and 2
			// get a right line, and the first and last columns get none.
			if(row != -1 && column > 0 && column < columnCount - 1) { //열 테이블 선 검사. 
				insets.right = thickness;
			}
			
			if(row == -1) { //행 테이블 선 검사.
				insets.bottom = thickness;
			}
			
			
			return insets;
		}
		
		@Override public boolean isBorderOpaque() {
			return super.isBorderOpaque();
		}
	}

	
}
