/*
 * Builds the first wizard page: it sets a heading and an instruction text, and offers cancel and
 * next buttons.
 */
package kr.co.quaderen.installer.ui;

/**
 * (설치)안내 페이지를 구성하는 패널입니다.  
 */
public class IntroPanel extends DefaultPanel
{
	/**
	 * Constructor
	 * @param parentFrame
	 * 			- Frame 컨트롤러
	 */
	public IntroPanel(ManagerFrame parentFrame) 
	{
		super(parentFrame);
		
		initFrame();
	}

	/**
	 * Frame을 초기화 합니다.
	 */
	private void initFrame()
	{
		
		// Sub-title, description and buttons are all set through DefaultPanel, which renders them;
		// no components are added here.
		setSubTitle("mbook 2.0 \uc124\uce58\ub97c \uc2dc\uc791\ud569\ub2c8\ub2e4.");
		setDesc("\uc774 \ucef4\ud4e8\ud130\uc5d0 mbook 2.0\uacfc mbook binder\ub97c \uc124\uce58\ud558\ub824\uace0 \ud569\ub2c8\ub2e4.\n\uc124\uce58\ub97c \uc2dc\uc791\ud558\uae30 \uc804\uc5d0 \uc5f4\ub824\uc788\ub294 \uc778\ub514\uc790\uc778 \ud504\ub85c\uadf8\ub7a8\uc744 \uc885\ub8cc\ud558\uc5ec \uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.\n\n\uc124\uce58\ub97c \uacc4\uc18d\ud558\ub824\uba74 \"\ub2e4\uc74c\"\ubc84\ud2bc\uc744 \ub20c\ub7ec \uc8fc\uc138\uc694.");
		
		setLeftButton(ButtonType.CANCEL);
		setRightButton(ButtonType.NEXT);
		setSubButton(ButtonType.NONE);
	}
	
}
