/*
 * Shows the user's collected items in a four-column TV grid and acts as the passive view for a
 * presenter that holds the list logic. onCreateView binds the views and configures the grid, then
 * onViewCreated reads the category argument and creates the presenter, which starts loading at
 * once. Grid events, dialog buttons, login results and lifecycle calls are forwarded to the
 * presenter, which is given this fragment to answer through the CollectionView methods.
 */
package ui.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;

import com.lorbetro.tv.yiqikantv.MyApplication;
import app.adapter.CollectionAdapter;
import app.base.BaseFragment;
import app.dialog2.TVAlertDialog;
import app.dialog2.ThrottledClickListener;
import app.ui.EmptyViewHolder;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;
import app.config.SettingsStore;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import app.api.MovieApi;
import app.network.ApiFactory;
import app.decoration.GridSpaceItemDecoration;

public class CollectionFragment extends BaseFragment implements CollectionView {

   /**
    * Assigned in onViewCreated or through setPresenter; grid listeners set up earlier use it only
    * when an event arrives.
    */
   private CollectionPresenter presenter;

   private TvRecyclerView recyclerView;

   private ConstraintLayout emptyLayout;

   private ConstraintLayout loginLayout;

   private TextView loginTitle;

   private ConstraintLayout loginContainer;

   private ImageView loginImage;

   private TextView loginName;

   private EmptyViewHolder emptyViewHelper;

   private CollectionAdapter adapter;

   private int currentPage = 0;
   private int lastPage = 0;

   /**
    * Returns null when the host activity does not implement ViewProvider.
    */
   private View findViewFromActivity(int direction) {
      if (getActivity() != null && getActivity() instanceof ViewProvider) {
         return ((ViewProvider) getActivity()).getLeaveFocusView(direction);
      }
      return null;
   }

   /**
    * 初始化P层
    */
   private void initPresenter(String category) {
      // The API client uses the apiUrl2 address from the app config; loading starts right after
      // the presenter is built.
      presenter = new CollectionPresenterImpl(this, new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)), new SettingsStore(getContext()));
      presenter.loadCollections(category);
   }

   private void setupRecyclerView() {
      adapter = new CollectionAdapter();

      int spaceSpace = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
      // Width left for the grid: screen width minus the start panel and twice the start margin.
      // With a 1920 screen, a 400 panel and a 40 margin this is 1440.
      int rightWidth = (int) (ScreenUtils.getScreenWidth(getActivity()) - getResources().getDimension(R.dimen.history_and_collection_start_width) - getResources().getDimension(R.dimen.layout_search_result_margin_start) * 2);
      // Four columns leave three gaps between them; with a 20 gap, 1440 becomes 1380.
      int realDrawWidth = rightWidth - spaceSpace * 3;
      int spec = 4;
      // Integer division happens before the float conversion, so any remainder is dropped: 1380 /
      // 4 and 1381 / 4 both give 345.
      float cellWidth = realDrawWidth / spec;
      adapter.setImageWidth((int) cellWidth);
      PrettyLogger.prettyLog("getItemOffsets", rightWidth, spaceSpace, cellWidth);

      V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(getActivity(), spec);
      recyclerView.setLayoutManager(gridLayoutManager);
      recyclerView.setAdapter(adapter);
      recyclerView.addItemDecoration(new GridSpaceItemDecoration(spaceSpace, spec));
      // Pressing left out of the grid moves focus to the view supplied by the host activity.
      recyclerView.setLeaveViewNextFocus(findViewFromActivity(View.FOCUS_LEFT), View.FOCUS_LEFT);

      recyclerView.setItemAnimator(null);
      recyclerView.setOnItemListener(new SimpleOnItemListener() {

         @Override
         public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
            presenter.onItemSelected(position);
            // Also hands the selected item view, a 1.1 factor and the rounded-corner dimension to
            // dispatchFocusMove from the base fragment.
            dispatchFocusMove(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
         }

         @Override
         public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            presenter.onItemClick(position);
         }

         @Override
         public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            presenter.onItemPreSelected(position);
         }
      });

      adapter.setListener(this::handleItemLongClick);
      recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            // focusProvider comes from the base class and may be null; its visibility follows
            // whether the grid holds focus.
            if (focusProvider != null) {
               focusProvider.setVisible(hasFocus);
            }
         }
      });

      recyclerView.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
         @Override
         public boolean onInBorderKeyEvent(int direction, View focused) {
            log("mTitleRecyclerView", "onInBorderKeyEvent: ",direction);
            // Returning true consumes keys at the top, right and bottom edges so focus stays in
            // the grid; left returns false so focus can leave toward the host's view.
            if (direction == View.FOCUS_UP || direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN) {
               return true;
            }

            return false;
         }
      });

      // Paging requests go to the presenter, which reports back through setLoadMoreResult.
      recyclerView.setOnLoadMoreListener(this::handleLoadMore);
   }


   private void handleItemLongClick(View view, int position) {
      log("long -- click ----------");
      presenter.onItemLongClick(position);
   }


   private void handleLoadMore() {
      log("onLoadMore ------ ");
      presenter.onLoadMore();
   }


   private void bindViews(View view) {
      // Without a context no view is looked up, so every view field stays null.
      if (getContext() == null) return;
      recyclerView = view.findViewById(R.id.tv_recycler_view);
      emptyLayout = view.findViewById(R.id.layout_empty_layout);
      loginLayout = view.findViewById(R.id.layout_login_layout);
      loginTitle = view.findViewById(R.id.login_title);
      loginContainer = view.findViewById(R.id.layout_login);
      loginImage = view.findViewById(R.id.login_image);
      loginName = view.findViewById(R.id.login_name);
      emptyViewHelper = new EmptyViewHolder(emptyLayout);
      // Clicks on the login area are throttled before they start the login screen.
      loginContainer.setOnClickListener(new ThrottledClickListener(this::onLoginClick));
      setupRecyclerView();
   }

   private void onLoginClick(View view) {
      startLogin();
   }

   public static CollectionFragment newInstance(CollectionType category) {

      Bundle args = new Bundle();
      CollectionFragment fragment = new CollectionFragment();

      // The category must not be null; its value is stored under the key read back in
      // onViewCreated.
      args.putString("play_history_category", category.getValue());

      fragment.setArguments(args);
      return fragment;
   }

   /**
    * 更新空视图状态
    */
   private void updateEmptyState(boolean isEmpty) {
      // Chooses between the list and the empty layout, and always hides the login layout.
      emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
      recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
      loginLayout.setVisibility(View.GONE);
   }

   @Override
   public void showLoginState(boolean isLogin) {
      // True shows only the login layout; false hides it and makes both the empty layout and the
      // list visible.
      loginLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
      emptyLayout.setVisibility(isLogin ? View.GONE : View.VISIBLE);
      recyclerView.setVisibility(isLogin ? View.GONE : View.VISIBLE);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      String category = null;
      if (getArguments() != null) {
         // The category stays null when the fragment was created without arguments.
         category = getArguments().getString("play_history_category");
      }
      initPresenter(category);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_movie_collection, container, false);
      bindViews(view);
      return view;
   }

   @Override
   public void setLoadMoreResult(boolean hasMore) {
      // Ends the current load-more state, then records whether another page may be requested.
      recyclerView.finishLoadMore();
      recyclerView.setHasMoreData(hasMore);
   }

   @Override
   public void showCollections(List<CollectionInfoResult> dataList, DiffUtil.DiffResult diff) {
      // The adapter gets the new list first so a diff dispatched afterwards matches its contents;
      // without a diff the whole grid is redrawn and its selection reset.
      adapter.setItems(dataList);
      if (diff != null) {
         diff.dispatchUpdatesTo(adapter);
      } else {
         adapter.notifyDataSetChanged();
         recyclerView.resetSelectedPosition();
      }
      updateEmptyState(StringUtils.isListEmpty(dataList));
   }

   @Override
   public void onPause() {
      super.onPause();
      // Pausing the fragment is reported to the presenter as onStop, paired with onResume below.
      presenter.onStop();
   }

   @Override
   public void onResume() {
      super.onResume();
      presenter.onResume();
   }

   @Override
   public void openMovieDetail(String mediaId, boolean isIsLike) {
      MovieDetailActivity.startForSport(getContext(), mediaId, isIsLike);
   }

   @Override
   public void openSportDetail(String matchId) {
      Sport2DetailActivity.start(getContext(), matchId);
   }

   @Override
   public void notifyItemRemoved(int position) {
      adapter.notifyItemRemoved(position);
   }

   @Override
   public void confirmDelete(int position) {
      // The negative button deletes through onDeleteCollection with the row position, while the
      // positive button calls onDeleteConfirmed without one.
      TVAlertDialog.TVAlertDialogBuilder builder = new TVAlertDialog.TVAlertDialogBuilder()
              .setMessage(getString(R.string.dialog_delete_collection_title))
              .setNegativeButton(getString(R.string.dialog_delete_collection_negative), new TVAlertDialog.NegativeClickListener() {
                 @Override
                 public void onNegativeClick(DialogFragment dialog) {
                    presenter.onDeleteCollection(position);
                 }
              })
              .setPositiveButton(getString(R.string.dialog_delete_collection_positive), new TVAlertDialog.PositiveClickListener() {
                 @Override
                 public void onPositiveClick(DialogFragment dialog) {
                     presenter.onDeleteConfirmed();
                 }
              });
      builder.show(getActivity());
   }

   @Override
   public void setPresenter(CollectionPresenter presenter) {
      this.presenter = presenter;
   }

   /**
    * Tags the login request so onActivityResult can tell its result apart.
    */
   private static final int CHECK_REQUEST_CODE = 666;

   public void startLogin() {
      if (getContext() == null) {
         return;
      }
      startActivityForResult(new Intent(getContext(), LoginActivity.class), CHECK_REQUEST_CODE);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a successful login result with the matching request code notifies the presenter.
      if (resultCode != Activity.RESULT_OK) {
         return;
      }
      if (requestCode == CHECK_REQUEST_CODE) {
         presenter.onLoginResult();
      }
   }

   @Override
   public void notifyItemChanged(int position, Bundle payloads) {
      adapter.notifyItemChanged(position,payloads);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      presenter.onDestroy();
   }

   /**
    * Implemented by the host activity to supply the view that takes focus when leaving the list.
    */
   public interface ViewProvider {
      /**
       * direction uses the View focus constants; only View.FOCUS_LEFT is requested in this
       * fragment.
       */
      View getLeaveFocusView(int direction);
   }
}
