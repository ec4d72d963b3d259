/*
 * A form screen for creating a new entry: the user fills three text fields, picks a game type, a
 * mode and a time from wheel pickers, and then picks an area from a picker chosen by the current
 * game type. initData builds every picker once, and each showPickView* method only builds and
 * fills its picker. onClick opens the picker for the tapped view, or runs the submit checks.
 * Submitting reads the displayed TextView texts, along with datetime and gameAttribute, and passes
 * them to HttpDataResultCommunity.yuezhanCreate. onKeyDown makes the back key close an open picker
 * before it can close the screen.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.network.HttpDataResultCommunity;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.GameAreaBean;
import com.lorrilor.gla.model.bean.GameTypeBean;
import com.lorrilor.gla.model.bean.YueZhanBean;
import com.lorrilor.gla.utils.UtilChoseImage;
import com.lorrilor.gla.utils.UtilsGameType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_yuezhan_launch)
public class YueZhanLaunchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the last picked time, formatted to the minute. It is overwritten on every selection,
     * including ones the 24-hour check rejects, so submit reads datetime instead.
     */
    String time;
    /**
     * Assigned only when a picked date passes the 24-hour window check. It is read as epoch
     * seconds at submit.
     */
    Date datetime;
    /**
     * 1 for the radiobutton_yuezhanlaunch_person choice and 2 for radiobutton_yuezhanlaunch_crops.
     * It starts at 1 before any change. At submit, 1 is sent as "gr" and any other value as "zd".
     */
    private int gameAttribute = 1;
    @ViewInject(R.id.tv_yuezhanlaunch_gametype)
    private TextView tvGameType;
    @ViewInject(R.id.tv_yuezhanlaunch_gametime)
    private TextView tvGameTime;
    @ViewInject(R.id.tv_yuezhanlaunch_gamearea)
    private TextView tvGameArea;
    @ViewInject(R.id.tv_yuezhanlaunch_gamemode)
    private TextView tvGameMode;
    @ViewInject(R.id.et_yuezhanlaunch_gameip)
    private EditText etGameIP;
    /**
     * Declared as TextView even though the id names an edit field; only getText() is read from it.
     */
    @ViewInject(R.id.et_yuezhanlaunch_gamename)
    private TextView etGameName;
    @ViewInject(R.id.et_yuezhanlaunch_gamesign)
    private EditText etGameSign;
    @ViewInject(R.id.radiobutton_yuezhanlaunch_person)
    private RadioButton radioButtonPerson;
    @ViewInject(R.id.radiobutton_yuezhanlaunch_crops)
    private RadioButton radioButtonCrops;
    @ViewInject(R.id.radiogroup_yuezhanlaunch_gameattribute)
    private RadioGroup radioGroup;
    private OptionsPickerView optionsPickerViewGame;
    /**
     * Backing list for optionsPickerViewGame. The picker's first index selects an entry here, and
     * the labels added are the exact strings onClick compares tvGameType against.
     */
    private ArrayList<GameTypeBean> gameTypeBeanArrayList = new ArrayList<>();
    private ArrayList<GameTypeBean> gameModeBeanArrayList = new ArrayList<>();

    private OptionsPickerView optionsPickerViewMode;
    private OptionsPickerView optionsPickerViewAreaYingxionglianmeng;
    private ArrayList<GameAreaBean> gameAreaBeans = new ArrayList<>();
    /**
     * Row i holds the second-column choices for gameAreaBeans.get(i), because the select listener
     * indexes both lists with the same options1.
     */
    private ArrayList<ArrayList<String>> gameSubAreaBeans = new ArrayList<>();  //子节点
    private OptionsPickerView optionsPickerViewAreaShouwangxianfeng;
    private ArrayList<GameAreaBean> gameAreaBeansSW = new ArrayList<>();
    private ArrayList<ArrayList<String>> gameSubAreaBeansSW = new ArrayList<>();  //子节点
    private OptionsPickerView optionsPickerViewAreaCSGO;
    private ArrayList<GameAreaBean> gameAreaBeansCSGO = new ArrayList<>();
    private ArrayList<ArrayList<String>> gameSubAreaBeansCSGO = new ArrayList<>();  //子节点
    private OptionsPickerView optionsPickerViewAreaDota2;
    private ArrayList<GameAreaBean> gameAreaBeansDOTA2 = new ArrayList<>();
    private ArrayList<ArrayList<String>> gameSubAreaBeansDOTA2 = new ArrayList<>();  //子节点
    private OptionsPickerView optionsPickerViewAreaLushichuanshuo;
    private ArrayList<GameAreaBean> gameAreaBeansLS = new ArrayList<>();
    private ArrayList<ArrayList<String>> gameSubAreaBeansLS = new ArrayList<>();  //子节点
    private TimePickerView timePickerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setToolbar comes from BaseActivity.
        setToolbar("发起约战");
        initView();
        // Must run before any click or back key, because onClick and onKeyDown call show() and
        // isShowing() on picker fields that are null until initData fills them.
        initData();
    }

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void initData() {
        super.initData();
        // From here on, each radio change updates gameAttribute, which gates one area picker and
        // sets the submitted type.
        radioGroup.setOnCheckedChangeListener(this);

        // Each of these calls appends to its field lists, so running one twice would duplicate
        // picker entries. They are meant to run once, here.
        showPickViewGameType();
        showPickViewGameMode();
        showPickViewGameTime();
        showPickViewGameYingxionglianmeng();
        showPickViewGameShowwangkxianfeng();
        showPickViewGameCSGO();
        showPickViewGameDATO2();
        showPickViewGameLuShiChuanShuo();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Reads the group's checked id rather than the i argument. Any id other than the two
        // buttons leaves gameAttribute unchanged.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.radiobutton_yuezhanlaunch_person) {
            gameAttribute = 1;
        } else if (checkedRadioButtonId == R.id.radiobutton_yuezhanlaunch_crops) {
            gameAttribute = 2;
        }
    }

    /**
     * 时间选择器
     */
    public void showPickViewGameTime() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        // Lets the time columns wrap around.
        timePickerView.setCyclic(true);
        timePickerView.setTitle("");
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Minute precision, so seconds in the picked Date do not show in the label.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                time = format.format(date);
                // Accepts only dates after now and at most one day ahead. For example, with now at
                // 1,000,000 ms, a pick of 1,000,000 is rejected and a pick of 87,400,000 is
                // accepted. On rejection, tvGameTime and datetime keep their old values.
                if ((date.getTime() <= ((UtilsDate.getCurrentMilliSecond()) + 24 * 60 * 60 * 1000))   //  24*60*60*1000为一天的毫秒数
                        && date.getTime() > (UtilsDate.getCurrentMilliSecond())) {
                    datetime = date;
                    tvGameTime.setText(time);
                    // Shows the accepted time as raw epoch milliseconds.
                    showToast("" + date.getTime());
                } else {
                    showToast("请选择24小时之内的时间");
                }
            }
        });
    }

    /**游戏类型
     *
     */
    public void showPickViewGameType() {
        optionsPickerViewGame = new OptionsPickerView<GameTypeBean>(this);
        gameTypeBeanArrayList.add(new GameTypeBean("CSGO"));
        gameTypeBeanArrayList.add(new GameTypeBean("DATO2"));
        gameTypeBeanArrayList.add(new GameTypeBean("炉石传说"));
        gameTypeBeanArrayList.add(new GameTypeBean("守望先锋"));
        gameTypeBeanArrayList.add(new GameTypeBean("英雄联盟"));
        optionsPickerViewGame.setPicker(gameTypeBeanArrayList);
        optionsPickerViewGame.setTitle("");
        optionsPickerViewGame.setCyclic(true);
        optionsPickerViewGame.setCancelable(true);
        optionsPickerViewGame.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the wheel index into gameTypeBeanArrayList, so the label always
                // comes from the five fixed entries.
                String gameType = gameTypeBeanArrayList.get(options1).getPickerViewText();
                // Changing the game resets the area text to the prompt that the submit check at
                // 410 rejects. This forces a new area pick from the new game's list. Re-picking
                // the same game keeps the area.
                if (!gameType.equals(tvGameType.getText().toString().trim())) {
                    tvGameArea.setText("请选择约战大区");
                }
                tvGameType.setText(gameType);
            }
        });
    }

    /**游戏模式
     *
     */
    public void showPickViewGameMode() {
        optionsPickerViewMode = new OptionsPickerView<GameTypeBean>(this);
        gameModeBeanArrayList.add(new GameTypeBean("BO1"));
        gameModeBeanArrayList.add(new GameTypeBean("BO3"));
        gameModeBeanArrayList.add(new GameTypeBean("BO5"));
        optionsPickerViewMode.setPicker(gameModeBeanArrayList);
        optionsPickerViewMode.setTitle("");
        // The mode wheel has only three entries and does not wrap.
        optionsPickerViewMode.setCyclic(false);
        optionsPickerViewMode.setCancelable(true);
        optionsPickerViewMode.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvGameMode.setText(gameModeBeanArrayList.get(options1).getPickerViewText());
            }
        });
    }

    /**游戏区域
     *
     */
    public void showPickViewGameLuShiChuanShuo() {
        optionsPickerViewAreaLushichuanshuo = new OptionsPickerView<GameAreaBean>(this);
        // The area names come from UtilsGameType. The listener indexes gameSubAreaBeansLS by area
        // index, so the sub-area rows built below must cover every entry of this array.
        String[] areas = UtilsGameType.getLuShiChuanShuoArea();
        for (int i = 0; i < areas.length; i++) {
            gameAreaBeansLS.add(new GameAreaBean(areas[i]));
        }
        String[] subAreas01 = UtilsGameType.getDianXinWangTongSubarea();
        // Two rows, both built from the same sub-area array. Each row is copied into its own
        // ArrayList in the loop below.
        ArrayList<String[]> subAresList = new ArrayList<>();
        subAresList.add(subAreas01);
        subAresList.add(subAreas01);

        for (int i = 0; i < subAresList.size(); i++) {
            ArrayList<String> subArea = new ArrayList<>();
            for (int j = 0; j < subAresList.get(i).length; j++) {
                subArea.add(subAresList.get(i)[j]);
            }
            gameSubAreaBeansLS.add(subArea);
        }

        // The true flag links the columns, so the second wheel shows the row of gameSubAreaBeansLS
        // that matches the first wheel's index.
        optionsPickerViewAreaLushichuanshuo.setPicker(gameAreaBeansLS, gameSubAreaBeansLS, true);
        optionsPickerViewAreaLushichuanshuo.setTitle("");
        optionsPickerViewAreaLushichuanshuo.setCyclic(false, false, false);
        optionsPickerViewAreaLushichuanshuo.setCancelable(true);
        optionsPickerViewAreaLushichuanshuo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins the area name and the sub-area name with no separator. For example, an
                // area "X" with sub-area "Y" shows "XY", and that text is what submit sends.
                String area = gameAreaBeansLS.get(options1).getGameArea() + gameSubAreaBeansLS.get(options1).get(option2);
                tvGameArea.setText(area);
            }
        });
    }
    /**游戏区域
     *
     */
    public void showPickViewGameCSGO() {
        optionsPickerViewAreaCSGO = new OptionsPickerView<GameAreaBean>(this);
        // Same construction as showPickViewGameLuShiChuanShuo, with two identical sub-area rows
        // built from getDianXinWangTongSubarea.
        String[] areas = UtilsGameType.getCSGOArea();
        for (int i = 0; i < areas.length; i++) {
            gameAreaBeansCSGO.add(new GameAreaBean(areas[i]));
        }
        String[] subAreas01 = UtilsGameType.getDianXinWangTongSubarea();
        ArrayList<String[]> subAresList = new ArrayList<>();
        subAresList.add(subAreas01);
        subAresList.add(subAreas01);

        for (int i = 0; i < subAresList.size(); i++) {
            ArrayList<String> subArea = new ArrayList<>();
            for (int j = 0; j < subAresList.get(i).length; j++) {
                subArea.add(subAresList.get(i)[j]);
            }
            gameSubAreaBeansCSGO.add(subArea);
        }

        optionsPickerViewAreaCSGO.setPicker(gameAreaBeansCSGO, gameSubAreaBeansCSGO, true);
        optionsPickerViewAreaCSGO.setTitle("");
        optionsPickerViewAreaCSGO.setCyclic(false, false, false);
        optionsPickerViewAreaCSGO.setCancelable(true);
        optionsPickerViewAreaCSGO.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Reads the lists filled in this method, so the second-column index is always
                // relative to the row of the chosen area.
                String area = gameAreaBeansCSGO.get(options1).getGameArea() + gameSubAreaBeansCSGO.get(options1).get(option2);
                tvGameArea.setText(area);
            }
        });
    }
    /**游戏区域
     *
     */
    public void showPickViewGameDATO2() {
        optionsPickerViewAreaDota2 = new OptionsPickerView<GameAreaBean>(this);
        String[] areas = UtilsGameType.getDOTA2Area();
        for (int i = 0; i < areas.length; i++) {
            gameAreaBeansDOTA2.add(new GameAreaBean(areas[i]));
        }
        String[] subAreas01 = UtilsGameType.getDianXinWangTongSubarea();

        // Four rows here, all from the same sub-area array, one for each area index the listener
        // can pass.
        ArrayList<String[]> subAresList = new ArrayList<>();
        subAresList.add(subAreas01);
        subAresList.add(subAreas01);
        subAresList.add(subAreas01);
        subAresList.add(subAreas01);

        for (int i = 0; i < subAresList.size(); i++) {
            ArrayList<String> subArea = new ArrayList<>();
            for (int j = 0; j < subAresList.get(i).length; j++) {
                subArea.add(subAresList.get(i)[j]);
            }
            gameSubAreaBeansDOTA2.add(subArea);
        }
        optionsPickerViewAreaDota2.setPicker(gameAreaBeansDOTA2, gameSubAreaBeansDOTA2, true);
        optionsPickerViewAreaDota2.setTitle("");
        optionsPickerViewAreaDota2.setCyclic(false, false, false);
        optionsPickerViewAreaDota2.setCancelable(true);
        optionsPickerViewAreaDota2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The result is the area name followed directly by the sub-area name, as in the
                // other area pickers.
                String area = gameAreaBeansDOTA2.get(options1).getGameArea() + gameSubAreaBeansDOTA2.get(options1).get(option2);
                tvGameArea.setText(area);
            }
        });
    }
    /**守望先锋游戏区域
     *
     */
    public void showPickViewGameShowwangkxianfeng() {
        optionsPickerViewAreaShouwangxianfeng = new OptionsPickerView<GameAreaBean>(this);
        String[] areas = UtilsGameType.getShouWangXianFengArea();
        for (int i = 0; i < areas.length; i++) {
            gameAreaBeansSW.add(new GameAreaBean(areas[i]));
        }
        String[] subAreas01 = UtilsGameType.getDianXinWangTongSubarea();
        ArrayList<String[]> subAresList = new ArrayList<>();
        // Only one sub-area row is built, so the listener's gameSubAreaBeansSW.get(options1)
        // relies on the area array having a single entry.
        subAresList.add(subAreas01);
        for (int i = 0; i < subAresList.size(); i++) {
            ArrayList<String> subArea = new ArrayList<>();
            for (int j = 0; j < subAresList.get(i).length; j++) {
                subArea.add(subAresList.get(i)[j]);
            }
            gameSubAreaBeansSW.add(subArea);
        }

        optionsPickerViewAreaShouwangxianfeng.setPicker(gameAreaBeansSW, gameSubAreaBeansSW, true);
        optionsPickerViewAreaShouwangxianfeng.setTitle("");
        optionsPickerViewAreaShouwangxianfeng.setCyclic(false, false, false);
        optionsPickerViewAreaShouwangxianfeng.setCancelable(true);
        optionsPickerViewAreaShouwangxianfeng.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String area = gameAreaBeansSW.get(options1).getGameArea() + gameSubAreaBeansSW.get(options1).get(option2);
                tvGameArea.setText(area);
            }
        });
    }

    /**英雄联盟区域
     *
     */
    public void showPickViewGameYingxionglianmeng() {
        optionsPickerViewAreaYingxionglianmeng = new OptionsPickerView<GameAreaBean>(this);
        String[] areas = UtilsGameType.getYingXiongLianMengArea();
        for (int i = 0; i < areas.length; i++) {
            gameAreaBeans.add(new GameAreaBean(areas[i]));
        }
        // Unlike the other area pickers, three separate sub-area arrays are used here, one row per
        // area index.
        String[] subAreas01 = UtilsGameType.getYingXiongLianMengSubarea01();
        String[] subAreas02 = UtilsGameType.getYingXiongLianMengSubarea02();
        String[] subAreas03 = UtilsGameType.getYingXiongLianMengSubarea03();
        ArrayList<String[]> subAresList = new ArrayList<>();
        subAresList.add(subAreas01);
        subAresList.add(subAreas02);
        subAresList.add(subAreas03);
        for (int i = 0; i < subAresList.size(); i++) {
            ArrayList<String> subArea = new ArrayList<>();
            for (int j = 0; j < subAresList.get(i).length; j++) {
                subArea.add(subAresList.get(i)[j]);
            }
            gameSubAreaBeans.add(subArea);
        }

        optionsPickerViewAreaYingxionglianmeng.setPicker(gameAreaBeans, gameSubAreaBeans, true);
        optionsPickerViewAreaYingxionglianmeng.setTitle("");
        optionsPickerViewAreaYingxionglianmeng.setCyclic(false, false, false);
        optionsPickerViewAreaYingxionglianmeng.setCancelable(true);
        optionsPickerViewAreaYingxionglianmeng.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // gameAreaBeans and gameSubAreaBeans are the unsuffixed lists, filled only by this
                // method.
                String area = gameAreaBeans.get(options1).getGameArea() + gameSubAreaBeans.get(options1).get(option2);
                tvGameArea.setText(area);
            }
        });
    }

    /**监听点击
     *
     * @param v
     */
    @Event(type = View.OnClickListener.class, value = {R.id.tv_yuezhanlaunch_gametype, R.id.tv_yuezhanlaunch_gametime, R.id.tv_yuezhanlaunch_gamemode, R.id.tv_yuezhanlaunch_gamearea, R.id.btn_yuezhanlaunch_launch})
    private void onClick(View v) {
        // Views are dispatched through the xUtils @Event binding above. Each picker case only
        // shows a picker that initData has already built.
        switch (v.getId()) {
            case R.id.tv_yuezhanlaunch_gametype:
                optionsPickerViewGame.show();
                break;
            case R.id.tv_yuezhanlaunch_gametime:
                timePickerView.show();
                break;
            case R.id.tv_yuezhanlaunch_gamemode:
                optionsPickerViewMode.show();
                break;
            case R.id.tv_yuezhanlaunch_gamearea:
                // Selects the area picker by exact string match on the displayed game label. The
                // first test catches the prompt text. A label that matches none of the branches
                // opens nothing.
                if (tvGameType.getText().toString().trim().equals("请选择您要玩的游戏")) {
                    showToast("请选择您要玩的游戏");
                } else if (tvGameType.getText().toString().trim().equals("英雄联盟")) {
                    optionsPickerViewAreaYingxionglianmeng.show();
                } else if (tvGameType.getText().toString().trim().equals("守望先锋")) {
                    optionsPickerViewAreaShouwangxianfeng.show();
                } else if (tvGameType.getText().toString().trim().equals("炉石传说")) {
                    // optionsPickerViewAreaLushichuanshuo opens only while gameAttribute is 1.
                    // With 2, the user gets a toast instead.
                    if (gameAttribute == 1) {
                        optionsPickerViewAreaLushichuanshuo.show();
                    } else {
                        showToast("炉石传说不能选择战队约战");
                    }
                } else if (tvGameType.getText().toString().trim().equals("CSGO")) {
                    optionsPickerViewAreaCSGO.show();
                } else if (tvGameType.getText().toString().trim().equals("DATO2")) {
                    optionsPickerViewAreaDota2.show();
                }
                break;
            case R.id.btn_yuezhanlaunch_launch:
                // Checks run in order, and the first failing one shows its toast and stops. Each
                // picker label is compared against its prompt text, and each edit field is checked
                // for blank text after trimming.
                if (tvGameType.getText().toString().trim().equals("请选择您要玩的游戏")) {
                    showToast("请选择约战类型");
                } else if (etGameName.getText().toString().trim().equals("")) {
                    showToast("请填写约战名称");
                } else if (tvGameTime.getText().toString().trim().equals("请选择合适的约战时间")) {
                    showToast("请选择合适的约战时间");
                } else if (tvGameArea.getText().toString().trim().equals("请选择约战大区")) {
                    showToast("请选择约战大区");
                } else if (etGameIP.getText().toString().trim().equals("")) {
                    showToast("请填写游戏IP");
                } else if (tvGameMode.getText().toString().trim().equals("请选择约战模式")) {
                    showToast("请选择约战模式");
                } else if (etGameSign.getText().toString().trim().equals("")) {
                    showToast("请填写约战宣誓");
                } else if (gameAttribute != 1 && tvGameType.getText().toString().trim().equals("炉石传说")) {
                    showToast("炉石传说不能选择战队约战");
                } else {
                    // Maps gameAttribute to the type code sent to the server.
                    String gametype;
                    if (gameAttribute == 1) {
                        gametype = "gr";
                    } else {
                        gametype = "zd";
                    }
                    // The only setText on tvGameTime is in the branch that also assigns datetime,
                    // so passing the time check means datetime is set. The time is sent in whole
                    // seconds as a string; for example, 90,061,500 ms is sent as "90061".
                    HttpDataResultCommunity.yuezhanCreate(UtilsGameType.getNameByType(tvGameType.getText().toString().trim())                                                                                                                                                                                                 //游戏名称
                            , etGameName.getText().toString().trim()                     //约战名称
                            , UtilChoseImage.getCropsBackImage(tvGameType.getText().toString().trim())                               //约战头像
                            , tvGameArea.getText().toString().trim()                        //约战大区
                            , etGameIP.getText().toString().trim()                        //游戏IP
                            , etGameSign.getText().toString().trim()                    //约战宣誓
                            , datetime.getTime() / 1000 + ""                                 //约战时间
                            , tvGameMode.getText().toString().trim()                      //约战模式
                            , gametype                         //约战属性    zd:战队约战   gr:个人约战
                            , new DataResult<CommonBean<DataBean<YueZhanBean>>>() {
                                @Override
                                public void onSuccessData(CommonBean<DataBean<YueZhanBean>> result) {
                                    // On success the activity finishes and returns to the previous
                                    // screen. On failure it stays open with the form intact.
                                    if (result.isSuccess()) {
                                        showToast("创建成功");
                                        finish();
                                    } else {
                                        showToast("创建失败");
                                    }
                                }
                            }
                    );
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks the pickers in a fixed order, dismisses the first one that is showing, and
        // returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (optionsPickerViewGame.isShowing()) {
                optionsPickerViewGame.dismiss();
                return true;
            } else if (optionsPickerViewMode.isShowing()) {
                optionsPickerViewMode.dismiss();
                return true;
            } else if (timePickerView.isShowing()) {
                timePickerView.dismiss();
                return true;
            } else if (optionsPickerViewAreaYingxionglianmeng.isShowing()) {
                optionsPickerViewAreaYingxionglianmeng.dismiss();
                return true;
            } else if (optionsPickerViewAreaShouwangxianfeng.isShowing()) {
                optionsPickerViewAreaShouwangxianfeng.dismiss();
                return true;
            } else if (optionsPickerViewAreaLushichuanshuo.isShowing()) {
                optionsPickerViewAreaLushichuanshuo.dismiss();
                return true;
            } else if (optionsPickerViewAreaCSGO.isShowing()) {
                optionsPickerViewAreaCSGO.dismiss();
                return true;
            } else if (optionsPickerViewAreaDota2.isShowing()) {
                optionsPickerViewAreaDota2.dismiss();
                return true;
            }

        }

        // With no picker showing, or for any other key, the default handling applies. For back,
        // that closes the activity.
        return super.onKeyDown(keyCode, event);
    }

}
