/*
 * Shows a recommended-news feed: a pull-to-refresh list whose header is an auto-turning image
 * banner. On view creation the list is configured, the banner header is inflated into the adapter,
 * and, when the network is up, one request fills both the adapter and the banner pages. Pull-down
 * repeats that first load until one has succeeded, then reloads the feed instead; pull-up asks for
 * older items using `time`, the time of the last item received, as a cursor. Banner clicks open a
 * detail screen chosen by the banner's type and child type, and for two types the server is first
 * asked for a status. The banner turns only between onResume and onPause.
 */
package com.lorrilor.gla.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilNet;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.network.HttpDataResultAmuse;
import com.lorrilor.gla.manage.network.HttpDataResultInfomation;
import com.lorrilor.gla.manage.network.HttpDataResultVote;
import com.lorrilor.gla.model.adapter.InfoRecommentAdapter;
import com.lorrilor.gla.model.bean.BannersBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataMainPageBean;
import com.lorrilor.gla.model.bean.GameListBean;
import com.lorrilor.gla.model.bean.InformationBean;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayedActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayingActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.InfoNewsDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.activity.MallDetailsActivity;
import com.lorrilor.gla.view.activity.TeamVotedActivity;
import com.lorrilor.gla.view.activity.TeamVotingActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_info_recomment)
public class InfoRecommentFragment extends BaseFragment {

    private static final String BUNDLE_TITLE = "title";

    @ViewInject(R.id.recycler_info_recomment)
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * Created in setPullLoadMoreRecyclerViewConfig before setHeader, which hands it the banner
     * header; later it gets the main page data from initList or reFresh, and each further page
     * from loadMore.
     */
    private InfoRecommentAdapter infoRecommentAdapter;
    /**
     * Replaced by every successful initList or reFresh. The banner click handler does not read it;
     * it uses the list the banner pages were built from.
     */
    private List<BannersBean> bannersBeanList;
    //Banner新建的容器
    List<String> imgresourss = new ArrayList<String>();
    //最后一个咨询的产生时间
    private String time = "";
    //初始化
    private boolean isInit = false;

    /**
     * Taken from the header inflated in setHeader. onResume and onPause use it without a check,
     * which works because onViewCreated, where setHeader runs, comes before onResume in the
     * fragment lifecycle.
     */
    private ConvenientBanner convenientBanner;

    /**
     * Stores the title in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static InfoRecommentFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        InfoRecommentFragment fragment = new InfoRecommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initData configures the list and fires the first request, so it must come after the view
        // is created and injected.
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        bannersBeanList = new ArrayList<>();
        setPullLoadMoreRecyclerViewConfig();

        // initList only ever appends icon URLs to this list, so it starts empty here.
        imgresourss.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page switches are timed in milliseconds, so the banner moves on every 3 seconds while
        // the fragment is visible.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer so the banner does not keep turning while the fragment is not in front.
        convenientBanner.stopTurning();
    }

    /**
     * Builds the list, attaches the banner header, then starts the first load, or ends the
     * indicator at once when offline.
     */
    public void setPullLoadMoreRecyclerViewConfig() {
        // Shows the refresh indicator straight away; every branch below, and both outcomes of
        // initList, end with setPullLoadMoreCompleted to hide it again.
        pullLoadMoreRecyclerView.setRefreshing(true);
        pullLoadMoreRecyclerView.setFooterViewText(R.string.load_more_text);
        pullLoadMoreRecyclerView.setFooterViewTextColor(R.color.white);
        pullLoadMoreRecyclerView.setFooterViewBackgroundColor(R.color.colorBackground);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        // The adapter has to exist before setHeader, because setHeader passes the header view to
        // it.
        infoRecommentAdapter = new InfoRecommentAdapter(getContext());
        pullLoadMoreRecyclerView.setAdapter(infoRecommentAdapter);
        setHeader(pullLoadMoreRecyclerView);

        if (UtilNet.isConnected(getContext()))
            initList();
        else {
            // With no connection no request is sent, and isInit stays false, so the next pull-down
            // tries initList again.
            showToast("请检查网络");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        }

    }

    /**
     * Message消息处理
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case LOAD_BANNERS:

                    break;
                case LOAD_GAMES:

                    break;
                case LOAD_INFORMATION:

                    break;
            }
            return false;
        }
    });

    private static final int LOAD_BANNERS = 1;
    private static final int LOAD_GAMES = 2;
    private static final int LOAD_INFORMATION = 3;

    /**
     * Fetches the main page data (banners, games and information) and, on success, fills the
     * adapter, records the paging cursor, marks the fragment as initialised and builds the banner
     * pages with their click handler.
     */
    private void initList() {
        HttpDataResultInfomation.informationTuijian(new DataResult<CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>> result) {
                if (result.isSuccess()) {
                    // The cursor is the time of the last information item; with 20 items it is the
                    // time at index 19. With none, time keeps its old value, which starts as "",
                    // the value loadMore reads as nothing more to load.
                    if (result.getData().getInformations().size() != 0)
                        time = result.getData().getInformations().get(result.getData().getInformations().size() - 1).getTime();
                    infoRecommentAdapter.setDataMainBean(result.getData());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    // Set only on success, so later pull-downs switch to reFresh only after one
                    // load has worked.
                    isInit = true;

                    bannersBeanList = result.getData().getBanners();
                    //获取Banner传来的数据列表
                    final ArrayList<BannersBean> bannersBeenList = (ArrayList<BannersBean>) result.getData().getBanners();
                    // One icon URL is appended per banner; the number of pages equals the size of
                    // imgresourss.
                    for (int i = 0; i < result.getData().getBanners().size(); i++)
                        imgresourss.add(bannersBeenList.get(i).getIcon());

                    // The creator makes one LocalImageHolderView per page, and the library passes
                    // each page its URL from imgresourss.
                    convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                                  @Override
                                                  public LocalImageHolderView createHolder() {
                                                      return new LocalImageHolderView();
                                                  }
                                              }, imgresourss)
                            .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Clicks are routed by type and child type, and combinations
                                    // not listed here do nothing. Type, child type and id all come
                                    // from the list captured for this page set.
                                    if (bannersBeenList.get(position).getType().equals("news")) {//咨询
                                        if (bannersBeenList.get(position).getChildtype().equals("imgtxt")) {
                                            Intent intent = new Intent(getContext(), InfoNewsDetailsActivity.class);
                                            intent.putExtra("imgtxt", bannersBeenList.get(position).getId());
                                            startActivity(intent);//图文咨询
                                        }
                                    } else if (bannersBeenList.get(position).getType().equals("video")) {//视频
                                        if (bannersBeenList.get(position).getChildtype().equals("live")) {
                                            Intent intent = new Intent(getContext(), InfoVideoLiveDetailsActivity.class);
                                            intent.putExtra("live", bannersBeenList.get(position).getId());
                                            startActivity(intent);//跳转到直播详情
                                        } else if (bannersBeenList.get(position).getChildtype().equals("record")) {
                                            Intent intent = new Intent(getContext(), InfoVideoRecordDetailsActivity.class);
                                            intent.putExtra("record", bannersBeenList.get(position).getId());
                                            startActivity(intent);//跳转到录播详情
                                        }
                                    } else if (bannersBeenList.get(position).getType().equals("shop")) {//商铺
                                        Intent intent = new Intent(getContext(), MallDetailsActivity.class);
                                        intent.putExtra("mall_to_details", bannersBeenList.get(position).getId());
                                        startActivity(intent);//跳转到商品详情
                                    } else if (bannersBeenList.get(position).getType().equals("jingcai")) {//竞猜
                                        //根据比赛id获取比赛状态
                                        HttpDataResultAmuse.gameGetmatchinfo(bannersBeenList.get(position).getId(), new DataResult<CommonBean<DataBean<GameListBean>>>() {
                                            // Status "0", "1" and "2" each open their own detail
                                            // activity, each passing the banner id under its own
                                            // extra key; any other status opens nothing.
                                            @Override
                                            public void onSuccessData(CommonBean<DataBean<GameListBean>> result) {
                                                if (result.isSuccess()) {
                                                    // The reply can arrive after the fragment has lost
                                                    // its host, when getContext() returns null;
                                                    // returning here avoids building an Intent without a
                                                    // context.
                                                    if (getContext() == null) return;
                                                    switch (result.getData().getGameinfo().getStatus()) {
                                                        case "0":
                                                            Intent intent = new Intent(getContext(), DaShangDetailsUnPlayActivity.class);
                                                            intent.putExtra("bocai_to_unplay", bannersBeenList.get(position).getId());
                                                            getContext().startActivity(intent);
                                                            break;
                                                        case "1":
                                                            Intent playingin = new Intent(getContext(), DaShangDetailsPlayingActivity.class);
                                                            playingin.putExtra("bocai_to_playing", bannersBeenList.get(position).getId());
                                                            getContext().startActivity(playingin);
                                                            break;
                                                        case "2":
                                                            Intent played = new Intent(getContext(), DaShangDetailsPlayedActivity.class);
                                                            played.putExtra("bocai_to_played", bannersBeenList.get(position).getId());
                                                            getContext().startActivity(played);
                                                            break;
                                                    }
                                                } else {
                                                    // On failure the server's description is shown as a
                                                    // toast and nothing is opened.
                                                    showToast(result.getData().getDes());
                                                }
                                            }
                                        });
                                    } else if (bannersBeenList.get(position).getType().equals("vote")) {//投票
                                        // This request is not given the banner id; the id is only
                                        // passed on to whichever vote activity the returned type
                                        // selects.
                                        HttpDataResultVote.voteVotetype(new DataResult<CommonBean<DataBean>>() {
                                            @Override
                                            public void onSuccessData(CommonBean<DataBean> result) {
                                                if (result.isSuccess()) {
                                                    if (getContext() == null) return;
                                                    // Type "1" opens TeamVotingActivity and "2" opens
                                                    // TeamVotedActivity, both with the banner id under
                                                    // "vote"; other types do nothing.
                                                    if (result.getData().getType().equals("1")) {
                                                        Intent intent = new Intent(getContext(), TeamVotingActivity.class);
                                                        intent.putExtra("vote", bannersBeenList.get(position).getId());
                                                        getContext().startActivity(intent);
                                                    } else if (result.getData().getType().equals("2")) {
                                                        Intent intent = new Intent(getContext(), TeamVotedActivity.class);
                                                        intent.putExtra("vote", bannersBeenList.get(position).getId());
                                                        getContext().startActivity(intent);
                                                    }
                                                } else {
                                                    showToast(result.getData().getDes());
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    // On failure the server message is shown and the indicator is stopped; isInit
                    // stays false, so the next pull-down retries initList.
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 设置Banner
     *
     * @param view
     */
    private void setHeader(PullLoadMoreRecyclerView view) {
        // Inflating with the list as parent but attachToRoot false applies the parent's layout
        // params while leaving the view free for the adapter to show as its header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_banner, view, false);
        convenientBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner_info_recomment_banner);
        infoRecommentAdapter.setHeaderView(header);
    }


    /**
     * Connects the list's pull gestures to initList, reFresh or loadMore, each first checking the
     * network and ending the indicator with a toast when offline.
     */
    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Pull-down repeats the full first load until one has succeeded, so a failed or
            // offline start can be recovered by pulling down.
            if (isInit) {//刷新
                if (UtilNet.isConnected(getContext()))
                    reFresh();
                else {
                    showToast("请检查网络");
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            } else {//初始化
                if (UtilNet.isConnected(getContext()))
                    initList();
                else {
                    showToast("请检查网络");
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        }

        @Override
        public void onLoadMore() {
            // Pull-up always goes through loadMore, which itself handles the case where no cursor
            // exists yet.
            if (UtilNet.isConnected(getContext()))
                loadMore();
            else {
                showToast("请检查网络");
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }
    }

    /**
     * 刷新
     */
    public void reFresh() {
        // Sends the same request as initList and updates the cursor, bannersBeanList and the
        // adapter, but leaves the banner pages and imgresourss as initList built them.
        HttpDataResultInfomation.informationTuijian(new DataResult<CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataMainPageBean<BannersBean, GameListBean, InformationBean>> result) {
                if (result.isSuccess()) {
                    if (result.getData().getInformations().size() != 0)
                        time = result.getData().getInformations().get(result.getData().getInformations().size() - 1).getTime();
                    bannersBeanList = result.getData().getBanners();
                    infoRecommentAdapter.setDataMainBean(result.getData());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                } else {
                    showToast(result.getData().getDes());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // An empty cursor means no load has yet returned an item, so a toast is shown and no
        // request is sent.
        if (time.equals("")) {
            showToast("没有了，亲");
            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        } else {
            // The time of the last item held is sent as the cursor; if a page comes back whose
            // last item has time T, time becomes T and the next pull-up continues from there.
            HttpDataResultInfomation.informationTuijianDownload(time, new DataResult<CommonBean<DataBean<InformationBean>>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean<InformationBean>> result) {
                    if (result.isSuccess()) {
                        // An empty page only stops the indicator and leaves time unchanged, so the
                        // next pull-up sends the same cursor again.
                        if (result.getData().getInformations().size() == 0)
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        else {
                            time = result.getData().getInformations().get(result.getData().getInformations().size() - 1).getTime();
                            infoRecommentAdapter.setInformationBeanList(result.getData().getInformations());
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        }
                    } else {
                        showToast(result.getData().getDes());
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                }
            });
        }
    }

    /**
     * 加载本地资源的图片
     */
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Set in createView and used again in UpdateUI, so each holder draws into the single view
         * it created.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the whole banner page, without keeping its
            // aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is the icon URL stored in imgresourss for this page.
            ImageLoader.setImagePhoto(data, imageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag so a later pull-down on this instance takes the initList path again.
        isInit = false;
    }
}
