/*
 * Shows a three-slot snap-up screen: a paged ViewPager whose pages come from a server list, three
 * tab rows that track the selected page, and a scrolling marquee of announcement lines. initLayout
 * reads the intent extra, starts the network request, may show an interstitial ad, and fills the
 * marquee. The response callback writes start times into the tab labels, installs MiaoshaAdapter,
 * and attaches a page listener that calls resetTab. Clicking a tab goes through onclick, which
 * also calls resetTab and then moves the pager, so both paths share the same highlight logic.
 */
package com.pritania.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.MiaoshaAdapter;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result2;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.MyMarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MiaoshaActivity extends BaseActivity {
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.tv_btn3)
    TextView tvBtn3;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.mv_miaosha_marqueeView)
    MyMarqueeView myMarqueeView;//秒杀横向滚动轮播图

    /**
     * Value of the "id" intent extra, or -1 when the extra is absent.
     */
    private int id;
    /**
     * Created only after a successful response, so it stays null until then.
     */
    private MiaoshaAdapter adapter;//秒杀分页适配器
    /**
     * Filled once by initMarquee and handed to the marquee view.
     */
    private List<String> marList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initLayout() {
        // getData runs before the marquee is set up. Its result arrives later on the callback, so
        // the marquee is filled first in practice.
        id = getIntent().getIntExtra("id", -1);
        getData(id);
        // The interstitial ad is shown only when the ad switch in AdConfig is on.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showInsertAd(this, null);
        }
        initMarquee();//横向滚动轮播图
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UmSharePlug so that share flows started from this screen
        // receive their outcome.
        UmSharePlug.onActivityResult(this, requestCode, resultCode, data);
    }


    private void initMarquee() {
        String[] names;
        //根据是否皮肤版选择合成列表
        if (Constant.IS_SKIN) {
            names = new String[]{"浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个", "阿斯顿马丁-金", "特斯拉-珍珠白", "武则天-倪克斯神谕", "孙悟空-全息碎影", "阿斯顿马丁-金", "孙悟空-全息碎影", "武则天-倪克斯神谕"};
        } else {
            names = new String[]{"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13", "米家空气净化器", "京东购物卡 ¥2000", "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14", "MacBook Pro 新款", "米家扫地机器人2", "戴森吹风机Supersonic HD08", "戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml", "HUAWEI 50 Pro", "iPhone12 Pro Max"};
        }
        // The loop runs for indices 0 to 10, so it always builds 11 lines. The 11-entry skin array
        // is fully used, but only the first 11 of the 17 non-skin names appear.
        for (int i = 0; i <= 10; i++) {
            String name = DesensitizationUtils.getShowName(CommonUtil.genUid());
            // Each line is HTML font markup with white text. It holds a display name made by
            // DesensitizationUtils.getShowName from CommonUtil.genUid, followed by the item name
            // at the same index.
            marList.add(String.format("<font color='#FFFFFF'> 恭喜用户%s合成</font> <font color='#FFFFFF'>%s</font>", name, names[i]));
        }
        myMarqueeView.startWithList(marList);
        // Every marquee item opens ExchangeDetailActivity, whatever position was clicked.
        myMarqueeView.setOnItemClickListener((position, view) -> {
            Intent intent = new Intent();
            intent.setClass(this, ExchangeDetailActivity.class);
            startActivity(intent);
        });
    }

    @OnClick({R.id.iv_back, R.id.ll1, R.id.ll2, R.id.ll3})
    public void onclick(View v) {
        // Returns early when FastClickUtil reports a repeat click for this view id.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        } //防止多次点击
        switch (v.getId()) {
            case R.id.iv_back:
                // Result code 1000 is set before finish, so a caller that started this screen for
                // a result receives it.
                setResult(1000);
                finish();
                break;
            case R.id.ll1:
                // The tab is highlighted first, then the pager moves with animation. Once the page
                // listener exists, onPageSelected applies the same highlight again.
                resetTab(0);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.ll2:
                resetTab(1);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.ll3:
                resetTab(2);
                viewPager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }

    //重置标签
    private void resetTab(int i) {
        // The arrays are rebuilt on each call from the bound fields. Index j picks the time label,
        // button label and row of the same tab.
        TextView[] txs1 = new TextView[]{tvTime1, tvTime2, tvTime3};
        TextView[] txs2 = new TextView[]{tvBtn1, tvBtn2, tvBtn3};
        LinearLayout[] lls = new LinearLayout[]{ll1, ll2, ll3};
        for (int j = 0; j < 3; j++) {
            // Only the tab at index i gets black text and the selected background. For example, i
            // = 1 selects the middle row and whitens the other two. An i outside 0 to 2 leaves all
            // three tabs unselected.
            if (j == i) {
                txs1[j].setTextColor(getResources().getColor(R.color.black));
                txs2[j].setTextColor(getResources().getColor(R.color.black));
                lls[j].setBackground(getResources().getDrawable(R.drawable.bg_miaosha_time));
            } else {
                txs1[j].setTextColor(getResources().getColor(R.color.white));
                txs2[j].setTextColor(getResources().getColor(R.color.white));
                lls[j].setBackground(getResources().getDrawable(R.drawable.bg_miaosha_time_unselect));
            }
        }
    }

    private void getData(int kd) {
        LoadingDialog loadingDialog = new LoadingDialog(MiaoshaActivity.this);
        // The loading dialog is cancelled in both callbacks, on success and on error alike.
        loadingDialog.show();
        MyHttpUtil.getWithToken("snapUpNew/getNewDetails?appId=" + ConfigManager.getInstance().getPLATFORM_ID()).execute(new ClassCallBack<Result2<SnapUpDetailsBean>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadingDialog.cancel();
                // A network failure shows the exception's message as a toast.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(Result2<SnapUpDetailsBean> response, int i) {
                loadingDialog.cancel();
                if (response == null) {
                    return;
                }
                // Code 1 with a non-empty list counts as success. Any other code, or an empty or
                // null list, falls through to the toast with the server message or a fallback
                // text.
                if (response.getCode() == 1 && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                    TextView[] txs = new TextView[]{tvTime1, tvTime2, tvTime3};
                    // Only the first three entries get a time label because there are three label
                    // views. The adapter still receives the full list.
                    for (int i1 = 0; i1 < response.getData().getList().size() && i1 < 3; i1++) {
                        SnapUpDetailsBean.Goods g = response.getData().getList().get(i1);
                        if (txs[i1] != null && g != null) {
                            // Treats getTime as seconds and formats it as hours and minutes. For
                            // example, 37800 gives 37800/3600 = 10 and 37800%3600/60 = 30, shown
                            // as "10:30".
                            txs[i1].setText(String.format("%02d:%02d", g.getTime() / 3600, g.getTime() % 3600 / 60));
                        }
                    }
                    adapter = new MiaoshaAdapter(getSupportFragmentManager(), response.getData().getList());
                    if (viewPager != null) {
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(0);
                        // Keeps up to three pages on each side of the current one alive, so
                        // switching tabs does not rebuild them.
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Keeps the tab highlight in step with swipes as well as clicks.
                                resetTab(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        if (viewPager.getAdapter() != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Falls back to the default text when the server message is empty.
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "啊哦~网速跑神了~可以在重试一下哦~");
                }
            }
        });
    }
}
