/*
 * Builds the final wizard page: a completion heading, a note about the new export menu entry, and
 * only a complete button.
 */
package kr.co.quaderen.installer.ui;

public class SetupEndPanel  extends DefaultPanel
{

	/**
	 * Constructor
	 * @param parentFrame
	 * 			- Frame 컨트롤러
	 */
	public SetupEndPanel(ManagerFrame parentFrame) 
	{
		super(parentFrame);
		
		initFrame();
	}

	/**
	 * Frame을 초기화 합니다.
	 */
	private void initFrame()
	{

		setSubTitle("\uc124\uce58\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
		
		setDesc("\uc778\ub514\uc790\uc778 \ud504\ub85c\uadf8\ub7a8\uc758 \ud30c\uc77c \uba54\ub274\uc5d0\uc11c \"Export mbook\"\ud56d\ubaa9\uc774 \n\ucd94\uac00\ub418\uc5c8\uc74c\uc744 \ud655\uc778\ud558\uc2e4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.");
		
		// With no left button, the user cannot go back to the install step and rerun it.
		setLeftButton(ButtonType.NONE);
		setRightButton(ButtonType.COMPLETE);
		setSubButton(ButtonType.NONE);
	}
}
