/*
 * Draws a shared status header for activities that extend this class: a clock, GPS and other
 * positioning quality texts, and icons for the network signal and for each sensor on the bus.
 * onCreate registers a connectivity receiver and a signal-strength listener, then subscribes to
 * the CanBus SSM node and its board, encoder and output servers under one key built from the
 * activity's hashCode; onDestroy undoes each of these. Bus callbacks and the receiver never touch
 * views themselves: they throttle where needed and post a Message whose what names the target and
 * whose obj carries the state, and mHandler applies it. Views are looked up in setupView after
 * each setContentView, and subclasses then call setTitle to choose which parts of the header show.
 */
package com.fenrania.rootedpile.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.NodeObserver;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.SD.DeviceStateEnum;
import com.tj.cn.baseframework.bus.sensor.base.SD.SensorDeviceState;
import com.tj.cn.baseframework.bus.sensor.base.SSM.ServerNodeObserver;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.OutputObserver;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.OutputServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardServer;
import com.tj.cn.baseframework.bus.sensor.expand.board.BoardTrackObserver;
import com.tj.cn.baseframework.bus.sensor.expand.board.nmea.BoardEntity;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderObserver;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderServer;
import com.tj.cn.commonutils.utils.ToastUtil;
import com.tj.cn.commonutils.vo.GpsEnum;
import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.BaseApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 带标题的activity
 */
public class TitledActivity extends MyBaseActivity {
    private static final String TAG = "TitledActivity";
    /**
     * Set in onCreate only when the telephony service exists. The listener is created in the same
     * branch, so a non-null phoneStateListener in onDestroy means this is non-null too.
     */
    private TelephonyManager telephonyManager;
    private MyPhoneStateListener phoneStateListener;

    /**
     * Application singleton; the NETWORK case reports the latest connectivity to it through
     * setSignal.
     */
    private BaseApp app;
    /**
     * Created in onCreate before bind(true) subscribes to the board, so the MONITOR case, its only
     * user, finds it set.
     */
    private SimpleDateFormat datefromat = null;
    /**
     * Minimum gap in milliseconds between two forwarded updates from one source. The checks use a
     * strict greater-than, so an update exactly 1000 ms after the last stamp is still dropped.
     */
    private final static int INTERVAL = 1000;

    /**
     * Header icons. setupView assigns those whose ids it looks up, and they are public so
     * subclasses can set them too. Any icon that stays null makes its handler case throw, which
     * handleMessage catches and logs.
     */
    public ImageView _Pull, _Pressure;
    public ImageView _imgTransducer, _imgGps, _imgSignal, _imgRadio, _imgElectric,_imgElectricright, _imgDipangle, _imgFlowMeter,_imgFlowMeter2,_DragPump;
    public ImageView _imgSmartant;

    /**
     * Found by setupView. setTitle toggles their visibility, and the quality cases of mHandler
     * write their text.
     */
    private TextView tvTime, tvTitle, tvGPSQuality,tvSmartantQuality,tvEncoderQuality;
    /**
     * titleGpss is the sensor strip and mBack the back control, both toggled by setTitle.
     * llNetInfo is optional, and the NETWORK case shows it only while the network is down.
     */
    private LinearLayout titleGpss, mBack, llNetInfo;
    
    /**
     * Message codes for mHandler, chained by +1 so they run from 1 to 18 and stay distinct. A new
     * code appended at the end of the chain cannot collide with the others.
     */
    private final int MONITOR = 1;//时间监控，1秒刷新一次
    private final int GPSQUALITY = MONITOR + 1;    //GPS质量
    private final int CONNECT = GPSQUALITY + 1;    //东西通讯是否正常
    private final int DISCONNECT = CONNECT + 1;    //东西通讯是否正常
    private final int NETWORK = DISCONNECT + 1;    //网络是否成功
    private final int Angle = NETWORK + 1;    //二维倾角仪
    private final int Electric = Angle + 1; //电流
    private final int Transducer = Electric + 1;  //绞边器
    private final int FlowMeter = Transducer + 1;  //流量计
    private final int FlowMeter2 = FlowMeter + 1;  //流量计2
    private final int PressurePump = FlowMeter2 + 1;  //压力泵
    private final int Pressure = PressurePump+1;  //压力
    private final int Pull=Pressure+1;//拉力传感器
    private final int ENCODEQUALITY = Pull + 1;    //编码器质量
    private final int DragPump = ENCODEQUALITY + 1; //拉桩泵
    private final int ElectricRight =DragPump + 1; //右电流
    private final int Smartant = ElectricRight + 1;  //Smartant
    private final int SMARTANTQUALITY = Smartant + 1;    //Smartant
    
    /**
     * Sensor states carried in msg.obj and compared against SensorDeviceState.getType(). They
     * share numbers with CONNECT and DISCONNECT, which is harmless because those are matched
     * against msg.what, never against msg.obj.
     */
    private final int CONNECT_SENSOR = 3;    //连接
    private final int RECV_SENSOR = 4;     //接收
    private final int DISCONNECT_SENSOR = 5;    //断开
    
    /**
     * Network classes returned by getNetworkClass and switched on in judgeSignalState.
     */
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    /**
     * These carry the same numbers as the platform's TelephonyManager network type codes, so
     * getNetworkClass can switch directly on the value from getNetworkType().
     */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1xRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;

    /**
     * Labels used only for logging in judgeSignalState: phoneType is indexed by getPhoneType() and
     * simState by getSimState(), and the simState lookup is guarded against values past its six
     * entries.
     */
    private String[] phoneType = {"未知", "2G", "3G", "4G"};
    private String[] simState = {"状态未知", "无SIM卡", "被PIN加锁", "被PUK加锁", "被NetWork PIN加锁", "已准备好"};

    /**
     * Drawable last chosen for the data connection: Wi-Fi, a 2G to 4G class, or no network. The
     * receiver and judgeSignalState update it, and the NETWORK, CONNECT and DISCONNECT cases put
     * it on _imgSignal, including after the heartbeat flash.
     */
    private int signalState = R.drawable.ic_signal_0g;
    
    /**
     * Timestamps that limit the encoder and output quality texts to one update per INTERVAL. They
     * are kept apart from recvLastEncode and recvLastSmartant, which throttle the device-state
     * icons, so the two streams do not suppress each other.
     */
    private long recvLastEncodeState = System.currentTimeMillis();
    private long recvLastSmartantState = System.currentTimeMillis();

    /**
     * Drawable for the cellular signal bars. MyPhoneStateListener rewrites it on each strength
     * change, but it only reaches _imgRadio when a NETWORK message arrives.
     */
    private int normalSigned = R.drawable.ic_signal_g;
    /**
     * Per-device stamps used by setTtile. They start at construction time, so each device's first
     * state within the first second is dropped. Example: created at T, an event at T+500 is
     * skipped, T+1200 is sent and restamps, T+2100 is skipped (900 ms), T+2300 is sent (1100 ms).
     */
    private long recvLastEncode = System.currentTimeMillis();//动画标识
    private long recvLastSmartant = System.currentTimeMillis();//动画标识
    private long recvLastFlow = System.currentTimeMillis();//动画标识
    private long recvLastFlow2 = System.currentTimeMillis();//动画标识
    private long recvLastElectric = System.currentTimeMillis();//动画标识
    private long recvLastElectricRight= System.currentTimeMillis();//动画标识
    private long recvLastPressure = System.currentTimeMillis();//动画标识
    private long recvLastInclination = System.currentTimeMillis();//动画标识
    private long recvLastDragPump = System.currentTimeMillis();//动画标识


    /**
     * Applies every header update on the thread whose looper the no-argument Handler constructor
     * picks up, the thread building the activity, so bus observers and the receiver only post
     * messages. Each sensor icon case follows one pattern: connected shows the green drawable,
     * disconnected the red one, and a received sample flashes green and then posts a delayed reset
     * to the neutral drawable. Any exception, such as a view still null or an obj of the wrong
     * type, is logged and the message is dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String str = "";
            try {
                GpsEnum.Gps1PositionType gps1_quality;
                int state;
                switch (msg.what) {
                    // obj is the integer quality from the board entity. Its name goes into the
                    // text, and only the values 3 and 4 flash the GPS icon.
                    case GPSQUALITY:
                        state = (int) msg.obj;
                        gps1_quality = GpsEnum.Gps1PositionType.fromInt(state);
                        tvGPSQuality.setText(gps1_quality.getName());
                        switch (state) {
                            // Value 3 sets the same drawable and then continues into the value 4
                            // branch, so both values end with the 800 ms flash.
                            case 3: {
                                _imgGps.setImageResource(R.drawable.ic_gpsg);
                            }
                            // fall through
                            case 4: {
                                _imgGps.setImageResource(R.drawable.ic_gpsg);
                                // The reset runs 800 ms later through a fresh Handler on the same
                                // looper. If another quality message arrives inside that window,
                                // it sets green again, but the earlier reset still fires at its
                                // own time.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgGps.setImageResource(R.drawable.ic_gpsn);
                                    }
                                }, 800);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                        break;
                        
                    case MONITOR: {
                        // obj is the time in milliseconds passed by gpsTimeNotify, formatted with
                        // the GMT+8 pattern set up in onCreate.
                        long mCurrTime = (long) msg.obj;
                        str = datefromat.format(new Date(mCurrTime));
                        tvTime.setText(str);
                    }
                    break;
                    case CONNECT: {
                        // Heartbeat: shows the heart icon for 1000 ms, then restores whatever
                        // signalState holds at that moment rather than the value when the flash
                        // began.
                        _imgSignal.setImageResource(R.drawable.ic_signal_heart);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                _imgSignal.setImageResource(signalState);
                            }
                        }, 1000);
                    }
                    break;
                    case DISCONNECT: {
                        _imgSignal.setImageResource(signalState);
                    }
                    break;
                    case NETWORK: {
                        // The receiver updates signalState before sending this message, so both
                        // icons set here show values that are current for this event. normalSigned
                        // is whatever the phone listener last computed.
                        boolean isNetWork = (boolean) msg.obj;
                        if (llNetInfo != null) {//只有需要才显示异常
                            if (isNetWork) {
                                llNetInfo.setVisibility(View.GONE);
                            } else {
                                llNetInfo.setVisibility(View.VISIBLE);
                            }
                        }
                        _imgRadio.setImageResource(normalSigned);
                        _imgSignal.setImageResource(signalState);
                        app.setSignal(isNetWork);
                    }
                    break;
                    case Angle: {
                        // Unlike the other sensors, obj here is a DeviceStateEnum already mapped
                        // by setTtile through int2map, and a FAIL state gets its own red drawable.
                        DeviceStateEnum state_angle = (DeviceStateEnum) msg.obj;
                        switch (state_angle) {
                            case FAIL: {
                                _imgDipangle.setImageResource(R.drawable.ic_biaxial_r);
                            }
                            break;
                            case DISCONNECT: {
                                _imgDipangle.setImageResource(R.drawable.ic_biaxial_n);
                            }
                            break;
                            case CONNECT: {
                                _imgDipangle.setImageResource(R.drawable.ic_biaxial_g);
                            }
                            break;
                            case RECV: {
                                // The 50 ms reset gives this icon the shortest flash of all the
                                // sensors.
                                _imgDipangle.setImageResource(R.drawable.ic_biaxial_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgDipangle.setImageResource(R.drawable.ic_biaxial_n);
                                    }
                                }, 50);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case Electric: {
                        // obj is the raw int from getType(). Values other than CONNECT_SENSOR,
                        // RECV_SENSOR and DISCONNECT_SENSOR leave the icon as it is.
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgElectric.setImageResource(R.drawable.ic_electric1_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgElectric.setImageResource(R.drawable.ic_electric1_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgElectric.setImageResource(R.drawable.ic_electric1_n);
                                    }
                                }, 500);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _imgElectric.setImageResource(R.drawable.ic_electric1_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case ElectricRight: {
                        // Same handling as Electric, applied to the right-hand icon with the same
                        // drawables.
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgElectricright.setImageResource(R.drawable.ic_electric1_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgElectricright.setImageResource(R.drawable.ic_electric1_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgElectricright.setImageResource(R.drawable.ic_electric1_n);
                                    }
                                }, 500);
                            }
                            break;
                            case  DISCONNECT_SENSOR: {
                                _imgElectricright.setImageResource(R.drawable.ic_electric1_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case Smartant: {
                        // Uses the transducer drawables on _imgSmartant, with a 500 ms flash.
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgSmartant.setImageResource(R.drawable.ic_transducer_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgSmartant.setImageResource(R.drawable.ic_transducer_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgSmartant.setImageResource(R.drawable.ic_transducer_n);
                                    }
                                }, 500);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _imgSmartant.setImageResource(R.drawable.ic_transducer_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case DragPump:{
                        // Same three states, using the pressure-pump drawables and an 800 ms
                        // flash.
                        state= (int) msg.obj;
                        switch (state){
                            case CONNECT_SENSOR:
                                _DragPump.setImageResource(R.drawable.ic_pressurepump_g);
                                break;
                            case RECV_SENSOR:
                                _DragPump.setImageResource(R.drawable.ic_pressurepump_g);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        _DragPump.setImageResource(R.drawable.ic_pressurepump_n);
                                    }
                                },800);
                                break;
                            case DISCONNECT_SENSOR:
                                _DragPump.setImageResource(R.drawable.ic_pressurepump_r);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                    case Transducer: {
                        // setTtile sends this for device key ENCODER, and the result shows on
                        // _imgTransducer.
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgTransducer.setImageResource(R.drawable.ic_transducer_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgTransducer.setImageResource(R.drawable.ic_transducer_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgTransducer.setImageResource(R.drawable.ic_transducer_n);
                                    }
                                }, 500);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _imgTransducer.setImageResource(R.drawable.ic_transducer_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case FlowMeter: {
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_n);
                                    }
                                }, 800);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case FlowMeter2: {
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgFlowMeter2.setImageResource(R.drawable.ic_pressurepump_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgFlowMeter2.setImageResource(R.drawable.ic_pressurepump_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgFlowMeter2.setImageResource(R.drawable.ic_pressurepump_n);
                                    }
                                }, 800);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _imgFlowMeter2.setImageResource(R.drawable.ic_pressurepump_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case PressurePump: {
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_n);
                                    }
                                }, 800);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _imgFlowMeter.setImageResource(R.drawable.ic_pressurepump_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;
                    case SMARTANTQUALITY: {
                        // Text only, no icon: the output server's quality, named through the same
                        // Gps1PositionType mapping as the GPS case.
                        state = (int) msg.obj;
                        gps1_quality = GpsEnum.Gps1PositionType.fromInt(state);
                        tvSmartantQuality.setText(gps1_quality.getName());
                    }
                    break;

                    case Pressure: {
                        // Pressure and Pull follow the three-state pattern with an 800 ms flash on
                        // their own drawables.
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _Pressure.setImageResource(R.drawable.ic_pressure_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _Pressure.setImageResource(R.drawable.ic_pressure_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _Pressure.setImageResource(R.drawable.ic_pressure_n);
                                    }
                                }, 800);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _Pressure.setImageResource(R.drawable.ic_pressure_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;

                    case Pull: {
                        state = (int) msg.obj;
                        switch (state) {
                            case CONNECT_SENSOR: {
                                _Pull.setImageResource(R.drawable.ic_pull_g);
                            }
                            break;
                            case RECV_SENSOR: {
                                _Pull.setImageResource(R.drawable.ic_pull_g);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        _Pull.setImageResource(R.drawable.ic_pull_n);
                                    }
                                }, 800);
                            }
                            break;
                            case DISCONNECT_SENSOR: {
                                _Pull.setImageResource(R.drawable.ic_pull_r);
                            }
                            break;
                            default: {
                                //exception
                            }
                            break;
                        }
                    }
                    break;

                    case ENCODEQUALITY: {
                        // Encoder quality text, already throttled by bindEncode before it gets
                        // here.
                        state = (int) msg.obj;
                        gps1_quality = GpsEnum.Gps1PositionType.fromInt(state);
                        tvEncoderQuality.setText(gps1_quality.getName());
                    }
                    break;

                }
            } catch (Exception ex) {
                // Appending an empty string turns a null exception message into the text null, so
                // Log.e always receives a string.
                Log.e(TAG, ex.getMessage()+"");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything the handler needs is set up here before bind(true) at the end, so the first
        // clock message already finds the formatter.
        app = BaseApp.getInstance();
        // The pattern has two spaces between date and time. The zone is fixed to GMT+8, so the
        // clock does not follow the device's zone setting.
        datefromat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        datefromat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // The field is null on a new instance, so this registers once per activity, and onDestroy
        // unregisters it. Only the connectivity action is acted on in onReceive; the two Wi-Fi
        // actions also arrive there but lead to no update.
        if (netWorkChangReceiver == null) {
            netWorkChangReceiver = new NetWorkChangReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(netWorkChangReceiver, filter);
        }
        // Signal strength updates feed normalSigned. The listener is detached in onDestroy with
        // LISTEN_NONE.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {//监听网络信号
            phoneStateListener = new MyPhoneStateListener();
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                    | PhoneStateListener.LISTEN_CALL_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
        }
        // Subscribes to the bus under a key taken from this activity's hashCode; onDestroy passes
        // false to remove the same subscriptions.
        bind(true);
    }
    
    /**
     * Subscribes or unsubscribes all four bus targets under one string key, in board, component,
     * encoder, output order. Each helper does nothing if its server is not on the bus at that
     * moment.
     */
    private void bind(boolean isBind){
        String hashCode = String.valueOf(this.hashCode());
        bindBoard(hashCode,isBind);
        bindComponent(hashCode, isBind);
        bindEncode(hashCode, isBind);
        bindSmartant(hashCode, isBind);
    }


    private void bindBoard(String tag,boolean isBind) {
        // The board server is looked up by the name SSM_BOARD. If it is absent nothing happens
        // here, and the component observer from bindComponent binds it later if that component
        // registers.
        BoardServer board = (BoardServer) CanBus.Instance().getSsm().get("SSM_BOARD");
        if(board!=null){
            if(isBind){
                board.bindSubject(tag, new BoardTrackObserver() {
                    @Override
                    public void entityNotify(BoardEntity boardEntity) {
                        // The first GPS quality is forwarded on every entity notification, with no
                        // throttling.
                        Message msg = Message.obtain();
                        msg.what = GPSQUALITY;
                        msg.obj = boardEntity.GpsQuality1;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void gpsTimeNotify(long currTime) {
                        //1秒钟调用一次
                        Message msg = Message.obtain();
                        msg.what = MONITOR;
                        msg.obj = currTime;
                        mHandler.sendMessage(msg);
                    }
                });
            }else{
                // Removes only the subscription stored under this tag.
                board.unBindSubject(tag);
            }
        }
    }

    private void bindEncode(String key,boolean isBind) {
        // Reports encoder quality at most once per INTERVAL, gated by recvLastEncodeState.
        EncoderServer encode = (EncoderServer) CanBus.Instance().getSsm().get("SSM_ENCODER");
        if(encode!=null){
            if(isBind){
                encode.bindSubject(key,new EncoderObserver() {
                    @Override
                    public void NotifyHight(double encoder, int query) {
                        if (System.currentTimeMillis() - recvLastEncodeState > INTERVAL) {
                            Message msg = Message.obtain();
                            msg.what = ENCODEQUALITY;
                            msg.obj = query;
                            mHandler.sendMessage(msg);
                            // The stamp is taken only after a message is sent, so skipped
                            // notifications do not push the window forward.
                            recvLastEncodeState = System.currentTimeMillis();
                        }
                    }
                });
            }else{
                encode.unBindSubject(key);
            }
        }
    }

    private void bindSmartant(String key,boolean isBind) {
        // Same gating as bindEncode, using recvLastSmartantState, for the output server's quality.
        OutputServer outputServer = (OutputServer) CanBus.Instance().getSsm().get("SSM_OUTPUT");
        if (outputServer != null) {
            if (isBind) {
                outputServer.bindSubject(key, new OutputObserver() {

                    @Override
                    public void NotifyHight(double distance, int gpsQuality) {
                        if (System.currentTimeMillis() - recvLastSmartantState > INTERVAL) {
                            Message msg = Message.obtain();
                            msg.what = SMARTANTQUALITY;
                            msg.obj = gpsQuality;
                            mHandler.sendMessage(msg);
                            recvLastSmartantState = System.currentTimeMillis();
                        }
                    }
                });
            } else {
                outputServer.unBindSubject(key);
            }
        }

    }

    private void bindComponent(final String key, boolean isBind) {
        // Makes two subscriptions on the SSM node itself. A component observer rebinds or unbinds
        // the board, encoder and output servers as they register or leave, and a subject observer
        // hands each device state to setTtile. Unbinding removes both under the same key.
        SsmNode ssmNode = CanBus.Instance().getSsm();
        if (ssmNode != null) {
            if (isBind) {
                //track
                ssmNode.bindComponentObserver(key, new NodeObserver() {
                    @Override
                    public void componentRegister(String nodeName, String component) {
                        System.out.println(component + "服务注册通知");
                        // The rebinds use the activity's key, so bind(false) removes them too.
                        String key = String.valueOf(TitledActivity.this.hashCode());
                        // The names match the strings the bind helpers look up, so a server that
                        // registers after onCreate still gets this activity's observer.
                        if (component.equals("SSM_BOARD")) {
                            bindBoard(key, true);
                        }
                        if (component.equals("SSM_ENCODER")) {
                            bindEncode(key, true);
                        }
                        if (component.equals("SSM_OUTPUT")) {
                            bindSmartant(key, true);
                        }
                    }

                    @Override
                    public void componentUnRegister(String nodeName, String component) {
                        System.out.println(component + "服务解绑通知");
                        String key = String.valueOf(TitledActivity.this.hashCode());
                        // Unbinding after a server leaves drops its observer. The helper does
                        // nothing if the lookup by name already returns null.
                        if (component.equals("SSM_BOARD")) {
                            bindBoard(key, false);
                        }
                        if (component.equals("SSM_ENCODER")) {
                            bindEncode(key, false);
                        }
                        if (component.equals("SSM_OUTPUT")) {
                            bindSmartant(key, false);
                        }
                    }
                });
                ssmNode.bindSubject(key, new ServerNodeObserver() {
                    @Override
                    public void notifyDeviceState(SensorDeviceState deviceState) {
                        // Runs the base observer's handling first, then routes the state to the
                        // header.
                        super.notifyDeviceState(deviceState);
                        setTtile(deviceState);
                    }
                });
            } else {
                ssmNode.unBindComponentObserver(key);
                ssmNode.unBindSubject(key);
            }
        }
    }


    /**
     * Routes one device state to its message code by device key. Each key has its own timestamp,
     * so a busy device cannot block the others, and a key matching none of the eight names is
     * ignored. Putting the literal first makes a null key fail each test rather than throw.
     */
    private void setTtile(SensorDeviceState status) {
        long intervalTime;
        isNetworkAvailable(this);
        // 电流1
        if ("ELECTRIC".equals(status.getDeviceKey())) {
            // Elapsed time since the last forwarded electric state. A message is sent, and the
            // stamp moved, only when this exceeds INTERVAL.
            intervalTime = System.currentTimeMillis() - recvLastElectric;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = Electric;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastElectric = System.currentTimeMillis();
            }
        }
        //电流2===ELECTRICRIGHT
        if ("ELECTRICRIGHT".equals(status.getDeviceKey())) {
            intervalTime = System.currentTimeMillis() - recvLastElectricRight;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = ElectricRight;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastElectricRight = System.currentTimeMillis();
            }
        }


        //倾角仪
        if ("INCLINATION".equals(status.getDeviceKey())) {
            intervalTime = System.currentTimeMillis() - recvLastInclination;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = Angle;
                // Converted to the enum here because the Angle case switches on DeviceStateEnum,
                // not on the raw int.
                msg.obj = DeviceStateEnum.int2map(status.getType());
                mHandler.sendMessage(msg);
                recvLastInclination = System.currentTimeMillis();
            }
        }

        //拉桩泵
        if ("DRAGPUMP".equals(status.getDeviceKey())) {
            intervalTime = System.currentTimeMillis() - recvLastDragPump;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = DragPump;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastDragPump = System.currentTimeMillis();
            }
        }

        //绞边
        if ("ENCODER".equals(status.getDeviceKey())) {
            // Device key ENCODER drives the Transducer icon, separately from the encoder quality
            // text handled by bindEncode.
            intervalTime = System.currentTimeMillis() - recvLastEncode;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = Transducer;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastEncode = System.currentTimeMillis();
            }
        }

        //智能体
        if ("ANTOUTPUT".equals(status.getDeviceKey())) {
            // Device key ANTOUTPUT drives the Smartant icon.
            intervalTime = System.currentTimeMillis() - recvLastSmartant;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = Smartant;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastSmartant = System.currentTimeMillis();
            }
        }

        // 流量计
        if ("FLOWMETER".equals(status.getDeviceKey())) {
            intervalTime = System.currentTimeMillis() - recvLastFlow;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = FlowMeter;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastFlow = System.currentTimeMillis();
            }
        }

        // 流量计2
        if ("FLOWMETER2".equals(status.getDeviceKey())) {
            intervalTime = System.currentTimeMillis() - recvLastFlow2;
            if (intervalTime > INTERVAL) {
                Message msg = Message.obtain();
                msg.what = FlowMeter2;
                msg.obj = status.getType();
                mHandler.sendMessage(msg);
                recvLastFlow2 = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupView();
    }

    /**
     * Fills the view fields from the current layout. findViewById returns null for ids the layout
     * lacks, so those fields stay null without throwing. The two try blocks keep a failure while
     * wiring the GPS and radio icons from affecting the first set of lookups.
     */
    private void setupView() {
        try {
            tvTitle = findViewById(R.id.title_name);
            tvTime = findViewById(R.id.title_time);
            tvGPSQuality = findViewById(R.id.tv_gpsQuality);
            tvSmartantQuality = findViewById(R.id.tv_smartantQuality);
            tvEncoderQuality=findViewById(R.id.tv_encoderQuality);
            titleGpss = findViewById(R.id.title_gpss);
            mBack = findViewById(R.id.ll_back);
            llNetInfo = findViewById(R.id.ll_netinfo);

            _imgSignal= findViewById(R.id.imgsignal);
            //电流
            _imgElectric = findViewById(R.id.imgelectric);
            //右电流
            _imgElectricright = findViewById(R.id.imgelectricright);
            _imgDipangle = findViewById(R.id.imgdipangle);
            _imgTransducer = findViewById(R.id.imgtransducer);
            _imgSmartant=findViewById(R.id.imgsmartant);

            _imgFlowMeter = findViewById(R.id.imgflowmeter);
            _imgFlowMeter2 = findViewById(R.id.imgflowmeter2);
            _DragPump=findViewById(R.id.imgdragpump);
            _Pressure = findViewById(R.id.imgpressure);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage()+"");
        }

        try {
            // If the layout has no imggps view, setOnClickListener throws, the rest of this block
            // is skipped, and _imgRadio keeps its earlier value.
            _imgGps = findViewById(R.id.imggps);//GPS网络
            _imgGps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SatInfoActivity.class));
                }
            });
            _imgRadio = findViewById(R.id.imgradio);//数据通讯网络

            // Sets the first radio icon from Wi-Fi or mobile availability, before any NETWORK
            // message arrives. Later NETWORK messages replace it with normalSigned.
            if ((isWifiConnected(this)) || (isMobileConnected(this))) {
                _imgRadio.setImageResource(R.drawable.ic_signal_g);
            } else {
                _imgRadio.setImageResource(R.drawable.ic_signal_n);
            }
        } catch (Exception ex) {
            Log.e(TAG, "setupView:" + ex.getMessage());
        }
    }

    /**
     * Chooses which parts of the header show. It needs setContentView first and a layout
     * containing every view it touches, because unlike the handler it has no catch. For example,
     * setTitle(true, "", true, false) shows the back control and the old title text, shows the
     * sensor strip, and hides all three quality texts.
     */
    public void setTitle(boolean isBack, String title, boolean isSensor, boolean isGps) {
        if (isBack) {
            mBack.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }
        // A null or empty title keeps the text already shown.
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }

        if (isSensor) {
            titleGpss.setVisibility(View.VISIBLE);
        } else {
            titleGpss.setVisibility(View.GONE);
        }
        if (isGps) {
            tvGPSQuality.setVisibility(View.VISIBLE);
            tvEncoderQuality.setVisibility(View.VISIBLE);
            tvSmartantQuality.setVisibility(View.VISIBLE);
        } else {
            tvGPSQuality.setVisibility(View.GONE);
            tvEncoderQuality.setVisibility(View.GONE);
            tvSmartantQuality.setVisibility(View.GONE);
        }
    }


    /**
     * True only when a context is given and the active network reports itself available. A null
     * context or no active network gives false. It checks availability, not an established
     * connection, unlike isNetworkAvailable.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Checks the mobile network by type rather than the active network, so it can be true while
     * Wi-Fi is the active one. setupView uses it together with isWifiConnected to pick the first
     * radio icon.
     */
    public boolean isMobileConnected(Context context) {
        boolean ret = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                ret = mMobileNetworkInfo.isAvailable();
            }
        }
        return ret;
    }

    /**
     * Same availability check as isMobileConnected, for the Wi-Fi network type.
     */
    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                return mWiFiNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate before the base class tears down: unregisters the receiver, drops every
        // bus subscription under this activity's key, and stops the phone listener.
        if (netWorkChangReceiver != null) {
            unregisterReceiver(netWorkChangReceiver);
        }
        bind(false);
        // phoneStateListener is only set when telephonyManager is, so the listen call here always
        // has a manager.
        if (phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    /**
     * 网络设置变化广播
     */
    public class NetWorkChangReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果相等的话就说明网络状态发生了变化
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean isNetworkAvailable;
                NetworkInfo nwInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (nwInfo != null) {
                    if (NetworkInfo.State.CONNECTED == nwInfo.getState() && nwInfo.isAvailable()) {
                        isNetworkAvailable = true;
                        if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            signalState = R.drawable.ic_signal_wifi;
                        } else if (nwInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            judgeSignalState();
                        }
                    } else {
                        signalState = R.drawable.ic_signal_0g;
                        isNetworkAvailable = false;
                    }
                    Message msg = new Message();
                    msg.what = NETWORK;
                    msg.obj = isNetworkAvailable;
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Created and registered once in onCreate, and unregistered in onDestroy.
     */
    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * Sets signalState from the current cellular class. For example, network type 13 maps to
     * NETWORK_CLASS_4_G and the 4G drawable, type 8 to 3G, type 2 to 2G, and 0 or any unlisted
     * code to the 0g drawable. Without a telephony manager it falls back to 0g. The operator,
     * phone type and SIM state are read only for the debug log.
     */
    private void judgeSignalState() {
        if (telephonyManager != null) {
            String telephonyName = telephonyManager.getNetworkOperatorName();
            String telephonyType = phoneType[telephonyManager.getPhoneType()];
            // SIM状态超出已知范围时按未知处理
            int simStateIndex = telephonyManager.getSimState();
            // For example, a SIM state of 5 logs 已准备好, while 9, past the six entries, logs 状态未知.
            String telephonyState = simStateIndex >= 0 && simStateIndex < simState.length
                    ? simState[simStateIndex] : simState[0];
            Log.d(TAG, "运营商:" + telephonyName);
            Log.d(TAG, "网络情况:" + telephonyType);
            Log.d(TAG, "SIM卡状态:" + telephonyState);
            int type = getNetworkClass(telephonyManager.getNetworkType());
            switch (type) {
                case NETWORK_CLASS_UNKNOWN: {//未知
                    signalState = R.drawable.ic_signal_0g;
                }
                break;
                case NETWORK_CLASS_2_G: {//2G
                    signalState = R.drawable.ic_signal_2g;
                }
                break;
                case NETWORK_CLASS_3_G: {//3G
                    signalState = R.drawable.ic_signal_3g;
                }
                break;
                case NETWORK_CLASS_4_G: {//4G
                    signalState = R.drawable.ic_signal_4g;
                }
                break;
            }
        } else {
            signalState = R.drawable.ic_signal_0g;
        }
    }

    /**
     * Groups network type codes into classes. Codes 1, 2, 4, 7 and 11 are 2G; 3, 5, 6, 8, 9, 10,
     * 12, 14 and 15 are 3G; 13 alone is 4G; 0 and any other value, including codes above 15, are
     * unknown.
     */
    public int getNetworkClass(int networkType) {
        int networkClass = NETWORK_CLASS_UNKNOWN;
        switch (networkType) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                networkClass = NETWORK_CLASS_2_G;
                break;
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                networkClass = NETWORK_CLASS_3_G;
                break;
            case NETWORK_TYPE_LTE:
                networkClass = NETWORK_CLASS_4_G;
                break;
            default:
                networkClass = NETWORK_CLASS_UNKNOWN;
        }
        return networkClass;
    }

    /**
     * The port typed on a device settings screen. Text that is no int shows 端口无效 and gives
     * null, so the screen stores nothing.
     */
    protected Integer parsePort(String port) {
        try {
            // Integer.parseInt accepts only an optional sign and digits, so " 80" with a space,
            // null, and "99999999999" past the int range all land in the catch. No range check is
            // made here, so "-1" or "70000" come back as numbers.
            return Integer.parseInt(port);
        } catch (NumberFormatException e) {
            ToastUtil.showMsg("端口无效");
            return null;
        }
    }

    /**
     * Unlike isNetworkConnected, this requires the active network to be connected rather than just
     * available, and treats a missing ConnectivityManager as no network. c must not be null,
     * because getSystemService is called on it directly.
     */
    public boolean isNetworkAvailable(Context c) {
        boolean isHad = false;
        ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isHad = true;
            }
        }
        return isHad;
    }

    /**
     * 网络信号变化监听
     */
    class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Raw GSM strength from the last callback, where 99 marks an unknown reading.
         */
        private int asu = 0;   /*获取信号的强度*/
        /**
         * dBm value derived from asu; it picks the bars drawable.
         */
        private int lastAsu = 0;   /*换算成够用的信号*/

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            asu = signalStrength.getGsmSignalStrength();
            // Converts the GSM ASU reading to dBm as 2 * asu - 113. For example, asu 10 gives -93,
            // which falls in the -110 to -90 band and picks ic_signal_g1. asu 31 gives -51 and
            // picks ic_signal_g3.
            // asu 99 means the strength is unknown and shows as no signal.
            lastAsu = asu * 2 - 113;
            // The band boundaries are strict: asu 1 gives -111 and no signal, asu 2 gives -109 and
            // ic_signal_g1, asu 21 gives -71 and ic_signal_g2, and asu 22 gives -69 and
            // ic_signal_g3.
            if (asu == 99 || lastAsu < -110) {
                normalSigned = R.drawable.ic_signal_n;
            } else if (lastAsu < -90) {
                normalSigned = R.drawable.ic_signal_g1;
            } else if (lastAsu < -70) {
                normalSigned = R.drawable.ic_signal_g2;
            } else if (lastAsu < -50) {
                normalSigned = R.drawable.ic_signal_g3;
            } else {
                normalSigned = R.drawable.ic_signal_g;
            }

            // The result only updates normalSigned; the radio icon shows it at the next NETWORK
            // message.
            super.onSignalStrengthsChanged(signalStrength);
        }
    }

}
