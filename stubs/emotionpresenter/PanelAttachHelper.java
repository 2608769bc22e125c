// Stand-in for the emotion SDK's panel presenter (outside code): the root presenter of the emotion
// panel; it is created on the panel view and bound to the panel controller, whose providers it
// reads (its page presenters are not rebuilt here).
package emotionpresenter;

import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class PanelAttachHelper extends PresenterV2 {
}
