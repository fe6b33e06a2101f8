/*
 * Turns navigation text from the map SDK's listener callbacks into speech through the AliTts
 * engine and an AudioPlayer, as a process-wide singleton from getInstance. The constructor reads
 * stored settings and credentials, checks a cache-version marker and registers an init callback.
 * Texts for which aliTts.a returns 140001 wait in pendingTexts until that callback drains them on
 * the main thread. stopPlayback halts the track and clears queued audio; destroy releases the
 * track, marks the controller cancelled so a late init callback does nothing, and saves the
 * compose count. The init callback, destroy and getInstance all lock on TtsController.class.
 */
package app.navi.route;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mit.alitts.AliTts;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.NaviCongestionInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

import common.util.AppUtils;
import app.tts.TtsCallback;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsController implements MyNaviListener {
    /**
     * Singleton slot set by getInstance and cleared by destroy, so a getInstance call after
     * destroy builds a fresh controller and runs the constructor's setup again.
     */
    public static TtsController instance;
    /**
     * 上下文
     */
    public Context appContext;
    /**
     * 阿里tts合成类
     */
    public AliTts aliTts;
    /**
     * 是否播报，默认是打开状态
     */
    public boolean playEnabled = true;
    /**
     * 是否是阿里语音云，默认是true
     */
    public boolean aliTtsEnabled = true;

    /**
     * Set by destroy under the class lock; the init callback checks it under the same lock and
     * returns early, so an engine result arriving after destroy changes no settings and drains no
     * texts.
     */
    public boolean cancelled = false;
    /**
     * 等待中的语音
     */
    public LinkedBlockingQueue<String> pendingTexts = new LinkedBlockingQueue<>();

    /**
     * Holds the AudioTrack, audio queue and focus flag that stopPlayback and destroy reset
     * directly.
     */
    public AudioPlayer player;

    public TtsController(Context context) {
        appContext = context.getApplicationContext();
        player = new AudioPlayer(appContext);
        // 读取统计配置
        NaviSettings.composeCount = AppUtils.getInt(appContext, "tts_compose_count", 0);
        NaviSettings.statisticsRate = AppUtils.getInt(appContext, "tts_statistics_rate", 1);
        NaviSettings.statisticsEnabled = AppUtils.getBoolean(appContext, "tts_statistics_able", false);
        // Stored credentials replace the NaviSettings values only when both are non-empty;
        // otherwise whatever NaviSettings already holds is what buildAliTtsParams later receives.
        if (AppUtils.getBoolean(appContext, "tts_ali_able", false)) {
            String accessKey = AppUtils.getString(appContext, "t_a_i");
            String secret = AppUtils.getString(appContext, "t_a_s");
            if (!TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(secret)) {
                NaviSettings.aliAccessKey = accessKey;
                NaviSettings.aliSecret = secret;
            }
        }
        // On this return, the empty-device-id return and a throw below, aliTtsEnabled is false (and
        // aliTts may be null), and every aliTts call below checks that flag first.
        if (!AppUtils.getBoolean(context, "tts_new_able", true)) {
            // 本地策略判断是否选择阿里tts
            Log.e("TtsController", "tts2.0语音云控关闭了");
            aliTtsEnabled = false;
            return;
        }
        try {
            String deviceId = DeviceIdHelper.getDeviceId(appContext);
            if (TextUtils.isEmpty(deviceId)) {
                Log.e("TtsController", "device id is null");
                aliTtsEnabled = false;
                return;
            }
            aliTts = AliTts.d();
            // 检查tts资源是否需要清除
            String currentTtsVersion = aliTts.b();
            String lastTtsVersion = AppUtils.getString(appContext, "tts_version");
            // When the value from aliTts.b() differs from the stored tts_version, the cache is
            // cleared and the new value stored, so clearing happens once per change rather than on
            // every start.
            if (!TextUtils.equals(currentTtsVersion, lastTtsVersion)) {
                AppUtils.clearTtsCache(appContext);
                AppUtils.putString(appContext, "tts_version", currentTtsVersion);
            }

            String ttsDir = AppUtils.getDataDir(appContext) + "/tts";
            // Registers the callback together with the data directory and the JSON from
            // buildAliTtsParams, which is evaluated here on the constructing thread before the
            // call.
            aliTts.a(new TtsCallback() {
                @Override
                public final void onInitResult(int status) {
                    try {
                        synchronized (TtsController.class) {
                            if (cancelled) {
                                return;
                            }
                            // Any status other than 100000 is logged, but only the codes tested
                            // below change behaviour.
                            if (100000 != status) {
                                Log.e("TtsController", "tts create failed :" +
                                        status);
                                // Clearing the stored tts_version makes the next constructor's
                                // comparison fail for any non-null value from aliTts.b(), so the
                                // cache is cleared on the next start.
                                if (140900 == status || 140902 == status) {
                                    AppUtils.putString(appContext, "tts_version", null);
                                }
                                // Only 140008 disables the engine and skips the setup; 140900,
                                // 140902 and any other code fall through to the same parameter
                                // setup and draining as 100000.
                                if (140008 == status) {
                                    aliTtsEnabled = false;
                                    return;
                                }
                            }
                            // 设置tts的调试日志开关。
                            aliTts.a("debug_level", "4");
                            // 发音人风格
                            aliTts.a("mode_type", "0");
                            // 设置音量
                            aliTts.a("volume", "2.6");
                        }

                        // The drain runs outside the lock, posted to the main looper; poll returns
                        // null once the queue is empty, which ends the loop, and each text is
                        // passed to aliTts.a once without checking its return code again.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                while (true) {
                                    String text = pendingTexts.poll();
                                    if (null == text) {
                                        break;
                                    }
                                    aliTts.a(text);
                                }
                            }
                        });

                    } catch (Throwable e) {
                        // Catching Throwable keeps any error from the setup or the post inside the
                        // callback, where it is only printed.
                        e.printStackTrace();
                    }
                }
            }, ttsDir, buildAliTtsParams(deviceId));
        } catch (Exception e) {
            e.printStackTrace();
            aliTtsEnabled = false;
        }
    }

    /**
     * Synchronized on the class, the same lock destroy and the init callback use, so creation
     * cannot interleave with destroy resetting instance. The context argument is used only on the
     * call that creates the instance.
     */
    public static synchronized TtsController getInstance(Context context) {
        if (null == instance) {
            instance = new TtsController(context);
        }
        return instance;
    }

    /**
     * 对启动参数进解混淆
     */
    public static String buildAliTtsParams(String deviceId) {
        // Builds the engine's start-up JSON: a fixed endpoint, fields passed through
        // StringCodec.unscramble including the NaviSettings access key and secret, targetHost only
        // when TargetHostConfig.mode is 1, then device_id. On a JSONException the keys added so
        // far are still returned as a string.
        JSONObject ttsConf = new JSONObject();
        try {
            ttsConf.put("url", "wss://nls-gateway-inner.aliyuncs.com:443/ws/v1");
            ttsConf.put(StringCodec.unscramble("IYWtfaWQ="), StringCodec.unscramble(NaviSettings.aliAccessKey));
            ttsConf.put(StringCodec.unscramble("MYWtfc2VjcmV0"), StringCodec.unscramble(NaviSettings.aliSecret));
            ttsConf.put(StringCodec.unscramble("MYXBwX2tleQ=="), StringCodec.unscramble("MMWFkM2JmOGE="));
            ttsConf.put(StringCodec.unscramble("Mc2RrX2NvZGU="), StringCodec.unscramble("QbnVpX3Nka19pbmM="));
            ttsConf.put(StringCodec.unscramble("IdG9rZW4="), StringCodec.unscramble("SODY5NWE1NzI3NGEzNGY1NjljNDE5MmQyN2QyMjllZmU="));
            if (TargetHostConfig.mode == 1) {
                ttsConf.put("targetHost", TargetHostConfig.host);
            }
            // 设备ID号
            ttsConf.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ttsConf.toString();
    }


    /*
     func:停止播放
     */
    public final void stopPlayback() {
        // Stops without releasing, so the same track can play later prompts; the queue clear,
        // focus release, AudioPlayer.resetPlayback and aliTts.a() run whether or not anything was
        // playing.
        AudioPlayer player = this.player;
        AudioTrack audioTrack = player.audioTrack;
        // stop() on an uninitialized track (AudioTrack.STATE_UNINITIALIZED) throws
        // IllegalStateException. The track is stopped but not released, so playback can resume;
        // destroy() releases it.
        if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
            player.audioTrack.stop();
        }
        BlockingQueue<?> audioQueue = player.audioQueue;
        if (audioQueue != null) {
            audioQueue.clear();
        }
        if (player.hasAudioFocus) {
            // NaviUtils.held is cleared together with the player flag so the two stay in
            // step.
            player.hasAudioFocus = false;
            NaviUtils.held = false;
            player.audioManager.abandonAudioFocus(player);
        }
        AudioPlayer.resetPlayback();
        //取消tts合成
        if (aliTtsEnabled) {
            aliTts.a();
        }
    }

    /*
     func:释放播放资源，销毁阿里语音云使用的tts合成引擎
     */
    public final void destroy() {
        // Holding the class lock makes destroy exclusive with the init callback and getInstance.
        // The track is set to null after release so a later stopPlayback skips it, and the engine
        // is touched only when aliTtsEnabled, since aliTts may be null otherwise.
        synchronized (TtsController.class) {
            AudioPlayer player = this.player;
            AudioTrack audioTrack = player.audioTrack;
            if (audioTrack != null) {
                audioTrack.flush();
                player.audioTrack.release();
                player.audioTrack = null;
            }
            if (player.hasAudioFocus) {
                player.hasAudioFocus = false;
                NaviUtils.held = false;
                player.audioManager.abandonAudioFocus(player);
            }
            //取消缓存并销毁阿里语音合成引擎
            if (aliTtsEnabled) {
                aliTts.a("<cache>:<cancel>");
                aliTts.c();
            }
            cancelled = true;
            // Clearing instance lets getInstance build a new controller, whose constructor reads
            // back the count saved next; for example a stored 5 plus three texts spoken with the
            // engine enabled saves 8.
            instance = null;
            // 保存语音合成次数
            AppUtils.putInt(appContext, "tts_compose_count",
                    NaviSettings.composeCount);
        }
    }

    /**
     * Of the listener callbacks, only onEndEmulatorNavi, onArriveDestination, the two-argument
     * onGetNavigationText and onStopNavi do work; the rest are required by MyNaviListener and left
     * empty.
     */
    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo
                                                aMapNaviTrafficFacilityInfo) {
        // 电子眼更新
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[]
                                                aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        // 摄像机信息更新
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo first, AMapNaviCameraInfo
            second, int status) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] backgrounds, byte[] recommended) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {

    }

    @Override
    @Deprecated
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int ringType) {
        // 导航过程中需要播放提示音的通知回调
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void updateBackupPath(NaviPath[] naviPaths) {

    }

    @Override
    public void onUpdateNaviPath() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * Both end-of-route callbacks only run NaviSettings.checkStatistics, catching Throwable so a
     * failure there stays inside this listener.
     */
    @Override
    public void onEndEmulatorNavi() {
        // 导航结束
        try {
            NaviSettings.checkStatistics(appContext);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onArriveDestination() {
        // 导航结束
        try {
            NaviSettings.checkStatistics(appContext);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onGetNavigationText(int type, String playText) {

        new StringBuilder("mUserAliTTs = ").append(aliTtsEnabled)
                .append("; isPlayTTS = ").append(playEnabled).append("; type = ").append(type)
                .append("; playText = ").append(playText);
        // Type 4 is still handled when playEnabled is false; every other type is dropped in that
        // state.
        if (!playEnabled && type != 4) {
            // 关闭播报时只处理类型4
            return;
        }

        if (TextUtils.isEmpty(playText)) {
            // 空播报内容
            return;
        }

        // 标记有待播报的文字
        player.hasPendingText = true;

        // hasPendingText is set above even when the engine is disabled. Text reaches aliTts.a only
        // when NaviSettings.checkStatistics returns false, a return of 140001 queues it for the
        // init callback to replay, and composeCount grows by one per non-empty text either way.
        if (aliTtsEnabled) {
            if (!NaviSettings.checkStatistics(appContext)) {
                int retCodeId = aliTts.a(playText);
                if (140001 == retCodeId) {
                    pendingTexts.add(playText);
                }
            }

            // 累计合成次数
            NaviSettings.composeCount++;

        }
    }

    @Override
    public void onSelectRouteId(int routeId) {

    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {
    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {
    }

    /**
     * Stops playback but keeps the engine and singleton; destroy must be called separately to
     * release them.
     */
    @Override
    public void onStopNavi() {
        stopPlayback();
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        // 路线计算失败
    }

    /**
     * This single-argument variant is left empty; speech goes through the overload that takes a
     * type and text.
     */
    @Override
    public void onGetNavigationText(String playText) {

    }

    @Override
    public void onSuggestChangePath(long pathId, long toPathId, int type, String reason) {

    }

    @Override
    public void onInitNaviFailure() {
        // 初始化失败
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {

    }
}
