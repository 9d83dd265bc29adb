/*
 * Edits and saves the input-device settings: transport, serial or TCP connection, device address,
 * type and active mode, all read from and written to the ConfigUtil singleton. onCreate builds the
 * views, then initData copies the stored values into the widgets. Choosing a transport in sp_trans
 * switches the ViewFlipper page, inflates that page's ViewStub on first use and fills it from the
 * stored connection. onClick checks the isValid flag set by that listener, then validates the page
 * that matches the current transport and writes its fields back. It stores the transport and calls
 * initAntInputServer on the CanBus Ssm.
 */
package com.fenrania.rootedpile.ui.activity.device;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.sensor.base.SD.SerialDeviceUtil;
import com.tj.cn.baseframework.bus.sensor.base.SD.SerialTypeDeviceUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.DeviceConnection;
import com.tj.cn.commonutils.utils.ToastUtil;
import com.tj.cn.commonutils.vo.DeviceActiveEnum;
import com.tj.cn.commonutils.vo.DeviceTransEnum;
import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.fenrania.rootedpile.ui.activity.TitledActivity;

import org.angmarch.views.NiceSpinner;

/**
 * @package: com.fenrania.rootedpile.ui.activity.device
 */
public class InDeviceActivity extends TitledActivity implements View.OnClickListener {

    private final static String TAG = InDeviceActivity.class.getSimpleName();

    private EditText et_address;
    private Button bntSaveConfig;
    private ViewFlipper vs_trans;
    /**
     * ViewStubs inside vs_trans. Inflating a stub replaces it with its layout at the same child
     * index, so an inflated panel is later found with getChildAt. The indexes are serial 1, TCP
     * server 2, TCP 3 and invalid 4.
     */
    private ViewStub vs_tcp, vs_Serial, vs_tcpServer, vs_Invalid;

    private NiceSpinner sp_trans, sptrans_serialtype, spSerialName, spBaudrate, sp_active, sp_type;

    /**
     * Shared by the TCP and TCP-server panels. They point at whichever of the two panels was
     * chosen most recently.
     */
    private EditText editTextport, editTextip;
    /**
     * isValid is true while the chosen transport has its own page (CLOSE, serial, TCP server, TCP)
     * and false otherwise. The isInflated flags record which stubs were already inflated, because
     * a ViewStub can be inflated only once.
     */
    private boolean isValid, isInflatedSerial, isInflatedTCP, isInflatedTCPServer;


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its widgets, and initView must run
        // before initData, which writes into those widgets.
        setContentView(R.layout.activity_int_device);
        // Registers the activity on the ActivityManager stack; the back button removes it again
        // through endActivity.
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getResources().getString(R.string.in_device_setting), false, false);
        initView();
        initData();
    }

    /**
     * 初始化服务端ip和端口
     */
    private void initTcpServer() {
        // The first call inflates the stub. After that the stub is no longer in vs_trans, so the
        // inflated panel is taken from child index 2, the slot the stub held.
        View tcpServerView = isInflatedTCPServer ? vs_trans.getChildAt(2) : vs_tcpServer.inflate();
        isInflatedTCPServer = true;
        // Rebinds the shared IP and port fields to this panel, so a later save reads the
        // TCP-server panel's text.
        editTextip = (EditText) tcpServerView.findViewById(R.id.et_trans_ip);
        editTextport = (EditText) tcpServerView.findViewById(R.id.et_trans_port);
    }

    /**
     * 初始化客户端ip和端口
     */
    private void initTcp() {
        // Same pattern as initTcpServer, but the TCP panel sits at child index 3.
        View tcpView = isInflatedTCP ? vs_trans.getChildAt(3) : vs_tcp.inflate();
        isInflatedTCP = true;
        editTextip = (EditText) tcpView.findViewById(R.id.et_trans_ip);
        editTextport = (EditText) tcpView.findViewById(R.id.et_trans_port);
    }

    /**
     * 初始化协议配置
     */
    private void initTcpData() {
        // Both TCP transports reuse the input serial record: its device string holds the IP and
        // its baudrate holds the port. This matches how onClick saves them with setInSerial(ip,
        // port, 1), so the TCP and TCP-server panels show the same stored values.
        DeviceConnection tcpDevice = ConfigUtil.getInstance().getInSerial();
        editTextip.setText(tcpDevice.getDevice());
        editTextport.setText(String.valueOf(tcpDevice.getBaudrate()));
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Cleared so that the first selection of each transport inflates its stub.
        isInflatedSerial = false;
        isInflatedTCP = false;
        isInflatedTCPServer = false;
        // 外设地址
        et_address = (EditText) findViewById(R.id.et_address_in);
        // 容器 用以切换显示哪个view
        vs_trans = (ViewFlipper) findViewById(R.id.viewflipper_in_device);
        // 物理串口
        vs_Serial = (ViewStub) findViewById(R.id.viewstub_trans_serial_in_device);
        // 服务串口
        vs_tcpServer = (ViewStub) findViewById(R.id.viewstub_trans_tcpserver_in_device);
        // tcp类型
        vs_tcp = (ViewStub) findViewById(R.id.viewstub_trans_tcp_in_device);
        // 无效
        vs_Invalid = (ViewStub) findViewById(R.id.viewstub_trans_invalid_in_device);
        // 切换 根据01234
        sp_trans = (NiceSpinner) findViewById(R.id.sp_trans);

        // The spinner position is turned back into a DeviceTransEnum by fromInt, so the order of
        // toArray's entries decides which transport each row selects.
        String[] trans = DeviceTransEnum.toArray();
        ArrayAdapter transAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, trans);
        sp_trans.setAdapter(transAdapter);
        sp_trans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DeviceTransEnum trans = DeviceTransEnum.fromInt(position);
                switch (trans) {
                    case CLOSE: {
                        vs_trans.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(0);
                        isValid = true;
                        break;
                    }
                    case SerialPort: {
                        vs_trans.setVisibility(View.VISIBLE);
                        // The serial stub is inflated only once. initSerialData runs on every
                        // selection, so re-selecting the serial transport resets the spinners to
                        // the stored values and drops unsaved changes.
                        if (!isInflatedSerial) {
                            initSerial();
                        }
                        initSerialData();
                        vs_trans.setDisplayedChild(1);
                        isValid = true;
                        break;
                    }
                    case TCPSERVER: {
                        vs_trans.setVisibility(View.VISIBLE);
                        // Unlike the serial case, the inflate-once check sits inside
                        // initTcpServer. The shared IP and port fields are rebound and refilled
                        // from storage on each selection.
                        initTcpServer();
                        initTcpData();
                        vs_trans.setDisplayedChild(2);
                        isValid = true;
                        break;
                    }
                    case TCP: {
                        vs_trans.setVisibility(View.VISIBLE);
                        initTcp();
                        initTcpData();
                        vs_trans.setDisplayedChild(3);
                        isValid = true;
                        break;
                    }
                    default: {
                        // Setting a ViewStub visible inflates it on first use, so this page needs
                        // no flag. isValid is cleared, and the save button then refuses to store
                        // this transport.
                        vs_Invalid.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(4);
                        isValid = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bntSaveConfig = (Button) findViewById(R.id.btn_save_in_device);
        bntSaveConfig.setOnClickListener(this);
        // 初始化传感器切换和激活
        sp_type = (NiceSpinner) findViewById(R.id.sp_type_in);

        sp_active = (NiceSpinner) findViewById(R.id.sp_mode_in);

        LinearLayout iv_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_back.setOnClickListener(this);
    }

    /**
     * 初始化串口相关参数
     */
    private void initSerial() {
        // Called only while isInflatedSerial is false; a second inflate of the same stub would
        // fail because the stub has already left its parent.
        View serialView = vs_Serial.inflate();
        isInflatedSerial = true;
        spSerialName = (NiceSpinner) serialView.findViewById(R.id.sp_trans_serial);
        // 端口
        spBaudrate = (NiceSpinner) serialView.findViewById(R.id.sp_trans_baudreate);
        // 串口类型
        sptrans_serialtype = (NiceSpinner) serialView.findViewById(R.id.sp_trans_serialtype);


        // 串口类型
        String[] devicesserialtype = SerialTypeDeviceUtil.getBaudrate();
        // The row index of this spinner, not its text, is what onClick saves as the serial type.
        ArrayAdapter serialtypeAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, devicesserialtype);
        sptrans_serialtype.setAdapter(serialtypeAdapter);
        // 串口名称
        String[] devices = SerialDeviceUtil.getDevice();
        ArrayAdapter serialAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, devices);
        spSerialName.setAdapter(serialAdapter);


        // Baud rates are listed as strings; onClick parses the chosen text back with
        // Integer.parseInt.
        String[] baudrates = SerialDeviceUtil.getBaudrate();
        ArrayAdapter baudrateAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, baudrates);
        spBaudrate.setAdapter(baudrateAdapter);
    }

    /**
     * 初始化配置
     */
    private void initData() {
        // Stored values are row indexes: type and active mode select their spinner rows directly,
        // and the transport's getType gives the sp_trans row.
        int type = ConfigUtil.getInstance().getInType();
        sp_type.setSelectedIndex(type);

        DeviceActiveEnum active = ConfigUtil.getInstance().getInActive();
        sp_active.setSelectedIndex(active.getIndex());

        DeviceTransEnum trans = ConfigUtil.getInstance().getInTrans();
        sp_trans.setSelectedIndex(trans.getType());

        int address = ConfigUtil.getInstance().getInAddress();
        et_address.setText(String.valueOf(address));
    }

    /**
     * 串口配置
     */
    private void initSerialData() {
        // Restores the serial panel from the stored input serial record: device name, baud rate
        // and serial type.
        DeviceConnection serialDevice = ConfigUtil.getInstance().getInSerial();
        // 设置串口名称
        String device = serialDevice.getDevice();
        String[] devicenames = SerialDeviceUtil.getDevice();
        int deviceIndex = 0;
        // Linear search for the stored device name in the current device list. If the name is not
        // found, deviceIndex stays 0 and the first row is selected.
        for (int i = 0; i < devicenames.length; i++) {
            if (device.equals(devicenames[i])) {
                deviceIndex = i;
                break;
            }
        }
        spSerialName.setSelectedIndex(deviceIndex);
        // The stored rate is compared as text, so a stored 9600 becomes "9600" and must equal a
        // list entry exactly. Otherwise row 0 is chosen.
        String baudrate = String.valueOf(serialDevice.getBaudrate());
        String bandrate[] = SerialDeviceUtil.getBaudrate();

        int baudrateIndex = 0;
        for (int i = 0; i < bandrate.length; i++) {
            if (baudrate.equals(bandrate[i])) {
                baudrateIndex = i;
                break;
            }
        }
        spBaudrate.setSelectedIndex(baudrateIndex);
        // The stored type is used directly as the serial-type row, the counterpart of saving
        // getSelectedIndex in onClick.
        sptrans_serialtype.setSelectedIndex(Integer.valueOf(serialDevice.getType()));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_save_in_device:
                // isValid comes from the last transport selection, so an invalid transport is
                // never saved.
                if (!isValid) {
                    ToastUtil.showMsg("通讯地址无效无法保存");
                    return;
                }
                // The transport is read from the spinner again, and it decides which panel's
                // fields are validated and stored.
                int select = sp_trans.getSelectedIndex();
                DeviceTransEnum trans = DeviceTransEnum.fromInt(select);
                switch (trans) {

                    case SerialPort: {
                        // The serial name and baud rate are taken from the spinners' displayed
                        // text, while the serial type is taken as a row index.
                        String serialName = spSerialName.getText().toString();
                        String serialBaudrate = spBaudrate.getText().toString();
                        String address = et_address.getText().toString();
                        int types = sptrans_serialtype.getSelectedIndex();

                        if (TextUtils.isEmpty(serialName)) {
                            ToastUtil.showMsg("串口内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(serialBaudrate)) {
                            ToastUtil.showMsg("端口内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToastUtil.showMsg("设备地址不能为空");
                            return;
                        }

                        int type = sp_type.getSelectedIndex();

                        int active = sp_active.getSelectedIndex();

                        // The selected rate text becomes the int that setInSerial stores in the
                        // record's baudrate slot.
                        int port = Integer.parseInt(serialBaudrate);

                        ConfigUtil.getInstance().setInSerial(serialName, port, types);

                        ConfigUtil.getInstance().setInType(type);
                        ConfigUtil.getInstance().setInAddress(address);
                        ConfigUtil.getInstance().setInActive(active);

                        ToastUtil.showMsg("保存成功");

                    }
                    break;
                    case TCPSERVER: {
                        String ip = editTextip.getText().toString();
                        String port = editTextport.getText().toString();
                        String address = et_address.getText().toString();

                        if (TextUtils.isEmpty(ip)) {
                            ToastUtil.showMsg("IP内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(port)) {
                            ToastUtil.showMsg("端口内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToastUtil.showMsg("设备地址不能为空");
                            return;
                        }
                        // parsePort returns null when the port text is rejected. The save then
                        // stops before anything is written.
                        Integer baudrate = parsePort(port);
                        if (baudrate == null) {
                            return;
                        }

                        int type = sp_type.getSelectedIndex();
                        int active = sp_active.getSelectedIndex();
                        // The IP is stored as the serial device and the port as its baudrate, with
                        // type 1; initTcpData reads them back the same way.
                        ConfigUtil.getInstance().setInSerial(ip, baudrate, 1);

                        ConfigUtil.getInstance().setInType(type);
                        ConfigUtil.getInstance().setInAddress(address);
                        ConfigUtil.getInstance().setInActive(active);

                        ToastUtil.showMsg("保存成功");

                    }
                    break;
                    case TCP:

                    {

                        String ip = editTextip.getText().toString();
                        String port = editTextport.getText().toString();
                        String address = et_address.getText().toString();


                        if (TextUtils.isEmpty(ip)) {
                            ToastUtil.showMsg("IP内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(port)) {
                            ToastUtil.showMsg("端口内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToastUtil.showMsg("设备地址不能为空");
                            return;
                        }


                        Integer baudrate = parsePort(port);
                        if (baudrate == null) {
                            return;
                        }
                        int type = sp_type.getSelectedIndex();
                        int active = sp_active.getSelectedIndex();
                        // Same record as the TCP-server case, so both TCP transports share one
                        // stored IP and port.
                        ConfigUtil.getInstance().setInSerial(ip, baudrate, 1);
                        ConfigUtil.getInstance().setInType(type);
                        ConfigUtil.getInstance().setInAddress(address);
                        ConfigUtil.getInstance().setInActive(active);
                        ToastUtil.showMsg("保存成功");
                    }
                    break;
                    default:
                        break;
                }

                // Reached for every valid transport, including CLOSE, where only the transport
                // itself is stored, followed by the initAntInputServer call.
                ConfigUtil.getInstance().setInTrans(trans);
                CanBus.Instance().getSsm().initAntInputServer();
                ToastUtil.showMsg("保存成功！");
                break;

            case R.id.ll_back:
                // Removes this activity through the ActivityManager that registered it in
                // onCreate.
                ActivityManager.getInstance().endActivity(this);
                break;
            default:
                break;
        }

    }

}
