/*
 * Applies one fetched batch of items to a quick adapter and updates a SmartRefreshLayout's refresh
 * and load-more state. Callers pass every result to applyData with INITIAL, REFRESH or LOAD_MORE.
 * Any batch shorter than PAGE_SIZE is taken as the last page, which stops further load-more.
 */
package cn.galtator.cloudphone.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PagedDataLoader<T> {

    public static final int START_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    public PagedDataLoader(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
    }


    /**
     * A loadType other than the three LoadType values matches no case and changes nothing.
     */
    public void applyData(@LoadType int loadType, List<T> newData) {
        switch (loadType) {
            case LoadType.INITIAL:
                adapter.setList(newData);
                // 数据不足一页
                if (newData.size() < PAGE_SIZE) {
                    refreshLayout.setEnableLoadMore(false);
                }
                break;
            case LoadType.REFRESH:
                adapter.setList(newData);
                // finishRefresh ends the pull-down animation, and resetNoMoreData clears a
                // no-more-data footer left by an earlier short LOAD_MORE batch, so paging can
                // start again.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();

                if (newData.size() < PAGE_SIZE) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                break;
            case LoadType.LOAD_MORE:
                // An empty batch also takes this branch; both branches hand the batch to
                // addData.
                if (newData.size() < PAGE_SIZE) {
                    // For example, a batch of 3 is appended and the footer switches to
                    // no-more-data; a batch of exactly 10 keeps load-more open.
                    adapter.addData(newData);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(newData);
                    refreshLayout.finishLoadMore();
                }
                break;
        }
    }

    /**
     * SOURCE retention: the annotation only guides tooling on int arguments and is absent at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadType {
        int INITIAL = 0;
        int REFRESH = 1;
        int LOAD_MORE = 2;
    }

}
