/*
 * Shows and edits the user's account screen: avatar, nickname, sex, birthday, signature and game
 * text, plus phone, QQ, WeChat and Weibo binding. onCreate loads the avatar, and fillData (run
 * from onCreate and again on every onResume) loads the other values and bind states from UtilSPF
 * preferences. Edits made here mark the screen unsaved with setOK(false), and the right title
 * button then lets MyAccountPresenter save; the presenter was built with this activity as its
 * MyAccountView. A new avatar goes from camera or album through a crop result to upFile, which may
 * first send the new icon name with HttpDataResultMy.userUpdate and then uploads the file with
 * ImageUpLoader. Binding asks the share API for platform info, records openid and pttype, and
 * calls ptBind.
 */
package com.lorrilor.gla.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.applibrary.test.PopHelp;
import com.lorrilor.applibrary.test.utils.UtilsGson;
import com.lorrilor.applibrary.test.utils.UtilsNextActivity;
import com.lorrilor.applibrary.test.utils.UtilsToast;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.imageloader.ImageLoader;
import com.lorrilor.gla.manage.imageloader.ImageUpLoader;
import com.lorrilor.gla.manage.imageloader.ImageUploaderResult;
import com.lorrilor.gla.manage.network.HttpDataResultMy;
import com.lorrilor.gla.manage.permission.PermissionManager;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.presenter.MyAccountPresenter;
import com.lorrilor.gla.utils.UtilIamge;
import com.lorrilor.gla.utils.UtilLikeGame;
import com.lorrilor.gla.utils.UtilsCommon;
import com.lorrilor.gla.utils.UtilsFile;
import com.lorrilor.gla.utils.UtilsInput;
import com.lorrilor.gla.view.implview.MyAccountView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户中心
 */
@ContentView(R.layout.activity_my_account)
public class MyAccountActivity extends BaseActivity implements MyAccountView {

    /**
     * onActivityResult switches on these three codes; the camera permission request uses a
     * separate code 2, which doNext checks.
     */
    public static final int ACTIVITY_ALBUM_REQUESTCODE = 2000;//相册
    public static final int ACTIVITY_CAMERA_REQUESTCODE = 2001;//相机
    public static final int ACTIVITY_MODIFY_PHOTO_REQUESTCODE = 2002;//剪辑图片
    /**
     * Set only when the nickname EditText is clicked; leftOnClick and finsh use its window token
     * to hide the soft keyboard, and skip that step while it is null.
     */
    private View clickView;

    @ViewInject(R.id.civ_my_account_icon)
    private CircleImageView civ_my_account_icon;
    @ViewInject(R.id.radiobutton__my_account__man)
    private RadioButton radiobutton__my_account__man;
    @ViewInject(R.id.radiobutton__my_account__girl)
    private RadioButton radiobutton__my_account__girl;

    //底部自动弹出pop框
    private PopupWindow pop;
    /**
     * Rebuilt by initPickerView in both onCreate and onResume, so its year range and starting date
     * follow the clock at that moment.
     */
    private TimePickerView timePickerView;
    @ViewInject(R.id.et_my_account_name)
    private EditText et_my_account_name;
    @ViewInject(R.id.tv_my_account_birthday)
    private TextView tv_my_account_birthday;
    @ViewInject(R.id.tv_my_account_number)
    private TextView tv_my_account_number;
    @ViewInject(R.id.tv_my_account_autograph)
    private TextView tv_my_account_autograph;
    @ViewInject(R.id.tv_my_account_likegame)
    private TextView tv_my_account_likegame;
    @ViewInject(R.id.tv_my_account_bind_WX)
    private Button tv_my_account_bind_WX;
    @ViewInject(R.id.tv_my_account_bind_QQ)
    private Button tv_my_account_bind_QQ;
    @ViewInject(R.id.tv_my_account_bind_WB)
    private Button tv_my_account_bind_WB;
    @ViewInject(R.id.tv_right_title)
    private TextView tv_right_title;
    /**
     * This is returned by getSex. setSex (fillData, from the stored sex) and the radio-button
     * clicks change it.
     */
    private String sex = "1";
    private String age;
    /**
     * True while nothing waits to be saved; setOK keeps it in step with the right title colour,
     * and rightOnClick calls the presenter only while it is false.
     */
    private Boolean flag = true;
    /**
     * Bind states set by fillData: each is true when the stored phone, qq, wx or wb value is
     * non-empty, and click uses them to refuse rebinding.
     */
    private Boolean tagPhone;
    private Boolean tagQQ;
    private Boolean tagWX;
    private Boolean tagWB;
    private String icon;
    private UMShareAPI mShareAPI;
    /**
     * Last cropped avatar file handed to upFile.
     */
    private File file;
    private MyAccountPresenter myAccountPresenter;
    /**
     * Both stay null until umAuthListener completes; they are set just before ptBind and read back
     * through getOpenId and getPtType.
     */
    String openid;
    String pttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar("账户管理");
        setLeftArrow(R.drawable.app_back);
        setRightTitle(R.string.complete);
        mShareAPI = UMShareAPI.get(this);
        //判断是否缓存图片
        String icon = UtilSPF.getString(this,"icon");
        if(TextUtils.isEmpty(icon)){
            UtilSPF.put(this,"icon",UtilIamge.getFileName());
        }else {
            ImageLoader.setImagePhoto(icon,civ_my_account_icon);
        }
        // The getters at the end of the class implement MyAccountView for this presenter.
        myAccountPresenter = new MyAccountPresenter(this);
        initPickerView();
        fillData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first because setLikeGame writes text only when the first stored game matches an
        // entry, so an old label would otherwise stay.
        tv_my_account_likegame.setText("");
        // fillData resets birthday, sex and flag from preferences, so the unsaved birthday and sex
        // are captured before it runs and put back after; the nickname returns through the nick2
        // preference instead.
        boolean unsaved = !flag;
        String curBirthday = tv_my_account_birthday.getText().toString();
        String curSex = sex;
        initPickerView();
        fillData();
        // Unsaved birthday and sex edits are kept over the stored values.
        if (unsaved) {
            tv_my_account_birthday.setText(curBirthday);
            setSex(curSex);
            setOK(false);
        }
    }

    @Event({R.id.civ_my_account_icon, R.id.rl_my_account_name, R.id.et_my_account_name, R.id.radiobutton__my_account__man, R.id.radiobutton__my_account__girl,
            R.id.rl_my_account_birthday, R.id.rl_my_account_autograph, R.id.rl_my_acount_likegame, R.id.ll_my_account_number, R.id.tv_my_account_bind_WX,
            R.id.tv_my_account_bind_QQ, R.id.tv_my_account_bind_WB})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.civ_my_account_icon://头像
                getSlectPicPop();
                break;
            case R.id.rl_my_account_name: //名称
                UtilsInput.ShowKeyboard(view);
                break;
            case R.id.et_my_account_name: //名称
                UtilsInput.ShowKeyboard(view);
                clickView = view;
                break;
            case R.id.radiobutton__my_account__man: //男
                sex = "1";
                setSex("1");
                showToast("男");
                setOK(false);
                break;
            case R.id.radiobutton__my_account__girl: //女
                sex = "0";
                setSex("0");
                showToast("女");
                setOK(false);
                break;
            case R.id.rl_my_account_birthday: //生日
                timePickerView.show();
                break;
            case R.id.rl_my_account_autograph: //个性签名
                UtilsNextActivity.toNextActivity(this, MyAccountAutographActivity.class);
                break;
            case R.id.rl_my_acount_likegame://好玩的游戏
                UtilsNextActivity.toNextActivity(this, MyAccountLikeGameEditActivity.class);
                break;
            case R.id.ll_my_account_number:
                // A bound phone number cannot be changed, so only an empty stored phone opens the
                // binding screen.
                if(tagPhone){
                    showToast("手机号码只能绑定一个，且不可更换");
                }else {
                    UtilsNextActivity.toNextActivity(this, MyAccountBingNumberActivity.class);
                }
                break;
            case R.id.tv_my_account_bind_QQ://绑定qq
                // An unbound platform asks the share API for platform info; umAuthListener then
                // records openid and pttype and calls ptBind.
                if(tagQQ){
                    showToast("已绑定");
                }else {
                    showToast("绑定qq");
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case R.id.tv_my_account_bind_WX://绑定微信
                if(tagWX){
                    showToast("已绑定");
                }else {
                    showToast("绑定微信");
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case R.id.tv_my_account_bind_WB://绑定微博
                if(tagWB){
                    showToast("已绑定");
                }else {
                    showToast("绑定微博");
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                }
                break;
        }
    }

    @Override
    public void rightOnClick(View v) {
        // Only an unsaved screen is sent; finsh later marks it saved again with setOK(true).
        if(!flag){
            myAccountPresenter.upDate();
        }
    }

    private void initPickerView() {
        // The calendar captured here also supplies nowYear for the age, so both use the year at
        // the time the picker was built.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        final Calendar calendar = Calendar.getInstance();
        // Years run from 100 below the current year up to the current year; setTime opens the
        // picker on today.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));//年范围
        timePickerView.setCyclic(false);//能否循环
        timePickerView.setCancelable(true);
        timePickerView.setTime(new Date());//当前时间
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String bir = UtilsDate.getFormatDate(date);
                tv_my_account_birthday.setText(bir);

                //计算年龄
                int nowYear = calendar.get(Calendar.YEAR);//当前日期
                LogUtil.i("======nowYear============" + nowYear);
                // Age counts calendar years only: the first four characters of the formatted date
                // are parsed as the year, so getFormatDate must start with a four-digit year. A
                // year 35 below nowYear gives "35" even if the birthday is still ahead this year.
                int year = Integer.parseInt(bir.substring(0, 4));
                LogUtil.i("======year============" + year);
                age = (nowYear - year) + "";
                LogUtil.i("======age============" + age);

                setOK(false);
            }
        });
    }

    //底部pop，选择拍照或相册
    private void getSlectPicPop() {
        // The popup's three buttons share the click listener field below, which dismisses the
        // popup before acting.
        View view = PopHelp.getView(this, R.layout.pop_select_pic);
        pop = PopHelp.initPop(this, view, R.id.tv_title);
        view.findViewById(R.id.btn_pop_select_pic_take_photo).setOnClickListener(click);
        view.findViewById(R.id.btn_pop_select_pic_pick_photo).setOnClickListener(click);
        view.findViewById(R.id.btn_pop_select_pic_cancel).setOnClickListener(click);
    }

    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pop.dismiss();
            switch (v.getId()) {
                case R.id.btn_pop_select_pic_take_photo://拍照
                    showToast("拍照");
                    startCamera();
                    break;
                case R.id.btn_pop_select_pic_pick_photo://相册选
                    showToast("相册选");
                    startPick();
                    break;
                case R.id.btn_pop_select_pic_cancel://取消
                    break;

            }
        }
    };

    protected void startCamera() {

        // Runtime permission checks start at API 23; below that the camera opens directly.
        // Otherwise a missing CAMERA permission is requested with code 2, and doNext opens the
        // camera once it is granted.
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < 23) {
            camera();

        } else if (currentapiVersion >= 23) {
            // 检查是否有拍照权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                camera();
            }

        }


    }

    protected void startPick() {

        // The album opens straight after this call, without waiting for an answer to any storage
        // request it raises.
        PermissionManager.verifyStoragePermissions(this);
        album();
    }

    /**
     * 跳转系统相机
     */
    private void camera() {
        //判断是否有相机
        if (UtilsCommon.isExistCamera(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture is written to the raw head-photo file; the camera branch of
            // onActivityResult ignores the returned Intent and decodes that file.
            Uri imageUri = Uri.fromFile(UtilsFile.getHeadPhotoFileRaw());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("orientation",0);
            startActivityForResult(intent, ACTIVITY_CAMERA_REQUESTCODE);
        } else {
            Toast.makeText(this, getResources().getString(R.string.user_no_camera), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转系统相册
     */
    private void album() {
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(i, ACTIVITY_ALBUM_REQUESTCODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {

        // Code 2 is the CAMERA request from startCamera; an empty grantResults, as after an
        // interrupted request, counts as a refusal.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                camera();
            } else {
                showToast("请同意权限申请");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped entirely, so the share API forwarding at the
        // end does not run for them either.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_ALBUM_REQUESTCODE://相册返回
                    if (resultCode == RESULT_OK) {

                        // 当选择相册时给出提示
                        if (data.getData() == null) {
                            showToast(getString(R.string.pic_not_valid));
                            return;
                        }

                        UtilsCommon.cutPhoto(this, data.getData(), true);
                    }
                    break;

                case ACTIVITY_CAMERA_REQUESTCODE://相机返回

                    if (resultCode == RESULT_OK) {
                        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                        // inSampleSize 2 halves each dimension, so a 4000x3000 photo decodes as
                        // 2000x1500, a quarter of the pixels. The angle from readPictureDegree is
                        // applied before the bitmap is cached and the raw file goes to the crop
                        // step.
                        bitmapOptions.inSampleSize = 2;
                        int degree = UtilsFile.readPictureDegree(UtilsFile.getHeadPhotoDir()
                          + "user_photo_raw.jpg");
                        Bitmap cameraBitmap = BitmapFactory.decodeFile(UtilsFile.getHeadPhotoDir()
                          + "user_photo_raw.jpg", bitmapOptions);
                        cameraBitmap = UtilsFile.rotaingImageView(degree, cameraBitmap);

                        UtilsFile.saveCutBitmapForCache(this, cameraBitmap);
                        UtilsCommon.cutPhoto(this, Uri.fromFile(UtilsFile.getHeadPhotoFileRaw()), true);

                    }
                    break;

                case ACTIVITY_MODIFY_PHOTO_REQUESTCODE:

                    // Decodes the image at the temporary head-photo path as the new avatar, then
                    // uploads that same file.
                    String coverPath = UtilsFile.getHeadPhotoDir() + UtilsFile.HEADPHOTO_NAME_TEMP;
                    Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                    civ_my_account_icon.setImageBitmap(null);
                    civ_my_account_icon.setImageBitmap(bitmap);

                     file = new File(coverPath);

                    upFile(file);
                    break;

            }
            // Lets the share API finish its own authorization flows; it also runs after the photo
            // results above.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 上传文件
     * @param file
     */
    private void upFile(final File file) {
        // The progress dialog is closed by hintDialog in upImage's callbacks, or in upData when
        // the profile update is refused.
        UtilsDialog.showDialog(this);
        // When the stored name already equals UtilIamge.getFileName(), the file is uploaded under
        // it directly; otherwise upData first sends that name in a profile update and uploads only
        // if the update succeeds.
        final String name = UtilSPF.getString(this,"icon");
        LogUtil.i("============ICON=============="+name);
        if(name.equals(UtilIamge.getFileName())){
            upImage(name,file);
        }else {
            upData(UtilIamge.getFileName(),file);
        }

    }

    private void upData( final String name,final File file) {
        // The request body is built from an icon holder carrying the new name.
        HttpDataResultMy.userUpdate(UtilsGson.GsonString(new icon(name)), new DataResult<CommonBean<DataBean<UserproBean>>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean<UserproBean>> result) {
                if (result.isSuccess()) {
                   // The new name is stored after the upload is started; upImage's onSuccess reads
                   // the icon key back to reload the avatar.
                   upImage(name,file);
                    LogUtil.i("============ICON2=============="+name);
                    UtilSPF.put(MyAccountActivity.this,"icon",name);
                } else {
                    // On refusal the temp and raw photo files are deleted and the dialog closed,
                    // and nothing is uploaded.
                    UtilsFile.deleteTempAndRaw();
                    UtilsDialog.hintDialog();
                }
            }
        });
    }

    private void upImage(final String name, final File file) {
        ImageUpLoader.upFileComplete(x.app(), name, file.getPath(), new ImageUploaderResult() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // Both Universal Image Loader caches are emptied before the avatar is reloaded, so
                // it is fetched again rather than taken from an earlier cached copy.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
                UtilsFile.deleteTempAndRaw();
                UtilsDialog.hintDialog();

                ImageLoader.setImagePhoto(UtilSPF.getString(MyAccountActivity.this, "icon"), civ_my_account_icon);
            }

            @Override
            public void onFailed(String reason) {
                super.onFailed(reason);
                // Failure deletes the same photo files and closes the dialog; the avatar view
                // keeps the local cropped bitmap set in onActivityResult.
                UtilsFile.deleteTempAndRaw();
                UtilsToast.showShort(reason);
                UtilsDialog.hintDialog();
            }
        });
    }

    /**
     * Single-field holder for the avatar name, turned into the profile update body by
     * UtilsGson.GsonString in upData.
     */
    class icon {
        @Override
        public String toString() {
            return "icon{" +
              "icon='" + icon + '\'' +
              '}';
        }

        private String icon;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public icon(String icon) {
            this.icon = icon;

        }
    }

    /**
     * 填充账户信息
     */
    private void fillData() {
        // setSex keeps the current sex when the stored value is empty; the signature text comes
        // from the flag key.
        setSex(UtilSPF.getString(this, "sex"));
        tv_my_account_birthday.setText(UtilSPF.getString(this, "birthday"));
        tv_my_account_autograph.setText(UtilSPF.getString(this, "flag"));
        setLikeGame(UtilSPF.getString(this, "likegame"));
        //绑定手机号
        String phone = UtilSPF.getString(this, "phone");
        tv_my_account_number.setText(phone);
        if(phone.equals("")){
            tagPhone = false;
        }else {
            tagPhone = true;
        }

        //绑定qq
        if(UtilSPF.getString(this, "qq").equals("")){
            tagQQ = false;
        }else {
            tagQQ = true;
        }
        // The selected state marks a bound platform on its button.
        tv_my_account_bind_QQ.setSelected(tagQQ);
        //绑定wx
        if(UtilSPF.getString(this, "wx").equals("")){
            tagWX = false;
        }else {
            tagWX = true;
        }
        tv_my_account_bind_WX.setSelected(tagWX);
        //绑定微博
        if(UtilSPF.getString(this, "wb").equals("")){
            tagWB = false;
        }else {
            tagWB = true;
        }
        tv_my_account_bind_WB.setSelected(tagWB);

        // The screen starts as saved; a pending nickname in nick2 switches it to unsaved below.
        setOK(true);
        // 有未保存的昵称时优先显示
        if(TextUtils.isEmpty(UtilSPF.getString(this, "nick2"))){
            et_my_account_name.setText(UtilSPF.getString(this, "nick"));
            // Set again because a TextWatcher added by an earlier fillData call fires on setText,
            // calling setOK(false) and writing nick2.
            setOK(true);
        }else {
            et_my_account_name.setText(UtilSPF.getString(this, "nick2"));
            setOK(false);
        }

        // Removed so a pending name is shown once per fill; the watcher writes it again on the
        // next edit.
        UtilSPF.remove(this, "nick2");
        //edittext输入框输入了内容
        et_my_account_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, setText from later fillData runs included, marks the screen
                // unsaved and keeps the name in nick2 so fillData can show it after a return from
                // another screen.
                setOK(false);
                UtilSPF.put(MyAccountActivity.this, "nick2", s.toString());
            }
        });
    }

    /**
     * false makes the right title full white to show there is something to save; true dims it with
     * white80ffffff.
     */
    private void setOK(boolean b) {
        flag = b;
        if (!b) {
            tv_right_title.setTextColor(getResources().getColor(R.color.white));
        } else {
            tv_right_title.setTextColor(getResources().getColor(R.color.white80ffffff));
        }
    }

    @Override
    public void setDate(UserproBean bean) {
    }

    private void setLikeGame(String likegame) {
        // Only the first comma-separated entry is shown: it is matched against the first six
        // UtilLikeGame.str entries and the matching str2 text is shown with "...". For "a,b" only
        // "a" is checked; both arrays need six entries.
        String[] games = likegame.split(",");
        LogUtil.i("=============games======length========" + games.length);
        if (games.length < 1) {
            tv_my_account_likegame.setText(games[0]);

        } else {
            for (int j = 0; j < 6; j++) {
                if (games[0].equals(UtilLikeGame.str[j])) {
                    tv_my_account_likegame.setText(UtilLikeGame.str2[j] + "...");
                }
            }
        }
    }

    public void setSex(String sex) {
        // Null or empty keeps the previous sex; "1" checks the male button and any other value the
        // female one.
        if (sex != null && !sex.equals("")) {
            this.sex = sex;
            if (sex.equals("1")) {
                radiobutton__my_account__man.setChecked(true);
            } else {
                radiobutton__my_account__girl.setChecked(true);
            }
        }
    }


    @Override
    public String getNick() {
        return et_my_account_name.getText().toString();
    }

    @Override
    public String getSex() {
        return sex ;
    }

    @Override
    public String getAge() {
        // Null until a birthday is picked in this activity, since only the picker listener sets
        // it; a birthday loaded by fillData gives no age.
        return  age;
    }

    @Override
    public String getBirthday() {
        return tv_my_account_birthday.getText().toString();
    }

    @Override
    public String getPtType() {
        return pttype ;
    }

    @Override
    public String getOpenId() {
        return openid;
    }

    @Override
    public void leftOnClick() {
        // Leaving without saving drops the pending nickname, so the next visit shows the stored
        // one.
        UtilSPF.remove(this, "nick2");
        if (clickView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(clickView.getWindowToken(), 0);
        }
        super.leftOnClick();
    }

    @Override
    public void finsh() {
        // Ends a save: the pending nickname is dropped, the keyboard hidden if the name field was
        // used, and the screen marked saved.
        UtilSPF.remove(this, "nick2");
        if (clickView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(clickView.getWindowToken(), 0);
        }
        UtilsToast.showShort("更新数据成功");
        setOK(true);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data != null) {
                for ( String key : data.keySet() ) {
                    com.umeng.socialize.utils.Log.e("xxxxxx  key = " + key);
                }
                // QQ and WeChat give the account id under openid and Weibo under uid; pttype names
                // the platform for ptBind.
                if (platform == SHARE_MEDIA.QQ) {
                    openid = data.get("openid");
                    pttype = "qq";

                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    openid = data.get("openid");
                    pttype = "wx";

                } else if (platform == SHARE_MEDIA.SINA) {
                    openid = data.get("uid");
                    pttype = "weibo";

                }
                myAccountPresenter.ptBind();
                LogUtil.i("========data=======pytype===" + pttype);

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // An error whose message mentions oauthed starts authorization with authListener,
            // whose onComplete asks for platform info again with this listener, so binding resumes
            // after login.
            if (t.getMessage().contains("oauthed")) {
                mShareAPI.doOauthVerify(MyAccountActivity.this, platform, authListener);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            android.util.Log.e("TAG", "onCancel   " + platform + "  action==" + action);

        }
    };

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data != null) {
                for (String key : data.keySet()) {
                    com.umeng.socialize.utils.Log.e("xxxxxx key = " + key);
                }
            }
            // Runs even when data is null, repeating the platform-info request with umAuthListener
            // now that authorization has finished.
            mShareAPI.getPlatformInfo(MyAccountActivity.this, platform, umAuthListener);
            Toast.makeText(MyAccountActivity.this, "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(MyAccountActivity.this, "Authorize fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(MyAccountActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };


}
