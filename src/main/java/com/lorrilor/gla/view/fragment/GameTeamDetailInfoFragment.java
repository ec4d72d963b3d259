/*
 * Shows a team's details from the "extra" argument. The base and honor text are URL-decoded and
 * rendered as HTML, each only when it is not empty. The member ids from the local team table are
 * reordered so that members of type "0" come last. They are then bound to a grid, where each cell
 * looks up its player again to show the nickname and icon. A tap on an icon opens the player page
 * for type "0" and the coach page for any other type.
 */
package com.lorrilor.gla.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseFragment;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.model.adapter.CommonListAdapter;
import com.lorrilor.gla.model.adapter.CommonViewHolder;
import com.lorrilor.gla.model.bean.SysCorpsBean;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;
import com.lorrilor.gla.view.activity.GameCoachDetailAcitvity;
import com.lorrilor.gla.view.widget.LGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_game_team_detail_info)
public class GameTeamDetailInfoFragment extends BaseFragment {

    @ViewInject(R.id.tv_game_team_detail_info_baseinfo)
    private TextView tv_game_team_detail_info_baseinfo;
    @ViewInject(R.id.tv_game_team_detail_info_honor)
    private TextView tv_game_team_detail_info_honor;
    @ViewInject(R.id.gv_game_team_detail_info)
    private LGridView gv_game_team_detail_info;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a model SysCorpsBean under "extra"; it is cast with no check.
        SysCorpsBean sysCorpsBean = (SysCorpsBean) getArguments().getSerializable("extra");
        fillData(sysCorpsBean);
    }

    private void fillData(SysCorpsBean sysCorpsBean) {
        if (!TextUtils.isEmpty(sysCorpsBean.getBaseinfo())) {
            // URLDecoder.decode turns escapes back into characters, and Html.fromHtml then renders
            // the tags; when the field is empty the TextView keeps its layout text.
            tv_game_team_detail_info_baseinfo.setText(Html.fromHtml(URLDecoder.decode(sysCorpsBean.getBaseinfo())));
        }
        if (!TextUtils.isEmpty(sysCorpsBean.getHonorinfo())) {
            tv_game_team_detail_info_honor.setText(Html.fromHtml(URLDecoder.decode(sysCorpsBean.getHonorinfo())));
        }
        getMember(sysCorpsBean.getSyscorpsid());
    }

    private void getMember(String syscorpsid) {
        SysCorpsListDao corpstDao = new SysCorpsListDao();
        final SysPlayerListDao playerDao = new SysPlayerListDao();
        // The DAO's list is changed in place by the loop below.
        List<String> list = corpstDao.getMembersByCorpsID(syscorpsid);

        int count = list.size();
        // The loop visits each of the original count entries exactly once. i points at the current
        // entry: a type "0" member's id is appended and removed at i, so the next entry slides
        // into i; any other entry, including one with no player record, advances i. For example,
        // with A and C of type "0" and B not, [A,B,C] becomes [B,C,A] and then [B,A,C].
        for (int i = 0, n = 0; n < count; n++) {
            SysPlayerBean bean = playerDao.getSysPlayer(list.get(i));
            if (bean != null && bean.getType().equals("0")) {
                list.add(bean.getSysplayerid());
                list.remove(i);
            } else {
                i++;
            }
        }
        gv_game_team_detail_info.setAdapter(new CommonListAdapter<String>(getActivity(), list, R.layout.fragment_game_team_detail_info_gv_item) {
            @Override
            public void doWhat(CommonViewHolder holder, final String bean1, int position) {
                LinearLayout ll_game_team_detail_info_gv_item = (LinearLayout) holder.getView(R.id.ll_game_team_detail_info_gv_item);
                TextView tv_game_team_detail_info_gv_item_name = (TextView) holder.getView(R.id.tv_game_team_detail_info_gv_item_name);
                CircleImageView cir_game_team_detail_info_gv_item_icon = (CircleImageView) holder.getView(R.id.cir_game_team_detail_info_gv_item_icon);
                CircleImageView iv_game_team_detail_info_gv_item_flag = (CircleImageView) holder.getView(R.id.iv_game_team_detail_info_gv_item_flag);
                // The player is looked up again each time a cell is bound; if no record exists the
                // cell is hidden with GONE rather than left blank.
                final SysPlayerBean bean = playerDao.getSysPlayer(bean1);
                if (bean != null) {
                    ll_game_team_detail_info_gv_item.setVisibility(View.VISIBLE);
                    // Type "0" marks a player: the flag is hidden and a tap opens the player page.
                    // Every other type shows the flag and opens the coach page.
                    iv_game_team_detail_info_gv_item_flag.setVisibility(bean.getType().equals("0") ? View.INVISIBLE : View.VISIBLE);
                    // The nickname is trimmed before display; a null nickname would throw here.
                    tv_game_team_detail_info_gv_item_name.setText(bean.getNick().trim());
                    ImageLoader.setImagePhoto(bean.getIcon(), cir_game_team_detail_info_gv_item_icon);
                    cir_game_team_detail_info_gv_item_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.getType().equals("0")) {
                                UtilsNextActivity.toNextActivity(getActivity(), CommonPlayerDetailAvtivity.class, bean.getSysplayerid());
                            } else {
                                UtilsNextActivity.toNextActivity(getActivity(), GameCoachDetailAcitvity.class, bean.getSysplayerid());
                            }
                        }
                    });
                } else {
                    ll_game_team_detail_info_gv_item.setVisibility(View.GONE);
                }
            }
        });
    }
}
