/*
 * Second registration step: collects an avatar photo, nickname, sex and birthday and passes them
 * to Register2Presenter. The presenter calls back through the Register2View methods to show or
 * hide loading, close the screen, open MainActivity or delete the photo file. The avatar comes
 * from the camera or the album, and both results are passed to UtilsCommon.cutPhoto. A result
 * under ACTIVITY_MODIFY_PHOTO_REQUESTCODE then loads the saved image into the view and stores it
 * in the file field. The sex field follows the radio group, and the birthday text is set by a date
 * picker built in initData.
 */
package com.lorrilor.gla.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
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
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.lorrilor.applibrary.util.UtilsDate;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.R;
import com.lorrilor.gla.base.BaseActivity;
import com.lorrilor.gla.manage.permission.PermissionManager;
import com.lorrilor.gla.presenter.Register2Presenter;
import com.lorrilor.gla.utils.UtilIamge;
import com.lorrilor.gla.utils.UtilsCommon;
import com.lorrilor.gla.utils.UtilsFile;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.implview.Register2View;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register2)
public class Register2Activity extends BaseActivity implements Register2View, RadioGroup.OnCheckedChangeListener {
    /**
     * Request codes that route onActivityResult: album pick, camera capture, and the finished
     * avatar image.
     */
    public static final int ACTIVITY_ALBUM_REQUESTCODE = 2000;
    public static final int ACTIVITY_CAMERA_REQUESTCODE = 2001;
    public static final int ACTIVITY_MODIFY_PHOTO_REQUESTCODE = 2002;
    /**
     * 头像
     */
    @ViewInject(R.id.circleImageView_register2_photo)
    private CircleImageView imgPhoto;
    /**
     * 昵称
     */
    @ViewInject(R.id.et_register2_nick)
    private EditText etNick;
    /**
     * 单选按钮组，性别
     */
    @ViewInject(R.id.radiogroup_register2_sex)
    private RadioGroup radioGroupSex;
    /**
     * 单选按钮，男。
     */
    @ViewInject(R.id.radiobutton_register2_man)
    private RadioButton radioButtonMan;
    /**
     * 单选按钮，女。
     */
    @ViewInject(R.id.radiobutton_register2_girl)
    private RadioButton radioButtonGirl;
    /**
     * 出生日期。
     */
    @ViewInject(R.id.tv_register2_birthday)
    private TextView tvBirthday;
    /**
     * 图片文件
     */
    private File file;
    private TimePickerView timePickerView;
    /**
     * Created in initData with this activity as its view, so its callbacks land in the
     * Register2View methods below.
     */
    private Register2Presenter register2Presenter;
    /**
     * Starts as 男 (male) and changes only in onCheckedChanged, so it is sent as 男 if the user
     * never touches the group.
     */
    private String sex="男";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar("");
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        register2Presenter = new Register2Presenter(this);
        initPickerView();
        // Registered after the picker is built; the activity itself handles the sex selection.
        radioGroupSex.setOnCheckedChangeListener(this);
    }

    @Event(value = {R.id.tv_register2_back, R.id.circleImageView_register2_photo, R.id.btn_register2_finish,
            R.id.tv_register2_birthday}, type = View.OnClickListener.class)
    private void onClick(View v) {
        // Taps that UtilsCommon.isFastDoubleClick treats as a quick repeat are dropped for every
        // button here.
        if (!UtilsCommon.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_register2_back:
                    this.finish();
                    break;
                case R.id.circleImageView_register2_photo:
                    upPhoto();
                    break;
                case R.id.tv_register2_birthday:
                    showBirth();
                    break;
                case R.id.btn_register2_finish:
                    // With no photo chosen, both the file name and the path are null; otherwise
                    // UtilIamge.getFileName() supplies the name and the path comes from the last
                    // image stored in file. The nickname and birthday are passed as trimmed text.
                    register2Presenter.toFinish(file==null?null:UtilIamge.getFileName(), file!=null?file.getPath():null,etNick.getText().toString().trim(),sex,tvBirthday.getText().toString().trim());
                    break;
            }
        }
    }

    /**
     * 显示日期选项
     */
    private void showBirth() {
        timePickerView.show();
    }

    private void initPickerView() {
        // The picker offers year, month and day only, with no time of day.
        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        //设置年份范围起止。
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        // 循环
        timePickerView.setCyclic(false);
        // The range runs from 100 years before the current year up to the current year: if the
        // current year is Y, the years are Y-100 through Y.
        timePickerView.setCancelable(true);
        //设置默认时间
        timePickerView.setTime(new Date());
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted with UtilsDate.getFormatDate and becomes the
                // birthday text that is read when finishing.
                tvBirthday.setText(UtilsDate.getFormatDate(date));
            }
        });
    }

    @Override
    public void tofinish() {
        this.finish();
    }

    @Override
    public void toMainActivity() {
        // Opens MainActivity when the presenter asks for it; this method does not close the
        // screen.
        UtilsJump.jump2Act(this, MainActivity.class);
    }

    @Override
    public void showLoading() {
        UtilsDialog.showDialog(this);
    }

    @Override
    public void hideLoading() {
        UtilsDialog.hintDialog();
    }

    @Override
    public void deletePhotoafter() {
        // Removes the avatar file that onActivityResult stored in file.
        file.delete();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 上传新头像
     */
    public void upPhoto() {
        // The OK side (拍照, take photo) leads to the camera and the cancel side (相册, album) to the
        // album picker.
        UtilsDialog.createDialogYesNoWarming(this, 0, "", "请选择头像", "拍照", "相册",
                new UtilsDialog.EnterOrBackDialogListener() {
                    @TargetApi(value = 23)
                    @Override
                    public void onWarningDialogOK(int titleId) {
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        // Below API 23 the camera permission is granted at install, so the camera
                        // opens directly; from 23 on it is checked at runtime and requested with
                        // code 2, whose answer arrives in doNext.
                        if (currentapiVersion < 23) {
                            camera();//拍照
                        } else {
                            if (currentapiVersion >= 23) {
                                if (ContextCompat
                                        .checkSelfPermission(Register2Activity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(Register2Activity.this,
                                            new String[]{"android.permission.CAMERA"}, 2);
                                } else {
                                    camera();//拍照
                                }
                            }
                        }
                    }

                    @Override
                    public void onWarningDialogCancel(int titleId) {
                        // The storage permission check runs and the album opens straight after,
                        // without waiting for the permission answer.
                        PermissionManager.verifyStoragePermissions(Register2Activity.this);
                        album();//相册
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission answer passes through doNext, which acts only on the camera request
        // code.
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Code 2 is the camera permission request made in upPhoto; a grant opens the camera, and a
        // denial shows a prompt asking the user to allow it.
        if (requestCode == 2) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                camera();
            } else {
                showToast("请同意权限申请");
            }
        }
    }

    /**
     * RadioGroup中RadioBox的选中事件处理
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's current checked id is read instead of checkedId; an id other than the two
        // buttons leaves sex as it was.
        int radioButtonId = group.getCheckedRadioButtonId();
        // 获取选中项
        if (radioButtonId == R.id.radiobutton_register2_man) {
            sex = "男";
        } else if (radioButtonId == R.id.radiobutton_register2_girl) {
            sex = "女";
        }
    }

    /**
     * 调用相机
     */
    private void camera() {
        // Without a camera, only the user_no_camera message is shown.
        if (UtilsCommon.isExistCamera(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image to the raw head photo file,
            // which the camera result reads back.
            Uri imageUri = Uri.fromFile(UtilsFile.getHeadPhotoFileRaw());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 设置图片的方向
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, ACTIVITY_CAMERA_REQUESTCODE);
        } else {
            Toast.makeText(this, getResources().getString(R.string.user_no_camera), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 本地相册中选取
     */
    private void album() {
        // ACTION_PICK over external images lets the user choose one picture from the gallery.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ACTIVITY_ALBUM_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_ALBUM_REQUESTCODE: // 相册
                if (resultCode == RESULT_OK) {
                    // A result without a URI shows the pic_not_valid message and skips cropping.
                    if (data.getData() == null) {
                        showToast(getString(R.string.pic_not_valid));
                        break;
                    }
                    // The picked image's URI goes straight to cutPhoto.
                    UtilsCommon.cutPhoto(this, data.getData(), true);
                }
                break;
            case ACTIVITY_CAMERA_REQUESTCODE: // 相机
                if (resultCode == RESULT_OK) {

                    // 拍摄之后的图片为原数据不是缩放之后的
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and half height: a 4000x3000 photo
                    // becomes 2000x1500, a quarter of the pixels.
                    bitmapOptions.inSampleSize = 2;
                    // 获取图片的旋转角度
                    int digree = UtilsFile.readPictureDegree(UtilsFile.getHeadPhotoDir()
                            + "user_photo_raw.jpg");
                    // The raw capture is read as the head photo directory plus user_photo_raw.jpg.
                    Bitmap bmp = BitmapFactory.decodeFile(UtilsFile.getHeadPhotoDir()
                            + "user_photo_raw.jpg", bitmapOptions);
                    // 旋转
                    bmp = UtilsFile.rotaingImageView(digree, bmp);
                    // The upright bitmap is saved through UtilsFile.saveCutBitmapForCache before
                    // cropping.
                    UtilsFile.saveCutBitmapForCache(this, bmp);

                    Uri imageUri = Uri.fromFile(UtilsFile.getHeadPhotoFileRaw());
                    // Cropping starts from the raw head photo file's URI.
                    UtilsCommon.cutPhoto(this, imageUri, true);
                }
                break;
            case ACTIVITY_MODIFY_PHOTO_REQUESTCODE:
                // Like the other cases, this runs only when resultCode is RESULT_OK. decodeFile
                // returns null when the file is missing.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The finished avatar is read from the head photo directory under
                // HEADPHOTO_NAME_TEMP.
                String imagePath = UtilsFile.getHeadPhotoDir() + UtilsFile.HEADPHOTO_NAME_TEMP;

                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

                imgPhoto.setImageBitmap(bitmap);

                // Keeping this file is what makes the finish button send a photo name and path
                // instead of nulls.
                file = new File(imagePath);
                break;
        }
    }
}
