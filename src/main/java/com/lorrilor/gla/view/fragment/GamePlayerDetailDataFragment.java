/*
 * Shows a player's statistics from a SysPlayer found in the fragment arguments under "extra". Once
 * the view exists, onViewCreated calls loadPlayerPlayingInfo, which parses two strings from the
 * player. The gamedata string fills a four-by-three block with eliminate, hurt, treatment and
 * kill, each shown as value, average and total. The lastdata string fills up to five rows of
 * recent games. Both strings put '|' between groups and ',' between fields. Each is parsed only
 * when UtilsString.numberforChar gives a non-zero result for it, and any view the parsing doesn't
 * reach keeps what the layout gives it.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilsString;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.model.bean.SysPlayer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选手战绩页面
 */
@ContentView(R.layout.fragment_game_player_detail_data)
public class GamePlayerDetailDataFragment extends BaseFragment {
    /**
     * Set from the arguments at the start of loadPlayerPlayingInfo and read only inside that call;
     * it carries both the gamedata and the lastdata strings.
     */
    private SysPlayer sysPlayer; // 选手数据
    /**
     * 上场数据
     */
    @ViewInject(R.id.ll_game_player_detail_data_gamedata)
    private LinearLayout ll_game_player_detail_data_gamedata;
    /**
     * The eliminate row takes field 0 of the first gamedata group; fields 1 and 2 of the same
     * group go to the average and total views below it.
     */
    @ViewInject(R.id.tv_game_player_detail_data_eliminate)
    private TextView tv_game_player_detail_data_eliminate;
    @ViewInject(R.id.tv_game_player_detail_data_eliminate_average)
    private TextView tv_game_player_detail_data_eliminate_average;
    @ViewInject(R.id.tv_game_player_detail_data_eliminate_total)
    private TextView tv_game_player_detail_data_eliminate_total;
    /**
     * The hurt row takes fields 0, 1 and 2 of the second gamedata group.
     */
    @ViewInject(R.id.tv_game_player_detail_data_hurt)
    private TextView tv_game_player_detail_data_hurt;
    @ViewInject(R.id.tv_game_player_detail_data_hurt_average)
    private TextView tv_game_player_detail_data_hurt_average;
    @ViewInject(R.id.tv_game_player_detail_data_hurt_total)
    private TextView tv_game_player_detail_data_hurt_total;
    /**
     * The teeatment views take fields 0, 1 and 2 of the third gamedata group.
     */
    @ViewInject(R.id.tv_game_player_detail_data_teeatment)
    private TextView tv_game_player_detail_data_teeatment;
    @ViewInject(R.id.tv_game_player_detail_data_teeatment_average)
    private TextView tv_game_player_detail_data_teeatment_average;
    @ViewInject(R.id.tv_game_player_detail_data_teeatment_total)
    private TextView tv_game_player_detail_data_teeatment_total;
    /**
     * The kill row takes fields 0, 1 and 2 of the fourth gamedata group, so gamedata needs at
     * least four groups of at least three fields each.
     */
    @ViewInject(R.id.tv_game_player_detail_data_kill)
    private TextView tv_game_player_detail_data_kill;
    @ViewInject(R.id.tv_game_player_detail_data_kill_average)
    private TextView tv_game_player_detail_data_kill_average;
    @ViewInject(R.id.tv_game_player_detail_data_kill_total)
    private TextView tv_game_player_detail_data_kill_total;
    /**
     * 最近数据
     */
    //最近第一场数据
    @ViewInject(R.id.tv_game_player_detail_data__date1)
    private TextView tv_game_player_detail_data__date1;
    /**
     * Row 1 of the recent table shows the first lastdata record: field 0 goes to the date view
     * above, and fields 1 to 4 go to eliminate, hurt, treatment and kill here. Every handled
     * switch value from 4 up fills this row.
     */
    @ViewInject(R.id.tv_game_player_detail_data__date1_eliminate)
    private TextView tv_game_player_detail_data__date1_eliminate;
    @ViewInject(R.id.tv_game_player_detail_data__date1_hurt)
    private TextView tv_game_player_detail_data__date1_hurt;
    @ViewInject(R.id.tv_game_player_detail_data__date1_treatment)
    private TextView tv_game_player_detail_data__date1_treatment;
    @ViewInject(R.id.tv_game_player_detail_data__date1_kill)
    private TextView tv_game_player_detail_data__date1_kill;
//最近第二场数据
    @ViewInject(R.id.tv_game_player_detail_data__date2)
    private TextView tv_game_player_detail_data__date2;
    /**
     * Row 2 shows the second lastdata record in the same field order and is filled only for switch
     * values 8, 12, 16 and 20.
     */
    @ViewInject(R.id.tv_game_player_detail_data__date2_eliminate)
    private TextView tv_game_player_detail_data__date2_eliminate;
    @ViewInject(R.id.tv_game_player_detail_data__date2_hurt)
    private TextView tv_game_player_detail_data__date2_hurt;

    @ViewInject(R.id.tv_game_player_detail_data__date2_treatment)
    private TextView tv_game_player_detail_data__date2_treatment;
    @ViewInject(R.id.tv_game_player_detail_data__date2_kill)
    private TextView tv_game_player_detail_data__date2_kill;
    //最近第三场数据
    @ViewInject(R.id.tv_game_player_detail_data__date3)
    private TextView tv_game_player_detail_data__date3;
    /**
     * Row 3 shows the third record and is filled only for switch values 12, 16 and 20.
     */
    @ViewInject(R.id.tv_game_player_detail_data__date3_eliminate)
    private TextView tv_game_player_detail_data__date3_eliminate;
    @ViewInject(R.id.tv_game_player_detail_data__date3_hurt)
    private TextView tv_game_player_detail_data__date3_hurt;

    @ViewInject(R.id.tv_game_player_detail_data__date3_treatment)
    private TextView tv_game_player_detail_data__date3_treatment;
    @ViewInject(R.id.tv_game_player_detail_data__date3_kill)
    private TextView tv_game_player_detail_data__date3_kill;
    //最近第四场数据
    @ViewInject(R.id.tv_game_player_detail_data__date4)
    private TextView tv_game_player_detail_data__date4;
    /**
     * Row 4 shows the fourth record and is filled only for switch values 16 and 20.
     */
    @ViewInject(R.id.tv_game_player_detail_data__date4_eliminate)
    private TextView tv_game_player_detail_data__date4_eliminate;
    @ViewInject(R.id.tv_game_player_detail_data__date4_hurt)
    private TextView tv_game_player_detail_data__date4_hurt;

    @ViewInject(R.id.tv_game_player_detail_data__date4_treatment)
    private TextView tv_game_player_detail_data__date4_treatment;
    @ViewInject(R.id.tv_game_player_detail_data__date4_kill)
    private TextView tv_game_player_detail_data__date4_kill;
    //最近第五场数据
    @ViewInject(R.id.tv_game_player_detail_data__date5)
    private TextView tv_game_player_detail_data__date5;
    /**
     * Row 5 shows the fifth record and is filled only when the switch value is 20.
     */
    @ViewInject(R.id.tv_game_player_detail_data__date5_eliminate)
    private TextView tv_game_player_detail_data__date5_eliminate;
    @ViewInject(R.id.tv_game_player_detail_data__date5_hurt)
    private TextView tv_game_player_detail_data__date5_hurt;

    @ViewInject(R.id.tv_game_player_detail_data__date5_treatment)
    private TextView tv_game_player_detail_data__date5_treatment;
    @ViewInject(R.id.tv_game_player_detail_data__date5_kill)
    private TextView tv_game_player_detail_data__date5_kill;

    /**
     * Every call returns a new instance with a new argument bundle. A player has to be put
     * under "extra" after each call.
     */
    public static GamePlayerDetailDataFragment  newInstance(String txt){
        Bundle bundle=new Bundle();
        bundle.putString("txt",txt);
        // A new instance is created on every call, so an attached page is never reused.
        GamePlayerDetailDataFragment fragment=new GamePlayerDetailDataFragment();
       fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parsing runs here, after the fragment's view has been created, because every parsed
        // value is written straight into that view's TextViews.
        loadPlayerPlayingInfo();
    }

    /**
     * 加载选手详情数据
     */
    private void loadPlayerPlayingInfo(){
         // The cast needs a SysPlayer under "extra". If none was put there, sysPlayer is null and
         // the first getter call below throws NullPointerException.
         sysPlayer = (SysPlayer) getArguments().getSerializable("extra");
           //解析
        if (UtilsString.numberforChar(sysPlayer.getGamedata(),",")!=0){
            // When gamedata passes the non-zero check, the whole first lastdata record, commas
            // included, is shown as a toast; for lastdata "d1,3,200,0,2|d2,1,90,50,0" the toast
            // reads "d1,3,200,0,2".
            showToast(sysPlayer.getLastdata().split("\\|")[0]);
        }
/*
 *  上场数据
 */
            if (UtilsString.numberforChar(sysPlayer.getGamedata(),",")!=0) {
                // The pipe is escaped because split takes a regex, and a bare "|" would match the
                // empty string and split between every character. Example:
                // "3,0.6,12|850,170,3400|0,0,0|2,0.4,8" gives four groups, so eliminate shows 3,
                // 0.6 and 12, and kill shows 2, 0.4 and 8.
                String[] tempGameData = sysPlayer.getGamedata().split("\\|");
                // Each group is split on ',' again for every field it feeds. Fewer than four
                // groups, or a group with fewer than three fields, throws
                // ArrayIndexOutOfBoundsException part way through, leaving the earlier views
                // already filled.
                tv_game_player_detail_data_eliminate.setText(tempGameData[0].split(",")[0]);
                tv_game_player_detail_data_eliminate_average.setText(tempGameData[0].split(",")[1]);
                tv_game_player_detail_data_eliminate_total.setText(tempGameData[0].split(",")[2]);
                tv_game_player_detail_data_hurt.setText(tempGameData[1].split(",")[0]);
                tv_game_player_detail_data_hurt_average.setText(tempGameData[1].split(",")[1]);
                tv_game_player_detail_data_hurt_total.setText(tempGameData[1].split(",")[2]);
                tv_game_player_detail_data_teeatment.setText(tempGameData[2].split(",")[0]);

                tv_game_player_detail_data_teeatment_average.setText(tempGameData[2].split(",")[1]);
                tv_game_player_detail_data_teeatment_total.setText(tempGameData[2].split(",")[2]);
                tv_game_player_detail_data_kill.setText(tempGameData[3].split(",")[0]);

                tv_game_player_detail_data_kill_average.setText(tempGameData[3].split(",")[1]);
                tv_game_player_detail_data_kill_total.setText(tempGameData[3].split(",")[2]);
            }
        /*
         * 最近场数
         */
            if (UtilsString.numberforChar(sysPlayer.getLastdata(),",")!=0){
                // Each record is "date,eliminate,hurt,treatment,kill", and record i fills row i+1.
                // For example, "d1,3,200,0,2|d2,1,90,50,0" puts d1 and its numbers in row 1 and d2
                // in row 2.
                String[] tempGameData = sysPlayer.getLastdata().split("\\|");
                        // Only the results 4, 8, 12, 16 and 20 are handled, and each step of 4
                        // adds one more row, from one row up to five. Every record that a case
                        // reads must have at least five comma-separated fields.
                        switch (UtilsString.numberforChar(sysPlayer.getLastdata(),","))
                        {
                            case 4:   /*一场*/
                                tv_game_player_detail_data__date1.setText(tempGameData[0].split(",")[0]);
                                tv_game_player_detail_data__date1_eliminate.setText(tempGameData[0].split(",")[1]);
                                tv_game_player_detail_data__date1_hurt.setText(tempGameData[0].split(",")[2]);
                                tv_game_player_detail_data__date1_treatment.setText(tempGameData[0].split(",")[3]);
                                tv_game_player_detail_data__date1_kill.setText(tempGameData[0].split(",")[4]);
                                // Each case ends in break. Without it, a one-record value would
                                // fall into case 8 and read tempGameData[1], which a single record
                                // doesn't have.
                                break;
                            // Each larger case repeats every row of the smaller cases and adds one
                            // more, so a change to how a row is parsed has to be made in every
                            // case that writes that row.
                            case 8:   /*两场*/
                                tv_game_player_detail_data__date1.setText(tempGameData[0].split(",")[0]);  /*日期*/
                                tv_game_player_detail_data__date1_eliminate.setText(tempGameData[0].split(",")[1]);
                                tv_game_player_detail_data__date1_hurt.setText(tempGameData[0].split(",")[2]);
                                tv_game_player_detail_data__date1_treatment.setText(tempGameData[0].split(",")[3]);
                                tv_game_player_detail_data__date1_kill.setText(tempGameData[0].split(",")[4]);
                                tv_game_player_detail_data__date2.setText(tempGameData[1].split(",")[0]);
                                tv_game_player_detail_data__date2_eliminate.setText(tempGameData[1].split(",")[1]);
                                tv_game_player_detail_data__date2_hurt.setText(tempGameData[1].split(",")[2]);
                                tv_game_player_detail_data__date2_treatment.setText(tempGameData[1].split(",")[3]);
                                tv_game_player_detail_data__date2_kill.setText(tempGameData[1].split(",")[4]);
                                break;
                            case 12:  /*三场*/
                                tv_game_player_detail_data__date1.setText(tempGameData[0].split(",")[0]);
                                tv_game_player_detail_data__date1_eliminate.setText(tempGameData[0].split(",")[1]);
                                tv_game_player_detail_data__date1_hurt.setText(tempGameData[0].split(",")[2]);
                                tv_game_player_detail_data__date1_treatment.setText(tempGameData[0].split(",")[3]);
                                tv_game_player_detail_data__date1_kill.setText(tempGameData[0].split(",")[4]);
                                tv_game_player_detail_data__date2.setText(tempGameData[1].split(",")[0]);
                                tv_game_player_detail_data__date2_eliminate.setText(tempGameData[1].split(",")[1]);
                                tv_game_player_detail_data__date2_hurt.setText(tempGameData[1].split(",")[2]);
                                tv_game_player_detail_data__date2_treatment.setText(tempGameData[1].split(",")[3]);
                                tv_game_player_detail_data__date2_kill.setText(tempGameData[1].split(",")[4]);
                                tv_game_player_detail_data__date3.setText(tempGameData[2].split(",")[0]);
                                tv_game_player_detail_data__date3_eliminate.setText(tempGameData[2].split(",")[1]);
                                tv_game_player_detail_data__date3_hurt.setText(tempGameData[2].split(",")[2]);
                                tv_game_player_detail_data__date3_treatment.setText(tempGameData[2].split(",")[3]);
                                tv_game_player_detail_data__date3_kill.setText(tempGameData[2].split(",")[4]);
                                break;
                            // Rows 1 to 4 come from records 0 to 3, and row 5 keeps its layout
                            // text.
                            case 16:  /*四场*/
                                tv_game_player_detail_data__date1.setText(tempGameData[0].split(",")[0]);
                                tv_game_player_detail_data__date1_eliminate.setText(tempGameData[0].split(",")[1]);
                                tv_game_player_detail_data__date1_hurt.setText(tempGameData[0].split(",")[2]);
                                tv_game_player_detail_data__date1_treatment.setText(tempGameData[0].split(",")[3]);
                                tv_game_player_detail_data__date1_kill.setText(tempGameData[0].split(",")[4]);
                                tv_game_player_detail_data__date2.setText(tempGameData[1].split(",")[0]);
                                tv_game_player_detail_data__date2_eliminate.setText(tempGameData[1].split(",")[1]);
                                tv_game_player_detail_data__date2_hurt.setText(tempGameData[1].split(",")[2]);
                                tv_game_player_detail_data__date2_treatment.setText(tempGameData[1].split(",")[3]);
                                tv_game_player_detail_data__date2_kill.setText(tempGameData[1].split(",")[4]);
                                tv_game_player_detail_data__date3.setText(tempGameData[2].split(",")[0]);
                                tv_game_player_detail_data__date3_eliminate.setText(tempGameData[2].split(",")[1]);
                                tv_game_player_detail_data__date3_hurt.setText(tempGameData[2].split(",")[2]);
                                tv_game_player_detail_data__date3_treatment.setText(tempGameData[2].split(",")[3]);
                                tv_game_player_detail_data__date3_kill.setText(tempGameData[2].split(",")[4]);
                                tv_game_player_detail_data__date4.setText(tempGameData[3].split(",")[0]);
                                tv_game_player_detail_data__date4_eliminate.setText(tempGameData[3].split(",")[1]);
                                tv_game_player_detail_data__date4_hurt.setText(tempGameData[3].split(",")[2]);
                                tv_game_player_detail_data__date4_treatment.setText(tempGameData[3].split(",")[3]);
                                tv_game_player_detail_data__date4_kill.setText(tempGameData[3].split(",")[4]);
                                break;
                            // All five rows are written, from records 0 to 4 in order.
                            case 20: /*五场*/
                                tv_game_player_detail_data__date1.setText(tempGameData[0].split(",")[0]);
                                tv_game_player_detail_data__date1_eliminate.setText(tempGameData[0].split(",")[1]);
                                tv_game_player_detail_data__date1_hurt.setText(tempGameData[0].split(",")[2]);
                                tv_game_player_detail_data__date1_treatment.setText(tempGameData[0].split(",")[3]);
                                tv_game_player_detail_data__date1_kill.setText(tempGameData[0].split(",")[4]);
                                tv_game_player_detail_data__date2.setText(tempGameData[1].split(",")[0]);
                                tv_game_player_detail_data__date2_eliminate.setText(tempGameData[1].split(",")[1]);
                                tv_game_player_detail_data__date2_hurt.setText(tempGameData[1].split(",")[2]);
                                tv_game_player_detail_data__date2_treatment.setText(tempGameData[1].split(",")[3]);
                                tv_game_player_detail_data__date2_kill.setText(tempGameData[1].split(",")[4]);
                                tv_game_player_detail_data__date3.setText(tempGameData[2].split(",")[0]);
                                tv_game_player_detail_data__date3_eliminate.setText(tempGameData[2].split(",")[1]);
                                tv_game_player_detail_data__date3_hurt.setText(tempGameData[2].split(",")[2]);
                                tv_game_player_detail_data__date3_treatment.setText(tempGameData[2].split(",")[3]);
                                tv_game_player_detail_data__date3_kill.setText(tempGameData[2].split(",")[4]);
                                tv_game_player_detail_data__date4.setText(tempGameData[3].split(",")[0]);
                                tv_game_player_detail_data__date4_eliminate.setText(tempGameData[3].split(",")[1]);
                                tv_game_player_detail_data__date4_hurt.setText(tempGameData[3].split(",")[2]);
                                tv_game_player_detail_data__date4_treatment.setText(tempGameData[3].split(",")[3]);
                                tv_game_player_detail_data__date4_kill.setText(tempGameData[3].split(",")[4]);
                                tv_game_player_detail_data__date5.setText(tempGameData[4].split(",")[0]);
                                tv_game_player_detail_data__date5_eliminate.setText(tempGameData[4].split(",")[1]);
                                tv_game_player_detail_data__date5_hurt.setText(tempGameData[4].split(",")[2]);
                                tv_game_player_detail_data__date5_treatment.setText(tempGameData[4].split(",")[3]);
                                tv_game_player_detail_data__date5_kill.setText(tempGameData[4].split(",")[4]);
                                break;
                            // Any other value writes nothing, so the page shows no recent games at
                            // all rather than a partial table.
                            default:break;
                        }
            }
    }
}
