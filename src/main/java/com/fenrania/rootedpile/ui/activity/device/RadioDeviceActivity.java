/*
 * Lets the user choose the radio device's transport and serial settings, save them through the
 * ConfigUtil singleton, and then restart the radio server. onCreate builds the views, and initData
 * selects the stored transport in sp_trans. The sp_trans listener switches vs_trans between a
 * closed panel, an invalid panel and a serial panel; the serial panel is inflated on first use and
 * filled from the stored radio connection, and the listener also sets isValid. On save, a serial
 * choice is refused when its encoded port and baud rate are reported as occupied. Otherwise the
 * connection and transport are stored and initRadioServer is called.
 */
package com.fenrania.rootedpile.ui.activity.device;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.tj.cn.baseframework.bus.base.CanBus;
import com.tj.cn.baseframework.bus.base.Generator;
import com.tj.cn.baseframework.bus.sensor.base.SD.SerialDeviceUtil;
import com.tj.cn.baseframework.bus.sensor.base.SD.SerialTypeDeviceUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.DeviceConnection;
import com.tj.cn.commonutils.utils.ToastUtil;
import com.tj.cn.commonutils.vo.DeviceTransEnum;
import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.fenrania.rootedpile.ui.activity.TitledActivity;

import org.angmarch.views.NiceSpinner;

public class RadioDeviceActivity extends TitledActivity implements View.OnClickListener {
    private static final String TAG = "RadioDeviceActivity";
    private NiceSpinner sp_trans;
    /**
     * Child order is set by the listener: 0 closed, 1 serial, 2 invalid.
     */
    private ViewFlipper vs_trans;
    private ViewStub vs_Serial;
    private ViewStub vs_Invalid;
    private Button bntSaveConfig;

    private NiceSpinner spBaudrate;

    private NiceSpinner spSerialName;

    /**
     * A ViewStub can be inflated only once, so this flag keeps initSerial from running a second
     * time.
     */
    private boolean isInflatedSerial;
    /**
     * False only while sp_trans holds a position outside CLOSE and SerialPort; the save handler
     * then stores nothing.
     */
    private boolean isValid;

    private NiceSpinner sptrans_serialtype;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_device);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getResources().getString(R.string.radio_device_setting), false, false);
        initView();
        initData();
    }

    /**
     * Only two transports have their own panels here, so every other DeviceTransEnum value lands
     * in the default branch and shows the invalid panel.
     */
    private void initView() {
        isInflatedSerial = false;
        vs_trans = (ViewFlipper) findViewById(R.id.viewflipper_radio_device);
        vs_Serial = (ViewStub) findViewById(R.id.viewstub_trans_serial_radio_device);
        vs_Invalid = (ViewStub) findViewById(R.id.viewstub_trans_invalid_radio_device);
        sp_trans = (NiceSpinner) findViewById(R.id.sp_trans);
        String[] trans = DeviceTransEnum.toArray();
        ArrayAdapter<String> transAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, trans);
        sp_trans.setAdapter(transAdapter);
        sp_trans.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DeviceTransEnum trans = DeviceTransEnum.fromInt(position);
                switch (trans) {
                    case CLOSE:
                        vs_trans.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(0);
                        isValid = true;
                        break;
                    case SerialPort:
                        vs_trans.setVisibility(View.VISIBLE);
                        // The serial spinners must exist before initSerialData selects entries in
                        // them.
                        if (!isInflatedSerial) initSerial();
                        initSerialData();
                        vs_trans.setDisplayedChild(1);
                        isValid = true;
                        break;
                    default:
                        // setVisibility(VISIBLE) inflates the invalid stub on first use.
                        vs_Invalid.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(2);
                        isValid = false;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bntSaveConfig = (Button) findViewById(R.id.btn_save_radio_device);
        bntSaveConfig.setOnClickListener(this);
        LinearLayout iv_back = (LinearLayout) this.findViewById(R.id.ll_back);
        iv_back.setOnClickListener(this);
    }

    /**
     * Inflates the serial panel once and gives its spinners the serial type, device name and baud
     * rate lists that initSerialData later searches.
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
     * The stored transport's getType() serves as the spinner position, in line with the fromInt
     * mapping the listener uses.
     */
    private void initData() {
        DeviceTransEnum trans = ConfigUtil.getInstance().getRadioTrans();
        sp_trans.setSelectedIndex(trans.getType());

    }

    /**
     * The stored connection type is selected first. The device name and baud rate are then looked
     * up in SerialDeviceUtil's lists, defaulting to index 0 when not found; for example, a stored
     * baud rate missing from the list selects the first entry.
     */
    private void initSerialData() {
        DeviceConnection connection = ConfigUtil.getInstance().getRadioSerial();
        String device = connection.getDevice();
        int type = connection.getType();
        sptrans_serialtype.setSelectedIndex(type);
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save_radio_device:
                if (!isValid) {
                    ToastUtil.showMsg("通讯地址无效无法保存");
                    break;
                }
                int select = sp_trans.getSelectedIndex();
                DeviceTransEnum trans = DeviceTransEnum.fromInt(select);
                // Only SerialPort needs work before storing; CLOSE has no case and goes straight
                // to saving the transport.
                switch (trans) {
                    case SerialPort:
                        String serialName = spSerialName.getText().toString();
                        int baudrate = Integer.parseInt(spBaudrate.getText().toString());
                        // Generator.encodeAddress builds one key from the port name and baud rate,
                        // and isOccuption checks it with the tag "RADIO". When that reports true,
                        // onClick returns, and neither the connection nor the transport is stored.
                        String address = Generator.encodeAddress(serialName, baudrate);
                        int types = sptrans_serialtype.getSelectedIndex();
                        boolean isOccuption = CanBus.Instance().getSsm().isOccuption(address, "RADIO");
                        if (isOccuption) {
                            ToastUtil.showMsg("当前通讯被占用");
                            return;
                        }
                        ConfigUtil.getInstance().setRadioSerial(serialName, baudrate,types);
                        ToastUtil.showMsg("保存成功！");
                        break;
                }

                // Reached for CLOSE and for a serial save that passed the occupation check; the
                // radio server is restarted after the new transport is stored.
                ConfigUtil.getInstance().setRadioTrans(trans);
                CanBus.Instance().getSsm().initRadioServer();
                break;
            case R.id.ll_back:
                ActivityManager.getInstance().endActivity(this);
                break;
        }
    }
}
