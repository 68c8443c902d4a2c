/*
 * Declares the callbacks the collection fragment forwards to its presenter: focus, click and
 * long-click events, paging, the login return, and the two delete dialog buttons.
 */
package ui.collection;

import app.base.BasePresenter;

/**
 * Presenter 接口。
 * 作用：连接 View 与 Model，实现业务逻辑。
 */
public interface CollectionPresenter extends BasePresenter {

    void onItemClick(int position);

    void onItemLongClick(int position);

    void loadCollections(String category);

    void onDeleteCollection(int position);

    void onItemPreSelected(int position);

    void onItemSelected(int position);

    void onLoadMore();

    void onLoginResult();

    void onDeleteConfirmed();

}
