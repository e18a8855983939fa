// Stand-in for the JavaScript runtime's tab group: a tab bar of the tabs' titles and icons over the selected
// tab's window; tapping a tab shows its window.
package ti.modules.titanium.ui;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;
import org.appcelerator.titanium.TiContext;

public class TabGroupProxy
{
	private final TiContext tiContext;
	private final LinearLayout layout;
	private final LinearLayout tabBar;
	private final FrameLayout content;
	private final List<ViewProxy> tabs = new ArrayList<ViewProxy>();

	TabGroupProxy(TiContext tiContext)
	{
		this.tiContext = tiContext;
		layout = new LinearLayout(tiContext.getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		tabBar = new LinearLayout(tiContext.getActivity());
		content = new FrameLayout(tiContext.getActivity());
		layout.addView(tabBar);
		layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void addTab(ViewProxy tab)
	{
		tabs.add(tab);
		tabBar.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		tab.view.setOnClickListener(v -> select(tab));
	}

	public void open()
	{
		tiContext.getActivity().setContentView(layout);
		select(tabs.get(0));
	}

	private void select(ViewProxy tab)
	{
		WindowProxy window = (WindowProxy) tab.option("window");
		content.removeAllViews();
		content.addView(window.view);
		window.shown();
	}
}
