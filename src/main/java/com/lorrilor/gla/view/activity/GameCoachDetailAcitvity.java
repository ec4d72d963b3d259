/*
 * Coach detail page. It takes the coach's id from the intent extra "extra" and asks a presenter to
 * load the data. The presenter hands the result back through fillData, which fills the name,
 * avatar, team logo and three info sections. The team logo comes from a local database lookup by
 * the coach's team id, not from the coach record.
 */
package com.lorrilor.gla.view.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.bean.SysPlayer;
import com.lorrilor.gla.presenter.GameCoachDetailPresenter;
import com.lorrilor.gla.view.implview.GameCoachDetailView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_game_coach_detail)
public class GameCoachDetailAcitvity extends BaseActivity implements GameCoachDetailView {
    @ViewInject(R.id.iv_common_personal_detail_icon)
    private CircleImageView iv_common_personal_detail_icon;
    @ViewInject(R.id.tv_common_personal_detail_name)
    private TextView tv_common_personal_detail_name;
    @ViewInject(R.id.iv_common_personal_detail_teamicon)
    private CircleImageView iv_common_personal_detail_teamicon;
    @ViewInject(R.id.tv_common_personal_detail_des)
    private TextView tv_common_personal_detail_des;
    @ViewInject(R.id.cv_common_personal_detail_base_baseinfo)
    private CardView cv_common_personal_detail_base_baseinfo;
    @ViewInject(R.id.tv_common_personal_detail_base_baseinfo)
    private TextView tv_common_personal_detail_base_baseinfo;
    @ViewInject(R.id.tv_common_personal_detail_base_gameinfo)
    private TextView tv_common_personal_detail_base_gameinfo;
    @ViewInject(R.id.tv_common_personal_detail_base_homorinfo)
    private TextView tv_common_personal_detail_base_homorinfo;

    private String sysplayerid;

    private GameCoachDetailPresenter gameCoachDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("教练");
        setLeftArrow(R.drawable.app_back);
        // The id is stored before the presenter is created and getData runs, so getSysplayerid
        // already returns it when the presenter asks.
        sysplayerid = getIntent().getStringExtra("extra");
        gameCoachDetailPresenter = new GameCoachDetailPresenter(this);
        // This only starts the load. The views stay empty until the presenter calls fillData.
        gameCoachDetailPresenter.getData();
    }

    @Override
    public String getSysplayerid() {
        return sysplayerid;
    }

    @Override
    public void fillData(SysPlayer sysPlayer) {
        this.tv_common_personal_detail_name.setText(sysPlayer.getNick());
        ImageLoader.setImagePhoto(sysPlayer.getIcon(), iv_common_personal_detail_icon);
        SysCorpsListDao sysCorpsListDao = new SysCorpsListDao();
        // Looks up the coach's team in the locally cached team table. The logo below comes from
        // that record.
        SysCorpsBean sysCorpsBean = sysCorpsListDao.getSysCorps(sysPlayer.getSyscorpsid());
        ImageLoader.setImagePhoto(sysCorpsBean.getIcon(), iv_common_personal_detail_teamicon);
        tv_common_personal_detail_des.setText("教练");
        // Each info section follows the same rule: a null or empty value shows the placeholder
        // text, otherwise the value is URL-decoded and then rendered as HTML. For example, an
        // encoded value like "%3Cb%3EMVP%3C%2Fb%3E" decodes to "<b>MVP</b>" and is shown in bold.
        if (TextUtils.isEmpty(sysPlayer.getBaseinfo()))
            tv_common_personal_detail_base_baseinfo.setText("暂无信息");
        else
            tv_common_personal_detail_base_baseinfo.setText(Html.fromHtml(URLDecoder.decode(sysPlayer.getBaseinfo())));
        if (TextUtils.isEmpty(sysPlayer.getGameinfo()))
            tv_common_personal_detail_base_gameinfo.setText("暂无信息");
        else
            tv_common_personal_detail_base_gameinfo.setText(Html.fromHtml(URLDecoder.decode(sysPlayer.getGameinfo())));
        if (TextUtils.isEmpty(sysPlayer.getHonorinfo()))
            tv_common_personal_detail_base_homorinfo.setText("暂无信息");
        else
            tv_common_personal_detail_base_homorinfo.setText(Html.fromHtml(URLDecoder.decode(sysPlayer.getHonorinfo())));
    }
}
