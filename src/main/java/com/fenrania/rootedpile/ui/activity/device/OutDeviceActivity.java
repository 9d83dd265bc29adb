/*
 * Lets the user view and edit the output device's connection settings, save them through the
 * ConfigUtil singleton, and then restart the output server. onCreate builds the views, and
 * initData loads the stored type, mode, transport and address into the controls. Choosing a
 * transport in sp_trans flips vs_trans to one panel, inflates that panel's ViewStub on first use,
 * fills it from the stored connection and sets isValid. The save button reads the visible panel
 * and checks that its fields are not empty. It then writes the settings, stores the transport and
 * calls initAntOutputServer. The serial and both TCP transports share one stored connection
 * record: its device field holds the serial name or the IP, and its baudrate field holds the baud
 * rate or the port.
 */
package com.fenrania.rootedpile.ui.activity.device;

import android.os.Build;
import android.os.Bundle;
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

public class OutDeviceActivity extends TitledActivity implements View.OnClickListener {
    private static final String TAG = "OutDeviceActivity";
    private NiceSpinner sp_trans;
    private NiceSpinner sp_type;
    private NiceSpinner sp_active;
    /**
     * Child order is fixed by the listener below: 0 closed, 1 serial, 2 TCP server, 3 TCP, 4
     * invalid. initTcpServer and initTcp rely on an inflated stub keeping the child index it had
     * as a stub.
     */
    private ViewFlipper vs_trans;
    private ViewStub vs_Serial;

    private ViewStub vs_tcpServer;
    private ViewStub vs_tcp;
    private ViewStub vs_Invalid;
    private Button bntSaveConfig;
    private NiceSpinner spBaudrate;
    private EditText et_address;

    private NiceSpinner spSerialName;

    private EditText editTextport;
    private EditText editTextip;
    /**
     * A ViewStub can be inflated only once, because inflate removes the stub from its parent.
     * These flags record which panels already exist so that later selections reuse them.
     */
    private boolean isInflatedSerial;
    private boolean isInflatedTCPServer;
    private boolean isInflatedTCP;
    /**
     * False only while sp_trans holds a position that maps to none of the four handled transports;
     * in that case the save handler refuses to store anything.
     */
    private boolean isValid;

    private NiceSpinner sptrans_serialtype;

    /**
     * initView must run before initData, because initData writes into the spinners and the address
     * field that initView looks up.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_device);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true,getResources().getString(R.string.out_device_setting),false,false);
        initView();
        initData();
    }
    /**
     * Both TCP stubs bind editTextip and editTextport. These fields therefore point at whichever
     * TCP layout was chosen last, and initTcpData and the save handler read that one.
     */
    private void initTcpServer(){
        // On a repeat selection the inflated panel is fetched from the flipper at index 2, the
        // slot the stub occupied, instead of calling inflate again, which would throw.
        View view = isInflatedTCPServer ? vs_trans.getChildAt(2) : vs_tcpServer.inflate();
        isInflatedTCPServer = true;
        editTextip = view.findViewById(R.id.et_trans_ip);
        editTextport = view.findViewById(R.id.et_trans_port);
    }
    /**
     * Works like initTcpServer, but for the TCP client panel at flipper index 3.
     */
    private void initTcp(){
        View view = isInflatedTCP ? vs_trans.getChildAt(3) : vs_tcp.inflate();
        isInflatedTCP = true;
        editTextip = view.findViewById(R.id.et_trans_ip);
        editTextport = view.findViewById(R.id.et_trans_port);

    }
    /**
     * Reads the output connection record for TCP: its device string fills the IP field and its
     * baud rate fills the port field, which matches how the TCP save branches write ip and port
     * through setOutSerial. If the record was last written by the serial branch, the serial name
     * and baud rate appear here instead.
     */
    private void initTcpData(){
        DeviceConnection connection = ConfigUtil.getInstance().getOutSerial();
        editTextip.setText(connection.getDevice());
        editTextport.setText(String.valueOf(connection.getBaudrate()));
    }

    /**
     * Clears the inflation flags before any selection can fire, then wires sp_trans to the panel
     * switch and the save and back controls to onClick.
     */
    private void initView() {
        isInflatedSerial = false;
        isInflatedTCP = false;
        isInflatedTCPServer = false;
        et_address = (EditText) findViewById(R.id.et_address_out);

        vs_trans = (ViewFlipper) findViewById(R.id.viewflipper_out_device);
        vs_Serial = (ViewStub) findViewById(R.id.viewstub_trans_serial_out_device);
        vs_tcpServer = (ViewStub) findViewById(R.id.viewstub_trans_tcpserver_out_device);
        vs_tcp = (ViewStub) findViewById(R.id.viewstub_trans_tcp_out_device);
        vs_Invalid = (ViewStub) findViewById(R.id.viewstub_trans_invalid_out_device);
        sp_trans = (NiceSpinner) findViewById(R.id.sp_trans);
        // Spinner positions are turned into DeviceTransEnum values through fromInt, so the order
        // of toArray has to line up with fromInt.
        String[] trans = DeviceTransEnum.toArray();
        ArrayAdapter<String> transAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, trans);
        sp_trans.setAdapter(transAdapter);
        sp_trans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case shows a panel. The serial and TCP cases refill their fields from the
                // stored config on every selection, so unsaved edits are replaced when the user
                // switches away and back.
                DeviceTransEnum trans = DeviceTransEnum.fromInt(position);
                switch (trans) {
                    case CLOSE:
                        vs_trans.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(0);
                        isValid = true;
                        break;
                    case SerialPort:
                        vs_trans.setVisibility(View.VISIBLE);
                        // The serial spinners and adapters are set up only on the first serial
                        // selection; initSerialData needs spSerialName, spBaudrate and
                        // sptrans_serialtype to already exist.
                        if (!isInflatedSerial) initSerial();
                        initSerialData();
                        vs_trans.setDisplayedChild(1);
                        isValid = true;
                        break;
                    case TCPSERVER:
                        vs_trans.setVisibility(View.VISIBLE);
                        // initTcpServer has its own inflation guard, and it rebinds editTextip and
                        // editTextport to this panel before initTcpData fills them.
                        initTcpServer();
                        initTcpData();
                        vs_trans.setDisplayedChild(2);
                        isValid = true;
                        break;
                    case TCP:
                        vs_trans.setVisibility(View.VISIBLE);
                        initTcp();
                        initTcpData();
                        vs_trans.setDisplayedChild(3);
                        isValid = true;
                        break;
                    default:
                        // Calling setVisibility(VISIBLE) on a stub inflates it on first use; the
                        // invalid panel sits at index 4.
                        vs_Invalid.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(4);
                        isValid = false;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bntSaveConfig = (Button) findViewById(R.id.btn_save_out_device);
        bntSaveConfig.setOnClickListener(this);
        sp_type = (NiceSpinner) findViewById(R.id.sp_type_out);
        sp_active = (NiceSpinner) findViewById(R.id.sp_mode_out);
        LinearLayout iv_back = (LinearLayout) this.findViewById(R.id.ll_back);
        iv_back.setOnClickListener(this);
    }

    /**
     * Inflates the serial panel and fills its three spinners: serial type choices come from
     * SerialTypeDeviceUtil, and device names and baud rates come from SerialDeviceUtil. It must
     * run only once, which the caller guards with isInflatedSerial.
     */
    private void initSerial() {
        View serialView = vs_Serial.inflate();
        isInflatedSerial = true;
        spSerialName = (NiceSpinner) serialView.findViewById(R.id.sp_trans_serial);
        spBaudrate = (NiceSpinner) serialView.findViewById(R.id.sp_trans_baudreate);
        sptrans_serialtype =(NiceSpinner) serialView.findViewById(R.id.sp_trans_serialtype);
        String [] devicesserialtype = SerialTypeDeviceUtil.getBaudrate();
        ArrayAdapter<String> serialtypeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,devicesserialtype);
        sptrans_serialtype.setAdapter(serialtypeAdapter);

        String[] devices = SerialDeviceUtil.getDevice();
        ArrayAdapter<String> serialAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, devices);
        spSerialName.setAdapter(serialAdapter);

        String[] baudrates = SerialDeviceUtil.getBaudrate();
        ArrayAdapter<String> baudrateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, baudrates);
        spBaudrate.setAdapter(baudrateAdapter);

    }

    /**
     * Loads the stored values into the controls. The stored transport's getType() is used directly
     * as the sp_trans position.
     */
    private void initData() {
        int type = ConfigUtil.getInstance().getOutType();
        sp_type.setSelectedIndex(type);
        DeviceActiveEnum active = ConfigUtil.getInstance().getOutActive();
        sp_active.setSelectedIndex(active.getIndex());
        DeviceTransEnum trans = ConfigUtil.getInstance().getOutTrans();
        sp_trans.setSelectedIndex(trans.getType());
        int address = ConfigUtil.getInstance().getOutAddress();
        et_address.setText(String.valueOf(address));

    }

    /**
     * Looks up the stored device name and baud rate in the same lists that initSerial gave the
     * adapters, and falls back to index 0 when there is no match. Example: a stored baud rate of
     * 9600 becomes the string "9600"; if the list holds it at position 3, position 3 is selected,
     * otherwise the first entry is.
     */
    private void initSerialData() {
        DeviceConnection connection = ConfigUtil.getInstance().getOutSerial();
        String device = connection.getDevice();
        String[] deviceNames = SerialDeviceUtil.getDevice();
        int deviceIndex = 0;
        for (int i = 0; i < deviceNames.length; i++) {
            if (device.equals(deviceNames[i])) {
                deviceIndex = i;
                break;
            }
        }
        spSerialName.setSelectedIndex(deviceIndex);
        String baudrate = String.valueOf(connection.getBaudrate());
        String[] bandrate = SerialDeviceUtil.getBaudrate();
        int baudrateIndex = 0;
        for (int i = 0; i < bandrate.length; i++) {
            if (baudrate.equals(bandrate[i])) {
                baudrateIndex = i;
                break;
            }
        }
        spBaudrate.setSelectedIndex(baudrateIndex);
        // The stored connection type is used directly as the serial type spinner position.
        sptrans_serialtype.setSelectedIndex(Integer.valueOf(connection.getType()));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // The transport to save is read again from sp_trans rather than taken from the listener,
        // and isValid gates the whole save.
        switch (v.getId()) {
            case R.id.btn_save_out_device:
                // The toast and break skip every write, including setOutTrans.
                if (!isValid) {
                    ToastUtil.showMsg("通讯地址无效无法保存");
                    break;
                }
                int select = sp_trans.getSelectedIndex();
                DeviceTransEnum trans = DeviceTransEnum.fromInt(select);
                switch (trans) {
                    // Each empty check returns from onClick, so an incomplete form leaves the
                    // stored transport unchanged. A form that passes falls out of this switch to
                    // the shared transport save below.
                    case SerialPort: {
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
                        // The baud rate spinner's text is parsed as an int for setOutSerial, and
                        // the serial type is saved as the spinner index.
                        int port = Integer.parseInt(serialBaudrate);
                        ConfigUtil.getInstance().setOutSerial(serialName, port, types);
                        ConfigUtil.getInstance().setOutType(type);
                        ConfigUtil.getInstance().setOutAddress(address);
                        ConfigUtil.getInstance().setOutActive(active);
                        ToastUtil.showMsg("保存成功");
                        break;
                    }

                    case TCPSERVER: {
                        String ip = editTextip.getText().toString();
                        String port = editTextport.getText().toString();
                        String address1 = et_address.getText().toString();
                        if (TextUtils.isEmpty(ip)) {
                            ToastUtil.showMsg("IP内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(port)) {
                            ToastUtil.showMsg("端口内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(address1)) {
                            ToastUtil.showMsg("设备地址不能为空");
                            return;
                        }

                        // A null result from parsePort stops the save before anything is written.
                        Integer baudrate = parsePort(port);
                        if (baudrate == null) {
                            return;
                        }
                        int type1 = sp_type.getSelectedIndex();
                        int active1 = sp_active.getSelectedIndex();
                        // The IP and port go into the same record as the serial settings, with the
                        // type fixed at 1; initTcpData reads them back from there.
                        ConfigUtil.getInstance().setOutSerial(ip, baudrate, 1);
                        ConfigUtil.getInstance().setOutType(type1);
                        ConfigUtil.getInstance().setOutAddress(address1);
                        ConfigUtil.getInstance().setOutActive(active1);
                        ToastUtil.showMsg("保存成功");
                        break;
                    }

                    // Matches the TCP server branch; the two differ only in the transport value
                    // stored afterwards.
                    case TCP: {
                        String ip = editTextip.getText().toString();
                        String port = editTextport.getText().toString();
                        String address1 = et_address.getText().toString();
                        if (TextUtils.isEmpty(ip)) {
                            ToastUtil.showMsg("IP内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(port)) {
                            ToastUtil.showMsg("端口内容不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(address1)) {
                            ToastUtil.showMsg("设备地址不能为空");
                            return;
                        }

                        Integer baudrate = parsePort(port);
                        if (baudrate == null) {
                            return;
                        }
                        int type1 = sp_type.getSelectedIndex();
                        int active1 = sp_active.getSelectedIndex();
                        ConfigUtil.getInstance().setOutSerial(ip, baudrate, 1);
                        ConfigUtil.getInstance().setOutType(type1);
                        ConfigUtil.getInstance().setOutAddress(address1);
                        ConfigUtil.getInstance().setOutActive(active1);
                        ToastUtil.showMsg("保存成功");
                        break;
                    }
                }

                // Runs for every valid transport, including CLOSE, which has no case above and so
                // only stores the transport and restarts the output server.
                ConfigUtil.getInstance().setOutTrans(trans);
                CanBus.Instance().getSsm().initAntOutputServer();
                ToastUtil.showMsg("保存成功！");
                break;
            case R.id.ll_back:
                ActivityManager.getInstance().endActivity(this);
                break;
        }
    }

}
