/*
 * Robolectric tests of the YAK record screen hosted by YakHomeActivity. They check which tiles a
 * device name and its support bytes produce, how stored readings fill the tiles, what taps open,
 * how connection broadcasts change the header, and when a sync with the watch runs. The YakWatch
 * singleton is driven directly: link chooses the address that answers, and its public fields are
 * the readings a sync copies. Each test starts from reset globals, drives the screen through
 * helpers and reads results from views, from B30HalfHourDao and from shared preferences.
 */
package com.example.bozhilun.android.yak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.utils.WatchConstants;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakMsgEvent;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;
import com.example.yakwatch.YakWatch;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YakRecordFragmentTest {

    /**
     * Address of every linked watch and stored reading. Tests change the date or the address to
     * check that other rows are filtered out.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    /**
     * Every activity started in a test, so tearDown can destroy all of them, including several per
     * test.
     */
    private final List<ActivityController<YakHomeActivity>> controllers = new ArrayList<>();
    /**
     * The same instance YakBleOperateManager queries, so readings set here are what a sync copies.
     */
    private final YakWatch watch = YakWatch.getInstance();
    /**
     * Same date key that a sync writes under, taken from WatchUtils.getCurrentDate.
     */
    private String today;

    @Before
    public void setUp() {
        // Static state outlives a test, so a connected device or a scan flag would otherwise carry
        // into the next test.
        MyCommandManager.DEVICENAME = null;
        MyCommandManager.ADDRESS = null;
        WatchConstants.isScanConn = false;
        // Linking null leaves the watch silent; silentWatchRefreshEndsAfterThirtySeconds relies on
        // this.
        watch.link(null);
        watch.steps = null;
        watch.heart = null;
        watch.support = null;
        today = WatchUtils.getCurrentDate();
    }

    @After
    public void tearDown() {
        // Destroys every activity the test started, not only the last one.
        for (ActivityController<YakHomeActivity> controller : controllers) controller.destroy();
    }

    // ---- helpers ----

    private Activity start() {
        // setup runs create, start and resume. Idling the looper then lets posted work run before
        // the test reads views.
        ActivityController<YakHomeActivity> controller = Robolectric.buildActivity(YakHomeActivity.class).setup();
        controllers.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Stores a device name as pairing and the connected broadcast would. */
    private void name(String bleName, byte... support) {
        // Support bytes are written only when given, so calling name with a name alone keeps
        // whatever bytes were stored before.
        SpHelper.putTruthBleName(bleName);
        set("deviceName", bleName);
        if (support.length > 0) SpHelper.putSupportFunction(support);
    }

    /** Plays the search screen: links the watch and marks it connected. */
    private void link(String bleName) {
        // Records the link everywhere a connected device is kept: YakWatch, MyCommandManager, the
        // macAddress and deviceName preferences, and the shadow Bluetooth device.
        watch.link(MAC);
        MyCommandManager.DEVICENAME = bleName;
        MyCommandManager.ADDRESS = MAC;
        set("macAddress", MAC);
        set("deviceName", bleName);
        // Gives the Robolectric remote device for MAC the same name, so a lookup through the
        // adapter returns bleName.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).setName(bleName);
    }

    private void set(String key, Object value) {
        // The same preference store the app reads through MyApp.getContext.
        SharedPreferencesUtils.setParam(MyApp.getContext(), key, value);
    }

    private void save(String mac, String date, String type, Object data) {
        // Writes Gson JSON as YakBleOperateManager.saveData does, but without its null check.
        B30HalfHourDao.getInstance().saveOriginData(mac, date, type, new Gson().toJson(data));
    }

    private void broadcast(String action) {
        // Idles the main looper so registered receivers have run before the test checks the
        // screen.
        MyApp.getContext().sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        // The id must name a TextView; any other view type throws ClassCastException here.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Each tile as "title=value", bound through the screen's own adapter. */
    private static List<String> tiles(Activity activity) {
        // Works from the adapter, not the laid-out children, so tiles beyond the visible area are
        // included.
        RecyclerView recyclerView = activity.findViewById(R.id.newUIRecyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder for each position with view type 0. NewUIAdapter ignores the type, and
            // binding applies the same text as on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            tiles.add(text(holder.itemView, R.id.itemNewUITitleTv) + "=" + text(holder.itemView, R.id.itemNewUIValueTv));
        }
        return tiles;
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        // Titles contain no equals sign, so the first one marks the split.
        for (String tile : tiles(activity)) titles.add(tile.substring(0, tile.indexOf('=')));
        return titles;
    }

    private static void tap(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // Only laid-out rows have a holder; for a position off screen this returns null and the
        // click throws.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String opened(Activity activity) {
        // Takes the next started intent off the queue, so each call made after a tap reads the
        // screen that tap opened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean refreshing(Activity activity) {
        // A visible pull-down header is taken to mean a refresh is in progress.
        return activity.findViewById(R.id.newUIRefreshHeader).getVisibility() == View.VISIBLE;
    }

    private static int dot(Activity activity) {
        // Compares the resource id the status dot's drawable was created from, so icon changes are
        // checked without comparing bitmaps.
        return shadowOf(((ImageView) activity.findViewById(R.id.newUIHomeConnStatusImg)).getDrawable()).getCreatedFromResId();
    }

    /** The value a view holds, read after its animations end. */
    private static float shown(Activity activity, int id, String field) throws Exception {
        // Three seconds of looper time let value animations finish; reading earlier could return a
        // midway value.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View view = activity.findViewById(id);
        // getDeclaredField only finds fields declared on the view's own class, so the field must
        // not be inherited.
        Field f = view.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // Any numeric field works; for example BatteryView's int power comes back as 80f.
        return ((Number) f.get(view)).floatValue();
    }

    // ---- start ----

    @Test
    public void startShowsTheRecordScreen() {
        // With no name, no support bytes and no saved address, the screen shows today's date,
        // Disconnected, and the six default tiles with placeholder values.
        Activity activity = start();
        assertEquals(today, text(activity, R.id.newUIHomeDateTv));
        assertEquals("Disconnected", text(activity, R.id.newUIHomeConnStatusTv));
        assertEquals(Arrays.asList("Heart rate=0", "Blood pressure=80/120", "Sport (km)=0.07", "Sleep (h)=--", "SpO2 (%)=--", "Temperature (°C)=--"), tiles(activity));
        RecyclerView manual = activity.findViewById(R.id.manualRecyclerView);
        List<String> buttons = new ArrayList<>();
        // Reads each laid-out child as a TextView, so the root of the manual item layout must be
        // the button itself.
        for (int i = 0; i < manual.getChildCount(); i++) buttons.add(((TextView) manual.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("HEART", "SPO2", "BLOOD"), buttons);
    }

    // ---- tiles and stored readings ----

    @Test
    public void tileSetFollowsTheDeviceNameAndSupportBytes() {
        // An empty name gives the six default tiles.
        assertEquals(Arrays.asList("Heart rate", "Blood pressure", "Sport (km)", "Sleep (h)", "SpO2 (%)", "Temperature (°C)"), titles(start()));
        name("YW03-1");
        // A YW03 name fails supportNewFunction and gives four tiles, without sleep or SpO2.
        assertEquals(Arrays.asList("Heart rate", "Blood pressure", "Sport (km)", "Temperature (°C)"), titles(start()));
        // steps, water and body fat; then steps, water and UV
        name("YB01", (byte) 0x19);
        // 0x19 sets bits 0, 3 and 4. Heart rate, blood pressure and SpO2 appear whatever the bits.
        assertEquals(Arrays.asList("Heart rate", "Blood pressure", "Sport (km)", "SpO2 (%)", "Water", "Body fat"), titles(start()));
        name("YB01", (byte) 0x29);
        // 0x29 clears bit 4 and sets bit 5, so UV replaces body fat.
        assertEquals(Arrays.asList("Heart rate", "Blood pressure", "Sport (km)", "SpO2 (%)", "Water", "UV"), titles(start()));
    }

    @Test
    public void storedReadingsOfTodayAndThisMacFillTheTiles() throws Exception {
        // 0x3F sets all six bits, so all nine tiles appear.
        name("YB01", (byte) 0x3F);
        save(MAC, today, "detail_step", new YakStepNumberBean(5000, 1234, 210));
        // -1 means not measured and is expected to show as --.
        save(MAC, today, "rate", new YakDetailHeartBean(-1));
        // Two readings; the tile is expected to show the later one, 131/85.
        save(MAC, today, "yak_detail_blood", Arrays.asList(new YakBloodBean(120, 80), new YakBloodBean(131, 85)));
        // The second item's 1f lies in the 0 to 2 range, so its bytes 0x01 and 0x6D give 365. The
        // tile expects 36.5, which comes from this later reading.
        save(MAC, today, "yak_detail_tem", new YakTemperatureBean(Arrays.asList(
                new YakTemperatureBean.YakItemTem(36.2f, 0, 0), new YakTemperatureBean.YakItemTem(1f, 0x01, 0x6D))));
        // Zero SpO2 and zero water are both expected as --, while the nonzero body fat and UV show
        // their numbers.
        save(MAC, today, "yak_detail_spo2", new YakSpo2Bean(0));
        save(MAC, today, "yak_detail_water", new YakDetailWaterBean(0));
        save(MAC, today, "yak_detail_body_fat", new YakDetailFatBean(23));
        save(MAC, today, "yak_detail_uv", new YakDetailUVBean(4));
        // sleep of another day and of another watch is not shown
        save(MAC, "2000-01-01", "w35_detail_sleep", new W35SleepBean(600));
        // Same date as today but a different watch address.
        save("AA:BB:CC:DD:EE:02", today, "w35_detail_sleep", new W35SleepBean(600));

        // No macAddress is saved yet, so nothing is loaded and the placeholders stay.
        List<String> placeholders = tiles(start());
        assertEquals("Heart rate=0", placeholders.get(0));

        set("macAddress", MAC);
        // Same stored rows, but the saved address now matches, so they load.
        Activity activity = start();
        assertEquals(Arrays.asList("Heart rate=--", "Blood pressure=131/85", "Sport (km)=1.23", "Sleep (h)=--", "SpO2 (%)=--",
                "Temperature (°C)=36.5", "Water=--", "Body fat=23", "UV=4"), tiles(activity));
        // 1234 m shows as 1.23 km, both in the tile and in the header.
        assertEquals("1.23 km", text(activity, R.id.newUIHomeCurrDisTv));
        assertEquals("210 Kcal", text(activity, R.id.newUIHomeCurrKcalTv));
        // The step circle animates up to the stored 5000 steps.
        assertEquals(5000f, shown(activity, R.id.newCurrStepCircleView, "value"), 0);

        save(MAC, today, "w35_detail_sleep", new W35SleepBean(480));
        // 480 minutes stored for today shows as 8 hours.
        assertTrue(tiles(start()).contains("Sleep (h)=8"));
    }

    @Test
    public void tileTapOpensTheDetailScreenOfItsType() {
        Activity activity = start();
        // Position 0 is the heart tile.
        tap(activity, R.id.newUIRecyclerView, 0);
        assertEquals(YakDetailHeartActivity.class.getName(), opened(activity));
        // Position 2 is the sport tile, which opens the step detail screen.
        tap(activity, R.id.newUIRecyclerView, 2);
        assertEquals(YakDetailStepActivity.class.getName(), opened(activity));
    }

    @Test
    public void supportEventRebuildsTheTiles() {
        name("YB01", (byte) 0x01);
        Activity activity = start();
        assertEquals(Arrays.asList("Heart rate", "Blood pressure", "Sport (km)", "SpO2 (%)"), titles(activity));
        // 0x06 sets bits 1 and 2 (sleep and temperature) and clears bit 0, so sport should
        // disappear.
        SpHelper.putSupportFunction(new byte[]{0x06});
        // Message 1 makes the running screen rebuild its tiles without a restart.
        EventBus.getDefault().post(new YakMsgEvent(1));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Heart rate", "Blood pressure", "Sleep (h)", "SpO2 (%)", "Temperature (°C)"), titles(activity));
    }

    @Test
    public void rulesTheTilesRestOn() {
        assertTrue(WatchUtils.isYW03("YW03-8"));
        assertFalse(WatchUtils.isYW03("YB03"));
        assertFalse(WatchUtils.supportNewFunction(""));
        assertFalse(WatchUtils.supportNewFunction("YW03-8"));
        assertTrue(WatchUtils.supportNewFunction("YB01"));
        // (0x01 << 8) | 0x6D = 365.
        assertEquals(365, WatchUtils.bytesToInt3(new byte[]{0x01, 0x6D}));
        // Bytes are read unsigned: 0xFF, 0x80 gives 65408, not a negative number.
        assertEquals(0xFF80, WatchUtils.bytesToInt3(new byte[]{(byte) 0xFF, (byte) 0x80}));

        YakBleOperateManager manager = YakBleOperateManager.getInstance();
        // 0x25 sets bits 0, 2 and 5.
        manager.parseSupportFunction(new byte[]{0x25});
        YakFunSupportBean bean = manager.getYakSupport();
        assertEquals(Arrays.asList(true, false, true, false, false, true), Arrays.asList(bean.isSupportStepsData(), bean.isSupportSleepData(),
                bean.isSupportTempData(), bean.isSupportWaterData(), bean.isSupportBodyFatData(), bean.isSupportUVData()));

        B30HalfHourDao dao = B30HalfHourDao.getInstance();
        // Nothing has been stored for this key yet.
        assertNull(dao.findOriginData(MAC, today, "rate"));
        dao.saveOriginData(MAC, today, "rate", "{\"latelyHeartValue\":70}");
        // Same three keys, so this save replaces the previous one.
        dao.saveOriginData(MAC, today, "rate", "{\"latelyHeartValue\":75}");
        assertEquals("{\"latelyHeartValue\":75}", dao.findOriginData(MAC, today, "rate"));
    }

    // ---- header, buttons and screens ----

    @Test
    public void manualButtonsOpenTheTestScreens() {
        Activity activity = start();
        // Buttons in the order HEART, SPO2, BLOOD map to the heart, oxygen and blood test screens.
        tap(activity, R.id.manualRecyclerView, 0);
        assertEquals(YakTestHeartActivity.class.getName(), opened(activity));
        tap(activity, R.id.manualRecyclerView, 1);
        assertEquals(YakTestOxygenActivity.class.getName(), opened(activity));
        tap(activity, R.id.manualRecyclerView, 2);
        assertEquals(YakTestBloodActivity.class.getName(), opened(activity));
    }

    @Test
    public void longPressOnTheDateOpensTheInternalScreen() {
        Activity activity = start();
        // Only a long press on the date opens this screen, not a tap.
        activity.findViewById(R.id.newUIHomeDateTv).performLongClick();
        assertEquals(YakInternalActivity.class.getName(), opened(activity));
    }

    @Test
    public void statusTapSearchesWhileDisconnectedAndOpensTheDeviceWhileConnected() {
        set("macAddress", MAC);
        watch.link(MAC);
        Activity activity = start();
        // Disconnected with a saved address: after the tap MAC no longer answers, this screen is
        // finishing and search is opened.
        activity.findViewById(R.id.newUIStatusLy).performClick();
        // A null answer shows the watch no longer responds for MAC after the tap.
        assertNull(watch.answer(MAC));
        assertTrue(activity.isFinishing());
        assertEquals(SearchDeviceActivity.class.getName(), opened(activity));

        // Linked and synced just now, so no automatic refresh runs, and the same tap opens the
        // device screen.
        link("YB01");
        set("saveDate", System.currentTimeMillis() / 1000 + "");
        activity = start();
        // The connected state comes from link("YB01") above.
        activity.findViewById(R.id.newUIStatusLy).performClick();
        assertEquals(YakDeviceActivity.class.getName(), opened(activity));
    }

    @Test
    public void connectionBroadcastsShowTheStatusAndConnectingRefreshes() {
        Activity activity = start();
        TextView statusTv = activity.findViewById(R.id.newUIHomeConnStatusTv);
        // Both disconnect actions are checked: the YAK one and the w37 one.
        for (String disconnect : new String[]{"com.example.bozhilun.android.yak.disconnect", "com.example.bozhilun.android.w30s.ble.w37.disconnected"}) {
            link("YB01");
            watch.heart = new YakDetailHeartBean(72);
            // The connected broadcast is sent only after the app state was set by link.
            broadcast("com.example.bozhilun.android.yak.connected");
            // The connected broadcast stores the device name as the truth name.
            assertEquals("YB01", SpHelper.getTruthBleName());
            assertEquals("Connected", statusTv.getText().toString());
            assertEquals(activity.getColor(R.color.last_login_check_color), statusTv.getCurrentTextColor());
            assertEquals(R.mipmap.icon_new_ui_connstatus_conn, dot(activity));
            // Connecting also syncs, so the heart tile takes the watch's 72.
            assertEquals("Heart rate=72", tiles(activity).get(0));

            // Sent directly, so MyCommandManager keeps the linked device after this.
            broadcast(disconnect);
            assertEquals("Disconnected", statusTv.getText().toString());
            assertEquals(activity.getColor(R.color.custom_gray_color), statusTv.getCurrentTextColor());
            assertEquals(R.mipmap.icon_new_ui_connstatus_disconn, dot(activity));
        }
        // a view made again while the fragment lives on still hears them
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment fragment = manager.getFragments().get(0);
        // Detach and attach rebuild the fragment's view while the fragment itself stays.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // The new view shows Connected, since MyCommandManager was never cleared, and it must
        // still follow the next disconnect.
        assertEquals("Connected", text(activity, R.id.newUIHomeConnStatusTv));
        broadcast("com.example.bozhilun.android.yak.disconnect");
        assertEquals("Disconnected", text(activity, R.id.newUIHomeConnStatusTv));
    }

    @Test
    public void becomingVisibleWhileConnectedRefreshesAfterFiveMinutes() {
        // Linked, so the five-minute rule decides whether opening the screen syncs.
        link("YB01");
        watch.heart = new YakDetailHeartBean(72);
        // Stored 60 against the watch's 72 shows which path ran: 60 means read from the store, 72
        // means a fresh sync.
        save(MAC, today, "rate", new YakDetailHeartBean(60));
        long now = System.currentTimeMillis() / 1000;

        set("saveDate", now - 300 + "");
        // Exactly 300 s since the last sync gives no refresh, so the stored 60 shows.
        assertEquals("Heart rate=60", tiles(start()).get(0));

        set("saveDate", now - 360 + "");
        // 360 s is over five minutes, so opening the screen syncs and shows 72.
        assertEquals("Heart rate=72", tiles(start()).get(0));
        long saved = Long.parseLong((String) SharedPreferencesUtils.getParam(MyApp.getContext(), "saveDate", ""));
        // The sync stamps saveDate with the current time in seconds.
        assertTrue(saved >= now);

        // The store goes back to 60 so that a 72 can only come from a new sync.
        save(MAC, today, "rate", new YakDetailHeartBean(60));
        WatchConstants.isScanConn = true;
        // saveDate is fresh, yet the scan flag forces a sync and is then cleared.
        assertEquals("Heart rate=72", tiles(start()).get(0));
        assertFalse(WatchConstants.isScanConn);
    }

    // ---- sync with the watch ----

    @Test
    public void pullDownWhileConnectedSyncsTheWatchReadings() throws Exception {
        // Connected, with support byte 0x01 and a fresh saveDate set below, so opening the screen
        // does not sync.
        link("YB01");
        // Stores the truth name and support byte 0x01 for the tiles at start.
        name("YB01", (byte) 0x01);
        set("saveDate", System.currentTimeMillis() / 1000 + "");
        // These are what the pull-down sync is expected to copy.
        watch.steps = new YakStepNumberBean(6000, 4500, 300);
        watch.heart = new YakDetailHeartBean(81);
        // 0x39 sets bits 0, 3, 4 and 5: steps, water, body fat and UV.
        watch.support = new byte[]{0x39};
        Activity activity = start();
        // Nothing is stored yet and no automatic sync ran, so the placeholder shows.
        assertEquals("Heart rate=0", tiles(activity).get(0));

        View layout = activity.findViewById(R.id.newUIHomeRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down, move 300 px down, then up: a pull-down gesture on the refresh layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 350, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 350, 0));
        ShadowLooper.idleMainLooper();

        // Gson writes the heart bean under its field name.
        assertEquals("{\"latelyHeartValue\":81}", B30HalfHourDao.getInstance().findOriginData(MAC, today, "rate"));
        assertFalse(refreshing(activity));
        // The synced byte 0x39 reshapes the tiles, and 4500 m shows as 4.5 km.
        assertEquals(Arrays.asList("Heart rate=81", "Blood pressure=80/120", "Sport (km)=4.5", "SpO2 (%)=--", "Water=0", "Body fat=0", "UV=0"), tiles(activity));
        assertEquals("4.5 km", text(activity, R.id.newUIHomeCurrDisTv));
        assertEquals("300 Kcal", text(activity, R.id.newUIHomeCurrKcalTv));
        assertEquals(6000f, shown(activity, R.id.newCurrStepCircleView, "value"), 0);
    }

    @Test
    public void refreshWhileDisconnectedEndsAtOnce() {
        // The watch answers for MAC, but MyCommandManager stays empty, so the app is not
        // connected.
        watch.link(MAC);
        watch.heart = new YakDetailHeartBean(81);
        set("macAddress", MAC);
        Activity activity = start();
        ((SmartRefreshLayout) activity.findViewById(R.id.newUIHomeRefreshLayout)).autoRefresh();
        ShadowLooper.idleMainLooper();
        // Without a connection the refresh ends at once.
        assertFalse(refreshing(activity));
        // Nothing was fetched even though MAC is linked in YakWatch.
        assertNull(B30HalfHourDao.getInstance().findOriginData(MAC, today, "rate"));
    }

    @Test
    public void silentWatchRefreshEndsAfterThirtySeconds() {
        // Marks the app as connected; the next line then unlinks the watch.
        link("YB01");
        // Unlinked, so the watch never answers the sync.
        watch.link(null);
        save(MAC, today, "rate", new YakDetailHeartBean(66));
        set("saveDate", "0");
        Activity activity = start();
        // A saveDate of 0 is far older than five minutes, so opening the screen starts a refresh
        // that waits for the watch.
        assertTrue(refreshing(activity));
        assertEquals("Heart rate=0", tiles(activity).get(0));
        // Thirty seconds of looper time pass with no answer.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(refreshing(activity));
        // Once the refresh ends, the stored 66 is loaded.
        assertEquals("Heart rate=66", tiles(activity).get(0));
    }

    @Test
    public void livePushShowsStepsAndBattery() throws Exception {
        Activity activity = start();
        // Goes through the step listener YakBleOperateManager registered, which stores the battery
        // level before updating the screen.
        watch.pushSteps(new YakStepNumberBean(3000, 2000, 150), 80);
        // Preference key "batter", as written by YakBleOperateManager.
        assertEquals(80, SharedPreferencesUtils.getParam(MyApp.getContext(), "batter", 0));
        // 2000 m shows as 2 km with no decimal part.
        assertEquals("2 km", text(activity, R.id.newUIHomeCurrDisTv));
        assertEquals("150 Kcal", text(activity, R.id.newUIHomeCurrKcalTv));
        // The battery view's clamped level equals the pushed 80.
        assertEquals(80f, shown(activity, R.id.newUiHomeBatteryView, "power"), 0);
        assertEquals(3000f, shown(activity, R.id.newCurrStepCircleView, "value"), 0);
    }
}
