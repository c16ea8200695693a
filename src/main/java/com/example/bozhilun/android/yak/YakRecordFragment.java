/*
 * Drives the home dashboard for a Bluetooth wearable. It builds a two-column grid of health tiles
 * whose set depends on the stored device name and the device's parsed support data, fills each
 * tile from JSON stored for the current MAC and date, and opens a detail screen when a tile is
 * tapped. Connection broadcasts update the status bar, and on connect they start a pull-to-refresh
 * that asks YakBleOperateManager to sync. A sync-complete broadcast, or a 30-second timeout on the
 * handler, ends the refresh and rereads the stored data. Live step and battery values arrive
 * through the step listener, which is set in onCreate and cleared in onDestroy.
 */
package com.example.bozhilun.android.yak;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.model.NewUIAdapter;
import com.example.bozhilun.android.b31.model.NewUIBean;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35DetailSleepActivity;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.view.BatteryView;
import com.example.bozhilun.android.view.ManualAdapter;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakMsgEvent;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.bozhilun.android.yak.interfaces.OnYakCurrStepListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As OnRefreshListener it starts a device sync; as OnImgItemClickListener it receives grid taps
 * from NewUIAdapter; as OnYakCurrStepListener it receives live step updates from
 * YakBleOperateManager.
 */
public class YakRecordFragment extends LazyFragment implements OnRefreshListener, OnImgItemClickListener, OnYakCurrStepListener {

    private static final String TAG = "YakRecordFragment";
    View rootView;
    Unbinder unbinder;
    @BindView(R.id.newUIProgressBar)
    ProgressBar newUIProgressBar;
    @BindView(R.id.newUIHomeConnStatusImg)
    ImageView newUIHomeConnStatusImg;
    @BindView(R.id.newUIHomeConnStatusTv)
    TextView newUIHomeConnStatusTv;
    @BindView(R.id.newUIHomeSyncTv)
    TextView newUIHomeSyncTv;
    @BindView(R.id.newUIHomeDateTv)
    TextView newUIHomeDateTv;
    @BindView(R.id.fl_new_ui_home_menu)
    View flNewUIHomeMenu;
    @BindView(R.id.newUIRefreshHeader)
    ClassicsHeader newUIRefreshHeader;
    @BindView(R.id.newUIHomeRefreshLayout)
    SmartRefreshLayout newUIHomeRefreshLayout;
    @BindView(R.id.newUIRecyclerView)
    RecyclerView newUIRecyclerView;
    @BindView(R.id.manualRecyclerView)
    RecyclerView manualRecyclerView;

    /**
     * Set in onAttach. getmContext falls back to the application context while this is still null,
     * so code that runs before attach does not get a null context.
     */
    private Context mContext;
    /**
     * Backing list of the tile grid, shared with newUIAdapter. Its order is the grid order, and
     * updateUIBean swaps an entry in place, so a tile never moves once initFuctions has built the
     * list.
     */
    private List<NewUIBean> newUIBeanList;
    private NewUIAdapter newUIAdapter;
    /**
     * Labels for the manual-measurement row. Its size also sets the span count of that row's grid.
     */
    private List<String> manualList;
    private ManualAdapter manualAdapter;

    @BindView(R.id.newCurrStepCircleView)
    CircleProgress newCurrStepCircleView;
    @BindView(R.id.newUIHomeCurrDisTv)
    TextView newUIHomeCurrDisTv;
    @BindView(R.id.newUIHomeCurrKcalTv)
    TextView newUIHomeCurrKcalTv;
    @BindView(R.id.newUiHomeBatteryView)
    BatteryView newUiHomeBatteryView;
    /**
     * Daily step goal from the "b30Goal" preference, 8000 when unset. It is the maximum of the
     * step ring, so a value of 4000 steps fills half the ring at the default goal.
     */
    private int stepGoal;

    private YakConstant yakConstant = new YakConstant();
    /**
     * Shared BLE manager singleton. It parses the support data, triggers syncs and reports live
     * steps back to this fragment.
     */
    private YakBleOperateManager yakBleOperateManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Two actions signal disconnects, one a connect and one sync completion. Each is handled
        // in broadcastReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.disconnected");
        intentFilter.addAction("com.example.bozhilun.android.yak.connected");
        intentFilter.addAction("com.example.bozhilun.android.yak.disconnect");
        intentFilter.addAction("com.example.bozhilun.android.yak_data_sync_complete");
        getmContext().registerReceiver(broadcastReceiver, intentFilter);

        // Seeds "saveDate" with the current epoch seconds on first run. The first visibility check
        // then computes an elapsed time of about zero minutes and reads the database instead of
        // forcing a refresh.
        String saveDateStr = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", "");
        if (WatchUtils.isEmpty(saveDateStr)) {
            SharedPreferencesUtils.setParam(getmContext(), "saveDate", (System.currentTimeMillis() / 1000) + "");
        }
        stepGoal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);

        // Takes the singleton only if no manager is held yet. The listener is then pointed at this
        // fragment so that onCurrStepAdBattery receives live updates.
        if (yakBleOperateManager == null) {
            yakBleOperateManager = YakBleOperateManager.getInstance();
        }
        yakBleOperateManager.setOnYakCurrStepListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_new_ui_home_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initFuctions();
        return rootView;
    }

    //加载顺序
    private void initFuctions() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        newUIRecyclerView.setLayoutManager(gridLayoutManager);
        newUIBeanList = new ArrayList<>();

        // The stored device name chooses between the fixed tile set and the set driven by the
        // support flags. It is written by the connect branch of broadcastReceiver.
        String bleNameStr = SpHelper.getTruthBleName();
        //获取设备支持功能
        byte[] funData = SpHelper.getSupportFunction();
        if (funData != null) {
            yakBleOperateManager.parseSupportFunction(funData);
        }
        YakFunSupportBean yakFunSupportBean = yakBleOperateManager.getYakSupport();

        // The order of the adds sets the grid order. The second argument is the item type that
        // detailClass maps to a detail screen. The fourth argument is true for placeholders and
        // false once stored data is found.
        if (!WatchUtils.supportNewFunction(bleNameStr)) {
            NewUIBean newUIHeartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0", true);
            newUIBeanList.add(newUIHeartBean);

            NewUIBean newUIBloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120", true);
            newUIBeanList.add(newUIBloodBean);

            NewUIBean newUIStepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07", true);
            newUIBeanList.add(newUIStepBean);

            if (!WatchUtils.isYW03(MyApp.getInstance().getConnectedDeviceName())) {
                NewUIBean sleepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
                newUIBeanList.add(sleepBean);

                NewUIBean oxygenBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--", true);
                newUIBeanList.add(oxygenBean);
            }
            NewUIBean tempBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--", true);
            newUIBeanList.add(tempBean);

        } else {// 新功能
            NewUIBean newUIHeartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0", true);
            newUIBeanList.add(newUIHeartBean);

            NewUIBean newUIBloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120", true);
            newUIBeanList.add(newUIBloodBean);

            if (yakFunSupportBean != null && yakFunSupportBean.isSupportStepsData()) {
                NewUIBean newUIStepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07", true);
                newUIBeanList.add(newUIStepBean);
            }
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportSleepData()) {
                NewUIBean sleepBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
                newUIBeanList.add(sleepBean);
            }

            NewUIBean oxygenBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--", true);
            newUIBeanList.add(oxygenBean);

            if (yakFunSupportBean != null && yakFunSupportBean.isSupportTempData()) {
                NewUIBean tempBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--", true);
                newUIBeanList.add(tempBean);
            }
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportWaterData()) {
                NewUIBean waterBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WATER, 9, "--", true);
                newUIBeanList.add(waterBean);
            }
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportBodyFatData()) {
                NewUIBean fatBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_FAT, 10, "--", true);
                newUIBeanList.add(fatBean);
            }
            if (yakFunSupportBean != null && yakFunSupportBean.isSupportUVData()) {
                NewUIBean uvBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_UV, 11, "--", true);
                newUIBeanList.add(uvBean);
            }

        }

        // The adapter gets the same list object that updateUIBean later edits, so
        // notifyDataSetChanged is enough to show new values.
        newUIAdapter = new NewUIAdapter(newUIBeanList, getActivity());
        newUIRecyclerView.setAdapter(newUIAdapter);
        newUIAdapter.setOnImgItemClickListener(this);

        //手动测量入口
        manualList = new ArrayList<>();
        manualList.add("HEART");
        manualList.add("SPO2");
        manualList.add("BLOOD");
        // The span count equals the number of labels, so with three entries all manual-measurement
        // buttons sit in one row.
        GridLayoutManager manualLayoutManager = new GridLayoutManager(mContext, manualList.size());
        manualLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        manualRecyclerView.setLayoutManager(manualLayoutManager);
        manualAdapter = new ManualAdapter(manualList, mContext);
        manualRecyclerView.setAdapter(manualAdapter);
        // Only the heart, blood and SpO2 callbacks open a screen. The breath, ECG and fatigue
        // callbacks do nothing here.
        manualAdapter.setOnFloatingBtnListener(new ManualAdapter.OnFloatingBtnListener() {
            @Override
            public void heartItem() {
                startActivity(new Intent(getmContext(), YakTestHeartActivity.class));
            }

            @Override
            public void bloodItem() {
                startActivity(new Intent(getmContext(), YakTestBloodActivity.class));
            }

            @Override
            public void spo2Item() {
                startActivity(new Intent(getmContext(), YakTestOxygenActivity.class));
            }

            @Override
            public void breathItem() {
            }

            @Override
            public void ecgItem() {
            }

            @Override
            public void fatigueItem() {
            }
        });
    }

    /**
     * Returns the attached context, or the application context when none is held, so broadcast
     * registration and preference reads in onCreate and onDestroy have a context to use.
     */
    public Context getmContext() {
        if (mContext == null) return MyApp.getContext();
        return mContext;
    }

    private void initViews() {
        // Shows today's date in the header and hides the menu button. This fragment also acts as
        // the pull-to-refresh listener.
        newUIHomeDateTv.setText(WatchUtils.getCurrentDate());
        flNewUIHomeMenu.setVisibility(View.GONE);
        newUIHomeRefreshLayout.setOnRefreshListener(this);
        newUIRefreshHeader.setEnableLastTime(false);//不显示最后一次刷新时间

        // Uses the goal read in onCreate. findCurrCountStep reads it again, so a goal changed
        // elsewhere shows up on the next data read.
        newCurrStepCircleView.setMaxValue(stepGoal);
        newCurrStepCircleView.setAnimTime(2000);

        //长按跳转到对应的页面
        newUIHomeDateTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(getmContext(), YakInternalActivity.class));
                return true;
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!isVisible) return;
        showConnTxt(MyCommandManager.DEVICENAME != null);

        //进入加载读取最后一条数据
        if (MyCommandManager.DEVICENAME == null) {//未连接
            findAllData();
        } else {//如果是连接/已连接的状态，则判断是否需要刷新数据
            // Minutes since the last sync mark. A missing key defaults to the current time and
            // gives 0. For example, a mark 400 seconds old gives 400 / 60 = 6, which passes the ">
            // 5" check and refreshes, while 300 seconds gives exactly 5 and only reads the
            // database.
            final long currSecond = System.currentTimeMillis() / 1000;
            String saveSecondStr = (String) SharedPreferencesUtils.getParam(getmContext(), "saveDate", currSecond + "");
            final long minute = (currSecond - Long.parseLong(saveSecondStr)) / 60;
            // A connection made from the scan screen always refreshes once. The flag is cleared
            // first so that later visits fall through to the five-minute rule.
            if (WatchConstants.isScanConn) {//如果是扫描进入的，则进入主页后自动刷新
                WatchConstants.isScanConn = false;
                if (newUIHomeRefreshLayout != null)
                    newUIHomeRefreshLayout.autoRefresh();
            } else {
                if (minute > 5) {//大于5分钟，可以刷新,反之则读取数据
                    // Moves the mark before refreshing, so another visit within five minutes reads
                    // stored data instead of syncing again.
                    SharedPreferencesUtils.setParam(getmContext(), "saveDate", (System.currentTimeMillis() / 1000) + "");
                    if (newUIHomeRefreshLayout != null)
                        newUIHomeRefreshLayout.autoRefresh();
                } else {
                    findAllData();//读取数据库并显示
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            showConnTxt(MyCommandManager.DEVICENAME != null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 读取地址数据并展示
     * 根据MAC 地址和 当前的日期， 找到对应的数据， 没有的话就默认显示--
     */
    private void findAllData() {
        String currMac = MyApp.getInstance().getMacAddress();
        if (currMac == null) return;
        String currDate = WatchUtils.getCurrentDate();
        findCurrCountStep(currMac, currDate);//步数-缓存
        findCurrCountHeart(currMac, currDate);//心率-缓存
        findCurrBloodData(currMac, currDate);//血压-缓存
        findCurrTemp(currMac, currDate);//体温-缓存

        // Matches the tile set built in initFuctions. Reading SpO2 or sleep for a tile the grid
        // lacks would have no effect anyway, because updateUIBean ignores types it cannot find.
        if (!WatchUtils.isYW03(MyApp.getInstance().getConnectedDeviceName())) {
            findCurrSpo2(currMac, currDate);//血氧-缓存
            findCurrSleep(currMac, currDate);//睡眠-缓存
        }
        findCurrCountWater(currMac, currDate);//饮水缓存
        findCurrCountFat(currMac, currDate);//体脂缓存
        findCurrCountUV(currMac, currDate);//UV缓存

    }

    /**
     * 当前温度
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrTemp(String currMac, String currDate) {
        try {
            NewUIBean tempBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, "--", true);
            String tempJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "yak_detail_tem");
            if (tempJson != null) {
                Gson gson = new Gson();
                YakTemperatureBean yakTemperatureBean = gson.fromJson(tempJson, YakTemperatureBean.class);
                if (yakTemperatureBean != null) {
                    List<YakTemperatureBean.YakItemTem> yakItemTemList = yakTemperatureBean.getYakItemTemList();
                    // The running maximum starts at 0, so items of 0 or below never win. An empty
                    // list keeps "--" because of the check below.
                    float tempFloat = 0.0f;
                    for (YakTemperatureBean.YakItemTem temBean : yakItemTemList) {
                        float tempval = temBean.getItemPointValue();
                        // Values strictly between 0 and 2 are rebuilt from the two stored parts
                        // through bytesToInt3 and divided by 10. For example, if bytesToInt3
                        // returns 365, the item counts as 36.5.
                        if (tempval > 0 && tempval < 2) {
                            byte[] temValByte = new byte[]{(byte) temBean.getPointBeforeValue(), (byte) temBean.getPointAfterValue()};
                            int tempInt = WatchUtils.bytesToInt3(temValByte);
                            tempval = tempInt/10f;
                        }
                        if (tempval > tempFloat) {
                            tempFloat = tempval;
                        }
                    }
                    String tempStr = "--";
                    // A null item list would already have thrown in the loop above and been
                    // caught, so this check mainly keeps an empty list from showing "0.0".
                    if (yakItemTemList != null && !yakItemTemList.isEmpty()) {
                        tempStr = "" + tempFloat;
                    }
                    tempBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_TEMP, 8, tempStr, false);
                }
            }
            updateUIBean(tempBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前血氧
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrSpo2(String currMac, String currDate) {
        try {
            NewUIBean oxygenBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, "--", true);
            String oxygenJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "yak_detail_spo2");
            if (oxygenJson != null) {
                Gson gson = new Gson();
                YakSpo2Bean yakSpo2Bean = gson.fromJson(oxygenJson, YakSpo2Bean.class);
                if (yakSpo2Bean != null) {
                    String spO2Str = "--";
                    if (yakSpo2Bean.getLastSPO2Value() != 0) {
                        spO2Str = "" + yakSpo2Bean.getLastSPO2Value();
                    }

                    oxygenBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPO2, 2, spO2Str, false);
                }
            }
            updateUIBean(oxygenBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前血压
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrBloodData(String currMac, String currDate) {
        try {
            NewUIBean bloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, "80/120", true);
            String bloodJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "yak_detail_blood");
            if (bloodJson != null) {
                Gson gson = new Gson();
                List<YakBloodBean> list = gson.fromJson(bloodJson, new TypeToken<List<YakBloodBean>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    YakBloodBean yakBloodBean = list.get(list.size() - 1);
                    bloodBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_BLOOD, 4, yakBloodBean.getHeightBp() + "/" + yakBloodBean.getLowBp(), false);
                }
            }
            updateUIBean(bloodBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前心率
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrCountHeart(String currMac, String currDate) {
        try {
            NewUIBean heartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, "0", true);
            String heartJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "rate");
            if (heartJson != null) {
                Gson gson = new Gson();
                YakDetailHeartBean yakDetailHeartBean = gson.fromJson(heartJson, YakDetailHeartBean.class);
                if (yakDetailHeartBean != null) {
                    String latelyHeartStr = "--";
                    if (yakDetailHeartBean.getLatelyHeartValue() != -1) {
                        latelyHeartStr = yakDetailHeartBean.getLatelyHeartValue() + "";
                    }
                    heartBean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_HEART, 1, latelyHeartStr, false);
                }
            }
            updateUIBean(heartBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前步数
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrCountStep(String currMac, String currDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, "0.07", true);
            String currJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "detail_step");
            if (currJson != null) {
                Gson gson = new Gson();
                YakStepNumberBean b30CurrDayStepBean = gson.fromJson(currJson, YakStepNumberBean.class);
                if (b30CurrDayStepBean != null) {

                    // The goal is re-read before each draw so that the ring's maximum tracks the
                    // current setting.
                    stepGoal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
                    newCurrStepCircleView.setMaxValue(stepGoal);
                    newCurrStepCircleView.setValue(b30CurrDayStepBean.getyCountStep());

                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    String disStr = decimalFormat.format(b30CurrDayStepBean.getyDistance() / 1000f);
                    newUIHomeCurrDisTv.setText(disStr + " km");
                    newUIHomeCurrKcalTv.setText(b30CurrDayStepBean.getyKcal() + " Kcal");

                    bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SPORT, 5, disStr, false);
                }
            }
            updateUIBean(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前睡眠
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrSleep(String currMac, String currDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, "--", true);
            String currJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "w35_detail_sleep");
            if (currJson != null) {
                Gson gson = new Gson();
                W35SleepBean w35SleepBean = gson.fromJson(currJson, W35SleepBean.class);
                if (w35SleepBean != null) {
                    bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_SLEEP, 6, (w35SleepBean.getTotalTime() / 60) + "", false);
                }
            }
            updateUIBean(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块-水含量
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrCountWater(String currMac, String currDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WATER, 9, "0", true);
            String currJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "yak_detail_water");
            if (currJson != null) {
                Gson gson = new Gson();
                YakDetailWaterBean waterBean = gson.fromJson(currJson, YakDetailWaterBean.class);
                if (waterBean != null) {
                    String showStr = "--";
                    if (waterBean.getLastValue() != 0) {
                        showStr = waterBean.getLastValue() + "";
                    }
                    bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_WATER, 9, showStr, false);
                }
            }
            updateUIBean(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块-体脂
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrCountFat(String currMac, String currDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_FAT, 10, "0", true);
            String currJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "yak_detail_body_fat");
            if (currJson != null) {
                Gson gson = new Gson();
                YakDetailFatBean fatBean = gson.fromJson(currJson, YakDetailFatBean.class);
                if (fatBean != null) {
                    String showStr = "--";
                    if (fatBean.getLastValue() != 0) {
                        showStr = fatBean.getLastValue() + "";
                    }
                    bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_FAT, 10, showStr, false);
                }
            }
            updateUIBean(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块-UV
     *
     * @param currMac
     * @param currDate
     */
    private void findCurrCountUV(String currMac, String currDate) {
        try {
            NewUIBean bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_UV, 11, "0", true);
            String currJson = B30HalfHourDao.getInstance().findOriginData(currMac, currDate, "yak_detail_uv");
            if (currJson != null) {
                Gson gson = new Gson();
                YakDetailUVBean uvBean = gson.fromJson(currJson, YakDetailUVBean.class);
                if (uvBean != null) {
                    String showStr = "--";
                    if (uvBean.getLastValue() != 0) {
                        showStr = uvBean.getLastValue() + "";
                    }
                    bean = new NewUIBean(NewUIBean.EnumItemBean.ITEM_UV, 11, showStr, false);
                }
            }
            updateUIBean(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新最新的数据
     *
     * @param bean
     */
    private void updateUIBean(NewUIBean bean) {
        int index = -1;
        for (int i = 0; i < newUIBeanList.size(); i++) {
            if (newUIBeanList.get(i).getEnumItemBean() == bean.getEnumItemBean()) {
                index = i;
            }
        }
        if (index != -1) {
            newUIBeanList.remove(index);
            newUIBeanList.add(index, bean);
            // A full refresh instead of an item change, because each find method calls this once
            // and the list is small.
            newUIAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YakMsgEvent event) {
        if (event.getMsgId() == 1) {
            initFuctions();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Any failure is caught so that onDestroyView completes.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the step listener are set in onCreate, so they are released here,
        // with a pending sync timeout.
        if (broadcastReceiver != null)
            getmContext().unregisterReceiver(broadcastReceiver);
        yakBleOperateManager.setOnYakCurrStepListener(null);
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.newUIStatusLy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newUIStatusLy://连接状态
                if (MyCommandManager.DEVICENAME == null) {
                    String lastMac = MyApp.getInstance().getMacAddress();
                    if (!WatchUtils.isEmpty(lastMac)) {
                        YakBleOperateManager.getInstance().disConnectBle(lastMac);
                    }
                    getActivity().finish();
                    startActivity(new Intent(getmContext(), SearchDeviceActivity.class));
                } else {
                    startActivity(new Intent(getmContext(), YakDeviceActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.e("zdw-yak", "DEVICENAME===" + MyCommandManager.DEVICENAME);
        if (MyCommandManager.DEVICENAME == null) {
            newUIHomeRefreshLayout.finishRefresh();
            return;
        }
        handler.sendEmptyMessageDelayed(SYNC_DATA_COMPLETE, 30000);
        SharedPreferencesUtils.setParam(getmContext(), "saveDate", (System.currentTimeMillis() / 1000) + "");
        yakBleOperateManager.setConnAfterOperate();
    }

    @Override
    public void positionItemClick(int position) {
        doItemClick(position);
    }

    @Override
    public void positionLongClick(int position) {
    }


    /**
     * 处理点击事件
     */
    private void doItemClick(int pos) {
        NewUIBean newUIBean = newUIBeanList.get(pos);
        if (newUIBean == null) return;

        Class clazz = detailClass(newUIBean.getItemType());
        if (clazz == null) return;
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * 模块-点击后跳转的对应的类页面
     *
     * @param itemType
     * @return
     */
    private Class<?> detailClass(int itemType) {
        Class clazz = null;
        if (itemType == 1) {//心率
            clazz = YakDetailHeartActivity.class;
        } else if (itemType == 2) {//血氧
            clazz = YakDetailSpo2Activity.class;
        } else if (itemType == 5) {//步数
            clazz = YakDetailStepActivity.class;
        } else if (itemType == 4) {//血压
            clazz = YakDetailBloodActivity.class;
        } else if (itemType == 6) {//睡眠
            clazz = W35DetailSleepActivity.class;
        } else if (itemType == 7) {//女性健康
            clazz = WomenDetailActivity.class;
        } else if (itemType == 8) {//当前体温
            clazz = YakTempDetailActivity.class;
        } else if (itemType == 9) {//饮水
            clazz = YakDetailWaterActivity.class;
        } else if (itemType == 10) {//体脂
            clazz = YakDetailFatActivity.class;
        } else if (itemType == 11) {//UV
            clazz = YakDetailUVActivity.class;
        }
        return clazz;
    }

    /**
     * 广播
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action) return;
            Log.e(TAG, "----action=" + action);
            // Sync completion reuses the timeout message, so the refresh ends and data is reread
            // through one path. handleMessage then drops the pending timeout.
            if (action.equals("com.example.bozhilun.android.yak_data_sync_complete")) {
                handler.sendEmptyMessage(SYNC_DATA_COMPLETE);
            }
            if (action.equals("com.example.bozhilun.android.yak.connected")) {
                // Looks up the connected device by MyCommandManager.ADDRESS and stores its name.
                // initFuctions uses that name to choose the tile set.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice device = bluetoothAdapter.getRemoteDevice(MyCommandManager.ADDRESS);
                Log.e(TAG, "连接成功YAK: " + device.getAddress() + "-----" + device.getName());
                SpHelper.putTruthBleName(device.getName());

                showConnStatus(true);
            }
            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.disconnected") || action.equals("com.example.bozhilun.android.yak.disconnect")) {
                showConnStatus(false);
            }
        }
    };

    /**
     * 更新连接状态的显示,连接后自动刷新
     */
    @SuppressLint("WrongConstant")
    private void showConnStatus(boolean isConn) {
        try {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            if (isConn) {//连接
                if (newUIHomeRefreshLayout != null) {
                    newUIHomeRefreshLayout.setEnableRefresh(true);
                    newUIHomeRefreshLayout.autoRefresh();
                }
            }
            showConnTxt(isConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showConnTxt(boolean connStatus) {
        // Switches the label text, the icon and the text colour together between the connected and
        // disconnected styles.
        newUIHomeConnStatusTv.setText(getResources().getString(connStatus ? R.string.connted : R.string.disconnted));
        newUIHomeConnStatusImg.setImageResource(connStatus ? R.mipmap.icon_new_ui_connstatus_conn : R.mipmap.icon_new_ui_connstatus_disconn);
        newUIHomeConnStatusTv.setTextColor(getResources().getColor(connStatus ? R.color.last_login_check_color : R.color.custom_gray_color));
    }

    //超时结束标识位
    private static final int SYNC_DATA_COMPLETE = 0;
    private static final int FIND_COUNT_STEP_DATA = 1;

    /**
     * 超时机制
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SYNC_DATA_COMPLETE:
                    // Removing pending copies first stops a queued timeout from ending a later
                    // refresh or reading the database a second time.
                    handler.removeMessages(SYNC_DATA_COMPLETE);
                    if (getActivity() == null) return;
                    if (getActivity().isFinishing()) return;
                    if (newUIHomeRefreshLayout != null)
                        newUIHomeRefreshLayout.finishRefresh();
                    // Rereads every tile from the database once the sync has ended or timed out.
                    findAllData();
                    break;
            }
        }
    };

    @Override
    public void onCurrStepAdBattery(YakStepNumberBean yakStepNumberBean) {
        try {
            int battery = (int) SharedPreferencesUtils.getParam(getmContext(), "batter", 0);
            newUiHomeBatteryView.setPower(battery);
            newCurrStepCircleView.setValue(yakStepNumberBean.getyCountStep());
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String disStr = decimalFormat.format(yakStepNumberBean.getyDistance() / 1000f);
            newUIHomeCurrDisTv.setText(disStr + " km");
            newUIHomeCurrKcalTv.setText(yakStepNumberBean.getyKcal() + " Kcal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
