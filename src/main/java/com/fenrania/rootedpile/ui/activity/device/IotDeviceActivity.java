/*
 * Edits and saves the cloud-platform connection: the IoT transport plus, for MQTT, a broker
 * address, port, product id, device name and device key, all held in ConfigUtil. onCreate builds
 * the views and selects the stored transport. Choosing MQTT in sp_trans inflates the MQTT panel
 * once and refills it from storage on every selection. onClick checks isValid and validates the
 * panel's fields. For MQTT it passes an identity built from address and port to isOccuption and
 * stores the endpoint, then saves the other fields and the transport and calls initIotServer.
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
import com.tj.cn.baseframework.bus.base.Generator;
import com.tj.cn.baseframework.bus.sensor.base.config.ConfigUtil;
import com.tj.cn.baseframework.bus.sensor.base.config.DeviceConnection;
import com.tj.cn.commonutils.utils.ToastUtil;
import com.tj.cn.commonutils.vo.DeviceTransEnum;
import com.fenrania.rootedpile.R;
import com.fenrania.rootedpile.app.ActivityManager;
import com.fenrania.rootedpile.ui.activity.TitledActivity;

import org.angmarch.views.NiceSpinner;

/**
 * @package: com.fenrania.rootedpile.ui.activity.device
 * 云平台参数
 */
public class IotDeviceActivity extends TitledActivity implements View.OnClickListener {

    private final static String TAG = IotDeviceActivity.class.getSimpleName();

    private EditText etAddress, etPort, etProductId, etDeviceName, etDevicePsk;
    private Button bntSaveConfig;
    private ViewFlipper vs_trans;
    /**
     * The MQTT stub sits at flipper index 1 and the invalid stub at index 2; index 0 is the CLOSE
     * page.
     */
    private ViewStub vs_Mqtt, vs_Invalid;

    private NiceSpinner sp_trans;

    /**
     * isValid is false only while a transport without its own page is selected. isInflatedMqtt
     * guards the single inflate of the MQTT stub.
     */
    private boolean isValid, isInflatedMqtt;


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_iot_device);
        ActivityManager.getInstance().pushStack(this);
        setTitle(true, getResources().getString(R.string.iot_device_setting), false, false);
        // initView must run first, because initData selects a row in the sp_trans spinner that
        // initView sets up.
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {

        // Cleared so that the first MQTT selection inflates the stub.
        isInflatedMqtt = false;
        vs_trans = (ViewFlipper) findViewById(R.id.viewflipper_iot_device);
        vs_Mqtt = (ViewStub) findViewById(R.id.viewstub_trans_mqtt_iot_device);
        vs_Invalid = (ViewStub) findViewById(R.id.viewstub_trans_invalid_iot_device);
        sp_trans = (NiceSpinner) findViewById(R.id.sp_trans);

        // Spinner rows map to DeviceTransEnum through fromInt, so the order of toArray's entries
        // decides the transport each row selects.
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
                    case MQTT: {
                        vs_trans.setVisibility(View.VISIBLE);
                        // The MQTT panel is inflated once. initMqttData runs on every selection,
                        // so re-selecting MQTT overwrites unsaved edits with the stored values.
                        if (!isInflatedMqtt) {
                            initMqtt();
                        }
                        initMqttData();
                        vs_trans.setDisplayedChild(1);
                        isValid = true;
                        break;
                    }
                    default: {
                        // Making a ViewStub visible inflates it the first time. isValid is cleared
                        // so onClick refuses to save.
                        vs_Invalid.setVisibility(View.VISIBLE);
                        vs_trans.setDisplayedChild(2);
                        isValid = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bntSaveConfig = (Button) findViewById(R.id.btn_save_iot_device);
        bntSaveConfig.setOnClickListener(this);

        LinearLayout iv_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_back.setOnClickListener(this);
    }

    private void initMqtt() {
        // Runs once, guarded by isInflatedMqtt. The panel's EditTexts are kept in fields so that
        // initMqttData and onClick can reach them later.
        View mqtt_mqtt = vs_Mqtt.inflate();
        isInflatedMqtt = true;

        etAddress = (EditText) mqtt_mqtt.findViewById(R.id.et_ip_mqtt_setting);
        etPort = (EditText) mqtt_mqtt.findViewById(R.id.et_port_mqtt_setting);
        etProductId = (EditText) mqtt_mqtt.findViewById(R.id.et_productid_mqtt_setting);
        etDeviceName = (EditText) mqtt_mqtt.findViewById(R.id.et_devicename_mqtt_setting);
        etDevicePsk = (EditText) mqtt_mqtt.findViewById(R.id.et_devicepsk_mqtt_setting);
    }

    /**
     * 初始化配置
     */
    private void initData() {

        DeviceTransEnum trans = ConfigUtil.getInstance().getIotTrans();
        sp_trans.setSelectedIndex(trans.getType());
    }

    private void initMqttData() {
        // The broker address and port live in the IoT serial record as device and baudrate. The
        // product id, device name and key are separate config values.
        DeviceConnection deviceConnection = ConfigUtil.getInstance().getIotSerial();
        String iotAddress = deviceConnection.getDevice();
        int iotPort = deviceConnection.getBaudrate();
        String productId = ConfigUtil.getInstance().getIotProductId();
        String deviceName = ConfigUtil.getInstance().getIotDeviceName();
        String devicePsk = ConfigUtil.getInstance().getIotDevicePsk();

        etAddress.setText(iotAddress);
        etPort.setText(String.valueOf(iotPort));
        etProductId.setText(productId);
        etDeviceName.setText(deviceName);
        etDevicePsk.setText(devicePsk);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_save_iot_device:
                if (!isValid) {
                    ToastUtil.showMsg("通讯地址无效无法保存");
                    return;
                }
                // Without the MQTT panel the transport is CLOSE: only it is stored.
                if (!isInflatedMqtt) {
                    ConfigUtil.getInstance().setIotTrans(DeviceTransEnum.CLOSE);
                    CanBus.Instance().getSsm().initIotServer();
                    ToastUtil.showMsg("保存成功！");
                    break;
                }

                // Once the MQTT panel exists, these checks also apply when CLOSE is selected,
                // because the panel's fields are still read. Each empty field stops the save with
                // its own message.
                String strIp = etAddress.getText().toString();
                if (TextUtils.isEmpty(strIp)) {
                    ToastUtil.showMsg("地址不可以为空");
                    return;
                }
                String strPort = etPort.getText().toString();
                if (TextUtils.isEmpty(strPort)) {
                    ToastUtil.showMsg("端口不可以为空");
                    return;
                }
                String productId = etProductId.getText().toString();
                if (TextUtils.isEmpty(productId)) {
                    ToastUtil.showMsg("产品不可以为空");
                    return;
                }
                String deviceName = etDeviceName.getText().toString();
                if (TextUtils.isEmpty(deviceName)) {
                    ToastUtil.showMsg("设备不可以为空");
                    return;
                }
                String devicePsk = etDevicePsk.getText().toString();
                if (TextUtils.isEmpty(devicePsk)) {
                    ToastUtil.showMsg("密钥不可以为空");
                    return;
                }

                // The transport is read from the spinner again and decides whether the broker
                // endpoint is stored.
                int select = sp_trans.getSelectedIndex();
                DeviceTransEnum trans = DeviceTransEnum.fromInt(select);
                switch (trans) {

                    case MQTT: {
                        // A null from parsePort stops the save before any value is written.
                        Integer port = parsePort(strPort);
                        if (port == null) {
                            return;
                        }

                        // The address and port are combined by Generator.encodeAddress and passed
                        // to isOccuption with the label "IOT" before the endpoint is stored.
                        String identify = Generator.encodeAddress(strIp, port);
                        CanBus.Instance().getSsm().isOccuption(identify, "IOT");

                        ConfigUtil.getInstance().setIotSerial(strIp, port);
                    }
                    break;
                    case CLOSE:
                    default:
                        break;
                }

                // These fields are saved for MQTT and CLOSE alike. The transport is saved last,
                // just before initIotServer is called.
                ConfigUtil.getInstance().setIotProductId(productId);
                ConfigUtil.getInstance().setIotDeviceName(deviceName);
                ConfigUtil.getInstance().setIotDevicePsk(devicePsk);
                ConfigUtil.getInstance().setIotTrans(trans);

                CanBus.Instance().getSsm().initIotServer();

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
