/*
 * Builds and runs the on-screen operation overlay of a sport video player: a top menu row plus
 * three panels (group and item selection, speed, more) that the menu switches between. The
 * constructor finds the views inside the player and sets up five horizontal TvRecyclerViews, each
 * with its own adapter. Their click, selection and focus events go to the presenter, which sends
 * data and state back through the MovieOperationView callbacks (show*Items, refresh*, scroll*To,
 * onMenuTypeChanged). Choices the presenter reports are passed on to the video view. Border-key
 * handlers and leave-focus targets together form the focus path between rows.
 */
package app.sport.operation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrettyLogger;

import app.adapter.MovieOperationMenuAdapter;
import app.adapter.MovieOperationMoreAdapter;
import app.adapter.MovieOperationSpeedAdapter;
import app.adapter.SportSelectionAdapter;
import app.adapter.SportSelectionGroupAdapter;

import callback.SportMenuProvider;

import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.view.gsy.Sport2LandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.List;
import java.util.Objects;

import app.movie.core.PlaybackState;

// 体育播放器的操作浮层，负责分组、分集、速度与更多菜单
public class SportOperationView implements MovieOperationView {
	/**
	 * Created in the constructor and replaceable through onData; every listener reads this field
	 * when its event fires, so after a replacement all later events reach the new presenter.
	 */
	private MovieOperationPresenter presenter;
	private Context context;
	private Sport2LandLayoutVideo videoView;
	
	// UI
	private ConstraintLayout rootLayout;
	private LinearLayout backgroundLayout;
	private LinearLayout selectionLayout;
	private TvRecyclerView groupList;
	private TvRecyclerView selectionList;
	private LinearLayout speedLayout;
	private TvRecyclerView speedList;
	private LinearLayout moreLayout;
	private TvRecyclerView moreList;
	private TvRecyclerView menuList;
	private ProgressBar progressBar;
	
	// 适配器
	private SportSelectionAdapter selectionAdapter;
	private SportSelectionGroupAdapter groupAdapter;
	private MovieOperationSpeedAdapter speedAdapter;
	private MovieOperationMoreAdapter moreAdapter;
	private MovieOperationMenuAdapter menuAdapter;

	// 创建操作浮层并绑定播放器视图
	public SportOperationView(Sport2LandLayoutVideo view) {
		// Throws NullPointerException before any field is set, since the context and every overlay
		// view come from this player view.
		Objects.requireNonNull(view, "Initialization failure! view is null!");
		
		this.context = view.getContext();
		this.videoView = view;
		// The presenter is built before initView, and context is set first because each list setup
		// reads its spacing dimension from it.
		this.presenter = new MovieOperationPresenterImpl(this);
		
		// If a looked-up view is missing from the player's layout, initView fails at its first
		// use, for example the root click listener.
		initView(view);
	}

	// 绑定操作浮层 UI 组件与列表适配器
	private void initView(Sport2LandLayoutVideo view) {
		logEvent("------------- initView -------------");
		
		rootLayout = (ConstraintLayout) view.findViewById(R.id.layout_operation_all);
		backgroundLayout = (LinearLayout) view.findViewById(R.id.layout_operation_background);
		
		selectionLayout = (LinearLayout) view.findViewById(R.id.layout_operation_selection);
		groupList = (TvRecyclerView) view.findViewById(R.id.operation_selection_group_list);
		selectionList = (TvRecyclerView) view.findViewById(R.id.operation_selection_list);
		
		speedLayout = (LinearLayout) view.findViewById(R.id.layout_operation_speed);
		speedList = (TvRecyclerView) view.findViewById(R.id.operation_speed_list);
		
		moreLayout = (LinearLayout) view.findViewById(R.id.layout_operation_more);
		moreList = (TvRecyclerView) view.findViewById(R.id.operation_more_list);
		
		menuList = (TvRecyclerView) view.findViewById(R.id.menu_operation_list);
		
		progressBar = (ProgressBar) view.findViewById(R.id.operation_progressBar);
		
		// Registering a listener makes the root clickable, so taps on empty parts of the overlay
		// are taken here and only logged.
		rootLayout.setOnClickListener(this::onAllClick);
		
		// All views are looked up before these calls run, because each list names other lists as
		// its leave-focus targets.
		initMenuList();
		initSelectionGroupList();
		initSelectionList();
		initSpeedList();
		initMoreList();
	}

	// 请求速度列表的默认焦点，由 View.post 调用
	private void requestSpeedFocus() {
		// Runs through View.post, so the focus request happens after the current UI work, such as
		// binding newly set items, has finished.
		speedList.requestDefaultFocus();
	}

	// 请求分集列表的默认焦点，由 View.post 调用
	private void requestSelectionFocus() {
		selectionList.requestDefaultFocus();
	}

	// 输出调试日志
	public void logEvent(Object ... values) {
		PrettyLogger.prettyLog(getClass().getSimpleName(), values);
	}

	// 操作浮层当前是否可见
	public boolean isOperationShown() {
		// isShown is true only when the root and all of its ancestors are visible, not just when
		// the root's own visibility is VISIBLE.
		return rootLayout.isShown();
	}

	// 初始化顶级操作菜单
	private void initMenuList() {
		// getDimension returns pixels as a float; the cast truncates it, so 12.75 becomes 12.
		int menuMargin = (int) context.getResources().getDimension(R.dimen.selection_type_margin);
		menuList.setSpacingWithMargins(menuMargin, menuMargin);
		menuAdapter = new MovieOperationMenuAdapter();
		menuList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		menuList.setAdapter(menuAdapter);
		// The menu consumes left, right and down at its edges; only up can leave, toward the list
		// set in onMenuTypeChanged.
		menuList.setOnInBorderKeyEventListener(this::onSelectionTypeKey);
		menuList.setOnItemListener(new SimpleOnItemListener() {
			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {
				logEvent("mSelectionTypeList onItemClick", position);
				// Both a click and a plain selection move pass true, so moving along the menu is
				// handled the same as clicking an entry.
				presenter.selectMenuItem(position, true);
			}
			
			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				logEvent("mSelectionTypeList onItemSelected", position);
				presenter.selectMenuItem(position, true);
			}
		});
		menuList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				logEvent("mSelectionTypeList setOnFocusChangeListener", hasFocus);
				// The presenter is told whenever the menu row gains or loses focus.
				presenter.setMenuFocus(hasFocus);
			}
		});
	}

	// 初始化分组列表
	private void initSelectionGroupList() {
		int selectionTypeMargin = (int) context.getResources().getDimension(R.dimen.selection_group_margin);
		groupList.setSpacingWithMargins(selectionTypeMargin, selectionTypeMargin);
		groupAdapter = new SportSelectionGroupAdapter();
		groupList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		groupList.setAdapter(groupAdapter);
		// Down from the group row goes to the episode list below it.
		groupList.setLeaveViewNextFocus(selectionList, View.FOCUS_DOWN);
		groupList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
			@Override
			public boolean onInBorderKeyEvent(int direction, View focused) {
				logEvent("mOperationSelectionGroupList", "onInBorderKeyEvent: ", direction);
				// Returning true marks left, right and up as handled at the border, so down is the
				// only way out of the group row.
				return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP;
			}
		});
		groupList.setOnItemListener(new SimpleOnItemListener() {
			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationSelectionGroupList onItemClick", position);
				presenter.selectSportGroup(position, true);
			}
			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationSelectionGroupList onItemSelected", position);
				presenter.selectSportGroup(position, true);
			}
		});
		groupList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				logEvent("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
				presenter.setSportGroupFullScreenFocus(hasFocus);
			}
		});
	}

	// 初始化分集列表
	private void initSelectionList() {
		int searchResultMargin = (int) context.getResources().getDimension(R.dimen.movie_search_result_margin);
		selectionList.setSpacingWithMargins(searchResultMargin, searchResultMargin);
		selectionAdapter = new SportSelectionAdapter();
		selectionList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		selectionList.setAdapter(selectionAdapter);
		// Up returns to the group row and down goes to the menu, so the episode list links the two
		// rows.
		selectionList.setLeaveViewNextFocus(groupList, View.FOCUS_UP);
		selectionList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);
		selectionList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
			@Override
			public boolean onInBorderKeyEvent(int direction, View focused) {
				logEvent("mOperationSelectionList", "onInBorderKeyEvent: ", direction);
				// Only left and right are consumed at the edges; up and down pass through to the
				// targets set just above.
				return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
			}
		});
		selectionList.setOnItemListener(new SimpleOnItemListener() {
			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationSelectionList onItemClick", position);
				// A click passes true as the second argument and a selection move passes false;
				// the third argument is true in both cases.
				presenter.selectSportItem(position, true, true);
			}
			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationSelectionList onItemSelected", position);
				presenter.selectSportItem(position, false, true);
			}
		});
		selectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				logEvent("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
				presenter.setSportItemFullScreenFocus(hasFocus);
			}
		});
	}

	// 初始化速度选择列表
	private void initSpeedList() {
		int selectionMargin = (int) context.getResources().getDimension(R.dimen.selection_margin);
		speedList.setSpacingWithMargins(selectionMargin, selectionMargin);
		speedAdapter = new MovieOperationSpeedAdapter();
		speedList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		speedList.setAdapter(speedAdapter);
		// The speed panel has one way out: down to the menu, since up, left and right are consumed
		// at its borders.
		speedList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);
		speedList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
			@Override
			public boolean onInBorderKeyEvent(int direction, View focused) {
				logEvent("mOperationSpeedList", "onInBorderKeyEvent: ", direction);
				return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP;
			}
		});
		speedList.setOnItemListener(new SimpleOnItemListener() {
			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationSpeedList onItemClick", position);
				// Same click/select split as the episode list: the second argument is true only
				// for a click.
				presenter.selectSpeedItem(position, true, true);
			}
			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationSpeedList onItemSelected", position);
				presenter.selectSpeedItem(position, false, true);
			}
		});
		speedList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				logEvent("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
				presenter.setSpeedFocus(hasFocus);
			}
		});
	}

	// 初始化更多功能列表
	private void initMoreList() {
		int selectionMargin = (int) context.getResources().getDimension(R.dimen.selection_margin);
		moreList.setSpacingWithMargins(selectionMargin, selectionMargin);
		moreAdapter = new MovieOperationMoreAdapter();
		moreList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		moreList.setAdapter(moreAdapter);
		// The more panel follows the speed panel's focus rules: down leads to the menu, the other
		// directions stay inside.
		moreList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);
		moreList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
			@Override
			public boolean onInBorderKeyEvent(int direction, View focused) {
				logEvent("mOperationMoreList", "onInBorderKeyEvent: ", direction);
				return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP;
			}
		});
		moreList.setOnItemListener(new SimpleOnItemListener() {
			@Override
			public void onItemClick(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationMoreList onItemClick", position);
				// The second argument is true for a click and false when the selection simply
				// moves.
				presenter.updateMoreItem(position, true, true);
			}
			@Override
			public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
				logEvent("mOperationMoreList onItemSelected", position);
				presenter.updateMoreItem(position, false, true);
			}
		});
		moreList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				logEvent("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
				presenter.setMoreFocus(hasFocus);
			}
		});
	}

	// 显示控制层并刷新状态
	public void showOperationLayout() {
		rootLayout.setVisibility(View.VISIBLE);
		
		// The menu state comes from the PlaybackState singleton, so a shown overlay reopens on the
		// last stored menu.
		presenter.refreshMenu(true, PlaybackState.getInstance().menuState);
	}

	// 再次显示控制层并刷新状态
	public void showOperationLayoutAgain() {
		// Does the same work as showOperationLayout: shows the root and refreshes from the stored
		// menu state.
		rootLayout.setVisibility(View.VISIBLE);
		
		presenter.refreshMenu(true, PlaybackState.getInstance().menuState);
	}
	
	// 更新进度条
	public void setProgress(long timeMS, long totalTimeMS, long nextCacheSize, long maxCacheSize, boolean currentChange) {
		if (progressBar == null) {
			return;
		}

        // Only the current time is applied to the bar; it is narrowed to int, and the other
        // arguments are not read here.
        progressBar.setProgress((int) timeMS);
	}

	@Override
	public void onAdCountDownFinished() {
		// The countdown stops first, then the overlay hides, and only then does the player take
		// focus, so focus never rests on a hidden view.
		presenter.stopAdCountDown();
		rootLayout.setVisibility(View.GONE);
		
		videoView.getCurrentPlayer().requestFocus();
	}

	@Override
	public boolean isFullScreenSelected() {
		if (videoView != null) {
			// Reports true only when the player reports an error or completed state.
			return videoView.isErrorOrCompleted();
		}
		return false;
	}

	@Override
	public void onMenuTypeChanged(MovieOperationMemuType menuType) {
		// Each known type shows exactly one panel and points the menu's up target at that panel's
		// list, so pressing up from the menu always lands in the visible panel; any other type
		// leaves the layout unchanged.
		switch (menuType) {
			case Playlist:
				menuList.setLeaveViewNextFocus(selectionList, View.FOCUS_UP);
				selectionLayout.setVisibility(View.VISIBLE);
				speedLayout.setVisibility(View.GONE);
				moreLayout.setVisibility(View.GONE);
				break;
			case Speed:
				menuList.setLeaveViewNextFocus(speedList, View.FOCUS_UP);
				selectionLayout.setVisibility(View.GONE);
				speedLayout.setVisibility(View.VISIBLE);
				moreLayout.setVisibility(View.GONE);
				break;
			case More:
				menuList.setLeaveViewNextFocus(moreList, View.FOCUS_UP);
				selectionLayout.setVisibility(View.GONE);
				speedLayout.setVisibility(View.GONE);
				moreLayout.setVisibility(View.VISIBLE);
				break;
			default:
		}
	}
	
	@Override
	public void showSportItems(List<SportSelectionItem> items, boolean requestFocus) {
		selectionAdapter.setItems(items);
		// Clears the selection kept from the previous list so it does not carry over to the new
		// items.
		selectionList.resetSelectedPosition();
		// The group row's visibility follows requestFocus: shown when true, GONE when false.
		groupList.setVisibility( (requestFocus ? View.VISIBLE : View.GONE) );
	}

	@Override
	public void setMenuVisible(boolean visible) {
		if (progressBar == null) {
			return;
		}
		
		// INVISIBLE rather than GONE keeps the bar's space in the layout, so nearby views do not
		// shift when it toggles.
		progressBar.setVisibility((visible ? View.VISIBLE : View.INVISIBLE));
	}

	// 点击浮层时仅输出日志
	private void onAllClick(View v) {
		logEvent("click all");
	}

	// 菜单列表到达边界时的按键处理
	private boolean onSelectionTypeKey(int direction, View focused) {
		logEvent("mSelectionTypeList", "onInBorderKeyEvent: ", direction);
		// Returning true for left, right and down keeps focus in the menu at those edges; up is
		// left to the leave-focus target.
		return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN;
	}

	// 设置菜单的数据来源
	public void setPlaybackData(SportMenuProvider provider) {
		// Hands the provider to whichever presenter is current, which may be one set through
		// onData.
		this.presenter.setDataProvider(provider);
	}
	
	@Override
	public void onData(MovieOperationPresenter presenter) {
		// Swaps the presenter used by all listeners and public calls from now on.
		this.presenter = presenter;
	}

	@Override
	public void refreshSportItemFocus(int position) {
		// notifyItemChanged rebinds only the row at this position, which lets the adapter redraw
		// its focus or selected state.
		this.selectionAdapter.notifyItemChanged(position);
	}

	@Override
	public void refreshSportGroupFocus(int position) {
		this.groupAdapter.notifyItemChanged(position);
	}

	@Override
	public void scrollSportGroupTo(int position) {
		// Moves the group row's selection to this index; the selection listener may then report it
		// back to the presenter.
		this.groupList.setSelectedPosition(position);
	}

	@Override
	public void onMoreItemSelected(int resID) {
		// The more entry's resource id is passed as-is to the video view's onSeekProgress.
		videoView.onSeekProgress(resID);
	}

	@Override
	public void onSpeedItemSelected(int position) {
		// The speed index is forwarded unchanged to the video view.
		videoView.onSpeedChanged(position);
	}

	@Override
	public void onSportItemSelected(int resID, int subResID) {
		// Both ids go straight to the video view's onSizeChanged.
		videoView.onSizeChanged(resID, subResID);
	}

	@Override
	public void showSportGroups(List<SportSelectionGroupItem> items) {
		this.groupAdapter.setItems(items);
	}

	@Override
	public void refreshMoreItem(int position) {
		this.moreAdapter.notifyItemChanged(position);
	}

	@Override
	public void scrollSportItemTo(int position) {
		this.selectionList.setSelectedPosition(position);
	}

	@Override
	public void refreshSpeedItem(int position) {
		this.speedAdapter.notifyItemChanged(position);
	}

	@Override
	public void refreshSpeedList() {
		// Posted instead of called directly so the focus request runs after items set in the same
		// pass have been bound.
		speedList.post(this::requestSpeedFocus);
	}

	@Override
	public void scrollMenuTo(int position) {
		this.menuList.setSelectedPosition(position);
	}

	@Override
	public void showSpeedItems(List<MovieOperationSpeedItem> items) {
		this.speedAdapter.setItems(items);
	}

	@Override
	public void showMoreItems(List<MovieOperationMoreItem> items) {
		this.moreAdapter.setItems(items);
	}

	@Override
	public void showMenuItems(List<MovieOperationMenuItem> items) {
		this.menuAdapter.setItems(items);
	}

	@Override
	public void refreshSportList() {
		// Deferred through post like refreshSpeedList, so focus is requested only after the new
		// episode items are bound.
		this.selectionList.post(this::requestSelectionFocus);
	}

	@Override
	public void refreshMenuItem(int position) {
		this.menuAdapter.notifyItemChanged(position);
	}

	@Override
	public void scrollSpeedTo(int position) {
		// Sets the selected index in the speed row; the selection listener may then report it back
		// to the presenter.
		this.speedList.setSelectedPosition(position);
	}
}
