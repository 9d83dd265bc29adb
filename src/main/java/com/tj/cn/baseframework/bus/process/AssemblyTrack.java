/*
 * Turns encoder, GNSS and auxiliary sensor readings from one drilling-and-mixing axis into piling
 * process records. The bind methods register observers under the key "AssemblyTrack" on the mould
 * component and the SSM sensor servers, and most of those observers only store the latest value in
 * a field: position and tilt, pressure, currents, scale reading and flow increments. The two
 * encoder callbacks drive the rest. They derive the current depth and update the deepest depth,
 * the speed window, the held current and the per-band cement amounts. They then build a
 * PilingProcessModel and pass it to sendleft_right, which forwards at most one record per 3000 ms,
 * numbered from orderNum. The callbacks share this state as plain fields; only addDataPoint is
 * synchronized.
 */
package com.tj.cn.baseframework.bus.process;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.tj.cn.baseframework.bean.PilePackBean;
import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.mould.MouldComponent;
import com.tj.cn.baseframework.bus.mould.MouldNode;
import com.tj.cn.baseframework.bus.mould.MouldObserver;
import com.tj.cn.baseframework.bus.mould.MouldTrack;
import com.tj.cn.baseframework.bus.sensor.SsmNode;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.ntp.NTP;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.OutputObserver;
import com.tj.cn.baseframework.bus.sensor.expand.SmartantOutput.OutputServer;
import com.tj.cn.baseframework.bus.sensor.expand.electric.ElectricObserver;
import com.tj.cn.baseframework.bus.sensor.expand.electric.ElectricServer;
import com.tj.cn.baseframework.bus.sensor.expand.electric2.ElectricObserver2;
import com.tj.cn.baseframework.bus.sensor.expand.electric2.ElectricServer2;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderObserver;
import com.tj.cn.baseframework.bus.sensor.expand.encoder.EncoderServer;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterObserver;
import com.tj.cn.baseframework.bus.sensor.expand.flowmeter.FlowMeterServer;
import com.tj.cn.baseframework.bus.sensor.expand.pressure.PressureObserver;
import com.tj.cn.baseframework.bus.sensor.expand.pressure.PressureServer;
import com.tj.cn.baseframework.po.PilePointModel;
import com.tj.cn.baseframework.po.PilingProcessModel;
import com.tj.cn.baseframework.utils.Frequent;
import com.tj.cn.commonutils.utils.filter.RecycleQueue;
import com.tj.cn.commonutils.vo.GpsEnum;
import com.tj.cn.commonutils.vo.PileWorkStateEnum;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-pile state is seeded from PilePackBean, so a resumed pile continues its depth, flow,
 * stirring time, per-band amounts and order numbering.
 */
public class AssemblyTrack implements IAssembly{

    private static final String TAG = "AssemblyTrack";
    /**
     * Latest mould position, written by the mould observer and copied into each record as current
     * X/Y/H.
     */
    private double CurrentX;
    private double CurrentY;
    private double CurrentH;
    /**
     * Last mould track, null until the first mould notification. The tag 0 depth path reads its
     * altitude, and getPilingProcess reads H1 and altitude. Until bindMouldComponent has delivered
     * a track, those reads throw inside the callbacks' catch blocks and no record is built.
     */
    private MouldTrack track;
    /**
     * Horizontal offset of the mould from the pile surface point (infectX, infextY).
     */
    private float dltaX, dltaY;
    /**
     * Bounded window of recent currents used by getMaxElectric; its capacity is the configured
     * queue length.
     */
    private LinkedBlockingQueue<Integer> QueueElectric;
    /**
     * Working depth. In tag 0 NotifyHight recomputes it from altitude; in tag 1 it is only moved
     * by scale-reading steps.
     */
    private float InEncode;
    /**
     * -1 means there is no reference depth yet. NotifyHight seeds it on the first tag 0 reading,
     * and both encoder callbacks measure each step against it.
     */
    private float lastEncode = -1;
    /**
     * -1 means there is no scale reference yet. The first positive scale reading in tag 1 seeds it
     * and produces no record.
     */
    private float ZNlastEncode = -1;
    private float degreeX;
    private float degreeY;
    private float vertical;
    /**
     * Time of the last depth step of at least DISTANCE.
     */
    private long lastGnssTime = -1;
    /**
     * Minimum gap, in milliseconds, between records forwarded by sendleft_right.
     */
    private final static int INTERVAL = 3000;
    /**
     * Sliding window of timestamped depths, oldest first, holding at most windowSize entries, used
     * for the speed estimate.
     */
    public ConcurrentLinkedDeque<DataPoint> dataPoints;
    public  int windowSize;
    /**
     * Net depth change per minute across the window. It is never negative; direction is kept
     * separately in isUp.
     */
    public double currentSpeed;
    /**
     * Latest flow rate from CalculateSprayAmout, stored on each record.
     */
    private float MinuteCementVolume;
    /**
     * Smallest depth change that counts as a step. Smaller changes leave offsetZ, drillDepth, isUp
     * and lastEncode unchanged.
     */
    private final static float DISTANCE = 0.05f;
    /**
     * Whole seconds of stirring, derived from stirringMillis and written into each record.
     */
    private int StirringTime = 0;
    // StirringTime in milliseconds, so that gaps under a second add up
    private long stirringMillis = 0;
    private float drillSpeed =0f; // 行进速度 m/mn
    private RecycleQueue speedQueue = new RecycleQueue(5, 3); // 速度队列，3求平均
    public float electric=0f; // 电流
    public float electric2=0f; // 电流
    public float electricright=0.0f; // 电流
    public float smartant=0f; // 刻度值
	public float smartantANT = 0.0f; // 刻度值

    private float ground=0f; // 地面高度
    /**
     * DOWN when the last accepted step increased depth, UP otherwise; the initial value is DOWN.
     */
    private PileWorkStateEnum isUp = PileWorkStateEnum.DOWN;
    /**
     * Depth written to each record and used to pick the cement band. It starts at the saved value
     * from PilePackBean.
     */
    private float offsetZ = 0; // 钻杆位置/当前高度
    /**
     * Deepest depth reached. It only grows, and each new maximum, including an equal depth,
     * triggers a held-current update.
     */
    private float drillDepth; // 钻孔深度
    private float infectX; // 桩表面点X坐标
    private float infextY; // 桩表面点Y坐标
    private float flowMeter_ingeter = 0;//流水线的整数
    /**
     * Sum of positive steps between small-part flow readings. It only grows and is the base for
     * every flow value in a record.
     */
    private float difference = 0 ;//累计流量增量
    /**
     * 流水线数据相关变量
     * **/
    private float flowMeter_small = 0;
    /**
     * Each record's cement volume is this saved amount plus the current increment.
     */
    private float leftflowdata = 0;//左水量
    /**
     * Subtracted from the GNSS altitude to get ground level in tag 0.
     */
    private float groundcle;// 高度修改值
    private String leftLonLatStr = ""; // 左电机经纬度
    /**
     * With 0, NotifyHight updates the held current from the queue on each new deepest depth; other
     * values skip that update there. notifyLength updates it either way.
     */
    private int pattertelectric ;//电流模式
    /**
     * A configured value of 0 is replaced by 7 in init.
     */
    private int lengthelectric;//电流队列长度
    private float WaterCementRatio = 0;//水灰比
    private float Density = 0;//密度
    private String AxleNum = "";//车号
    /**
     * A value of 1 makes both encoder callbacks scale the flow increment by 1.06 before use.
     */
    private int CalibrationValue = 0;//设置流量标定值
    /**
     * Added to the design length to give the depth from which stirring time accumulates.
     */
    private float kongjiao = 0;//空浆
    /**
     * Starts at the saved order from PilePackBean. Each forwarded record takes the next value, so
     * forwarded records are numbered without gaps.
     */
    private AtomicInteger orderNum; // 生产数据生成顺序
    /**
     * Subtracted from the encoder height in tag 0 before depth is derived from ground level.
     */
    private float runofsteel;

    /**
     * Order matters here. modelsleft must be set before init reads its lon/lat string, and
     * initData must allocate the 60-slot arrays before initlinearmeterstr fills them. The speed
     * window is created last, before any point can be added.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AssemblyTrack(PilePointModel model,PilePointModel model2, String AxleNumString, PilePackBean packBean, int pile_one)
    {
        modelsleft = model;
        AxleNum = AxleNumString;
        // Surface point that serves as origin for dltaX and dltaY.
        infectX = packBean.getInfectX();
        infextY = packBean.getInfectY();
        drillDepth = packBean.getDepthleft();
        offsetZ = packBean.getOffsetZleft();
        leftflowdata = packBean.getFlowleft();//左水量

        orderNum = new AtomicInteger(packBean.getOrderleft());

        StirringTime = packBean.getStringtime();
        // The saved whole seconds become milliseconds, e.g. 125 gives 125000, so later sub-second
        // gaps add onto the saved total.
        stirringMillis = StirringTime * 1000L;
        //区分是双轴还是单轴
        pileone = pile_one;
        subject = new ProcessTrackSubject();
        r = new Random();
        init();
        initData();
        initlinearmeterstr(packBean.getLinerCementVolume());
        DrillingSpeedCalculator(10);
    }
    //将字符串转换成数组进行累加
    private void initlinearmeterstr(String linermeter) {
        // Null or empty input keeps the zeros from initData. Each comma-separated entry must parse
        // as a float, and at most 60 may be given to fit the array. Entry i goes to slot i, so
        // "1.2,0.8" fills slots 0 and 1.
        if (linermeter!=null&&!linermeter.isEmpty()){
            linearmeterstrleft = linermeter.split(",");
            for (int i=0;i<linearmeterstrleft.length;i++){
                linearmeterleft[i]=Float.parseFloat(linearmeterstrleft[i]);
            }
        }
    }

    private void init()
    {
        // Any exception is printed and swallowed, so a failure partway leaves every later field at
        // its default. For example, a non-numeric electric pattern leaves QueueElectric unset, and
        // getMaxElectric then returns 0.
        try {
            /** 读取配置并初始化队列 **/
            groundcle = ConfigUtil.getInstance().getEetterrain_clearance();
            runofsteel = ConfigUtil.getInstance().getRunOfSteel();
            pattertelectric = Integer.parseInt(ConfigUtil.getInstance().getElectricPattern());//电流模式
            lengthelectric = Integer.parseInt(ConfigUtil.getInstance().getElectricLength());//队列长度
            // LinkedBlockingQueue rejects a capacity of 0, so 7 is used instead.
            if (lengthelectric==0) lengthelectric=7;
            QueueElectric = new LinkedBlockingQueue<>(lengthelectric);
            leftLonLatStr = Frequent.getInstance().getLonLat(modelsleft);
            WaterCementRatio = ConfigUtil.getInstance().getWaterRatio();//水灰比
            Density = ConfigUtil.getInstance().getDensity();//密度
            CalibrationValue= ConfigUtil.getInstance().getMeter().getIndex();//标定值
            kongjiao= Float.valueOf(ConfigUtil.getInstance().getKongjiao());//空浆

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Allocates 60 zeroed slots for the per-band cement amounts and their string form.
     * addLinearMeter only updates slots 0 to 29; the rest keep what initlinearmeterstr loaded.
     */
    private void initData(){
        linearmeterleft = new float[60];
        linearmeterstrleft= new String[60];
        for (int i=0;i<60;i++){
            linearmeterleft[i]=0;
        }
    }
    /**
     * Added observers receive the records forwarded by sendleft_right. subject is created in the
     * constructor before any bind call.
     */
    @Override
    public void bindProcessTrackObserver(String key, ProcessTrackObserver observer)
    {
        if (subject != null)
            subject.addObserver(key, observer);
    }

    /**
     * Removes the observer registered under key from the subject.
     */
    @Override
    public void unBindProcessTrackObserver(String key)
    {
        if (subject != null)
            subject.removeObserver(key);
    }

    /**
     * Receives each forwarded record through processTrack and displayTrack in sendleft_right.
     */
    private ProcessTrackSubject subject;
    private Random r;
    /**
     * Changed through setTag. In NotifyHight it selects depth from GNSS altitude and encoder
     * height (0) or from scale-reading steps (1).
     */
    private int tag = 0;//0，是钻进。1.是复拌。
    /**
     * Only while this is 1 do flow meter readings change flowMeter_ingeter, flowMeter_small or
     * difference.
     */
    private int worter = 0;//1,是加水。0是停水。
    /**
     * Cement amount per depth band: slot k holds depths above k up to k+1, and slot 0 also holds
     * everything at or below 1.
     */
    private float[] linearmeterleft;
    private String[] linearmeterstrleft;
    private PilePointModel modelsleft;

    //标记距离电机远的电流
    public float holdElectric = 0f;
    public float holdElectricright = 0f;
    /**
     * 1 lets notifyLength build and send records. Other values make it only update depth, bands
     * and stirring time.
     */
    private int pileone =0;
    /**
     * Flow value seen at the previous addLinearMeter call; the change from it is what goes into a
     * band.
     */
    float flowRecord = 0f;
    /**
     * Latest pressure, copied into every record.
     */
    private float pressuredata = 0f;
    /**
     * Time of the last forwarded record. Starting at construction time means nothing is forwarded
     * in the first 3000 ms.
     */
    private long uploadLast = NTP.currentTimeMillis();
    /**
     * Time of the previous sendleft_right call, forwarded or not; stirring time is measured from
     * it.
     */
    private long uploadjb = NTP.currentTimeMillis();
    /**
     * Added to each notifyLength reading before it is used as depth.
     */
    private float lastdepth = 0f;

    /**
     * Builds one record from the arguments plus shared state. That state covers pile identity and
     * design depth from modelsleft, the latest pressure, density, water-cement ratio and scale
     * reading, and altitude values from track, which must be non-null. It stores the previous
     * MinuteCementVolume, which callers replace after CalculateSprayAmout.
     */
    private PilingProcessModel getPilingProcess(int tag, double cx, double cy, double cz, int isUp, float dx, float dy,
            float offsetZ, float drillDepth, float x, float y, float v, float electric, float speed,
            float HoldingElectric, float CementVolume, int stirringTime, String LinearMeterStr, float Pte)
    {
        PilingProcessModel model = new PilingProcessModel();
        model.setUUID(modelsleft.getUUID());
        model.setDesignDepth(modelsleft.getDpLength());
        model.setPileName(modelsleft.getPileName());
        model.setLonAndLat(leftLonLatStr);
        model.setIsUp(isUp);
        model.setOffsetX(dx);
        model.setOffsetY(dy);
        model.setOffsetZ(offsetZ);
        model.setDrillingDepth(drillDepth);
        model.setDegreeX(x);
        model.setDegreeY(y);
        model.setElectric(electric);
        model.setDrillingSpeed(speed);
        model.setCurrentX(cx);
        model.setCurrentY(cy);
        model.setCurrentH((float) cz);
        // Timestamp is taken at build time, not when the record is forwarded.
        model.setTimetemp(NTP.currentTimeMillis());
        model.setHoldingElectric(HoldingElectric);
        model.setCementVolume(CementVolume);
        model.setMinuteCementVolume(MinuteCementVolume);
        // Stir count, GPS quality (4), empty-stir depth and initial stirring depth are fixed
        // values.
        model.setStirCount(0);
        model.setPressure(pressuredata);
        model.setDensity(Density);
        model.setAxleNum(AxleNum);
        // Cement share of the cumulative volume: a volume of 15.6 with density 1.8 and ratio 0.5
        // gives 18.72.
        model.setWeigh((float) HuiLiang(CementVolume));
        model.setEmptyStirDepth(0f);
        model.setWaterCementRatio(WaterCementRatio);
        model.setStirringTime(stirringTime);
        model.setLinearMeterString(LinearMeterStr);
        model.setVerticality(v);
        model.setGpsQualitylnd1(4);
        model.setAltGps(track.getH1());
        model.setAngle(track.getAltGps());
        model.setPileTopElevation(Pte);
        model.setRotationAngle(smartant);
        model.setInitialStirringdepth(0f);
        return model;
    }

    /**
     * With isConnect the observer is registered under "AssemblyTrack", otherwise that key is
     * unbound. A missing mould node or component makes the call do nothing.
     */
    @Override
    public void bindMouldComponent(boolean isConnect)
    {
        MouldNode node = CanBus.Instance().getMould();
        if (node != null)
        {
            MouldComponent mould = node.getMould();
            if (mould != null)
            {
                if (isConnect)
                {
                    mould.bindSubject("AssemblyTrack", new MouldObserver()
                    {
                        @Override
                        public void mouldTrackNotify(MouldTrack trackDto)
                        {

                            try {
                                // Each notification replaces the whole position and tilt state. An
                                // exception partway keeps the earlier values for the fields not
                                // yet written.
                                AssemblyTrack.this.track = trackDto;
                                AssemblyTrack.this.CurrentX = trackDto.getMouldX();
                                AssemblyTrack.this.CurrentY = trackDto.getMouldY();
                                AssemblyTrack.this.CurrentH = trackDto.getMouldH();
                                // Example: X 100.30 against a surface point of 100.00 gives dltaX
                                // 0.30; the double difference is narrowed to float.
                                AssemblyTrack.this.dltaX = (float)(AssemblyTrack.this.CurrentX - AssemblyTrack.this.infectX);
                                AssemblyTrack.this.dltaY = (float) (AssemblyTrack.this.CurrentY - AssemblyTrack.this.infextY);
                                AssemblyTrack.this.vertical = AssemblyTrack.this.track.getVerticality();
                                AssemblyTrack.this.degreeX = AssemblyTrack.this.track.getDegreeX();
                                AssemblyTrack.this.degreeY = AssemblyTrack.this.track.getDegreeY();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                else
                    mould.unBindSubject("AssemblyTrack");
            }
        }
    }

    /**绑定流水线流量计数据*/
    @Override
    public void bindFlowMeter(boolean isConnect)
    {
        // Connects the "SSM_FLOWMETER" server. The integer part is only stored, while the small
        // part feeds difference, from which every record's flow values are derived.
        SsmNode node = CanBus.Instance().getSsm();
        if(node != null){
            FlowMeterServer temp = (FlowMeterServer)node.get("SSM_FLOWMETER");
            if(temp != null){
                if (isConnect)
                {
                    temp.bindSubject("AssemblyTrack", new FlowMeterObserver()
                    {
                        @Override
                        public void notifyFmInteger(float value) {
                            // The reading is kept only while worter is 1; the log runs either way.
                            if (worter==1){
                                AssemblyTrack.this.flowMeter_ingeter = value;
                            }
                            Log.i(TAG, "流水线中的高压注浆泵整数值为" + flowMeter_ingeter);
                        }
                        @Override
                        public void notifyFmSmall(float value) {
                            // Non-positive readings, and any reading while worter is not 1, are
                            // ignored. A reading lower than the last is taken as a restart and
                            // only moves the baseline, so difference never drops. Example: 2.5,
                            // 3.0, 3.4, 1.0, 1.6 gives difference 0.5 + 0.4 + 0.6 = 1.5.
                            if (worter==1&&value > 0){
                                if (AssemblyTrack.this.flowMeter_small == 0){
                                    AssemblyTrack.this.flowMeter_small = value;
                                } else if (value < AssemblyTrack.this.flowMeter_small){
                                    AssemblyTrack.this.flowMeter_small = value;
                                }  else {
                                    AssemblyTrack.this.difference = AssemblyTrack.this.difference + (value - AssemblyTrack.this.flowMeter_small);
                                    AssemblyTrack.this.flowMeter_small = value;
                                }
                                Log.i(TAG, "流水线中的高压注浆泵小数值为" + difference);
                            }
                        }
                    });
                }
                else
                    temp.unBindSubject("AssemblyTrack");
            }
        }
    }
    //压力数据
    public void bindPressure(boolean isConnect) {
        // Connects the "SSM_PRESSURE" server; each reading overwrites pressuredata.
        SsmNode node = CanBus.Instance().getSsm();
        if(node != null){
            PressureServer temp = (PressureServer) node.get("SSM_PRESSURE");
            if(temp != null){
                if (isConnect)
                {
                    temp.bindSubject("AssemblyTrack", new PressureObserver()
                    {
                        @Override
                        public void notifyPressure(float data) {
                            AssemblyTrack.this.pressuredata = data;
                            Log.i(TAG, "流水线中的压力为：" + data);
                        }

                    });

                }
                else
                    temp.unBindSubject("AssemblyTrack");
            }
        }
    }

    @Override
    public void bindFlowMeter2(boolean isConnect) {
    }

    /**
     * Only tag 1 does anything; any other tag returns an empty string. It adds the cement amount
     * of the flow since the previous call to the band for depth z, then returns all 60 slots as a
     * string from parseListToStr. Example: z 2.4, data 12.0, flowRecord 11.5, density 1.8 and
     * ratio 0.5 add HuiLiang(0.5) = 0.6 to slot 2.
     */
    private String addLinearMeter(int tag, float z, float data) {
        String str = "";
        if(tag == 1) {
            // z at or below 1, negative depths included, goes to slot 0. The bands do not overlap,
            // so at most one slot changes per call, and depths above 30 change none.
            if(z<=1){
                linearmeterleft[0] = (float) (linearmeterleft[0] + HuiLiang(data-flowRecord));
            }
            if(z>1&&z<=2){
                linearmeterleft[1] = (float) (linearmeterleft[1] + HuiLiang(data-flowRecord));
            }
            if (z>2&&z<=3){
                linearmeterleft[2] = (float) (linearmeterleft[2] + HuiLiang(data-flowRecord));
            }
            if (z>3&&z<=4){
                linearmeterleft[3] = (float) (linearmeterleft[3] + HuiLiang(data-flowRecord));
            }
            if (z>4&&z<=5){
                linearmeterleft[4] = (float) (linearmeterleft[4] + HuiLiang(data-flowRecord));
            }
            if (z>5&&z<=6){
                linearmeterleft[5] = (float) (linearmeterleft[5] + HuiLiang(data-flowRecord));
            }
            if (z>6&&z<=7){
                linearmeterleft[6] = (float) (linearmeterleft[6] + HuiLiang(data-flowRecord));
            }
            if (z>7&&z<=8){
                linearmeterleft[7] = (float) (linearmeterleft[7] + HuiLiang(data-flowRecord));
            }
            if (z>8&&z<=9){
                linearmeterleft[8] = (float) (linearmeterleft[8] + HuiLiang(data-flowRecord));
            }
            if (z>9&&z<=10){
                linearmeterleft[9] = (float) (linearmeterleft[9] + HuiLiang(data-flowRecord));
            }
            if (z>10&&z<=11){
                linearmeterleft[10] = (float) (linearmeterleft[10] + HuiLiang(data-flowRecord));
            }
            if (z>11&&z<=12){
                linearmeterleft[11] = (float) (linearmeterleft[11] + HuiLiang(data-flowRecord));
            }
            if (z>12&&z<=13){
                linearmeterleft[12] = (float) (linearmeterleft[12] + HuiLiang(data-flowRecord));
            }
            if (z>13&&z<=14){
                linearmeterleft[13] = (float) (linearmeterleft[13] + HuiLiang(data-flowRecord));
            }
            if (z>14&&z<=15){
                linearmeterleft[14] = (float) (linearmeterleft[14] + HuiLiang(data-flowRecord));
            }
            if (z>15&&z<=16){
                linearmeterleft[15] = (float) (linearmeterleft[15] + HuiLiang(data-flowRecord));
            }
            if (z>16&&z<=17){
                linearmeterleft[16] = (float) (linearmeterleft[16] + HuiLiang(data-flowRecord));
            }
            if (z>17&&z<=18){
                linearmeterleft[17] = (float) (linearmeterleft[17] + HuiLiang(data-flowRecord));
            }
            if (z>18&&z<=19){
                linearmeterleft[18] = (float) (linearmeterleft[18] + HuiLiang(data-flowRecord));
            }
            if (z>19&&z<=20){
                linearmeterleft[19] = (float) (linearmeterleft[19] + HuiLiang(data-flowRecord));
            }
            if (z>20&&z<=21){
                linearmeterleft[20] = (float) (linearmeterleft[20] + HuiLiang(data-flowRecord));
            }
            if (z>21&&z<=22){
                linearmeterleft[21] = (float) (linearmeterleft[21] + HuiLiang(data-flowRecord));
            }
            if (z>22&&z<=23){
                linearmeterleft[22] = (float) (linearmeterleft[22] + HuiLiang(data-flowRecord));
            }
            if (z>23&&z<=24){
                linearmeterleft[23] = (float) (linearmeterleft[23] + HuiLiang(data-flowRecord));
            }
            if (z>24&&z<=25){
                linearmeterleft[24] = (float) (linearmeterleft[24] + HuiLiang(data-flowRecord));
            }
            if (z>25&&z<=26){
                linearmeterleft[25] = (float) (linearmeterleft[25] + HuiLiang(data-flowRecord));
            }
            if (z>26&&z<=27){
                linearmeterleft[26] = (float) (linearmeterleft[26] + HuiLiang(data-flowRecord));
            }
            if (z>27&&z<=28){
                linearmeterleft[27] = (float) (linearmeterleft[27] + HuiLiang(data-flowRecord));
            }
            if (z>28&&z<=29){
                linearmeterleft[28] = (float) (linearmeterleft[28] + HuiLiang(data-flowRecord));
            }
            if (z>29&&z<=30){
                linearmeterleft[29] = (float) (linearmeterleft[29] + HuiLiang(data-flowRecord));
            }
            // flowRecord advances even when no slot changed, so flow seen above 30 is not added to
            // a band later. The first call measures from 0, so the whole increment so far lands in
            // one band.
            flowRecord = data;
            str = Frequent.getInstance().parseListToStr(linearmeterleft);
        }
        return str;
    }

    //计算体积
    private double HuiLiang(double data) {
        double huiliang = 0;
        // A ratio of 0 returns 0 instead of dividing by zero.
        if (WaterCementRatio==0){
            huiliang = 0;
        }else {
            huiliang =Density*data/(1+1/WaterCementRatio)*(1/WaterCementRatio);
            // Rounded to three decimals, so 0.61234 becomes 0.612.
            huiliang = Math.round(huiliang * 1000) / 1000f;
        }

        return huiliang;
    }

    @Override
    public void bindEncoder(boolean isConnect) {
        // Connects the "SSM_ENCODER" server. Its two callbacks are the only callers of
        // addLinearMeter, CalculateSprayAmout and sendleft_right.
        SsmNode node = CanBus.Instance().getSsm();
        if(node != null){
            EncoderServer temp = (EncoderServer)node.get("SSM_ENCODER");
            if(temp != null){
                if (isConnect)
                {
                    temp.bindSubject("AssemblyTrack", new EncoderObserver()
                    {
                        // Only readings whose humanseat equals the RTK_FIXED index are used. Each
                        // used reading builds a record even without movement, except the tag 1
                        // seeding reading and jumps over 100. sendleft_right still forwards at
                        // most one record per 3000 ms.
                        @Override
                        public void NotifyHight(double data, int humanseat)
                        {
                            int gpsnwmber = GpsEnum.Gps1PositionType.RTK_FIXED.getIndex();
                            try {
                                if(humanseat == gpsnwmber){
                                    /** tag = 0 进
                                     * */
                                    int electricC=0;
                                    int atag = AssemblyTrack.this.tag;
                                    if(atag == 0){
                                        // In tag 0, depth is ground level (altitude minus
                                        // groundcle) minus the encoder height less runofsteel.
                                        // Example: altitude 12.0, groundcle 2.0, data 4.5 and
                                        // runofsteel 1.5 give ground 10.0, head 3.0 and InEncode
                                        // 7.0.
                                        float head = (float)(data - AssemblyTrack.this.runofsteel);
                                        AssemblyTrack.this.ground = (float) (AssemblyTrack.this.track.getAltGps()-AssemblyTrack.this.groundcle);
                                        AssemblyTrack.this.InEncode = AssemblyTrack.this.ground - head;
                                        // Seeding lastEncode on the first tag 0 reading makes that
                                        // reading a zero step.
                                        if(AssemblyTrack.this.lastEncode < 0){
                                            AssemblyTrack.this.lastEncode = AssemblyTrack.this.InEncode;
                                        }
                                        electricC=(int)AssemblyTrack.this.electric;
                                    }
                                    // In tag 1 with a positive scale reading, the first such
                                    // reading only seeds ZNlastEncode and returns without a
                                    // record.
                                    if(atag == 1 && AssemblyTrack.this.smartant>0){
                                        AssemblyTrack.this.smartantANT = AssemblyTrack.this.smartant;
                                        if (AssemblyTrack.this.ZNlastEncode < 0) {
                                            AssemblyTrack.this.ZNlastEncode = AssemblyTrack.this.smartantANT;
                                            return;
                                        }
                                        float dis = AssemblyTrack.this.smartantANT - AssemblyTrack.this.ZNlastEncode;
                                        float disABS = Math.abs(dis);
                                        // Only scale changes above 0.25 (DISTANCE + 0.2) move
                                        // InEncode, by the full change and in the opposite
                                        // direction, so a falling reading means deeper. Smaller
                                        // changes build up against the unchanged reference until
                                        // they pass 0.25. Example: reference 10.0 and reading 9.6
                                        // give dis -0.4, and InEncode grows by 0.4.
                                        if (disABS > DISTANCE + 0.2) {
                                            if (dis < 0) {
                                                AssemblyTrack.this.InEncode += disABS;
                                            } else {
                                                AssemblyTrack.this.InEncode -= disABS;
                                            }
                                        }
                                        // Tag 1 reports the second current. In tag 1 without a
                                        // positive scale reading, electricC stays 0 and InEncode
                                        // is unchanged.
                                        electricC=(int)AssemblyTrack.this.electric2;
                                    }
                                    float dis = AssemblyTrack.this.InEncode - AssemblyTrack.this.lastEncode;
                                    float disABS = Math.abs(dis);
                                    // A step over 100 is treated as a jump, and the whole reading
                                    // is dropped with no record.
                                    if (disABS > 100f) {
                                        return;
                                    }
                                    // A step of at least DISTANCE is accepted: offsetZ follows
                                    // InEncode and the speed window gets a point.
                                    if (disABS >= DISTANCE) {
                                        AssemblyTrack.this.offsetZ = AssemblyTrack.this.InEncode;
                                        AssemblyTrack.this.addDataPoint(AssemblyTrack.this.offsetZ);
                                        // A new deepest depth, with an equal depth counting,
                                        // updates drillDepth. When pattertelectric is 0 it also
                                        // updates the held current from the queue.
                                        if (AssemblyTrack.this.drillDepth <= AssemblyTrack.this.offsetZ) {
                                            AssemblyTrack.this.drillDepth = AssemblyTrack.this.offsetZ;
                                            if (pattertelectric==0){//根据队列
                                                AssemblyTrack.this.holdElectric = getMaxElectric(1,electricC);
                                            }
                                        }

                                        AssemblyTrack.this.lastEncode = AssemblyTrack.this.InEncode;
                                        // The scale reference moves only with an accepted step, so
                                        // smaller scale changes stay pending.
                                        if(atag == 1){
                                            AssemblyTrack.this.ZNlastEncode = AssemblyTrack.this.smartantANT;
                                        }
                                        long currentTimeMillis = NTP.currentTimeMillis();
                                        // A positive step, meaning depth increased, is DOWN.
                                        AssemblyTrack.this.isUp = (dis > 0 ? PileWorkStateEnum.DOWN : PileWorkStateEnum.UP);
                                        // drillSpeed takes the window speed that addDataPoint has
                                        // just updated.
                                        AssemblyTrack.this.drillSpeed = (float)AssemblyTrack.this.currentSpeed;
                                        AssemblyTrack.this.lastGnssTime = currentTimeMillis;
                                    }
                                    String datapressureleft;
                                    // With calibration 1, the increment is scaled by 1.06 and
                                    // rounded to two decimals. Difference 10.0 gives 10.6, and
                                    // with leftflowdata 5.0 the record volume is 15.6. Otherwise
                                    // both branches build and send the record the same way.
                                    if (AssemblyTrack.this.CalibrationValue == 1) {
                                        float empty = Math.round(AssemblyTrack.this.difference * 1.06 * 100) / 100f;
                                        float values = AssemblyTrack.this.leftflowdata+empty;
                                        datapressureleft = addLinearMeter(1, AssemblyTrack.this.offsetZ, empty);

                                        PilingProcessModel modelsleft = AssemblyTrack.this.getPilingProcess(1, AssemblyTrack.this.CurrentX, AssemblyTrack.this.CurrentY, AssemblyTrack.this.CurrentH, AssemblyTrack.this.isUp.getState(), AssemblyTrack.this.dltaX, AssemblyTrack.this.dltaY, AssemblyTrack.this.offsetZ, AssemblyTrack.this.drillDepth, AssemblyTrack.this.degreeX, AssemblyTrack.this.degreeY, AssemblyTrack.this.vertical, electricC, AssemblyTrack.this.drillSpeed,  AssemblyTrack.this.holdElectric,values, AssemblyTrack.this.StirringTime, datapressureleft,  AssemblyTrack.this.ground);
                                        // The rate is computed for every built record, not only
                                        // forwarded ones, so it covers the time since the previous
                                        // encoder callback that built one.
                                        AssemblyTrack.this.MinuteCementVolume = AssemblyTrack.this.CalculateSprayAmout(1, empty);
                                        modelsleft.setMinuteCementVolume(AssemblyTrack.this.MinuteCementVolume);
                                        sendleft_right(modelsleft,empty, null,0f);
                                    } else{
                                        float empty = Math.round(AssemblyTrack.this.difference * 100) / 100f;
                                        float values = AssemblyTrack.this.leftflowdata+empty;
                                        datapressureleft = addLinearMeter(1, AssemblyTrack.this.offsetZ, empty);

                                        PilingProcessModel modelsleft = AssemblyTrack.this.getPilingProcess(1, AssemblyTrack.this.CurrentX, AssemblyTrack.this.CurrentY, AssemblyTrack.this.CurrentH, AssemblyTrack.this.isUp.getState(), AssemblyTrack.this.dltaX, AssemblyTrack.this.dltaY, AssemblyTrack.this.offsetZ, AssemblyTrack.this.drillDepth, AssemblyTrack.this.degreeX, AssemblyTrack.this.degreeY, AssemblyTrack.this.vertical, electricC, AssemblyTrack.this.drillSpeed,  AssemblyTrack.this.holdElectric,values, AssemblyTrack.this.StirringTime, datapressureleft,  AssemblyTrack.this.ground);
                                        AssemblyTrack.this.MinuteCementVolume = AssemblyTrack.this.CalculateSprayAmout(1, empty);
                                        modelsleft.setMinuteCementVolume(AssemblyTrack.this.MinuteCementVolume);
                                        sendleft_right(modelsleft,empty, null,0f);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Depth is the reading plus lastdepth. Negative depths, and jumps over 35
                        // from lastEncode, are ignored. Unlike NotifyHight, every accepted reading
                        // adds a speed point, each new deepest depth updates the held current
                        // regardless of pattertelectric, and a record is sent only when pileone is
                        // 1.
                        @Override
                        public void notifyLength(float data) {
                            try {
                                float InEncode = data + AssemblyTrack.this.lastdepth;
                                float deta= InEncode - AssemblyTrack.this.lastEncode;
                                float detaABS = Math.abs(InEncode-AssemblyTrack.this.lastEncode);//绝对值

                                if (InEncode<0){
                                    //深度小于零不打印是否是编码器减精度之后导致的小于零的现象
                                }else{
                                    Log.e(TAG, "前后差值:" +deta + " InEncode:"+AssemblyTrack.this.InEncode+"---lastEncode:"+ AssemblyTrack.this.lastEncode);
                                    if (detaABS>35){
                                        //偶尔出现跳的情况
                                    }else {
                                        int electricleft = (int)electric;
                                        float flowright=0f;
                                        AssemblyTrack.this.addDataPoint(InEncode);
                                        // Steps under DISTANCE leave offsetZ and lastEncode alone,
                                        // so slow movement builds up until it reaches 0.05.
                                        if (detaABS >= DISTANCE) {
                                            long timems = NTP.currentTimeMillis();
                                            AssemblyTrack.this.lastEncode = InEncode;
                                            AssemblyTrack.this.isUp = (deta > 0 ? PileWorkStateEnum.DOWN : PileWorkStateEnum.UP);
                                            AssemblyTrack.this.drillSpeed = (float)AssemblyTrack.this.currentSpeed;
                                            AssemblyTrack.this.lastGnssTime = timems;
                                            AssemblyTrack.this.offsetZ = InEncode;
                                            if(AssemblyTrack.this.drillDepth <= AssemblyTrack.this.offsetZ){
                                                AssemblyTrack.this.drillDepth = AssemblyTrack.this.offsetZ;
                                                //获取最近电流
                                                AssemblyTrack.this.holdElectric = getMaxElectric(1,electricleft);
                                            }
                                            AssemblyTrack.this.lastEncode = InEncode;
                                        }
                                        String datapressureleft;
                                        /**判断是否进行标定了*/
                                        if (AssemblyTrack.this.CalibrationValue==1) {
                                            float empty = Math.round(AssemblyTrack.this.difference * 1.06 * 100) / 100f;
                                            float values = AssemblyTrack.this.leftflowdata+empty;
                                            // addLinearMeter runs even when no record is sent, so
                                            // the bands keep filling while pileone is not 1.
                                            datapressureleft = addLinearMeter(1, AssemblyTrack.this.offsetZ, empty);
                                            // Stirring seconds are added only once the depth
                                            // reaches the design length plus kongjiao. They are
                                            // measured from the previous sendleft_right call and
                                            // add up in milliseconds, so gaps under a second count.
                                            if (AssemblyTrack.this.offsetZ>=AssemblyTrack.this.modelsleft.getDpLength()+AssemblyTrack.this.kongjiao){
                                                AssemblyTrack.this.stirringMillis += Math.abs(NTP.currentTimeMillis()-AssemblyTrack.this.uploadjb);
                                                // Example: 4500 ms plus an 800 ms gap gives 5300 ms
                                                // and StirringTime 5; four 300 ms gaps add one
                                                // second.
                                                AssemblyTrack.this.StirringTime = (int)(AssemblyTrack.this.stirringMillis/1000);
                                            }
                                            //针对单桩断开流水线后水量务染的数据特殊处理
                                            if (pileone==1){
                                                PilingProcessModel modelsleft = AssemblyTrack.this.getPilingProcess(1, AssemblyTrack.this.CurrentX, AssemblyTrack.this.CurrentY, AssemblyTrack.this.CurrentH, AssemblyTrack.this.isUp.getState(), AssemblyTrack.this.dltaX, AssemblyTrack.this.dltaY, AssemblyTrack.this.offsetZ, AssemblyTrack.this.drillDepth, AssemblyTrack.this.degreeX, AssemblyTrack.this.degreeY, AssemblyTrack.this.vertical, electricleft, AssemblyTrack.this.drillSpeed,  AssemblyTrack.this.holdElectric,values, AssemblyTrack.this.StirringTime, datapressureleft,  AssemblyTrack.this.ground);
                                                AssemblyTrack.this.MinuteCementVolume = AssemblyTrack.this.CalculateSprayAmout(1, empty);
                                                modelsleft.setMinuteCementVolume(AssemblyTrack.this.MinuteCementVolume);
                                                sendleft_right(modelsleft, empty, null,flowright);
                                            }
                                        } else{
                                            float empty = Math.round(AssemblyTrack.this.difference * 100) / 100f;
                                            float values = AssemblyTrack.this.leftflowdata+empty;
                                            datapressureleft = addLinearMeter(1, AssemblyTrack.this.offsetZ, empty);
                                            if (AssemblyTrack.this.offsetZ>=AssemblyTrack.this.modelsleft.getDpLength()+AssemblyTrack.this.kongjiao){
                                            // Same accumulation as the calibrated branch. When
                                            // pileone is not 1, this callback never calls
                                            // sendleft_right, so uploadjb is not refreshed here
                                            // and each gap runs from the last call made by
                                            // NotifyHight.
                                            AssemblyTrack.this.stirringMillis += Math.abs(NTP.currentTimeMillis()-AssemblyTrack.this.uploadjb);
                                            AssemblyTrack.this.StirringTime = (int)(AssemblyTrack.this.stirringMillis/1000);
                                            }
                                            //针对单桩断开流水线后水量务染的数据特殊处理
                                            if (pileone==1){
                                                PilingProcessModel modelsleft = AssemblyTrack.this.getPilingProcess(1, AssemblyTrack.this.CurrentX, AssemblyTrack.this.CurrentY, AssemblyTrack.this.CurrentH, AssemblyTrack.this.isUp.getState(), AssemblyTrack.this.dltaX, AssemblyTrack.this.dltaY, AssemblyTrack.this.offsetZ, AssemblyTrack.this.drillDepth, AssemblyTrack.this.degreeX, AssemblyTrack.this.degreeY, AssemblyTrack.this.vertical, electricleft, AssemblyTrack.this.drillSpeed,  AssemblyTrack.this.holdElectric,values, AssemblyTrack.this.StirringTime, datapressureleft,  AssemblyTrack.this.ground);
                                                AssemblyTrack.this.MinuteCementVolume = AssemblyTrack.this.CalculateSprayAmout(1, empty);
                                                modelsleft.setMinuteCementVolume(AssemblyTrack.this.MinuteCementVolume);
                                                sendleft_right(modelsleft, empty, null,flowright);
                                            }
                                        }

                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
                else
                    temp.unBindSubject("AssemblyTrack");
            }
        }
    }

    /**
     * 左右轴统一过滤数据
     * **/
    private void sendleft_right(PilingProcessModel modelleft, float  leftflow, PilingProcessModel modelright, float rightflow){
        //发送结果，进行当前状态的展示
        long currentms = NTP.currentTimeMillis();
        // Calls within 3000 ms of the last forwarded record forward nothing. With calls every 500
        // ms, only one in seven goes out, since the gap must exceed 3000. A null model forwards
        // nothing but still restarts the timer.
        long intervals = currentms-this.uploadLast;
        if (intervals>INTERVAL){
            if(subject != null&&modelleft!=null){
                // Only forwarded records take a number, so numbering has no gaps.
                modelleft.setOrderNumber(orderNum.incrementAndGet());
                subject.processTrack(modelleft);
            }
            if (subject != null&&modelleft!=null){
                subject.displayTrack(modelleft,1);
            }
            this.uploadLast = NTP.currentTimeMillis();
        }
        // Refreshed on every call, forwarded or not, so notifyLength measures stirring time
        // between calls.
        this.uploadjb = NTP.currentTimeMillis();
    }
    /**
     * Pushes the current into the queue. Once the queue holds lengthelectric values, it returns
     * the largest of them above 5 and drops the oldest, which keeps the queue one below capacity
     * so put never blocks. Until then, or if no value exceeds 5, it returns 0. Any tag but 1, or
     * any exception, also gives 0. Example with length 7: 3, 8, 12, 6, 2, 9, 4 returns 0 six
     * times, then 12.
     */
    private float getMaxElectric(int tag, int electricrecord) {
        float holdElectricreckon=0;
        try {
            if(tag ==1 ){
                QueueElectric.put(electricrecord);
                if (QueueElectric.size()>=lengthelectric){
                    Iterator<Integer> iterator =QueueElectric.iterator();
                    while (iterator.hasNext()){
                        int start = iterator.next();
                        // Currents of 5 or below never count toward the maximum.
                        if (start>5){
                            if (holdElectricreckon<start){
                                holdElectricreckon   = start;
                            }
                        }
                    }
                    QueueElectric.poll();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holdElectricreckon;
    }

    @Override
    public void bindElectric(boolean isConnect) {
        // Stores the first current from "SSM_ELECTRIC". NotifyHight reads it in tag 0, and
        // notifyLength reads it always.
        SsmNode node = CanBus.Instance().getSsm();
        if(node != null){
            // The server is also kept in a field, and an unbind looks it up from the node again.
            this.electricServer = (ElectricServer)node.get("SSM_ELECTRIC");
            if(electricServer != null){
                if (isConnect)
                {
                    electricServer.bindSubject("AssemblyTrack", new ElectricObserver()
                    {
                        @Override
                        public void notifyElectric(float value) {
                            AssemblyTrack.this.electric = value;
                        }
                    });
                }
                else
                    electricServer.unBindSubject("AssemblyTrack");
            }
        }
    }



    private ElectricServer electricServer;
    private ElectricServer2 electricServer2;

    @Override
    public void bindElectric2(boolean isConnect) {
        // Stores the second current from "SSM_ELECTRIC2", which NotifyHight reads in tag 1.
        SsmNode node = CanBus.Instance().getSsm();
        if(node != null){
            this.electricServer2 = (ElectricServer2)node.get("SSM_ELECTRIC2");
            if(electricServer2 != null){
                if (isConnect)
                {
                    electricServer2.bindSubject("AssemblyTrack", new ElectricObserver2()
                    {
                        @Override
                        public void notifyElectric2(float data) {
                            AssemblyTrack.this.electric2 = data;
                        }
                    });
                }
                else
                    electricServer2.unBindSubject("AssemblyTrack");
            }
        }
    }

    @Override
    public void bindOutPutComponent(boolean isConnect) {
        // Stores the scale reading from "SSM_OUTPUT". NotifyHight uses it in tag 1, and every
        // record carries it as rotation angle.
        SsmNode node = CanBus.Instance().getSsm();
        if (node != null) {
            OutputServer outputServer = (OutputServer) node.get("SSM_OUTPUT");
            if (outputServer != null) {
                if (isConnect) {
                    outputServer.bindSubject("AssemblyTrack", new OutputObserver() {
                        @Override
                        public void NotifyHight(double data, int humanseat) {
                            /**data是深度*/
                            AssemblyTrack.this.smartant =(float)data;
                        }

                    });
                } else {
                    outputServer.unBindSubject("AssemblyTrack");
                }

            }
        }
    }

    /**
     * For tag 1, returns the change in cumulative flow per minute since the previous call; other
     * tags return 0. A baseline of 0 means not started: the call stores data as the baseline and
     * reports 0, so while flow stays 0 each call starts over. Example: baseline 10.0 and data 10.5
     * after 30 s give 0.5 / 0.5 = 1.0 per minute.
     */
    private float CalculateSprayAmout(int tag, float data){
        float VolumeMinuterleft_right=0f;
        if (tag ==1 ){
            // A negative baseline keeps and returns the previous rate.
            if (MomentbeforeSprayAmount < 0) {
                // DO NOTHING
            }else if (MomentbeforeSprayAmount == 0) {
                MomentbeforeSprayAmount = data;
                fillingVolumeMinute = 0f;
            }else {
                //升/分钟
                fillingVolumeMinute = (data-MomentbeforeSprayAmount)/((Math.abs(NTP.currentTimeMillis() - timeflow))/60000f);
                MomentbeforeSprayAmount = data;
            }
            // timeflow advances on every tag 1 call, so each rate covers only the latest interval.
            timeflow = NTP.currentTimeMillis();
            VolumeMinuterleft_right = fillingVolumeMinute;
        }
        return VolumeMinuterleft_right;
    }

    /**
     * Cumulative flow at the previous rate calculation; 0 means there is no baseline.
     */
    private float MomentbeforeSprayAmount=0;
    /**
     * Last computed rate, returned again when the baseline is negative.
     */
    private float fillingVolumeMinute=0;
    /**
     * Time of the previous rate calculation; it starts at construction time.
     */
    private long timeflow = NTP.currentTimeMillis();
    /**初始化钻进速度计算窗口*/
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void DrillingSpeedCalculator(int windowSize) {
        // The constructor calls this with 10. Calling it again discards all points and sets the
        // speed to 0.
        this.windowSize = windowSize;
        this.dataPoints = new ConcurrentLinkedDeque<>();
        this.currentSpeed = 0;
    }

    /**
     * Synchronized, so the append, trim and recalculation are not interleaved between callers.
     * Each point is stamped with the NTP time of the call, and the oldest point is dropped once
     * the window exceeds windowSize.
     */
    public synchronized void addDataPoint(double elevation) {
        long currentTime = NTP.currentTimeMillis();
        DataPoint dp = new DataPoint(currentTime, elevation);
        dataPoints.addLast(dp);
        if (dataPoints.size() > windowSize) {
            dataPoints.removeFirst();
        }
        calculateRealTimeSpeed();
    }

    /**每分钟上升的高度*/
    private void calculateRealTimeSpeed() {
        // With fewer than two points there is no span, so the speed is 0.
        if (dataPoints.size() < 2) {
            this.currentSpeed = 0;
            return;
        }

        DataPoint oldest = dataPoints.getFirst();
        DataPoint newest = dataPoints.getLast();


        double elevationChange = Math.abs(newest.getElevation() - oldest.getElevation());
        long timeSpan = Math.abs(newest.getTimestamp() - oldest.getTimestamp());

        // Two points with the same timestamp would divide by zero, so 0 is used.
        if (timeSpan == 0) {
            this.currentSpeed = 0;
        } else {
            // Only the net change between the oldest and newest point counts, scaled to per
            // minute. For example, 1.2 over 36000 ms gives 2.0 per minute, and movements that
            // cancel inside the window add nothing.
            this.currentSpeed = (elevationChange / timeSpan) * 60000;
        }
    }

    /**
     * Immutable pair of a millisecond timestamp and a depth for the speed window.
     */
    private static class DataPoint {
        private final long timestamp;
        private final double elevation;

        public DataPoint(long timestamp, double elevation) {
            this.timestamp = timestamp;
            this.elevation = elevation;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public double getElevation() {
            return elevation;
        }
    }

    public int getTag() {
        return tag;
    }

    /**
     * Switches NotifyHight between tag 0 and tag 1. ZNlastEncode is not reset, so returning to tag
     * 1 measures from the last stored scale reference.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getWorter() {
        return worter;
    }

    /**
     * 1 enables flow accumulation. Other values freeze difference and flowMeter_small without
     * clearing them, so a later 1 compares the next reading with the baseline from before the
     * pause.
     */
    public void setWorter(int worter) {
        this.worter = worter;
    }
}
