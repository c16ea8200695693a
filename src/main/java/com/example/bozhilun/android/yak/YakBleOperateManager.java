/*
 * Process-wide manager for the YAK watch. It forwards pushed steps and battery, turns the support
 * byte into a YakFunSupportBean, copies today's readings from the watch into B30HalfHourDao, and
 * ends the connection. setConnAfterOperate depends on MyCommandManager.ADDRESS already being set,
 * and disConnectBle clears that field. Results reach screens through shared preferences, an
 * EventBus message and two app broadcasts.
 */
package com.example.bozhilun.android.yak;

import android.content.Intent;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakMsgEvent;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.interfaces.OnYakCurrStepListener;
import com.example.yakwatch.YakWatch;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * YAK 手表的操作: 同步数据, 实时步数, 断开连接
 */
public class YakBleOperateManager {

    /**
     * Created lazily by getInstance. Because the constructor registers the step listener,
     * registration happens once per process.
     */
    private static YakBleOperateManager yakBleOperateManager;
    private OnYakCurrStepListener onYakCurrStepListener;
    private YakFunSupportBean yakFunSupportBean;

    private YakBleOperateManager() {
        //手表推送的实时步数和电量
        YakWatch.getInstance().setOnStepListener(new YakWatch.OnStepListener() {
            @Override
            public void onSteps(YakStepNumberBean yakStepNumberBean, int battery) {
                // The battery level is stored under "batter" whether or not a listener is set, and
                // before the listener runs, so screens reading preferences see the new level.
                SharedPreferencesUtils.setParam(MyApp.getContext(), "batter", battery);
                if (onYakCurrStepListener != null)
                    onYakCurrStepListener.onCurrStepAdBattery(yakStepNumberBean);
            }
        });
    }

    public static synchronized YakBleOperateManager getInstance() {
        if (yakBleOperateManager == null) {
            yakBleOperateManager = new YakBleOperateManager();
        }
        return yakBleOperateManager;
    }

    public void setOnYakCurrStepListener(OnYakCurrStepListener onYakCurrStepListener) {
        this.onYakCurrStepListener = onYakCurrStepListener;
    }

    /**
     * 解析设备支持的功能: 第一个字节 bit0 步数, bit1 睡眠, bit2 体温, bit3 饮水, bit4 体脂, bit5 UV
     */
    public void parseSupportFunction(byte[] funData) {
        // The byte is sign-extended into the int, which leaves bits 0 to 5 unchanged. Example:
        // 0x25 sets bits 0, 2 and 5, so steps, temperature and UV are true. funData needs at least
        // one byte.
        int fun = funData[0];
        yakFunSupportBean = new YakFunSupportBean((fun & 1) != 0, (fun & 2) != 0, (fun & 4) != 0, (fun & 8) != 0, (fun & 16) != 0, (fun & 32) != 0);
    }

    public YakFunSupportBean getYakSupport() {
        return yakFunSupportBean;
    }

    /**
     * 连接后同步当天的数据, 保存后发送同步完成的广播
     */
    public void setConnAfterOperate() {
        // The address of the device last marked connected, used both to query the watch and as the
        // storage key.
        String mac = MyCommandManager.ADDRESS;
        YakWatch yakWatch = YakWatch.getInstance().answer(mac);
        // With no answer nothing is saved and no completion broadcast is sent.
        if (yakWatch == null) return;//手表未应答
        if (yakWatch.support != null) {
            SpHelper.putSupportFunction(yakWatch.support);
            // Message 1 is posted after the bytes are saved, so listeners that read SpHelper see
            // the new value.
            EventBus.getDefault().post(new YakMsgEvent(1));
        }
        // Every reading below is stored under today's date. The type strings are the keys that
        // readers query.
        String currDate = WatchUtils.getCurrentDate();
        saveData(mac, currDate, "detail_step", yakWatch.steps);
        saveData(mac, currDate, "rate", yakWatch.heart);
        saveData(mac, currDate, "yak_detail_blood", yakWatch.blood);
        saveData(mac, currDate, "yak_detail_tem", yakWatch.temperature);
        saveData(mac, currDate, "yak_detail_spo2", yakWatch.spo2);
        saveData(mac, currDate, "w35_detail_sleep", yakWatch.sleep);
        saveData(mac, currDate, "yak_detail_water", yakWatch.water);
        saveData(mac, currDate, "yak_detail_body_fat", yakWatch.fat);
        saveData(mac, currDate, "yak_detail_uv", yakWatch.uv);
        // Sent after all saves, so receivers that read the store find the complete set.
        MyApp.getContext().sendBroadcast(new Intent("com.example.bozhilun.android.yak_data_sync_complete"));
    }

    private void saveData(String mac, String currDate, String type, Object data) {
        // A null reading skips the save and leaves any earlier row for that key as it was.
        if (data != null)
            B30HalfHourDao.getInstance().saveOriginData(mac, currDate, type, new Gson().toJson(data));
    }

    /**
     * 断开连接
     */
    public void disConnectBle(String mac) {
        YakWatch.getInstance().disconnect(mac);
        // Cleared after the disconnect request and before the broadcast, so receivers see no
        // connected device.
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.ADDRESS = null;
        MyApp.getContext().sendBroadcast(new Intent("com.example.bozhilun.android.yak.disconnect"));
    }
}
