/*
 * Login screen that binds the name, ID and phone inputs and wires click handling. When the
 * application holds a stored PIN, it opens a non-cancelable PIN check dialog on creation. Network
 * replies go to the callback objects kept as fields, each built with this activity so it can reach
 * the activity's views and state. Both PIN dialogs store themselves in the inherited alertDialog
 * field, so opening one replaces the reference to any earlier dialog.
 */
package kr.go.belveria.sqsmo.activity;

import retrofit2.Callback;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.LoginServiceData;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.TokenData;
import kr.go.belveria.sqsmo.support.BaseActivity;

/**
 * 로그인 화면입니다.
 * 사용자 이름, 인증ID, 사용자 전화번호를 입력받고,
 * 저장된 핀 번호가 있으면 핀 번호 확인 다이얼로그를 띄웁니다.
 */
public class LoginActivity extends BaseActivity {

    Button loginButton;
    EditText nameEdit;
    EditText idEdit;
    EditText phoneEdit;
    TextView privacyText;
    TextView faqText;

    boolean pinVerified = false;

    EditText pinEdit;
    EditText pinReEdit;

    /**
     * One listener instance serves the login button, the privacy text and the FAQ text, so it
     * receives clicks from all three views.
     */
    View.OnClickListener clickListener = new LoginButtonListener(this);
    int pinAttempts = 0;
    public Callback<LoginServiceData> loginCallback = new LoginServiceCallback(this);
    public Callback<TokenData> loginTokenCallback = new LoginTokenCallback(this);
    public Callback<TokenData> tokenRefreshCallback = new LoginSessionCallback(this);
    public Callback<RetrofitData> pinStatusCallback = new LoginCallback(this);
    public Callback<RetrofitData> loginDataCallback = new CertifyCallback(this);
    public Callback<TokenData> pinTokenCallback = new LogoutCallback2(this);

    private void showPinCheckDialog() {
        // 핀번호 확인
        if (!isFinishing()) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_pin_number_check, null);
            // This local EditText shadows the pinEdit field, so the check dialog's input reaches
            // its listeners only through their constructors.
            final EditText pinEdit = view.findViewById(R.id.et_pin_number);
            view.findViewById(R.id.ll_pin_check).setOnClickListener(new PinCheckListener(this, pinEdit));
            View btnNegative = view.findViewById(R.id.ll_pin_close);
            btnNegative.setOnClickListener(new ResendListener(this, pinEdit));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            // Not cancelable and given a key listener, so taps outside do not dismiss it and back
            // key presses go to BackKeyListener.
            builder.setCancelable(false);
            builder.setOnKeyListener(new BackKeyListener(this));

            alertDialog = builder.create();
            // getWindow() is used after create(), since the dialog's window exists only once the
            // dialog is built.
            alertDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
            if (!alertDialog.isShowing()) alertDialog.show();


        }
    }

    /**
     * 핀 번호를 새로 지정하는 핀 번호 생성 다이얼로그를 띄웁니다.
     */
    final void showPinCreateDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_pin_number_create, null);
        // The inputs are stored in fields because PinConfirmListener is given only the activity,
        // so the fields are how it can reach both entries.
        pinEdit = view.findViewById(R.id.et_pin_number);
        pinReEdit = view.findViewById(R.id.et_pin_number_re);
        view.findViewById(R.id.ll_pin_create).setOnClickListener(new PinConfirmListener(this));
        view.findViewById(R.id.ll_pin_close).setOnClickListener(new DialogDismissListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        alertDialog.show();


    }

    protected void bindViews() {
        loginButton = findViewById(R.id.bt_login);
        nameEdit = findViewById(R.id.et_login_name);
        idEdit = findViewById(R.id.et_login_id);
        phoneEdit = findViewById(R.id.et_login_phone);
        privacyText = findViewById(R.id.tv_login_privacy);
        faqText = findViewById(R.id.tv_login_FAQ);
    }

    protected void setListeners() {
        loginButton.setOnClickListener(clickListener);
        // Without a stored phone number the field is enabled for manual entry; otherwise it is
        // prefilled and its enabled state is left as the layout set it.
        if(getPhoneNumber()==null || "".equals(getPhoneNumber())){
            phoneEdit.setEnabled(true);
        }else{
            phoneEdit.setText(getPhoneNumber());
        }

        privacyText.setOnClickListener(clickListener);
        faqText.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout must be set before bindViews, and views must be bound before setListeners, or
        // findViewById returns null and listener setup fails.
        setContentView(R.layout.activity_login);
        bindViews();
        setListeners();

        // Any stored PIN value other than the empty string, null included, opens the check dialog.
        if (!"".equals(app.getPin()))
            showPinCheckDialog();

    }


}
