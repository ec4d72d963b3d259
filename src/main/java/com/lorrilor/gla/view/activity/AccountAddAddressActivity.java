/*
 * Lets the user add a new delivery address or edit or delete one passed in the intent as
 * "address". initData fills the form from that bean. It then calls initProvinceDatas, which parses
 * an asset XML into index-aligned province, city and district lists that feed a three-column
 * picker. The province, city and district strings are shared by the prefill, the picker listener
 * and rightOnClick. rightOnClick validates the form and calls the add or the update endpoint
 * depending on whether a bean was passed. The delete row removes the stored address, or just
 * closes the screen when adding.
 */
package com.lorrilor.gla.view.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultMall;
import com.lorrilor.gla.manage.service.XmlParserHandler;
import com.lorrilor.gla.model.bean.AdlistBean;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.PickerViewData;
import com.lorrilor.gla.model.bean.ProvinceBean;
import com.lorrilor.gla.utils.UtilsAddress;
import com.lorrilor.gla.utils.UtilsInput;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**添加地址*/
@ContentView(R.layout.activity_account_add_address)
public class AccountAddAddressActivity extends BaseActivity {


    @ViewInject(R.id.et_account_add_address_name)
    private EditText etName;//收货人名字
    @ViewInject(R.id.et_account_add_address_callphone)
    private EditText etCallPhone;//联系电话
    @ViewInject(R.id.rl_account_add_address_chosearea)
    private RelativeLayout rlChoseArea;//选择省市区
    @ViewInject(R.id.tv_account_add_address_address)
    private TextView tvAddress;//地址
    @ViewInject(R.id.et_account_add_address_details_address)
    private EditText etDetailsAddress;//详细地址
    @ViewInject(R.id.rl_account_add_address_delete)
    private RelativeLayout rlDelete;//删除地址

    /**
     * Null means add mode and non-null means edit mode; this decides which endpoint rightOnClick
     * calls and what the delete row does.
     */
    private AdlistBean adlistBean;//地址实体类


    /**
     * Holds the parsed tree; the three lists below are flattened from it so that index i is the
     * same province in each of them.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();// 省级分类数据
    private ArrayList<String> provinces = new ArrayList<>();// 省分类
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();// 市级分类数据
    /**
     * Indexed as [province][city][district], aligned with cityList; a picker choice of (2,1,4)
     * reads provinces.get(2), cityList.get(2).get(1) and districtList.get(2).get(1).get(4).
     */
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> districtList = new ArrayList<>();

    OptionsPickerView optionsPickerView;//选择器
    /**
     * Empty means no region chosen; in add mode rightOnClick refuses to save while province is
     * empty.
     */
    String province = "", city = "",district = "" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("编辑地址");
        setRightTitle(R.string.save);
        // initView runs before initData, so the injected views are ready when initData fills them
        // from the passed bean.
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // This is null when the screen is opened without an "address" extra, as the manage
        // screen's add buttons do.
        adlistBean = (AdlistBean) getIntent().getSerializableExtra("address");
        if (adlistBean != null) {
            etName.setText(adlistBean.getContacts());
            etCallPhone.setText(adlistBean.getTel());
            etDetailsAddress.setText(adlistBean.getDetail());
            // The three parts are joined with no separator, the same way the picker listener
            // builds its text.
            tvAddress.setText(adlistBean.getProvince()+adlistBean.getCity()+adlistBean.getDistrict());
            province = adlistBean.getProvince();//省
            city = adlistBean.getCity();//市
            district = adlistBean.getDistrict();//县区
        }
        //三级联动
        initProvinceDatas();
    }


    /**
     * 解析省市区的XML数据
     */
    public void initProvinceDatas() {
        AssetManager assets = getAssets();
        try {
            // Reads the region tree bundled in the app's assets; any failure from here on drops to
            // the catch below.
            InputStream input = assets.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            // The SAX handler collects the provinces, cities and districts while parsing, and they
            // are read back from it afterwards.
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            provinceList = handler.getProvinceList();

            // One province, city list and district list is added per iteration, so all three outer
            // lists end up the same size as provinceList.
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                provinces.add(provinceList.get(i).getName());
                ArrayList<String> citylist = new ArrayList<>();
                // Holds one district list per city of this province, in the same order as
                // citylist.
                ArrayList<ArrayList<IPickerViewData>> dirstList = new ArrayList<>();
                for (int j = 0; j < provinceList.get(i).getCityBeanList().size(); j++) {
                    // 遍历省下面的所有市的数据
                    citylist.add(provinceList.get(i).getCityBeanList().get(j).getName());
                    ArrayList<IPickerViewData> iPickerViewDataArrayList = new ArrayList<>();
                    for (int k = 0; k < provinceList.get(i).getCityBeanList().get(j).getDistrictBeanList().size(); k++) {
                        // Districts are wrapped in PickerViewData because the picker's third level
                        // takes IPickerViewData items rather than strings.
                        iPickerViewDataArrayList.add(new PickerViewData(provinceList.get(i).getCityBeanList().get(j).getDistrictBeanList().get(k).getName()));
                    }
                    dirstList.add(iPickerViewDataArrayList);
                }
                cityList.add(citylist);
                districtList.add(dirstList);
            }
            //选择器
            optionsPickerView = new OptionsPickerView(AccountAddAddressActivity.this);
            // The picker is only created after the lists are complete, so a parse failure leaves
            // it unset.
            optionsPickerView.setCancelable(true);
            // 三级联动效果
            optionsPickerView.setPicker(provinces, cityList, districtList, true);
            // 设置标题
            optionsPickerView.setTitle("选择城市");
            // 是否循环滚动
            optionsPickerView.setCyclic(false, false, false);
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {

                    // The three selected indexes walk the aligned lists; for example (0,0,0) shows
                    // the first district of the first city of the first province.
                    String tx = provinces.get(options1) + cityList.get(options1).get(option2) + districtList.get(options1).get(option2).get(options3).getPickerViewText();
                    tvAddress.setText(tx);

                    // These overwrite any values prefilled from the bean, so the save uses the
                    // latest picker choice.
                    province = provinces.get(options1);//获取省
                    city = cityList.get(options1).get(option2);//获取市
                    district = districtList.get(options1).get(option2).get(options3).getPickerViewText();//获取县区

                }
            });

        } catch (Throwable e) {
            // Any error, including a bad XML, is only printed; the lists keep whatever entries
            // were added before it.
            e.printStackTrace();
        }
    }

    @Override
    public void rightOnClick(View view) {
        String name = etName.getText().toString();
        String phone = etCallPhone.getText().toString();
        String detailsAddress = etDetailsAddress.getText().toString();
        // In add mode, name, phone, region and detail are checked in that order, and only the
        // first missing one is reported.
        if (adlistBean == null) {
            if (name.equals("")) {
                showToast("请输入收货人");
            } else if (phone.equals("")) {
                showToast("请输入联系电话");
            } else if (province.equals("")){
                showToast("请选择省市县");
            } else if (detailsAddress.equals("")) {
                showToast("请输入详细地址");
            } else {
                //添加用户地址
                HttpDataResultMall.userAdduseraddress(name, phone, province, city, district, detailsAddress, new DataResult<CommonBean<DataBean>>() {
                    @Override
                    public void onSuccessData(CommonBean<DataBean> result) {
                        if (result.isSuccess()) {
                            // The new address id from the response becomes the default address
                            // before the screen closes; on a failed result the screen stays open.
                            UtilsAddress.setDefaultAddress(result.getData().getAddressid());
                            finish();
                        }
                    }
                });
            }
        } else {
            // In edit mode the region is not checked, because it starts with the bean's values and
            // the picker can only replace them.
            if (name.equals("")) {
                showToast("请输入收货人");
                return;
            } else if (phone.equals("")) {
                showToast("请输入联系电话");
                return;
            } else if (detailsAddress.equals("")) {
                showToast("请输入详细地址");
                return;
            }
            //修改用户地址
            HttpDataResultMall.userSetuseraddress(adlistBean.getAddressid(), name, phone, province, city, district, detailsAddress, new DataResult<CommonBean<DataBean>>() {
                @Override
                public void onSuccessData(CommonBean<DataBean> result) {
                    if (result.isSuccess()) {
                        // The screen closes only when the server reports success.
                        finish();
                    }
                }
            });
        }
    }

    @Event(type = View.OnClickListener.class,
            value = {R.id.rl_account_add_address_chosearea, R.id.rl_account_add_address_delete})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account_add_address_chosearea:
                // The keyboard is hidden before the picker opens so that it does not cover the
                // picker.
                UtilsInput.HideKeyboard(v);
                optionsPickerView.show();
                break;
            case R.id.rl_account_add_address_delete://删除地址
                // In add mode there is nothing stored yet, so deleting just closes the screen.
                if (adlistBean == null) {
                    finish();
                } else {
                    HttpDataResultMall.userDeluseraddress(adlistBean.getAddressid(),new DataResult<CommonBean<DataBean>>() {
                        @Override
                        public void onSuccessData(CommonBean<DataBean> result) {
                            if (result.isSuccess()) {
                                // Shows the message returned by the server before closing.
                                showToast(result.getData().getDes());
                                finish();
                            }
                        }
                    });
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the picker is open, Back closes only the picker; returning true consumes the key
        // so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && optionsPickerView.isShowing()) {
            optionsPickerView.dismiss();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
