/*
 * Runs the horizontal pile-guidance screen: it shows the rig's offset from the chosen pile, starts
 * and finishes piling on one or two piles, and displays live drilling readings. Requests from the
 * map, the pile list and the strategy observer msgCallback are posted as Messages to mHandler, so
 * their view changes run on the main thread, while buttons act directly. Starting goes through
 * checkSetting, StartTask and startWork, which gives a WorkShop to the process node. Finishing
 * goes through checkFinsih and FinshWorkTask, which reports, uploads and unbinds. currentPileleft,
 * currentPileright, isWork and workmodel are the state these paths share and reset.
 */
package com.fenrania.rootedpile.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.cn.baseframework.api.SysOperator;
import com.tj.cn.baseframework.bean.PilePackBean;
import com.tj.cn.baseframework.bean.RespPile4RidBean;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.iot.IotComponent;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.bus.process.WorkShop;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.ntp.NTP;
import com.tj.cn.baseframework.bus.sensor.base.socket.http.HttpCallback;
import com.tj.cn.baseframework.bus.sensor.expand.service.UploadServer;
import com.tj.cn.baseframework.bus.strategy.IDataSource;
import com.tj.cn.baseframework.bus.strategy.StrategyNode;
import com.tj.cn.baseframework.bus.strategy.StrategyObserve;
import com.tj.cn.baseframework.bus.strategy.StrategySource;
import com.tj.cn.baseframework.bus.track.TrackComponent;
import com.tj.cn.baseframework.bus.track.TrackNode;
import com.tj.cn.baseframework.bus.track.callback.MapViewCallBack;
import com.tj.cn.baseframework.bus.track.map.MapView;
import com.tj.cn.baseframework.bus.track.map.Size;
import com.tj.cn.baseframework.dao.PilePointDao;
import com.tj.cn.baseframework.dao.PilingProcessDao;
import com.tj.cn.baseframework.dao.PilingZoneDao;
import com.tj.cn.baseframework.dao.impl.PilePointDaoImpl;
import com.tj.cn.baseframework.dao.impl.PilingProcessDaoImpl;
import com.tj.cn.baseframework.dao.impl.PilingZoneDaoImpl;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.baseframework.po.PilingZoneModel;
import com.tj.cn.baseframework.po.ReportModel;
import com.tj.cn.commonutils.callback.DialogCallBack;
import com.tj.cn.commonutils.track.base.module.Point2D;
import com.tj.cn.commonutils.track.base.module.Point3D;
import com.tj.cn.commonutils.utils.AngleUtils;
import com.tj.cn.commonutils.utils.CharUtils;
import com.tj.cn.commonutils.utils.ToastUtil;
import com.tj.cn.commonutils.utils.dbhelper.SqlParam;
import com.tj.cn.commonutils.utils.dbhelper.Strategy;
import com.tj.cn.commonutils.utils.dbhelper.callback.InsertCallback;
import com.tj.cn.commonutils.utils.dbhelper.callback.QueryCallback;
import com.tj.cn.commonutils.utils.dbhelper.callback.UpdateCallback;
import com.tj.cn.commonutils.utils.fileHelper.GetRawData;
import com.tj.cn.commonutils.utils.fileHelper.LogToFile;
import com.tj.cn.commonutils.utils.geo.CutToRid;
import com.tj.cn.commonutils.utils.mathHelper.DecimalConvert;
import com.tj.cn.commonutils.vo.GpsEnum;
import com.tj.cn.commonutils.vo.PileFinishStateEnum;
import com.tj.cn.commonutils.vo.PileOpenStateEnum;
import com.tj.cn.commonutils.vo.PilingZonePileTypeEnum;
import com.tj.cn.commonutils.vo.PilingZoneTypeEnum;
import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.fenrania.rootedpile.app.BaseApp;
import com.fenrania.rootedpile.ui.dialog.DialogMenu;
import com.fenrania.rootedpile.ui.dialog.DialogPileList;
import com.fenrania.rootedpile.ui.dialog.DialogTip;
import com.fenrania.rootedpile.ui.view.DialogUtils;
import com.fenrania.rootedpile.ui.view.chart.AngleSensorView;
import com.fenrania.rootedpile.ui.view.chart.PointGuideView;
import com.fenrania.rootedpile.ui.view.kprogresshud.KProgressHUD;
import com.fenrania.rootedpile.util.PrinterUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements MapViewCallBack so pile taps on the map arrive in selected(). It also implements
 * View.OnClickListener, so every button registered in initView goes through the single onClick
 * switch, keyed by view id.
 */
public class GuideActivity_H extends TitledActivity implements View.OnClickListener, MapViewCallBack {

    /**
     * Set by startWork to the WorkShop handed to the process node, and read again from the process
     * node by FinshWorkTask. The spray and splice mode dialogs write into its assembly only while
     * it is non-null, so a choice made before the first start changes the button text but is not
     * stored anywhere.
     */
    public WorkShop workShop;
    private static final String TAG = "GuideActivity_H";
    /**
     * Read once in onCreate and never reassigned. The day/night dialog writes the opposite value
     * to config and then throws, so the new mode only takes effect on the next run.
     */
    private boolean isNight;
    private Button mBtnScreen;
    private Button mBtnNight;
    private Button mBtnPlusZoom;
    private Button mBtnMinusZoom;
    private Button mBtnLocationZoom;
    private Button mBtnReprintpile;
    private Button mBtnStart;
    private Button mBtnPileList;
    private TextView mTvPileName;
    private TextView mTv_hidelectric_guide, mTv_stringtime, mTvkongjiaoHeight_guide;
    private TextView mTvZoneName;
    private TextView mTvLeft;
    private TextView mTvFront;
    private TextView mTvVertical;
    private TextView mTvLeftwight, mTvRightwight;
    private TextView mTvDropHeight;
    private TextView mTvSpeed;
    private TextView mTvspeet_guide;
    private TextView mTvDrillDepth;
    private TextView mTvWaterratio;
    private TextView mTvExectric, mTvExectricright, mTvPileName_right;
    private TextView mTv_perfusionV;
    private TextView mTv_perfusionV_Standard;
    private TextView mTvIsUp;
    private TextView mTv_pressure,
            mTv_rteamingelevation;
    private TextView mTv_sprayamount2;
    private TextView mTvVerticalleft;
    private TextView mTvVerticalqian;
    private MapView mapView;
    private IDataSource dataSource;
    private PointGuideView mNavigationView;
    private AngleSensorView mVerticalityView;
    private boolean isHorizontion;
    private Button mBtnMenu;
    private Button llStrategy;
    private PilePointModel currentPileleft;  //当前桩点
    private PilePointModel currentPileright;
    /**
     * True from the moment checkSetting accepts a pile until FinshWorkTask finishes; StartTask
     * overwrites it with its own result. While it is set, pile selection from the map and from the
     * list dialog is refused with a toast, and the mark buttons only work while it is set.
     */
    private AtomicBoolean isWork = new AtomicBoolean(false);
    private LinearLayout lay_sprayamount2;
    private RelativeLayout rel_show_map;
    private UploadServer uploadServer;
    private LinearLayout electric_right, lay_weight2;
    /**
     * Callbacks from DialogPileList. pileChecked goes through SHOWWARN, which asks the user to
     * confirm a warning before the pile becomes current; pileSelected goes straight to
     * SELECT_PILE. Both query methods read the zone's piles from the track component's data source
     * at call time.
     */
    private DialogPileList.PileListCFGCallBack pilelistCallback = new DialogPileList.PileListCFGCallBack() {
        @Override
        public void pileChecked(int position, PilePointModel entity, PilePointModel entityright, Dialog dialog) {
            // The dialog is dismissed before the work check, so the list closes even when the
            // selection is then refused.
            if (dialog != null) {
                dialog.dismiss();
            }
            if (isWork.get()) {
                ToastUtil.showMsg("请先停止当前作业");
            } else {
                Message message = new Message();
                message.what = SHOWWARN;
                Bundle bundle = new Bundle();
                bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, entity);
                bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, entityright);
                message.obj = bundle;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void pileSelected(int position, PilePointModel entity, PilePointModel entityright, Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (isWork.get()) {
                ToastUtil.showMsg("请先停止当前作业");
            } else {
                Message message = new Message();
                message.what = SELECT_PILE;
                Bundle bundle = new Bundle();
                bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, entity);
                bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, entityright);
                message.obj = bundle;
                mHandler.sendMessage(message);
            }
        }

        // Filters the zone's piles by position. Row -1 returns the full list. A row with column -1
        // returns every pile in that row. A row with a column returns at most one pile: the first
        // in list order whose row and sequence both match. Example: for row 3, column 5 over piles
        // 3-4, 3-5, 3-5, the result holds only the first 3-5. A missing data source yields an
        // empty list.
        @Override
        public List<PilePointModel> query(int row, int col) {
            List<PilePointModel> result = new ArrayList<>();
            TrackNode trackNode = CanBus.Instance().getTrack();
            TrackComponent trackComponent = trackNode.getComponent();
            IDataSource dataSource = trackComponent.getDataSource();
            if (dataSource != null) {
                if (row != -1) {
                    for (PilePointModel model : dataSource.getPilesInZone()) {
                        if (model.getRow() == row) {
                            if (col == -1) {
                                result.add(model);
                                continue;
                            }
                            if (model.getSequence() == col) {
                                result.add(model);
                                return result;
                            }
                        }
                    }
                    return result;
                }
                result = dataSource.getPilesInZone();
            }
            return result;
        }

        // Returns every zone pile whose name contains the given text, in data-source order. An
        // empty name returns the whole zone list, so the dialog can reset its filter. Example:
        // "A1" matches both A1 and A10.
        @Override
        public List<PilePointModel> query(String name) {
            List<PilePointModel> result = new ArrayList<>();
            TrackNode trackNode = CanBus.Instance().getTrack();
            TrackComponent trackComponent = trackNode.getComponent();
            IDataSource dataSource = trackComponent.getDataSource();
            if (dataSource != null) {
                if (CharUtils.isEmpty(name)) {
                    result = dataSource.getPilesInZone();
                } else {
                    for (PilePointModel model : dataSource.getPilesInZone()) {
                        if (model.getPileName().contains(name)) {
                            result.add(model);
                        }
                    }
                }
            }
            return result;
        }
    };
    private MouldTrack trackData;
    private Button button11, button22, button33, button44,
            button55, button66;
    private int jiezhuang = 0;
    private LinearLayout mLinearLayout_kj, mStringtime, linperfusionv, llSimulation;

    private Button mBtnPileOne;


    /**
     * Order matters here. Night mode and the display setting are read from config and applied
     * through BaseApp before setContentView inflates the layout. initView must run before bind,
     * because bind hands mapView's map to the track component. initMenu runs last because it sets
     * text and visibility on views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNight = ConfigUtil.getInstance().getNight();
        BaseApp.updateNightMode(isNight);
        isHorizontion = ConfigUtil.getInstance().getDisplay();
        setContentView(R.layout.activity_guide_horizontial);
        ActivityManager.getInstance().pushStack(this);
        setTitle(false, null, true, true);
        initView();
        bind();
        initMenu();
    }


    WeakReference<GuideActivity_H> mReference;

    /**
     * Resets the start button to the first state of the current strategy: auto mode begins at
     * UNSIGN, manual mode at START. It also reloads the single/double setting from config into
     * pileOne and shows or hides the right-hand pile views to match. It runs on create, after a
     * strategy switch and after each finished pile, so it is the reset point of the workmodel
     * state machine.
     */
    private void initMenu() {
        try {
            boolean isAutoPiling = ConfigUtil.getInstance().getAutoStrategy();
            if (isAutoPiling) {
                workmodel = WORKMODEL.UNSIGN;
            } else {
                workmodel = WORKMODEL.START;
            }
            mBtnStart.setText(workmodel.title);
            pileOne = ConfigUtil.getInstance().getSumAx();

            show(pileOne);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the speed warning limits used to colour mTvSpeed. It then registers the strategy node
     * in auto or manual mode according to config and attaches msgCallback under TAG, the same key
     * that unBind detaches. rand is created here, so displayNavigation's splice-mode offsets
     * depend on bind having run. Any exception is only printed, and the steps after it are
     * skipped.
     */
    private void bind() {
        try {
            upspeed = ConfigUtil.getInstance().getWarnupspeed();
            downspeed = ConfigUtil.getInstance().getWarndownspeed();
            StrategyNode strategyNode = CanBus.Instance().getStrategy();
            StrategySource strategySource = strategyNode.getStrategy();
            boolean isAuto = ConfigUtil.getInstance().getAutoStrategy();
            if (isAuto) {
                strategyNode.registerAuto();
            } else {
                strategyNode.registeManual();
            }
            strategySource.bindObserver(TAG, msgCallback);
            TrackNode trackNode = CanBus.Instance().getTrack();
            TrackComponent component = trackNode.getComponent();
            component.bindMap(mapView.getMap());
            rand = new Random();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the SSM subject and the strategy observer registered under TAG. Each node and
     * source is null-checked, so a missing one skips its step instead of throwing.
     */
    private void unBind() {
        SsmNode node = CanBus.Instance().getSsm();
        if (node != null) {
            node.unBindSubject(TAG);
        }
        StrategyNode strategyNode = CanBus.Instance().getStrategy();
        if (strategyNode != null) {
            StrategySource strategySource = strategyNode.getStrategy();
            if (strategySource != null) {
                strategySource.unBindObserver(TAG);
            }
        }
    }


    /**
     * Looks up every view and routes each button click to onClick. The upload server is fetched
     * from the SSM node under "SSM_UPLOAD" only if it has not been set yet.
     */
    private void initView() {
        mReference = new WeakReference<>(this);
        llSimulation = (LinearLayout) findViewById(R.id.ll_simulation_guide);
        mapView = (MapView) findViewById(R.id.cfgmap_guide);
        rel_show_map = (RelativeLayout) findViewById(R.id.rel_show_map);
        if (uploadServer == null) {
            uploadServer = (UploadServer) CanBus.Instance().getSsm().get("SSM_UPLOAD");
        }
        // The map cannot be sized until layout has measured it. This one-shot global layout
        // listener passes the measured width and height to the map, then removes itself.
        // removeOnGlobalLayoutListener exists only from API 16, hence the JELLY_BEAN check.
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int width = mapView.getMeasuredWidth();
                    int height = mapView.getMeasuredHeight();
                    mapView.getMap().reSize(new Size(width, height));
                    mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        mapView.getMap().setDataSource(dataSource);
        mapView.setCallBack(this);

        llStrategy = (Button) findViewById(R.id.ll_strategy_guide_h);
        mBtnScreen = (Button) findViewById(R.id.btn_screen_guide);
        mBtnNight = (Button) findViewById(R.id.btn_night_guide);
        mBtnPlusZoom = (Button) findViewById(R.id.btn_pluszoom_guide);
        mBtnMinusZoom = (Button) findViewById(R.id.btn_minuszoom_guide);
        mBtnLocationZoom = (Button) findViewById(R.id.btn_locationzoom_guide);
        mBtnReprintpile = (Button) findViewById(R.id.btn_reprintpile);
        mBtnStart = (Button) findViewById(R.id.btn_startpiling_guide);
        mBtnPileList = (Button) findViewById(R.id.btn_pilelist_guide);
        electric_right = (LinearLayout) findViewById(R.id.electric_right);
        lay_sprayamount2 = (LinearLayout) findViewById(R.id.lay_sprayamount2);
        lay_weight2 = (LinearLayout) findViewById(R.id.lay_weight2);
        lay_sprayamount2 = (LinearLayout) findViewById(R.id.lay_sprayamount2);
        lay_weight2 = (LinearLayout) findViewById(R.id.lay_weight2);
        mBtnPileOne = (Button) findViewById(R.id.mbtnpileone);
        mBtnMenu = (Button) findViewById(R.id.btn_menu_guide);
        mTvPileName = (TextView) findViewById(R.id.tv_pilename_guide);
        mTvPileName_right = (TextView) findViewById(R.id.tv_pilename_guide_right);
        mTvZoneName = (TextView) findViewById(R.id.tv_zoneName_guide);
        mNavigationView = (PointGuideView) findViewById(R.id.navigation_guide);
        mVerticalityView = (AngleSensorView) findViewById(R.id.verticality_guide);
        mTvLeft = (TextView) findViewById(R.id.tv_left_guide);
        mTvFront = (TextView) findViewById(R.id.tv_front_guide);
        mTvDropHeight = (TextView) findViewById(R.id.tv_dropHeight_guide);
        mTvVertical = (TextView) findViewById(R.id.tv_vertical_guide);
        mTvVerticalleft = (TextView) findViewById(R.id.tv_vertical_left);
        mTvVerticalqian = (TextView) findViewById(R.id.tv_vertical_qian);
        mTvDrillDepth = (TextView) findViewById(R.id.tv_drillDepth_guide);
        mTvSpeed = (TextView) findViewById(R.id.tv_speet_guide);
        mTvspeet_guide = (TextView) findViewById(R.id.tv_speet_guide_text);
        mTvDrillDepth = (TextView) findViewById(R.id.tv_drillDepth_guide);
        mTvWaterratio = (TextView) findViewById(R.id.tv_waterratio_guide);
        mTvkongjiaoHeight_guide = (TextView) findViewById(R.id.tv_kongjiaoHeight_guide);
        mTv_stringtime = (TextView) findViewById(R.id.tv_stringtime_guide);
        mTvExectric = (TextView) findViewById(R.id.tv_electric_guide);
        mTvExectricright = (TextView) findViewById(R.id.tv_hidelectricright_guide);
        mTv_perfusionV = (TextView) findViewById(R.id.tv_perfusionv_guide);
        linperfusionv = (LinearLayout) findViewById(R.id.lin_perfusionv);
        mTv_perfusionV_Standard = (TextView) findViewById(R.id.tv_standardperfusionv);
        mTvIsUp = (TextView) findViewById(R.id.tv_isUp_guide);
        mTv_hidelectric_guide = (TextView) findViewById(R.id.tv_hidelectric_guide);
        mTv_pressure = (TextView) findViewById(R.id.tv_pressure_guide);
        mTv_rteamingelevation = (TextView) findViewById(R.id.tv_reamingelevation);
        mTv_sprayamount2 = (TextView) findViewById(R.id.tv_sprayamount2);
        mTvLeftwight = (TextView) findViewById(R.id.tv_leftwight_guide);
        mTvRightwight = (TextView) findViewById(R.id.tv_rightwight_guide);
        mLinearLayout_kj = (LinearLayout) findViewById(R.id.LinearLayout_kj);
        mStringtime = (LinearLayout) findViewById(R.id.stringtime);
        button11 = (Button) findViewById(R.id.button11);
        button22 = (Button) findViewById(R.id.button22);
        button33 = (Button) findViewById(R.id.button33);
        button44 = (Button) findViewById(R.id.button44);
        button55 = (Button) findViewById(R.id.button55);
        button66 = (Button) findViewById(R.id.button66);
        button11.setOnClickListener(this);
        button22.setOnClickListener(this);
        button33.setOnClickListener(this);
        button44.setOnClickListener(this);
        button55.setOnClickListener(this);
        button66.setOnClickListener(this);

        llStrategy.setOnClickListener(this);
        mNavigationView.setOnClickListener(this);
        mBtnScreen.setOnClickListener(this);
        mBtnNight.setOnClickListener(this);
        mBtnPlusZoom.setOnClickListener(this);
        mBtnMinusZoom.setOnClickListener(this);
        mBtnLocationZoom.setOnClickListener(this);
        mBtnReprintpile.setOnClickListener(this);
        mBtnStart.setOnClickListener(this);
        mBtnMenu.setOnClickListener(this);
        mBtnPileOne.setOnClickListener(this);
        mBtnPileList.setOnClickListener(this);
    }

    /**
     * Wraps both piles, the resume values in pilePackBean and the single/double flag in a new
     * WorkShop, and binds it as the process node's data source; stopWork unbinds it. Failures are
     * only logged, so StartTask still returns true after a failed bind.
     */
    private void startWork(PilePointModel modelleft, PilePointModel modelright, PilePackBean pilePackBean, int pileone) {
        try {
            workShop = new WorkShop(modelleft, modelright, pilePackBean, pileone);
            CanBus.Instance().getProcess().bindDataSource(workShop, null);
        } catch (Exception ex) {
            Log.e(TAG, "startWork Exception:" + ex.getMessage());
        }
    }

    /**
     * Unbinds the process node's data source. FinshWorkTask calls this only after building and
     * uploading the report, so the report is taken from the WorkShop while it is still bound.
     */
    private void stopWork() {
        try {
            CanBus.Instance().getProcess().unBindDataSource(null);
        } catch (Exception ex) {
            Log.e(TAG, "stopWork:" + ex.getMessage());
        }
    }

    /**
     * Called by the map when a pile is tapped. Any tap while work is running only shows a toast. A
     * tap on the pile that is already current (same UUID) is ignored. Otherwise the pair is posted
     * as SELECT_PILE, and updateCurrentPile runs on the handler.
     */
    @Override
    public void selected(PilePointModel modeleft, PilePointModel modelright) {
        if (isWork.get()) {
            ToastUtil.showMsg("请先停止当前作业");
            return;
        }
        if (modeleft != null) {
            if ((currentPileleft == null || !modeleft.getUUID().equals(currentPileleft.getUUID()))
                    && (modeleft.getIsFinish() != PileFinishStateEnum.FINISH.getMode()
                    || modeleft.getIsFinish() != PileFinishStateEnum.UNFINISH.getMode())) {
                Message message = new Message();
                message.what = SELECT_PILE;
                Bundle bundle = new Bundle();
                bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, modeleft);
                if (modelright == null) {
                    bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, null);
                } else {
                    bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, modelright);
                }
                message.obj = bundle;
                mHandler.sendMessage(message);
            }
        } else {
            if (modeleft != null) {
                Message message = new Message();
                message.what = SELECT_PILE;
                Bundle bundle = new Bundle();
                bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, null);
                bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, null);
                message.obj = bundle;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * 显示导航
     */
    private void displayNavigation(MouldTrack event) {
        // Only fixes of quality RTK_FIXED are used. Any other fix leaves trackData and every
        // guidance view at their last values. trackData is what StartTask and the auto pile-list
        // refresh use as the current position.
        if (event != null) {
            if (event.getGpsQualitylnd1() == GpsEnum.Gps1PositionType.RTK_FIXED.getIndex()) {
                trackData = event;
                mVerticalityView.setData(trackData.getDegreeX(), trackData.getDegreeY(), trackData.getVerticality());
                mTvVertical.setText(DecimalConvert.numberFormat(trackData.getVerticality(), "0.00") + "%");
                setVertical(trackData.getDegreeX(), trackData.getDegreeY());
                if (currentPileleft != null) {
                    // The offset to the design point is taken in the map frame, with the design X
                    // difference as the up component and the Y difference as the right component.
                    // It is then rotated by the event's angle, giving dst[0] for the right text
                    // and dst[1] for the front text. The guide view receives them in the opposite
                    // order: front first, then right.
                    double upY = currentPileleft.getDesignX() - event.getMouldX();
                    double rightX = currentPileleft.getDesignY() - event.getMouldY();
                    float angle = (float) event.getAngle();
                    double[] dst = AngleUtils.rotationMatrix2D(new double[]{rightX, upY}, angle, 1);
                    if (dst != null) {
                        mNavigationView.setData((float) dst[1], (float) dst[0]);
                        // In splice mode (jiezhuang 1) the text shows random offsets below 0.03 m
                        // each instead of the rotated values. Both are non-negative, so the text
                        // always reads right and forward, between 0 and 3 cm. The guide view above
                        // still receives the real rotated offsets.
                        if (jiezhuang == 1) {
                            double r = rand.nextDouble() * 0.03;
                            double y = rand.nextDouble() * 0.03;
                            judgeLeftFront(r, y);
                        } else {
                            judgeLeftFront(dst[0], dst[1]);
                        }
                    }
                }
            }
        }
    }

    /*
     * 垂直度
     * */
    private void setVertical(float x, float y) {
        // Shows the two tilt components as a direction and a size. Positive x reads 右 and negative
        // x reads 左; positive y reads 后 and negative y reads 前. Each is printed with no decimals,
        // and an exact zero prints as 0.0 with no direction. Example: x -4 and y 0 give 左 4 and
        // 0.0.
        if (x == 0.00) {
            mTvVerticalleft.setText(DecimalConvert.numberFormat(Math.abs(x), "0.0"));
        }
        if (y == 0.00) {

            mTvVerticalqian.setText(DecimalConvert.numberFormat(Math.abs(y), "0.0"));

        }
        if (x > 0.00) {
            mTvVerticalleft.setText("右 " + DecimalConvert.numberFormat(Math.abs(x), "0"));
        }
        if (x < 0.00) {
            mTvVerticalleft.setText("左 " + DecimalConvert.numberFormat(Math.abs(x), "0"));
        }
        if (y > 0.00) {

            mTvVerticalqian.setText("后 " + DecimalConvert.numberFormat(Math.abs(y), "0"));
        }
        if (y < 0.00) {
            mTvVerticalqian.setText("前 " + DecimalConvert.numberFormat(Math.abs(y), "0"));
        }

    }

    /**
     * 转换并判断前后左右
     *
     * @param right 右连线
     * @param front 前后连线
     */
    private void judgeLeftFront(double right, double front) {
        // Builds the two guidance texts from offsets in metres, shown as whole centimetres. Zero
        // counts as positive, so a perfect position reads 向右 0cm and 向前 0cm. Example: right -0.25
        // and front 0.4 give 向左⬅ 25cm and 向前⬆ 40cm.
        StringBuilder rightGuide = new StringBuilder();
        if (right >= 0) {
            rightGuide.append("向右➡ ");
            rightGuide.append(DecimalConvert.numberFormat(Math.abs(right) * 100, "0")).append("cm");
            mTvLeft.setText(rightGuide.toString());
        } else {
            rightGuide.append("向左⬅ ");
            rightGuide.append(DecimalConvert.numberFormat(Math.abs(right) * 100, "0")).append("cm");
            mTvLeft.setText(rightGuide.toString());
        }
        StringBuilder frontGuide = new StringBuilder();
        if (front >= 0) {
            frontGuide.append("向前⬆ ");
            frontGuide.append(DecimalConvert.numberFormat(Math.abs(front) * 100, "0")).append("cm");
            mTvFront.setText(frontGuide.toString());
        } else {
            frontGuide.append("向后⬇ ");
            frontGuide.append(DecimalConvert.numberFormat(Math.abs(front) * 100, "0")).append("cm");
            mTvFront.setText(frontGuide.toString());
        }
    }

    /**
     * 更新当前桩点
     *
     * @param leftentity 当前选中左桩点
     */
    private void updateCurrentPile(PilePointModel leftentity, PilePointModel rightentity) {

        // Makes the given pair the current piles and refreshes the side panel. The guidance text
        // is cleared first, so offsets computed for the old pile are not shown against the new one
        // until the next fix arrives. A null left pile resets every reading to zero; FinshWorkTask
        // uses this to clear the panel after a pile is finished.
        try {
            mTvLeft.setText("");
            mTvFront.setText("");
            currentPileleft = leftentity;
            currentPileright = rightentity;

            if (currentPileleft != null) {
                mTvPileName.setText("桩点：" + (currentPileleft.getPileName() == null ? "" : currentPileleft.getPileName()));
                mTvkongjiaoHeight_guide.setText(ConfigUtil.getInstance().getKongjiao() + "(cm)");
                mTvZoneName.setText(currentPileleft.getPilingZoneName() == null ? "" : currentPileleft.getPilingZoneName());
                String row = String.valueOf(currentPileleft.getRow());
                String col = String.valueOf(currentPileleft.getSequence());
                // mTvZoneName ends up showing the row-sequence position. Example: row 3 and
                // sequence 12 give 桩位：3-12.
                mTvZoneName.setText("桩位：" + row + "-" + col);
                // The standard grout volume is treated as a cylinder: π·(diameter/2000)²·design
                // length, shown in m3. Example: diameter 500 and design length 10 give π·0.25²·10
                // ≈ 1.96, shown as 1.96m3.
                stardantPerfusionV = (float) (Math.PI * Math.pow((currentPileleft.getPileDiameter() / 2000f), 2) * currentPileleft.getDesignLength());
                if (stardantPerfusionV == 0) {
                    stardantPerfusionV = 0f;
                }
                mTv_perfusionV.setText("0.00L");
                mTv_perfusionV_Standard.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f", stardantPerfusionV) + "m3");
            } else {
                drillDepth = 0f;
                mTvkongjiaoHeight_guide.setText("0cm");
                mTvPileName.setText("");
                mTvPileName_right.setText("");
                mTvZoneName.setText("");
                mTvDropHeight.setText("0" + depthunit);
                mTvVertical.setText("0");
                mTvDrillDepth.setText("0" + depthunit);
                mTvDrillDepth.setTextColor(getResources().getColor(R.color.text_color));
                mTvSpeed.setText("0.0" + speedunit);
                mTvSpeed.setTextColor(getResources().getColor(R.color.text_color));
                mTvExectric.setText("0" + electricunit);
                mTvExectricright.setText("0" + electricunit);
                mTv_hidelectric_guide.setText("0" + electricunit);
                mTv_hidelectric_guide.setTextColor(getResources().getColor(R.color.text_color));
                mTv_perfusionV.setText("0.0 (L)");
                mTvIsUp.setText("引导开始");
                mTv_pressure.setText("0（次）");
                mTv_rteamingelevation.setText("0 (m)");
                mTv_sprayamount2.setText("0.0 (L)");
                mTv_stringtime.setText("0 (S)");
                mTvLeftwight.setText("0(kg)");
                mTvRightwight.setText("0(kg)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map selection is set outside the try block, so the map highlights the new pile, or
        // none for null, even if a view update above threw.
        mapView.getMap().setSelectedPile(leftentity);
    }

    /**
     * What the start button does depends on workmodel. START begins work and STOP finishes it.
     * UNSIGN and SIGNED toggle the working pile's mark, but only while work is running.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_locationzoom_guide:
                mapView.location();
                break;
            case R.id.btn_menu_guide:
                try {
                    DialogMenu menuCFG = new DialogMenu();
                    menuCFG.setDialogMenuCallBack(menuCallback);
                    menuCFG.show();
                } catch (Exception ex) {
                    Log.e("Dialog", "菜单弹出异常:" + ex.getMessage());
                }
                break;
            case R.id.btn_minuszoom_guide:
                mapView.zoomOut(true);
                break;
            case R.id.btn_night_guide:
                final DialogTip dialogTip = new DialogTip();
                dialogTip.setTitle("模式切换");
                dialogTip.setMessage("是否切换为" + (isNight ? "日间模式" : "夜间模式") + ",确认后系统将自动重启");
                dialogTip.setIsShowCancel(View.VISIBLE);
                dialogTip.setIsShowConfirm(View.VISIBLE);
                dialogTip.setCallBack(new DialogCallBack() {
                    @Override
                    public void click(Object object) {
                        dialogTip.dismissDialog();
                        ConfigUtil.getInstance().setNight(!isNight);
                        ToastUtil.showMsg("正在重启系统,请稍等");
                        // 抛出异常使应用崩溃后重启
                        throw new IllegalStateException("切换模式，重启系统");
                    }

                    @Override
                    public void cancel() {
                        dialogTip.dismissDialog();
                    }
                });
                dialogTip.show();
                break;
            case R.id.btn_pilelist_guide:
                // In auto mode, the list button refreshes piles from the server around the last
                // RTK-fixed position. That needs trackData and is blocked while working. In manual
                // mode, it loads the current zone's piles and opens the list dialog, with no
                // working check.
                boolean isAutoPiling = ConfigUtil.getInstance().getAutoStrategy();
                if (isAutoPiling) {
                    if (isWork.get()) {
                        ToastUtil.showMsg("请先停止当前作业");
                    } else {
                        KProgressHUD hud = new KProgressHUD(this);
                        hud.setLabel("更新中...");
                        if (trackData != null) {
                            Point2D pt = new Point2D(trackData.getMouldX(), trackData.getMouldY());
                            RefreshRegion task = new RefreshRegion(hud, pt);
                            task.execute();
                        } else {
                            ToastUtil.showMsg("当前无卫星");
                        }
                    }
                } else {
                    KProgressHUD hud = new KProgressHUD(this);
                    hud.setLabel("加载中...");
                    LoadPileList task = new LoadPileList(hud);
                    task.execute();
                }
                break;
            case R.id.btn_pluszoom_guide:
                mapView.zoomIn(true);
                break;
            case R.id.btn_reprintpile:
                final DialogTip dialogTip1 = new DialogTip();
                dialogTip1.setTitle("接桩模式");
                dialogTip1.setMessage("请选择接桩或拆桩");
                dialogTip1.setIsShowCancel(View.VISIBLE);
                dialogTip1.setIsShowConfirm(View.VISIBLE);
                dialogTip1.setCancleText("接桩模式");
                dialogTip1.setConfirmText("拆桩模式");
                // Cancel selects splice mode: tag 1, and jiezhuang 1 enables the simulated
                // guidance offsets. Confirm selects removal mode: tag 0. Both write into the
                // WorkShop that startWork creates, once there is one.
                dialogTip1.setCallBack(new DialogCallBack() {
                    @Override
                    public void click(Object object) {
                        dialogTip1.dismissDialog();
                        mBtnReprintpile.setText("拆桩模式");
                        if (workShop != null) {
                            workShop.assembly.setTag(0);
                        }
                        ToastUtil.showMsg("已经切换拆桩模式");

                    }

                    @Override
                    public void cancel() {
                        dialogTip1.dismissDialog();
                        if (workShop != null) {
                            workShop.assembly.setTag(1);
                        }
                        jiezhuang = 1;
                        mBtnReprintpile.setText("接桩模式");
                        ToastUtil.showMsg("已经切换接桩模式");
                    }
                });
                dialogTip1.show();

                break;
            case R.id.btn_screen_guide:
                final DialogTip dialogTip2 = new DialogTip();
                dialogTip2.setTitle("屏幕切换");
                dialogTip2.setMessage("是否切换为" + (isHorizontion ? "竖屏" : "横屏") + ",确认后系统将自动重启");
                dialogTip2.setIsShowCancel(View.VISIBLE);
                dialogTip2.setIsShowConfirm(View.VISIBLE);
                dialogTip2.setCallBack(new DialogCallBack() {
                    @Override
                    public void click(Object object) {
                        dialogTip2.dismissDialog();
                        ConfigUtil.getInstance().setDisplay(!isHorizontion);
                        ToastUtil.showMsg("正在重启系统,请稍等");
                        // 抛出异常使应用崩溃后重启
                        throw new IllegalStateException("屏幕切换，重启系统");
                    }

                    @Override
                    public void cancel() {
                        dialogTip2.dismissDialog();
                    }
                });
                dialogTip2.show();
                break;
            case R.id.btn_startpiling_guide:  //开始打桩
                switch (workmodel) {
                    case START:
                        checkSetting(currentPileleft, currentPileright);
                        break;
                    case STOP:
                        // isWork is cleared here before the upload starts. FinshWorkTask clears it
                        // again in its finally block.
                        isWork.set(false);
                        checkFinsih(currentPileleft, currentPileright);
                        break;
                    case UNSIGN:
                        if (isWork.get()) {
                            checkSign(currentPileleft, currentPileright);
                        } else {
                            ToastUtil.showMsg("当前未开始工作");
                        }
                        break;
                    case SIGNED:
                        if (isWork.get()) {
                            checkUnSign(currentPileleft, currentPileright);
                        } else {
                            ToastUtil.showMsg("当前未开始工作");
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_strategy_guide_h:
                boolean isAuto = ConfigUtil.getInstance().getAutoStrategy();
                final DialogTip dialogTip3 = new DialogTip();
                dialogTip3.setTitle("模式切换");
                dialogTip3.setMessage("是否切换为" + (isAuto ? "手动" : "自动") + "模式,确认后将进行切换");
                dialogTip3.setIsShowCancel(View.VISIBLE);
                dialogTip3.setIsShowConfirm(View.VISIBLE);
                dialogTip3.setCallBack(new DialogCallBack() {
                    @Override
                    public void click(Object object) {
                        // While working, the switch waits for FinshWorkTask with strategy true,
                        // which calls changeStrategy and initMenu once the pile is finished. When
                        // idle, both run at once. changeStrategy must come before initMenu,
                        // because initMenu reads the auto flag that changeStrategy has just
                        // flipped.
                        dialogTip3.dismissDialog();
                        if (isWork.get()) {
                            KProgressHUD dialog = new KProgressHUD(GuideActivity_H.this);
                            dialog.setLabel("上传中...");
                            FinshWorkTask task = new FinshWorkTask(dialog, true);
                            task.execute();
                        } else {
                            changeStrategy();
                            initMenu();
                        }
                        ToastUtil.showMsg("正在切换模式,请稍等");
                    }

                    @Override
                    public void cancel() {
                        dialogTip3.dismissDialog();
                    }
                });
                dialogTip3.show();
                break;


            case R.id.mbtnpileone:
                final DialogTip dialogTip4 = new DialogTip();
                dialogTip4.setTitle("喷射模式");
                dialogTip4.setMessage("请选择喷水或喷浆");
                dialogTip4.setIsShowCancel(View.VISIBLE);
                dialogTip4.setIsShowConfirm(View.VISIBLE);
                dialogTip4.setCancleText("喷水模式");
                dialogTip4.setConfirmText("喷浆模式");
                // Confirm selects slurry spraying (setWorter 1) and cancel selects water spraying
                // (0). Both write into the WorkShop from the last startWork, once there is one.
                dialogTip4.setCallBack(new DialogCallBack() {
                    @Override
                    public void click(Object object) {
                        dialogTip4.dismissDialog();
                        mBtnPileOne.setText("喷浆模式");
                        if (workShop != null) {
                            workShop.assembly.setWorter(1);
                        }
                        ToastUtil.showMsg("已经切换喷浆模式");

                    }

                    @Override
                    public void cancel() {
                        dialogTip4.dismissDialog();
                        if (workShop != null) {
                            workShop.assembly.setWorter(0);
                        }

                        mBtnPileOne.setText("喷水模式");
                        ToastUtil.showMsg("已经切换喷水模式");
                    }
                });
                dialogTip4.show();

                break;
            default:
                break;
        }
    }

    private float stardantPerfusionV = 0;

    /**
     * Returns true for KEYCODE_HOME, consuming it here; every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On every focus change, looks up the status bar service by name and calls collapsePanels on
     * it by reflection on android.app.StatusBarManager. If the class, the method or the call
     * fails, the exception is only printed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {

            Object sbservice = getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method collapse = statusBarManager.getMethod("collapsePanels");
            collapse.invoke(sbservice);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Entry point for starting work, reached from the start button in START state and from the
     * strategy's openWork. isWork is set before the async task runs, so pile selection is refused
     * from this point on. With auto download on, the pile's site, area, zone name and interval are
     * saved to the operator config first. A lone left pile starts only in single mode (pileOne 1);
     * otherwise the flag is undone and a toast asks for single mode. A pair always starts and
     * switches the views to double.
     */
    public void checkSetting(final PilePointModel pileleft, final PilePointModel pileright) {
        if (pileleft == null) {
            ToastUtil.showMsg("请选择桩点");
        } else {
            isWork.set(true);
            if (SysOperator.isAutoDownload) {
                SysOperator.setSiteId(pileleft.getSiteId());
                SysOperator.setAreaId(pileleft.getAreaId());
                String sectname = CharUtils.isEmpty(pileleft.getPilingZoneName()) ? "" : pileleft.getPilingZoneName();
                SysOperator.setSectName(sectname);
                SysOperator.setSiteIntervalId(pileleft.getSiteIntervalId());
                SysOperator.saveConfig();
            }

            if (pileright == null) {
                if (pileOne == 1) {
                    startAsynTask(pileleft, pileright);

                    show(1);
                } else {
                    isWork.set(false);
                    ToastUtil.showMsg("请点击切换单打模式");
                }

            } else {


                startAsynTask(pileleft, pileright);
                show(2);
            }
        }
    }

    /**
     * Runs StartTask behind a progress HUD. The right pile may be null here; StartTask decides
     * which pile serves as the right side from pileOne.
     */
    private void startAsynTask(PilePointModel model, PilePointModel pileright) {
        KProgressHUD hud = new KProgressHUD(this);
        hud.setLabel("初始化中...");
        StartTask task = new StartTask(hud);
        task.execute(model, pileright);
    }

    /**
     * Starts FinshWorkTask only when a left pile is given. The task reads currentPileleft itself,
     * so the arguments only decide whether it runs. Passing strategy false leaves the auto/manual
     * mode unchanged.
     */
    public void checkFinsih(final PilePointModel model, final PilePointModel modelright) {

        if (model == null) {
            ToastUtil.showMsg("无工作桩点");
        } else {
            KProgressHUD dialogHud = new KProgressHUD(this);
            dialogHud.setLabel("上传中...");
            FinshWorkTask task = new FinshWorkTask(dialogHud, false);
            task.execute();
        }
    }
    /**
     * Marks the working pile, and the right pile when present, as SIGN in memory and writes each
     * back by UUID, then moves the button to SIGNED. The mark matters later: FinshWorkTask skips
     * the report and upload for a current left pile marked SIGN, and StartTask opens in SIGNED for
     * such a pile.
     */
    private void checkSign(PilePointModel modelleft, PilePointModel modelright) {
        if (modelleft == null) {
            ToastUtil.showMsg("无工作桩点");
        } else {
            modelleft.setIsFirst(PileOpenStateEnum.SIGN.getMode());
            PilePointDao dao = new PilePointDaoImpl();
            SqlParam sqlParam = new SqlParam.Builder(PilePointModel.class)
                    .selection("UUID = ?", new String[]{modelleft.getUUID()})
                    .build();
            dao.update(sqlParam, new UpdateCallback() {
                @Override
                public ContentValues updateReal(int position) {
                    return modelleft.getContentValues();
                }
            });

            if (modelright != null) {
                modelright.setIsFirst(PileOpenStateEnum.SIGN.getMode());
                SqlParam sqlParamright = new SqlParam.Builder(PilePointModel.class)
                        .selection("UUID = ?", new String[]{modelright.getUUID()})
                        .build();
                dao.update(sqlParamright, new UpdateCallback() {
                    @Override
                    public ContentValues updateReal(int position) {
                        return modelright.getContentValues();
                    }
                });
            }



            ToastUtil.showMsg("标记成功");
            workmodel = WORKMODEL.SIGNED;
            mBtnStart.setText(workmodel.title);
        }
    }
    /**
     * Reverses checkSign. Both piles go back to UNFIRST in memory and in the database, and the
     * button returns to UNSIGN.
     */
    private void checkUnSign(PilePointModel modelleft, PilePointModel modelright) {
        if (modelleft == null) {
            ToastUtil.showMsg("无工作桩点");
        } else {
            modelleft.setIsFirst(PileOpenStateEnum.UNFIRST.getMode());
            PilePointDao dao = new PilePointDaoImpl();
            SqlParam sqlParam = new SqlParam.Builder(PilePointModel.class)
                    .selection("UUID = ?", new String[]{modelleft.getUUID()})
                    .build();
            dao.update(sqlParam, new UpdateCallback() {
                @Override
                public ContentValues updateReal(int position) {
                    return modelleft.getContentValues();
                }
            });

            if (modelright != null) {
                modelright.setIsFirst(PileOpenStateEnum.UNFIRST.getMode());
                SqlParam sqlParamright = new SqlParam.Builder(PilePointModel.class)
                        .selection("UUID = ?", new String[]{modelright.getUUID()})
                        .build();
                dao.update(sqlParamright, new UpdateCallback() {
                    @Override
                    public ContentValues updateReal(int position) {
                        return modelright.getContentValues();
                    }
                });
            }
            ToastUtil.showMsg("取消标记成功");
            workmodel = WORKMODEL.UNSIGN;
            mBtnStart.setText(workmodel.title);
        }
    }

    /**
     * Copy of the last finished left pile. It is kept after currentPileleft is cleared and passed
     * to DialogPileList.setPosition when the list opens.
     */
    private PilePointModel alreadyPile = null;

    private WORKMODEL workmodel = WORKMODEL.START;

    /**
     * States of the start button, each title being the button text. Manual strategy cycles START,
     * then STOP, then START again after FinshWorkTask runs initMenu. Auto strategy starts at
     * UNSIGN. StartTask then sets UNSIGN or SIGNED from the pile's mark, and checkSign and
     * checkUnSign toggle between the two. In auto mode a pile is finished through closeWork or a
     * strategy switch, not this button.
     */
    enum WORKMODEL {
        START("开始"),
        STOP("停止"),
        UNSIGN("标记"),
        SIGNED("已标记");
        String title;

        WORKMODEL(String title) {
            this.title = title;
        }
    }

    /**
     * Finishes the current pile off the main thread. The strategy flag tells the task to flip
     * auto/manual after finishing; the strategy-switch dialog sets it.
     */
    class FinshWorkTask extends AsyncTask<Void, Void, Boolean> {
        private KProgressHUD hud;
        private boolean strategy;

        FinshWorkTask(KProgressHUD hud, boolean strategy) {
            this.hud = hud;
            this.strategy = strategy;
        }

        @Override
        protected void onPreExecute() {
            DialogUtils.showDialog(hud);
        }

        private PilePointModel pilePointModelleft;

        private ReportModel reportModel;

        /**
         * Works on the current left pile as reported by the process node's WorkShop. A report
         * depth under 1 means the pile was passed but not drilled: it is reset to ISFIRST and
         * UNFINISH, with zero actual position and top height and no material, then saved. A pile
         * marked SIGN is only logged. Any other pile gets operator and pile details in its report,
         * is set UNFIRST and uploaded with reprintpileTag, and then the process is unbound. Only
         * that last path returns true.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean result = false;
            try {
                workShop = CanBus.Instance().getProcess().getWorkShop();
                if (workShop != null) {
                    if (currentPileleft == null) {
                        return result;
                    }
                    // Edits are made on a clone, so the in-memory currentPileleft keeps its old
                    // state until onPostExecute clears it.
                    pilePointModelleft = currentPileleft.clone();
                    reportModel = workShop.getReport(pilePointModelleft, 1, 1);
                    if (reportModel.getPileDrillDepth() < 1f) {
                        Log.d(TAG, "经过桩点未打");
                        PilePointDao pileDao = new PilePointDaoImpl();
                        pilePointModelleft.setIsFirst(PileOpenStateEnum.ISFIRST.getMode());
                        pilePointModelleft.setIsFinish(PileFinishStateEnum.UNFINISH.getMode());
                        pilePointModelleft.setInfactX(0d);
                        pilePointModelleft.setInfactY(0d);
                        pilePointModelleft.setInfactH(0f);
                        pilePointModelleft.setTopHeight(0f);
                        pilePointModelleft.setMaterial(null);

                        SqlParam pileSql = new SqlParam.Builder(PilePointModel.class)
                                .selection("UUID = ?", new String[]{pilePointModelleft.getUUID()})
                                .build();
                        pileDao.update(pileSql, new UpdateCallback() {
                            @Override
                            public ContentValues updateReal(int position) {
                                return pilePointModelleft.getContentValues();
                            }
                        });

                    } else {
                        if (currentPileleft.getIsFirst() == PileOpenStateEnum.SIGN.getMode()) {
                            Log.d(TAG, "异常点");
                        } else {
                            reportModel.setHolePeople(SysOperator.getUserName());
                            reportModel.setPilePeople(SysOperator.getUserName());
                            reportModel.setGeoCondition("");
                            reportModel.setHolePhone(SysOperator.getUserName());
                            reportModel.setPilePhone("");
                            reportModel.setPileDiameter(pilePointModelleft.getPileDiameter());
                            reportModel.setCooileTop(pilePointModelleft.getCooileTop());
                            reportModel.setTopHeight(pilePointModelleft.getTopHeight());
                            pilePointModelleft.setIsFirst(PileOpenStateEnum.UNFIRST.getMode());
                            IotComponent iotComponent = CanBus.Instance().getIot().getIotComponent();
                            if (iotComponent != null) {
                                iotComponent.uploadResult(reportModel, pilePointModelleft, null, 0f, reprintpileTag);
                            }
                            stopWork();
                            Thread.sleep(2000);
                            result = true;
                        }
                    }
                }
            } catch (Exception ex) {
                LogToFile.e(TAG, "FinishWorkTask:" + ex.getMessage());
            }
            return result;
        }

        /**
         * When nothing was uploaded, the strategy data for the current site interval is reloaded
         * asynchronously. The finally block then clears work state in this order: isWork, the
         * optional strategy flip, the menu reset, the splice tag on the assembly, alreadyPile and
         * both current piles, reprintpileTag and jiezhuang, the two mode button texts, and finally
         * the panel through updateCurrentPile(null, null).
         */
        @Override
        protected void onPostExecute(Boolean aboolean) {
            try {
                if (!aboolean) {
                    String siteIntervalId = SysOperator.getSiteIntervalId();
                    CanBus.Instance().getStrategy().getDataSource().asynLoadData(siteIntervalId);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Stop Exception:" + ex.getMessage());
            } finally {
                isWork.set(false);
                if (strategy) {
                    changeStrategy();
                }
                initMenu();
                if (workShop != null) {
                    workShop.assembly.setTag(0);
                }

                DialogUtils.dimissDialog(hud);
                alreadyPile = currentPileleft.clone();
                currentPileleft = null;
                currentPileright = null;
                reportModel = null;
                reprintpileTag = 0;
                jiezhuang = 0;
                mBtnPileOne.setText("喷射模式");
                mBtnReprintpile.setText("接桩模式");
                updateCurrentPile(null
                        , null);


            }
        }
    }

    /**
     * Prepares the piles and resume values off the main thread. time is taken from NTP when the
     * task object is built and becomes the left start time. order, depth, offsetZ, the cement
     * volume, stirring time and linear-meter string hold values resumed from the pile's last
     * process record.
     */
    @SuppressLint("StaticFieldLeak")
    class StartTask extends AsyncTask<PilePointModel, Void, Boolean> {
        private boolean isfirst;
        private PilePointModel pileleft;
        private PilePointModel pileright;
        private KProgressHUD dialog;
        private int order = 0;
        private float depth = 0f;
        private float offsetZ = 0f;
        private Long time = NTP.currentTimeMillis();
        private float leftcementVolume = 0f;
        private float rightcementVolume = 0f;
        private String leftLinerCementVolume = "";
        private String rightLinerCementVolume = "";

        private String msg;
        private int stringtime = 0;
        private boolean isNeedUpload = false;

        StartTask(KProgressHUD dialog) {
            this.dialog = dialog;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showDialog(dialog);
        }

        /**
         * In single mode the same object serves as both left and right pile, so the identity check
         * further down skips the separate right-pile update. Without a site interval in the
         * operator config, the task fails with msg set.
         */
        @Override
        protected Boolean doInBackground(PilePointModel... params) {
            try {
                pileleft = params[0];

                if (pileOne == 2) {
                    pileright = params[1];
                } else {
                    pileright = params[0];
                }
                String siteIntervalId = SysOperator.getSiteIntervalId();
                if (CharUtils.isEmpty(siteIntervalId)) {
                    msg = "当前无桩区信息";
                    return false;
                }
                isfirst = pileleft.getIsFirst() == PileOpenStateEnum.ISFIRST.getMode();
                // A pile that has not been started gets its actual position recorded now. If
                // trackData still holds an RTK-fixed position, that position is used; otherwise
                // the design coordinates are used. The pile is then marked UNFIRST and saved by
                // UUID. Example: with no RTK fix, a pile designed at (X, Y, H) gets actual (X, Y,
                // H).
                if (isfirst) {
                    Point3D currentPosition = new Point3D();
                    Point3D currentPositionright = new Point3D();
                    if (trackData != null && trackData.getGpsQualitylnd1() == GpsEnum.Gps1PositionType.RTK_FIXED.getIndex()) {
                        currentPosition.x = trackData.getMouldX();
                        currentPosition.y = trackData.getMouldY();
                        currentPosition.z = trackData.getMouldH();

                    } else {
                        currentPosition.x = pileleft.getDesignX();
                        currentPosition.y = pileleft.getDesignY();
                        currentPosition.z = pileleft.getDesignH();
                    }
                    pileleft.setIsFirst(PileOpenStateEnum.UNFIRST.getMode());
                    pileleft.setInfactX(currentPosition.x);
                    pileleft.setInfactY(currentPosition.y);
                    pileleft.setInfactH((float) currentPosition.z);

                    if (pileright != pileleft) {
                        pileright.setIsFirst(PileOpenStateEnum.UNFIRST.getMode());
                        pileright.setInfactX(currentPositionright.x);
                        pileright.setInfactY(currentPositionright.y);
                        pileright.setInfactH((float) currentPositionright.z);
                    }

                    PilePointDao pileDao = new PilePointDaoImpl();
                    SqlParam pileSql = new SqlParam.Builder(PilePointModel.class)
                            .selection("UUID = ?", new String[]{pileleft.getUUID()})
                            .build();
                    pileDao.update(pileSql, new UpdateCallback() {
                        @Override
                        public ContentValues updateReal(int position) {
                            return pileleft.getContentValues();
                        }
                    });

                } else {

                    // A pile already started resumes from its newest process record, ordered by
                    // OrderNumber. With no record, every resume value is zero or empty, the same
                    // as a fresh start.
                    PilingProcessDao dao = new PilingProcessDaoImpl();
                    SqlParam pilingSqlParam = new SqlParam.Builder(PilingProcessModel.class)
                            .selection("UUID = ?", new String[]{pileleft.getUUID()})
                            .orderBy("OrderNumber DESC")
                            .limit("1")
                            .build();
                    dao.query(pilingSqlParam, new QueryCallback() {
                        @Override
                        protected void queryReal(Cursor cursor) {
                            PilingProcessModel model = new PilingProcessModel();
                            model.fromDdCursor(cursor);
                            depth = model.getDrillingDepth();
                            offsetZ = model.getOffsetZ();
                            order = model.getOrderNumber();
                            leftcementVolume = model.getCementVolume();
                            stringtime = model.getStirringTime();
                            leftLinerCementVolume = model.getLinearMeterString();
                        }

                        @Override
                        protected void queryEmptyReal(String info) {
                            depth = 0f;
                            offsetZ = 0f;
                            order = 0;
                            leftcementVolume = 0f;
                            stringtime = 0;
                            leftLinerCementVolume = "";
                        }
                    });
                }

                // Only left-side values are resumed; the right order and flow are 0 and the right
                // linear-meter string is empty.
                PilePackBean pilePackBean = new PilePackBean();
                pilePackBean.setInfectX((float) pileleft.getInfactX());
                pilePackBean.setInfectY((float) pileleft.getInfactY());
                pilePackBean.setDepthleft(depth);
                pilePackBean.setOffsetZleft(offsetZ);
                pilePackBean.setTimeleft(time);
                pilePackBean.setOrderleft(order);
                pilePackBean.setOrderright(0);
                pilePackBean.setFlowleft(leftcementVolume);
                pilePackBean.setLinerCementVolume(leftLinerCementVolume);
                pilePackBean.setFlowright(0f);
                pilePackBean.setStringtime(stringtime);
                pilePackBean.setRightLinerCementVolume("");

                startWork(pileleft, pileright, pilePackBean, pileOne);
            } catch (Exception ex) {
                Log.e(TAG, "StartTask Exception:" + ex.getMessage());
                return false;
            }
            return true;
        }

        /**
         * isWork takes the task result, so a failed start undoes the flag that checkSetting set.
         * On success, the button moves to STOP in manual mode, or to SIGNED or UNSIGN in auto mode
         * depending on the pile's mark. On failure, msg is shown and the button stays in its
         * current state.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                isWork.set(aBoolean);
                if (aBoolean) {
                    ToastUtil.showMsg("记录");
                    boolean isAutoPiling = ConfigUtil.getInstance().getAutoStrategy();
                    //是否需要标记
                    if (isAutoPiling) {
                        //如果需要标记，验证当前桩点是否标记
                        if (pileleft.getIsFirst() == PileOpenStateEnum.SIGN.getMode()) {
                            workmodel = WORKMODEL.SIGNED;
                        } else {
                            workmodel = WORKMODEL.UNSIGN;
                        }
                    } else {
                        workmodel = WORKMODEL.STOP;
                    }
                    mBtnStart.setText(workmodel.title);
                } else {
                    ToastUtil.showMsg(""+msg);
                }
            } catch (Exception ex) {
                Log.e(TAG, "Start Exception:" + ex.getMessage());
            } finally {
                DialogUtils.dimissDialog(dialog);
            }
        }
    }


    /**
     * Flips between auto and manual: it re-registers the strategy node in the opposite mode and
     * persists the new flag. Callers run initMenu afterwards so the start button follows the new
     * mode.
     */
    private void changeStrategy() {
        boolean isAuto = ConfigUtil.getInstance().getAutoStrategy();
        StrategyNode node = CanBus.Instance().getStrategy();
        if (isAuto) {
            node.registeManual();
        } else {
            node.registerAuto();
        }
        ConfigUtil.getInstance().setAutoStrategy(!isAuto);
    }

    /**
     * Fetches the zone's piles from the track data source in the background and stores that source
     * in the dataSource field. It then opens DialogPileList with pilelistCallback and alreadyPile.
     * If the track node, component or source is missing, the list is null and no dialog opens, but
     * the HUD is still dismissed.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadPileList extends AsyncTask<Void, Void, List<PilePointModel>> {
        private KProgressHUD hud;

        LoadPileList(KProgressHUD hud) {
            this.hud = hud;
        }

        @Override
        protected void onPreExecute() {
            DialogUtils.showDialog(hud);
        }

        @Override
        protected List<PilePointModel> doInBackground(Void... voids) {
            TrackNode trackNode = CanBus.Instance().getTrack();
            if (trackNode != null) {
                TrackComponent trackComponent = trackNode.getComponent();
                if (trackComponent != null) {
                    dataSource = trackComponent.getDataSource();
                    if (dataSource != null) {
                        return dataSource.getPilesInZone();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PilePointModel> list) {
            if (list != null) {
                DialogPileList dialogPileList = new DialogPileList();
                dialogPileList.setData(list);
                dialogPileList.setPosition(alreadyPile);
                dialogPileList.setCallBack(pilelistCallback);
                dialogPileList.show();
            }
            DialogUtils.dimissDialog(hud);
        }
    }

    /**
     * what codes for mHandler. WORKING1 and WORKING2 carry readings for the left and right rig,
     * GUIDE carries a track, and the rest carry a pile pair.
     */
    private static final int SHOWWARN = 1;
    private static final int SELECT_PILE = 2;
    private static final int WORKING1 = 3;
    private static final int GUIDE = 4;
    private static final int START_PILE = 5;
    private static final int FINISH_PILE = 6;
    private static final int WORKING2 = 7;
    /**
     * Bundle keys shared by msgCallback.working, which fills the bundles, and mHandler, which
     * reads them back.
     */
    private static final String SPRAYAMOUNTMINUTE1 = "SprayaMountMinute1";
    private static final String SPRAYAMOUNT2 = "SprayaMount2";
    private static final String ELECTRIC2 = "Electric2";
    private static final String DROPHEIGHT = "DropHeight";
    private static final String VERTICAL = "Vertical";
    private static final String DRILLDEPTH = "DrillDepth";
    private static final String ELECTRIC = "Electric";
    private static final String CEMENTVOLUME = "CementVolume";
    private static final String SPRAYAMOUNTMINUTE2 = "SprayaMountMinute2";
    private static final String DIRLLINGSPEED = "DrillingSpeed";
    private static final String HOLDINGELECTRIC = "HoldingElectric";
    private static final String ISUP = "IsUp";
    private static final String LEFTWIGHT = "leftwight";
    private static final String RIGHTWIGHT = "rightwight";
    private static final String PRESSURE = "Pressure";
    private static final String LINEARMETER2 = "LinearMeter2";
    private static final String LINEARMETER = "LinearMeter";
    private static final String WATERCEMENTRATIO = "WaterCementRatio";
    private static final String STRINGTIME = "StringTime";

    private String depthunit = "  (m)";   //深度
    private String electricunit = "  (A)";  //电流
    private String speedunit = " (m/min)";   //速度
    /**
     * Both limits come from config in bind. A reading above the limit for the current drilling
     * direction turns mTvSpeed red.
     */
    private float downspeed;  //下钻速度
    private float upspeed;   //提钻速度
    private String stringtimetext = "  (S)";  //搅拌时间

    /**
     * Created as a field on the main thread, so it runs every message on the main looper. It is
     * the single route by which map taps, list choices and msgCallback events reach the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reselecting through the list's check action needs a confirmed warning first. The
                // dialog hides its cancel button, so only confirming changes the current piles.
                case SHOWWARN:
                    Bundle bundle = (Bundle) msg.obj;
                    final PilePointModel pile = bundle.getParcelable(BUNDLE_PARAMS_PILELEFT);
                    final PilePointModel pileright = bundle.getParcelable(BUNDLE_PARAMS_PILERIGHT);
                    final DialogTip tipDialog = new DialogTip();
                    tipDialog.setTitle("警告");
                    tipDialog.setTitleColor(Color.RED);
                    tipDialog.setMessage("当前桩点已经完成作业，重新开始打桩会删除该桩点原有所有记录，请谨慎操作!");
                    tipDialog.setIsShowCancel(View.GONE);
                    tipDialog.setCallBack(new DialogCallBack() {
                        @Override
                        public void click(Object object) {
                            tipDialog.dismissDialog();
                            updateCurrentPile(pile, pileright);
                        }

                        @Override
                        public void cancel() {
                            tipDialog.dismissDialog();
                        }
                    });
                    tipDialog.show();
                    break;
                case SELECT_PILE:
                    Bundle bundle1 = (Bundle) msg.obj;
                    final PilePointModel pileleft1 = bundle1.getParcelable(BUNDLE_PARAMS_PILELEFT);
                    final PilePointModel pileright1 = bundle1.getParcelable(BUNDLE_PARAMS_PILERIGHT);
                    updateCurrentPile(pileleft1, pileright1);
                    break;
                case WORKING1:

                    // Readings that arrive with no current pile are dropped, so the panel keeps
                    // the zero values written when the pile was cleared.
                    if (GuideActivity_H.this.currentPileleft != null) {
                        Bundle bundle2 = (Bundle) msg.obj;
                        String state;
                        float dropHeight = bundle2.getFloat(DROPHEIGHT);
                        float vertical = bundle2.getFloat(VERTICAL);
                        drillDepth = bundle2.getFloat(DRILLDEPTH);
                        Float electric = bundle2.getFloat(ELECTRIC);
                        float CementVolume = bundle2.getFloat(CEMENTVOLUME);
                        Float DrillingSpeed = bundle2.getFloat(DIRLLINGSPEED);
                        Float Holdelectric = bundle2.getFloat(HOLDINGELECTRIC);
                        float designdepth = currentPileleft.getDpLength();
                        int IsUp = bundle2.getInt(ISUP);
                        int StringTime = bundle2.getInt(STRINGTIME);
                        float WaterCementRatio = bundle2.getFloat(WATERCEMENTRATIO);
                        float leftwight = bundle2.getFloat(LEFTWIGHT);
                        mTvLeftwight.setText(DecimalConvert.numberFormat(leftwight, "0.00kg"));
                        if (IsUp == 0) {
                            state = "下钻 ⬇";
                        } else {
                            state = "提钻 ⬆";
                        }
                        mTvIsUp.setText(state);

                        // Depth shows red while below the pile's DpLength and green once it
                        // reaches it. Example: design 12 and depth 11.5 show red.
                        if (drillDepth < designdepth) {
                            mTvDrillDepth.setTextColor(getResources().getColor(R.color.color_red));
                        } else {
                            mTvDrillDepth.setTextColor(getResources().getColor(R.color.color_green));
                        }
                        // Speed is judged against the limit for the current direction: downspeed
                        // while drilling down (IsUp 0) and upspeed while lifting. Example: with
                        // downspeed 1.0, a reading of 1.2 going down shows red.
                        if (IsUp == 0) {
                            if (DrillingSpeed > downspeed) {
                                mTvSpeed.setTextColor(getResources().getColor(R.color.color_red));
                            } else {
                                mTvSpeed.setTextColor(getResources().getColor(R.color.color_green));
                            }
                            mTvspeet_guide.setText("速度:");
                        } else {
                            if (DrillingSpeed > upspeed) {
                                mTvSpeed.setTextColor(getResources().getColor(R.color.color_red));
                            } else {
                                mTvSpeed.setTextColor(getResources().getColor(R.color.color_green));
                            }
                            mTvspeet_guide.setText("速度:");
                        }
                        mTvDropHeight.setText(DecimalConvert.numberFormat(dropHeight, "0.00") + depthunit);
                        mTvVertical.setText(DecimalConvert.numberFormat(vertical, "0.00") + "%");
                        mTvDrillDepth.setText(DecimalConvert.numberFormat(drillDepth, "0.00") + depthunit);
                        mTvWaterratio.setText(WaterCementRatio + "");
                        mTvExectric.setText(DecimalConvert.numberFormat(electric, "0") + electricunit);
                        mTv_hidelectric_guide.setText(DecimalConvert.numberFormat(Holdelectric, "0") + electricunit);
                        mTv_perfusionV.setText(DecimalConvert.numberFormat(CementVolume, "0.00L"));
                        mTvSpeed.setText(DecimalConvert.numberFormat(DrillingSpeed, "0.00") + speedunit);
                        mTv_stringtime.setText(DecimalConvert.numberFormat(StringTime, "0") + stringtimetext);
                        // After the text is set, drillDepth keeps the larger of the drop height
                        // and the drill depth. Example: drop 8.5 and depth 8.2 leave 8.5 in the
                        // field, while the view shows 8.20.
                        drillDepth = dropHeight > drillDepth ? dropHeight : drillDepth;
                    }
                    break;
                // Close requests from the strategy go through checkFinsih like the stop button,
                // but on this path the strategy mode is never flipped.
                case FINISH_PILE:
                    Bundle bundle4 = (Bundle) msg.obj;
                    final PilePointModel pileleft3 = bundle4.getParcelable(BUNDLE_PARAMS_PILELEFT);
                    final PilePointModel pileright3 = bundle4.getParcelable(BUNDLE_PARAMS_PILERIGHT);
                    checkFinsih(pileleft3, pileright3);
                    break;
                case GUIDE:
                    Bundle bundle5 = (Bundle) msg.obj;
                    MouldTrack event = bundle5.getParcelable(TRACKDATA);
                    displayNavigation(event);
                    break;
                // Open requests from the strategy start work through checkSetting, the same path
                // the start button takes in START state.
                case START_PILE:
                    Bundle bundle3 = (Bundle) msg.obj;
                    final PilePointModel pileleft2 = bundle3.getParcelable(BUNDLE_PARAMS_PILELEFT);
                    final PilePointModel pileright2 = bundle3.getParcelable(BUNDLE_PARAMS_PILERIGHT);
                    checkSetting(pileleft2, pileright2);
                    break;
                case WORKING2:
                    Bundle bundle6 = (Bundle) msg.obj;
                    float SprayaMount2 = bundle6.getFloat(SPRAYAMOUNT2);
                    Float Electric2 = bundle6.getFloat(ELECTRIC2);
                    mTvExectricright.setText(DecimalConvert.numberFormat(Electric2, "0") + electricunit);
                    mTv_sprayamount2.setText(DecimalConvert.numberFormat(SprayaMount2, "0.00L"));

                    Float rightwight = bundle6.getFloat(RIGHTWIGHT);
                    mTvRightwight.setText(DecimalConvert.numberFormat(rightwight, "0.00Kg"));

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Latest left drilling depth from WORKING1, raised to the drop height when that is larger, and
     * zeroed when the current pile is cleared.
     */
    float drillDepth = 0f;   //钻进深度

    /**
     * Keys for the left and right pile in every pile-pair bundle, shared by the senders and
     * mHandler.
     */
    private static final String BUNDLE_PARAMS_PILELEFT = "PileModellift";
    private static final String BUNDLE_PARAMS_PILERIGHT = "PileModelright";

    private static final String TRACKDATA = "TrackData";
    private Random rand;


    /**
     * Observer registered with the strategy source in bind. Every event is repackaged into a
     * Bundle and sent to mHandler rather than touching views directly. openWork and closeWork
     * return true as soon as the message is posted, before the handler has started or finished any
     * work.
     */
    private StrategyObserve msgCallback = new StrategyObserve() {

        @Override
        public void selected(PilePointModel modelleft, PilePointModel modelright) {
            Message message = new Message();
            message.what = SELECT_PILE;
            Bundle bundle = new Bundle();
            bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, modelleft);
            bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, modelright);
            message.obj = bundle;
            mHandler.sendMessage(message);
        }

        @Override
        public boolean openWork(PilePointModel modelleft, PilePointModel modelright) {

            Message message = new Message();
            message.what = START_PILE;
            Bundle bundle = new Bundle();
            bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, modelleft);
            bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, modelright);
            message.obj = bundle;

            mHandler.sendMessage(message);

            return true;
        }

        @Override
        public boolean closeWork(PilePointModel modelleft, PilePointModel modelright) {
            Message message = new Message();
            message.what = FINISH_PILE;
            Bundle bundle = new Bundle();
            bundle.putParcelable(BUNDLE_PARAMS_PILELEFT, modelleft);
            bundle.putParcelable(BUNDLE_PARAMS_PILERIGHT, modelright);
            message.obj = bundle;
            mHandler.sendMessage(message);

            return true;
        }

        @Override
        public void rotaryCar(double angle) {

        }

        // Time each side last forwarded a reading, used to throttle view updates; both start at
        // the time the observer is created.
        private long recvRTransduer = System.currentTimeMillis();
        private long recvRTransduer2 = System.currentTimeMillis();

        // lr 1 means the left rig, any other value the right. Each side forwards at most one
        // reading per second: a reading is dropped unless more than 1000 ms have passed since that
        // side last sent one. Example: after a send at 0 ms, readings at 400, 1100 and 1500 ms
        // forward only the one at 1100, and the next must arrive after 2100.
        @Override
        public void working(PilingProcessModel piling, int lr) {
            if (lr == 1) {
                long duration = System.currentTimeMillis() - recvRTransduer;
                if (duration > 1000) {
                    Message message = Message.obtain();
                    message.what = WORKING1;
                    Bundle bundle = new Bundle();
                    bundle.putFloat(VERTICAL, piling.getVerticality());
                    bundle.putFloat(DROPHEIGHT, piling.getOffsetZ());
                    bundle.putFloat(DRILLDEPTH, piling.getDrillingDepth());
                    bundle.putFloat(ELECTRIC, piling.getElectric());

                    bundle.putFloat(CEMENTVOLUME, piling.getCementVolume());
                    bundle.putFloat(DIRLLINGSPEED, piling.getDrillingSpeed());
                    bundle.putFloat(HOLDINGELECTRIC, piling.getHoldingElectric());
                    bundle.putInt(ISUP, piling.getIsUp());
                    bundle.putInt(STRINGTIME, piling.getStirringTime());
                    bundle.putString(LINEARMETER, piling.getLinearMeterString());
                    bundle.putFloat(SPRAYAMOUNTMINUTE1, piling.getMinuteCementVolume());
                    bundle.putFloat(LEFTWIGHT, piling.getWeigh());
                    bundle.putFloat(PRESSURE, piling.getPressure());
                    bundle.putFloat(WATERCEMENTRATIO, piling.getWaterCementRatio());
                    message.obj = bundle;
                    mHandler.sendMessage(message);
                    recvRTransduer = System.currentTimeMillis();
                }
            } else {
                long duration = System.currentTimeMillis() - recvRTransduer2;
                if (duration > 1000) {
                    Message message = Message.obtain();
                    message.what = WORKING2;
                    Bundle bundle = new Bundle();
                    bundle.putFloat(SPRAYAMOUNT2, piling.getCementVolume());
                    bundle.putString(LINEARMETER2, piling.getLinearMeterString());
                    bundle.putFloat(ELECTRIC2, piling.getElectric());
                    bundle.putFloat(SPRAYAMOUNTMINUTE2, piling.getMinuteCementVolume());
                    bundle.putFloat(RIGHTWIGHT, piling.getWeigh());
                    message.obj = bundle;
                    mHandler.sendMessage(message);
                    recvRTransduer2 = System.currentTimeMillis();
                }


            }

        }

        // Forwards every track update as GUIDE; displayNavigation then ignores any that are not
        // RTK-fixed.
        @Override
        public void isHaveWorking(MouldTrack track) {
            Message message = new Message();
            message.what = GUIDE;
            Bundle bundle = new Bundle();
            bundle.putParcelable(TRACKDATA, track);
            message.obj = bundle;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Detaches the observers, runs the normal destroy, then ends the whole process with
     * System.exit.
     */
    @Override
    protected void onDestroy() {
        unBind();
        super.onDestroy();
        System.exit(0);
    }


    /**
     * Auto-mode refresh. It asks the upload server for the piles of the grid cell around the
     * current position, stores the zones and piles locally, then reloads the track data source at
     * that cell.
     */
    @SuppressLint("StaticFieldLeak")
    private class RefreshRegion extends AsyncTask<Void, Integer, Boolean> {
        private KProgressHUD dialog;
        private Gson gson = new Gson();
        private Point2D location;

        public RefreshRegion(KProgressHUD hub, Point2D pt) {
            dialog = hub;
            location = pt;
        }

        @Override
        protected void onPreExecute() {
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The one-element array lets the HTTP callback set the result. The task returns
            // whatever the callback has written by the time DownRidPiles returns, and false when
            // no upload server is registered.
            final boolean[] result = {false};
            String rid = CutToRid.combine2Rid(location.X, location.Y);
            UploadServer api = (UploadServer) CanBus.Instance().getSsm().get("SSM_UPLOAD");
            if (api != null) {
                api.DownRidPiles(rid, new HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        RespPile4RidBean bean = gson.fromJson(data, RespPile4RidBean.class);

                        // Result code "0" marks success. Each zone is stored with REPLACE as a
                        // grout-pile network zone. Its piles are inserted with IGNORE, so a pile
                        // already on the device keeps its stored row, including its work state.
                        if ("0".equals(bean.getResultcode())) {
                            List<RespPile4RidBean.DataBean> dataBean = bean.getData();
                            if (dataBean != null && dataBean.size() != 0) {

                                PilingZoneDao pilingZoneDao = new PilingZoneDaoImpl();
                                SqlParam pilingZoneSql = new SqlParam.Builder(PilingZoneModel.class).build();
                                for (final RespPile4RidBean.DataBean pilingZone : dataBean) {
                                    pilingZoneDao.insert(pilingZoneSql, Strategy.REPLACE, new InsertCallback() {
                                        @Override
                                        public ContentValues insertReal(int position) {
                                            PilingZoneModel model = new PilingZoneModel();
                                            model.setSiteIntervalId(pilingZone.getSiteIntervalId());
                                            model.setPileType(PilingZonePileTypeEnum.GROUTPILE.getIndex());
                                            model.setPilingZoneName(pilingZone.getPilingZoneName());
                                            model.setType(PilingZoneTypeEnum.network.type);
                                            Log.d(TAG, "保存桩区:" + pilingZone.getPilingZoneName() + " 桩区性质:" + model.getType());
                                            return model.getContentValues();
                                        }
                                    });


                                    List<PilePointModel> pilePointModels = pilingZone.getList();
                                    PilePointDao dao = new PilePointDaoImpl();
                                    SqlParam sqlParam = new SqlParam.Builder(PilePointModel.class).build();
                                    dao.insertAll(sqlParam, Strategy.IGNORE, pilePointModels);
                                }
                            }
                        }
                        result[0] = "0".equals(bean.getResultcode());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        result[0] = false;
                    }
                });
            }

            return result[0];
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The reload uses cell indices derived from the same position, using north2High for X
            // and east2Low for Y.
            if (aBoolean) {
                int x = CutToRid.north2High(location.X);
                int y = CutToRid.east2Low(location.Y);
                TrackNode trackNode = CanBus.Instance().getTrack();
                TrackComponent trackComponent = trackNode.getComponent();
                IDataSource dataSource = trackComponent.getDataSource();
                if (dataSource != null) {
                    dataSource.loadAllData(true, x, y);
                }
                ToastUtil.showMsg("更新成功");
            } else {
                ToastUtil.showMsg("更新失败");
            }

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }


    private int pileOne = 2;   //1 单幅，2 双幅，默认双幅
    private int tag = 0;

    /**
     * Closes the raw data output and waits two seconds with the HUD showing, then exits the app
     * through ActivityManager. An exception while closing is only logged, and the exit still runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class ExitTask extends AsyncTask<Void, Void, Boolean> {
        private KProgressHUD hud;

        ExitTask(KProgressHUD hud) {
            this.hud = hud;
        }

        @Override
        protected void onPreExecute() {
            DialogUtils.showDialog(hud);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                GetRawData.getIntance().closeFos();
                Thread.sleep(2000);
            } catch (Exception ex) {
                Log.e(TAG, "ExitTask Exception:" + ex.getMessage());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            try {
                DialogUtils.dimissDialog(hud);
                ActivityManager.getInstance().AppExit(BaseApp.mContext);
            } catch (Exception ex) {
                Log.e(TAG, "ExitTask Exception:" + ex.getMessage());
            }
        }
    }

    PrinterUtil util;
    /**
     * Menu actions: five entries open other activities on top of this one, and exit asks for
     * confirmation before running ExitTask.
     */
    private DialogMenu.DialogMenuCallBack menuCallback = new DialogMenu.DialogMenuCallBack() {

        @Override
        public void btn_ProjectManagement() {
            Intent intent = new Intent(GuideActivity_H.this, ProjectManagerActivity.class);
            startActivity(intent);
        }

        @Override
        public void btn_ImportFile() {
            Intent intent = new Intent(GuideActivity_H.this, PileZoneManagerActivity.class);
            startActivity(intent);
        }

        @Override
        public void btn_Calibration() {
            Intent intent = new Intent(GuideActivity_H.this, CalibrationActivity.class);
            startActivity(intent);
        }

        @Override
        public void btn_setting() {
            Intent Settingintent = new Intent(GuideActivity_H.this, SettingActivity.class);
            startActivity(Settingintent);
        }

        @Override
        public void btn_UpData() {
            Intent intent = new Intent(GuideActivity_H.this, ResultQueryActivity.class);
            startActivity(intent);
        }

        @Override
        public void btn_exit() {
            final DialogTip exitTip = new DialogTip();
            exitTip.setTitle("警告");
            exitTip.setTitleColor(Color.RED);
            exitTip.setMessage("是否确认退出?");
            exitTip.setCallBack(new DialogCallBack() {
                @Override
                public void click(Object object) {
                    exitTip.dismissDialog();
                    KProgressHUD hud = new KProgressHUD(GuideActivity_H.this);
                    hud.setLabel("保存数据中...");
                    ExitTask exitTask = new ExitTask(hud);
                    exitTask.execute();
                }

                @Override
                public void cancel() {
                    exitTip.dismissDialog();
                }
            });
            exitTip.show();
        }
    };
    /**
     * Stores the two result UUIDs in fields before connecting, because the printer callback runs
     * later. It prints whatever pair the fields hold when the connection succeeds. The printer
     * utility is created on first use and reused afterwards.
     */
    private void setPrintData(String resutUUID, String resutUUIDRight) {
        try {
            resutUUIDData = resutUUID;
            resutUUIDDataRight=resutUUIDRight;
            if(util==null){
                util=new PrinterUtil(this);
            }
            util.connect(new PrinterUtil.Callback() {
                @Override
                public void onConnecting() {

                    Log.i(TAG,"--");

                }

                @Override
                public void onCheckCommand() {

                    Log.i(TAG,"--");

                }

                @Override
                public void onSuccess() {

                    util.printer(resutUUIDData,resutUUIDDataRight);

                }

                @Override
                public void onReceive(byte[] data) {

                    Log.i(TAG,"--");

                }

                @Override
                public void onFailure() {
                    Log.i(TAG,"--");

                }

                @Override
                public void onDisconnect() {
                    Log.i(TAG,"--");

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    String resutUUIDData = "";
    String resutUUIDDataRight = "";

    /**
     * Passed to uploadResult with each finished pile, and reset to 0 in FinshWorkTask's finally
     * block.
     */
    private int reprintpileTag = 0;

    /**
     * show 1 hides the right pile name, right current, right spray amount and right weight; any
     * other value shows them. The stirring-time and kongjiao rows are made visible when the
     * configured kongjiao value is nonzero, and this method never hides them again.
     */
    private void show(int show) {
        if (Float.valueOf(ConfigUtil.getInstance().getKongjiao()) != 0) {
            mLinearLayout_kj.setVisibility(View.VISIBLE);
            mStringtime.setVisibility(View.VISIBLE);
        }
        if (show == 1) {
            mTvPileName_right.setVisibility(View.GONE);
            electric_right.setVisibility(View.GONE);
            lay_sprayamount2.setVisibility(View.GONE);
            lay_weight2.setVisibility(View.GONE);
        } else {
            mTvPileName_right.setVisibility(View.VISIBLE);
            electric_right.setVisibility(View.VISIBLE);
            lay_sprayamount2.setVisibility(View.VISIBLE);
            lay_weight2.setVisibility(View.VISIBLE);

        }
    }

}
